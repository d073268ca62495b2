package nil.generator.surreal.tools;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a grammar's text from the classpath.
 */
public class GrammarFileStitcher {

	/**
	 * The grammar at folder + address, read as UTF-8.
	 */
	public static String readGrammarProject(String folder, String address) throws IOException {
		InputStream is = GrammarFileStitcher.class.getResourceAsStream("/" + folder + address);
		if (is == null) {
			throw new IOException("Grammar not found: " + folder + address);
		}
		try (InputStream grammar = is) {
			return new String(grammar.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

}
