/*
 * Gives custom test code a file-based trace and access to the SAP objects of the virtual user
 * running a given action. All state is the trace file and append flag, both static and shared by
 * every caller, and every write is done under one lock. startTrace must run before any trace call
 * has an effect. The getters and setVP act only when the services object is a KAction. Otherwise
 * they return null or do nothing. Each getter asks SAPAction for the virtual user's SAP GUI
 * session or JCo connection and wraps or reads from it.
 */
package com.ibm.rational.test.lt.runtime.sap;

import com.ibm.rational.test.lt.runtime.sap.scripting.GuiApplication;
import com.ibm.rational.test.lt.runtime.sap.scripting.GuiConnection;
import com.ibm.rational.test.lt.runtime.sap.scripting.GuiSession;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoRepository;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class SapCustomCode {
	
	/**
	 * [VP_DOC_BEGIN]
	 * 
	 * Tracing
	 * ---------
	 * Custom code can write messages to a trace file to help verify the correctness of their scripts.
	 * 
	 * The following calls will store the message into the file given to startTrace. The trace messages are not displayed during an execution 
	 * session; they are only sent to the file.
	 * For messages that span multiple lines, include the \n character in the string wherever you want to have line breaks.
	 * 
	 * public static void startTrace(String)
	 * public static void trace(String)
	 * public static void trace(Throwable)
	 *
	 * Access to SAP Interfaces
	 * ---------
	 * The following calls will return an IBM SAP wrapper/bridge for the SAP interface of the virtual user running the given action,
	 * or null when none is available. These interfaces are useful in creating custom verification points.
	 * 
	 * public static GuiApplication getGuiApplication(ITestExecutionServices tes)
	 * public static GuiConnection getGuiConnection(ITestExecutionServices tes)
	 * public static GuiSession getGuiSession(ITestExecutionServices tes)
	 * public static JCoDestination getJcoDestination(ITestExecutionServices tes)
	 * public static JCoRepository getJcoRepository(ITestExecutionServices tes)
	 * 
	 * [VP_DOC_END]
	 */
	
	private static final Object mutex = new Object();
	/**
	 * Stays null until startTrace gets a non-null name, and then never changes. While it is null,
	 * both trace methods do nothing.
	 */
	private static File traceFile = null;
	/**
	 * False until the first writer has been opened, so the first traced message creates or
	 * truncates the file and every later one appends.
	 */
	private static boolean appendMode = false;

	public static void startTrace( String traceFileName ) {
		synchronized (mutex) {
			// Only the first non-null name is kept. A later call with a different name, or a call
			// with null, leaves the current file unchanged.
			if (traceFile == null && traceFileName != null)
				traceFile = new File (traceFileName);
		}
	}
	
	public static void trace( String message ) {
		synchronized (mutex) {
			if (traceFile != null) {
				PrintWriter printWriter = null;
				try {
					// The file is opened and closed again for each message, so every message is
					// flushed before the lock is released. Any exception while opening or writing
					// is swallowed, so tracing never throws to the caller.
					printWriter = new PrintWriter(new FileWriter(traceFile, appendMode));
					// Set only after the writer has opened. If opening throws, the next call still
					// truncates the file.
					appendMode = true;
					// A null message still writes an empty line.
					if (message != null)
						printWriter.print( message );
					printWriter.println();
				} catch (Throwable exception) {
				} finally {
					if (printWriter != null)
						printWriter.close();
				}
			}
		}
	}
	
	/**
	 * Writes the stack trace with the same open, append and close steps as trace(String), and
	 * discards any failure in the same way.
	 */
	public static void trace( Throwable exception ) {
		synchronized (mutex) {
			if (traceFile != null) {
				PrintWriter printWriter = null;
				try {
					printWriter = new PrintWriter(new FileWriter(traceFile, appendMode));
					appendMode = true;
					exception.printStackTrace( printWriter );
				} catch (Throwable exception1) {
				} finally {
					if (printWriter != null)
						printWriter.close();
				}
			}
		}
	}

	public static com.ibm.rational.test.lt.runtime.sap.scripting.GuiApplication getGuiApplication( com.ibm.rational.test.lt.kernel.services.ITestExecutionServices tes ) {
		GuiApplication ret = null;
		// Returns null unless the services object is a KAction whose virtual user has a session of
		// the bridge or proxy type. Any other session type also gives null.
		if (tes instanceof com.ibm.rational.test.lt.kernel.action.impl.KAction) {
		    com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSession sapSession =
		    	com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPAction.getVirtualUserSapSession((com.ibm.rational.test.lt.kernel.action.impl.KAction)tes);
		    if (sapSession instanceof com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionBridge) {
		    	// Each call builds a new scripting wrapper around the object the session returns,
		    	// so two calls give two distinct wrapper instances.
		    	ret = new GuiApplication( ((com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionBridge)sapSession).getGuiApplication() );
		    }
		    else if (sapSession instanceof com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy) {
		    	ret = new GuiApplication( ((com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy)sapSession).getGuiApplication() );
		    }
		}
		return ret;
	}

	public static com.ibm.rational.test.lt.runtime.sap.scripting.GuiConnection getGuiConnection( com.ibm.rational.test.lt.kernel.services.ITestExecutionServices tes ) {
		GuiConnection ret = null;
		// Uses the same type checks and null result as getGuiApplication, but asks the session for
		// its connection.
		if (tes instanceof com.ibm.rational.test.lt.kernel.action.impl.KAction) {
		    com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSession sapSession =
		    	com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPAction.getVirtualUserSapSession((com.ibm.rational.test.lt.kernel.action.impl.KAction)tes);
		    if (sapSession instanceof com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionBridge) {
		    	ret = new GuiConnection( ((com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionBridge)sapSession).getGuiConnection() );
		    }
		    else if (sapSession instanceof com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy) {
		    	ret = new GuiConnection( ((com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy)sapSession).getGuiConnection() );
		    }
		}
		return ret;
	}

	public static com.ibm.rational.test.lt.runtime.sap.scripting.GuiSession getGuiSession( com.ibm.rational.test.lt.kernel.services.ITestExecutionServices tes ) {
		GuiSession ret = null;
		// Follows the same lookup as getGuiApplication, but wraps the session's own GUI session
		// object.
		if (tes instanceof com.ibm.rational.test.lt.kernel.action.impl.KAction) {
		    com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSession sapSession =
			    	com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPAction.getVirtualUserSapSession((com.ibm.rational.test.lt.kernel.action.impl.KAction)tes);
		    if (sapSession instanceof com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionBridge) {
		    	ret = new GuiSession( ((com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionBridge)sapSession).getGuiSession() );
		    }
		    else if (sapSession instanceof com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy) {
		    	ret = new GuiSession( ((com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy)sapSession).getGuiSession() );
		    }
		    else if (sapSession instanceof com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionBridge) {
		    	ret = (GuiSession) sapSession.getGuiSession();
		    }
		}		
		return ret;
	}
	
	public static com.sap.conn.jco.JCoDestination getJcoDestination( com.ibm.rational.test.lt.kernel.services.ITestExecutionServices tes ) {
		JCoDestination ret = null;
		// Returns null when the services object is not a KAction or its virtual user has no JCo
		// connection. Otherwise it returns the connection's destination.
		if (tes instanceof com.ibm.rational.test.lt.kernel.action.impl.KAction) {
			com.ibm.rational.test.lt.runtime.sap.execution.impl.JCOConnection jcoConnection =
				com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPAction.getVirtualUserJcoConnection((com.ibm.rational.test.lt.kernel.action.impl.KAction)tes);
			if (jcoConnection != null)
				ret = jcoConnection.getDestination();
		}		
		return ret;
	}

	public static com.sap.conn.jco.JCoRepository getJcoRepository( com.ibm.rational.test.lt.kernel.services.ITestExecutionServices tes ) {
		JCoRepository ret = null;
		// Uses the same null rules as getJcoDestination, but returns the connection's repository.
		if (tes instanceof com.ibm.rational.test.lt.kernel.action.impl.KAction) {
			com.ibm.rational.test.lt.runtime.sap.execution.impl.JCOConnection jcoConnection =
				com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPAction.getVirtualUserJcoConnection((com.ibm.rational.test.lt.kernel.action.impl.KAction)tes);
			if (jcoConnection != null)
				ret = jcoConnection.getRepository();
		}		
		return ret;
	}

	/**
	 * Records a custom verification verdict for the action. A pass sends verdict 1 with the pass
	 * message key, and a failure sends verdict 2 with the fail key. A services object that is not
	 * a KAction makes this a no-op.
	 */
	public static void setVP( com.ibm.rational.test.lt.kernel.services.ITestExecutionServices tes, boolean verificationSucceeded, String log_string ) {
		if (tes instanceof com.ibm.rational.test.lt.kernel.action.impl.KAction) {
			com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPReporter sap_reporter = com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPReporter.getSapReporter((com.ibm.rational.test.lt.kernel.action.impl.KAction)tes);		
			// A null log text becomes an empty string, so the message argument array never holds
			// null.
			if (log_string == null)
				log_string = new String();
			if (verificationSucceeded) {
				// The reporter is optional. The verdict event below is reported even when no
				// reporter exists.
				if (sap_reporter != null)
					sap_reporter.setVpVerdict(1);
				com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPUtils.reportVerdictEvent(1, 
						"com.ibm.rational.test.lt.sap.event.VPCallMethod",
						(com.ibm.rational.test.lt.kernel.action.impl.KAction)tes, "RPSF0175I_CUSTOM_CODE_PASS", new String[] {log_string}, 
						false, null, true);
			}
			else {
				// Mirrors the pass branch with code 2 and the fail message key.
				if (sap_reporter != null)
					sap_reporter.setVpVerdict(2);
				com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPUtils.reportVerdictEvent(2, 
						"com.ibm.rational.test.lt.sap.event.VPCallMethod",
						(com.ibm.rational.test.lt.kernel.action.impl.KAction)tes, "RPSF0176I_CUSTOM_CODE_FAIL", new String[] {log_string}, 
						false, null, true);
			}
		}
		return;
	}
		
}
