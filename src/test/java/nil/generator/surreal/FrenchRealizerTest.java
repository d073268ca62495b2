/*
 * Each clause FD is assembled from shared np fragments and realized with the French realizer.
 * Single words go through MorphologyFrench alone via FDParserTest.inflect.
 */
package nil.generator.surreal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import nil.generator.surreal.morphologies.MorphologyFrench;

/**
 * The French realizer end to end, the choice of auxiliary, and the inflection it rests on.
 */
public class FrenchRealizerTest {

	/**
	 * These fragments are spliced into clause FDs as whole pairs: plural children as agent,
	 * feminine plural apples as affected, and a singular boy as agent.
	 */
	private static final String CHILDREN = "(agent ((cat np) (head ((cat noun) (lex enfant))) (number plural)))";
	private static final String APPLES = "(affected ((cat np) (gender feminine) (number plural) (head ((cat noun) (lex pomme)))))";
	private static final String BOY = "(agent ((cat np) (head ((cat noun) (lex garçon)))))";

	private static String realize(String fd) {
		return RealizerFactory.getFrenchRealizer().realize(fd);
	}

	/**
	 * The form MorphologyFrench gives the single word described by the features.
	 */
	private static String inflect(String cat, String lex, String features) {
		// Builds the word's FD as cat, then lex, then the extra features, which may hold several
		// pairs.
		return FDParserTest.inflect(new MorphologyFrench(), "((cat " + cat + ") (lex " + lex + ") " + features + ")");
	}

	@Test
	public void realizesClauses() {
		assertEquals("Les enfants mangent les pommes.", realize("((cat clause) " + CHILDREN
				+ " (action ((lex manger) (tense present))) " + APPLES + ")"));
		// Negation wraps the verb in ne and pas. The possessor's de and the indirect object's lex
		// a fuse with the masculine article into du and au. Interrogative mood changes only the
		// final mark.
		assertEquals("Le garçon ne donnait pas le livre du professeur au voisin?", realize(
				"((cat clause) (polarity negative) (mood interrogative) " + BOY
				+ " (action ((lex donner) (tense imparfait))) (affected ((cat np) (head ((cat noun) (lex livre)))"
				+ " (possessor ((cat pp) (prep ((cat prep) (lex de))) (head ((cat np) (head ((cat noun) (lex professeur)))))))))"
				+ " (indirect-object ((cat pp) (prep ((cat prep) (lex a))) (head ((cat np) (head ((cat noun) (lex voisin))))))))"));
		// The expected text keeps ne and est as two separate words.
		assertEquals("Le garçon ne est pas arrivé.", realize("((cat clause) (polarity negative) " + BOY
				+ " (action ((lex arriver) (tense passeCompose))))"));
		// definite no gives une, and the describer follows the noun and agrees with it as verte.
		assertEquals("Les filles mangeront une pomme verte.", realize("((cat clause) (agent ((cat np) (gender feminine)"
				+ " (number plural) (head ((cat noun) (lex fille))))) (action ((lex manger) (tense futur)))"
				+ " (affected ((cat np) (definite no) (gender feminine) (describer ((cat adj) (lex vert)))"
				+ " (head ((cat noun) (lex pomme))))))"));
	}

	@Test
	public void choosesAvoirOrEtre() {
		// manger takes avoir, and its participle stays mangé even though the affected is feminine
		// plural. arriver, below, takes être.
		assertEquals("Les enfants ont mangé les pommes.", realize("((cat clause) " + CHILDREN
				+ " (action ((lex manger) (tense passeCompose))) " + APPLES + ")"));
		assertEquals("Le garçon est arrivé.", realize("((cat clause) " + BOY
				+ " (action ((lex arriver) (tense passeCompose))))"));
		// After être the participle agrees with the subject.
		assertEquals("Les garçons étaient arrivés.", realize("((cat clause) (agent ((cat np) (number plural)"
				+ " (head ((cat noun) (lex garçon))))) (action ((lex arriver) (tense plusQueParfait))))"));
	}

	@Test
	public void conjugatesVerbs() {
		// The cases span -er verbs, -ir verbs with the -iss- stem, and -re verbs, then être, avoir
		// and aller. Where no number is given, the singular form is expected.
		assertEquals("mangeons", inflect("verb", "manger", "(tense present) (person first) (number plural)"));
		assertEquals("mangeait", inflect("verb", "manger", "(tense imparfait) (person third)"));
		assertEquals("finissent", inflect("verb", "finir", "(tense present) (person third) (number plural)"));
		assertEquals("finissait", inflect("verb", "finir", "(tense imparfait) (person third)"));
		assertEquals("vend", inflect("verb", "vendre", "(tense present) (person third)"));
		assertEquals("vendront", inflect("verb", "vendre", "(tense futur) (person third) (number plural)"));
		assertEquals("vendu", inflect("verb", "vendre", "(tense participePasse)"));
		assertEquals("êtes", inflect("verb", "être", "(tense present) (person second) (number plural)"));
		assertEquals("aurai", inflect("verb", "avoir", "(tense futur) (person first)"));
		assertEquals("vont", inflect("verb", "aller", "(tense present) (person third) (number plural)"));
	}

	@Test
	public void agreesInGenderAndNumber() {
		// Articles change their lex outright. heureux and cheval take -euses and -aux, gâteau
		// takes -x, and a past participle takes -es for feminine plural.
		assertEquals("la", inflect("article", "le", "(gender feminine)"));
		assertEquals("des", inflect("article", "un", "(number plural)"));
		assertEquals("heureuses", inflect("adj", "heureux", "(gender feminine) (number plural)"));
		assertEquals("chevaux", inflect("noun", "cheval", "(number plural)"));
		assertEquals("gâteaux", inflect("noun", "gâteau", "(number plural)"));
		assertEquals("arrivées", inflect("verb", "arriver", "(tense participePasse) (gender feminine) (number plural)"));
	}

}
