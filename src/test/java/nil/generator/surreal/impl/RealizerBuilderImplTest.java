/*
 * Checks that building an English realizer fails with IllegalStateException when its grammar path
 * cannot be read.
 */
package nil.generator.surreal.impl;

import org.junit.Test;

public class RealizerBuilderImplTest {

	@Test(expected = IllegalStateException.class)
	public void aGrammarThatCannotBeReadStopsTheBuild() {
		RealizerBuilderImpl builder = new RealizerBuilderEnglishImpl();
		builder.grammar = "grammar2/missing.txt";
		builder.buildInstanceOfRealizer();
	}

}
