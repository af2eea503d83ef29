package com.ibm.rational.test.lt.codegen.core;

/**
 * Told of the progress of a code generation: the operation, its tasks and its errors. Status 0
 * ends an operation that succeeded, 1 one that failed.
 */
public interface IStatusListener {

	void operationStarted(String statusMsg);

	void operationEnded(int status, String statusMsg);

	void taskStarted(String taskName);

	void taskEnded(String taskName);

	void statusReported(String taskName, String statusMsg);

	void errorOccurred(String taskName, String errorMsg, Throwable error);
}
