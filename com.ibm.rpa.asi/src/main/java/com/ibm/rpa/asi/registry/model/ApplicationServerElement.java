package com.ibm.rpa.asi.registry.model;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPlugin;
import com.ibm.rpa.asi.cmdline.InstrumentManager;
import com.ibm.rpa.asi.jobs.AbstractJob;
import com.ibm.rpa.asi.registry.IRegistryConstants;
import com.ibm.rpa.asi.registry.Registry;
import com.ibm.rpa.asi.table.model.TableApplicationEntry;
import com.ibm.rpa.asi.table.model.TreeHostElement;
import com.ibm.rpa.asi.ui.ConsoleAction;
import com.ibm.rpa.asi.ui.dialogs.AuthenticationDialog;
import com.ibm.rpa.asi.ui.elements.AbstractOptionsUI;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;
import com.ibm.rpa.asi.util.Platform;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The base of every application server kind contributed through the extension point
 * com.ibm.rpa.asi.applicationserverelements. It holds what all kinds share (home, name,
 * credentials, type name, connector port, backup location, parent host, instrumented
 * applications) and runs the instrumentation and uninstrumentation of a server: permission
 * check, verification, configuration backup, the kind's own instrument or uninstrument, the
 * registry update and the restart of the server.
 */
public abstract class ApplicationServerElement {

	/**
	 * Quote put around each argument of the application instrumentation script. The arguments
	 * are passed one by one, so only Windows, whose cmd re-splits them, needs one.
	 */
	protected static final String INNER_QUOTE = Platform.isWindows() ? "\"" : "";

	/**
	 * Command types of the application instrumentation script.
	 */
	public static final String LIST_APPS = "LIST_APPS";
	public static final String INSTRUMENT_APP = "INSTRUMENT_APP";
	public static final String UNINSTRUMENT_APP = "UNINSTRUMENT_APP";

	/**
	 * Modes of manageApplicationPolicies.
	 */
	public static final int POLICY_REMOVE = 0;
	public static final int POLICY_ADD = 1;

	/**
	 * Message code the application scripts print when the server refuses the credentials.
	 */
	protected static final String AUTHENTICATION_REQUIRED = "IWAY0304E";

	/** The server home directory. */
	protected String _home;
	/** The server name. */
	protected String _name;
	/** The administrative user. */
	protected String _username;
	/** The administrative password; never written to the registry. */
	protected String _password;
	/** The type name, as shown in the dialogs and written to the registry. */
	protected String _typeName;

	private int _connectorPort;
	private String _backupLocation;
	private TreeHostElement _parentHost;

	/**
	 * The applications last listed from the server, or null before the first listing.
	 */
	private ArrayList<Object> _applications;

	/**
	 * The applications instrumented on this server, as kept in the registry.
	 */
	private ArrayList<TableApplicationEntry> _instrumentedApps = new ArrayList<TableApplicationEntry>();

	public ApplicationServerElement() {
	}

	public ApplicationServerElement(String path, String name) {
		_home = path;
		_name = name;
	}

	public String getServerName() {
		return _name;
	}

	public void setServerName(String name) {
		_name = name;
	}

	public String getPath() {
		return _home;
	}

	public void setPath(String path) {
		_home = path;
	}

	public String getUserName() {
		return _username;
	}

	public void setUserName(String username) {
		_username = username;
	}

	public String getPassword() {
		return _password;
	}

	public void setPassword(String password) {
		_password = password;
	}

	public String getTypeName() {
		return _typeName;
	}

	public void setTypeName(String typeName) {
		_typeName = typeName;
	}

	public int getConnectorPort() {
		return _connectorPort;
	}

	public void setConnectorPort(int port) {
		_connectorPort = port;
	}

	public String getBackupLocation() {
		return _backupLocation;
	}

	public void setBackupLocation(String location) {
		_backupLocation = location;
	}

	public TreeHostElement getParentHost() {
		return _parentHost;
	}

	public void setParentHost(TreeHostElement host) {
		_parentHost = host;
	}

	/**
	 * Returns the number of applications instrumented on this server. The server cannot be
	 * uninstrumented while this is not 0.
	 */
	public int getNumInstrumentedServers() {
		return _instrumentedApps.size();
	}

	/**
	 * Reads the instrumented applications of a registry node: instrAppName elements, each with
	 * its backup location in the backupLoc attribute.
	 * 
	 * @param node the instrumentedApplications node
	 */
	public void processInstrumentedAppList(Node node) {
		_instrumentedApps.clear();
		NodeList apps = node.getChildNodes();
		for (int i = 0; i < apps.getLength(); i++) {
			Node app = apps.item(i);
			if (!IRegistryConstants.XML_ELEMENT_APPLICATION_INSTRUMENTED_APP.equals(app.getNodeName()))
				continue;
			Node backup = app.getAttributes().getNamedItem(IRegistryConstants.XML_ATTR_BACKUP_LOCATION);
			_instrumentedApps.add(new TableApplicationEntry(app.getTextContent(), true, false, null,
					backup == null ? null : backup.getNodeValue()));
		}
	}

	/**
	 * Writes the instrumented applications into the server's registry element, as
	 * processInstrumentedAppList reads them; nothing when there are none.
	 */
	public void produceInstrumentedAppList(Document xmlDocument, Element serverElement) {
		if (_instrumentedApps.isEmpty())
			return;
		Element apps = xmlDocument.createElement(IRegistryConstants.XML_ELEMENT_APPLICATION_INSTRUMENTED);
		for (TableApplicationEntry app : _instrumentedApps) {
			Element name = createElement(xmlDocument, IRegistryConstants.XML_ELEMENT_APPLICATION_INSTRUMENTED_APP, app.getName());
			if (app.getBackupLocation() != null)
				name.setAttribute(IRegistryConstants.XML_ATTR_BACKUP_LOCATION, app.getBackupLocation());
			apps.appendChild(name);
		}
		serverElement.appendChild(apps);
	}

	/**
	 * Creates an element holding the given text; a null or empty value gives an empty element.
	 */
	public Element createElement(Document xmlDocument, String name, String value) {
		Element element = xmlDocument.createElement(name);
		if (value != null && value.length() > 0) {
			element.appendChild(xmlDocument.createTextNode(value));
		}
		return element;
	}

	/**
	 * Shows a progress message: on the console view and the progress monitor while the user
	 * interface runs, on standard output otherwise.
	 * 
	 * @param monitor the progress monitor, may be null
	 * @param message the message
	 * @param workTicks ticks of work done, none if 0 or less
	 * @param uiRunning true when the user interface runs
	 */
	public void updateUiMessagesFormatted(IProgressMonitor monitor, String message, int workTicks, boolean uiRunning) {
		if (uiRunning) {
			ConsoleAction.getInstance().println(message);
			AbstractJob.updateMonitor(monitor, message, workTicks);
		} else {
			System.out.println(message);
		}
	}

	/**
	 * Instruments this server from the command line.
	 * 
	 * @return null if successful, otherwise the error message
	 */
	public String performInstrumentation() {
		return performInstrumentation(new NullProgressMonitor(), null, false);
	}

	/**
	 * Instruments this server from the user interface.
	 * 
	 * @param monitor the progress monitor of the job
	 * @param shell the shell for the authentication dialog
	 * @return null if successful, otherwise the error message
	 */
	public String performInstrumentation(IProgressMonitor monitor, Shell shell) {
		return performInstrumentation(monitor, shell, true);
	}

	/**
	 * Uninstruments this server from the command line.
	 * 
	 * @param force true to ignore a failed verification and to remove the server from the
	 *            registry even if its uninstrumentation fails
	 * @return null if successful, otherwise the error message
	 */
	public String performUninstrumentation(boolean force) {
		return performUninstrumentation(new NullProgressMonitor(), null, false, force);
	}

	/**
	 * Uninstruments this server from the user interface.
	 * 
	 * @param monitor the progress monitor of the job
	 * @param shell the shell for the authentication dialog
	 * @return null if successful, otherwise the error message
	 */
	public String performUninstrumentation(IProgressMonitor monitor, Shell shell) {
		return performUninstrumentation(monitor, shell, true, false);
	}

	private String performInstrumentation(IProgressMonitor monitor, Shell shell, boolean uiRunning) {
		monitor.beginTask(new RPAInstrumentMessages().getString("progress.configure"), 10);
		String error = InstrumentManager.getInstance().checkFileAccessPermission();
		if (error != null) {
			return error;
		}

		updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().getString("progress.verify"), 1, uiRunning);
		boolean[] wasStarted = new boolean[] { true };
		error = verifyServer(monitor, shell, uiRunning, wasStarted);
		if (error != null) {
			return error;
		}

		if (shouldBackup()) {
			updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().getString("progress.backup"), 1, uiRunning);
			String[] backup = backupConfiguration(Registry.getDataDirectory());
			if (!"TRUE".equals(backup[0])) {
				return new RPAInstrumentMessages().getString("dialog.config.backup.failure");
			}
			setBackupLocation(backup[2]);
			updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().getFormattedString(
					"dialog.config.backup.success", new String[] { getServerName(), backup[1] }), 1, uiRunning);
		}

		updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().getString("progress.configure") + " "
				+ getServerName() + "@localhost", 1, uiRunning);
		error = instrument(monitor, uiRunning);
		if (error != null) {
			return error;
		}
		Registry.save();

		// The server reads its new configuration when it starts again.
		if (shouldChangeServerStatus()) {
			error = restartServer(monitor, uiRunning, wasStarted[0]);
		}
		monitor.done();
		return error;
	}

	private String performUninstrumentation(IProgressMonitor monitor, Shell shell, boolean uiRunning, boolean force) {
		monitor.beginTask(new RPAInstrumentMessages().getString("progress.remove"), 10);
		String error = InstrumentManager.getInstance().checkFileAccessPermission();
		if (error != null) {
			return error;
		}

		updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().getString("progress.verify"), 1, uiRunning);
		boolean[] wasStarted = new boolean[] { true };
		error = verifyServer(monitor, shell, uiRunning, wasStarted);
		if (error != null && !force) {
			return error;
		}

		// The backups taken when the server was instrumented are in the data directory.
		if (getBackupLocation() == null) {
			setBackupLocation(Registry.getDataDirectory());
		}

		updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().getString("progress.remove") + " "
				+ getServerName() + "@localhost", 1, uiRunning);
		error = uninstrument(monitor, uiRunning);
		if (error != null && force) {
			InstrumentManager.getInstance().deregisterServer(this);
		}
		Registry.save();
		if (error != null && !force) {
			return error;
		}

		if (shouldChangeServerStatus()) {
			error = restartServer(monitor, uiRunning, wasStarted[0]);
		}
		monitor.done();
		return error;
	}

	/**
	 * Verifies the server. A server that must run while it is instrumented and is not running is
	 * started, and wasStarted[0] set to false; when the server asks for credentials the user is
	 * asked for them, if the user interface runs.
	 */
	private String verifyServer(IProgressMonitor monitor, final Shell shell, boolean uiRunning, boolean[] wasStarted) {
		while (true) {
			String error = verify(getUserName(), getPassword());
			if (error == null) {
				return null;
			}
			if (error.equals(new RPAInstrumentMessages().getString("str.error.not_running"))
					&& serverStartedWhileInstrumenting() && shouldChangeServerStatus() && wasStarted[0]) {
				if (startServer(monitor, uiRunning) != null) {
					return new RPAInstrumentMessages().getString("dialog.server.startup.error");
				}
				wasStarted[0] = false;
				continue;
			}
			if (error.equals(new RPAInstrumentMessages().getString("str.error.auth_enabled")) && uiRunning) {
				final String[] credentials = new String[2];
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						AuthenticationDialog dialog = new AuthenticationDialog(shell, getUserName());
						if (dialog.open() != Window.CANCEL) {
							credentials[0] = dialog.getUserName();
							credentials[1] = dialog.getPassword();
						}
					}
				});
				if (credentials[0] == null) {
					return error;
				}
				setUserName(credentials[0]);
				setPassword(credentials[1]);
				continue;
			}
			return error;
		}
	}

	/**
	 * Stops and starts the server so that it reads its configuration, then stops it again if it
	 * was not running before.
	 */
	private String restartServer(IProgressMonitor monitor, boolean uiRunning, boolean wasStarted) {
		if (stopServer(monitor, uiRunning) != null) {
			return new RPAInstrumentMessages().getString("dialog.server.stop.error");
		}
		if (startServer(monitor, uiRunning) != null) {
			return new RPAInstrumentMessages().getString("dialog.server.startup.error");
		}
		if (!wasStarted && stopServer(monitor, uiRunning) != null) {
			return new RPAInstrumentMessages().getString("dialog.server.stop.error");
		}
		return null;
	}

	/**
	 * Lists the applications of the server with the application instrumentation script.
	 * 
	 * @param refresh true to ask the server again, false to return the last listing if any
	 * @param print true to print the listing on standard output (command line)
	 * @return the application entries, or a single error message or code
	 */
	public ArrayList<Object> getApplicationList(boolean refresh, boolean print) {
		if (refresh || _applications == null) {
			try {
				String[] command = generateApplicationInstrumentationCommands(LIST_APPS, null);
				StringBuffer output = new StringBuffer();
				Platform.launchScript(command, output);
				_applications = processApplicationXmlList(output.toString());
			} catch (Exception e) {
				RPAInstrumentPlugin.log(e.getMessage(), e);
				_applications = new ArrayList<Object>();
				_applications.add(new RPAInstrumentMessages().getString("validate.error.application.list"));
			}
		}
		if (print) {
			for (Object entry : _applications) {
				if (entry instanceof TableApplicationEntry) {
					TableApplicationEntry app = (TableApplicationEntry) entry;
					System.out.println(app.getName() + "\t" + new RPAInstrumentMessages().getString(
							app.isInstrumented() ? "application.view.state.instr" : "application.view.state.uninstr")
							+ "\t" + new RPAInstrumentMessages().getString(
							app.isStarted() ? "application.view.status.run" : "application.view.status.stopped"));
				}
			}
		}
		return _applications;
	}

	/**
	 * Reads the application listing printed by the application instrumentation script:
	 * application elements with the attributes name, path, instrumented, started and backup.
	 * Output holding no listing gives its message code (IWAYnnnnX) or, failing that, the whole
	 * output as a single entry.
	 * 
	 * @param xml the script output
	 * @return the application entries, or a single error entry
	 */
	public ArrayList<Object> processApplicationXmlList(String xml) {
		ArrayList<Object> result = new ArrayList<Object>();
		int start = xml.indexOf("<applications");
		int end = xml.lastIndexOf("</applications>");
		int empty = xml.indexOf("<applications/>");
		if (start < 0 || (end < 0 && empty < 0)) {
			String code = getMessageCode(xml);
			result.add(code != null ? code : xml.trim());
			return result;
		}
		try {
			String list = empty >= 0 ? "<applications/>" : xml.substring(start, end + "</applications>".length());
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(list)));
			NodeList apps = document.getElementsByTagName("application");
			for (int i = 0; i < apps.getLength(); i++) {
				Element app = (Element) apps.item(i);
				String name = app.getAttribute("name");
				String backup = app.getAttribute("backup");
				boolean instrumented = Boolean.parseBoolean(app.getAttribute("instrumented"));
				// The registry knows the backups of the applications instrumented by this tool.
				for (TableApplicationEntry known : _instrumentedApps) {
					if (known.getName().equals(name) && backup.length() == 0) {
						backup = known.getBackupLocation();
						instrumented = true;
					}
				}
				result.add(new TableApplicationEntry(name, instrumented,
						Boolean.parseBoolean(app.getAttribute("started")), app.getAttribute("path"),
						backup == null || backup.length() == 0 ? null : backup));
			}
		} catch (Exception e) {
			result.clear();
			result.add(new RPAInstrumentMessages().getString("validate.error.application.list"));
		}
		return result;
	}

	/**
	 * Starts or stops an application (START_APP, STOP_APP).
	 * 
	 * @return null if successful, IWAY0304E if the server wants credentials, otherwise the error
	 */
	public String performApplicationCommand(TableApplicationEntry entry, String action) {
		return runApplicationScript(action, entry);
	}

	/**
	 * Instruments (INSTRUMENT_APP) or uninstruments (UNINSTRUMENT_APP) an application: the
	 * application is backed up first, its policies are managed, and the registry records it.
	 * 
	 * @return null if successful, IWAY0304E if the server wants credentials, otherwise the error
	 */
	public String performApplicationInstrCommand(TableApplicationEntry entry, String action) {
		boolean instrument = INSTRUMENT_APP.equals(action);
		if (instrument && entry.getBackupLocation() == null) {
			String backup = backupApplication(RPAInstrumentPlugin.RPA_APP_BACKUP_DIRECTORY, entry);
			if (backup == null || backup.equals(new RPAInstrumentMessages().getString("validate.error.application.backup"))) {
				return new RPAInstrumentMessages().getString("validate.error.application.backup");
			}
			entry.setBackupLocation(backup);
		}
		String error = runApplicationScript(action, entry);
		if (error != null) {
			return error;
		}
		if (!manageApplicationPolicies(instrument ? POLICY_ADD : POLICY_REMOVE, entry.getPath())) {
			return new RPAInstrumentMessages().getString("validate.error.application.policy");
		}
		entry.setInstrumented(instrument);
		for (int i = _instrumentedApps.size() - 1; i >= 0; i--) {
			if (_instrumentedApps.get(i).getName().equals(entry.getName()))
				_instrumentedApps.remove(i);
		}
		if (instrument) {
			_instrumentedApps.add(entry);
		} else {
			entry.setBackupLocation(null);
		}
		Registry.save();
		return null;
	}

	private String runApplicationScript(String action, TableApplicationEntry entry) {
		String[] command;
		try {
			command = generateApplicationInstrumentationCommands(action, entry);
		} catch (Exception e) {
			RPAInstrumentPlugin.log(e.getMessage(), e);
			command = null;
		}
		if (command == null) {
			return new RPAInstrumentMessages().getString("validate.error.application.command");
		}
		StringBuffer output = new StringBuffer();
		int exit = Platform.launchScript(command, output);
		String code = getMessageCode(output.toString());
		if (code != null && code.endsWith("E")) {
			return code;
		}
		if (exit != 0) {
			return new RPAInstrumentMessages().getFormattedString("validate.error.application.failed", output.toString());
		}
		return null;
	}

	/**
	 * Returns the first message code (IWAYnnnnX) in the text, or null.
	 */
	private static String getMessageCode(String text) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("IWAY\\d{4}[EIW]").matcher(text);
		return m.find() ? m.group() : null;
	}

	/**
	 * Verifies that the server exists and can be instrumented with the given credentials.
	 * 
	 * @return null if successful, otherwise the error message
	 */
	public abstract String verify(String username, String password);

	public abstract String instrument(IProgressMonitor monitor, boolean uiRunning);

	public abstract String uninstrument(IProgressMonitor monitor, boolean uiRunning);

	public abstract String startServer(IProgressMonitor monitor, boolean uiRunning);

	public abstract String stopServer(IProgressMonitor monitor, boolean uiRunning);

	public abstract boolean shouldBackup();

	/**
	 * Backs up the configuration of the server.
	 * 
	 * @param location the backup directory
	 * @return {"TRUE" or "FALSE", the backed up files, the backup directory}
	 */
	public abstract String[] backupConfiguration(String location);

	public abstract boolean shouldChangeServerStatus();

	public abstract boolean serverStartedWhileInstrumenting();

	public abstract boolean equals(ApplicationServerElement server);

	public abstract boolean processRegistryNode(Node node);

	public abstract void produceXmlElement(Document xmlDocument, Element serverElement);

	public abstract String validateCommandLineArguments(Map<String, String> options);

	public abstract String generateInstallScriptParameters();

	public abstract String[] generateApplicationInstrumentationCommands(String cmdType, TableApplicationEntry entry);

	public abstract String backupApplication(String target, TableApplicationEntry entry);

	public abstract boolean canControlApplications();

	public abstract boolean manageApplicationPolicies(int action, String webappPath);

	public abstract AbstractOptionsUI getOptionsUI();

	public abstract UninstrumentOptionsUI getUninstrumentOptionsUI();

	public abstract String showUsage(String usageShown);

	public abstract String getInstrumentMessagesString(String key);

	public abstract String getServerShortName();

	public abstract void useJVM32(boolean useJVM32);

	public abstract boolean usesJVM32();

	public abstract String getServerValue();

	public abstract void setAgentLibVersion(String specifiedVM);
}
