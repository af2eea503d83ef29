/*
 * Stand-in for TPTP's profiling launcher: the launch delegate that attaches to the agents the
 * agent controller at the configuration's host and port knows, with the profiling set's options.
 */
package org.eclipse.hyades.trace.ui.internal.launcher;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.hyades.trace.ui.internal.util.PDCoreUtil;

public class ProfileAttachDelegate implements ILaunchConfigurationDelegate {

	public void launch(ILaunchConfiguration conf, String mode, ILaunch launch, IProgressMonitor monitor)
			throws CoreException {
		String host = conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_HOSTNAME, "localhost"); //$NON-NLS-1$
		int port = conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_PORT, 10002);
		Enumeration processes = PDCoreUtil.getNodeConfiguration(host, port, true);
		if (processes == null) {
			return;
		}
		Vector agents = new Vector();
		while (processes.hasMoreElements()) {
			org.eclipse.hyades.internal.execution.local.control.Process process =
					(org.eclipse.hyades.internal.execution.local.control.Process) processes.nextElement();
			String[] names = { "ARM Data Collection Agent" }; //$NON-NLS-1$
			for (int i = 0; i < names.length; i++) {
				if (process.getAgent(names[i]) != null)
					agents.add(process.getAgent(names[i]));
			}
		}
		ProfilingSetsManager manager = ProfilingSetsManager.instance();
		String file = conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILE_TO_FILE, false)
				? conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_FILE, (String) null)
				: null;
		PDCoreUtil.attach(host, agents, manager.getOptions(conf), manager.getFilters(conf),
				conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_PROJECT, "ProfileProject"), //$NON-NLS-1$
				conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_MONITOR, "DefaultMonitor"), //$NON-NLS-1$
				String.valueOf(port), file, launch);
	}
}
