package nil.generator.surreal.impl;

/**
 * Implementation of a builder of a realizer for the Spanish language using
 * an adhoc grammar and adhoc linguistic processing modules.
 *
 */

public class RealizerBuilderSpanishImpl extends RealizerBuilderImpl {
	
	/**
	 * The grammar path is relative to the resources folder. Module names are loaded by reflection
	 * when building.
	 */
	public RealizerBuilderSpanishImpl() {
		language = "Spanish";
		grammar = "grammar2/GRealEs13.txt";
		voiceHandler = "nil.generator.surreal.voice.GenericVoiceHandler";
		tenseHandler = "nil.generator.surreal.tense.TenseHandlerSpanish2";
		morphology = "nil.generator.surreal.morphologies.MorphologySpanish";
		linearizer = "nil.generator.surreal.linearizers.LinearizerSpanishImpl";
	}

}
