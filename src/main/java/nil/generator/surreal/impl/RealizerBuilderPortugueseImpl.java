package nil.generator.surreal.impl;

/**
 * Implementation of a builder of a realizer for the Portuguese language using
 * an adhoc grammar and adhoc linguistic processing modules.
 *
 */
public class RealizerBuilderPortugueseImpl extends RealizerBuilderImpl {

	/**
	 * Reuses the Spanish tense handler. The grammar path is resolved against the resources folder
	 * when the realizer is built.
	 */
	public RealizerBuilderPortugueseImpl() {
		language = "Portuguese";
		grammar = "grammar2/GRealPo13.txt";
		voiceHandler = "nil.generator.surreal.voice.GenericVoiceHandler";
		tenseHandler = "nil.generator.surreal.tense.TenseHandlerSpanish2";
		morphology = "nil.generator.surreal.morphologies.MorphologyPortuguese";
		linearizer = "nil.generator.surreal.linearizers.LinearizerPortugueseImpl";
	}

}
