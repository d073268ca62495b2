package nil.generator.surreal.exceptions;

/**
 * Exception to be thrown when a verb comes with a tense name that is
 * not listed in the tense file of the language
 *
 */
public class TenseUnknownException extends Exception {

	public TenseUnknownException() {
		super();
	}

	public TenseUnknownException(String message, Throwable cause) {
		super(message, cause);
	}

	public TenseUnknownException(String message) {
		super(message);
	}

	public TenseUnknownException(Throwable cause) {
		super(cause);
	}

	private static final long serialVersionUID = 3175248896623618402L;

}
