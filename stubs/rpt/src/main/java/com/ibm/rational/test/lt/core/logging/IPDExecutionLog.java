/*
 * Stand-in, not the real product: the test workbench's problem-determination log of test execution:
 * the members the project's code calls on the log it holds by this type (PDExecutionLog.INSTANCE).
 */
package com.ibm.rational.test.lt.core.logging;

import java.util.MissingResourceException;

public interface IPDExecutionLog {

	boolean wouldLog(ILTExecutionSubComponent component, int level);

	void log(ILTExecutionSubComponent component, String msgId, int level);

	void log(ILTExecutionSubComponent component, String msgId, int level, String[] args);

	void log(ILTExecutionSubComponent component, String msgId, int level, Throwable t);

	void log(ILTExecutionSubComponent component, String msgId, int level, String[] args, Throwable t);

	/**
	 * @return the component's catalog text of msgId with args filled in
	 * @throws MissingResourceException when neither catalog holds msgId
	 */
	String prepareMessage(ILTExecutionSubComponent component, String msgId, int level, String[] args);
}
