/*
 * Turns a clause description whose voice feature is passive into its passive form by editing the
 * given description itself. revise is the entry point: it passes only clause lists marked passive
 * to convert2passiveVoice. convert2passiveVoice reorders the pattern, wraps the agent in a
 * prepositional phrase, adds a past participle that agrees with the affected, and makes the
 * passive verb the action. The builder methods create new table descriptions that each start with
 * a single cat pair. The preposition, participle tense and passive verb come from three protected
 * fields.
 */
package nil.generator.surreal.voice;

import nil.generator.surreal.FD;
import nil.generator.surreal.FDReviser;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.FDManipulator;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

public class GenericVoiceHandler
implements FDReviser
{

  /**
   * Preposition placed before the former agent in makePassiveSubject; it is protected, so a
   * subclass can set another word.
   */
  protected String preposition4passiveAgent = "por";

  /**
   * Tense value given to the participle built in buildPastParticiple.
   */
  protected String tense4pastParticiple = "participio";

  // Which verb is used for the passive
  protected String verb4passive = "ser";

  public GenericVoiceHandler ()
  {

  }

  /**
   * Returns the same object it was given, changed through replaceValue and enrich; other
   * descriptions pass through untouched.
   */
  @Override
  public FD revise (FD data)
  {

    // only give passive voice to clauses

    if (data.isList() && FDManipulator.getCat(data).equalsIgnoreCase("clause"))
    {
      String voice = FDManipulator.getFeature("voice",(GenericFD)data);

      if (voice.equalsIgnoreCase("passive"))
      {
        convert2passiveVoice(data);
      }

    }

    return data;

  }

  public void convert2passiveVoice (FD data)
  {
    // Rewrites the clause pattern so the affected comes first, turns the
    // agent into a prepositional phrase and adds a past participle of the
    // action verb, which is then replaced by the passive verb.

    String mood = FDManipulator.getFeature("mood",(GenericFD)data);
    String process = FDManipulator.getFeature("process",(GenericFD)data);
    String polarity = FDManipulator.getFeature("polarity",(GenericFD)data);
    String currentPattern = FDManipulator.getPattern((GenericFD)data);

    // String.replace acts only when this exact five-role sequence appears; any other pattern is
    // written back unchanged.
    String newPattern = currentPattern.replace("agent action affected attribute indirect-object", "affected action past-participle attribute indirect-object agent");

    data.replaceValue("pattern",FDFactory.getStringFD(newPattern));

    if (mood.equalsIgnoreCase("infinitive"))
    {
      // For infinitives the pattern is rebuilt from the original, so the reordering above is
      // dropped and past-participle follows each action token, e.g. "agent action affected"
      // becomes "agent action past-participle affected".
      newPattern = currentPattern.replace("action","action past-participle");

      data.replaceValue("pattern",FDFactory.getStringFD(newPattern));
    }

    if (data.haveAttribute("agent"))
    {
      FD agent = data.findValue("agent");

      if (agent != null)
      {
        // If findValue returns null, the agent and the pattern are left as they are.
        data.replaceValue("agent", makePassiveSubject(agent));

        // Where the agent still leads (infinitives), it moves to after the participle.
        newPattern = newPattern.replace("agent action past-participle","action past-participle agent");

        data.replaceValue("pattern",FDFactory.getStringFD(newPattern));
      }
    }

    // Look for the agreement feature (number) in the new subject (affected), build participle
    String number4affected = "singular";

    // A missing affected number or gender falls back to singular or masculine, so the participle
    // always gets both agreement features.
    if (((GenericFD)data).haveValue("affected number"))
    {
      number4affected = FDManipulator.getFeature("affected number",(GenericFD)data);
    }

    String gender4affected = "masculine";

    if (((GenericFD)data).haveValue("affected gender"))
    {
      gender4affected = FDManipulator.getFeature("affected gender",(GenericFD)data);
    }

    // change to nominative for affected (now it is the subject)

    if (((GenericFD)data).haveValue("affected head case"))
    {
      data.replaceValue("affected head case",FDFactory.getStringFD("nominative"));
    }

    // The participle takes its lexeme from action lex, which is read before the passive verb is
    // written into action v lex below.
    String lex4verb = FDManipulator.getFeature("action lex",(GenericFD)data);
    data.enrich("past-participle",buildPastParticiple(lex4verb,number4affected,gender4affected));

    // For a negative lexical clause, the auxiliary's tense and person move onto the main verb,
    // which then takes the pattern v neg and no auxiliary.
    if (process.equalsIgnoreCase("lexical") && polarity.equalsIgnoreCase("negative"))
    {
      // an auxiliary verb is needed to negate main verb, so remove aux ...

      String person = FDManipulator.getFeature("action aux person",(GenericFD)data);
      String tense = FDManipulator.getFeature("action aux tense",(GenericFD)data);

      data.replaceValue("action v tense", FDFactory.getStringFD(tense));
      data.replaceValue("action v person", FDFactory.getStringFD(person));
      data.replaceValue("action pattern", FDFactory.getStringFD("v neg"));
      data.replaceValue("action cset", FDFactory.getStringFD("v neg"));
      data.replaceValue("action aux", FDFactory.getStringFD("none"));

    }

    // Now override action lex with the passive verb lex
    data.replaceValue("action v lex",FDFactory.getStringFD(verb4passive));
    // The passive verb agrees in number with the affected, which is now the subject.
    data.replaceValue("action v number",FDFactory.getStringFD(number4affected));

  }

  public GenericFD makePassiveSubject (FD agent)
  {
    TableFD prepositionalPhraseFD = buildHuskForCatFD("pp");

    GenericFD preposition = (GenericFD)buildLexicalItemFD("prep",preposition4passiveAgent);

    // When the agent is marked ommitted yes, the preposition is marked the same way, so both share
    // that marking.
    if (agent.haveAttribute("ommitted") && FDManipulator.getFeature("ommitted",(GenericFD)agent).equalsIgnoreCase("yes"))
    {
      preposition.enrich("ommitted", FDFactory.getStringFD("yes"));
    }

    prepositionalPhraseFD.add(FDFactory.getPairFD("prep", preposition));
    prepositionalPhraseFD.add(FDFactory.getPairFD("head", (GenericFD)agent));
    prepositionalPhraseFD.add(FDFactory.getPairFD("pattern", FDFactory.getStringFD("prep head")));

    return prepositionalPhraseFD;
  }

  public GenericFD buildPastParticiple (String verb,String number, String gender)
  {
    TableFD pastParticipleFD = buildHuskForCatFD("verb");

    pastParticipleFD.enrich("lex", FDFactory.getStringFD(verb));
    pastParticipleFD.enrich("tense", FDFactory.getStringFD(tense4pastParticiple));
    pastParticipleFD.enrich("gender", FDFactory.getStringFD(gender));
    pastParticipleFD.enrich("number", FDFactory.getStringFD(number));
    // Person is fixed at first, whatever the affected is.
    pastParticipleFD.enrich("person", FDFactory.getStringFD("first"));

    return pastParticipleFD;
  }

  /**
   * Each description built here starts as a table holding only its cat pair, and the callers add
   * the other pairs.
   */
  protected TableFD buildHuskForCatFD (String cat)
  {
    TableFD huskFD = FDFactory.getListFD();

    EntryFD catFD = FDFactory.getPairFD("cat", cat);

    huskFD.add(catFD);

    return huskFD;
  }

  protected FD buildLexicalItemFD (String cat, String lex)
  {
    TableFD lexicalItemFD = buildHuskForCatFD(cat);

    lexicalItemFD.add(FDFactory.getPairFD("lex",lex));

    return lexicalItemFD;
  }

}
