/*
 * Stand-in for TPTP's profiling launcher: the editor and option source of one profiling type.
 */
package org.eclipse.hyades.trace.ui.launcher;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface IProfilingType {

	public Control createControl(Composite parent, ProfilingSetsManagerCopy managerCopy);

	public Control getControl(String profilingSetName);

	public String getDescription(ProfilingSetsManagerCopy managerCopy);

	/** @return the option values of the type as set in its control */
	public ProfilingAttribute[] getAttributes();

	/** @return an error message, or null when the launch may go on */
	public String launch(ILaunchConfiguration config);

	/** @return an error message, or null when the configuration is valid */
	public String validateConfiguration(ProfilingSetsManagerCopy managerCopy);
}
