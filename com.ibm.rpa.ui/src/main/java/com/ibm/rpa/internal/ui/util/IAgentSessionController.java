/*
 * Joins the agent-state, process-state and launcher-handler contracts with the profile launch
 * constants into one type, and adds calls to connect to an agent by host name and port, end the
 * session, set a timeout and supply options, filters, project, monitor and output file names.
 * DEFAULT_PORT_NUMBER is not a compile-time constant, so it is read from the preference store only
 * once, when the interface is first initialized, and a later change to that preference is not seen
 * through this field.
 */
package com.ibm.rpa.internal.ui.util;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.internal.execution.local.control.AgentConfigurationEntry;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.trace.ui.internal.launcher.IProfileLaunchConfigurationConstants;
import org.eclipse.hyades.trace.ui.launcher.ILauncherHandler;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;

/**
 * Provides a simple interface for dealing with launching (or connecting to) remote agents
 */
public interface IAgentSessionController extends
		IAgentStateModifier, ILauncherHandler, IProcessStateModifier,
		IProfileLaunchConfigurationConstants {
	public static final String SETOPTION = "SETOPTION";
	
	// port number for the socket connection between the agent and the workbench,
	// read from the preference store
	public static final int DEFAULT_PORT_NUMBER = UIPlugin.getDefault().getPreferenceStore().getInt("localhost_port");

	public Agent connect(String hostname, int portNumber);

	public void terminate() throws CoreException;

	public void terminateAndAcknowledge(boolean stopCollection)	throws CoreException;

	public void setTimeout(long value);

	public TRCAgentProxy getAgentProxy();

	public AgentConfigurationEntry addOption(String key, String value);

	public void setOptions(Vector options);

	public void setFilters(ArrayList filters);

	public void setProjectName(String projectName);

	public void setMonitorName(String monitorName);

	public void setOutputFile(String outputFile);

	public boolean useDefaultView();

	public void setUseDefaultView(boolean value);
}
