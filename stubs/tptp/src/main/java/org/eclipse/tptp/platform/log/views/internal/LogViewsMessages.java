/*
 * Stand-in for TPTP's log views messages used by the project: the creation time attribute name.
 */
package org.eclipse.tptp.platform.log.views.internal;

public class LogViewsMessages {

	public static String _53 = "Creation Time"; //$NON-NLS-1$
}
