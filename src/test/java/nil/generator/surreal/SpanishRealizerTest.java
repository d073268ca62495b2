/*
 * Tests the Spanish realizer from feature-description strings through to finished sentences, and
 * also checks its Spanish morphology and tense handler directly. The helpers np and clause build
 * input strings, and each test compares the realized text with the exact expected sentence. For
 * example, clause("", "preterito", np("(gender feminine)", "pared")) must realize as "Los niños
 * pintaron la pared.". Conjugation is tested one verb at a time through FDParserTest.inflect, and
 * a tense pattern with no matching rule through FDParserTest.patternAfterTenseHandling.
 */
package nil.generator.surreal;

import static org.junit.Assert.assertEquals;

import nil.generator.surreal.morphologies.MorphologySpanish;
import nil.generator.surreal.tense.TenseHandlerSpanish2;

import org.junit.Test;

public class SpanishRealizerTest {

	/**
	 * One realizer is built by the factory and shared by every test, so the tests depend only on
	 * its input and not on any order between them.
	 */
	private static final Realizer REALIZER = RealizerFactory.getSpanishRealizer();

	/**
	 * The features go between the category and the head. An empty string still gives a well-formed
	 * noun phrase that uses the grammar's defaults.
	 */
	private static String np(String features, String noun) {
		return "((cat np) " + features + " (head ((cat noun) (lex " + noun + "))))";
	}

	/**
	 * A clause with niños as agent, pintar as action and the given affected.
	 */
	private static String clause(String features, String tense, String affected) {
		// The agent is always plural niño, so the verb must come out third person plural, as
		// "pintaron" does. The tense goes inside the action, and the clause features go right
		// after the category.
		return "((cat clause) " + features + " (agent " + np("(number plural)", "niño")
				+ ") (action ((lex pintar) (tense " + tense + "))) (affected " + affected + "))";
	}

	private static String inflect(String word) {
		// A new MorphologySpanish is created on every call, so no state carries from one
		// inflection to the next.
		return FDParserTest.inflect(new MorphologySpanish(), word);
	}

	@Test
	public void realizesSpanishSentences() {
		assertEquals("Los niños pintaron la pared.",
				REALIZER.realize(clause("", "preterito", np("(gender feminine)", "pared"))));
		// Negative polarity puts "no" before the verb, and interrogative mood wraps the sentence
		// in ¿ and ?. With definite no the article is "una", and the describer rojo follows the
		// noun and agrees with it as "roja".
		assertEquals("¿La niña no come una manzana roja?", REALIZER.realize("((cat clause) (polarity negative)"
				+ " (mood interrogative) (agent " + np("(gender feminine)", "niña") + ") (action ((lex comer)))"
				+ " (affected ((cat np) (definite no) (gender feminine) (describer ((cat adj) (lex rojo)))"
				+ " (head ((cat noun) (lex manzana))))))"));
		// Proper yes with a quoted lex keeps "Juan" without an article. The aposition is set off
		// by commas, "de" plus "el" must contract to "del", and "a" plus "el" to "al".
		assertEquals("Juan, el amigo del panadero, entregaba una carta al niño.", REALIZER.realize("((cat clause)"
				+ " (agent ((cat np) (proper yes) (head ((cat noun) (lex \"Juan\"))) (aposition ((cat np)"
				+ " (head ((cat noun) (lex amigo))) (possessor ((cat pp) (prep ((cat prep) (lex de))) (head "
				+ np("", "panadero") + "))))))) (action ((lex entregar) (tense imperfecto))) (affected "
				+ np("(definite no) (gender feminine)", "carta") + ") (indirect-object ((cat pp)"
				+ " (prep ((cat prep) (lex a))) (head " + np("", "niño") + "))))"));
	}

	@Test
	public void passiveAndCompoundTenseAgree() {
		// The passive uses "fue" with a participle that agrees with the feminine singular subject
		// ("pintada"), and the former agent follows "por".
		assertEquals("La pared fue pintada por los niños.",
				REALIZER.realize(clause("(voice passive)", "preterito", np("(gender feminine)", "pared"))));
		// A plural masculine subject turns the same passive into "fueron pintados".
		assertEquals("Los muros fueron pintados por los niños.",
				REALIZER.realize(clause("(voice passive)", "preterito", np("(number plural)", "muro"))));
		// In the compound tense the participle stays "pintado" even with a plural feminine object.
		// The exclamative setting wraps the sentence in ¡ and !.
		assertEquals("¡Los niños han pintado las paredes!", REALIZER.realize(clause("(punctuation exclamative)",
				"preteritoPerfecto", np("(gender feminine) (number plural)", "pared"))));
		// The negation goes before the passive auxiliary.
		assertEquals("La pared no fue pintada por los niños.", REALIZER.realize(clause("(voice passive)"
				+ " (polarity negative)", "preterito", np("(gender feminine)", "pared"))));
		assertEquals("Los niños no han pintado la pared.", REALIZER.realize(clause("(polarity negative)",
				"preteritoPerfecto", np("(gender feminine)", "pared"))));
	}

	@Test
	public void anUnknownTenseOrPatternLeavesTheVerbGroupAsItIs() {
		// The tense "pasado" matches no rule, so the verb is left in the infinitive instead of
		// causing an error.
		assertEquals("Los niños pintar la pared.", REALIZER.realize(clause("", "pasado", np("(gender feminine)", "pared"))));
		// No tense rule rewrites the pattern (v neg), so it comes back unchanged as "v neg".
		assertEquals("v neg", FDParserTest.patternAfterTenseHandling(new TenseHandlerSpanish2(), "((pattern (v neg))"
				+ " (neg ((lex no))) (v ((cat verb) (lex pintar) (tense preteritoPerfecto) (number singular) (person third))))"));
	}

	@Test
	public void conjugatesByConjugationTenseAndPerson() {
		// Regular -ar, -er and -ir endings are checked across tenses and persons, along with
		// irregular ser and haber. When number is absent it defaults to singular ("hablas"), and
		// infinitivo returns the lex unchanged.
		assertEquals("hablas", inflect("((cat verb) (lex hablar) (tense presente) (person second))"));
		assertEquals("comió", inflect("((cat verb) (lex comer) (tense preterito) (person third))"));
		assertEquals("vivíamos", inflect("((cat verb) (lex vivir) (tense imperfecto) (person first) (number plural))"));
		assertEquals("comerán", inflect("((cat verb) (lex comer) (tense futuro) (person third) (number plural))"));
		assertEquals("soy", inflect("((cat verb) (lex ser) (tense presente) (person first))"));
		assertEquals("habían", inflect("((cat verb) (lex haber) (tense imperfecto) (person third) (number plural))"));
		assertEquals("vivir", inflect("((cat verb) (lex vivir) (tense infinitivo))"));
	}

	@Test
	public void articleNounAndAdjectiveAgreeWithTheNounPhrase() {
		// The plural feminine indefinite agent gives "Unas niñas altas" with the verb "leen". The
		// affected phrase has no number or gender, so it falls back to "un libro rojo".
		assertEquals("Unas niñas altas leen un libro rojo.", REALIZER.realize("((cat clause) (agent ((cat np)"
				+ " (definite no) (number plural) (gender feminine) (describer ((cat adj) (lex alto)))"
				+ " (head ((cat noun) (lex niña))))) (action ((lex leer))) (affected ((cat np) (definite no)"
				+ " (describer ((cat adj) (lex rojo))) (head ((cat noun) (lex libro))))))"));
	}

}
