package com.ibm.rpa.asi.instr.WAS;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.rpa.asi.instr.ApplicationMain;

/**
 * The application instrumentation program for WebSphere Application Server, started by
 * bin/instrumentApplication.sh for the Applications view of the instrumenter. It works on the
 * configuration of the server's profile: the applications deployed to the server (serverindex.xml
 * and the deployment.xml of each application), their installed folders, and whether each starts on
 * the server (the enable flag of its target mapping).
 * 
 * Arguments, as WASApplicationServerElement.generateApplicationInstrumentationCommands passes them
 * after the main class: see ApplicationMain.
 */
public class WASMain extends ApplicationMain {

	private final File profile;

	WASMain(String serverName, String profileName, String serverHome) {
		super(serverName, serverHome);
		this.profile = new File(this.serverHome, "profiles/" + profileName);
	}

	public static void main(String[] args) {
		checkArguments("WASMain", args);
		run(new WASMain(args[4], args[5], args[6]), args);
	}

	/**
	 * The applications deployed to the server.
	 */
	protected List<Application> applications() throws Exception {
		List<Application> apps = new ArrayList<Application>();
		for (File deployment : deployments()) {
			Document doc = parse(deployment);
			apps.add(new Application(deployment.getParentFile().getName(), installedFolder(doc), isEnabled(doc)));
		}
		return apps;
	}

	/**
	 * Starts or stops an application on the server.
	 */
	protected void control(String name, boolean start) throws Exception {
		File deployment = deployment(name);
		Document doc = parse(deployment);
		Element mapping = targetMapping(doc);
		if (mapping == null) {
			throw new IOException("The application " + name + " is not mapped to server " + serverName + ".");
		}
		mapping.setAttribute("enable", Boolean.toString(start));
		write(doc, deployment);
		System.out.println("The application " + name + " was " + (start ? "started." : "stopped."));
	}

	/**
	 * The deployment.xml of each application that the server index of the server's node lists.
	 */
	List<File> deployments() throws Exception {
		File cells = new File(profile, "config/cells");
		File[] cellDirs = cells.listFiles(File::isDirectory);
		if (cellDirs == null) {
			throw new IOException("The profile " + profile + " has no configuration.");
		}
		for (File cell : cellDirs) {
			File[] nodes = new File(cell, "nodes").listFiles(File::isDirectory);
			for (File node : nodes == null ? new File[0] : nodes) {
				File index = new File(node, "serverindex.xml");
				if (!index.isFile()) {
					continue;
				}
				NodeList entries = parse(index).getElementsByTagName("serverEntries");
				for (int i = 0; i < entries.getLength(); i++) {
					Element entry = (Element) entries.item(i);
					if (!serverName.equals(entry.getAttribute("serverName"))) {
						continue;
					}
					List<File> result = new ArrayList<File>();
					NodeList apps = entry.getElementsByTagName("deployedApplications");
					for (int j = 0; j < apps.getLength(); j++) {
						result.add(new File(cell, "applications/" + apps.item(j).getTextContent().trim() + "/deployment.xml"));
					}
					return result;
				}
			}
		}
		throw new IOException("The server " + serverName + " was not found in profile " + profile + ".");
	}

	private File deployment(String name) throws Exception {
		for (File deployment : deployments()) {
			if (deployment.getParentFile().getName().equals(name)) {
				return deployment;
			}
		}
		throw new IOException("The application " + name + " is not deployed to server " + serverName + ".");
	}

	/**
	 * The installed folder of an application: binariesURL, with $(APP_INSTALL_ROOT) standing for
	 * the profile's installedApps folder.
	 */
	private File installedFolder(Document deployment) {
		Element deployed = (Element) deployment.getElementsByTagName("deployedObject").item(0);
		String url = deployed.getAttribute("binariesURL").replace("$(APP_INSTALL_ROOT)",
				new File(profile, "installedApps").getPath());
		return new File(url);
	}

	/**
	 * The target mapping of the application to this server, or null.
	 */
	private Element targetMapping(Document deployment) {
		NodeList targets = deployment.getElementsByTagName("deploymentTargets");
		for (int i = 0; i < targets.getLength(); i++) {
			Element target = (Element) targets.item(i);
			if (!serverName.equals(target.getAttribute("name"))) {
				continue;
			}
			NodeList mappings = deployment.getElementsByTagName("targetMappings");
			for (int j = 0; j < mappings.getLength(); j++) {
				Element mapping = (Element) mappings.item(j);
				if (mapping.getAttribute("target").equals(target.getAttribute("xmi:id"))) {
					return mapping;
				}
			}
		}
		return null;
	}

	private boolean isEnabled(Document deployment) {
		Element mapping = targetMapping(deployment);
		return mapping != null && !"false".equals(mapping.getAttribute("enable"));
	}
}
