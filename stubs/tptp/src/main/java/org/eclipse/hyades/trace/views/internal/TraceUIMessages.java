/*
 * Stand-in for TPTP's trace views messages used by the project: the sequence diagram loading
 * texts.
 */
package org.eclipse.hyades.trace.views.internal;

public class TraceUIMessages {

	public static String _147 = "No data"; //$NON-NLS-1$
	public static String _148 = "Loading the trace"; //$NON-NLS-1$
	public static String _149 = "Updating the diagram"; //$NON-NLS-1$
	public static String _158 = "seconds"; //$NON-NLS-1$
}
