package nil.generator.surreal.morphologies;

import java.util.Map;

import nil.generator.surreal.fds.GenericFD;

/**
 * Spanish inflection: -ar, -er and -ir verbs in the simple tenses (ser and haber irregular),
 * the participio agreeing in gender and number, noun and adjective plurals, the adjective
 * feminine in -a and the articles el and un by gender and number. Forms come from the tables
 * under resources/morphology/Spanish/.
 */
public class MorphologySpanish extends MorphologyImpl {

	/**
	 * Regular endings by conjugation and tense ("ar.presente"), added to the stem; those of
	 * futuro take the whole infinitive's place. The participio forms go by agreement.
	 */
	private static final Map<String, String[]> ENDINGS = loadTable("morphology/Spanish/endings.txt");
	/**
	 * Irregular forms by verb and tense ("ser.presente"), first to third person singular, then plural.
	 */
	private static final Map<String, String[]> VERBS = loadTable("morphology/Spanish/verbs.txt");
	/**
	 * Each article by agreement.
	 */
	private static final Map<String, String[]> ARTICLES = loadTable("morphology/Spanish/articles.txt");

	@Override
	protected String inflectWord(String cat, String lex, GenericFD word) {
		boolean plural = feature("number", word).equalsIgnoreCase("plural");
		boolean feminine = feature("gender", word).equalsIgnoreCase("feminine");
		// masculine and feminine singular, then masculine and feminine plural
		int agreement = (plural ? 2 : 0) + (feminine ? 1 : 0);
		if (cat.equalsIgnoreCase("verb")) {
			return verb(lex, feature("tense", word), plural, feature("person", word), agreement);
		}
		if (cat.equalsIgnoreCase("article") && ARTICLES.containsKey(lex)) {
			return ARTICLES.get(lex)[agreement];
		}
		if (cat.equalsIgnoreCase("adj") && feminine && lex.endsWith("o")) {
			lex = lex.substring(0, lex.length() - 1) + "a";
		}
		if ((cat.equalsIgnoreCase("noun") || cat.equalsIgnoreCase("adj")) && plural) {
			return lex.matches(".*[aeiouáéó]") ? lex + "s" : lex + "es";
		}
		return lex;
	}

	/**
	 * A tense without forms (infinitivo) leaves the lexeme as it is.
	 */
	private String verb(String lex, String tense, boolean plural, String person, int agreement) {
		int stemEnd = lex.length() - 2;
		String stem = "";
		String[] forms = VERBS.get(lex + "." + tense);
		if (forms == null) {
			stem = lex.substring(0, stemEnd);
			forms = ENDINGS.get(lex.substring(stemEnd) + "." + tense);
		}
		if (forms == null) {
			return lex;
		}
		if (tense.equalsIgnoreCase("participio")) {
			return stem + forms[agreement];
		}
		int index = person.equalsIgnoreCase("first") ? 0 : person.equalsIgnoreCase("second") ? 1 : 2;
		return stem + forms[plural ? index + 3 : index];
	}

}
