/*
 * Shared string constants for the agent: a data processor name, the aggregate node name, agent
 * type names, a monitoring flag, profiling type identifiers and keys for profiling attributes.
 */
package com.ibm.rational.test.rapa.rtb.agent;

public interface IRAPAConstants {
		
	   // XML Data Processor name
	   public static final String RPT_DATA_PROCESSOR = "XMLStatisticalDataProcessor"; //$NON-NLS-1$  
		
	   // Name of aggregate tree node
	   public static final String RPT_AGGREGATE_NODE_NAME = "All_Hosts"; //$NON-NLS-1$  
	  
	   /**
	    * Agent type labels. AGENT_TYPE_STATISTICAL is "Statistics" while the TPTP variant below is
	    * "Statistical", so the two are not interchangeable.
	    */
	   public static final String AGENT_TYPE_PROFILER = "Profiler";  //$NON-NLS-1$  		
	   public static final String AGENT_TYPE_STATISTICAL = "Statistics";  //$NON-NLS-1$

	   public static final String TPTP_AGENT_TYPE_STATISTICAL = "Statistical";
	   
	   public static final String FLAG_START_MONITORING = "com.ibm.rpa.internal.core.start.monitoring";  //$NON-NLS-1$
	    
	    
	   /**
	    * One key string and two profiling type ids, all in dotted package-style form.
	    */
	   public static final String ID_PROFILING_TYPE_KEY = "org.eclipse.hyades.trace.ui.type";  //$NON-NLS-1$
	   public static final String ID_PROFILING_TYPE_ARM = "com.ibm.rpa.internal.launching.armProfilingType";  //$NON-NLS-1$
	   public static final String ID_PROFILING_TYPE_J2EE = "com.ibm.rpa.internal.launching.j2eeProfilingType";	  //$NON-NLS-1$
	   
	    
	   /**
	    * Each of these keys has a value identical to its constant name, so the name itself is the
	    * lookup string; changing a value changes the key.
	    */
	   public static final String KEY_PROFILING_ATTR_APPLICATION = "KEY_PROFILING_ATTR_APPLICATION"; //$NON-NLS-1$
	   public static final String KEY_PROFILING_ATTR_APPLICATION_PROPERTIES = "KEY_PROFILING_ATTR_APPLICATION_PROPERTIES"; //$NON-NLS-1$
	   public static final String KEY_PROFILING_ATTR_FLAGS = "KEY_PROFILING_ATTR_FLAGS"; //$NON-NLS-1$
	   public static final String KEY_PROFILING_ATTR_HOSTS = "KEY_PROFILING_ATTR_HOSTS"; //$NON-NLS-1$
	   public static final String KEY_PROFILING_ATTR_SAMPLE_OPTION = "KEY_PROFILING_ATTR_SAMPLE_OPTION"; //$NON-NLS-1$
	   public static final String KEY_PROFILING_ATTR_SAMPLE_PERCENT = "KEY_PROFILING_ATTR_SAMPLE_PERCENT"; //$NON-NLS-1$
	   public static final String KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE = "KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE"; //$NON-NLS-1$
	   public static final String KEY_PROFILING_ATTR_TRANSACTIONS = "KEY_PROFILING_ATTR_TRANSACTIONS"; //$NON-NLS-1$

}
