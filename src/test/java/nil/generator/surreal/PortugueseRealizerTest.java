/*
 * Realizes Portuguese clause FDs end to end and checks MorphologyPortuguese's forms row by row.
 * The checks cover the choice of determiner, verb endings by class, person and number, the forms
 * given for haber, and the gender and number agreement of participles, articles, adjectives and
 * nouns.
 */
package nil.generator.surreal;

import static org.junit.Assert.assertEquals;

import nil.generator.surreal.morphologies.MorphologyPortuguese;

import org.junit.Test;

public class PortugueseRealizerTest {

	/**
	 * String.format fills three slots: clause features, the agent np's features, and the tense.
	 * The affected wall is feminine in every use.
	 */
	static final String BOYS_PAINT_WALL = "((cat clause) %s (agent ((cat np) %s (head ((cat noun) (lex menino)))))"
			+ " (action ((lex pintar) (tense %s))) (affected ((cat np) (gender feminine) (head ((cat noun) (lex parede))))))";

	private static String realize(String fd) {
		return RealizerFactory.getPortugueseRealizer().realize(fd);
	}

	@Test
	public void realizesPortugueseSentences() {
		assertEquals("Os meninos pintaram a parede.", realize(String.format(BOYS_PAINT_WALL, "", "(number plural)", "preterito")));
		// With passive voice and an ommitted agent, the feminine wall becomes the subject and the
		// participle agrees as pintada. No agent phrase is added.
		assertEquals("A parede foi pintada.", realize(String.format(BOYS_PAINT_WALL, "(voice passive)", "(ommitted yes)", "preterito")));
		// pluscuamperfecto gives the imperfect of ter plus the participle, which stays pintado in
		// the active voice.
		assertEquals("Os meninos tinham pintado a parede.",
				realize(String.format(BOYS_PAINT_WALL, "", "(number plural)", "pluscuamperfecto")));
		// não precedes the verb, and de and a contract with the article into da and ao.
		assertEquals("O menino não entregou a carta da professora ao pai?", realize("((cat clause) (polarity negative)"
				+ " (mood interrogative) (agent ((cat np) (head ((cat noun) (lex menino)))))"
				+ " (action ((lex entregar) (tense preterito))) (affected ((cat np) (gender feminine)"
				+ " (head ((cat noun) (lex carta))) (possessor ((cat pp) (prep ((cat prep) (lex de)))"
				+ " (head ((cat np) (gender feminine) (head ((cat noun) (lex professora)))))))))"
				+ " (indirect-object ((cat pp) (prep ((cat prep) (lex a))) (head ((cat np) (head ((cat noun) (lex pai))))))))"));
		assertEquals("As meninas comerão as maçãs vermelhas.", realize("((cat clause) (agent ((cat np) (gender feminine)"
				+ " (number plural) (head ((cat noun) (lex menina))))) (action ((lex comer) (tense futuro)))"
				+ " (affected ((cat np) (gender feminine) (number plural) (describer ((cat adj) (lex vermelho)))"
				+ " (head ((cat noun) (lex maçã))))))"));
	}

	@Test
	public void determinerFollowsDefiniteProperAndPronoun() {
		// A proper agent takes no article, and an action with no tense comes out as parte.
		// definite no with feminine plural gives umas.
		assertEquals("Ana parte umas cadeiras.", realize("((cat clause) (agent ((cat np) (proper yes)"
				+ " (head ((cat noun) (lex \"Ana\"))))) (action ((lex partir))) (affected ((cat np) (definite no)"
				+ " (gender feminine) (number plural) (head ((cat noun) (lex cadeira))))))"));
		// A pronoun head gets no article. The masculine default gives um, and azul stays unchanged
		// after the noun.
		assertEquals("Ele vendia um balão azul.", realize("((cat clause) (agent ((cat np) (head ((cat pronoun) (lex ele)))))"
				+ " (action ((lex vender) (tense imperfecto))) (affected ((cat np) (definite no)"
				+ " (describer ((cat adj) (lex azul))) (head ((cat noun) (lex balão))))))"));
	}

	private static void assertForms(String[][] cases) {
		for (String[] c : cases) {
			// The FD text doubles as the failure message, so a failing row names its input.
			assertEquals(c[0], c[1], FDParserTest.inflect(new MorphologyPortuguese(), c[0]));
		}
	}

	@Test
	public void haberTakesTheFormsOfTer() {
		// lex haber comes out as the matching form of ter in each tense listed, including the
		// infinitive.
		assertForms(new String[][] {
				{"((cat verb) (lex haber) (tense presente) (number plural) (person third))", "têm"},
				{"((cat verb) (lex haber) (tense imperfecto) (number singular) (person first))", "tinha"},
				{"((cat verb) (lex haber) (tense futuro) (number singular) (person third))", "terá"},
				{"((cat verb) (lex haber) (tense infinitivo))", "ter"}});
	}

	@Test
	public void verbsConjugateByEndingPersonAndNumber() {
		// Regular -ar, -ir and -er endings across several persons and numbers, then the irregular
		// ser in two tenses.
		assertForms(new String[][] {
				{"((cat verb) (lex pintar) (tense preterito) (number singular) (person first))", "pintei"},
				{"((cat verb) (lex partir) (tense presente) (number plural) (person second))", "partis"},
				{"((cat verb) (lex vender) (tense imperfecto) (number plural) (person first))", "vendíamos"},
				{"((cat verb) (lex comer) (tense futuro) (number singular) (person first))", "comerei"},
				{"((cat verb) (lex ser) (tense presente) (number singular) (person first))", "sou"},
				{"((cat verb) (lex ser) (tense preterito) (number plural) (person third))", "foram"}});
	}

	@Test
	public void genderAndNumberAgreement() {
		// foto is marked feminine yet simply takes -s, while homem, flor and animal show the -ns,
		// -es and -ais plurals.
		assertForms(new String[][] {
				{"((cat verb) (lex pintar) (tense participio) (gender feminine) (number plural))", "pintadas"},
				{"((cat verb) (lex partir) (tense participio) (gender masculine) (number singular))", "partido"},
				{"((cat article) (lex o) (gender feminine) (number plural))", "as"},
				{"((cat article) (lex um) (gender feminine) (number singular))", "uma"},
				{"((cat article) (lex um) (gender masculine) (number plural))", "uns"},
				{"((cat adj) (lex vermelho) (gender feminine) (number plural))", "vermelhas"},
				{"((cat noun) (lex foto) (gender feminine) (number plural))", "fotos"},
				{"((cat noun) (lex homem) (number plural))", "homens"},
				{"((cat noun) (lex flor) (number plural))", "flores"},
				{"((cat noun) (lex animal) (number plural))", "animais"}});
	}

}
