package nil.generator.surreal.exceptions;

/**
 * Exception to be thrown when a pattern specifies a label as the
 * root of its subtree to be upgraded, but the selected label is
 * not present in the keys of the labels matched by the subtree
 *  
 *
 */
public class LabelInPatternNotPresentException extends Exception {

	public LabelInPatternNotPresentException() {
		super();
	}

	public LabelInPatternNotPresentException(String message, Throwable cause) {
		super(message, cause);
	}

	public LabelInPatternNotPresentException(String message) {
		super(message);
	}

	public LabelInPatternNotPresentException(Throwable cause) {
		super(cause);
	}

	/**
	 * Fixed serial version, so a serialized instance can still be read after the class is
	 * recompiled with unrelated changes.
	 */
	private static final long serialVersionUID = 2848080554798339073L;

}
