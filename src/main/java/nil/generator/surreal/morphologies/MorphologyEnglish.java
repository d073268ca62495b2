package nil.generator.surreal.morphologies;

import java.util.Map;

import nil.generator.surreal.fds.GenericFD;

/**
 * English inflection: verbs in the simple tenses that the tense handler leaves on each verb,
 * noun plurals, the article "a" (left out in the plural) and the case of pronouns. Irregular
 * forms come from the tables under resources/morphology/English/.
 */
public class MorphologyEnglish extends MorphologyImpl {

	/**
	 * lexeme, past, past participle and, where it is not regular, the third person singular.
	 */
	private static final Map<String, String[]> VERBS = loadTable("morphology/English/verbs.txt");
	private static final Map<String, String[]> NOUNS = loadTable("morphology/English/nouns.txt");
	/**
	 * Nominative and accusative.
	 */
	private static final Map<String, String[]> PRONOUNS = loadTable("morphology/English/pronouns.txt");

	@Override
	protected String inflectWord(String cat, String lex, GenericFD word) {
		boolean plural = feature("number", word).equalsIgnoreCase("plural");
		if (cat.equalsIgnoreCase("verb")) {
			return verb(lex, feature("tense", word), plural, feature("person", word));
		}
		if (cat.equalsIgnoreCase("noun") && plural) {
			return NOUNS.containsKey(lex) ? NOUNS.get(lex)[0] : addEnding(lex, "s");
		}
		if (cat.equalsIgnoreCase("article") && plural && lex.equalsIgnoreCase("a")) {
			return "";
		}
		if (cat.equalsIgnoreCase("pronoun") && feature("case", word).equalsIgnoreCase("accusative")
				&& PRONOUNS.containsKey(lex)) {
			return PRONOUNS.get(lex)[0];
		}
		return lex;
	}

	private String verb(String lex, String tense, boolean plural, String person) {
		boolean thirdSingular = !plural && person.equalsIgnoreCase("third");
		boolean firstSingular = !plural && person.equalsIgnoreCase("first");
		String[] irregular = VERBS.get(lex);
		if (lex.equalsIgnoreCase("be")) {
			if (tense.equalsIgnoreCase("present")) {
				return firstSingular ? "am" : thirdSingular ? "is" : "are";
			}
			if (tense.equalsIgnoreCase("past")) {
				return firstSingular || thirdSingular ? "was" : "were";
			}
		}
		if (tense.equalsIgnoreCase("present") && thirdSingular) {
			return irregular != null && irregular.length > 2 ? irregular[2] : addEnding(lex, "s");
		}
		if (tense.equalsIgnoreCase("past")) {
			return irregular != null ? irregular[0] : addEnding(lex, "ed");
		}
		if (tense.equalsIgnoreCase("pastParticiple")) {
			return irregular != null ? irregular[1] : addEnding(lex, "ed");
		}
		if (tense.equalsIgnoreCase("presentParticiple")) {
			if (lex.endsWith("ie")) {
				return lex.substring(0, lex.length() - 2) + "ying";
			}
			if (lex.endsWith("e") && !lex.endsWith("ee") && !lex.equalsIgnoreCase("be")) {
				return lex.substring(0, lex.length() - 1) + "ing";
			}
			return lex + "ing";
		}
		return lex;
	}

	/**
	 * Adds "s" (plural, third person) or "ed" (past) by the regular spelling rules.
	 */
	private static String addEnding(String lex, String ending) {
		boolean consonantY = lex.matches(".*[^aeiou]y");
		if (ending.equals("s")) {
			if (consonantY) {
				return lex.substring(0, lex.length() - 1) + "ies";
			}
			return lex.matches(".*(s|sh|ch|x|z|o)") ? lex + "es" : lex + "s";
		}
		if (consonantY) {
			return lex.substring(0, lex.length() - 1) + "ied";
		}
		return lex.endsWith("e") ? lex + "d" : lex + "ed";
	}

}
