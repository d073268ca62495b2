/*
 * Loads config/surreal.properties from the classpath once, when the class is first used, and
 * exposes it through static getters. The static initializer reads the file into one shared
 * instance and then turns each debug or output key into a boolean flag. A missing file or a read
 * error prints a message and stops the JVM with status 1. The flags stay as loaded, except
 * formatAsFullSentence, which callers can switch at runtime. The resources folder address is read
 * from the loaded properties on each call.
 */
package nil.generator.surreal.properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import nil.generator.surreal.TraceHandler;

public class SurRealProperties extends Properties
{
    /**
     * Flags filled in by setDebugConfiguration during class initialization and read through the
     * static getters below.
     */
    static boolean showGrammar;
    static boolean showPipelineProgress;
    static boolean showInputToRealize;
    static boolean showResultOfUnification;
    static boolean showResultOfVoiceHandling;
    static boolean showResultOfTenseHandling;
    static boolean showResultOfFlexion;
    static boolean showUnificationTrace;
    static boolean showStatistics;
    static boolean formatAsFullSentence;

    private static final long serialVersionUID = 1L;
    
    // FILE CONSTANTS
    private static final String PROPERTIES_FILE = "config/surreal.properties";
    
    private static SurRealProperties props;
    static
    {
        try
        {
            props = new SurRealProperties();
            // The leading slash makes the path absolute from the classpath root rather than
            // relative to this class's package.
            InputStream is = props.getClass().getResourceAsStream("/"+PROPERTIES_FILE);
            if (is == null)
                throw new IOException(PROPERTIES_FILE + " not found on the classpath");
            props.load(is);
            is.close();
            // Runs only after load, because every flag is derived from the loaded keys.
            setDebugConfiguration();
        }
        catch (IOException ioe)
        {
            System.err.println("Cannot load SurReal properties: "+ioe.getMessage());
            // The JVM is stopped here rather than continuing with unset flags.
            System.exit(1);
        }
    }

    /**
     * Each flag is false only when its key's value is exactly 0, and any other value, such as 1 or
     * true, switches it on. Every key read here is expected to be present in the file.
     */
    private static void setDebugConfiguration ()
    {
        if (props.getProperty("SHOW_GRAMMAR_IN_USE").equalsIgnoreCase("0"))
            showGrammar = false;
        else
            showGrammar = true;

        if (props.getProperty("SHOW_INPUT_TO_REALIZE").equalsIgnoreCase("0"))
            showInputToRealize = false;
        else
            showInputToRealize = true;
        
        if (props.getProperty("SHOW_RESULT_OF_UNIFICATION").equalsIgnoreCase("0"))
            showResultOfUnification = false;
        else
            showResultOfUnification = true;

        if (props.getProperty("SHOW_RESULT_OF_VOICE_HANDLING").equalsIgnoreCase("0"))
            showResultOfVoiceHandling = false;
        else
            showResultOfVoiceHandling = true;

        if (props.getProperty("SHOW_RESULT_OF_TENSE_HANDLING").equalsIgnoreCase("0"))
            showResultOfTenseHandling = false;
        else
            showResultOfTenseHandling = true;

        if (props.getProperty("SHOW_RESULT_OF_FLEXION").equalsIgnoreCase("0"))
            showResultOfFlexion = false;
        else
            showResultOfFlexion = true;

        if (props.getProperty("SHOW_UNIFICATION_TRACE").equalsIgnoreCase("0"))
            showUnificationTrace = false;
        else
        {
            // TraceHandler is initialised only on this branch, so a value of 0 leaves it
            // untouched.
            showUnificationTrace = true;
            // we have to switch on the TraceHandler when the
            // trace is requested
            TraceHandler.initialiseTrace();
        }

        if (props.getProperty("SHOW_STATISTICS").equalsIgnoreCase("0"))
            showStatistics = false;
        else
            showStatistics = true;

        if (props.getProperty("FORMAT_AS_FULL_SENTENCE").equalsIgnoreCase("0"))
            formatAsFullSentence = false;
        else
            formatAsFullSentence = true;
    }
    
    public static String getResourcesFolderAddress ()
    {
    	return props.getProperty("RESOURCES_FOLDER_ADDRESS");
    }
    
    public static boolean showGrammar ()
    {
        return showGrammar;
    }

	public static boolean showInputToRealize ()
	{
        return showInputToRealize;
	}

	public static boolean showResultOfUnification ()
	{
        return showResultOfUnification;
	}

	public static boolean showResultOfVoiceHandling ()
	{
        return showResultOfVoiceHandling;
	}

	public static boolean showResultOfTenseHandling ()
	{
        return showResultOfTenseHandling;
	}

	public static boolean showResultOfFlexion ()
	{
        return showResultOfFlexion;
	}

	public static boolean showUnificationTrace ()
	{
        return showUnificationTrace;
	}

	public static boolean showStatistics ()
	{
        return showStatistics;
	}

	public static boolean formatAsFullSentence ()
	{
        return formatAsFullSentence;
	}

    /**
     * Overrides the value read from FORMAT_AS_FULL_SENTENCE for every later caller, since the flag
     * is static.
     */
    public static void switchOnFormatAsFullSentence ()
    {
        formatAsFullSentence = true;
    }

    public static void switchOffFormatAsFullSentence ()
    {
        formatAsFullSentence = false;
    }
}
