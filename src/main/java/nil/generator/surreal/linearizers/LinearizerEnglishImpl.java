/*
 * Fixes English spelling in a finished sentence by plain string replacement: "a other" joins to
 * "another", ",." becomes ".", and "a" before a, e, i or o becomes "an".
 */
package nil.generator.surreal.linearizers;

public class LinearizerEnglishImpl extends LinearizerImpl {
	
	protected String introduceContractions(String uncontractedResult) {
		String result = uncontractedResult;
		result = result.replace("a other ", "another ");
		result = result.replace(",.", ".");
		result = result.replace(" a a", " an a");
		result = result.replace(" a e", " an e");
		result = result.replace(" a i", " an i");
		result = result.replace(" a o", " an o");
		// A sentence-initial "A" has no space before it, so the replacements above miss it and it
		// needs these checks.
		if (result.startsWith("A a")) {
			result = result.replaceFirst("A a", "An a");
		}
		if (result.startsWith("A e")) {
			result = result.replaceFirst("A e", "An e");
		}
		if (result.startsWith("A i")) {
			result = result.replaceFirst("A i", "An i");
		}
		if (result.startsWith("A o")) {
			result = result.replaceFirst("A o", "An o");
		}
		return result;
	}
	
}
