/*
 * Drives SurRealImpl as one front end that realizes input in the language currently selected.
 * Language names are matched regardless of case, as "portuguese" shows. An unknown name leaves the
 * previous language active. The test also reads the configuration, the statistics and the full
 * feature description of the last input, and turns full-sentence formatting off and then on again.
 */
package nil.generator.surreal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import nil.generator.surreal.fds.FDManipulator;
import nil.generator.surreal.fds.GenericFD;

import org.junit.Test;

public class SurRealTest {

	/**
	 * Fills the shared English template with no extra features and the past tense.
	 */
	private static final String ENGLISH = String.format(EnglishRealizerTest.DOG_CHASES_CATS, "", "past");
	private static final String SPANISH = "((cat clause) (agent ((cat np) (head ((cat noun) (lex niño))) (number plural)))"
			+ " (action ((lex pintar) (tense preterito))) (affected ((cat np) (gender feminine) (head ((cat noun) (lex pared))))))";
	private static final String PORTUGUESE = "((cat clause) (agent ((cat np) (head ((cat noun) (lex menino))) (number plural)))"
			+ " (action ((lex pintar) (tense preterito))) (affected ((cat np) (gender feminine) (head ((cat noun) (lex parede))))))";
	private static final String FRENCH = "((cat clause) (agent ((cat np) (head ((cat noun) (lex enfant))) (number plural)))"
			+ " (action ((lex manger) (tense present))) (affected ((cat np) (gender feminine) (number plural)"
			+ " (head ((cat noun) (lex pomme))))))";

	@Test
	public void switchesBetweenLanguagesAndFormats() {
		SurReal surreal = new SurRealImpl();
		assertEquals("The dog chased the cats.", surreal.realize(ENGLISH));
		surreal.switchLanguage("Spanish");
		assertEquals("Los niños pintaron la pared.", surreal.realize(SPANISH));
		// The configuration text names the realizer that is currently selected.
		assertTrue(surreal.getConfiguration().contains("realizer for Spanish"));
		surreal.switchLanguage("portuguese");
		assertEquals("Os meninos pintaram a parede.", surreal.realize(PORTUGUESE));
		surreal.switchLanguage("French");
		assertEquals("Les enfants mangent les pommes.", surreal.realize(FRENCH));
		// After the unknown "Klingon" the French realizer is still in use, so the French input
		// realizes exactly as before.
		surreal.switchLanguage("Klingon");
		assertEquals("Les enfants mangent les pommes.", surreal.realize(FRENCH));
		// The stored full description holds the inflected form "mangent" under action v lex, which
		// shows that it is kept after flexion.
		assertEquals("mangent", FDManipulator.getFeature("action v lex", (GenericFD) surreal.getFullFD4LastInputRealised()));
		assertTrue(surreal.getStatistics().startsWith("Inputs realised: "));
		surreal.switchLanguage("English");
		assertTrue(surreal.getConfiguration().contains("realizer for English"));
		// With formatting off, the output has no capital letter and no final period.
		surreal.switchOffFormatAsFullSentence();
		try {
			assertEquals("the dog chased the cats", surreal.realize(ENGLISH));
		} finally {
			// Formatting is switched back on in finally, so the last check always runs with the
			// default setting.
			surreal.switchOnFormatAsFullSentence();
		}
		assertEquals("The dog chased the cats.", surreal.realize(ENGLISH));
	}

}
