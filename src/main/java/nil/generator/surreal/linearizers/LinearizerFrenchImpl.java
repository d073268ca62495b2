/*
 * Merges French preposition and article pairs and elisions by string replacement, e.g. " de le "
 * to " du " and " ce est " to " c'est ".
 */
package nil.generator.surreal.linearizers;

public class LinearizerFrenchImpl extends LinearizerImpl {
	
	protected String introduceContractions(String uncontractedResult) {
		String result = uncontractedResult;
		result = result.replace(" de le ", " du ");
		result = result.replace(" de les ", " des ");
		result = result.replace(" a le ", " au ");
		result = result.replace(" a les ", " aux ");
		result = result.replace(" ce est ", " c'est ");
		result = result.replace(" que est ", " qu'est ");
		return result;
	}
	
}
