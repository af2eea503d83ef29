/*
 * Sets up the launch dialog for attaching ARM profiling to a running process. It adds four tabs,
 * for host, profiling, destination and common settings. Its defaults select the ARM profiling set
 * and the J2EE filter set on top of the inherited Java process defaults.
 */
package com.ibm.rpa.internal.ui.launching.profiling;

import java.util.ArrayList;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.trace.ui.internal.launcher.DestinationTab;
import org.eclipse.hyades.trace.ui.internal.launcher.IProfileLaunchConfigurationConstants;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileHostTab;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileJavaProcessTabGroup;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileTab;

public class ArmProfileAttachTabGroup extends ProfileJavaProcessTabGroup
{
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		ArrayList tabs = new ArrayList();
		tabs.add(new ProfileHostTab());
		tabs.add(new ProfileTab(false));
		tabs.add(new DestinationTab());
		tabs.add(new CommonTab());
		
		// The array is typed as the abstract tab class and cast to the interface array that
		// setTabs takes; Java array covariance lets the cast succeed.
		AbstractLaunchConfigurationTab[] array = new AbstractLaunchConfigurationTab[tabs.size()];
		tabs.toArray(array);
		setTabs((ILaunchConfigurationTab[]) array);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.trace.ui.internal.launcher.ProfileJavaProcessTabGroup#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// Runs first so that the two attributes set below replace whatever the inherited defaults
		// put there.
		super.setDefaults(configuration);
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILING_SET, "com.ibm.rpa.internal.launching.profilingSet.arm"); //$NON-NLS-1$
		// The filter set name comes from UIPlugin's resource strings under the key "J2EE_FILTER".
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_FILTER_SET, UIPlugin.getResourceString("J2EE_FILTER")); //$NON-NLS-1$
	}
}
