package com.ibm.rpa.runtime.util;

import com.ibm.icu.util.StringTokenizer;
import com.ibm.rpa.logging.RPALogger;
import com.ibm.rpa.runtime.IARMConstants;
import com.ibm.rpa.runtime.RPARuntimeMessages;
import com.ibm.tivoli.transperf.arm.plugin.ArmManagementPolicy;
import com.ibm.tivoli.transperf.arm.plugin.ArmSettings;
import com.ibm.tivoli.transperf.arm.plugin.ArmTransactionPattern;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCOption;

/**
 * Util methods for generating a valid ArmManagementPolicy from some sub-policy map.
 * 
 * When transactions need to be captured first an ArmManagementPolicy MUST exist
 * on the system to determine if a pattern (one or more policies) match a given 
 * transaction. So either in the Analysis time or runtime time the application 
 * attributes on a TRC policy need to be converted to an ArmManagementPolicy
 * to allow for the local runtime to make the filtering decisions for the 
 * policies.
 */
public class ArmManagementPolicyUtil
{
    /**
     * Public logger shared by this package, where convertToPolicy reports its parse failures.
     */
    public static final RPALogger _logger = RPALogger
    	.getLogger("com.ibm.rpa.runtime.util"); //$NON-NLS-1$

    /**
     * Convert a comma delimeted string of key/value pairs into a Hashtable
     * map of the key/value pairs.
     *   
     * Note if a null or empty string (or a single comma) is passed into this utility
     * a null Hashtable is returned; a pair without a value causes an exception.
     * 
     * input string should look like "key1=value1,key2=value2"
     * 
     * @param input - a comma delimited string of key/value pairs separated by the '=' sign.
     *
     * @return - a Hashtable representing the key/value pairs
     */
    @SuppressWarnings("unchecked")
	public static Hashtable convertToHashtable(String input)
    {
        Hashtable map = null;
        if (input == null || input.length() < 1 || input.equals(",")) //$NON-NLS-1$
        {
        	return map;
        }
        // Empty tokens are skipped, so ",,a=b," yields just {a=b} and a string made only of commas
        // yields null.
        StringTokenizer tok = new StringTokenizer(input, ","); //$NON-NLS-1$
        if (tok.hasMoreTokens())
        {
            map = new Hashtable();
            String token = null;
            StringTokenizer tok2 = null;
            String key = null;
            String value = null;
            
            while (tok.hasMoreTokens())
            {
                token = tok.nextToken();
                // The pair is split on every '=': "k=v" gives k -> v, "k=v=w" keeps only v, and a
                // lone "k" throws NoSuchElementException out of this method.
                tok2 = new StringTokenizer(token, "="); //$NON-NLS-1$
                key = tok2.nextToken();
                value = tok2.nextToken();
                // A repeated key keeps the value of its last occurrence.
                map.put(key, value);
            }
            return map;
        }
        return map;
    }

    /**
     * Convert a TRC configuration[] into a map 
     * 
     * @param conf - trc configuration array
     * 
     * @return - map that represents the trc configuration
     */
    public static Map convertToMap(TRCConfiguration[] conf)
    {
        Map map = new HashMap();
        Iterator iter = null;
        TRCOption option = null;
        // Options from later configurations overwrite earlier ones that have the same key. A null
        // array throws.
        for (int i=0; i<conf.length; i++)
        {
            iter = conf[i].getOptions().iterator();
            while (iter.hasNext())
            {
                option = (TRCOption) iter.next();
                map.put(option.getKey(), option.getValue());
            }
        }
        return map;
    }
    
    /**
     * Utility to convert a MAP to a string of key=value,
     * Note no test is done to look for comma delimited entries within the keys and values
     * 
     * @param map - a map "k,v"
     * 
     * @return - the string version of the map k=v,k=v
     */
    public static String convertToString(Map map)
    {
        // Example: {a=1, b=2} gives "a=1,b=2," with a trailing comma, in the map's key iteration
        // order. convertToHashtable skips the empty last token, so the result parses back as long
        // as no key or value contains ',' or '='.
        StringBuffer buf = new StringBuffer();
        Iterator i = map.keySet().iterator();
        Object key = null;
        while(i.hasNext())
        {
            key = i.next();
            buf.append(key.toString());
            buf.append('=');
            buf.append(map.get(key).toString());
            buf.append(',');
        }
        
        return buf.toString();
    }
    
    /**
     * convert a map into a ArmManagementPolicy.
     * 
     * input map should have the following entries 
     * <br>KEY_PROFILING_ATTR_HOSTS
     * <br>KEY_PROFILING_ATTR_FLAGS
     * <br>KEY_PROFILING_ATTR_SAMPLE_OPTION
     * <br>KEY_PROFILING_ATTR_SAMPLE_PERCENT
     * <br>KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE
     * <br>KEY_PROFILING_ATTR_APPLICATION
     * <br>KEY_PROFILING_ATTR_TRANSACTIONS
     * <br>KEY_PROFILING_ATTR_APPLICATION_PROPERTIES
     * 
     * @param map - a map of application tuning configuration elements
     * 
     * @return a valid ArmManagementPolicy with default ARM settings, or null if the
     *         map has no hosts or is invalid
     */
    public static ArmManagementPolicy convertToPolicy(Map map)
    {
        try
        {
            // A missing hosts entry makes this null, and the method then returns null without an
            // error report. An empty entry becomes ".*" and matches every host.
            final String PATTERN_HOSTS = 
            	convertToRegularExpression(
            		(String)(map.get("KEY_PROFILING_ATTR_HOSTS"))); //$NON-NLS-1$
            
            //if there are no hosts then this pattern cannot 
            //apply to so cannot have an arm policy where the
            //hosts must match
            if (PATTERN_HOSTS==null)
            {
            	_logger.logDebug((short)9, "convertToPolicy(): No RPA ARM hosts so not a valid Policy in these launch config attrs - return null");  //$NON-NLS-1$
            	return null;
            }
            int FLAGS;
            // Only the flags have a fallback. A missing or unparsable value logs IWAY0242E and
            // uses the default flags.
            try
            {
            	FLAGS = Integer.parseInt(
                          (String)map.get("KEY_PROFILING_ATTR_FLAGS")); //$NON-NLS-1$
            }
            catch(NumberFormatException e1)
            {
              _logger.logReport(
                  (short) 60,
                    "IWAY0242E", RPARuntimeMessages.getString("ARMManagementPolicyClass_ERROR_4"),  //$NON-NLS-1$ //$NON-NLS-2$
                    "LOG",e1); //$NON-NLS-1$
              FLAGS = IARMConstants.DEFAULT_PROFILING_ATTR_FLAGS;
            }
            // A missing or non-numeric sample entry throws NumberFormatException here, which the
            // outer catch turns into a null result. All three sample values are parsed whatever
            // SAMPLE_OPTION is.
            final int SAMPLE_OPTION = 
            	Integer.parseInt(
            		(String)map.get("KEY_PROFILING_ATTR_SAMPLE_OPTION")); //$NON-NLS-1$
            
            final int SAMPLE_PERCENT = 
            	Integer.parseInt(
            		(String)map.get("KEY_PROFILING_ATTR_SAMPLE_PERCENT")); //$NON-NLS-1$
            
            final int SAMPLE_PER_MINUTE = 
            	Integer.parseInt(
            		(String)map.get("KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE")); //$NON-NLS-1$
            
            final String PATTERN_APPLICATION = 
            	convertToRegularExpression(
            		(String)map.get("KEY_PROFILING_ATTR_APPLICATION")); //$NON-NLS-1$
            
            final String PATTERN_TRANSACTIONS =  
            	convertToRegularExpression(
            		(String)map.get("KEY_PROFILING_ATTR_TRANSACTIONS")); //$NON-NLS-1$
            
            final Hashtable PROPERTIES_APPLICATION =
            	convertToHashtable(
            		(String)map.get("KEY_PROFILING_ATTR_APPLICATION_PROPERTIES")); //$NON-NLS-1$
            
            // Start from the defaults, then override the flags and sampling. A SAMPLE_OPTION
            // outside 0 to 2 keeps the default 100 percent and 0 per minute.
            final ArmSettings settings = generateDefaultArmSettings();
            settings.setJavaFlags(FLAGS);
            switch(SAMPLE_OPTION)
            {
            case 0: //sample all
                settings.setPercentSampleRate(100);
                settings.setPerMinuteSampleRate(0);
                break;
            case 1:
                // No range check is made, so the value is passed on exactly as parsed.
                settings.setPercentSampleRate(SAMPLE_PERCENT);
                settings.setPerMinuteSampleRate(0);
                break;
            case 2:
                settings.setPercentSampleRate(100);
                settings.setPerMinuteSampleRate(SAMPLE_PER_MINUTE);
                break;
            default:;
            }
            
            ArmTransactionPattern pattern = null;
            String appGrpPattern = null;
            
            // The comparison is against the converted regular expression. This name has no
            // character that conversion changes, so it still matches the raw attribute. For any
            // other application the group pattern stays null.
            if ("Rational Performance Analyst".equals(PATTERN_APPLICATION)) { //$NON-NLS-1$
              appGrpPattern = "Performance Test";
            } 
            
            // The pattern and the policy each get their own generateID call.
            pattern = new ArmTransactionPattern(
            		ArmManagementPolicyUtil.generateID(), 
            		PATTERN_HOSTS, 
            		".*", //$NON-NLS-1$
            		PATTERN_APPLICATION,
            		PATTERN_TRANSACTIONS,
            		appGrpPattern,
                    null, 
                    PROPERTIES_APPLICATION,
                    null
            	);
            ArmManagementPolicy ampol = 
                new ArmManagementPolicy(generateID(),
                	pattern, settings);
            return ampol; 
        }
        catch(Exception e)
        {
           _logger.logReport(
              (short) 60,
                "IWAY0030E", RPARuntimeMessages.getString("ARMManagementPolicyClass_ERROR_1"),  //$NON-NLS-1$ //$NON-NLS-2$
                "LOG",e); //$NON-NLS-1$
        } 
        return null;
    }
    
    /**
     * Convert a wildcard pattern into a regular expression: regex meta characters
     * are escaped, '*' matches anything and tab separated patterns become alternatives.
     *
     * @param input - the wildcard pattern
     * 
     * @return - the regular expression, ".*" for an empty input or null for a null input
     */
    public static String convertToRegularExpression(String input)
    {
        if (input != null)
        {
            if (input.length() == 0)
            {
                return ".*"; //$NON-NLS-1$
            }
            
            // Every meta character is escaped before '*' becomes ".*". The '.' escape must also
            // come before that step, or the dot of each inserted ".*" would itself be escaped.
            input = replaceAll(input, "+", "\\+"); //$NON-NLS-1$ //$NON-NLS-2$
            input = replaceAll(input, "?", "\\?");             //$NON-NLS-1$ //$NON-NLS-2$
            input = replaceAll(input, "{", "\\{");             //$NON-NLS-1$ //$NON-NLS-2$
            input = replaceAll(input, "}", "\\}");             //$NON-NLS-1$ //$NON-NLS-2$
            input = replaceAll(input, "(", "\\(");             //$NON-NLS-1$ //$NON-NLS-2$
            input = replaceAll(input, ")", "\\)");             //$NON-NLS-1$ //$NON-NLS-2$
            input = replaceAll(input, "&", "\\&");             //$NON-NLS-1$ //$NON-NLS-2$
            input = replaceAll(input, "^", "\\^")	;		   //$NON-NLS-1$ //$NON-NLS-2$
            input = replaceAll(input, "[", "\\[");             //$NON-NLS-1$ //$NON-NLS-2$
            input = replaceAll(input, "]", "\\]");             //$NON-NLS-1$ //$NON-NLS-2$
            input = replaceAll(input, "|", "\\|");             //$NON-NLS-1$ //$NON-NLS-2$
            input = replaceAll(input, ".", "\\.");             //$NON-NLS-1$ //$NON-NLS-2$
            // '$' is wrapped in a character class instead of being given a backslash.
            input = replaceAll(input, "$", "[$]");             //$NON-NLS-1$ //$NON-NLS-2$
            // Example: "a+b*.c" becomes "a\+b.*\.c".
            input = replaceAll(input, "*", ".*");  //anything	   //$NON-NLS-1$ //$NON-NLS-2$
            
            // Tabs separate alternatives, so "a*\tb.c" becomes "(a.*)|(b\.c)". No ^ or $ anchors
            // are added here.
            StringTokenizer tok = new StringTokenizer(input, "\t"); //$NON-NLS-1$
            if (tok.countTokens() > 1)
            {
                StringBuffer buf = new StringBuffer();
                buf.append('(');
                buf.append(tok.nextToken());
                buf.append(')');
                while (tok.hasMoreTokens())
                {
                    buf.append("|(");  //$NON-NLS-1$
                    buf.append(tok.nextToken());
                    buf.append(')');
                }
                return buf.toString();
            }
            return input;            
        }
        else 
        { 
            return null; 
        } 
    }

    /**
     * Generate a id based on current time in milliseconds.
     *
     * @return The unique identifier of the object. Note generated from Calendar.getTimeInMillis
     */
    public static int generateID()
    {
        // Example: 1234567898765 ms keeps "98765", and 98765 & 0xffff = 33229, so the id is (21845
        // << 16) | 33229. Only the low 16 bits vary with time.
        String timeValue = Long.toString(Calendar.getInstance().getTimeInMillis());
        //grab last 5 characters
        timeValue = timeValue.substring(timeValue.length() - 5, timeValue.length());
        long id = 21845;
        id <<= 16;
        // Five digits reach 99999, which is above 0xffff, so the mask wraps the larger values.
        id |= Long.parseLong(timeValue) & 0xffff;
        return (int) (id);
    }
    
    /**
     * Base settings for every generated policy. convertToPolicy overwrites the Java flags and both
     * sample rates afterwards.
     */
    private static ArmSettings generateDefaultArmSettings()
    {
        ArmSettings settings = new ArmSettings();
        settings.setCollectInstanceData(true);
        settings.setCollectOnFailureCount((short) 10);
        settings.setDaysOfWeekToMeasure((byte) -1);
        settings.setEndDateTime(Integer.MAX_VALUE);
        settings.setEndHourOfDay(0);
        settings.setEndMinOfDay(0);
        settings.setJavaFlags(IARMConstants.DEFAULT_PROFILING_ATTR_FLAGS);
        settings.setMeasureByPattern(false);
        settings.setPercentSampleRate(100);
        settings.setPerMinuteSampleRate(0);
        settings.setStartDateTime(0);
        settings.setStartHourOfDay(0);
        settings.setStartMinOfDay(0);
        settings.setUploadInterval((byte) 0);
        settings.setUploadStartTime(0);
        return settings;
    } 
 
    private static String replaceAll(String source, String text, String replacement) 
    { 
        try 
        { 
            int index = 0; 
            int currentIndex = 0; 
            // The search resumes after the inserted replacement, so a replacement that contains
            // the searched text, as ".*" contains "*", is not matched again and the loop ends.
            while ((index = source.indexOf(text, currentIndex)) >= 0) 
            { 
                source = source.substring(0, index) + replacement + source.substring(index + text.length()); 
                currentIndex = index + replacement.length(); 
            } 
        } 
        catch (Exception e) { /*ignore*/ } 
        // If anything throws, the text as replaced so far is returned.
        return source; 
    } 
 
}
