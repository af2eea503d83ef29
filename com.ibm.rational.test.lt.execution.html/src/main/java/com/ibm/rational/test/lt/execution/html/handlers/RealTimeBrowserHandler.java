package com.ibm.rational.test.lt.execution.html.handlers;

/**
 * The handler of the pages that arrive from a running test (the real-time browser): it gathers
 * their data as the test log handler does, but on the calling thread and without a test log
 * editor.
 */
public class RealTimeBrowserHandler extends ExecutionEventHandler {

	private static RealTimeBrowserHandler instance = null;

	private RealTimeBrowserHandler() {
		super(null);
	}

	public static synchronized RealTimeBrowserHandler getInstance() {
		if (instance == null) {
			instance = new RealTimeBrowserHandler();
		}
		return instance;
	}

	public String getId() {
		return "RealTimeBrowser"; //$NON-NLS-1$
	}
}
