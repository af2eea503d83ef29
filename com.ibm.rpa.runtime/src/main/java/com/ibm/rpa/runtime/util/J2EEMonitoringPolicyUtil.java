package com.ibm.rpa.runtime.util;

import com.ibm.tivoli.transperf.arm.plugin.ArmSettings;

public class J2EEMonitoringPolicyUtil
{
	// Java trace flags that get the same trace level applied
	public static byte[] JAVA_FLAGS = {
	14,
	12,
	10,
	8,
	6,
	4,
	2,
	0,
	20,
	22
	};
	
	public static int getNoneTraceLevel()
	{
		return getJavaTraceLevel(ArmSettings.JAVA_TRACE_LEVEL_NONE);
	}
	
	public static int getLowTraceLevel()
	{
		return getJavaTraceLevel(ArmSettings.JAVA_TRACE_LEVEL_MIN);
	}
	
	public static int getMediumTraceLevel()
	{
		return getJavaTraceLevel(ArmSettings.JAVA_TRACE_LEVEL_MED);
	}
	
	public static int getHighTraceLevel()
	{
		return getJavaTraceLevel(ArmSettings.JAVA_TRACE_LEVEL_MAX);
	}

	/**
	 * Return an integer that represents the flags for this settings.
	 * 
	 * @param traceLevel
	 *            - the trace level applied to every java flag
	 * 
	 * @return - integer that represents the bitwise operation on the flag
	 *         levels
	 */
	public static int getJavaTraceLevel(byte traceLevel)
	{
		// A fresh ArmSettings is made on every call. Flags absent from JAVA_FLAGS keep that
		// class's defaults, and nothing carries over between calls. JAVA_FLAGS is public and
		// mutable, so changing it alters every later result.
		final ArmSettings arm = new ArmSettings();
		for (int i=0; i<JAVA_FLAGS.length; i++)
			arm.setTraceLevel(JAVA_FLAGS[i], traceLevel);
		return arm.getJavaFlags();
	}

}
