package nil.generator.surreal;

import nil.generator.surreal.fds.GenericFD;

/**
 * A functional description (FD): an atom, a pair of an attribute and its value, or a list of
 * pairs. Attribute names compare ignoring case. A path is a space-separated list of labels.
 */
public interface FD {

	/**
	 * True when this FD holds a pair with that attribute.
	 */
	boolean haveAttribute(String attribute);

	/**
	 * The value of the first pair with that attribute, or null.
	 */
	GenericFD getValueFor(String attribute);

	/**
	 * Gives the pair at the end of the path the new value, adding the pair when it is missing.
	 */
	void replaceValue(String attribute, GenericFD value);

	/**
	 * Adds a pair with that attribute and value.
	 */
	GenericFD enrich(String attribute, GenericFD value);

	/**
	 * The node reached by following the path, where "^" goes up one level.
	 */
	GenericFD findValue(String path);

	boolean isValue();

	boolean isPair();

	boolean isList();

}
