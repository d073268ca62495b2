/*
 * Forwards every Realizer call to the realizer of the currently selected language. The English
 * realizer is fetched from RealizerFactory at construction, and each other language's realizer is
 * fetched only the first time switchLanguage selects it, so its grammar is loaded on first use.
 * The factory keeps one realizer per language in static fields, so all instances of this class
 * share the same realizer objects. The formatting switches go to SurRealProperties rather than to
 * any realizer.
 */
package nil.generator.surreal;

import nil.generator.surreal.properties.SurRealProperties;

/**
 * Implements the functinoality to switch between multiple
 * languages. To ensure that this happens with no overload,
 * internal copies of the realizers are kept internally.
 *
 */
public class SurRealImpl implements SurReal {
	
	/**
	 * English is the default language, so its realizer must exist before the first realize call; a
	 * grammar or module that fails to load makes this constructor throw IllegalStateException.
	 */
	SurRealImpl() {
		EnglishRealizerCopy = RealizerFactory.getEnglishRealizer();
	}
	
	@Override
	public void switchLanguage(String language) {
		// Names are matched ignoring case; any other name, such as "German", only prints a notice
		// and leaves the language and realizers unchanged.
		if (language.equalsIgnoreCase(English) ||
			language.equalsIgnoreCase(Spanish) ||
			language.equalsIgnoreCase(Portuguese) ||
			language.equalsIgnoreCase(French)) {
			if (!language.equalsIgnoreCase(this.language)) {
				// The caller's spelling is stored as given, for example "spanish", which works
				// because every later comparison also ignores case.
				this.language = language;
				// Fetching the realizer at switch time lets the dispatch methods below rely on the
				// copy for the stored language being non-null; English needs no branch because the
				// constructor set it.
				if (language.equalsIgnoreCase(Spanish)) {
					if (SpanishRealizerCopy == null) {
						SpanishRealizerCopy = RealizerFactory.getSpanishRealizer();
					}
				}
				if (language.equalsIgnoreCase(Portuguese)) {
					if (PortugueseRealizerCopy == null) {
						PortugueseRealizerCopy = RealizerFactory.getPortugueseRealizer();
					}
				}
				if (language.equalsIgnoreCase(French)) {
					if (FrenchRealizerCopy == null) {
						FrenchRealizerCopy = RealizerFactory.getFrenchRealizer();
					}
				}
			}
		} else {
			System.out.println("Language not currently available.");
			System.out.println("Please contact maintainer@realizer.example");
			System.out.println("if you would be interested in a surface realizer for that language.");
		}
	}

	@Override
	public void switchOnFormatAsFullSentence() {
		SurRealProperties.switchOnFormatAsFullSentence();
	}
	
	@Override
	public void switchOffFormatAsFullSentence() {
		SurRealProperties.switchOffFormatAsFullSentence();
	}

	@Override
	public String realize(String fd) {
		String output = "";
		// The four checks are separate ifs, but the stored language equals at most one name, so
		// only one realizer is called.
		if (language.equalsIgnoreCase(English)) {
			output = EnglishRealizerCopy.realize(fd);
		}
		if (language.equalsIgnoreCase(Spanish)) {
			output = SpanishRealizerCopy.realize(fd);
		}
		if (language.equalsIgnoreCase(Portuguese)) {
			output = PortugueseRealizerCopy.realize(fd);
		}
		if (language.equalsIgnoreCase(French)) {
			output = FrenchRealizerCopy.realize(fd);
		}
		return output;
	}

	@Override
	public String realize(FD fdInterface) {
		String output = "";
		if (language.equalsIgnoreCase(English)) {
			output = EnglishRealizerCopy.realize(fdInterface);
		}
		if (language.equalsIgnoreCase(Spanish)) {
			output = SpanishRealizerCopy.realize(fdInterface);
		}
		if (language.equalsIgnoreCase(Portuguese)) {
			output = PortugueseRealizerCopy.realize(fdInterface);
		}
		if (language.equalsIgnoreCase(French)) {
			output = FrenchRealizerCopy.realize(fdInterface);
		}
		return output;
	}

	@Override
	public FD getFullFD4LastInputRealised() {
		// After a switch this returns the last input realized in the new language, not the last
		// input overall.
		FD output = null;
		if (language.equalsIgnoreCase(English)) {
			output = EnglishRealizerCopy.getFullFD4LastInputRealised();
		}
		if (language.equalsIgnoreCase(Spanish)) {
			output = SpanishRealizerCopy.getFullFD4LastInputRealised();
		}
		if (language.equalsIgnoreCase(Portuguese)) {
			output = PortugueseRealizerCopy.getFullFD4LastInputRealised();
		}
		if (language.equalsIgnoreCase(French)) {
			output = FrenchRealizerCopy.getFullFD4LastInputRealised();
		}
		return output;
	}

	@Override
	public void setConfiguration(String information) {
	}

	@Override
	public String getConfiguration() {
		String output = "";
		if (language.equalsIgnoreCase(English)) {
			output = EnglishRealizerCopy.getConfiguration();
		}
		if (language.equalsIgnoreCase(Spanish)) {
			output = SpanishRealizerCopy.getConfiguration();
		}
		if (language.equalsIgnoreCase(Portuguese)) {
			output = PortugueseRealizerCopy.getConfiguration();
		}
		if (language.equalsIgnoreCase(French)) {
			output = FrenchRealizerCopy.getConfiguration();
		}
		return output;
	}

	@Override
	public String getStatistics() {
		String output = "";
		if (language.equalsIgnoreCase(English)) {
			output = EnglishRealizerCopy.getStatistics();
		}
		if (language.equalsIgnoreCase(Spanish)) {
			output = SpanishRealizerCopy.getStatistics();
		}
		if (language.equalsIgnoreCase(Portuguese)) {
			output = PortugueseRealizerCopy.getStatistics();
		}
		if (language.equalsIgnoreCase(French)) {
			output = FrenchRealizerCopy.getStatistics();
		}
		return output;
	}

	private final String English = "English";
	private final String Spanish = "Spanish";
	private final String Portuguese = "Portuguese";
	private final String French = "French";
	/**
	 * Starts as English to match the realizer built in the constructor.
	 */
	private String language = English;
	private Realizer EnglishRealizerCopy;
	/**
	 * Null until the language is first selected, then the same object the factory caches.
	 */
	private Realizer SpanishRealizerCopy;
	private Realizer PortugueseRealizerCopy;
	private Realizer FrenchRealizerCopy;

}
