/*
 * Stand-in for TPTP's sequence diagram (UML2SD) trace utilities: the event debug switch
 * (system property org.eclipse.hyades.uml2sd.trace.debugEvents) and its output.
 */
package org.eclipse.hyades.uml2sd.trace;

public class TraceSDUtil {

	public static boolean debugEvents = Boolean.getBoolean("org.eclipse.hyades.uml2sd.trace.debugEvents"); //$NON-NLS-1$

	public static void debugUml2SDTraceEvents(String message) {
		System.out.println(message);
	}
}
