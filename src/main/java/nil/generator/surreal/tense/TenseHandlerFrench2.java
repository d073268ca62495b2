package nil.generator.surreal.tense;

import java.util.Arrays;
import java.util.List;

/**
 * French rules: compound tenses take "avoir", or "être" for the verbs of motion listed here, and
 * the main verb goes in participePasse. Tense entries come from resources/tense/French/tenses.txt.
 */
public class TenseHandlerFrench2 extends GenericTenseHandler2
{
    private static final List<String> VERBS_WITH_ETRE = Arrays.asList("aller", "arriver", "descendre",
            "entrer", "monter", "partir", "rester", "retourner", "tomber", "venir");

    public TenseHandlerFrench2 ()
    {
        listOfTensePatterns = loadTensePatterns("resources/tense/French/tenses.txt");
    }

    protected boolean isInfinitive (String tenseName)
    {
        return tenseName.equalsIgnoreCase("infinitif");
    }

    protected String defaultValueForTenseInCompounds (String tense)
    {
        return "participePasse";
    }

    protected String whichAuxiliaryVerbToUse (String verb, String tense)
    {
        return VERBS_WITH_ETRE.contains(verb) ? "être" : "avoir";
    }

    /**
     * After "être" the participle agrees in number with the subject: les garçons sont arrivés.
     */
    protected String defaultValueForNumberInCompounds (String verb, String number)
    {
        return VERBS_WITH_ETRE.contains(verb) ? number : "singular";
    }

}
