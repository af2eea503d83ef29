/*
 * Stand-in for TPTP's navigator extensions: children that other plug-ins add to a navigator's
 * elements. No navigator extensions are part of this stand-in: there are none.
 */
package org.eclipse.hyades.ui.internal.extension;

import java.util.Collections;
import java.util.List;

public class NavigatorExtensionUtil {

	public static List getAllChildren(Object element, String navigatorId) {
		return Collections.EMPTY_LIST;
	}

	public static boolean hasChildren(Object element, String navigatorId) {
		return false;
	}
}
