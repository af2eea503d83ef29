/*
 * Starts ARM profiling on a remote agent from a launch configuration. launch gathers the host,
 * port, destination project and monitor, and an optional output file, with project and monitor
 * names defaulting to the plug-in's preferences. It then takes filters and options from the
 * configuration's profiling set and hands them all to a new agent session controller. It tags the
 * session with a pseudo option naming the ARM profiling type and attaches. Only after attaching,
 * and only if an agent proxy exists, is that proxy flagged as monitoring.
 */
package com.ibm.rpa.internal.ui.launching.profiling;

import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.launching.controls.AgentSessionFactory;
import com.ibm.rpa.internal.ui.util.IAgentSessionController;
import com.ibm.rpa.internal.util.ModelUtil;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.hyades.trace.ui.internal.launcher.IProfileLaunchConfigurationConstants;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfilingSetsManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.tptp.trace.ui.provisional.launcher.IDataCollectorSelfManageableLauncher;

public class ARMLaunchAnalysisDelegate implements IDataCollectorSelfManageableLauncher
{
	public void launch(ILaunchConfiguration conf, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException
	{
		IPreferenceStore ourStore = RPAUIPlugin.getDefault().getPreferenceStore();
		String hostName           = conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_HOSTNAME, "localhost"); //$NON-NLS-1$
		int  port                 = conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_PORT, IAgentSessionController.DEFAULT_PORT_NUMBER);
		String projectName        = conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_PROJECT, ourStore.getString("com.ibm.rpa.internal.preference.performance.projectName")); //$NON-NLS-1$
		String monitorName        = conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_MONITOR, ourStore.getString("com.ibm.rpa.internal.preference.performance.monitorName")); //$NON-NLS-1$
		
		String profileFile        = null;
		// The output file is read only when profiling to file is on; otherwise, or when no
		// destination file is stored, it stays null.
		boolean profileToFile     = conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILE_TO_FILE, false);
		
		if (profileToFile)
		{
			profileFile = conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_FILE, (String) null);
		}
		
		ProfilingSetsManager manager = ProfilingSetsManager.instance();
		ArrayList filters = manager.getFilters(conf);
		Vector options = manager.getOptions(conf);

		IAgentSessionController _controller = AgentSessionFactory.createAgentStateModifier();
		// The connection is made first, and attach is called only once all the settings below are
		// in place.
		_controller.connect(hostName, port);
		_controller.setOptions(options);
		// Added after setOptions has taken the profiling set's options; this value is the only
		// setting that differs from J2EELaunchAnalysisDelegate.
		_controller.addOption( "com.ibm.rpa.internal.ui.profiling.type.pseudo", "com.ibm.rpa.internal.launching.armProfilingType" ); //$NON-NLS-1$ //$NON-NLS-2$
		_controller.setFilters(filters);
		_controller.setProjectName(projectName);
		_controller.setMonitorName(monitorName);
		_controller.setOutputFile(profileFile);
		
		_controller.attach();
		// getAgentProxy is checked for null after attach, and the monitoring flag is set only when
		// a proxy exists.
		if (_controller.getAgentProxy() != null)
		{
		  ModelUtil.setMonitoringFlag(_controller.getAgentProxy());
		}
	}

	/***
	 * Will return false, since this is not a mutual launcher.
	 **/
	public boolean isMutualLauncher() {
		return false;
	}
}
