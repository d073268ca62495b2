package nil.generator.surreal;

/**
 * Prepares the realizer that is built around specific modules
 * and a grammar, in a way that does not disturb the {@link Realizer}
 * interface because the functionality of the Builder is only needed
 * by the Factory and by no one else.
 *
 */
public interface RealizerBuilder { 
	/**
	 * Returns a realizer assembled from this builder's grammar and modules.
	 */
	Realizer buildInstanceOfRealizer();

}
