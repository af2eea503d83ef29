/*
 * Builds the launch-dialog tabs for attaching a J2EE profiler and seeds new configurations with a
 * J2EE profiling set and filter set, layered on the inherited Java process defaults.
 */
package com.ibm.rpa.internal.ui.launching.profiling;

import java.util.ArrayList;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.trace.ui.internal.launcher.DestinationTab;
import org.eclipse.hyades.trace.ui.internal.launcher.IProfileLaunchConfigurationConstants;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileHostTab;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileJavaProcessTabGroup;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileTab;

/**
 * Tab group for J2EE profiling dynamic attach launcher.
 * @see com.ibm.rpa.internal.ui.launching.profiling.J2eeProfilingAnalysisType
 */
public class J2eeProfileAttachTabGroup extends ProfileJavaProcessTabGroup 
{
	/**
	 * Tabs appear in the order they are added: host, profiling, destination, then the common tab.
	 */
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) 
	{
		ArrayList tabs = new ArrayList();

		tabs.add(new ProfileHostTab());
		tabs.add(new ProfileTab(false));
		tabs.add(new DestinationTab());
		tabs.add(new CommonTab());

		// setTabs takes a typed array, so the raw list is copied into an array sized to match it.
		AbstractLaunchConfigurationTab[] array = new AbstractLaunchConfigurationTab[tabs.size()];
		tabs.toArray(array);
		setTabs(array);
	}

	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) 
	{
		// Parent defaults are applied first so that the two attributes set below override any
		// profiling or filter set it wrote.
		super.setDefaults(configuration);

		// Set J2EE profile set and filter set id
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILING_SET, "com.ibm.rpa.internal.launching.profilingSet.j2ee"); //$NON-NLS-1$
		// The filter set id is looked up from the trace UI plug-in's resource strings rather than
		// written inline.
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_FILTER_SET, UIPlugin.getResourceString("J2EE_FILTER")); //$NON-NLS-1$
	}
}
