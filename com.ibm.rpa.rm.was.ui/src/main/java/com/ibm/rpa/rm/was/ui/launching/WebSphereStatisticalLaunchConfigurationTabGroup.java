/*
 * Builds the launch dialog tabs for a WebSphere statistical configuration: location, content and
 * options tabs, followed by the shared cloud tab. The array order is the order in which the tabs
 * appear in the dialog.
 */
package com.ibm.rpa.rm.was.ui.launching;

import com.ibm.rpa.internal.ui.launching.CloudLaunchConfigurationTab;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;

/**
 * A WebSphere statistical launch configuration tab group.
 */
public class WebSphereStatisticalLaunchConfigurationTabGroup 
extends AbstractLaunchConfigurationTabGroup 
{
	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTabGroup#createTabs(org.eclipse.debug.ui.ILaunchConfigurationDialog, java.lang.String)
	 */
	public void createTabs(ILaunchConfigurationDialog dialog, String mode)
	{
		setTabs(new AbstractLaunchConfigurationTab[] 
		   { 
				new WebSphereLocationLaunchConfigurationTab(),
				new WebSphereContentLaunchConfigurationTab(),
				new WebSphereOptionsLaunchConfigurationTab(),
				new CloudLaunchConfigurationTab(),
		   });
	}
}
