/*
 * Stand-in for TPTP's profiling UI: everything an attach to agents needs (host, port, agents,
 * options, filters, and where the data goes).
 */
package org.eclipse.hyades.trace.ui.internal.util;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.debug.core.ILaunch;

public class AttachConfigurationDetail {

	private String hostName;
	private String portNumber;
	private Vector agents;
	private Vector options;
	private ArrayList filters;
	private String project;
	private String monitor;
	private String profileFile;
	private ILaunch launch;
	private boolean switchPerspective;

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(String portNumber) {
		this.portNumber = portNumber;
	}

	/** @return the Agent objects to attach to */
	public Vector getAgents() {
		return agents;
	}

	public void setAgents(Vector agents) {
		this.agents = agents;
	}

	/** @return the AgentConfigurationEntry options */
	public Vector getOptions() {
		return options;
	}

	public void setOptions(Vector options) {
		this.options = options;
	}

	public ArrayList getFilters() {
		return filters;
	}

	public void setFilters(ArrayList filters) {
		this.filters = filters;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getMonitor() {
		return monitor;
	}

	public void setMonitor(String monitor) {
		this.monitor = monitor;
	}

	public String getProfileFile() {
		return profileFile;
	}

	public void setProfileFile(String profileFile) {
		this.profileFile = profileFile;
	}

	public ILaunch getLaunch() {
		return launch;
	}

	public void setLaunch(ILaunch launch) {
		this.launch = launch;
	}

	public boolean isSwitchPerspective() {
		return switchPerspective;
	}

	public void setSwitchPerspective(boolean switchPerspective) {
		this.switchPerspective = switchPerspective;
	}
}
