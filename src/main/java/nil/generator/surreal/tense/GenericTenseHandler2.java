/*
 * Rewrites a feature structure so that compound tenses are spelled out with an auxiliary verb.
 * revise walks pairs and lists recursively, rebuilding them, and hands the value of each action
 * attribute to processAction. processAction looks up the verb's tense in listOfTensePatterns,
 * which a subclass must fill, for instance through loadTensePatterns, before revise is called. For
 * a compound tense it rewrites the pattern, stores a new aux structure and resets the main verb's
 * features. Subclasses supply the language rules through the three abstract methods and may
 * override the other defaults.
 */
package nil.generator.surreal.tense;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.FDReviser;
import nil.generator.surreal.exceptions.TenseUnknownException;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.FDManipulator;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

public abstract class GenericTenseHandler2 implements FDReviser
{
	/**
	 * Each inner list is one line of the tense file split on spaces: index 0 is the tense name,
	 * index 1 the compound marker (no, double or anything else), and index 2 the tense given to
	 * the auxiliary.
	 */
	protected List<List<String>> listOfTensePatterns;

    /**
     * Anything that is neither a pair nor a list, such as a plain string value, is returned as the
     * same object.
     */
    public FD revise (FD data)
	{
		FD tensedFD = data;
		
    	if (data.isPair())
    	{
    		EntryFD pairFD = (EntryFD) data;
    		String attribute = pairFD.getAttribute();
    		GenericFD value = pairFD.getValue();
    		
    		// Pattern and cset values are copied into a new pair without descending into them, so
    		// their contents are never tense-processed.
    		if (attribute.equalsIgnoreCase("pattern") || attribute.equalsIgnoreCase("cset"))
    		{
        		tensedFD = FDFactory.getPairFD(attribute, value);
    		}
    		
    		else if (attribute.equalsIgnoreCase("action"))
    		{
        		// Only here is processAction reached; its result is not passed back through
        		// revise, so an action nested inside an action value is not visited.
        		tensedFD = FDFactory.getPairFD(attribute, processAction(value));
    		}
    		
    		else
    		{
        		tensedFD = FDFactory.getPairFD(attribute, (GenericFD) revise(value));
    		}
    	} // if .. isPair

    	if (data.isList())
    	{
    		TableFD tableFD = (TableFD) data;
    		TableFD tensedTableFD = FDFactory.getListFD();
    		for (Iterator i = tableFD.iterator(); i.hasNext(); )
			{
    			GenericFD nextEntry = (GenericFD) i.next();
    			tensedTableFD.add((GenericFD) revise(nextEntry));
			}


    		tensedFD = tensedTableFD; 
    	} // if .. isList

		return tensedFD;
	}
	
	/**
	 * Reads the resource from the classpath root one line at a time. On an IOException the message
	 * and stack trace are printed and the lines read so far are returned, so the table may be
	 * partial.
	 */
	protected List<List<String>> loadTensePatterns (String fileName)
	{
		String record = null;
		BufferedReader in;
		InputStream is;
		List<List<String>> tensePatterns = new LinkedList<List<String>>();

		try
		{
			is = this.getClass().getResourceAsStream("/"+fileName);
			in = new BufferedReader(new InputStreamReader(is));
			while
			((record=in.readLine()) != null)
			{
				tensePatterns.add(parseEntryFromListOfTenses(record));
			}
			in.close();
		} // end of try
		catch (IOException e)
		{
			System.out.println ("Uh oh, got an IOException error!");
			e.printStackTrace();
		}

		return tensePatterns;
	}
		
	private List<String> parseEntryFromListOfTenses (String entry)
	{
		List<String> paradigm = new LinkedList<String>();
		// Only the space character separates tokens, so runs of spaces collapse but tabs stay
		// inside a token; for example 'perfect yes present' gives [perfect, yes, present].
		StringTokenizer st = new StringTokenizer(entry," ");
		while (st.hasMoreTokens())
		{
			paradigm.add(st.nextToken());
		}
		
		return paradigm;
	} // end of parseEntryFromListOfTenses
		
	/**
	 * Linear scan with a case-insensitive match on index 0. The first matching entry wins, so
	 * later duplicates are never returned, and null means the tense is absent.
	 */
	protected List<String> fetchEntryFromList (String tenseName, List<List<String>> listOfEntries)
	{
		boolean found=false;
		Iterator<List<String>> i = listOfEntries.iterator();
		List<String> nextEntry = null;
		String nextEntryTense="";

		while (i.hasNext() && !found)
		{
			nextEntry = i.next();
			nextEntryTense = nextEntry.get(0);
			if (nextEntryTense.equalsIgnoreCase(tenseName))
			{
				found=true;
			}
		}

		if (!found)
		{
			nextEntry = null;
		}

		return nextEntry;
	} // end of fetchEntryFromList
	

	/**
	 * Any marker other than no counts as compound, so double is compound as well.
	 */
	public boolean tenseIsCompound (String tenseName, List<String> tenseEntry)
	{
		return (! tenseEntry.get(1).equalsIgnoreCase("no"));
	}

	public boolean tenseIsDoubleCompound (String tenseName, List<String> tenseEntry)
	{
		return tenseEntry.get(1).equalsIgnoreCase("double");
	}


    /**
     * Number and person are passed through as given, including the placeholder strings that
     * processAction keeps for infinitives.
     */
    public GenericFD buildAuxiliaryVerb (String auxiliaryVerb, String tenseForAuxiliary, String number, String person)
    {
    	TableFD newAux = FDFactory.getListFD();
    	newAux.add(FDManipulator.buildEntry("cat","verb"));
    	newAux.add(FDManipulator.buildEntry("lex",auxiliaryVerb));
    	newAux.add(FDManipulator.buildEntry("tense",tenseForAuxiliary));
    	newAux.add(FDManipulator.buildEntry("number",number));
    	newAux.add(FDManipulator.buildEntry("person",person));
    	
    	return newAux;
	}

	
	public GenericFD processAction (GenericFD actionFeatures)
	{
		boolean trace = false;

    	if (trace)
    	{
    		System.out.println("Processing action:");
    		System.out.println(actionFeatures);
    	}
    	
    	// 1. Extract the values of the relevant features from the action fd
    	/* 		a. Retrieve pattern of action
    		b. Retrieve verb
    		c. Retrieve tense (and person and number too)
    	*/
    	
    	GenericFD tenseProcessedFD = actionFeatures;
    	String pattern = FDManipulator.getPattern(actionFeatures);
    	String actualVerb = FDManipulator.getFeature("v lex", actionFeatures);
    	String tense = FDManipulator.getFeature("v tense", actionFeatures);
    	// Placeholders kept for infinitives, where number and person are not read from the verb;
    	// they then flow unchanged into the auxiliary built below.
    	String number = "<Number not found>";
    	String person = "<Person not found>";

		if (! isInfinitive(tense))
		{
			number = FDManipulator.getFeature("v number", actionFeatures);
			person = FDManipulator.getFeature("v person", actionFeatures);
		}
    	if (trace)
    	{
    		System.out.println("Identified features:");
    		System.out.println(actualVerb);
    		System.out.println(pattern);
    		System.out.println(tense);
    		System.out.println(number);
    		System.out.println(person);
    	}

    	// 2. Using appropriate tense resources, retrieve the entry for this tense

		List<String> tenseEntry = fetchEntryFromList (tense, listOfTensePatterns);

		// An unknown tense is only reported: the exception is thrown and caught at once to print
		// its stack trace, and processing goes on with a null entry.
		if (tenseEntry == null)
		{
			try {
				throw new TenseUnknownException();
			} catch (TenseUnknownException e)
			{
				System.out.println("*******   Verb comes with a tense name that can not be identified as valid! Check spelling of tenses in input.  *******");
				e.printStackTrace();
				System.out.print("*******   Problematic tense is: ");
				System.out.print(tense);
				System.out.println("                                   *******");
				e.printStackTrace();
			}
		}

		// An unknown tense, after its notice, leaves the verb group as it is.
		if (tenseEntry != null && tenseIsCompound(tense,tenseEntry))
		{
			// 3.1. Build pattern
			GenericFD newPattern = null;
			// Only the patterns "v", "neg v", "to-particle v neg" and "emphatic-pronoun v" get a new form here.
			if (pattern.equalsIgnoreCase("v"))
				newPattern = FDFactory.getStringFD("aux v");
			if (pattern.equalsIgnoreCase("neg v"))
				newPattern = FDFactory.getStringFD("neg aux v");
			if (pattern.equalsIgnoreCase("to-particle v neg"))
				newPattern = FDFactory.getStringFD("to-particle aux neg v");
			if (pattern.equalsIgnoreCase("emphatic-pronoun v"))
				newPattern = FDFactory.getStringFD("emphatic-pronoun aux v");

			if (trace)
			{
				System.out.println("Built new pattern:");
				System.out.println(newPattern);
			}

			// 3.2. Store pattern, keeping any other pattern as it is
			if (newPattern != null)
				tenseProcessedFD.replaceValue("pattern", newPattern);

			if (trace)
			{
				System.out.println("Replaced new pattern in fd:");
				System.out.println(tenseProcessedFD);
			}

			// 4.1 Build auxiliary verb
			GenericFD newAux = buildAuxiliaryVerb (whichAuxiliaryVerbToUse(actualVerb,tense), tenseEntry.get(2), number, person);

			if (trace)
			{
				System.out.println("Built new aux:");
				System.out.println(newAux);
			}

			// 4.2. Store auxiliary verb
			tenseProcessedFD.replaceValue("aux",newAux);

			if (trace)
			{
				System.out.println("Replaced new aux in fd:");
				System.out.println(tenseProcessedFD);
			}

			// 5. generate default value for other features of the data FD (in particular the main verb)
			FDManipulator.replaceValues(tenseProcessedFD,"v tense", defaultValueForTenseInCompounds(tense));
			// Person, gender and number of the main verb are reset to the defaults below, so the
			// values read from the input remain only on the auxiliary.
			FDManipulator.replaceValues(tenseProcessedFD,"v person", defaultValueForPersonInCompounds());
			FDManipulator.replaceValues(tenseProcessedFD,"v gender", defaultValueForGenderInCompounds());
			FDManipulator.replaceValues(tenseProcessedFD,"v number", defaultValueForNumberInCompounds(actualVerb, number));

			if (trace)
			{
				System.out.println("Replaced v features in fd:");
				System.out.println(tenseProcessedFD);
			}

		} // if .. tense is compound


		// 6. Pass result of processing back to the top-level loop
		return tenseProcessedFD;
	} // end of processAction

    protected String defaultValueForPersonInCompounds ()
    {
    	return "first";
    }
    
    
    protected String defaultValueForGenderInCompounds ()
    {
    	return "masculine";
    }
    
    
    /**
     * Both arguments are ignored here, so every compound main verb becomes singular unless a
     * subclass overrides this method.
     */
    protected String defaultValueForNumberInCompounds (String verb, String number)
    {
        return "singular";
    }
    
    
    /**
     * Decides whether number and person are read from the verb; for an infinitive they stay as
     * placeholders.
     */
    protected abstract boolean isInfinitive (String tenseName);

    /**
     * Gives the form the main verb takes once the auxiliary carries the tense.
     */
    protected abstract String defaultValueForTenseInCompounds (String tense);

    /**
     * Chooses the auxiliary's lexeme from the main verb and the tense name.
     */
    protected abstract String whichAuxiliaryVerbToUse (String verb, String tense);

}
