package nil.generator.surreal;

/**
 * Collects the steps of a unification while the trace is switched on. Nothing is kept before
 * initialiseTrace is called.
 */
public class TraceHandler {

	private static StringBuffer trace;

	public static void initialiseTrace() {
		trace = new StringBuffer();
	}

	public static void addToTrace(String step) {
		if (trace != null) {
			trace.append(step).append("\n");
		}
	}

	public static String getTrace() {
		return trace == null ? "" : trace.toString();
	}

}
