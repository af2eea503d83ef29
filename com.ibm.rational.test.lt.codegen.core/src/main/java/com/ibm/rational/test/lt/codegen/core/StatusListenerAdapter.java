package com.ibm.rational.test.lt.codegen.core;

/**
 * Listener whose methods do nothing, so that subclasses override only the events they need.
 */
public class StatusListenerAdapter implements IStatusListener {

	public void operationStarted(String statusMsg) {
	}

	public void operationEnded(int status, String statusMsg) {
	}

	public void taskStarted(String taskName) {
	}

	public void taskEnded(String taskName) {
	}

	public void statusReported(String taskName, String statusMsg) {
	}

	public void errorOccurred(String taskName, String errorMsg, Throwable error) {
	}
}
