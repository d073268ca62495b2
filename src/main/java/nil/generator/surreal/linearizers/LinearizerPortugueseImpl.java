/*
 * Contracts "de" and "a" with the articles "o" and "a" by string replacement; each match needs a
 * space on both sides.
 */
package nil.generator.surreal.linearizers;

public class LinearizerPortugueseImpl extends LinearizerImpl {
	
	protected String introduceContractions(String uncontractedResult) {
		String result = uncontractedResult;
		result = result.replace(" de o ", " do ");
		result = result.replace(" de a ", " da ");
		result = result.replace(" a o ", " ao ");
		return result;
	}
	
	
}
