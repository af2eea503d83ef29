/*
 * Defines the tabs and defaults for attaching ARM profiling to a running process: host, profile
 * and common tabs, with each new configuration preset to the ARM profiling set and the J2EE filter
 * set.
 */
package com.ibm.rpa.internal.ui.launching;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.trace.ui.internal.launcher.IProfileLaunchConfigurationConstants;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileHostTab;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileJavaProcessTabGroup;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileTab;

/**
 * The J2EE ARM (RPA enabled) profile attach tab group.
 * @see org.eclipse.hyades.trace.ui.internal.launcher.ProfileJavaProcessTabGroup
 */
public class ArmProfileAttachTabGroup extends ProfileJavaProcessTabGroup {

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTabGroup#createTabs(ILaunchConfigurationDialog, String)
	 */
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		// Replaces the inherited tab list with exactly these three tabs, in this display order.
		setTabs((ILaunchConfigurationTab[]) new AbstractLaunchConfigurationTab[] { new ProfileHostTab(), new ProfileTab(true), new CommonTab()});
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTabGroup#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// The inherited defaults are written first so the two attributes set below override
		// anything super stored under the same keys.
		super.setDefaults(configuration);
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILING_SET,
				"com.ibm.rpa.internal.launching.profilingSet.arm");//$NON-NLS-1$
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_FILTER_SET,
				UIPlugin.getResourceString("J2EE_FILTER")); //$NON-NLS-1$
	}

}
