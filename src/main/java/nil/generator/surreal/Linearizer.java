package nil.generator.surreal;

/**
 * Reads the words of an inflected FD in the order of its patterns.
 */
public interface Linearizer {

	String linearize(FD data);

}
