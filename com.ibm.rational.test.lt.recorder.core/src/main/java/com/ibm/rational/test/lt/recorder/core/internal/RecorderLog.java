package com.ibm.rational.test.lt.recorder.core.internal;

/**
 * The recorder core's own log (not a session's).
 */
public class RecorderLog {

	public static void logError(Throwable t) {
		RecorderPlugin.getInstance().logError(t);
	}

	public static void logError(String msg, Throwable t) {
		RecorderPlugin.getInstance().logError(msg, t);
	}

	public static void logWarning(String msg) {
		RecorderPlugin.getInstance().logWarning(msg);
	}
}
