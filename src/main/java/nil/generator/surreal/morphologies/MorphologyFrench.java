package nil.generator.surreal.morphologies;

import java.util.Map;

import nil.generator.surreal.fds.GenericFD;

/**
 * French inflection: verbs of the -er, -ir (finir) and -re (vendre) groups in the simple tenses
 * that the tense handler leaves on each verb, noun plurals, the feminine and plural of adjectives
 * and participles, and the articles le and un by gender and number. Irregular verbs come from
 * resources/morphology/French/verbs.txt.
 */
public class MorphologyFrench extends MorphologyImpl {

	/**
	 * lexeme, the six present forms, imparfait stem, futur stem and participePasse.
	 */
	private static final Map<String, String[]> VERBS = loadTable("morphology/French/verbs.txt");
	private static final String[] PRESENT_ER = {"e", "es", "e", "ons", "ez", "ent"};
	private static final String[] PRESENT_IR = {"is", "is", "it", "issons", "issez", "issent"};
	private static final String[] PRESENT_RE = {"s", "s", "", "ons", "ez", "ent"};
	private static final String[] IMPARFAIT = {"ais", "ais", "ait", "ions", "iez", "aient"};
	private static final String[] FUTUR = {"ai", "as", "a", "ons", "ez", "ont"};

	@Override
	protected String inflectWord(String cat, String lex, GenericFD word) {
		boolean plural = feature("number", word).equalsIgnoreCase("plural");
		boolean feminine = feature("gender", word).equalsIgnoreCase("feminine");
		if (cat.equalsIgnoreCase("verb")) {
			return verb(lex, feature("tense", word), feature("person", word), plural, feminine);
		}
		if (cat.equalsIgnoreCase("article")) {
			boolean indefinite = lex.equalsIgnoreCase("un");
			return plural ? (indefinite ? "des" : "les") : feminine ? (indefinite ? "une" : "la") : lex;
		}
		if (cat.equalsIgnoreCase("noun")) {
			return plural ? plural(lex, true) : lex;
		}
		if (cat.equalsIgnoreCase("adj")) {
			return agree(lex, plural, feminine);
		}
		return lex;
	}

	private String verb(String lex, String tense, String person, boolean plural, boolean feminine) {
		int slot = (person.equalsIgnoreCase("first") ? 0 : person.equalsIgnoreCase("second") ? 1 : 2) + (plural ? 3 : 0);
		String[] irregular = VERBS.get(lex);
		String group = lex.substring(lex.length() - 2);
		String stem = lex.substring(0, lex.length() - 2);
		if (tense.equalsIgnoreCase("present")) {
			String[] endings = group.equals("ir") ? PRESENT_IR : group.equals("re") ? PRESENT_RE : PRESENT_ER;
			return irregular != null ? irregular[slot] : soften(stem, endings[slot]);
		}
		if (tense.equalsIgnoreCase("imparfait")) {
			// The stem of the present's first person plural: finiss-ait.
			String base = irregular != null ? irregular[6] : group.equals("ir") ? stem + "iss" : stem;
			return soften(base, IMPARFAIT[slot]);
		}
		if (tense.equalsIgnoreCase("futur")) {
			String base = irregular != null ? irregular[7] : group.equals("re") ? stem + "r" : lex;
			return base + FUTUR[slot];
		}
		if (tense.equalsIgnoreCase("participePasse")) {
			String ending = group.equals("er") ? "é" : group.equals("ir") ? "i" : "u";
			return agree(irregular != null ? irregular[8] : stem + ending, plural, feminine);
		}
		return lex;
	}

	/**
	 * Keeps the soft g of -ger verbs before a and o: mangeons, mangeait.
	 */
	private static String soften(String stem, String ending) {
		return stem.endsWith("g") && ending.matches("[ao].*") ? stem + "e" + ending : stem + ending;
	}

	private static String agree(String word, boolean plural, boolean feminine) {
		String form = feminine ? feminine(word) : word;
		return plural ? plural(form, false) : form;
	}

	private static String feminine(String word) {
		String stem = word.substring(0, word.length() - 2);
		if (word.endsWith("e")) {
			return word;
		}
		if (word.endsWith("eux")) {
			return stem + "use";
		}
		if (word.endsWith("if")) {
			return stem + "ive";
		}
		if (word.endsWith("er")) {
			return stem + "ère";
		}
		// bon, cruel, ancien double their last consonant.
		return word.matches(".*(on|el|en)") ? word + word.charAt(word.length() - 1) + "e" : word + "e";
	}

	/**
	 * -eau takes x, and so does -eu in nouns (jeux, but bleus); -al becomes -aux.
	 */
	private static String plural(String word, boolean noun) {
		if (word.matches(".*[sxz]")) {
			return word;
		}
		if (word.endsWith("al")) {
			return word.substring(0, word.length() - 2) + "aux";
		}
		return word + (word.endsWith("eau") || noun && word.endsWith("eu") ? "x" : "s");
	}

}
