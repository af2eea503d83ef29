package com.ibm.rational.test.lt.codegen.core.util;

import com.ibm.rational.test.lt.codegen.core.CodegenPlugin;

import java.util.HashMap;

/**
 * Simple per-component logger that writes formatted messages to standard output.
 */
public class LogUtil {

	/********************************************************************************
	 * Static fields and methods
	 ********************************************************************************/
	private static CodegenPlugin codegenPlugin = CodegenPlugin.getInstance();
	private static HashMap componentLogs = new HashMap();
	
	/********************************************************************************
	 * Static methods 
	 ********************************************************************************/
	/**
	 * Return the LogUtil instance to use for the given component name.
	 * A cached instance is returned if one is registered, otherwise a new one is created.
	 * @param componentID The identifier for the component to get a LogUtil for.
	 * @return A LogUtil instance to use for the given component
	 */
	public static LogUtil getLogForComponent(String componentID) {
		LogUtil rtnVal = (LogUtil)componentLogs.get(componentID);
		if (rtnVal == null) {
			rtnVal = new LogUtil(componentID);
		}
		return rtnVal;
	}
	
	/********************************************************************************
	 * Fields 
	 ********************************************************************************/
	private String compName;
	
	/********************************************************************************
	 * Constructors 
	 ********************************************************************************/
	
	private LogUtil(String componentName) {
		compName = componentName;
	}
	
	/********************************************************************************
	 * Public API
	 ********************************************************************************/
	
	/**
	 * Print an informational message to standard output.
	 * @param message The message.
	 */
	public void logMessage(String message) {
		System.out.println(getFormattedMsg(message, null));
	}
	
	/**
	 * Print an error message with its Throwable to standard output.
	 * @param message The message.
	 * @param error The Throwable associated with this message.
	 */
	public void logError(String message, Throwable error) {
		System.out.println(getFormattedMsg(message, error));
	}
	
	
	/********************************************************************************
	 * Private methods 
	 ********************************************************************************/
	
	private String getFormattedMsg(String message, Throwable t) {
		// Builds e.g. "MyComp: com.x.Foo.run(Foo.java:42): <error text>\n\t<message>\n\t<throwable
		// message>\n\tCause: <cause message>\n". Without a throwable, the error text and the
		// throwable lines are left out.
		StringBuffer buf = new StringBuffer(compName);
		buf.append(": ");

		// With a throwable, the location is where that throwable was created, not where it is
		// logged. Without one, it is the code that called the logger.
		StackTraceElement calledFrom = getCalledFrom(t);
		if (calledFrom != null) {
			buf.append(calledFrom.toString());
			buf.append(": ");
		}
		if (t != null) {
			// The localized error prefix appears only when a throwable is given.
			buf.append(codegenPlugin.getI18NString("RPTA0166E_ERROR"));
		}
		buf.append("\n\t");
		buf.append(message);
		if (t != null) {
			buf.append("\n\t");
			// getMessage() can return null, and toString() then gives at least the class name.
			buf.append(t.getMessage() != null ? t.getMessage() : t.toString());
			// Stops at a throwable that reports itself as its own cause, which would otherwise
			// repeat forever.
			while(t.getCause() != null && t.getCause() != t) {
				t = t.getCause();
				buf.append("\n\tCause: ");
				buf.append(t.getMessage() != null ? t.getMessage() : t.toString());
			}
		}
		buf.append("\n");
		return buf.toString();
	}
	
	private StackTraceElement getCalledFrom(Throwable throwable) {
		StackTraceElement rtnVal = null;
		if (throwable == null) {
			try {
				// Throwing and catching captures the current stack, whose top frames are this
				// class's own logging methods.
				throw new Throwable();
			} catch(Throwable t) {
				throwable = t;
			}
		}
		StackTraceElement[] stackTrace = throwable.getStackTrace();
		// skip frames belonging to this class to find the caller
		int idx = 0;
		// Every leading frame of LogUtil is skipped, so the first frame from another class is
		// reported as the caller.
		while (idx < stackTrace.length && stackTrace[idx].getClassName().equals(getClass().getName())) {
			idx++;
		}
		// If the trace is empty or holds only LogUtil frames, null is returned and the location is
		// left out of the message.
		if (idx < stackTrace.length) {
			rtnVal = stackTrace[idx];
		}
		return rtnVal;
	}
	
}
