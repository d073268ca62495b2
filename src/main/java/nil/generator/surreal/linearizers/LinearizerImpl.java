/*
 * Turns a feature structure (FD) tree into a sentence string. linearize calls the recursive
 * linearizeFD. That method skips nodes marked ommitted=yes, joins the children named by a node's
 * pattern in order, or takes a leaf's lex word, and wraps a node in a tag element when one is set.
 * The top level then capitalises in full-sentence mode and adds the end mark chosen from mood or
 * punctuation. It then removes commas left before that mark and passes the text to the language
 * subclass's introduceContractions.
 */
package nil.generator.surreal.linearizers;

import java.util.Iterator;
import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.Linearizer;
import nil.generator.surreal.exceptions.LabelInPatternNotPresentException;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.TableFD;
import nil.generator.surreal.properties.SurRealProperties;

public abstract class LinearizerImpl implements Linearizer {
	
	/**
	 * Order matters. Capitalising before punctuating lets the English contractions see a
	 * sentence-initial "A". cleanUp removes the comma left when a trailing aposition is followed by
	 * the sentence's mark.
	 */
	public String linearize(FD data) {
		String result = linearizeFD(data); 
		// Nothing to say, such as an omitted root, stays empty: no capital and no mark.
		if (result.isEmpty()) {
			return result;
		}
		// The capital goes on the first character after any leading opening tag.
		if (SurRealProperties.formatAsFullSentence()) {		
			result = capitaliseFirstCharacter(result);
		}
		result = punctuate(result, data);
	 	result = cleanUp(result);
	 	result = introduceContractions(result);
		return result;
	}

	/**
	 * Builds the text for one node by recursion, and the result is always trimmed. An omitted node
	 * gives an empty string and is not tagged, even if a tag is set.
	 */
	private String linearizeFD(FD data) {
		String linearisedNode = "";
		boolean shouldBeOmmitted = false;
		// Only an atomic value equal to yes, ignoring case, omits the node; any other value or
		// shape keeps it.
		if (data.haveAttribute("ommitted")) {
			FD valueForOmmitted = data.getValueFor("ommitted");
			if (valueForOmmitted.isValue()) {
				String entryForOmmitted = ((AtomFD) valueForOmmitted).getValue();
				shouldBeOmmitted = entryForOmmitted.equalsIgnoreCase("yes");
			}
		}
		if (!shouldBeOmmitted) {
			if (data.isList()) {
				//Most common case, must be a phrase or an individual word
				if (data.haveAttribute("pattern")) {
					//Phrase
					String pattern = null;
					// The pattern comes in one of three shapes, each turned into one
					// space-separated string: an atom holding the labels, a chain of pairs read as
					// successive labels (subj, then verb, then the atom "obj" gives "subj verb
					// obj"), or a list of atoms.
					FD valueForPattern = data.getValueFor("pattern");
					if (valueForPattern.isValue()) {
						pattern = ((AtomFD) valueForPattern).getValue();
					}
					if (valueForPattern.isPair()) {
						EntryFD entry = (EntryFD) valueForPattern;
						pattern = entry.getAttribute();
						valueForPattern = entry.getValue();
						while (!valueForPattern.isValue()) {
							entry = (EntryFD) valueForPattern;
							pattern += " " + entry.getAttribute();
							valueForPattern = entry.getValue();
						}
						pattern += " " + ((AtomFD) valueForPattern).getValue();
					}
					if (valueForPattern.isList()) {
						// The tokenizer drops the leading space this loop adds.
						pattern = "";
						Iterator iterator = ((TableFD) valueForPattern).iterator();
						while(iterator.hasNext()) {
							AtomFD nextStringEntry = (AtomFD) iterator.next();
							pattern += " " + nextStringEntry.getValue();
						}
					}
					// Each token is looked up as an attribute of this same node, so labels name
					// sibling features. A label that appears twice is rendered twice.
					StringTokenizer tokenizer = new StringTokenizer(pattern, " ");
					String entryLabel = null;
					while (tokenizer.hasMoreTokens()) {
						entryLabel = tokenizer.nextToken();
						FD valueForEntry = data.getValueFor(entryLabel);
						try {
							// A missing label is only printed with its FD. The exception is caught
							// here, and the loop goes on with the next label.
							if (valueForEntry == null){
								throw new LabelInPatternNotPresentException();
							}
						} 
						catch (LabelInPatternNotPresentException e) {
							System.out.print("Linearizer was looking for pattern value: ");
							System.out.println(entryLabel);
							System.out.print("In FD: ");
							System.out.println(data);
							e.printStackTrace();
							continue;
						}
						String linearisedFragment = linearizeFD(valueForEntry);
						// An aposition is set off by commas on both sides: "the cat" plus "a pet"
						// gives "the cat, a pet,". At the end of a sentence, cleanUp later turns
						// ",." into ".".
						if (entryLabel.equalsIgnoreCase("aposition")) {
							if (! linearisedFragment.isEmpty()) {
								linearisedFragment = ", " + linearisedFragment + ",";
							}
						}
						// A fragment that starts with a comma, or is exactly 's, attaches with no
						// space: "John" plus "'s" gives "John's".
						String interveningBlankSpace = " ";
						if (needsNoSpace(linearisedFragment)){
							interveningBlankSpace = "";
						}
						// Empty fragments, such as omitted children, add nothing, so no double
						// spaces appear.
						if (!linearisedFragment.equalsIgnoreCase("")) {
							linearisedNode = linearisedNode + interveningBlankSpace + linearisedFragment;
						}
					}
				}
				else if (data.haveAttribute("lex")) {
					//Enclosed word
					AtomFD lexValue = (AtomFD) data.getValueFor("lex");
					// A lex value that starts with a double quote loses its first and last
					// characters.
					linearisedNode = this.trimQuotes(lexValue.getValue());
				}
			}
			// Tagging applies to any kept node, whether it is a phrase, a word or neither.
			linearisedNode = considerExtraTagging(linearisedNode, data);
		}
		// Trimming removes the space put before the first fragment.
		linearisedNode = linearisedNode.trim();
		return linearisedNode;
	}
		
	/**
	 * Picks the end mark from the root's mood and punctuation features and puts it before any
	 * closing markup, so "<s>Hello</s>" becomes "<s>Hello.</s>".
	 */
	protected String punctuate(String linearisedContent, FD data) {
		StringBuffer punctuatedSentence = new StringBuffer();
		String tail = "";
		int startingPointOfTail = linearisedContent.length();
		boolean done = false;
		boolean specialPunctuation = false;
		boolean interrogative = false;
		boolean exclamative = false;
		if (!done && data.haveAttribute("mood")) {
			FD valueForMood = data.getValueFor("mood");
			if (valueForMood.isValue()) {
				String entryForMood = ((AtomFD) valueForMood).getValue();
				specialPunctuation = entryForMood.equalsIgnoreCase("interrogative");
				interrogative = entryForMood.equalsIgnoreCase("interrogative");	
			}			
		}
		// A punctuation atom overwrites every flag set from mood. So punctuation=exclamative wins
		// over mood=interrogative, and any other punctuation value sets the sentence back to
		// indicative.
		if (!done && data.haveAttribute("punctuation")) {
			FD valueForPunctuation = data.getValueFor("punctuation");
			if (valueForPunctuation.isValue()) {
				String entryForPunctuation = ((AtomFD) valueForPunctuation).getValue();
				specialPunctuation = entryForPunctuation.equalsIgnoreCase("interrogative") || 
				                     entryForPunctuation.equalsIgnoreCase("exclamative") ;
				interrogative = entryForPunctuation.equalsIgnoreCase("interrogative");
				exclamative = entryForPunctuation.equalsIgnoreCase("exclamative");	
			}
		}
		// Dealing with possible markup which needs to follow the sentence's starting point
		// because it might contain sentence-level elements
		int actualStartingPointOfSentence = 0;
		// Markup is split off only when the text both starts with < and ends with >. The head runs
		// through the first >, and the tail runs from the last < to the end.
		if ((linearisedContent.startsWith("<")) && (linearisedContent.endsWith(">"))){
			actualStartingPointOfSentence = linearisedContent.indexOf(">") + 1;
			punctuatedSentence.append(linearisedContent.substring(0, actualStartingPointOfSentence));
			startingPointOfTail = linearisedContent.indexOf("<");
			while (linearisedContent.indexOf("<", startingPointOfTail + 1) > 0){
				startingPointOfTail = linearisedContent.indexOf("<", startingPointOfTail + 1) ;
				System.out.println("Looking for next close tag");
			}
			tail = linearisedContent.substring(startingPointOfTail, linearisedContent.length());
		}
		// Dealing with special punctuation (interrogative/exclamative) and markup
		if ((!done) && specialPunctuation && interrogative) {
			punctuatedSentence.append(addPunctuationMarks(linearisedContent.substring(actualStartingPointOfSentence, 
					startingPointOfTail), "interrogative"));
			done = true;
		}
		if ((!done) && specialPunctuation && exclamative) {
			punctuatedSentence.append(addPunctuationMarks(linearisedContent.substring(actualStartingPointOfSentence, 
					startingPointOfTail), "exclamative"));
			done = true;
		}
		// Dealing with default punctuation and markup
		if (!done) {
			// Any case that is neither interrogative nor exclamative is treated as indicative,
			// whose period depends on full-sentence mode.
			punctuatedSentence.append(addPunctuationMarks(linearisedContent.substring(actualStartingPointOfSentence, 
					startingPointOfTail), "indicative"));
		}
		// Dealing with possible mark up
		punctuatedSentence.append(tail);
		return punctuatedSentence.toString();
	}
	
	/**
	 * Wraps the trimmed text in an element named by an atomic tag value: tag=b and "dog" give
	 * "<b>dog</b>". Any other tag shape leaves the text unchanged.
	 */
	private String considerExtraTagging(String linearisedFD, FD data) {
		if (data.haveAttribute("tag")) {
			FD valueForTag = data.getValueFor("tag");
			if (valueForTag.isValue()) {
				String entryForTag = ((AtomFD) valueForTag).getValue();
				StringBuffer taggedVersion = new StringBuffer();
				taggedVersion.append("<");
				taggedVersion.append(entryForTag);
				taggedVersion.append(">");
				taggedVersion.append(linearisedFD.trim());
				taggedVersion.append("</");
				taggedVersion.append(entryForTag);
				taggedVersion.append(">");
				linearisedFD = taggedVersion.toString();				
			}
		}
		return linearisedFD;
	}
	
	/**
	 * Uppercases the first character after a leading opening tag when the text starts with <. That
	 * character must exist: empty text, or a tag with nothing after its >, makes charAt throw
	 * StringIndexOutOfBoundsException.
	 */
	public static String capitaliseFirstCharacter(String linearisedNode) {
		int actualStartingPointOfSentence = 0;
		StringBuffer capitalisedResult = new StringBuffer();
		if (linearisedNode.startsWith("<")){
			actualStartingPointOfSentence = linearisedNode.indexOf(">") + 1;
			capitalisedResult.append(linearisedNode.substring(0, actualStartingPointOfSentence));
		}
		capitalisedResult.append(Character.toUpperCase(linearisedNode.charAt(actualStartingPointOfSentence)));
		capitalisedResult.append(linearisedNode.substring(actualStartingPointOfSentence + 1));
		return capitalisedResult.toString();
	}
	
	/**
	 * A value that starts with a quote is taken to end with one, and both are dropped, so
	 * "\"cat\"" becomes "cat".
	 */
	private String trimQuotes(String linearisedNode) {
		if (linearisedNode.startsWith("\"")){
			linearisedNode = linearisedNode.substring(1, linearisedNode.length() - 1);
		}
		return linearisedNode;
	}
	
	private boolean needsNoSpace(String fragment) {
		if (fragment.startsWith(",") || fragment.equalsIgnoreCase("'s")) {
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Runs after punctuate, so a trailing comma before any of the three marks is removed: "the
	 * cat, a pet,?" becomes "the cat, a pet?".
	 */
	private String cleanUp(String fragment) {
		String result = fragment;
		result = result.replace(",.", ".").replace(",?", "?").replace(",!", "!");
		return result;
	}
	
	/**
	 * A mood other than the three named ones returns an empty string, since no branch appends
	 * anything.
	 */
	protected String addPunctuationMarks(String sentence, String mood){
		StringBuffer sentenceWithPunctuationMarks = new StringBuffer();
		if (mood.equalsIgnoreCase("interrogative")){
			sentenceWithPunctuationMarks.append(sentence);
			sentenceWithPunctuationMarks.append("?");
		}
		if (mood.equalsIgnoreCase("exclamative")){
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
	
	/**
	 * Each language subclass applies its own word fixes here, after the capital and the end mark
	 * are in place.
	 */
	protected abstract String introduceContractions(String uncontractedResult); 
	
}
