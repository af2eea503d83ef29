/*
 * Stand-in for TPTP's profiling UI messages used by the project: the attach tip dialog texts.
 */
package org.eclipse.hyades.trace.ui.internal.util;

public class TraceMessages {

	public static String PROF_TT = "Profiling Tips"; //$NON-NLS-1$
	public static String AT_INFOM = "The agents are attached. Use Start Monitoring to collect data."; //$NON-NLS-1$
	public static String AT_MSGCB = "Do not show this message again"; //$NON-NLS-1$
}
