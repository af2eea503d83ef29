/*
 * Stand-in for TPTP's data collection launcher: the configuration of an analysis type, its pages
 * and the option values it gives the data collector.
 */
package org.eclipse.tptp.trace.ui.provisional.launcher;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;

public interface IConfiguration {

	public void initialize();

	public IConfigurationPage[] getConfigurationPages();

	public boolean finishConfiguration(ILaunchConfigurationWorkingCopy configurationWC);

	public DataCollectionEngineAttribute[] getAttributes();
}
