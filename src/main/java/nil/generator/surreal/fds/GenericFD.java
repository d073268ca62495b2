package nil.generator.surreal.fds;

import nil.generator.surreal.FD;

/**
 * An FD node inside a tree: it knows its parent, follows paths and resolves the paths it holds.
 * A pair's parent and its value's parent are both the list that holds the pair.
 */
public interface GenericFD extends FD {

	/**
	 * True when the whole path can be followed from this node.
	 */
	boolean haveValue(String path);

	boolean isConnected();

	void setParent(GenericFD motherNode);

	GenericFD getParent();

	/**
	 * True when every node below this one has the parent it should have.
	 */
	boolean checkParents();

	GenericFD bringFDtoGround();

	boolean isPath();

	String getPath();

	boolean canResolvePaths();

	GenericFD resolvePaths();

	GenericFD resolvePaths(String path);

	/**
	 * The FD in its text form, indented from the given column.
	 */
	String prettyPrint(int level);

}
