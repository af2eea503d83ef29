/*
 * Builds the tab set shown for a statistical JBoss launch configuration: three JBoss-specific tabs
 * for location, content and options, followed by the shared cloud tab.
 */
package com.ibm.rpa.rm.jboss.ui.launching;

import com.ibm.rpa.internal.ui.launching.CloudLaunchConfigurationTab;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

public class JbossStatisticalLaunchConfigurationTabGroup extends
		AbstractLaunchConfigurationTabGroup {

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTabGroup#createTabs(org.eclipse.debug.ui.ILaunchConfigurationDialog, java.lang.String)
	 */
	@Override
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		// The same four tabs are created whatever the mode is, and they appear in this array
		// order; the array is built with the abstract tab type and cast to the interface array
		// that setTabs takes.
		setTabs((ILaunchConfigurationTab[]) new AbstractLaunchConfigurationTab[] { 
				new JbossLocationLaunchConfigurationTab(), 
				new JbossContentLaunchConfigurationTab(),
				new JbossOptionsLaunchConfigurationTab(),
				new CloudLaunchConfigurationTab()
		});
	}
}
