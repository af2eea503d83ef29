package com.ibm.rational.test.lt.codegen.core;

import java.util.Collection;

/**
 * Hands the progress of a code generation on to its status listeners.
 */
public interface IStatusReporter {

	void addStatusListener(IStatusListener listener);

	void removeStatusListener(IStatusListener listener);

	Collection getStatusListeners();

	void reportOperationStart(String statusMsg);

	void reportOperationEnd(int status, String statusMsg);

	void reportTaskStart(String taskName);

	void reportTaskEnd(String taskName);

	void reportTaskStatus(String taskName, String statusMsg);

	void reportError(String taskName, String errorMsg, Throwable error);
}
