package nil.generator.surreal.impl;

/**
 * Implementation of a builder of a realizer for the French language using
 * an adhoc grammar and adhoc linguistic processing modules.
 *
 */

public class RealizerBuilderFrenchImpl extends RealizerBuilderImpl {

	/**
	 * The grammar path is relative to the resources folder. Any of these classes that cannot be
	 * loaded stops the build.
	 */
	public RealizerBuilderFrenchImpl() {
		language = "French";
		grammar = "grammar2/GRealFr13.txt";
		voiceHandler = "nil.generator.surreal.voice.GenericVoiceHandler";
		tenseHandler = "nil.generator.surreal.tense.TenseHandlerFrench2";
		morphology = "nil.generator.surreal.morphologies.MorphologyFrench";
		linearizer = "nil.generator.surreal.linearizers.LinearizerFrenchImpl";
	}

}
