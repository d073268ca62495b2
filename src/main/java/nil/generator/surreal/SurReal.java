package nil.generator.surreal;

/**
 * SurReal is a generic realizer with facilities to switch between multiple
 * languages.
 *
 */
public interface SurReal extends Realizer {
	
	/**
	 * Method to switch from one language to another. This only has the
	 * effect of prompting the switch in ease of use of the realizer.
	 * The realizer itself is unaware of this information, and responds
	 * to the occurrenceo f events in which alternative grammars are
	 * provided. It is responsiblity of the programmer to control the
	 * coherence in use of this method, the grammar actually loaded, 
	 * the linguistic rules coded in the modules in use, and the voice
	 * adopted for the surface form of a given input FD.
	 * @param language
	 */
	void switchLanguage(String language);
	/**
	 * Switches the formatting of the output towards  the generation of a 
	 * well formed sentence, capitalized and with a dot at the end
	 */
	void switchOnFormatAsFullSentence();
	/**
	 * Switches off the formatting of the output towards the generation of a 
	 * well formed sentence, capitalized and with a dot at the end
	 */
	void switchOffFormatAsFullSentence();

}
