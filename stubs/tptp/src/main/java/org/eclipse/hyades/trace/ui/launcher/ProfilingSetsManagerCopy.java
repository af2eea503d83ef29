/*
 * Stand-in for TPTP's profiling launcher: the working copy of the profiling sets that a launch
 * configuration tab edits; its default set is the one the tab shows.
 */
package org.eclipse.hyades.trace.ui.launcher;

public class ProfilingSetsManagerCopy {

	private IProfilingSet defaultSet;

	public ProfilingSetsManagerCopy(IProfilingSet defaultSet) {
		this.defaultSet = defaultSet;
	}

	public IProfilingSet getDefaultSet() {
		return defaultSet;
	}
}
