/*
 * Stand-in for the licence check that plug-ins call from their start: there is no licence server
 * here, so every request is refused. The refusal is returned and written to the requesting
 * plug-in's log; what the caller does with it is the caller's business.
 */
package com.ibm.cic.licensing.common;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class LicenseCheck {

	private LicenseCheck() {
	}

	/**
	 * Asks for a licence of the given feature and version for the plug-in.
	 *
	 * @return always an ERROR status: the licence is refused
	 */
	public static IStatus requestLicense(Plugin plugin, String featureId, String version) {
		IStatus refusal = new Status(IStatus.ERROR, plugin.getBundle().getSymbolicName(),
				"Licence refused for feature " + featureId + " " + version + ": no licence server is available."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		plugin.getLog().log(refusal);
		return refusal;
	}
}
