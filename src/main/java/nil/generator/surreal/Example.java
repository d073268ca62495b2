package nil.generator.surreal;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Realizes FD files from the command line: the first argument names the language (English,
 * Spanish, Portuguese or French), each argument after it a file holding one input FD.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		SurReal realizer = new SurRealImpl();
		realizer.switchLanguage(args[0]);
		for (int i = 1; i < args.length; i++) {
			System.out.println(realizer.realize(new String(Files.readAllBytes(Paths.get(args[i])), StandardCharsets.UTF_8)));
		}
	}

}
