package nil.generator.surreal.unifiers;

import java.util.Iterator;
import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.TraceHandler;
import nil.generator.surreal.Unifier;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.FDManipulator;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;
import nil.generator.surreal.properties.SurRealProperties;

/**
 * Functional unification of an input FD with a grammar whose top holds "alt". Each pair of the
 * grammar is met in order: "alt" keeps the first alternative that unifies, a missing attribute is
 * added, "given" asks for an attribute the input has, paths match anything, atoms must be equal
 * and lists unify recursively. Every constituent named in a unified node's pattern that has a
 * cat is then unified with the whole grammar, and the paths are resolved at the end.
 */
public class Unifier23 implements Unifier {

	private TableFD grammar;

	@Override
	public void setGrammar(FD grammar) {
		this.grammar = (TableFD) grammar;
	}

	/**
	 * Works on a copy, so the input is left as it was.
	 */
	@Override
	public FD unify(FD input) {
		GenericFD copy = copy((GenericFD) input);
		if (!copy.isList()) {
			return null;
		}
		TableFD unified = unifyWithGrammar((TableFD) copy);
		if (unified == null) {
			return null;
		}
		if (!unified.canResolvePaths()) {
			trace("[U23] paths cannot be resolved in:\n", unified);
			return null;
		}
		return unified.resolvePaths().bringFDtoGround();
	}

	/**
	 * The node unified with the grammar, then each constituent of its pattern in turn, or null.
	 */
	private TableFD unifyWithGrammar(TableFD node) {
		trace("[U23] unifying with the grammar: ", FDManipulator.getCat(node));
		TableFD unified = unifyLists(node, grammar);
		if (unified == null) {
			trace("[U23] failed for:\n", node);
			return null;
		}
		StringTokenizer labels = new StringTokenizer(FDManipulator.getPattern(unified), " ");
		while (labels.hasMoreTokens()) {
			String label = labels.nextToken();
			GenericFD constituent = unified.getValueFor(label);
			if (constituent != null && constituent.isList() && constituent.haveAttribute("cat")) {
				TableFD unifiedConstituent = unifyWithGrammar((TableFD) constituent);
				if (unifiedConstituent == null) {
					return null;
				}
				unified.replaceValue(label, unifiedConstituent);
			}
		}
		return unified;
	}

	/**
	 * Adds the grammar list's pairs to the input list, which changes in place. Returns the list
	 * that holds the result, a copy when an alternative was taken, or null on failure.
	 */
	private TableFD unifyLists(TableFD input, TableFD grammarList) {
		for (Iterator<GenericFD> i = grammarList.iterator(); i.hasNext(); ) {
			GenericFD entry = i.next();
			if (!entry.isPair()) {
				continue;
			}
			String attribute = ((EntryFD) entry).getAttribute();
			GenericFD grammarValue = ((EntryFD) entry).getValue();
			if (attribute.equalsIgnoreCase("alt")) {
				input = unifyAlternatives(input, grammarValue);
			} else if (!input.haveAttribute(attribute)) {
				GenericFD added = fresh(grammarValue);
				if (added == null) {
					trace("[U23] no ", attribute, " given");
					return null;
				}
				input.enrich(attribute, added);
			} else {
				GenericFD inputValue = input.getValueFor(attribute);
				GenericFD unifiedValue = unifyValues(inputValue, grammarValue);
				if (unifiedValue == null) {
					trace("[U23] ", attribute, " ", inputValue, " does not unify with ", grammarValue);
					return null;
				}
				if (unifiedValue != inputValue) {
					input.replaceValue(attribute, unifiedValue);
				}
			}
			if (input == null) {
				return null;
			}
		}
		return input;
	}

	private TableFD unifyAlternatives(TableFD input, GenericFD alternatives) {
		for (Iterator<GenericFD> i = ((TableFD) alternatives).iterator(); i.hasNext(); ) {
			GenericFD alternative = i.next();
			if (alternative.isList()) {
				TableFD unified = unifyLists((TableFD) copy(input), (TableFD) alternative);
				if (unified != null) {
					return unified;
				}
			}
		}
		trace("[U23] no alternative unifies");
		return null;
	}

	/**
	 * The value of an attribute that both hold, or null when they conflict.
	 */
	private GenericFD unifyValues(GenericFD inputValue, GenericFD grammarValue) {
		if (isGiven(grammarValue) || grammarValue.isPath() || inputValue.isPath()) {
			return inputValue;
		}
		if (inputValue.isValue() && grammarValue.isValue()) {
			return ((AtomFD) inputValue).getValue().equalsIgnoreCase(((AtomFD) grammarValue).getValue()) ? inputValue : null;
		}
		if (inputValue.isList() && grammarValue.isList()) {
			return unifyLists((TableFD) inputValue, (TableFD) grammarValue);
		}
		if (inputValue.isPair() && grammarValue.isPair()) {
			return inputValue.toString().equalsIgnoreCase(grammarValue.toString()) ? inputValue : null;
		}
		return null;
	}

	/**
	 * A new node for a grammar value the input lacks: a list is unified into an empty list so
	 * its own alternatives run. Null for "given", or when the list fails.
	 */
	private GenericFD fresh(GenericFD grammarValue) {
		if (isGiven(grammarValue)) {
			return null;
		}
		if (grammarValue.isList()) {
			return unifyLists(FDFactory.getListFD(), (TableFD) grammarValue);
		}
		return copy(grammarValue);
	}

	private boolean isGiven(GenericFD value) {
		return value.isValue() && ((AtomFD) value).getValue().equalsIgnoreCase("given");
	}

	private GenericFD copy(GenericFD fd) {
		if (fd.isPair()) {
			return FDFactory.getPairFD(((EntryFD) fd).getAttribute(), copy(((EntryFD) fd).getValue()));
		}
		if (fd.isList()) {
			TableFD list = FDFactory.getListFD();
			for (Iterator<GenericFD> i = ((TableFD) fd).iterator(); i.hasNext(); ) {
				list.add(copy(i.next()));
			}
			return list;
		}
		return FDFactory.getStringFD(((AtomFD) fd).getValue());
	}

	/**
	 * The parts are joined only while the trace is on, so printing FDs costs nothing otherwise.
	 */
	private void trace(Object... parts) {
		if (SurRealProperties.showUnificationTrace()) {
			StringBuffer step = new StringBuffer();
			for (Object part : parts) {
				step.append(part);
			}
			TraceHandler.addToTrace(step.toString());
		}
	}

}
