/*
 * Switches on every debug flag, captures System.out while realizing a passive present-perfect
 * English clause, and then checks that each step's label appears in the printed text in pipeline
 * order. The flags are static fields, and System.out is replaced, so both are restored in finally.
 */
package nil.generator.surreal.properties;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import nil.generator.surreal.RealizerFactory;

import org.junit.Test;

public class DebugSwitchesTest {

	@Test
	public void eachSwitchPrintsItsStepOfTheRealization() {
		// This first call happens before the flags are set and output is redirected, so whatever
		// it prints stays out of the capture.
		RealizerFactory.getEnglishRealizer();
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		setSwitches(true);
		// Autoflush sends each println into the buffer right away.
		System.setOut(new PrintStream(printed, true));
		try {
			RealizerFactory.getEnglishRealizer().realize("((cat clause) (voice passive) (agent ((cat np)"
					+ " (head ((cat noun) (lex dog))))) (action ((lex chase) (tense presentPerfect)))"
					+ " (affected ((cat np) (head ((cat noun) (lex cat))))))");
		} finally {
			System.setOut(console);
			// Clearing the flags matters because they are static and would leave debug printing on
			// for later tests.
			setSwitches(false);
		}
		String output = printed.toString();
		String[] steps = {"Input to realize:", "Unification trace:", "[U23] unifying with the grammar: np",
				"Result of unification:", "Result of voice handling:", "(lex by)", "Result of tense handling:",
				"(lex have)", "Result of flexion:", "(lex been)", "Statistics:", "Inputs realised: "};
		// Each label is searched for starting at the previous match, so the labels must appear in
		// this order. Examples are "(lex by)" after voice handling and "(lex have)" after tense
		// handling.
		int from = 0;
		for (String step : steps) {
			int at = output.indexOf(step, from);
			assertTrue(step, at >= from);
			from = at;
		}
	}

	/**
	 * All seven static display flags are set together.
	 */
	private static void setSwitches(boolean on) {
		SurRealProperties.showInputToRealize = on;
		SurRealProperties.showUnificationTrace = on;
		SurRealProperties.showResultOfUnification = on;
		SurRealProperties.showResultOfVoiceHandling = on;
		SurRealProperties.showResultOfTenseHandling = on;
		SurRealProperties.showResultOfFlexion = on;
		SurRealProperties.showStatistics = on;
	}

}
