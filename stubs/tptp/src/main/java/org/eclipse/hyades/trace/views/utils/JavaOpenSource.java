/*
 * Stand-in for TPTP's trace views: opens the Java source of a traced class or method. Finding a
 * Java source needs the Java development tools, which this stand-in does not have: it opens
 * nothing and answers whether it did.
 */
package org.eclipse.hyades.trace.views.utils;

import org.eclipse.emf.ecore.EObject;

public class JavaOpenSource {

	/** @return whether a source was opened */
	public static boolean openSource(EObject object, boolean showMessage) {
		return false;
	}
}
