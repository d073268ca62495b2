package nil.generator.surreal.impl;

import nil.generator.surreal.FD;
import nil.generator.surreal.FDReviser;
import nil.generator.surreal.Linearizer;
import nil.generator.surreal.Morphology;
import nil.generator.surreal.Realizer;
import nil.generator.surreal.RealizerBuilder;
import nil.generator.surreal.RealizerPipeline;
import nil.generator.surreal.Unifier;
import nil.generator.surreal.properties.SurRealProperties;
import nil.generator.surreal.tools.FDParser;
import nil.generator.surreal.tools.FDParserFactory;
import nil.generator.surreal.tools.GrammarFileStitcher;

/**
 * Implementation of the default Realizer Builder, which
 * can serve as a model for language adaptation plugins.
 * All elements in the pipeline can be configured from the
 * construction process so that they can be varied without
 * tampering with the code of this builder.
 *
 */
public class RealizerBuilderImpl implements RealizerBuilder {

	/**
	 * Relies on a subclass constructor having set every field. Morphology is instantiated first.
	 * A grammar or module that cannot be loaded stops the build with an IllegalStateException.
	 */
	@Override
	public Realizer buildInstanceOfRealizer() {
		return buildGenericRealizer(
				language, 
				grammar,
				voiceHandler,
				tenseHandler,
				buildMorphology(morphology),
				linearizer
		);
	}

	/**
	 * Instantiates the <code>Morphology</code> that intervenes in the 
	 * surface form generation process for the language
	 * @return <code>Morphology</code>
	 */
	private static Morphology buildMorphology(String morphologyName) {
		Morphology morphology = null;
		try {
			morphology = (Morphology) Class.forName(morphologyName).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot build the morphology " + morphologyName, e);
		}
		return morphology;
	}

	/**
	 * Builds a new realizer for a particular language, given the
	 * grammar and the linguistic processing modules adapted to
	 * that language. 
	 * @param language
	 * @param grammarAddress
	 * @param voiceHandlerName
	 * @param tenseHandlerName
	 * @param morphology
	 * @param linearizerName
	 * @return the Realizer corresponding to these inputs
	 */
	private Realizer buildGenericRealizer(
			String language,
			String grammarAddress,
			String voiceHandlerName,
			String tenseHandlerName,
			Morphology morphology,
			String linearizerName) {
		
		Unifier unifier = null;
		FDReviser voiceHandler = null;
		FDReviser tenseHandler = null;
		Linearizer linearizer = null;
		FD grammar = null;
		//The main parsing functionality is shared by all parsers implemented so far
		FDParser parser = getParser();

		//load resources
		String resourcesFolderAddress = SurRealProperties.getResourcesFolderAddress();

		// Unifier creation and grammar reading and parsing share one try, so any failure stops the
		// build. The grammar must be set on the unifier before it enters the pipeline.
		try {
			unifier = (Unifier)Class.forName(Unifier).newInstance();
			//Load the grammar
			System.out.println("Grammar address in use is: " + resourcesFolderAddress + grammarAddress);
			// The path is the resources folder followed by the subclass's relative path, e.g. the
			// folder plus grammar2/GRealEs13.txt.
			String grammarAsString = GrammarFileStitcher.readGrammarProject(resourcesFolderAddress, grammarAddress);
			grammar = parser.parseStringForFDInterface(grammarAsString);

			if (SurRealProperties.showGrammar()) {
				System.out.println(grammar);
			}
			unifier.setGrammar(grammar);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot build the " + language + " realizer", e);
		}
		
		//Instantiate the configured voice handler
		try {
			// Each module class needs a public no-argument constructor for newInstance to succeed.
			// Otherwise the build stops.
			voiceHandler = (FDReviser)Class.forName(voiceHandlerName).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot build the " + language + " realizer", e);
		}
		
		//Instantiate the configured tense handler
		try {
			tenseHandler = (FDReviser)Class.forName(tenseHandlerName).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot build the " + language + " realizer", e);
		}

		//Instantiate the configured linearizer
		try {
			linearizer = (Linearizer)Class.forName(linearizerName).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot build the " + language + " realizer", e);
		}
		
		//Complete the realizer to the point it is able to realize the
		//input functional data description (FD) by passing in
		//each of the different components to be used in the pipeline
		System.out.println(getSummary());
		Realizer realizer = new RealizerPipeline(
					unifier,
					voiceHandler,
					tenseHandler,
					morphology,
					linearizer
				);
		// Stores the same summary printed above as this realizer's configuration.
		realizer.setConfiguration(getSummary());
		return realizer;
	}
	
	/**
	 * Protected so a subclass can supply a different grammar parser.
	 */
	protected FDParser getParser() {
		return FDParserFactory.getGrammarParser();
	}

	/**
	 * Lists the configured class names and relative grammar path, not the loaded objects. The
	 * resources folder is read again on each call.
	 */
	public String getSummary() {
		StringBuffer summary = new StringBuffer();
		summary.append("\n[RealizerFactory]SurReal realizer for ");
		summary.append(language);
		summary.append("\nUsing system version:\n");
		summary.append("  Unifier: ");
		summary.append(Unifier);
		summary.append("\n  Linearizer: ");
		summary.append(linearizer);
		summary.append("\n  VoiceHandler: ");
		summary.append(voiceHandler);
		summary.append("\n  TenseHandler: ");
		summary.append(tenseHandler);
		summary.append("\n  Morphology: ");
		summary.append(morphology);
		summary.append("\nUsing resources at address: ");
		summary.append(SurRealProperties.getResourcesFolderAddress());
		summary.append("\n  Grammar: ");
		summary.append(grammar);
		summary.append(getProperties());
		return summary.toString();
	}
	
	/**
	 * Reports the debug switches as they are at call time.
	 */
	public String getProperties() {
		StringBuffer summary = new StringBuffer();
		summary.append("\nUsing debug configuration: \n");
		summary.append("  show grammar in use:        ");
		summary.append(SurRealProperties.showGrammar());
		summary.append("\n  show input to realize:      ");
		summary.append(SurRealProperties.showInputToRealize());
		summary.append("\n  show result of unification: ");
		summary.append(SurRealProperties.showResultOfUnification());
		summary.append("\n  show result of flexion:     ");
		summary.append(SurRealProperties.showResultOfFlexion());
		summary.append("\n  show unification trace:     ");
		summary.append(SurRealProperties.showUnificationTrace());
		summary.append("\n  show statistics:            ");
		summary.append(SurRealProperties.showStatistics());
		summary.append("\n");
		return summary.toString();
	}

	/**
	 * Package-private so subclass constructors in this package can set them. All must be set
	 * before buildInstanceOfRealizer.
	 */
	String language;
	String grammar;
	String voiceHandler;
	String tenseHandler;
	String morphology;
	String linearizer;
	/**
	 * Every language uses this same unifier class. Only the grammar given to it differs.
	 */
	private final String Unifier = "nil.generator.surreal.unifiers.Unifier23";

}
