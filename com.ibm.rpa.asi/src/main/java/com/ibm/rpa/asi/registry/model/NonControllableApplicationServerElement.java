/*
 * Gives application server types that the tool cannot start or stop a fixed answer for every
 * server-control hook. Status changes are reported as not wanted, the server never counts as
 * started during instrumentation, and start and stop return null without acting. Verification,
 * backup, instrumentation, registry XML and application handling stay abstract, so each concrete
 * server type must supply them.
 */
package com.ibm.rpa.asi.registry.model;

import com.ibm.rpa.asi.table.model.TableApplicationEntry;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Application server element whose server status cannot be changed
 * (starting and stopping the server does nothing)
 *
 */
public abstract class NonControllableApplicationServerElement extends ApplicationServerElement{

	public abstract boolean shouldBackup();
	public abstract String verify(String username, String password);
	public abstract String[] backupConfiguration(String targetFile);
	public abstract String instrument();
	public abstract String uninstrument();
	public abstract boolean equals(ApplicationServerElement e);
	public abstract boolean processRegistryNode(Node n);
	public abstract void produceXmlElement(Document doc, Element rootNode);
	public abstract String validateCommandLineArguments(Map argsMap);
	public abstract String generateInstallScriptParameters();
	
	/**
	 * Always false, so code that asks before changing server status should not try to start or
	 * stop this server.
	 */
	public boolean shouldChangeServerStatus() {
		return false;
	}

	/**
	 * Always false, so nothing is ever recorded as started by instrumentation and nothing needs
	 * stopping afterwards.
	 */
	public boolean serverStartedWhileInstrumenting() {
		return false;
	}

	/**
	 * Does nothing and returns null; stopServer below behaves the same way.
	 */
	public String startServer() {
		return null;
	}

	public String stopServer() {
		return null;
	}

	public abstract String[] generateApplicationInstrumentationCommands(String origin, TableApplicationEntry application);
	public abstract String backupApplication(String sourceLocation, TableApplicationEntry application);
	public abstract boolean canControlApplications();
	public abstract boolean manageApplicationPolicies(int mode, String applicationName);
	
}
