/*
 * Builds the launch dialog for this launch type from four tabs, in this order: location, content,
 * options, then the shared cloud tab. setTabs hands the array to the base class.
 */
package com.ibm.rpa.rm.weblogic.ui.launching;

import com.ibm.rpa.internal.ui.launching.CloudLaunchConfigurationTab;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

public class WeblogicStatisticalLaunchConfigurationTabGroup extends
		AbstractLaunchConfigurationTabGroup {

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTabGroup#createTabs(org.eclipse.debug.ui.ILaunchConfigurationDialog,
	 *      java.lang.String)
	 */
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		ILaunchConfigurationTab[] tabs = new AbstractLaunchConfigurationTab[] {
				new WeblogicLocationLaunchConfigurationTab(),
				new WeblogicContentLaunchConfigurationTab(),
				new WeblogicOptionsLaunchConfigurationTab(),
				new CloudLaunchConfigurationTab() };
		setTabs(tabs);
	}

}
