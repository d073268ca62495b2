package nil.generator.surreal.fds;

import java.util.Iterator;

import nil.generator.surreal.FD;

/**
 * Helpers that read and write features of an FD by path, without printing anything when a path
 * is missing.
 */
public class FDManipulator {

	public static EntryFD buildEntry(String attribute, String value) {
		return FDFactory.getPairFD(attribute, value);
	}

	/**
	 * The labels of the pattern, space separated, whether it is an atom, a chain of pairs or a
	 * list of atoms. "" when there is no pattern.
	 */
	public static String getPattern(GenericFD fd) {
		GenericFD value = fd.getValueFor("pattern");
		if (value == null) {
			return "";
		}
		StringBuffer pattern = new StringBuffer();
		while (value.isPair()) {
			pattern.append(((EntryFD) value).getAttribute()).append(" ");
			value = ((EntryFD) value).getValue();
		}
		if (value.isValue()) {
			pattern.append(((AtomFD) value).getValue());
		}
		if (value.isList()) {
			for (Iterator<GenericFD> i = ((TableFD) value).iterator(); i.hasNext(); ) {
				pattern.append(((AtomFD) i.next()).getValue()).append(" ");
			}
		}
		return pattern.toString().trim();
	}

	/**
	 * The text of the atom at the path, or "" when the path is missing or ends elsewhere.
	 */
	public static String getFeature(String path, GenericFD fd) {
		if (fd.haveValue(path)) {
			GenericFD value = fd.findValue(path);
			if (value.isValue()) {
				return ((AtomFD) value).getValue();
			}
		}
		return "";
	}

	public static void replaceValues(GenericFD fd, String path, String value) {
		fd.replaceValue(path, FDFactory.getStringFD(value));
	}

	public static String getCat(FD fd) {
		return getFeature("cat", (GenericFD) fd);
	}

}
