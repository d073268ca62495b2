package nil.generator.surreal.voice;

/**
 * Passive voice for English: "be" with the past participle, and the agent after "by".
 */
public class EnglishVoiceHandler extends GenericVoiceHandler
{

  public EnglishVoiceHandler ()
  {
    preposition4passiveAgent = "by";
    tense4pastParticiple = "pastParticiple";
    verb4passive = "be";
  }

}
