package nil.generator.surreal.tools;

/**
 * Gives the parser that reads grammars and input FDs.
 */
public class FDParserFactory {

	public static FDParser getGrammarParser() {
		return new FDParser();
	}

}
