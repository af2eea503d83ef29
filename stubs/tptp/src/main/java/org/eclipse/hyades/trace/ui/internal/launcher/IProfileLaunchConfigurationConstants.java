/*
 * Stand-in for TPTP's profiling launcher: the launch configuration attribute keys of a profiling
 * launch (where to attach, which profiling and filter sets, where the data goes).
 */
package org.eclipse.hyades.trace.ui.internal.launcher;

public interface IProfileLaunchConfigurationConstants {

	public static final String ATTR_HOSTNAME = "org.eclipse.hyades.trace.ui.ATTR_HOSTNAME"; //$NON-NLS-1$
	public static final String ATTR_PORT = "org.eclipse.hyades.trace.ui.ATTR_PORT"; //$NON-NLS-1$
	public static final String ATTR_PROFILING_SET = "org.eclipse.hyades.trace.ui.ATTR_PROFILING_SET"; //$NON-NLS-1$
	public static final String ATTR_FILTER_SET = "org.eclipse.hyades.trace.ui.ATTR_FILTER_SET"; //$NON-NLS-1$
	public static final String ATTR_DESTINATION_PROJECT = "org.eclipse.hyades.trace.ui.ATTR_DESTINATION_PROJECT"; //$NON-NLS-1$
	public static final String ATTR_DESTINATION_MONITOR = "org.eclipse.hyades.trace.ui.ATTR_DESTINATION_MONITOR"; //$NON-NLS-1$
	public static final String ATTR_PROFILE_TO_FILE = "org.eclipse.hyades.trace.ui.ATTR_PROFILE_TO_FILE"; //$NON-NLS-1$
	public static final String ATTR_DESTINATION_FILE = "org.eclipse.hyades.trace.ui.ATTR_DESTINATION_FILE"; //$NON-NLS-1$
}
