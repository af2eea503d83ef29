/*
 * Stand-in for TPTP's TString: string helpers of the profiling UI.
 */
package org.eclipse.hyades.trace.ui.internal.util;

import org.eclipse.emf.common.util.URI;

public class TString {

	/** @return the workspace path of a platform resource URI, else the URI's path */
	public static String resourcePath(URI uri) {
		if (uri.isPlatformResource()) {
			return uri.toPlatformString(true);
		}
		return uri.isFile() ? uri.toFileString() : uri.path();
	}
}
