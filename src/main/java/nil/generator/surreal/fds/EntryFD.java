package nil.generator.surreal.fds;

/**
 * An FD that pairs an attribute with its value.
 */
public interface EntryFD extends GenericFD {

	String getAttribute();

	GenericFD getValue();

}
