package nil.generator.surreal.exceptions;

/**
 * Exception to be thrown when a pattern specifies an upward path to 
 * extract contents from a dag, but the root of the dag is found before
 * the path is completed
 * 
 *
 */
public class RootFoundBeforeUpwardPathCompletedException extends Exception {

	public RootFoundBeforeUpwardPathCompletedException() {
		super();
	}

	public RootFoundBeforeUpwardPathCompletedException(String message,
			Throwable cause) {
		super(message, cause);
	}

	public RootFoundBeforeUpwardPathCompletedException(String message) {
		super(message);
	}

	public RootFoundBeforeUpwardPathCompletedException(Throwable cause) {
		super(cause);
	}

	/**
	 * Fixed serial version, so a serialized instance can still be read after the class is
	 * recompiled with unrelated changes.
	 */
	private static final long serialVersionUID = 8864734303656146555L;

}
