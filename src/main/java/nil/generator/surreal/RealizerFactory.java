package nil.generator.surreal;

import nil.generator.surreal.impl.RealizerBuilderEnglishImpl;
import nil.generator.surreal.impl.RealizerBuilderFrenchImpl;
import nil.generator.surreal.impl.RealizerBuilderPortugueseImpl;
import nil.generator.surreal.impl.RealizerBuilderSpanishImpl;

/**
 * Provides copies of different realizers for the four
 * languages in which SurReal has been implemented.
 * Each call to one of these methods is responsible for
 * adapting the functionlity of SurReal to a particular
 * language, by building a realizer that connects one
 * particular grammar to one particular set of modules.
 * The Singleton pattern is applied to ensure that a
 * realizer for each language only needs to be created
 * and loaded once.
 *
 */

public class RealizerFactory {

	/**
	 * This method provides a Realizer for English
	 * @return Realizer
	 */
	public static Realizer getEnglishRealizer() {
		// Built on the first call only, so the grammar is loaded once. If building fails, the
		// field stays null and the next call tries again.
		if (EnglishRealizerCopy == null) {
			RealizerBuilder builder = new RealizerBuilderEnglishImpl();
			EnglishRealizerCopy = builder.buildInstanceOfRealizer();
		}
		return EnglishRealizerCopy;
	}
	
	/**
	 * This method provides a Realizer for Spanish
	 * @return Realizer
	 */
	public static Realizer getSpanishRealizer() {
		// Same build-once caching as the English realizer.
		if (SpanishRealizerCopy == null) {
			RealizerBuilder builder = new RealizerBuilderSpanishImpl();
			SpanishRealizerCopy = builder.buildInstanceOfRealizer();
		}
		return SpanishRealizerCopy;
	}
	
	/**
	 * This method provides a Realizer for Portuguese
	 * @return Realizer
	 */
	public static Realizer getPortugueseRealizer() {
		// Same build-once caching as the English realizer.
		if (PortugueseRealizerCopy == null) {
			RealizerBuilder builder = new RealizerBuilderPortugueseImpl();
			PortugueseRealizerCopy = builder.buildInstanceOfRealizer();
		}
		return PortugueseRealizerCopy;
	}
	
	/**
	 * This method provides a Realizer for French.
	 * @return Realizer
	 */
	public static Realizer getFrenchRealizer() {
		// Same build-once caching as the English realizer.
		if (FrenchRealizerCopy == null) {
			RealizerBuilder builder = new RealizerBuilderFrenchImpl();
			FrenchRealizerCopy = builder.buildInstanceOfRealizer();
		}
		return FrenchRealizerCopy;
	}
	
	/**
	 * One cached realizer per language, shared by every caller. Each stays null until first
	 * requested.
	 */
	private static Realizer EnglishRealizerCopy;
	private static Realizer SpanishRealizerCopy;
	private static Realizer PortugueseRealizerCopy;
	private static Realizer FrenchRealizerCopy;

}
