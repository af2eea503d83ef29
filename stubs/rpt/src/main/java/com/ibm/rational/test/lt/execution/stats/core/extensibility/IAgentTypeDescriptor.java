/*
 * Stand-in for the test workbench's stats extensibility API: the display label of an agent type.
 */
package com.ibm.rational.test.lt.execution.stats.core.extensibility;

import java.util.Locale;

public interface IAgentTypeDescriptor {

	String getLabel(String agentType, Locale locale);
}
