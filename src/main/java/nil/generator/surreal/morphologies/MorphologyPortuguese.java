package nil.generator.surreal.morphologies;

import java.util.Map;

import nil.generator.surreal.fds.GenericFD;

/**
 * Portuguese inflection: -ar, -er and -ir verbs, ser and ter in the Spanish tense names that the
 * shared tense and voice handlers use, with the auxiliary haber given the forms of ter; the
 * gender and number of participles, nouns, adjectives and the articles o and um. Endings and
 * irregular forms come from resources/morphology/Portuguese/verbs.txt.
 */
public class MorphologyPortuguese extends MorphologyImpl {

	/**
	 * Six forms, first person singular to third plural, keyed "lexeme-tense" for irregular verbs,
	 * "ar-tense", "er-tense" and "ir-tense" for the endings added to the stem, and "futuro" for
	 * the endings added to the infinitive.
	 */
	private static final Map<String, String[]> VERBS = loadTable("morphology/Portuguese/verbs.txt");

	@Override
	protected String inflectWord(String cat, String lex, GenericFD word) {
		boolean plural = feature("number", word).equalsIgnoreCase("plural");
		boolean feminine = feature("gender", word).equalsIgnoreCase("feminine");
		if (cat.equalsIgnoreCase("verb")) {
			return verb(lex, feature("tense", word).toLowerCase(), plural, feature("person", word), feminine);
		}
		if (cat.toLowerCase().matches("noun|adj|article")) {
			// A noun's gender belongs to the word itself: only its number changes.
			return nominal(lex, plural, feminine && !cat.equalsIgnoreCase("noun"));
		}
		return lex;
	}

	private String verb(String lex, String tense, boolean plural, String person, boolean feminine) {
		// The shared tense handler names its auxiliary haber: Portuguese uses ter.
		if (lex.equalsIgnoreCase("haber")) {
			lex = "ter";
		}
		String stem = lex.substring(0, lex.length() - 2);
		String ending = lex.substring(lex.length() - 2);
		if (tense.equals("participio")) {
			return nominal(stem + (ending.equals("ar") ? "ado" : "ido"), plural, feminine);
		}
		int form = (person.equalsIgnoreCase("first") ? 0 : person.equalsIgnoreCase("second") ? 1 : 2) + (plural ? 3 : 0);
		String[] forms = VERBS.get(lex + "-" + tense);
		if (forms != null) {
			return forms[form];
		}
		if (tense.equals("futuro")) {
			return lex + VERBS.get("futuro")[form];
		}
		forms = VERBS.get(ending + "-" + tense);
		return forms != null ? stem + forms[form] : lex;
	}

	/**
	 * The feminine (-o to -a, -um to -uma), then the plural.
	 */
	private static String nominal(String word, boolean plural, boolean feminine) {
		if (feminine && word.endsWith("o")) {
			word = word.substring(0, word.length() - 1) + "a";
		} else if (feminine && word.endsWith("um")) {
			word += "a";
		}
		if (!plural) {
			return word;
		}
		if (word.endsWith("ão")) {
			return word.substring(0, word.length() - 2) + "ões";
		}
		if (word.matches(".*([au]l|m)")) {
			return word.substring(0, word.length() - 1) + (word.endsWith("m") ? "ns" : "is");
		}
		return word.matches(".*[rz]") ? word + "es" : word + "s";
	}

}
