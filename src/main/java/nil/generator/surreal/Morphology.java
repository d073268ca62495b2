package nil.generator.surreal;

/**
 * Replaces the lexeme of every word in an FD by its inflected form.
 */
public interface Morphology {

	FD inflect(FD data);

}
