package nil.generator.surreal.tense;

import java.util.List;

import nil.generator.surreal.exceptions.TenseUnknownException;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.FDManipulator;
import nil.generator.surreal.fds.GenericFD;

/**
 * English rules: "will" for future tenses, "be" for progressives and "have" for every other
 * compound tense. Tense entries come from resources/tense/English/tenses.txt.
 */
public class TenseHandlerEnglish2 extends GenericTenseHandler2
{
    public TenseHandlerEnglish2 ()
    {
        listOfTensePatterns = loadTensePatterns("resources/tense/English/tenses.txt");
    }

    /**
     * Form of the main verb after the auxiliary. For example, pastProgressive gives aux "be" with
     * v as presentParticiple, and future gives "will" with v as infinitive. Any tense not listed
     * gets pastParticiple.
     */
    protected String defaultValueForTenseInCompounds (String tense)
	{
	    	String tenseForVerb = "pastParticiple";

	    	if (tense.equalsIgnoreCase("future") || tense.equalsIgnoreCase("futureProgressive"))
	    		tenseForVerb = "infinitive";
	    	
	    	if (tense.equalsIgnoreCase("presentProgressive") || tense.equalsIgnoreCase("pastProgressive") ||
	    			tense.equalsIgnoreCase("infinitiveProgressive"))
	    		tenseForVerb = "presentParticiple";
	    		
	    	
	    	return tenseForVerb;
	}


   /** True if the tense is an infinitive form, for instance: to be stolen
    * @param tenseName
    * @return whether the tense is infinitive, infinitivePerfect or infinitiveProgressive
    */
    protected boolean isInfinitive (String tenseName)
    {
    		if (tenseName.equalsIgnoreCase("infinitive") ||
    				tenseName.equalsIgnoreCase("infinitivePerfect") ||
    				tenseName.equalsIgnoreCase("infinitiveProgressive")
    		   )
    			return true;
		else
			return false;
	}
    

    /**
     * Later checks win, though each tense matches at most one of them. Unlisted compound tenses
     * fall back to "have".
     */
    protected String whichAuxiliaryVerbToUse (String verb, String tense)
	{
    		String aux="have";
    		
    		if (tense.equalsIgnoreCase("future"))
    			aux = "will";
    		
    		if (tense.equalsIgnoreCase("presentProgressive"))
    			aux = "be";

    		if (tense.equalsIgnoreCase("pastProgressive"))
    			aux = "be";

    		if (tense.equalsIgnoreCase("futureProgressive"))
    			aux = "will";

    		if (tense.equalsIgnoreCase("infinitiveProgressive"))
    			aux = "be";

    		return aux;
	}

	
	/**
	 * Extends the generic steps. It also handles negated and to-particle patterns, keeps an
	 * existing aux attribute, and for double compounds adds a second verb, v2.
	 */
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
    	String tense = "<Tense not found>";
    	String number = "<Number not found>";
    	String person = "<Person not found>";

		// In this pattern the input already has an auxiliary, so tense, number and person are read
		// from aux rather than v.
		if (pattern.equalsIgnoreCase("aux neg v"))
		{
			tense = FDManipulator.getFeature("aux tense", actionFeatures);
			if (! isInfinitive(tense))
			{
				number = FDManipulator.getFeature("aux number", actionFeatures);
				person = FDManipulator.getFeature("aux person", actionFeatures);
			}
		}
		else
		{
			tense = FDManipulator.getFeature("v tense", actionFeatures);
			if (! isInfinitive(tense))
			{
				number = FDManipulator.getFeature("v number", actionFeatures);
				person = FDManipulator.getFeature("v person", actionFeatures);
			}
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
    	
		if (trace)
		{
			System.out.println("Retrieved entry for tense ");
			System.out.println(tense);
			System.out.println("is: ");
			System.out.println(tenseEntry);
		}

		// An unknown tense, after its notice, leaves the verb group as it is.
		if (tenseEntry != null && tenseIsCompound(tense,tenseEntry))
		{
			// 3.1. Build pattern
			// This is cumbersome since there could be a verb cluster of
			// length more than two!
			// The static solution would be to use explicit feature 'v' for main verb and 'aux' for auxiliaries

	    	GenericFD newPattern = FDFactory.getStringFD(pattern);

	    	if (pattern.equalsIgnoreCase("v"))
	    	{
	    		if (tenseIsDoubleCompound(tense,tenseEntry))
	    			newPattern = FDFactory.getStringFD("aux v v2");
	    		else
	    			newPattern = FDFactory.getStringFD("aux v");
	    	}
	    	if (pattern.equalsIgnoreCase("v neg"))
	    	{
	    		if (tenseIsDoubleCompound(tense,tenseEntry))
	    			newPattern = FDFactory.getStringFD("aux neg v v2");
	    		else
	    			newPattern = FDFactory.getStringFD("aux neg v");
	    	}
	    	
	    	// An aux slot already exists here, so only a double compound needs a new slot, v2.
	    	if (pattern.equalsIgnoreCase("aux neg v") && tenseIsDoubleCompound(tense,tenseEntry))
    			newPattern = FDFactory.getStringFD("aux neg v v2");

	    	if (pattern.equalsIgnoreCase("to-particle v"))
	    	{
	    		if (tenseIsDoubleCompound(tense,tenseEntry))
	    			newPattern = FDFactory.getStringFD("to-particle aux v v2");
	    		else
	    			newPattern = FDFactory.getStringFD("to-particle aux v");
	    	}
	    	if (pattern.equalsIgnoreCase("emphatic-pronoun v"))
	    	{
	    		if (tenseIsDoubleCompound(tense,tenseEntry))
	    			newPattern = FDFactory.getStringFD("emphatic-pronoun aux v v2");
	    		else
	    			newPattern = FDFactory.getStringFD("emphatic-pronoun aux v");
	    	}

			if (trace)
			{
				System.out.println("Built new pattern:");
				System.out.println(newPattern);
			}

			// 3.2. Store pattern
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
			if (! tenseProcessedFD.haveAttribute("aux"))
				tenseProcessedFD.enrich("aux", newAux);
			else
				tenseProcessedFD.replaceValue("aux",newAux);

			if (trace)
			{
				System.out.println("Replaced new aux in fd:");
				System.out.println(tenseProcessedFD);
			}

			// 5. generate main verb
			if (tenseIsDoubleCompound(tense,tenseEntry))
				FDManipulator.replaceValues(tenseProcessedFD,"v lex", tenseEntry.get(3));
			
			// 5. generate default value for other features of the data FD (in particular the main verb)
			FDManipulator.replaceValues(tenseProcessedFD,"v tense", defaultValueForTenseInCompounds(tense));
			FDManipulator.replaceValues(tenseProcessedFD,"v person", defaultValueForPersonInCompounds());
			FDManipulator.replaceValues(tenseProcessedFD,"v gender", defaultValueForGenderInCompounds());
			FDManipulator.replaceValues(tenseProcessedFD,"v number", defaultValueForNumberInCompounds(actualVerb, number));

			if (trace)
			{
				System.out.println("Replaced v features in fd:");
				System.out.println(tenseProcessedFD);
			}

			// 6. Eventually add new features if needed
			if (tenseIsDoubleCompound(tense,tenseEntry))
			{
				// v2 is always third person singular and takes its tense from column 4. It is
				// added without checking for an existing v2.
				GenericFD newVerb = buildAuxiliaryVerb (actualVerb, tenseEntry.get(4), "singular", "third");

				if (trace)
				{
					System.out.println("Added second verb form to fd:");
					System.out.println(newVerb);
				}
				tenseProcessedFD.enrich("v2", newVerb);
			}


		} // if .. tense is compound


		// 7. Pass result of processing back to the top-level loop
		return tenseProcessedFD;
	} // end of processAction

}
