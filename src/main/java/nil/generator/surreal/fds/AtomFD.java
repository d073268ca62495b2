package nil.generator.surreal.fds;

/**
 * An FD that is a single value, such as a lexeme, a feature value or a path.
 */
public interface AtomFD extends GenericFD {

	String getValue();

}
