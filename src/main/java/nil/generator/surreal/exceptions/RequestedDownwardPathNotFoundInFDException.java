package nil.generator.surreal.exceptions;

/**
 * Exception to be thrown when a pattern specifies a downward path to
 * extract contents from a dag, but this path is not found to be 
 * present in the dag.
 * 
 *
 */

public class RequestedDownwardPathNotFoundInFDException extends Exception {

	public RequestedDownwardPathNotFoundInFDException() {
		super();
	}

	public RequestedDownwardPathNotFoundInFDException(String message,
			Throwable cause) {
		super(message, cause);
	}

	public RequestedDownwardPathNotFoundInFDException(String message) {
		super(message);
	}

	public RequestedDownwardPathNotFoundInFDException(Throwable cause) {
		super(cause);
	}

	/**
	 * Fixed serial version, so a serialized instance can still be read after the class is
	 * recompiled with unrelated changes.
	 */
	private static final long serialVersionUID = 5444713817234857331L;

}
