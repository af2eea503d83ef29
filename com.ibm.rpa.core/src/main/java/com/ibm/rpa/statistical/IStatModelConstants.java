/*
 * Defines shared string constants naming counters and element properties of the statistical model.
 * As interface fields they are implicitly public, static and final, and are compile-time constants
 * that any class can reference through the interface.
 */
package com.ibm.rpa.statistical;

/**
 * Counter names and element property names used by the statistical model.
 */
public interface IStatModelConstants {

    public static final  String 	COUNTER_NAME_PAGES 		= "Pages";
    public static final  String 	COUNTER_NAME_TRANSACTIONS		= "Transactions";
    public static final  String 	COUNTER_NAME_RESPONSE_TIME	    = "Response Time";
    public static final  String 	COUNTER_NAME_ELEMENT	        = "Element";
    public static final  String 	COUNTER_NAME_PROPERTIES	        = "Properties";
    public static final  String     COUNTER_NAME_COUNT_FOR_RUN		= "Scalar cumulative";
    /**
     * Holds the same text as SCALAR_INTERVAL. The two constants are therefore equal under equals,
     * and, being compile-time constants, they refer to the same interned String.
     */
    public static final String 	    COUNTER_NAME_COUNT_FOR_INTERVAL		= "Scalar interval";
    public static final  String     SCALAR_INTERVAL                     = "Scalar interval";
    public static final  String     COUNTER_NAME_AVERAGE_FOR_INTERVAL	= "Average interval";
    public static final  String     COUNTER_NAME_AVERAGE_CUMULATIVE	    = "Average Cumulative";
    public static final  String     COUNTER_NAME_RESPONSE_TIME_BREAKDOWN	    = "Response Time Breakdown";
    public static final  String     COUNTER_NAME_HOSTS	                        = "Hosts";
    public static final  String     COUNTER_NAME_RUN	                        = "Run";
    public static final  String     COUNTER_NAME_TESTS	                        = "Tests";
    public static final  String     COUNTER_NAME_APPLICATIONS	                        = "Applications";
    public static final  String     COUNTER_NAME_COMPONENTS	                        = "Components";
    public static final  String     COUNTER_NAME_PACKAGES	                        = "Packages";
    public static final  String     COUNTER_NAME_CLASSES	                        = "Classes";
    public static final  String     COUNTER_NAME_METHODS	                        = "Methods";
    /**
     * The three time counters that follow carry their unit, seconds, inside the name text itself.
     */
    public static final  String     COUNTER_NAME_AVERAGE_BASE_TIME_SECONDS	                        = "Average Base Time (seconds)";
    public static final  String     COUNTER_NAME_BASE_TIME_SECONDS	                        = "Base Time (seconds)";
    public static final  String     COUNTER_NAME_CUMULATIVE_TIME_SECONDS	                        = "Cumulative Time (seconds)";
    /**
     * The constant is named for invocations, but its text is "Calls".
     */
    public static final  String     COUNTER_NAME_INVOCATIONS	                        = "Calls";
    public static final  String     COUNTER_NAME_RESOURCES	                        = "Resources";
    /**
     * The leading space is part of the value, so the string is eight characters long and is not
     * equal to "PRIMARY".
     */
    public static final  String     ELEMENT_PROPERTY_PRIMARY            = " PRIMARY";
   
    /**
     * A single asterisk, which differs from every counter name above.
     */
    public static final  String     COUNTER_NAME_WILDCARD     = "*";

   

}
