package nil.generator.surreal.fds;

import java.util.Iterator;

/**
 * An FD that is a list of pairs, kept in the order they were added.
 */
public interface TableFD extends GenericFD {

	Iterator<GenericFD> iterator();

	/**
	 * Appends the entry and makes this list its parent.
	 */
	void add(GenericFD entry);

}
