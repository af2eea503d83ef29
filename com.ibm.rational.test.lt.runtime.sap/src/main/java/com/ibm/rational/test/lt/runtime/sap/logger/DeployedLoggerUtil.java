/*
 * Picks a log level from the character at index 8 of a message id and forwards the message to the
 * shared execution log only if that level would be recorded. It also resolves the text for a key,
 * falling back to the key wrapped in exclamation marks when the resource is missing.
 */
package com.ibm.rational.test.lt.runtime.sap.logger;

import com.ibm.rational.test.lt.core.logging.ILTExecutionSubComponent;
import com.ibm.rational.test.lt.core.logging.IPDExecutionLog;
import com.ibm.rational.test.lt.core.logging.PDExecutionLog;

import java.util.MissingResourceException;

public class DeployedLoggerUtil {

	/**
	 * Same object the log overloads reach through PDExecutionLog.INSTANCE; only getResourceString
	 * reads it.
	 */
	private static IPDExecutionLog pdLog = PDExecutionLog.INSTANCE;

	//maps the priority char of a message id (index 8) to a log level
	static int getLevel(String x)
	{
		// Example: a nine-character id ending in 'W' yields 49, while an unlisted character such
		// as 'X' keeps 69.
		int r=69;//default to error

		if(x != null && 9 <= x.length()){//too short ids stay at error
			switch(x.charAt(8))
			{//priority char
			case 'F': r=  69;//fatal
			break;
			case 'E': r=  69;//error
			break;
			case 'W': r=  49;//warning
			break;
			case 'I': r=  15;//info
			break;
			case 'C': r=  17;//config
			break;
			default:
			break;
			}
		}
		return r;
	}

	public static void log(ILTExecutionSubComponent plugin, String x)
	{
		int level = getLevel(x);
		// Each overload checks wouldLog first, so a filtered-out level skips the log call
		// entirely.
		if(PDExecutionLog.INSTANCE.wouldLog(plugin, level))
			PDExecutionLog.INSTANCE.log(plugin,x,level);
	}
	public static void log(ILTExecutionSubComponent plugin, String x, String arg)
	{
		int level = getLevel(x);
		if(PDExecutionLog.INSTANCE.wouldLog(plugin, level))
			PDExecutionLog.INSTANCE.log(plugin,x,level,new String[]{arg});
	}
	public static void log(ILTExecutionSubComponent plugin, String x, String[] args)
	{
		int level = getLevel(x);
		if(PDExecutionLog.INSTANCE.wouldLog(plugin, level))
			PDExecutionLog.INSTANCE.log(plugin,x,level,args);
	}
	public static void log(ILTExecutionSubComponent plugin, String x, Throwable throwable)
	{
		int level = getLevel(x);
		if(PDExecutionLog.INSTANCE.wouldLog(plugin, level))
			PDExecutionLog.INSTANCE.log(plugin,x,level,throwable);
	}
	public static void log(ILTExecutionSubComponent plugin, String x, String arg, Throwable throwable)
	{
		int level = getLevel(x);
		if(PDExecutionLog.INSTANCE.wouldLog(plugin, level))
			PDExecutionLog.INSTANCE.log(plugin,x,level,new String[]{arg},throwable);
	}
	public static void log(ILTExecutionSubComponent plugin, String x, String[] args, Throwable throwable)
	{
		int level = getLevel(x);
		if(PDExecutionLog.INSTANCE.wouldLog(plugin, level))
			PDExecutionLog.INSTANCE.log(plugin,x,level,args,throwable);
	}


	public static String getResourceString(ILTExecutionSubComponent plugin, String key)
	{
		// Passes an empty array, not null, so the message is prepared with no substitutions.
		return getResourceString(plugin,key,new String[]{});
	}

	public static String getResourceString(ILTExecutionSubComponent plugin, String key, String[] tokens)
	{
		String strRC;
		try{
			// Prepared at level 49 whatever the key's priority character is.
			strRC= pdLog.prepareMessage(plugin, key,49, tokens);//warning level
		}
		catch(MissingResourceException mre)
		{//key not found
			// Example: key abc returns !abc!, so a missing key stays visible in the text instead
			// of throwing.
			strRC='!'+key+'!';
		}
		return strRC;
	}

}
