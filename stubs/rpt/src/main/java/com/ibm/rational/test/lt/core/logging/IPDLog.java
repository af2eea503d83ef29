/*
 * Stand-in for the test workbench's problem-determination log interface: the members the project's
 * code calls on a log it holds by this type (PDLog.INSTANCE implements it).
 */
package com.ibm.rational.test.lt.core.logging;

import org.eclipse.core.runtime.Plugin;

public interface IPDLog {

	void log(Plugin plugin, String msgId, int level);

	void log(Plugin plugin, String msgId, int level, String[] args);

	void log(Plugin plugin, String msgId, int level, String arg);

	void log(Plugin plugin, String msgId, int level, Throwable t);

	/** @return the catalog's text of msgId with args filled in, as log would write it */
	String prepareMessage(Plugin plugin, String msgId, int level, String[] args);

	void log(Plugin plugin, String msgId, int level, String[] args, Throwable t);

	/** @param args the numbers of the message (an int[]) */
	void log(Plugin plugin, String msgId, int level, Object args);

	/** @param args the numbers of the message (an int[]) */
	String prepareMessage(Plugin plugin, String msgId, int level, Object args);
}
