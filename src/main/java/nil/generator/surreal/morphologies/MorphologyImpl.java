package nil.generator.surreal.morphologies;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nil.generator.surreal.FD;
import nil.generator.surreal.Morphology;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.FDManipulator;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

/**
 * Walks an FD and replaces the lexeme of every word, a list with a cat and an unquoted lex, by
 * the form its features ask for. Subclasses supply the language's inflection.
 */
public abstract class MorphologyImpl implements Morphology {

	@Override
	public FD inflect(FD data) {
		if (data.isPair()) {
			inflect(((EntryFD) data).getValue());
		}
		if (data.isList()) {
			GenericFD word = (GenericFD) data;
			String lex = feature("lex", word);
			if (data.haveAttribute("cat") && !lex.isEmpty() && !lex.startsWith("\"")) {
				word.replaceValue("lex", FDFactory.getStringFD(inflectWord(FDManipulator.getCat(data), lex, word)));
			}
			for (Iterator<GenericFD> i = ((TableFD) data).iterator(); i.hasNext(); ) {
				inflect(i.next());
			}
		}
		return data;
	}

	/**
	 * The form of the lexeme for the word's cat and its features (tense, number, person,
	 * gender, case). "" leaves the word out.
	 */
	protected abstract String inflectWord(String cat, String lex, GenericFD word);

	/**
	 * The atom at the path in the word, or "" when it has none.
	 */
	protected static String feature(String path, GenericFD word) {
		return FDManipulator.getFeature(path, word);
	}

	/**
	 * Reads a table from the classpath folder resources/: each line a key followed by its
	 * forms, split on spaces.
	 */
	protected static Map<String, String[]> loadTable(String fileName) {
		Map<String, String[]> table = new HashMap<String, String[]>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				MorphologyImpl.class.getResourceAsStream("/resources/" + fileName), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				String[] forms = line.trim().split(" +");
				if (!forms[0].isEmpty()) {
					table.put(forms[0], Arrays.copyOfRange(forms, 1, forms.length));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return table;
	}

}
