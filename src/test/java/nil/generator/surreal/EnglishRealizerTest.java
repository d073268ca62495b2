/*
 * Checks the English realizer end to end, comparing each realized FD with the exact expected
 * sentence, capital and final mark included. The morphology and the tense handler are also driven
 * alone through FDParserTest's helpers. Two tests touch shared state: one reads the realizer's
 * last full FD and statistics, and one flips the global full-sentence format and restores it.
 */
package nil.generator.surreal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import nil.generator.surreal.fds.FDManipulator;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.morphologies.MorphologyEnglish;
import nil.generator.surreal.properties.SurRealProperties;
import nil.generator.surreal.tense.TenseHandlerEnglish2;

import org.junit.Test;

public class EnglishRealizerTest {

	/**
	 * String.format fills two slots. The first takes extra clause features right after the cat,
	 * and the second takes the tense. An empty first slot leaves the plain active clause.
	 */
	static final String DOG_CHASES_CATS = "((cat clause) %s (agent ((cat np) (head ((cat noun) (lex dog)))))"
			+ " (action ((lex chase) (tense %s))) (affected ((cat np) (head ((cat noun) (lex cat))) (number plural))))";

	private static String realize(String fd) {
		return RealizerFactory.getEnglishRealizer().realize(fd);
	}

	private static String dogChasesCats(String clauseFeatures, String tense) {
		return realize(String.format(DOG_CHASES_CATS, clauseFeatures, tense));
	}

	@Test
	public void realizesEnglishSentences() {
		assertEquals("The dog chased the cats.", dogChasesCats("", "past"));
		// Tag s wraps the sentence in <s> and </s>, and exclamative punctuation ends it with "!".
		// The quotes around a proper name's lex are gone from the output, and the aposition is set
		// off by commas. The possessor comes out as "the baker's", and definite no gives "an"
		// before "old".
		assertEquals("<s>John, the baker's friend, gave an old apple to Mary!</s>", realize("((cat clause) (tag s)"
				+ " (punctuation exclamative) (agent ((cat np) (proper yes) (head ((cat noun) (lex \"John\")))"
				+ " (aposition ((cat np) (possessor ((cat np) (head ((cat noun) (lex baker)))))"
				+ " (head ((cat noun) (lex friend))))))) (action ((lex give) (tense past)))"
				+ " (affected ((cat np) (definite no) (describer ((cat adj) (lex old))) (head ((cat noun) (lex apple)))))"
				+ " (indirect-object ((cat pp) (prep ((cat prep) (lex to)))"
				+ " (head ((cat np) (proper yes) (head ((cat noun) (lex \"Mary\"))))))))"));
		// Copulative be is negated with a plain not and no do. Interrogative mood changes only the
		// final mark, not the word order.
		assertEquals("The wall is not red?", realize("((cat clause) (process copulative) (polarity negative)"
				+ " (mood interrogative) (agent ((cat np) (head ((cat noun) (lex wall)))))"
				+ " (action ((lex be) (tense present))) (attribute ((cat adj) (lex red))))"));
	}

	@Test
	public void passiveMakesTheAffectedTheSubject() {
		// Passive makes the plural affected the subject, so the auxiliary agrees with it as "have
		// been chased", and the agent follows "by".
		assertEquals("The cats have been chased by the dog.", dogChasesCats("(voice passive)", "presentPerfect"));
		assertEquals("The cats were not chased by the dog.", dogChasesCats("(voice passive) (polarity negative)", "past"));
		assertEquals("The cakes were baked by him.", realize("((cat clause) (voice passive) (agent ((cat np)"
				+ " (head ((cat pronoun) (lex he))))) (action ((lex bake) (tense past)))"
				+ " (affected ((cat np) (number plural) (head ((cat noun) (lex cake))))))"));
		String teacherSeesHer = "((cat clause) %s (agent ((cat np) %s (head ((cat noun) (lex teacher)))))"
				+ " (action ((lex see) (tense past))) (affected ((cat np) (head ((cat pronoun) (lex she))))))";
		assertEquals("The teacher saw her.", realize(String.format(teacherSeesHer, "", "")));
		// With the agent marked ommitted, the by-phrase disappears. Only the affected pronoun, now
		// the nominative subject, and the verb group remain.
		assertEquals("She was seen.", realize(String.format(teacherSeesHer, "(voice passive)", "(ommitted yes)")));
		assertEquals("To be chased by the dog.", realize("((cat clause) (voice passive) (mood infinitive)"
				+ " (agent ((cat np) (head ((cat noun) (lex dog))))) (action ((lex chase))))"));
	}

	@Test
	public void negationOfLexicalVerbsTakesDo() {
		String sheLikesApples = "((cat clause) (polarity negative) (agent ((cat np) (head ((cat pronoun) (lex she)))))"
				+ " (action ((lex like) (tense %s))) (affected ((cat np) (definite no) (number plural)"
				+ " (head ((cat noun) (lex apple))))))";
		// A negated lexical verb takes do in the simple tenses, agreeing with she. presentPerfect
		// negates its own auxiliary has instead.
		assertEquals("She does not like apples.", realize(String.format(sheLikesApples, "present")));
		assertEquals("She did not like apples.", realize(String.format(sheLikesApples, "past")));
		assertEquals("She has not liked apples.", realize(String.format(sheLikesApples, "presentPerfect")));
	}

	@Test
	public void compoundTensesAddTheirAuxiliaries() {
		assertEquals("The dog will chase the cats.", dogChasesCats("", "future"));
		assertEquals("The dog had chased the cats.", dogChasesCats("", "pastPerfect"));
		assertEquals("The dog has been chasing the cats.", dogChasesCats("", "presentPerfectProgressive"));
		assertEquals("The children will be painting the walls.", realize("((cat clause) (agent ((cat np)"
				+ " (head ((cat noun) (lex child))) (number plural))) (action ((lex paint) (tense futureProgressive)))"
				+ " (affected ((cat np) (head ((cat noun) (lex wall))) (number plural))))"));
		assertEquals("To have painted the wall.", realize("((cat clause) (mood infinitive)"
				+ " (action ((lex paint) (tense infinitivePerfect))) (affected ((cat np) (head ((cat noun) (lex wall))))))"));
		// For futureProgressive, the tense handler turns the single v label of the pattern into
		// aux v v2, while labels before it keep their place.
		assertEquals("emphatic-pronoun aux v v2", FDParserTest.patternAfterTenseHandling(new TenseHandlerEnglish2(),
				"((pattern (emphatic-pronoun v)) (emphatic-pronoun ((lex myself)))"
				+ " (v ((cat verb) (lex paint) (tense futureProgressive) (number singular) (person first))))"));
	}

	@Test
	public void aMissingPatternLabelIsSkippedAndAnOmittedClauseGivesNothing() {
		// The indirect object is a pp with no prep, so the expected text has nothing before
		// "Mary", which still follows the affected.
		assertEquals("The dog chased the cats Mary.", dogChasesCats("(indirect-object ((cat pp)"
				+ " (head ((cat np) (proper yes) (head ((cat noun) (lex \"Mary\")))))))", "past"));
		// A clause marked ommitted realizes to the empty string, with no capital or full stop
		// added.
		assertEquals("", dogChasesCats("(ommitted yes)", "past"));
	}

	@Test
	public void morphologyGivesIrregularAndRegularForms() {
		// Each row is an FD and the lex MorphologyEnglish should give it, and the FD doubles as
		// the failure message. The rows cover irregular forms, the y-to-ies, es and dropped-e
		// spellings, an article with no plural form giving the empty string, pronoun case, and a
		// quoted name that number plural leaves unchanged.
		String[][] cases = {
				{"((cat verb) (lex see) (tense pastParticiple))", "seen"},
				{"((cat verb) (lex be) (tense present) (number singular) (person first))", "am"},
				{"((cat verb) (lex be) (tense past) (number plural) (person third))", "were"},
				{"((cat verb) (lex have) (tense present) (number singular) (person third))", "has"},
				{"((cat verb) (lex carry) (tense present) (number singular) (person third))", "carries"},
				{"((cat verb) (lex watch) (tense present) (number singular) (person third))", "watches"},
				{"((cat verb) (lex carry) (tense past))", "carried"},
				{"((cat verb) (lex make) (tense presentParticiple))", "making"},
				{"((cat noun) (lex child) (number plural))", "children"},
				{"((cat noun) (lex box) (number plural))", "boxes"},
				{"((cat noun) (lex city) (number plural))", "cities"},
				{"((cat article) (lex a) (number plural))", ""},
				{"((cat pronoun) (lex she) (case accusative))", "her"},
				{"((cat pronoun) (lex she) (case nominative))", "she"},
				{"((cat noun) (lex \"Paris\") (number plural))", "\"Paris\""}};
		for (String[] c : cases) {
			assertEquals(c[0], c[1], FDParserTest.inflect(new MorphologyEnglish(), c[0]));
		}
	}

	@Test
	public void realizerReportsItsLastFDConfigurationAndStatistics() {
		// This realizer is never handed an input itself. The next assertion holds only if the
		// factory's later calls share their last-input state with it.
		Realizer realizer = RealizerFactory.getEnglishRealizer();
		dogChasesCats("", "past");
		// The full FD holds the inflected form, so the v under action reads "chased" rather than
		// the lex chase that was given.
		assertEquals("chased", FDManipulator.getFeature("action v lex", (GenericFD) realizer.getFullFD4LastInputRealised()));
		assertTrue(realizer.getConfiguration().contains("SurReal realizer for English"));
		assertTrue(realizer.getConfiguration().contains("grammar2/GRealIn13a.txt"));
		String before = realizer.getStatistics();
		dogChasesCats("", "past");
		assertTrue(!before.equals(realizer.getStatistics()));
		assertTrue(realizer.getStatistics().startsWith("Inputs realised: "));
		assertEquals("", realize("((cat foo) (number plural))"));
	}

	@Test
	public void withoutFullSentenceFormatTheSentenceStaysBare() {
		// The full-sentence format is a global switch, so the finally restores it. Without that,
		// every later test would get bare lower-case sentences.
		SurRealProperties.switchOffFormatAsFullSentence();
		try {
			assertEquals("the dog chased the cats", dogChasesCats("", "past"));
		} finally {
			SurRealProperties.switchOnFormatAsFullSentence();
		}
	}

}
