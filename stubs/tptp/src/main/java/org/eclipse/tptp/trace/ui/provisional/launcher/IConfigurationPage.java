/*
 * Stand-in for TPTP's data collection launcher: a wizard page that edits an analysis type's
 * options of a launch configuration.
 */
package org.eclipse.tptp.trace.ui.provisional.launcher;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;

public interface IConfigurationPage {

	public void reset(ILaunchConfiguration launchConfiguration);

	public void createControl(Composite parent);

	public String getPageName();

	public String getTitle();

	public ImageDescriptor getWizardBanner();

	public String getDescription();

	public void addErrorListener(IStatusListener statusListener);

	public boolean storeAttributes(ILaunchConfigurationWorkingCopy configurationWC);
}
