package nil.generator.surreal;

/**
 * Turns an input FD, as text or as an object, into a sentence of the realizer's language.
 */
public interface Realizer {

	String realize(String fd);

	String realize(FD fd);

	/**
	 * The FD the last input reached after inflection, or null before the first realization.
	 */
	FD getFullFD4LastInputRealised();

	void setConfiguration(String information);

	String getConfiguration();

	String getStatistics();

}
