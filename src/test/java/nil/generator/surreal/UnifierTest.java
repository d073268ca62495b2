/*
 * Tests Unifier23 against a small grammar whose top-level alt branches on the input's category.
 * The tests check four things: alternatives are tried in order, so the first branch acts as a
 * default; the agent's given test succeeds only when the input has an agent; pattern constituents
 * are unified in turn; and any conflict makes the whole result null. A path is resolved only after
 * unification, so the action's verb ends up with the clause's number.
 */
package nil.generator.surreal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import nil.generator.surreal.fds.FDManipulator;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.unifiers.Unifier23;

import org.junit.Test;

public class UnifierTest {

	/**
	 * The first branch handles clauses, the second noun phrases, and the third, (lex given), any
	 * other description that has a lex. The path {^ ^ ^ number}, written under action v number,
	 * must resolve to the clause's own number.
	 */
	private static final String GRAMMAR = "((alt (((cat clause)"
			+ " (alt (((number singular)) ((number plural))))"
			+ " (alt (((agent given) (voice known)) ((voice unknown))))"
			+ " (alt (((agent given)) ((agent ((ommitted yes))))))"
			+ " (action ((v ((number {^ ^ ^ number})))))"
			+ " (pattern (agent action)))"
			+ " ((cat np) (alt (((definite yes)) ((definite no)))) (pattern (head)))"
			+ " ((lex given)))))";

	/**
	 * A new unifier is made and the grammar is parsed again on each call. A null result means
	 * unification failed.
	 */
	private static GenericFD unify(String input) {
		Unifier unifier = new Unifier23();
		unifier.setGrammar(FDParserTest.parse(GRAMMAR));
		return (GenericFD) unifier.unify(FDParserTest.parse(input));
	}

	@Test
	public void alternativesAreTriedInOrderSoDefaultsComeFirst() {
		// This input has no number and no agent. The first branch of each alt wins where it can,
		// giving singular, while voice unknown and agent ommitted yes are the fallbacks used
		// because the agent is missing.
		GenericFD silent = unify("((cat clause))");
		assertEquals("singular", FDManipulator.getFeature("number", silent));
		assertEquals("plural", FDManipulator.getFeature("number", unify("((cat clause) (number plural))")));
		assertEquals("unknown", FDManipulator.getFeature("voice", silent));
		assertEquals("yes", FDManipulator.getFeature("agent ommitted", silent));
	}

	@Test
	public void givenAsksForAnAttributeTheInputHas() {
		// Once the input has an agent, the first voice branch applies and gives known.
		GenericFD fd = unify("((cat clause) (agent ((cat np) (head ((cat noun) (lex dog))))))");
		assertEquals("known", FDManipulator.getFeature("voice", fd));
	}

	@Test
	public void constituentsOfThePatternAreUnifiedWithTheGrammar() {
		GenericFD fd = unify("((cat clause) (agent ((cat np) (head ((cat noun) (lex dog))))))");
		// The agent is a pattern constituent and matches the np branch, so it takes definite yes,
		// the first choice.
		assertEquals("yes", FDManipulator.getFeature("agent definite", fd));
		// "maybe" matches neither definite branch, so the whole unification fails.
		assertNull(unify("((cat clause) (agent ((cat np) (definite maybe) (head ((cat noun) (lex dog))))))"));
		// The head noun falls to the third branch, which requires a lex, so a noun without one
		// fails.
		assertNull(unify("((cat clause) (agent ((cat np) (head ((cat noun))))))"));
	}

	@Test
	public void conflictingAtomsFailAndPathsAreResolvedAfterUnification() {
		// "dual" conflicts with both number atoms, a nested description conflicts with an atom,
		// and "foo" matches no category branch.
		assertNull(unify("((cat clause) (number dual))"));
		assertNull(unify("((cat clause) (number ((plural yes))))"));
		assertNull(unify("((cat foo))"));
		GenericFD fd = unify("((cat clause) (number plural))");
		assertEquals("plural", FDManipulator.getFeature("action v number", fd));
	}

	@Test
	public void anAltWithOneAtomIsGroundedToThatAtom() {
		// An input carrying (alt yes) still unifies, and its number stays plural.
		assertEquals("plural", FDManipulator.getFeature("number", unify("((cat clause) (number plural) (alt yes))")));
	}

}
