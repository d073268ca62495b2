package nil.generator.surreal.impl;

/**
 * Implementation of a builder of a realizer for the English language using
 * an adhoc grammar and adhoc linguistic processing modules.
 *
 */


public class RealizerBuilderEnglishImpl extends RealizerBuilderImpl {
	
	/**
	 * The grammar path is relative to the resources folder. Module names are loaded by reflection,
	 * so a misspelt name fails only when building.
	 */
	public RealizerBuilderEnglishImpl() {
		language = "English";
		grammar = "grammar2/GRealIn13a.txt";
		voiceHandler = "nil.generator.surreal.voice.EnglishVoiceHandler";
		tenseHandler = "nil.generator.surreal.tense.TenseHandlerEnglish2";
		morphology = "nil.generator.surreal.morphologies.MorphologyEnglish";
		linearizer = "nil.generator.surreal.linearizers.LinearizerEnglishImpl";
	}

}
