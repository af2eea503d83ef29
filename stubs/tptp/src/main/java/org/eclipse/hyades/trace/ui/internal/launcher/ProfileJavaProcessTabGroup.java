/*
 * Stand-in for TPTP's profiling launcher: the tab group of a Java process profiling launch;
 * subclasses give the tabs.
 */
package org.eclipse.hyades.trace.ui.internal.launcher;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

public class ProfileJavaProcessTabGroup extends AbstractLaunchConfigurationTabGroup {

	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		setTabs(new ILaunchConfigurationTab[] { new ProfileHostTab(), new ProfileTab(false), new DestinationTab(),
				new CommonTab() });
	}
}
