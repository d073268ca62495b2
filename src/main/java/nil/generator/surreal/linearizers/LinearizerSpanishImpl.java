/*
 * Adds the Spanish opening inverted marks for questions and exclamations, and contracts "de el"
 * and "a el" into "del" and "al". Indicative sentences get a period only in full-sentence mode.
 */
package nil.generator.surreal.linearizers;

import nil.generator.surreal.properties.SurRealProperties;

public class LinearizerSpanishImpl extends LinearizerImpl {
	
	/**
	 * Overrides the base method to put ¿ or ¡ before the sentence. punctuate passes the text
	 * without its outer tag, so the opening mark lands inside the markup.
	 */
	protected String addPunctuationMarks(String sentence, String mood){
		StringBuffer sentenceWithPunctuationMarks = new StringBuffer();
		if (mood.equalsIgnoreCase("interrogative")){
			sentenceWithPunctuationMarks.append("¿");
			sentenceWithPunctuationMarks.append(sentence);
			sentenceWithPunctuationMarks.append("?");
		}
		if (mood.equalsIgnoreCase("exclamative")){
			sentenceWithPunctuationMarks.append("¡");
			sentenceWithPunctuationMarks.append(sentence);
			sentenceWithPunctuationMarks.append("!");
		}
		if (mood.equalsIgnoreCase("indicative")){
			sentenceWithPunctuationMarks.append(sentence);
			if (SurRealProperties.formatAsFullSentence()) {					
				sentenceWithPunctuationMarks.append(".");
			}
		} 
		return sentenceWithPunctuationMarks.toString();
	}

	protected String introduceContractions(String uncontractedResult) {
		String result = uncontractedResult;
		result = result.replace(" de el ", " del ");
		result = result.replace(" a el ", " al ");
		return result;
	}
	
}
