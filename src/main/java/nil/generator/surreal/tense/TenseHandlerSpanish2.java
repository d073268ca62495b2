package nil.generator.surreal.tense;

/**
 * Spanish rules: every compound tense takes "haber", and the main verb goes in participio. Tense
 * entries come from resources/tense/Spanish/tenses.txt. The Portuguese realizer uses it too.
 */
public class TenseHandlerSpanish2 extends GenericTenseHandler2
{
    public TenseHandlerSpanish2 ()
    {
        listOfTensePatterns = loadTensePatterns("resources/tense/Spanish/tenses.txt");
    }

    protected boolean isInfinitive (String tenseName)
    {
        return tenseName.equalsIgnoreCase("infinitivo") || tenseName.equalsIgnoreCase("infinitivoPerfecto");
    }

    protected String defaultValueForTenseInCompounds (String tense)
    {
        return "participio";
    }

    protected String whichAuxiliaryVerbToUse (String verb, String tense)
    {
        return "haber";
    }

}
