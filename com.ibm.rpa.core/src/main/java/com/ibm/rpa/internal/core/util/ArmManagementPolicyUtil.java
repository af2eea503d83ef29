/*
 * Turns launch-configuration options into an ARM management policy. convertToMap flattens the
 * options of every configuration into one map, as LaunchHandler.getManagementPolicy does, and
 * convertToPolicy reads the KEY_PROFILING_ATTR_* entries from it. That method turns wildcard text
 * into regular expressions with convertToRegularExpression, starts from generateDefaultArmSettings
 * and overrides the flags and sample rates, then wraps a transaction pattern and the settings in a
 * policy whose ids come from generateID. convertToHashtable and convertToString read and write
 * comma-separated key=value text.
 */
package com.ibm.rpa.internal.core.util;

import com.ibm.rpa.internal.core.RPACorePlugin;
import com.ibm.rpa.internal.core.RpaTracer;
import com.ibm.tivoli.transperf.arm.plugin.ArmManagementPolicy;
import com.ibm.tivoli.transperf.arm.plugin.ArmSettings;
import com.ibm.tivoli.transperf.arm.plugin.ArmTransactionPattern;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCOption;

/**
 * Handles the management policy persistence format, and translation 
 * conversions that may be required.

 */
public class ArmManagementPolicyUtil {
	
	/**
	 * Looked up by name in the static block and passed to RpaTracer in convertToPolicy; a
	 * ClassNotFoundException is rethrown as NoClassDefFoundError, so class initialisation fails.
	 */
	static Class armPolicyUtilClass;
	static { 
		try {
			armPolicyUtilClass = Class.forName("com.ibm.rpa.internal.core.util.ArmManagementPolicyUtil");
		} catch ( ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	/**
	 * Parses a comma separated list of key=value pairs.
	 * Returns null if the list is empty.
	 * */
	public static Hashtable convertToHashtable(String attr) {
		// Null, "" and "," all yield null; ",,," also yields null because StringTokenizer skips
		// empty tokens, so hasMoreTokens is false.
		Hashtable map = null;
		if ( attr != null && attr.length()>0 && !attr.equals(",") ) { 
			StringTokenizer tok = new StringTokenizer( attr,  ",");			
			if ( tok.hasMoreTokens()) {
				map = new Hashtable();
				while ( tok.hasMoreTokens() ) {
					String token = tok.nextToken();
					// "a=1,b=2" gives {a=1, b=2}; for "a=b=c" only "b" is kept as the value, and a
					// token with no '=' makes the second nextToken throw NoSuchElementException to
					// the caller.
					StringTokenizer tok2 = new StringTokenizer(token, "=");
					String key   = tok2.nextToken();
					String value = tok2.nextToken();
					map.put(key, value);
				}
			}			
		}
		return map;
	}
	
	/**
	 * Collects the options of all the configurations as key/value pairs.
	 * */
	public static Map convertToMap(TRCConfiguration[] conf) {
		Map map = new HashMap();
		// A key present in several configurations keeps the value from the last configuration that
		// holds it.
		for (int i=0;i < conf.length; i++){

			for (Iterator iter = conf[i].getOptions().iterator();
				iter.hasNext();
				) {
				TRCOption option = (TRCOption) iter.next();
				map.put(option.getKey(), option.getValue());
			}	
		}
		return map;
	}
	/**
	 * Every pair is followed by a comma, so {a=1} becomes "a=1,", which convertToHashtable reads
	 * back; an empty map gives "", and a null value throws NullPointerException.
	 */
	public static String convertToString( Map map ) {
		StringBuffer buf = new StringBuffer();
		for (Iterator i = map.keySet().iterator();i.hasNext();) {
			Object key = i.next();
			buf.append(key.toString());
			buf.append('=');
			buf.append(map.get(key).toString());
			buf.append(',');
		}
		return buf.toString();
	}
	/**
	 * Creates an ArmManagementPolicy from the launch configuration
	 * attributes in the map. Returns null if there are no hosts or
	 * the attributes are not valid.
	 */
	public static com.ibm.tivoli.transperf.arm.plugin.ArmManagementPolicy convertToPolicy(Map map) {
		
		RpaTracer tracer = RpaTracer.getTracer(armPolicyUtilClass);
		if ( tracer.isDebugEnabled() ) {
			tracer.debug("Looking for a Policy to send in launch config attrs: "+map.toString());
		}
		ArmManagementPolicy ampol= null;
		try {

			String PATTERN_HOSTS =  convertToRegularExpression( (String) map.get("KEY_PROFILING_ATTR_HOSTS"));
			// Only a missing hosts entry ends here; an empty hosts string becomes ".*" and still
			// gives a policy.
			if ( PATTERN_HOSTS == null ) {
				tracer.debug("No RPA ARM hosts so not a valid Policy in these launch config attrs - return null" );
				return null;
			}				
			int FLAGS = 0;
			try {
				// A missing entry also lands in the catch, because Integer.parseInt(null) throws
				// NumberFormatException, and the flags then fall back to 0xffff.
				FLAGS =  Integer.parseInt((String) map.get("KEY_PROFILING_ATTR_FLAGS")); 
			} catch ( NumberFormatException e1 ) {
				tracer.info("Bad Java flags - will set default all on. ", e1);
				FLAGS = 0xffff;
			}	
			// All three sample values must parse even when the chosen option ignores them;
			// otherwise the outer catch returns null.
			final int SAMPLE_OPTION  =  Integer.parseInt((String) map.get("KEY_PROFILING_ATTR_SAMPLE_OPTION"));
			final int SAMPLE_PERCENT =  Integer.parseInt((String) map.get("KEY_PROFILING_ATTR_SAMPLE_PERCENT"));
			final int SAMPLE_PER_MINUTE =  Integer.parseInt((String) map.get("KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE"));	
			String PATTERN_APPLICATION = convertToRegularExpression( (String) map.get("KEY_PROFILING_ATTR_APPLICATION"));			
			String PATTERN_TRANSACTIONS =  convertToRegularExpression( (String) map.get("KEY_PROFILING_ATTR_TRANSACTIONS"));

			Hashtable PROPERTIES_APPLICATION = ArmManagementPolicyUtil.convertToHashtable(
					(String) map.get("KEY_PROFILING_ATTR_APPLICATION_PROPERTIES"));

			ArmSettings settings = generateDefaultArmSettings();
			settings.setJavaFlags(FLAGS);			
			// Option 0 and any unknown value sample 100 percent; 1 uses the percent rate; 2 keeps
			// 100 percent and adds the per-minute rate.
			switch ( SAMPLE_OPTION ) {
				case 0:	   				
				default:
					settings.setPercentSampleRate(100);
					settings.setPerMinuteSampleRate(0);
					break;
				case 1:
					settings.setPercentSampleRate(SAMPLE_PERCENT);
					settings.setPerMinuteSampleRate(0);
					break;
				case 2:
					settings.setPercentSampleRate(100);
					settings.setPerMinuteSampleRate(SAMPLE_PER_MINUTE);
					break;
			}
			ArmTransactionPattern pattern = null;

			String appGrpPattern = null; 
			// The literal has no special characters, so comparing it with the converted pattern
			// matches the raw attribute unchanged.
			if ("Rational Performance Analyst".equals(PATTERN_APPLICATION)) {
				appGrpPattern = "Performance Test";
			}


			pattern = new ArmTransactionPattern(ArmManagementPolicyUtil.generateID(),			
										PATTERN_HOSTS,	
										".*",				
										PATTERN_APPLICATION,							
										PATTERN_TRANSACTIONS,						 
										appGrpPattern,	
										null,				
										PROPERTIES_APPLICATION,				
										null);
			 // The pattern and the policy each get a new id; within the same millisecond both ids
			 // are equal.
			 ampol = new ArmManagementPolicy(								
										ArmManagementPolicyUtil.generateID(),			
										pattern, settings);
 
		} catch ( Exception e) {
			// Any failure, including a bad number or a missing entry, is reported only at debug
			// level, and the caller gets null.
			tracer.debug("Failed to extract a valid Policy from the launch config attrs", e);
			return null;
		}				
		tracer.debug("Converted: "+ampol);			
		return ampol;
	}
	/**
	 * This is not a full fledged regular expression handler, but does cater for most
	 * wildcards that a user would expect to be present.
	 * Tab separated entries become alternatives.
	 */
	public static String convertToRegularExpression(final String attr){
		// Null stays null and "" matches everything; other text escapes regex metacharacters and
		// then maps '*' to ".*". Dot is escaped before star, so the dot added by ".*" stays a
		// wildcard: "a*.b" becomes "a*\.b", then "a.*\.b". '$' becomes the class "[$]".
		if ( attr != null ) {
			if ( attr.length() == 0 ) {
				return ".*";
			} else {
		                String str  = attr;
				str= replaceAll(str,"+", "\\+");
				str= replaceAll(str,"?", "\\?");
				str= replaceAll(str,"{", "\\{");
				str= replaceAll(str,"}", "\\}");
				str= replaceAll(str,"(", "\\(");
				str= replaceAll(str,")", "\\)");
				str= replaceAll(str,"&", "\\&");
				str= replaceAll(str,"^", "\\^");
				str= replaceAll(str,"[", "\\[");
				str= replaceAll(str,"]", "\\]");
				str= replaceAll(str,"|", "\\|");
				str= replaceAll(str,".", "\\.");
				str= replaceAll(str,"$", "[$]");
				str= replaceAll(str,"*", ".*");

				// Tab-separated entries become grouped alternatives: "x\ty" gives "(x)|(y)"; empty
				// entries between tabs are skipped.
				StringTokenizer tok = new StringTokenizer(str, "\t");
				if ( tok.countTokens()>1) {
					StringBuffer buf = new StringBuffer();
					buf.append('(');        
					buf.append(tok.nextToken());
					buf.append(')');
					while (tok.hasMoreTokens() ) {
						buf.append("|("); 
						buf.append(tok.nextToken());
						buf.append(')');
					}
					return buf.toString();
				} else { return str; }        		

			}
		}
		return null;
	}
	
	
	public static int generateID() {
		String timeValue = Long.toString(Calendar.getInstance().getTimeInMillis());    	
		// Keeps the last five decimal digits of the time in milliseconds; values above 65535 wrap
		// under the 0xffff mask, e.g. 70000 gives 0x1170, so the id is 0x55551170.
		timeValue = timeValue.substring(timeValue.length()-5, timeValue.length());
		long id = 0x5555;		/* top short 16 bits */
		id = id << 16;
		id = id | ( Long.parseLong(timeValue) & 0xffff ); /* bottom short 16 bits */
		return (int)id;
	}

	/**
	 * Creates ArmSettings with default values for all settings.
	 */
	private static ArmSettings generateDefaultArmSettings() {
		ArmSettings settings = new ArmSettings();

		settings.setCollectInstanceData(true);						
		settings.setCollectOnFailureCount((short)10);
		// (byte)-1 sets all eight bits.
		settings.setDaysOfWeekToMeasure((byte)-1);							
		settings.setEndDateTime(Integer.MAX_VALUE);						
		settings.setEndHourOfDay(0);							
		settings.setEndMinOfDay(0);							
		settings.setJavaFlags(0xffff);							
		settings.setMeasureByPattern(false);						
		settings.setPercentSampleRate(100);						
		settings.setPerMinuteSampleRate(0);						
		settings.setStartDateTime(0);							
		settings.setStartHourOfDay(0);							
		settings.setStartMinOfDay(0);							
		settings.setUploadInterval((byte)0);							
		settings.setUploadStartTime(0);	
		return settings;
	}
	 private static String replaceAll(String source, String target, String replacement){
		    int currentIndex = 0;
		    try {
			    int index;
			    // The search resumes after the inserted replacement, so a replacement that
			    // contains the target, such as "*" to ".*" or "." to "\.", is not scanned again
			    // and cannot loop forever.
			    while((index = source.indexOf(target, currentIndex)) >= 0){
			      source = source.substring(0, index)+
			                           replacement+
			                           source.substring(index+
			                        		                     target.length());
			      currentIndex = index+
			                            replacement.length();            
			    }
		    } catch (Exception e ) { RPACorePlugin.log(e); }
		    return source;
	 }
}
