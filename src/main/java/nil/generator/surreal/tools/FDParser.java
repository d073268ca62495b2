package nil.generator.surreal.tools;

import java.util.ArrayList;
import java.util.List;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

/**
 * Reads the text form of an FD. "()" is an empty list, "(x)" the atom x, "(x y ...)" the pair of
 * x with the value of "(y ...)", and a group that starts with a group is a list, as in
 * "((cat np) (number plural))". A quoted string and a path in braces are single atoms.
 */
public class FDParser {

	/**
	 * Throws IllegalArgumentException, saying what is wrong, when the text is not one balanced FD.
	 */
	public FD parseStringForFDInterface(String text) {
		List<String> tokens = tokenize(text);
		if (tokens.isEmpty()) {
			throw new IllegalArgumentException("No FD in the text");
		}
		int[] position = {0};
		Object tree = read(tokens, position);
		if (position[0] < tokens.size()) {
			throw new IllegalArgumentException("Text goes on after the FD at: " + tokens.get(position[0]));
		}
		return build(tree);
	}

	private List<String> tokenize(String text) {
		List<String> tokens = new ArrayList<String>();
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '(' || c == ')') {
				tokens.add(String.valueOf(c));
				i++;
			} else if (c == '"' || c == '{') {
				char close = c == '"' ? '"' : '}';
				int end = text.indexOf(close, i + 1);
				if (end < 0) {
					throw new IllegalArgumentException("Unclosed " + c + " at: " + text.substring(i));
				}
				tokens.add(text.substring(i, end + 1));
				i = end + 1;
			} else {
				int start = i;
				while (i < text.length() && !Character.isWhitespace(text.charAt(i))
						&& "()\"{".indexOf(text.charAt(i)) < 0) {
					i++;
				}
				tokens.add(text.substring(start, i));
			}
		}
		return tokens;
	}

	/**
	 * A token as a String, a group as a List of the trees inside it.
	 */
	private Object read(List<String> tokens, int[] position) {
		if (position[0] >= tokens.size()) {
			throw new IllegalArgumentException("Missing closing parenthesis");
		}
		String token = tokens.get(position[0]++);
		if (token.equals(")")) {
			throw new IllegalArgumentException("Unexpected closing parenthesis");
		}
		if (!token.equals("(")) {
			return token;
		}
		List<Object> group = new ArrayList<Object>();
		while (position[0] >= tokens.size() || !tokens.get(position[0]).equals(")")) {
			group.add(read(tokens, position));
		}
		position[0]++;
		return group;
	}

	@SuppressWarnings("unchecked")
	private GenericFD build(Object tree) {
		if (tree instanceof String) {
			return FDFactory.getStringFD((String) tree);
		}
		List<Object> group = (List<Object>) tree;
		if (group.isEmpty() || !(group.get(0) instanceof String)) {
			TableFD list = FDFactory.getListFD();
			for (Object element : group) {
				list.add(build(element));
			}
			return list;
		}
		if (group.size() == 1) {
			return build(group.get(0));
		}
		List<Object> rest = group.subList(1, group.size());
		return FDFactory.getPairFD((String) group.get(0), build(rest.size() == 1 ? rest.get(0) : rest));
	}

}
