/*
 * Realizes an FD by passing it through unification, voice revision, tense revision, inflection and
 * linearization, each stage taking the result of the one before. Text input is first parsed by the
 * grammar parser. Each instance keeps the last inflected FD, a configuration string, a count of
 * realized inputs and the total time they took. Each stage's output is printed only when its
 * SurRealProperties switch is on.
 */
package nil.generator.surreal;

import nil.generator.surreal.properties.SurRealProperties;
import nil.generator.surreal.tools.FDParserFactory;

/**
 * The realizer that the builders assemble: unification with the grammar, voice handling, tense
 * handling, inflection and linearization, in that order. What each step gives is printed when
 * the matching switch of SurRealProperties is on.
 */
public class RealizerPipeline implements Realizer {

	public RealizerPipeline(Unifier unifier, FDReviser voiceHandler, FDReviser tenseHandler,
			Morphology morphology, Linearizer linearizer) {
		this.unifier = unifier;
		this.voiceHandler = voiceHandler;
		this.tenseHandler = tenseHandler;
		this.morphology = morphology;
		this.linearizer = linearizer;
	}

	@Override
	public String realize(String fd) {
		return realize(FDParserFactory.getGrammarParser().parseStringForFDInterface(fd));
	}

	/**
	 * An input that does not unify with the grammar gives "" after a printed notice.
	 */
	@Override
	public String realize(FD fd) {
		long start = System.currentTimeMillis();
		show(SurRealProperties.showInputToRealize(), "Input to realize:", fd);
		// The trace buffer is static and shared, so it is reset only when tracing is on.
		if (SurRealProperties.showUnificationTrace()) {
			TraceHandler.initialiseTrace();
		}
		FD data = unifier.unify(fd);
		show(SurRealProperties.showUnificationTrace(), "Unification trace:", TraceHandler.getTrace());
		show(SurRealProperties.showResultOfUnification(), "Result of unification:", data);
		// A null result means unification failed. This returns before the counters and lastFullFD
		// change, so a failed input leaves the statistics and the last full FD as they were.
		if (data == null) {
			System.out.println("Input could not be unified with the grammar, nothing realised:\n" + fd);
			return "";
		}
		data = voiceHandler.revise(data);
		show(SurRealProperties.showResultOfVoiceHandling(), "Result of voice handling:", data);
		data = tenseHandler.revise(data);
		show(SurRealProperties.showResultOfTenseHandling(), "Result of tense handling:", data);
		data = morphology.inflect(data);
		show(SurRealProperties.showResultOfFlexion(), "Result of flexion:", data);
		// This is stored before linearization, so it holds the inflected FD whatever the
		// linearizer then does.
		lastFullFD = data;
		String sentence = linearizer.linearize(data);
		inputsRealised++;
		// The elapsed time includes the console printing of the earlier stages. For example, runs
		// of 12 ms and 30 ms give "Inputs realised: 2" and "Time spent (ms): 42".
		timeSpent += System.currentTimeMillis() - start;
		show(SurRealProperties.showStatistics(), "Statistics:", getStatistics());
		return sentence;
	}

	private void show(boolean on, String title, Object content) {
		if (on) {
			System.out.println(title);
			System.out.println(content);
		}
	}

	@Override
	public FD getFullFD4LastInputRealised() {
		return lastFullFD;
	}

	@Override
	public void setConfiguration(String information) {
		configuration = information;
	}

	@Override
	public String getConfiguration() {
		return configuration;
	}

	@Override
	public String getStatistics() {
		return "Inputs realised: " + inputsRealised + "\nTime spent (ms): " + timeSpent;
	}

	private final Unifier unifier;
	private final FDReviser voiceHandler;
	private final FDReviser tenseHandler;
	private final Morphology morphology;
	private final Linearizer linearizer;
	private FD lastFullFD;
	private String configuration = "";
	private int inputsRealised;
	private long timeSpent;

}
