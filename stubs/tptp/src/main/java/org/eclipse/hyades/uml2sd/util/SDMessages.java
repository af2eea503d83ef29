/*
 * Stand-in for TPTP's sequence diagram (UML2SD) messages used by the project: the page actions.
 */
package org.eclipse.hyades.uml2sd.util;

public class SDMessages {

	public static String _35 = "Previous page"; //$NON-NLS-1$
	public static String _36 = "Next page"; //$NON-NLS-1$
	public static String _37 = "Go to the previous page"; //$NON-NLS-1$
	public static String _38 = "Go to the next page"; //$NON-NLS-1$
}
