package nil.generator.surreal;

/**
 * Unifies an input FD with a language's grammar.
 */
public interface Unifier {

	void setGrammar(FD grammar);

	/**
	 * The input enriched by the grammar, or null when the input does not unify with it.
	 */
	FD unify(FD input);

}
