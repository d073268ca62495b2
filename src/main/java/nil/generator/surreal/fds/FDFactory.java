package nil.generator.surreal.fds;

import nil.generator.surreal.types.PairFunctionalDescription;
import nil.generator.surreal.types.StringFunctionalDescription;
import nil.generator.surreal.types.TableFunctionalDescription;

/**
 * Creates the FD nodes, so that callers depend on the interfaces alone.
 */
public class FDFactory {

	public static EntryFD getPairFD(String attribute, GenericFD value) {
		return new PairFunctionalDescription(attribute, value);
	}

	public static EntryFD getPairFD(String attribute, String value) {
		return new PairFunctionalDescription(attribute, getStringFD(value));
	}

	public static TableFD getListFD() {
		return new TableFunctionalDescription();
	}

	public static AtomFD getStringFD(String value) {
		return new StringFunctionalDescription(value);
	}

	/**
	 * The placeholder left where an "alt-wait" pair stood, naming the labels walked to reach it.
	 */
	public static GenericFD getAltWaitFD(String label, String path) {
		return getPairFD("alt-wait", getPairFD(label, path));
	}

}
