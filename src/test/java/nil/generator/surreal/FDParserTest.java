/*
 * Tests the FD text parser and the FD operations built on it. These cover reading chains, quoted
 * atoms, paths and empty lists; rejecting malformed text; replacing values by a label path; and
 * following or resolving upward paths. The static helpers are shared by each language's realizer
 * test.
 */
package nil.generator.surreal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDManipulator;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.tense.GenericTenseHandler2;
import nil.generator.surreal.tools.FDParserFactory;

import org.junit.Test;

public class FDParserTest {

	static GenericFD parse(String text) {
		return (GenericFD) FDParserFactory.getGrammarParser().parseStringForFDInterface(text);
	}

	/**
	 * The lexeme that the morphology gives the single word written as text.
	 */
	static String inflect(Morphology morphology, String word) {
		// The answer is the lex of the FD the morphology returns, which is where the inflected
		// form ends up.
		return FDManipulator.getFeature("lex", (GenericFD) morphology.inflect(parse(word)));
	}

	/**
	 * The pattern that the tense handler gives the verb group written as text.
	 */
	static String patternAfterTenseHandling(GenericTenseHandler2 tenseHandler, String action) {
		return FDManipulator.getPattern(tenseHandler.processAction(parse(action)));
	}

	@Test
	public void readsChainsListsQuotedAtomsAndPaths() {
		GenericFD fd = parse("((pattern (agent action affected)) (lex \"New York\") (number {^ ^ agent number}) (empty ()))");
		assertTrue(fd.isList());
		// A pattern written as (agent action affected) is a chain of pairs, so its value is a pair
		// whose attribute is the first label. getPattern flattens the chain back into
		// space-separated labels.
		EntryFD chain = (EntryFD) fd.getValueFor("pattern");
		assertEquals("agent", chain.getAttribute());
		assertEquals("agent action affected", FDManipulator.getPattern(fd));
		assertEquals("\"New York\"", ((AtomFD) fd.getValueFor("lex")).getValue());
		assertTrue(fd.getValueFor("number").isPath());
		assertEquals("^ ^ agent number", fd.getValueFor("number").getPath());
		assertTrue(fd.getValueFor("empty").isList());
		assertEquals(fd.toString(), parse(fd.toString()).toString());
	}

	@Test
	public void rejectsTextThatIsNotOneBalancedFD() {
		// Each text is empty, is missing a closing parenthesis, has an extra one, has an unclosed
		// quote, or holds two FDs side by side. Each must raise IllegalArgumentException with a
		// message.
		for (String text : new String[] {"", "((cat np)", "((cat np)))", "((lex \"New York))", "(a) (b)"}) {
			try {
				parse(text);
				fail("parsed: " + text);
			} catch (IllegalArgumentException e) {
				assertTrue(e.getMessage().length() > 0);
			}
		}
	}

	@Test
	public void replaceValueFollowsThePathAndAddsAMissingLabel() {
		GenericFD fd = parse("((action ((v ((lex chase))))))");
		FDManipulator.replaceValues(fd, "action v lex", "be");
		// tense is absent under action v, so replacing it adds a new pair. getFeature gives the
		// empty string, not null, for the still-absent action aux.
		FDManipulator.replaceValues(fd, "action v tense", "past");
		assertEquals("be", FDManipulator.getFeature("action v lex", fd));
		assertEquals("past", FDManipulator.getFeature("action v tense", fd));
		assertEquals("", FDManipulator.getFeature("action aux", fd));
	}

	@Test
	public void upwardPathNamesASiblingFeature() {
		GenericFD fd = parse("((cat np) (number plural) (head ((number {^ ^ number}) (gender {^ number}) (lex x))))");
		GenericFD path = fd.findValue("head number");
		// Two ^ climb from the head's number to the top list's number. One ^ stays in the head and
		// finds its sibling, which findValue returns as written, without following it.
		assertEquals("plural", ((AtomFD) path.findValue(path.getPath())).getValue());
		GenericFD sibling = fd.findValue("head gender");
		assertEquals("{^ ^ number}", ((AtomFD) sibling.findValue(sibling.getPath())).getValue());
		assertEquals("plural", FDManipulator.getFeature("head number", fd.resolvePaths()));
	}

	@Test
	public void aPathThatCannotBeFollowedGivesNullAndStaysUnresolved() {
		GenericFD fd = parse("((cat np) (head ((lex x))) (number {^ missing}))");
		// Both a missing label and climbing above the top list give null. resolvePaths, with or
		// without a label, leaves such a path as its written atom.
		assertNull(fd.findValue("missing lex"));
		assertNull(fd.findValue("^ ^ cat"));
		assertEquals("{^ missing}", ((AtomFD) fd.resolvePaths().getValueFor("number")).getValue());
		assertEquals("{^ missing}", ((AtomFD) fd.resolvePaths("np").getValueFor("number")).getValue());
	}

	@Test
	public void resolvingFromALabelPathLeavesItWhereAnAltWaitStood() {
		GenericFD fd = parse("((action ((v ((alt-wait ((tense past))))))))").resolvePaths("clause");
		// Resolving from the label clause replaces the alt-wait value with a pair whose attribute
		// is that label followed by the path to the node.
		assertEquals("clause action v", ((EntryFD) fd.findValue("action v alt-wait")).getAttribute());
	}

}
