/*
 * Stand-in for TPTP's profiling UI preferences: their defaults (the port of the agent controller
 * on this machine, localhost_port).
 */
package org.eclipse.hyades.trace.internal.ui;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.hyades.trace.ui.UIPlugin;

public class TracePreferenceInitializer extends AbstractPreferenceInitializer {

	public void initializeDefaultPreferences() {
		UIPlugin.getDefault().getPreferenceStore().setDefault("localhost_port", 10002); //$NON-NLS-1$
	}
}
