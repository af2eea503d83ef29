package com.ibm.rpa.asi.was.registry.model;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPlugin;
import com.ibm.rpa.asi.cmdline.InstrumentManager;
import com.ibm.rpa.asi.registry.Registry;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.table.model.TableApplicationEntry;
import com.ibm.rpa.asi.ui.elements.AbstractOptionsUI;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;
import com.ibm.rpa.asi.util.FileSystem;
import com.ibm.rpa.asi.util.JarResolver;
import com.ibm.rpa.asi.util.Platform;
import com.ibm.rpa.asi.util.PolicyFileEditorUtil;
import com.ibm.rpa.asi.was.WASInstrumentMessages;
import com.ibm.rpa.asi.was.registry.verifiers.WASConfigurationVerifier;
import com.ibm.rpa.asi.was.ui.elements.WASOptionsUI;
import com.ibm.rpa.asi.was.ui.elements.WASUninstrumentOptionsUI;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Defines the class that represents a WAS server
 * on the system.
 */
public class WASApplicationServerElement extends ApplicationServerElement {

	/**
	 * Defines a string that indicates the success of starting the server
	 */
	protected String WAS_START_SUCCESS = "ADMU3000I";

	/**
	 * Defines a string that indicates the success of stopping the server
	 */
	protected String WAS_STOP_SUCCESS = "ADMU4000I";

	/**
	 * Defines a string that indicates the server is not running
	 */
	protected String WAS_NOT_RUNNING = "ADMU0509I";

	/**
	 * Defines string that represents the start of the generic jvm stanza
	 */
	protected String GENERIC_JVM_START = "{genericJvmArguments";

	/**
	 * Defines string that represents the start of the pathentry
	 */
	protected String PATH_ENTRY_START = "{value";
	
	/**
	 * Defines string that represents the start of the pathentry description
	 */
	protected String PATH_ENTRY_DESCRIPTION_START = "{description";
	
	/**
	 * Defines string that represents the end of the pathentry description
	 */
	protected String PATH_ENTRY_DESCRIPTION_END = "}{name";

	/**
	 * Defines string that represents the start of the instr jvm entries
	 */
	protected String INSTR_JVM_START = "-DArm40.ArmTransactionFactory";

	/**
	 * Defines string that represents the end of the instr jvm entries
	 */
	protected String INSTR_JVM_END = "${BTM_LOGGING_LEVEL}";

	/**
	 * Defines string that indicates the success of a configuration backup
	 */
	protected String WAS_BACKUP_SUCCESS = "ADMU5002I";
	
	/**
	 * Holds the start script used to start the server.
	 */
	protected String WAS_START_SCRIPT = "startServer" + 
	InstrumentManager.LOCAL_SCRIPT_EXT;

	/**
	 * Holds the stop script used to stop the server.
	 */
	protected String WAS_STOP_SCRIPT = "stopServer" + 
	InstrumentManager.LOCAL_SCRIPT_EXT; 

	/**
	 * Defines the string that represents the string that needs to
	 * be escaped while composing wsadmin calls.
	 */
	protected String innerQuote = Platform.isWindows() ? "\"\"\"" : "\"";

	/**
	 * Defines string that represents success of wsadmin command
	 */
	protected String WSADMIN_SUCCESS = "SUCCESS";

	/**
	 * Defines string that represents the xml element originalJVMArgs
	 */
	protected String XML_ELEMENT_APPLICATION_SERVER_ORIGINAL_JVM_ARGS = "originalJVMArgs";

	/**
	 * Defines string that represents the xml element originalPathEntry
	 */
	protected String XML_ELEMENT_APPLICATION_SERVER_ORIGINAL_PATH_ENTRY = "originalPathEntry";	
	
	/**
	 * Defines string that represents the xml element originalPathEntryDescription
	 */
	protected String XML_ELEMENT_APPLICATION_SERVER_ORIGINAL_PATH_ENTRY_DESCRIPTION = "originalPathEntryDescription";	

	/**
	 * Defines string that indicates the selected server value (IBM)
	 */
	protected String SERVER_VALUE = "IBM";

	/**
	 * Defines integer that indicates WAS version 6+ in the selected server
	 * window.
	 */
	protected int SERVER_WAS_6 = 1;

	/**
	 * Defines integer that indicates WAS version 6.1+ in the selected server
	 * window.
	 */
	protected int SERVER_WAS_61 = 2;

	/**
	 * Defines integer that indicates an action that removes required
	 * permissions from a WAS server.
	 */
	protected int ACTION_REMOVE_PERMISSIONS = 0;

	/**
	 * Defines integer that indicates an action that adds required
	 * permissions to a WAS server.
	 */
	protected int ACTION_ADD_PERMISSIONS = 1;

	/**
	 * Defines the default app server version (was.x)
	 */
	protected String appServerVersion;

	/**
	 * Defines the default app server short name (wasx)
	 */
	protected String appServerShortName;

	/**
	 * Defines the default app server version obtained by running versionInfo
	 */
	protected String appServerVersionFromVersionInfo;

	/**
	 * Defines the app server version as the server writes it in its SystemOut.log
	 */
	protected String appServerVersionInSystemOutLog;

	/**
	 * Defines the default agent library file name
	 */
	protected String agentLibVersion;

	/**
	 * Defines the default app server bitness (32/64)
	 */
	protected String bitness;
	
	/**
	 * Defines the integer that represents WAS 6 in the version indicator
	 */
	protected int WAS_6 = 5;

	/**
	 * Defines the integer that represents security enabled WAS 6 in the version
	 * indicator
	 */
	protected int WAS_6_SECURITY = 9;

	/**
	 * Indicates whether the server should be restarted or not. The
	 * server must be restarted for certain instrumentations to take
	 * affect, such as server instrumentation
	 */
	protected boolean restart = false;
	
	/**
	 * Defines the string used to represent none in the path entry
	 */
	protected static String NONE = "NONE";
	
	/**
	 * Defines the name of the profile that the server is found
	 * identified within
	 */
	protected String profileName;

	/**
	 * Defines the path of the profile that the server is found
	 * identified within
	 */
	protected String profilePath;

	/**
	 * Defines the path of the server.
	 */
	protected String serverPath;

	/**
	 * Defines the name of the node of the server.
	 */
	protected String nodeName;

	/**
	 * Defines the original path entry for this server.
	 */
	protected String originalPathEntry = NONE;

	/**
	 * Defines the original path entry description for this server.
	 */
	protected String originalPathEntryDescription = "";
	
	/**
	 * Defines the original JVM arguments for this server.
	 */
	protected String originalJVMArgs = "";
	
	/**
	 * Defines the UI definition used for setting configuration options
	 */ 
	protected WASOptionsUI optionsUI;	
	
	/**
	 * Defines the option used to indicate the server version 
	 */
	public static final String OPTION_IBM_SERVER_VERSION = "-serverVersion";

	/**
	 * Defines the option used to indicate the server is embedded
	 */
	public static final String OPTION_IBM_EMBEDDED = "-embedded";

	/**
	 * Defines the option used to specify the server name
	 */
	public static final String OPTION_IBM_SERVER_NAME = "-serverName";

	/**
	 * Defines the option used to specify the server home
	 */
	public static final String OPTION_IBM_SERVER_HOME = "-serverHome";

	/**
	 * Defines the option used to specify the server VM architecture
	 */
	public static final String OPTION_IBM_VM_ARCH = "-serverVMArch";

	/**
	 * Defines the option used to specify the profile name
	 */
	public static final String OPTION_IBM_PROFILE_NAME = "-profileName";

	/**
	 * Defines the option used to specify the profile path
	 */
	public static final String OPTION_IBM_PROFILE_PATH = "-profilePath";	

	/**
	 * Defines the option used to specify the user
	 */
	public static final String OPTION_IBM_USER = "-user";

	/**
	 * Defines the option used to specify the password
	 */
	public static final String OPTION_IBM_PASSWORD = "-password";
	
	/**
	 * Defines String to identify whether the usage for WebSphere has been shown.
	 * This is executed once to avoid duplicate output in the text.
	 */
	public static final String WEB_SPHERE_USAGE_SHOWN = "websphereusageshown";

	/**
	 * Defines String to represent the windows path variable
	 */
	public static final String WIN_LIB_PATH = "PATH";

	/**
	 * Defines String to represent the linux path variable
	 */
	public static final String LINUX_LIB_PATH = "LD_LIBRARY_PATH";

	/**
	 * Defines String to represent the aix path variable
	 */
	public static final String AIX_LIB_PATH = "LIBPATH";
	
	/**
	 * Defines String to represent for the description of the path entry
	 */
	public static final String PATH_ENTRY_DESCRIPTION = "Description";

	/**
	 * Verifier used to check the server configuration entered by the user.
	 */
	protected WASConfigurationVerifier _verifier = new WASConfigurationVerifier();

	/**
	 * Returns an unique identification for this server.
	 *
	 * @return The server id.
	 */
	private String getServerID() {
		// The ID names the runtime folder and the backup files, so it must give the same value at
		// instrument, rollback and uninstrument time. Version v, node n1 and server server1 give
		// v.n1.server1. appServerVersion must be set, because the StringBuffer constructor throws
		// on null.
		StringBuffer serverID = new StringBuffer(appServerVersion);
		serverID.append(".");
		serverID.append(getNodeName());
		serverID.append(".");
		serverID.append(getServerName());
		return serverID.toString();
	}

	/**
	 * Returns the server path for this server, which is the server
	 * directory under the profile's config directory.
	 *
	 * @return The directory of the server.
	 */
	private String getServerPathFromAppServer() {
		String wsadminCommand = "puts stdout [$AdminConfig list Server]";
		String result = executeWsadminCall(wsadminCommand);

		String tempProfilePath;
		if (result != null && !result.isEmpty()) {

			// Each listed server looks like name(relative-config-path|server.xml#id). This finds
			// this server's name, at the start of an entry, followed by "(".
			int counter = result.indexOf(getServerName() + "(");
			while (counter > 0 && !Character.isWhitespace(result.charAt(counter - 1))
					&& result.charAt(counter - 1) != '"') {
				counter = result.indexOf(getServerName() + "(", counter + 1);
			}

			// Moves past the name and the "(" so that counter points at the first character of the
			// relative path.
			counter += getServerName().length() + 1;

			// profilePath must already be resolved; backupConfiguration sets it just before
			// calling this. Without it, null is returned.
			tempProfilePath = getProfilePath();
			if (tempProfilePath == null) {
				return null;
			}

			StringBuffer serverPathBuffer = new StringBuffer(tempProfilePath);
			serverPathBuffer.append(File.separator);
			serverPathBuffer.append("config");
			serverPathBuffer.append(File.separator);

			// For "server1(cells/c1/nodes/n1/servers/server1|server.xml#Server_1)" the text
			// between "(" and "|" is appended, giving
			// <profile>/config/cells/c1/nodes/n1/servers/server1.
			int vertBar = result.indexOf('|', counter);
			// If no "|" follows, the result stays the profile's config directory. No node name can
			// then be found in it, so backupConfiguration reports failure.
			if (vertBar > -1) {
				serverPathBuffer.append(result.substring(counter, vertBar));
			}

			result = serverPathBuffer.toString();
			if (result != null && !result.isEmpty()) {
				result = FileSystem.normalizePath(result);
			}

			return result;
		}
		return null;
	}

	private String getServerPath() {
		return serverPath;
	}
	
	public String getProfileName() {
		return profileName;
	}

	/**
	 * Returns the profile path for this server.
	 *
	 * @return The directory of the profile.
	 */
	private String getProfilePathFromAppServer() {
		String result = null;

		StringBuffer pathBuffer = new StringBuffer(getPath());
		pathBuffer.append(File.separator);
		pathBuffer.append("bin");
		pathBuffer.append(File.separator);
		pathBuffer.append("manageprofiles");
		pathBuffer.append(InstrumentManager.LOCAL_SCRIPT_EXT);

		StringBuffer commandBuffer = new StringBuffer(Platform
				.quotePath(pathBuffer.toString()));
		// The output of manageprofiles -getPath is expected to be the profile directory itself.
		commandBuffer.append(" -getPath -profileName ");
		commandBuffer.append(getProfileName());

		StringBuffer rawResults = new StringBuffer();
		Platform.launchScript(commandBuffer.toString(), rawResults);

		if (rawResults != null) {
			String path = rawResults.toString();
			
			// Strip a leading WSVR0027I message from the output if present
			if (path.startsWith("WSVR0027I") && path.indexOf(".") > 0) {
				path = path.substring(path.indexOf(".") + 1);
			}
			// The output ends with a line break, and the message may stand on a line of its own.
			path = path.trim();

			File fsPath = new File(path);

			// Output that does not name an existing directory gives null.
			if (fsPath.isDirectory()) {
				result = FileSystem.normalizePath(path);
			}
		}

		return result;
	}

	/**
	 * Returns the WAS version that is being used for this server.
	 *
	 * @return The version of the server.
	 */
	private String getWASVersionFromAppServer() {
		String result = "undetermined";

		String versionTag = "Version";
		StringBuffer pathBuffer = new StringBuffer(getPath());
		pathBuffer.append(File.separator);
		pathBuffer.append("bin");
		pathBuffer.append(File.separator);
		pathBuffer.append("versionInfo");
		pathBuffer.append(InstrumentManager.LOCAL_SCRIPT_EXT);

		StringBuffer commandBuffer = new StringBuffer(Platform
				.quotePath(pathBuffer.toString()));

		StringBuffer rawResults = new StringBuffer();
		Platform.launchScript(commandBuffer.toString(), rawResults);

		int versionTagOffset = indexOfVersionString(versionTag, rawResults);
		
		// If the offset wasn't found, try again with a method
		// specific to Windows XP
		if (versionTagOffset == -1) {			
			// The second method uses the second occurrence of the product name, for output that
			// has no "Installed Product" heading.
			versionTagOffset = indexOfVersionStringForXP(versionTag, rawResults);
		}

		// Use the version tag offset to extract the server version
		if (versionTagOffset > -1) {
			result = getVersionString(versionTag, rawResults, versionTagOffset);
		}

		return result;
	}
	
	/**
	 * Returns the index of the raw data results of the version info script that
	 * indicates the start of the version in the results. This function should work
	 * for all platforms with the exception of Windows XP.
	 *
	 * @return The index of the start of the version string.
	 */
	private int indexOfVersionString(String versionTag, StringBuffer rawResults) {

		String installedProductTag = "Installed Product";
		String webSphereTag = "WebSphere Application Server";
		int versionPos = -1;

		if (rawResults != null) {
			// Each tag is searched from the previous match. "Version" must therefore follow the
			// product name, and the product name must follow the heading.
			int installedProductPos = rawResults.indexOf(installedProductTag);
			if (installedProductPos > -1) {
				int webSpherePos = rawResults.indexOf(webSphereTag,
						installedProductPos);
				if (webSpherePos > -1) {
					versionPos = rawResults.indexOf(versionTag, webSpherePos);
				}
			}
		}

		return versionPos;
	}
	
	/**
	 * Returns the index of the raw data results of the version info script that
	 * indicates the start of the version in the results. This function is specific
	 * to Windows XP. This function will find the first two WebSphere instances in
	 * the string and will use the second set of WebSphere strings to find the offset
	 * of the first instance of the version tag after that point. Other windows platforms
	 * use the method of grabbing a versionTagOffset that's similar to the method through
	 * {@link WASApplicationServerElement#indexOfVersionString(String, StringBuffer)}. Windows
	 * XP does not have the "Installed Product" tag in the raw results, throwing off the versionTagOffset,
	 * so this method is used as an alternative.
	 *
	 * @return The index of the start of the version string.
	 */
	private int indexOfVersionStringForXP(String versionTag,
			StringBuffer rawResults) {

		String webSphereTag = "WebSphere Application Server";
		int versionPos = -1;

		if (rawResults != null) {
			// The second search starts one past the first match so that it finds the next
			// occurrence.
			int installedProductPos = rawResults.indexOf(webSphereTag);
			if (installedProductPos > -1) {
				int webSpherePos = rawResults.indexOf(webSphereTag,
						installedProductPos + 1);
				if (webSpherePos > -1) {
					versionPos = rawResults.indexOf(versionTag, webSpherePos);
				}
			}
		}

		return versionPos;
	}
	
	/**
	 * Uses the offset calculated for the version tag and the raw data parsed from the
	 * version info script in order to determine the version in the raw data string.
	 * Only the first seven characters after the version tag are kept.
	 * 
	 * @param versionTag
	 * 					the tag that will be searched for in the raw data string obtained
	 * 					from versionInfo
	 * @param rawResults
	 * 					the string buffer which contains the output from the versionInfo script
	 * @param versionPos
	 * 					the offset of the start of the version tag
	 * @return The version of the WebSphere Application Server if successfully found,
	 * 			otherwise "undetermined".
	 */
	private String getVersionString(String versionTag, StringBuffer rawResults, 
			int versionPos) {

		String result = "undetermined";
		
		// Ensure that the string is in a valid format for version information to be
		// extracted
		if (versionPos > -1 && 
				rawResults.length() > versionPos + versionTag.length() + 6) {			
			result = rawResults.substring(versionPos + 
					versionTag.length(), rawResults.length()).trim();
			result = result.substring(0, 7);
		}
		
		return result;
	}

	private String getProfilePath() {
		return profilePath;
	}

	private String getNodeName() {
		return nodeName;
	}

	private boolean isRestart() {
		return restart;
	}

	public void setProfileName(String name) {
		profileName = name;
	}
	
	private void setProfilePath(String path) {
		profilePath = path;
	}

	private void setServerPath(String path) {
		serverPath = path;
	}

	private void setNodeName(String name) {
		nodeName = name;
	}

	private String getNodeNameFromServerPath(String serverPath) {
		String returnValue = null;
		if (serverPath != null && !serverPath.isEmpty()) {

			// Adding 6 skips "nodes" and the separator after it, and subtracting 1 drops the
			// separator before "servers". For .../config/cells/c1/nodes/n1/servers/server1 this
			// gives n1. Both searches take the first occurrence in the whole path, including the
			// profile part.
			int nodeNameStart = serverPath.indexOf("nodes") + 6;
			int nodeNameEnd = serverPath.indexOf("servers") - 1;

			// A start of 5 means "nodes" was not found (-1 + 6). The end must lie after the start
			// and inside the string.
			if (nodeNameStart > 5 && nodeNameEnd > nodeNameStart
					&& nodeNameEnd < serverPath.length()) {
				returnValue = serverPath
						.substring(nodeNameStart, nodeNameEnd);
			}
		}
		return returnValue;
	}

	private void setRestart(boolean restart) {
		this.restart = restart;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Determines whether the server information entered by the user is correct
	 * (i.e. the server exists).
	 *
	 * @param username  The username for the server.
	 * @param password  The password for the server.
	 * @return A string containing any error messages.
	 */
	public String verify(String username, String password) {
		return _verifier.verify(this, username, password);
	}

	/**
	 * Instruments the server.
	 *
	 * @param monitor  The progress monitor.
	 * @param uiRunning  Flag indicating whether the progress monitor is being used in another process.
	 * @return A string containing any error messages.
	 */
	public String instrument(IProgressMonitor monitor, boolean uiRunning) {

		boolean success = true;

		updateUiMessagesFormatted(monitor, new RPAInstrumentMessages()
				.getString("status.begininstrumenting"),
				-1, uiRunning);

		updateUiMessagesFormatted(monitor,
				new RPAInstrumentMessages().getFormattedString(
						"status.serverhome", _home), -1, uiRunning);

		updateUiMessagesFormatted(monitor,
				new RPAInstrumentMessages().getFormattedString(
						"status.servername", _name), -1, uiRunning);
		
		updateUiMessagesFormatted(monitor,
				new WASInstrumentMessages().getFormattedString(
						"status.profilename", profileName), -1, uiRunning);

		if (_username != null && !_username.isEmpty()) {
			updateUiMessagesFormatted(monitor, new RPAInstrumentMessages()
					.getFormattedString("status.username", _username), -1,
					uiRunning);
		}
		
		updateUiMessagesFormatted(monitor,
				new WASInstrumentMessages().getFormattedString(
						"status.wasjvmbitness", bitness), -1, uiRunning);

		updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
				.getString("status.validatingswasversion"), -1, uiRunning);
		
		// Every check up to the app server folder step leaves the server configuration unchanged.
		// A failure in them only deletes the backup files made beforehand.
		String serverVersionConfirmationResults = confirmServerVersion();
		if (!serverVersionConfirmationResults.isEmpty()) {			
			// Delete backup configuration files before returning
			deleteBackupConfiguration();

			return new WASInstrumentMessages().getFormattedString(
					"toolkit.error.invalidserverversion", 
					serverVersionConfirmationResults);
		}			

		updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
				.getFormattedString("status.wasversionconfirmed", 
						appServerVersionFromVersionInfo), -1, uiRunning);

		updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
		.getString("status.determiningwassoapport"), -1, uiRunning);

		// The SOAP port becomes the connector port, which produceXmlElement stores and
		// generateApplicationInstrumentationCommands passes on.
		int soapPort = getSoapPort();
		if (soapPort <= 0) {
			// Delete backup configuration files before returning
			deleteBackupConfiguration();

			return new RPAInstrumentMessages().getString(
					"validate.error.server.soap.port");
		} else {
			setConnectorPort(soapPort);
		}

		updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
		.getFormattedString("status.wassoapport", 
				Integer.toString(soapPort)), -1, uiRunning);

		// A platform string containing "win" selects PATH, one containing "linux" selects
		// LD_LIBRARY_PATH, and any other falls back to LIBPATH. getPathEntry and uninstrument use
		// the same rule, so all of them address the same property.
		String pathName = AIX_LIB_PATH;		
		if (Platform.getPlatform().indexOf("win") > -1) {
			pathName = WIN_LIB_PATH;
		} else if (Platform.getPlatform().indexOf("linux") > -1) {
			pathName = LINUX_LIB_PATH;
		}	

		updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
		.getFormattedString("status.determiningpathentry", 
				pathName), -1, uiRunning);

		// Determine the existing path entry
		String[] pathEntry = getPathEntry();
		// null means the wsadmin query failed. An empty first element means a property was found
		// but its value was too short to read.
		if (pathEntry == null || pathEntry[0].isEmpty()) {

			// Delete backup configuration files before returning
			deleteBackupConfiguration();

			return new RPAInstrumentMessages().getString(
					"str.error.instr.failed1");
		} else {
			originalPathEntry = pathEntry[0];
			originalPathEntryDescription = pathEntry[1];

			// NONE means the server had no such property, so there is no original value to show or
			// to merge.
			if (originalPathEntry.matches(NONE)) {		
				updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
				.getFormattedString("status.nopathentry", 
						pathName), -1, uiRunning);
			} else {
				// Inform user of what the original path entry was
				updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
				.getFormattedString("status.pathentry", 
						new String[] {pathName, originalPathEntry
						}), -1, uiRunning);

				// Inform user of what the original path entry description was
				updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
				.getFormattedString("status.pathdescription", 
						new String[] {pathName, originalPathEntryDescription
						}), -1, uiRunning);
			}
		}

		updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
		.getFormattedString("status.determiningwasjvmargs", 
				pathName), -1, uiRunning);

		// Save genericJVMEntries
		originalJVMArgs = getGenericJVMArgs();
		if (originalJVMArgs == null) {

			// Delete backup configuration files before returning
			deleteBackupConfiguration();

			return new RPAInstrumentMessages().getString(
					"str.error.instr.failed2");
		} else if (originalJVMArgs.indexOf("Xbootclasspath") > -1) {

			// Delete backup configuration files before returning
			deleteBackupConfiguration();
			// Any existing -Xbootclasspath setting stops instrumentation, because the arguments
			// added below prepend their own -Xbootclasspath/p entry.
			return new RPAInstrumentMessages().getFormattedString(
					"str.error.instr.bootclasspathdefined", originalJVMArgs);
		} else if (originalJVMArgs.isEmpty()) {

			// Inform user of what the original JVM args were
			updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
			.getFormattedString("status.nowasjvmargs", 
					originalJVMArgs), -1, uiRunning);			
		} else {

			// Inform user of what the original JVM args were
			updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
			.getFormattedString("status.wasjvmargs", 
					originalJVMArgs), -1, uiRunning);
		}

		updateUiMessagesFormatted(monitor, new RPAInstrumentMessages()
		.getString("status.createappserverfolder"),	-1, uiRunning);

		StringBuffer tempStringBuffer;

		String appServerFolderPath, templatizedAppServerFolderPath;

		// The runtime folder is named by getServerID, so it depends on appServerVersion and on the
		// node name resolved in backupConfiguration. uninstrument rebuilds the same name to delete
		// the folder.
		tempStringBuffer = new StringBuffer(Registry.getRuntimeDirectory());
		tempStringBuffer.append(File.separator);
		tempStringBuffer.append(getServerID());
		appServerFolderPath = tempStringBuffer.toString();

		// The template folder name holds literal placeholders. The folder is copied as it is, and
		// only the three files below are detemplatized.
		tempStringBuffer = new StringBuffer(RPAInstrumentPlugin.
				getPluginRootPath());
		tempStringBuffer.append(File.separator);
		tempStringBuffer.append("runtime");
		tempStringBuffer.append(File.separator);
		tempStringBuffer.append("was");
		tempStringBuffer.append(File.separator);
		tempStringBuffer.append("{appserverversion}.{nodename}.{servername}");
		templatizedAppServerFolderPath = tempStringBuffer.toString();

		File appServerFolder = new File(appServerFolderPath);
		File templatizedAppServerFolder = new File(templatizedAppServerFolderPath);

		// Check whether or not the appserver folder needs to be created
		if (!appServerFolder.isDirectory()) {
			boolean copyDirSuccess = FileSystem.copyDirectory(
					templatizedAppServerFolder, appServerFolder);
			if (!copyDirSuccess) {
				
				// Delete backup configuration files before returning
				deleteBackupConfiguration();

				return new WASInstrumentMessages().getFormattedString(
						"toolkit.error.appserverfoldercantcreate",
						appServerFolder.getPath());
			}
			updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().
					getFormattedString("status.appserverfoldercreated",
							FileSystem.normalizePath(appServerFolderPath)), -1,
							uiRunning);
		} else {
			// Delete backup configuration files before returning
			deleteBackupConfiguration();

			return new WASInstrumentMessages().getFormattedString(
					"toolkit.error.appserverfolderexists", 
					appServerFolder.getPath());
		}

		updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().getString(
				"status.modifyappserverfolderfiles"), -1, uiRunning);

		String result = null;

		// Detemplatize files in new app server folder
		tempStringBuffer = new StringBuffer(appServerFolderPath);
		tempStringBuffer.append(File.separator);
		tempStringBuffer.append("dc.env.properties");
		if ((result = detemplatizeFile(new File(tempStringBuffer.
				toString()))) != null) {
			FileSystem.deleteDirectory(appServerFolder);
			deleteBackupConfiguration();
			return result;
		}

		tempStringBuffer = new StringBuffer(appServerFolderPath);
		tempStringBuffer.append(File.separator);
		tempStringBuffer.append("dc.java.properties");
		if ((result = detemplatizeFile(new File(tempStringBuffer.
				toString()))) != null) {
			FileSystem.deleteDirectory(appServerFolder);
			deleteBackupConfiguration();
			return result;
		}						

		tempStringBuffer = new StringBuffer(appServerFolderPath);
		tempStringBuffer.append(File.separator);
		tempStringBuffer.append("custom");
		tempStringBuffer.append(File.separator);
		tempStringBuffer.append("toolkit_custom.properties");
		if ((result = detemplatizeFile(new File(tempStringBuffer.
				toString()))) != null) {
			FileSystem.deleteDirectory(appServerFolder);
			deleteBackupConfiguration();
			return result;
		}									

		updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
		.getFormattedString("status.addenvironmententry", 
				pathName), -1, uiRunning);

		
		StringBuffer envValueBuffer = new StringBuffer();
		
		// Remove old path entry if it exists
		if (originalPathEntry.compareTo(NONE) != 0) {
			// addEnvironmentEntry always creates a new Property. The existing entry is therefore
			// removed first and its value is carried into the new one; otherwise the server would
			// hold two entries with the same name.
			result = removeEnvironmentEntry("Property", "name", pathName);			
			success &= result.indexOf(WSADMIN_SUCCESS) >= 0;
			if (!success) {

				// Each wsadmin call saves its change, so from this step on a failure restores
				// server.xml and variables.xml from the backup and only then deletes the backup.
				FileSystem.deleteDirectory(appServerFolder);
				restoreFromBackupConfiguration();

				// Delete backup configuration files before returning
				deleteBackupConfiguration();
				return new RPAInstrumentMessages().getString(
						"str.error.instr.failed3");
			}

			envValueBuffer.append(originalPathEntry);
			envValueBuffer.append(File.pathSeparator);
		}
		
		// The original value comes first, then the toolkit and agent library folders, all joined
		// by File.pathSeparator. On Linux with /opt/lib this gives
		// /opt/lib:<toolkit>/toolkit/lib/<platform>64:<home>/DCI/AgentController/lib:<home>/DCI/AgentController/bin.
		envValueBuffer.append(Registry.getToolkitDirectory());
		envValueBuffer.append("/toolkit/lib/");
		envValueBuffer.append(Platform.getPlatform() + bitness);

		String envName, envDescription, envValue;

		envName = AIX_LIB_PATH;
		envDescription = new WASInstrumentMessages().getString(
		"variables.desc.env");
		// This is the same choice as pathName above with the win and linux checks in the other
		// order. The two agree for any platform string that contains only one of them.
		if (Platform.getPlatform().indexOf("linux") > -1) {
			envName = LINUX_LIB_PATH;
		} else if (Platform.getPlatform().indexOf("win") > -1) {
			envName = WIN_LIB_PATH;
		}	
		
		envValueBuffer.append(File.pathSeparator);
		envValueBuffer.append(RPAInstrumentPlugin.RPA_HOME_DIRECTORY);
		envValueBuffer.append("/DCI/AgentController/lib");
		envValueBuffer.append(File.pathSeparator);
		envValueBuffer.append(RPAInstrumentPlugin.RPA_HOME_DIRECTORY);
		envValueBuffer.append("/DCI/AgentController/bin");		
		
		envValue = envValueBuffer.toString();

		// Add new environment entry
		result = addEnvironmentEntry(envName, envValue, envDescription, false);
		success &= result.indexOf(WSADMIN_SUCCESS) >= 0;
		if (!success) {

			FileSystem.deleteDirectory(appServerFolder);
			restoreFromBackupConfiguration();

			// Delete backup configuration files before returning
			deleteBackupConfiguration();
			return new RPAInstrumentMessages().getString(
					"str.error.instr.failed4");
		}

		updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
		.getString("status.addvariableentries"), -1, uiRunning);

		// innerQuote wraps each value so that a path with spaces stays one Jacl word. On Windows
		// it is tripled so that a literal quote passes through command-line quoting.
		StringBuffer runtimehomebuffer = new StringBuffer(
		"{{symbolicName RUNTIMEHOME} {value ");
		runtimehomebuffer.append(innerQuote);
		runtimehomebuffer.append(Registry.getRuntimeDirectory());
		runtimehomebuffer.append(innerQuote);
		runtimehomebuffer.append("} {description ");
		runtimehomebuffer.append(innerQuote);		
		runtimehomebuffer.append(new WASInstrumentMessages().getString(
		"variables.desc.runtimehome"));
		runtimehomebuffer.append(innerQuote);
		runtimehomebuffer.append("}}");
		
		StringBuffer itcamdchomebuffer = new StringBuffer(
		"{{symbolicName ITCAMDCHOME} {value ");
		itcamdchomebuffer.append(innerQuote);
		itcamdchomebuffer.append(Registry.getToolkitDirectory());
		itcamdchomebuffer.append(innerQuote);
		itcamdchomebuffer.append("} {description ");
		itcamdchomebuffer.append(innerQuote);		
		itcamdchomebuffer.append(new WASInstrumentMessages().getString(
		"variables.desc.itcamdchome"));
		itcamdchomebuffer.append(innerQuote);
		itcamdchomebuffer.append("}}");

		// RUNTIMEHOME and ITCAMDCHOME must exist before the JVM arguments below refer to them as
		// ${RUNTIMEHOME} and ${ITCAMDCHOME}. uninstrument removes them by these exact symbolic
		// names.
		String[] entries = {runtimehomebuffer.toString(), 
				itcamdchomebuffer.toString()};
		
		// Add new variable entry
		result = addVariableEntry(entries);
		success &= result.indexOf(WSADMIN_SUCCESS) >= 0;
		if (!success) {

			FileSystem.deleteDirectory(appServerFolder);
			restoreFromBackupConfiguration();

			// Delete backup configuration files before returning
			deleteBackupConfiguration();
			return new RPAInstrumentMessages().getString(
					"str.error.instr.failed5");
		}

		updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
		.getString("status.addjvmarguments"), -1, uiRunning);
		
		// The bootstrap jars are joined with File.pathSeparator. The agent option points at the
		// per-server runtime folder created above, for example
		// ${RUNTIMEHOME}/<version>.<node>.<server>/.
		StringBuffer jvmArgs = new StringBuffer(
		"-Xbootclasspath/p:${ITCAMDCHOME}/toolkit/lib/bcm-bootstrap.jar");
		jvmArgs.append(File.pathSeparator);
		jvmArgs.append("${ITCAMDCHOME}/itcamdc/lib/ppe.probe-bootstrap.jar ");
		jvmArgs.append("-D-Xrunpiagent:server=enabled -agentlib:");
		jvmArgs.append(agentLibVersion);
		jvmArgs.append("=${RUNTIMEHOME}/");
		jvmArgs.append(getServerID());
		jvmArgs.append("/");
		
		// The new arguments follow the original ones after a single space, so with no original
		// arguments the value starts with a space. The original text stays in originalJVMArgs so
		// that uninstrument can write it back.
		StringBuffer tempGenJVMEntry = new StringBuffer(originalJVMArgs);
		tempGenJVMEntry.append(" ");
		tempGenJVMEntry.append(jvmArgs.toString());

		result = addGenericJVMEntry(tempGenJVMEntry.toString());
		success &= result.indexOf(WSADMIN_SUCCESS) >= 0;
		if (!success) {

			FileSystem.deleteDirectory(appServerFolder);
			restoreFromBackupConfiguration();

			// Delete backup configuration files before returning
			deleteBackupConfiguration();
			return new RPAInstrumentMessages().getString(
					"str.error.instr.failed6");
		}	
		
		// Registration happens only after every step has succeeded, so a failed run leaves nothing
		// registered.
		InstrumentManager.getInstance().registerServer(this); 

		return null;
	}

	/**
	 * Starts the server.
	 *
	 * @param monitor   The progress monitor.
	 * @param uiRunning  Flag indicating whether the progress monitor is being used in another process.
	 * @return A string containing any error messages.
	 */
	public String startServer(IProgressMonitor monitor, boolean uiRunning) {

		StringBuffer buffer = new StringBuffer(new RPAInstrumentMessages()
		.getString("progress.server.start"));
		buffer.append(" ");
		buffer.append(getServerName());
		buffer.append("@localhost");
		updateUiMessagesFormatted(monitor, buffer.toString(), -1, uiRunning);

		String results = null;
		List<String> startScriptList = new ArrayList<String>();

		buffer = new StringBuffer(getPath());
		buffer.append(File.separator);
		buffer.append("bin");
		buffer.append(File.separator);
		buffer.append(WAS_START_SCRIPT);
		startScriptList.add(buffer.toString());
		// Each value is passed as a separate argument, so names with spaces need no quoting.
		startScriptList.add(getServerName());
		startScriptList.add("-profileName");
		startScriptList.add(getProfileName());		

		String[] startScript = new String[startScriptList.size()];
		System.arraycopy(startScriptList.toArray(), 0, startScript, 0, 
				startScriptList.size());

		StringBuffer serverStatusOutput = new StringBuffer();
		Platform.launchScript(startScript, serverStatusOutput);
		String serverStatus = serverStatusOutput.toString();

		// Success is decided only by the WAS_START_SUCCESS code appearing in the script output.
		// null is returned when the server started.
		if (serverStatus != null &&
				serverStatus.indexOf(WAS_START_SUCCESS) == -1) {
			results = new RPAInstrumentMessages().getString("dialog.error.start");
		}

		return results;
	}

	/**
	 * Stops the server.
	 *
	 * @param monitor  The progress monitor.
	 * @param uiRunning  Flag indicating whether the progress monitor is being used in another process.
	 * @return A string containing any error messages.
	 */
	public String stopServer(IProgressMonitor monitor, boolean uiRunning) {

		StringBuffer buffer = new StringBuffer(new RPAInstrumentMessages()
		.getString("progress.server.stop"));
		buffer.append(" ");
		buffer.append(getServerName());
		buffer.append("@localhost");
		updateUiMessagesFormatted(monitor, buffer.toString(), -1, uiRunning);

		String results = null;
		
		String username = getUserName();
		String password = getPassword();
		// Credentials are passed only when both the user name and the password are non-empty.
		boolean isSecure = ((username != null) && 
				!username.equals("") && (password != null) && !password.equals(""));
		List<String> stopScriptList = new ArrayList<String>();

		buffer = new StringBuffer(getPath());
		buffer.append(File.separator);
		buffer.append("bin");
		buffer.append(File.separator);
		buffer.append(WAS_STOP_SCRIPT);
		stopScriptList.add(buffer.toString());
		stopScriptList.add(getServerName());
		stopScriptList.add("-profileName");
		stopScriptList.add(getProfileName());
		if (isSecure) {
			stopScriptList.add("-username");
			stopScriptList.add(username);
			stopScriptList.add("-password");
			stopScriptList.add(password);
		}

		String[] stopScript = new String[stopScriptList.size()];
		System.arraycopy(stopScriptList.toArray(), 0, stopScript, 0, 
				stopScriptList.size());

		StringBuffer serverStatusOutput = new StringBuffer();
		Platform.launchScript(stopScript, serverStatusOutput);
		String serverStatus = serverStatusOutput.toString();
		// Output saying the server is not running also counts as success, so stopping a stopped
		// server is not an error.
		if (serverStatus != null &&
				serverStatus.indexOf(WAS_STOP_SUCCESS) == -1 &&
				serverStatus.indexOf(WAS_NOT_RUNNING) == -1) {
			results = new RPAInstrumentMessages().getString("dialog.error.stop");
		}

		return results;
	}

	/**
	 * Uninstruments this server.
	 *
	 * @param monitor  The progress monitor.
	 * @param uiRunning  Flag indicating whether the progress monitor is being used in another process.
	 * @return A string containing any error messages.
	 */
	public String uninstrument(IProgressMonitor monitor, boolean uiRunning) {

		boolean success = true;
		
		String pathName = AIX_LIB_PATH;		
		if (Platform.getPlatform().indexOf("win") > -1) {
			pathName = WIN_LIB_PATH;
		} else if (Platform.getPlatform().indexOf("linux") > -1) {
			pathName = LINUX_LIB_PATH;
		}		

		updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
		.getFormattedString("status.removeenvironmententry", 
				pathName), -1, uiRunning);

		// Remove environment variable entry
		String result = removeEnvironmentEntry("Property", "name", pathName);
		// removeEnvironmentEntry prints SUCCESS only when it found and removed a property with
		// this name, so a server without the entry fails here.
		success &= result.indexOf(WSADMIN_SUCCESS) >= 0;
		if (!success) {
			return new RPAInstrumentMessages().getString(
					"str.error.uninstr.failed1");
		}

		updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
		.getFormattedString("status.restoreenvironmententry", 
				pathName), -1, uiRunning);

		// The original entry is re-created only if one existed at instrument time. NONE means the
		// server had none, so removing the instrumented entry is enough.
		if (originalPathEntry.compareTo(NONE) != 0) {
			result = addEnvironmentEntry(pathName, originalPathEntry, 
					originalPathEntryDescription, false);
			success &= result.indexOf(WSADMIN_SUCCESS) >= 0;
		}
		if (!success) {
			return new RPAInstrumentMessages().getString(
					"str.error.uninstr.failed2");
		}			

		updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
		.getString("status.removevariableentries"), -1, uiRunning);

		// Remove variable entry
		result = removeVariableEntry("VariableSubstitutionEntry", 
				"symbolicName", "RUNTIMEHOME");
		// Both variables must be found and removed; if either is missing, success becomes false.
		success &= result.indexOf(WSADMIN_SUCCESS) >= 0;
		
		result = removeVariableEntry("VariableSubstitutionEntry", 
				"symbolicName", "ITCAMDCHOME");
		success &= result.indexOf(WSADMIN_SUCCESS) >= 0;		
		
		if (!success) {
			return new RPAInstrumentMessages().getString(
					"str.error.uninstr.failed3");
		}	

		updateUiMessagesFormatted(monitor, new WASInstrumentMessages()
		.getString("status.restorejvmarguments"), -1, uiRunning);

		// processRegistryNode leaves this null when the stored element has more than one child
		// node. Treating null as empty clears the generic JVM arguments.
		if (originalJVMArgs == null) {
			originalJVMArgs = "";
		}

		// Restore original generic JVM setting (leave entries alone) and save
		result = addGenericJVMEntry(originalJVMArgs.trim());
		// addGenericJVMEntry replaces the whole attribute, so writing the original text back drops
		// everything instrument appended.
		success &= result.indexOf(WSADMIN_SUCCESS) >= 0;
		if (!success) {
			return new RPAInstrumentMessages().getString(
					"str.error.uninstr.failed5");
		}		

		updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().getString(
				"status.deleteappserverfolder"), -1, uiRunning);

		StringBuffer buffer = new StringBuffer(Registry.getRuntimeDirectory());
		buffer.append(File.separator);
		buffer.append(getServerID());
		String appServerFolderPath = buffer.toString();

		File appServerFolder = new File(appServerFolderPath);

		if (appServerFolder.isDirectory()) {
			boolean deleteDirSuccess = FileSystem.deleteDirectory(
					appServerFolder);
			if (!deleteDirSuccess) {
				return new WASInstrumentMessages().getFormattedString(
						"toolkit.error.appserverfoldercantdelete", 
						appServerFolder.getPath());
			}				
		}	

		updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().
				getString("progress.deletebackup"),
				-1, uiRunning);

		// These names match the files backupConfiguration wrote only when it was given the data
		// directory as its location. Restore and deleteBackupConfiguration look in that same
		// directory.
		File serverXMLDestination = new File(new File(Registry.
				getDataDirectory()).getAbsolutePath() + 
				File.separator + getServerID() + ".server.xml");
		File variablesXMLDestination = new File((new File(Registry.
				getDataDirectory())).getAbsolutePath() + 
				File.separator + getServerID() + ".variables.xml");

		// Delete backup files
		serverXMLDestination.delete();
		variablesXMLDestination.delete();

		// Deregistration comes last, so any earlier failure leaves the server registered.
		InstrumentManager.getInstance().deregisterServer(this);			

		return null;
	}

	/**
	 * Returns the value of the generic JVM arguments of the server.
	 *
	 * @return The generic JVM arguments of the server.
	 */
	protected String getGenericJVMArgs() {

		StringBuffer buffer = new StringBuffer(
		"set jvm [$AdminConfig getid /Server:");
		buffer.append(getServerName());
		buffer.append("/JavaProcessDef:/JavaVirtualMachine:/]; ");

		buffer.append("puts stdout [$AdminConfig show $jvm {");
		buffer.append("genericJvmArguments");
		buffer.append("}]; ");
		buffer.append("puts stdout SUCCESS");

		String results = executeWsadminCall(buffer.toString());

		// SUCCESS is the last statement of the script, so its absence means the script stopped
		// before showing the attribute, and null is returned.
		if (results.indexOf(WSADMIN_SUCCESS) < 0) {
			return null;
		} else {
			// Keeps everything after the first "{genericJvmArguments" up to the last "}" in the
			// whole output, then strips one surrounding pair of quotes. For {genericJvmArguments
			// "-Xmx512m -Dx=1"} followed by the SUCCESS line this gives -Xmx512m -Dx=1.
			String jvmEntry = results.substring(results.indexOf(
					GENERIC_JVM_START) + GENERIC_JVM_START.length());
			jvmEntry = jvmEntry.substring(0,
					jvmEntry.lastIndexOf("}")).trim();

			if (jvmEntry.startsWith("\"")) {
				jvmEntry = jvmEntry.substring(1).trim();
			}

			if (jvmEntry.endsWith("\"")) {
				jvmEntry = jvmEntry.substring(0, jvmEntry.length() - 1).trim();
			}

			// A value of two characters or fewer, such as {} or "", is reported as no arguments.
			// instrument then appends to an empty string.
			if (jvmEntry.length() > 2) {
				return jvmEntry;
			} else {
				return "";
			}
		}
	}

	/**
	 * Indicates whether configuration backups should be created before instrumenting the server.
	 *
	 * @return true if server configuration should be backed up
	 */
	public boolean shouldBackup() {
		return true;
	}

	/**
	 * Backup the current configuration of the server.
	 *
	 * @param location  Where to place the backed up information.
	 * @return A string array containing progress messages. The first item
	 *     in the array is a boolean indicating success or failure. The second
	 *     item is the progress shown to the user. The third item is the backup location.
	 */
	public String[] backupConfiguration(String location) {

		// This resolves the profile path, server path and node name as side effects. getServerID,
		// restoreFromBackupConfiguration and the log file getters all rely on these values.
		String[] result = new String[3];

		// Get the profile path of the server
		setProfilePath(getProfilePathFromAppServer());

		// Get the server path of the server
		boolean success = false;
		String tempServerPath = getServerPathFromAppServer();
		if (tempServerPath != null && !tempServerPath.isEmpty()){
			File tempServerPathFile = new File(tempServerPath);
			if (tempServerPathFile.isDirectory()) {
				setServerPath(tempServerPath);

				// Get the node name of the server
				String tempNodeName = getNodeNameFromServerPath(serverPath);
				if (tempNodeName != null && !tempNodeName.isEmpty()){
					setNodeName(tempNodeName);
					success = true;
				}
			}
		}

		// On failure only result[0] is set; the other elements stay null.
		if (!success) {
			result[0] = "FALSE";
			return result;
		}

		StringBuffer configLocation = new StringBuffer(getServerPath());
		configLocation.append(File.separator);
		String serverID = getServerID();		

		StringBuffer serverXMLLocation = new StringBuffer(configLocation);
		serverXMLLocation.append("server.xml");
		StringBuffer variablesXMLLocation = new StringBuffer(configLocation);
		variablesXMLLocation.append("variables.xml");

		// Backups are named <serverID>.server.xml and <serverID>.variables.xml and are placed
		// directly in location.
		File serverXMLDestination = new File((new File(location).
				getAbsolutePath()) + File.separator + serverID 
				+ ".server.xml");
		File variablesXMLDestination = new File((new File(location).
				getAbsolutePath()) + File.separator + serverID
				+ ".variables.xml");

		boolean serverXMLCopySuccess = FileSystem.copyFile(new File(
				serverXMLLocation.toString()), serverXMLDestination);
		boolean variablesXMLCopySuccess = FileSystem.copyFile(new File(
				variablesXMLLocation.toString()), variablesXMLDestination);

		// Success needs both copies to be present. If only one was copied, it is deleted so that
		// no half backup is left.
		if (serverXMLDestination.isFile() && variablesXMLDestination.isFile()){
			result[0] = "TRUE";
			result[1] = "(" + serverXMLDestination.getName() + ", "
					+  variablesXMLDestination.getName() + ")";
			result[2] = FileSystem.normalizePath(location);
		} else {
			if (serverXMLCopySuccess && serverXMLDestination.isFile()) {
				serverXMLDestination.delete();
			}
			if (variablesXMLCopySuccess && variablesXMLDestination.isFile()) {
				variablesXMLDestination.delete();
			}
			result[0] = "FALSE";
		}
		return result;
	}

	/**
	 * Generates an array of strings that comprise the command arguments
	 * needed to back up a WebSphere Application Server.
	 *
	 * @return The string array representing the backup command.
	 */
	protected String[] generateBackupCommand() {

		ArrayList<String> commandList = new ArrayList <String>();
		String location = getBackupLocation();

		StringBuffer buffer = new StringBuffer(getPath());
		buffer.append(InstrumentManager.LOCAL_FILE_SEPARATOR);
		buffer.append("bin");
		buffer.append(InstrumentManager.LOCAL_FILE_SEPARATOR);
		buffer.append("backupConfig");
		buffer.append(InstrumentManager.LOCAL_SCRIPT_EXT);

		commandList.add(buffer.toString());
		commandList.add(location);

		// Create the parent directory of the backup location before
		// performing the backup command
		int maxSlash = Math.max(location.lastIndexOf("\\"), location.lastIndexOf("/"));
		if (maxSlash >= 0) {
			new File(location.substring(0, maxSlash)).mkdirs();
		}
		
		// Credentials are passed when either value is non-empty, whereas stopServer requires both.
		String userName = getUserName() == null ? "" : getUserName();
		String password = getPassword() == null ? "" : getPassword();
		if (!userName.isEmpty() || !password.isEmpty()) {
			commandList.add("-username");
			commandList.add(userName);
			commandList.add("-password");
			commandList.add(password);
		}		
		commandList.add("-profileName");
		commandList.add(getProfileName());

		String[] wsadminCommand = new String[commandList.size()];
		commandList.toArray(wsadminCommand);

		return wsadminCommand;
	}

	/**
	 * Indicates whether the server's status should be changed
	 *
	 * @return true if changing statues is valid
	 */
	public boolean shouldChangeServerStatus() {
		return true;
	}

	/**
	 * Restore server from backup configuration. This function will be used
	 * if instrumenting a server fails and rollback needs to occur.
	 *
	 */
	private void restoreFromBackupConfiguration() {

		String location = Registry.getDataDirectory();

		StringBuffer configLocation = new StringBuffer(getServerPath());
		configLocation.append(File.separator);
		String serverID = getServerID();		

		StringBuffer serverXMLLocation = new StringBuffer(configLocation);
		serverXMLLocation.append("server.xml");
		StringBuffer variablesXMLLocation = new StringBuffer(configLocation);
		variablesXMLLocation.append("variables.xml");

		File serverXMLBackup = new File((new File(location).getAbsolutePath()) 
				+ File.separator + serverID + ".server.xml");
		File variablesXMLBackup = new File((new File(location).getAbsolutePath()) 
				+ File.separator + serverID + ".variables.xml");

		File serverXMLFile = new File(serverXMLLocation.toString());
		File variablesXMLFile = new File(variablesXMLLocation.toString());

		// Uses the serverPath set by backupConfiguration. The live files are deleted first so that
		// the copies replace them.
		serverXMLFile.delete();
		variablesXMLFile.delete();

		FileSystem.copyFile(serverXMLBackup, serverXMLFile);
		FileSystem.copyFile(variablesXMLBackup, variablesXMLFile);
	}

	/**
	 * Indicates whether servers must be started while instrumentation
	 * occurs.
	 *
	 * @return true if servers must be started
	 */
	public boolean serverStartedWhileInstrumenting() {
		return true;
	}

	/**
	 * Determines whether another application server is the same
	 * as this one. This is different from the hashcode which is
	 * a system generated value.
	 *
	 * @param server  The server to compare with this one.
	 * @return Boolean indicator signifying whether or not the servers are equal.
	 */
	public boolean equals(ApplicationServerElement server) {

		if (!(server instanceof WASApplicationServerElement)) {
			return false;
		}

		boolean profileCheck = true;
		WASApplicationServerElement wasServer = 
			(WASApplicationServerElement)(server);
		// This server's profile name must not be null; the other server's may be.
		profileCheck = this.getProfileName().equals(
				wasServer.getProfileName());

		if ((this.getTypeName() == server.getTypeName()) &&
				this.getServerName().equals(server.getServerName()) &&
				(FileSystem.checkPathEquality(this.getPath(), 
						server.getPath())) &&
						(profileCheck)) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Processes the node from the registry associated with this server.
	 *
	 * @param node The registry node associated with this server.
	 * @return true if successful
	 */
	public boolean processRegistryNode(Node node) {

		NodeList appServerDetailNodes = node.getChildNodes();
		for (int i = 0; i < appServerDetailNodes.getLength(); i++) {
			Node curNode = appServerDetailNodes.item(i);
			String value = null;

			// Only elements with exactly one child node yield a value. Empty elements are skipped
			// and the field defaults are kept, while elements with more children are still
			// assigned null.
			if (curNode.getChildNodes() != null && 
					curNode.getChildNodes().getLength() == 1 &&
					curNode.getChildNodes().item(0) != null) {
				value = curNode.getChildNodes().item(0).getNodeValue();
			} else if (curNode.getChildNodes() == null ||
					curNode.getChildNodes().getLength() < 1) {
				continue;
			}

			// These element names must match those written by produceXmlElement. No password is
			// read, because none is written.
			if (curNode.getNodeName().equals("profileName")) {
				setProfileName(value);
			} else if (curNode.getNodeName().equals("nodeName")) {
				setNodeName(value);
			} else if (curNode.getNodeName().equals("name")) {
				setServerName(value);
			} else if (curNode.getNodeName().equals("path")) {
				setPath(value);
			} else if (curNode.getNodeName().equals("userName")) {
				setUserName(value);
			} else if (curNode.getNodeName().
					equals(XML_ELEMENT_APPLICATION_SERVER_ORIGINAL_PATH_ENTRY)) {
				originalPathEntry = value;
			} else if (curNode.getNodeName().
					equals(XML_ELEMENT_APPLICATION_SERVER_ORIGINAL_PATH_ENTRY_DESCRIPTION)) {
				originalPathEntryDescription = value;
			} else if (curNode.getNodeName().
					equals(XML_ELEMENT_APPLICATION_SERVER_ORIGINAL_JVM_ARGS)) {				
				originalJVMArgs = value;
			} else if (curNode.getNodeName().equals("instrumentedApplications")) {			
				super.processInstrumentedAppList(curNode);
			} else if (curNode.getNodeName().equals("connectorPort")) {			
				// A missing or non-numeric connectorPort value makes parseInt throw
				// NumberFormatException.
				setConnectorPort(Integer.parseInt(value));
			}
		}

		return true;
	}	
	
	/**
	 * Creates a new element under provided serverElement containing information 
	 * about this server. This extension grabs values from properties and creates
	 * new elements in the XML file for each of the values grabbed. The xmlElement
	 * specified here is the one that is passed as serverElement to this function.
	 *
	 * @param xmlDocument
	 * 					the XML document that is currently being created reflecting
	 * 					the entries that need to be inserted in the registry XML
	 * @param serverElement
	 * 					the XML element of the server that is being added to the registry
	 * 					XML
	 */
	public void produceXmlElement(Document xmlDocument, Element serverElement) {		
		// processRegistryNode reads back every element written here. The original path entry, its
		// description and the original JVM arguments are stored so that a later session can
		// uninstrument.
		serverElement.appendChild(createElement(xmlDocument, "profileName", 
				getProfileName()));
		serverElement.appendChild(createElement(xmlDocument, "nodeName", 
				getNodeName()));
		serverElement.appendChild(createElement(xmlDocument, "name", getServerName()));
		serverElement.appendChild(createElement(xmlDocument, "path", getPath()));		
		serverElement.appendChild(createElement(xmlDocument, "connectorPort", 
				Integer.toString(getConnectorPort())));
		serverElement.appendChild(createElement(xmlDocument, XML_ELEMENT_APPLICATION_SERVER_ORIGINAL_PATH_ENTRY, 
				originalPathEntry));
		serverElement.appendChild(createElement(xmlDocument, XML_ELEMENT_APPLICATION_SERVER_ORIGINAL_PATH_ENTRY_DESCRIPTION, 
				originalPathEntryDescription));
		serverElement.appendChild(createElement(xmlDocument, XML_ELEMENT_APPLICATION_SERVER_ORIGINAL_JVM_ARGS, 
				originalJVMArgs));		
		// The user name is written only when it is non-empty; the password is never stored.
		if (getUserName() != null && !getUserName().equals("")) {
			serverElement.appendChild(createElement(xmlDocument, "userName", getUserName()));
		}

		serverElement.setAttribute("type", getTypeName());
	}

	/**
	 * Validate any command line arguments specific to this server instrumentation process.
	 *
	 * @param options  Option values from the command line.
	 * @return An error message if there is a problem, otherwise return null if everything is OK.
	 */
	public String validateCommandLineArguments(Map<String, String> options) {

		String type = options.get("-type");
		String profile = options.get(WASApplicationServerElement.OPTION_IBM_PROFILE_NAME);
		String name = options.get(OPTION_IBM_SERVER_NAME);
		String path = options.get(OPTION_IBM_SERVER_HOME);		
		String vmarch = options.get(OPTION_IBM_VM_ARCH);
		String serverVersion = options.get(OPTION_IBM_SERVER_VERSION);
		String embedded  = options.get(OPTION_IBM_EMBEDDED);

		// Required options are checked in this order, and only the first missing one is reported.
		if (type == null) {
			return new RPAInstrumentMessages().getString(
					"validate.error.missing.type");
		} else if (profile == null) {
			return new WASInstrumentMessages().getString(
					"validate.error.missing.profileName");
		} else if (name == null) {
			return new RPAInstrumentMessages().getString(
					"validate.error.missing.name");
		} else if (path == null) {
			return new RPAInstrumentMessages().getString(
					"validate.error.missing.home");
		} 
				
		setProfileName(profile);
		setServerName(name);
		setPath(path);
		
		// 32-bit is the default; any -serverVMArch value containing 64 selects 64-bit.
		useJVM32(true);
		if (vmarch != null) {
			if (vmarch.contains("64")) {
				useJVM32(false);
			}
		}
		
		String username = options.get(OPTION_IBM_USER);
		String password = options.get(OPTION_IBM_PASSWORD);
		
		// Credentials are stored only when both are given; a user name or password alone is
		// ignored.
		if (username != null && password != null) {
			setUserName(username);
			setPassword(password);
		}

		return null;
	}

	/**
	 * Returns the command line parameters that can be used with the
	 * installHooks script associated with this server class.
	 *
	 * @return The command line parameters.
	 */
	public String generateInstallScriptParameters() {

		// Identify the username parameters for the command line
		String username = getUserName() == null || getUserName().equals("") ? "" : new StringBuilder(
				" " + OPTION_IBM_USER).append(" ").
				append(getUserName()).append(" ").toString();

		// Identify the password parameters for the command line
		String password = getPassword() == null || getPassword().equals("") ? "" : new StringBuilder(
				" " + OPTION_IBM_PASSWORD).append(" ").
				append(getPassword()).append(" ").toString();

		// Add the version type for WAS
		String version = getProfileName() == null ? " " +
				OPTION_IBM_SERVER_VERSION + " 5 " :  " " + 
				OPTION_IBM_SERVER_VERSION + " 6 ";
				
		// Add the profile name for WAS
		String profile = getProfileName() == null ? "" : new StringBuilder(" "
				+ OPTION_IBM_PROFILE_NAME).append(" ").append(
				getProfileName()).append(" ").toString();

		// Compose the command line parameters
		return new StringBuilder(" -type IBM " + OPTION_IBM_SERVER_NAME + 
				" ").append(getServerName()).append(" " + 
						OPTION_IBM_SERVER_HOME + " \"").
						append(FileSystem.escapeWindowsString(getPath(), false)).
						append("\"").append(username).append(password).append(version).
						append(profile).toString();
	}

	/**
	 * Adds an arm interceptor to the list of local interceptors on
	 * this server.
	 *
	 * @param name The name of the interceptor
	 * @return Any error messages.
	 */
	protected String addArmInterceptor(String name) {
		String cmd = new StringBuilder(
				"set orbDef [$AdminConfig getid /Server:").
				append(getServerName()).append("/ObjectRequestBroker:/]; ").
				append("set inter [$AdminConfig create Interceptor $orbDef " +
				"{{name ").
				append(name).append("}}]; ").
				append("puts stdout [list SUCCESS: $inter]; ").
				append("$AdminConfig save; ").
				toString();
		return executeWsadminCall(cmd);
	}

	/**
	 * Adds the entries to the variables.xml file
	 *
	 * @param entries  The variables to be added to the variables.xml
	 * @return Any error messages.
	 */
	protected String addVariableEntry(String[] entries) {

		StringBuffer buffer = new StringBuffer();

		buffer.append("set server [$AdminConfig getid /Server:");
		buffer.append(getServerName());
		buffer.append("]; ");

		buffer.append("set varMap [$AdminConfig list VariableMap $server]; ");

		// Each entry gets its own Jacl variable (var0, var1, and so on) and prints its own SUCCESS
		// line. A single save follows the loop.
		for (int i = 0; i < entries.length; i++) {
			buffer.append("set var");
			buffer.append(i);
			buffer.append(" [$AdminConfig create VariableSubstitutionEntry $varMap ");
			buffer.append(entries[i]);
			buffer.append("]; ");

			buffer.append("puts stdout [list SUCCESS: $var");
			buffer.append(i);
			buffer.append("]; ");
		}

		buffer.append("$AdminConfig save;");

		return executeWsadminCall(buffer.toString());
	}

	/**
	 * Retrieves the soap port for the server.
	 *
	 * @return The soap port for the server
	 */
	protected int getSoapPort() {
		// Walks every ServerEntry in the configuration and prints a port only for the entry whose
		// serverName equals this server's name exactly.
		StringBuffer buffer = new StringBuffer("set servers [$AdminConfig list ServerEntry]; ");
		buffer.append("foreach server $servers { ");
		buffer.append("set currServerName [$AdminConfig showAttribute $server serverName]; ");
		buffer.append("if {[string compare $currServerName \"");
		buffer.append(getServerName());
		buffer.append("\"] == 0} { ");
		buffer.append("set namedEndPoints [$AdminConfig list NamedEndPoint $server]; ");		
		buffer.append("foreach namedEndPoint $namedEndPoints { ");
		buffer.append("set endPointName [$AdminConfig showAttribute $namedEndPoint \"endPointName\"]; ");
		buffer.append("if {[string compare $endPointName \"SOAP_CONNECTOR_ADDRESS\"] == 0} { ");
		buffer.append("set endPoint [$AdminConfig showAttribute $namedEndPoint \"endPoint\"]; ");
		buffer.append("set port [$AdminConfig showAttribute $endPoint \"port\"]; ");
		buffer.append("puts stdout [list \"");
		buffer.append("**portStart**");
		buffer.append("\" $port \"");
		buffer.append("**portEnd**");
		buffer.append("\"]; ");
		buffer.append("} ");
		buffer.append("} ");		
		buffer.append("} ");
		buffer.append("} ");

		String result = executeWsadminCall(buffer.toString());

		int startPos = result.indexOf("**portStart**");
		int endPos = result.indexOf("**portEnd**");

		if (startPos >= 0 && endPos >= 0) {
			// The marker list prints as "**portStart** 8880 **portEnd**", so one character is
			// skipped after the start marker and one before the end marker. That example gives
			// "8880", and anything that does not parse as an integer gives -1.
			String port =  result.substring(startPos + "**portStart**".length() + 1, endPos - 1);
			try {
				return Integer.parseInt(port);
			} catch (NumberFormatException e) {
				return -1;
			}
		}

		// Missing markers mean that no ServerEntry with this exact server name printed a
		// SOAP_CONNECTOR_ADDRESS port, or that the script stopped early. instrument treats any
		// result of 0 or below as a failure.
		return -1;
	}

	/**
	 * Adds the application permissions to the app.policy files if
	 * action parameter is ACTION_ADD_PERMISSIONS.
	 * Removes the BTM permissions from the app.policy files if
	 * action parameter is ACTION_REMOVE_PERMISSIONS.
	 *
	 * @param action  ACTION_ADD_PERMISSIONS or ACTION_REMOVE_PERMISSIONS
	 * @return true if all policy files were modified successfully
	 */
	protected boolean modifyApplicationPolicyFiles(int action) {

		String tempPolicyDir = RPAInstrumentPlugin.RPA_HOME_DIRECTORY.
		replaceAll("\\\\", "/") + "/temp";

		File tempDir = new File(tempPolicyDir);

		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}

		// Get the cell name/node name for a specific server
		String cmd = "puts stdout \"***START_POLICY_DUMP***\"; "+
		"set cells [$AdminConfig list Cell]; " +
		"foreach cell $cells { " +
		"set nodes [$AdminConfig list Node $cell]; " +
		"foreach node $nodes { " +
		"set cname [$AdminConfig showAttribute $cell name]; " +
		"set nname [$AdminConfig showAttribute $node name]; " +
		"set policyFile \"/cells/$cname/nodes/$nname/app.policy\"; " +
		"puts stdout [list $cname $nname $policyFile]; } } ";

		// After a marker, the script prints one line per cell and node: the cell name, the node
		// name and /cells/<cell>/nodes/<node>/app.policy.
		String result = executeWsadminCall(cmd);

		int startPos = result.indexOf("***START_POLICY_DUMP***");

		boolean modifyResult = true;
		String policyFile;

		if (startPos != -1) {
			String policies = result.substring(startPos + 
					"***START_POLICY_DUMP***".length());
			// Each line after the marker must hold at least three space-separated tokens. A name
			// that contains spaces shifts the third token.
			StringTokenizer st = new StringTokenizer(policies, "\n");					
			while (st.hasMoreTokens()) {
				String line = st.nextToken();
				String[] tokens = line.split(" ");

				policyFile = tokens[2];
				// The file is looked up under <home>/profiles/<profile>/config, not under
				// profilePath. Home C:\WAS, profile AppSrv01, cell c1 and node n1 give
				// C:/WAS/profiles/AppSrv01/config/cells/c1/nodes/n1/app.policy once the double
				// slash is collapsed.
				policyFile = getPath().replaceAll("\\\\", "/") + "/profiles/" +
				getProfileName() + "/config/" + policyFile;
				policyFile = policyFile.replaceAll("//", "/");

				// modifyResult is and-ed, so one failed file makes the result false while later
				// files are still processed.
				if (action == ACTION_ADD_PERMISSIONS) {
					modifyResult &= PolicyFileEditorUtil.addPermissionEntries(policyFile,
							"file:${application}", PolicyFileEditorUtil.
							getApplicationPermissions(RPAInstrumentPlugin.
									RPA_HOME_DIRECTORY));
				} else if (action == ACTION_REMOVE_PERMISSIONS) {
					modifyResult &= PolicyFileEditorUtil.removeBTMPermissions(policyFile,
					"file:${application}");
				}
			}
			return modifyResult;
		}

		// Without the marker nothing is edited and true is returned.
		return modifyResult;
	}

	/**
	 * Adds an shared library entry to the server configuration.
	 *
	 * @param name The name of the shared library entry to be added.
	 * @param classpath The classpath of the shared library entry to be added.
	 * @return Any error messages.
	 */
	protected String addSharedLibraryEntry(String name, String classpath) {
		String entry = new StringBuilder("{{name ").
				append(name).
				append("} {classPath ").
				append(innerQuote).
				append(classpath).
				append(innerQuote).
				append("}}").
				toString();
		String cmd = new StringBuilder(
		"set server [$AdminConfig getid /Server:").
		append(getServerName()).append("]; ").
		append("set lib [$AdminConfig create Library $server ").
		append(entry).
		append("]; ").
		append("puts stdout [list SUCCESS $lib]; ").
		append("$AdminConfig save; ").
		toString();
		return executeWsadminCall(cmd);
	}

	/**
	 * Add the entry specified by variables name, value, description, and
	 * required to the environment variable.
	 *
	 * @param name  The name of the environment variable to be added.
	 * @param value  The value of the environment variable to be added.
	 * @param description  The description of the environment variable to be added.
	 * @param required  Boolean representing whether this variable is required or not.
	 * @return Any error messages.
	 */
	protected String addEnvironmentEntry(String name, String value, 
			String description, boolean required) {

		// For a Linux entry this builds {{name LD_LIBRARY_PATH} {value "v"} {description "d"}
		// {required false}}, with innerQuote around the value and the description.
		StringBuffer entryBuffer = new StringBuffer("{{name ");
		entryBuffer.append(name);
		entryBuffer.append("} {value ");
		entryBuffer.append(innerQuote);
		entryBuffer.append(value);
		entryBuffer.append(innerQuote);
		entryBuffer.append("} {description ");
		entryBuffer.append(innerQuote);
		entryBuffer.append(description);
		entryBuffer.append(innerQuote);
		entryBuffer.append("} {required ");
		entryBuffer.append(required);
		entryBuffer.append("}}");		

		String entry = entryBuffer.toString();

		StringBuffer cmdBuffer = new StringBuffer(
		"set procDef [$AdminConfig getid /Server:");
		cmdBuffer.append(getServerName());
		cmdBuffer.append("/JavaProcessDef:/]; ");

		// create always adds a new Property under the server's JavaProcessDef and never updates an
		// existing one.
		cmdBuffer.append("set prop [$AdminConfig create Property $procDef ");
		cmdBuffer.append(entry);
		cmdBuffer.append("]; ");

		cmdBuffer.append("puts stdout [list SUCCESS $prop]; ");
		cmdBuffer.append("$AdminConfig save; ");

		String cmd = cmdBuffer.toString();

		return executeWsadminCall(cmd);
	}

	/**
	 * Gets the library path environment entry of the server and its description.
	 *
	 * @return An array holding the path entry and its description, or null if
	 * the wsadmin call failed.
	 */
	protected String[] getPathEntry() {

		String pathName = AIX_LIB_PATH;		
		if (Platform.getPlatform().indexOf("win") > -1) {
			pathName = WIN_LIB_PATH;
		} else if (Platform.getPlatform().indexOf("linux") > -1) {
			pathName = LINUX_LIB_PATH;
		}

		StringBuffer buffer = new StringBuffer("set server [$AdminConfig getid /Server:");
		buffer.append(getServerName());
		buffer.append("]; ");

		buffer.append("set items [$AdminConfig list Property $server]; ");
		// SUCCESS is printed as soon as the property list is read and before the search. It
		// confirms that the query ran, not that the property exists.
		buffer.append("puts stdout SUCCESS; ");
		
		buffer.append("foreach curItem $items { ");
		buffer.append("set currItemName [$AdminConfig showAttribute $curItem name]; ");
		buffer.append("if {[string compare $currItemName \"");		
		buffer.append(pathName);
		buffer.append("\"] == 0} { ");

		buffer.append("puts stdout [ $AdminConfig show $curItem ]; ");

		// Only the first property with the matching name is shown.
		buffer.append("break } } ");

		String results = executeWsadminCall(buffer.toString());

		if (results.indexOf(WSADMIN_SUCCESS) < 0) {
			return null;
		} else {

			String pathEntry = "";
			String pathEntryDescription = "";
			
			// Any occurrence of the variable name in the output counts as finding the property.
			// Otherwise NONE records that the server had none, and that later decides whether
			// uninstrument re-creates the entry.
			if (results.indexOf(pathName) > -1) {
				// The value is everything from the first "{value" to the last "}" in the whole
				// output, so this relies on value being the last attribute shown.
				String tempPathEntry = results.substring(results.indexOf(
						PATH_ENTRY_START) + PATH_ENTRY_START.length());
				tempPathEntry = tempPathEntry.substring(0,
						tempPathEntry.lastIndexOf("}")).trim();
				// A value of two characters or fewer, such as {} or "", leaves pathEntry empty,
				// and instrument treats that as a failure. NONE is used only when no property of
				// that name exists.
				if (tempPathEntry.trim().length() > 2) {					
					pathEntry = tempPathEntry.trim();
				}
				
				// The description is the text between "{description" and the next "}{name". If
				// that end marker is not found, the description stays empty.
				int descriptionStart = results.indexOf(PATH_ENTRY_DESCRIPTION_START) 
				+ PATH_ENTRY_DESCRIPTION_START.length();
				
				int descriptionEnd = results.indexOf(PATH_ENTRY_DESCRIPTION_END, descriptionStart);
				
				if (descriptionStart > -1 && descriptionEnd > descriptionStart) {
					pathEntryDescription = results.substring(descriptionStart, descriptionEnd).trim();
				}
			} else {
				pathEntry = NONE;
			}
			
			return new String[] { pathEntry, pathEntryDescription };
		}
	}

	/**
	 * Remove the entry specified by variables type, attrName, and compareString
	 * from an environment variable.
	 *
	 * @param type  The type of the environment variable to be removed.
	 * @param attrName  The name of the environment variable to be removed.
	 * @param compareString  The string that the environment variable should be
	 * compared against before deleting in order to ensure correct deletion.
	 * @return Any error messages.
	 */
	protected String removeEnvironmentEntry(String type, String attrName, 
			String compareString) {

		StringBuffer buffer = new StringBuffer("set server [$AdminConfig getid /Server:");
		buffer.append(getServerName());
		buffer.append("]; ");

		buffer.append("set items [$AdminConfig list ");
		buffer.append(type);
		buffer.append(" $server]; ");

		buffer.append("foreach curItem $items { ");
		buffer.append("set currItemName [$AdminConfig showAttribute $curItem ");
		buffer.append(attrName);
		buffer.append("]; ");

		buffer.append("if {[string compare $currItemName \"");		
		buffer.append(compareString);
		buffer.append("\"] == 0} { ");
		
		// Only the first item whose attribute equals compareString exactly is removed and saved.
		// SUCCESS is printed only in that case, so no match gives output without SUCCESS.
		buffer.append("$AdminConfig remove $curItem; ");
		
		buffer.append("puts stdout [ list SUCCESS $currItemName ]; ");
		
		buffer.append("$AdminConfig save; ");

		buffer.append("break } }");

		return executeWsadminCall(buffer.toString());
	}

	/**
	 * Sets the generic JVM arguments of the server to the given string
	 * and then saves
	 *
	 * @param appendJvmString the JVM string to set as the
	 * 		  generic JVM entries
	 * @return Any error messages.
	 */
	protected String addGenericJVMEntry(String appendJvmString) {
		StringBuffer buffer = new StringBuffer("set jvm [$AdminConfig getid " +
		"/Server:");
		buffer.append(getServerName());
		buffer.append("/JavaProcessDef:/JavaVirtualMachine:/]; ");

		// modify replaces the whole genericJvmArguments value, so callers pass the complete new
		// value, not just the part to add.
		buffer.append("$AdminConfig modify $jvm {{");
		buffer.append("genericJvmArguments");
		buffer.append(" ");
		buffer.append(innerQuote);
		buffer.append(appendJvmString);
		buffer.append(innerQuote);
		buffer.append("}}; ");

		buffer.append("puts stdout SUCCESS; ");
		buffer.append("$AdminConfig save;");

		return executeWsadminCall(buffer.toString());		
	}

	/**
	 * Removes a variable entry
	 *
	 * @param type The type of variable to remove
	 * @param attrName The variable name
	 * @param compareString The value to compare for removal in the correct
	 * 			variable entry list.
	 * @return Any error messages.
	 */
	protected String removeVariableEntry(String type, String attrName, 
			String compareString) {

		StringBuffer buffer = new StringBuffer("set server [$AdminConfig getid /Server:");
		buffer.append(getServerName());
		buffer.append("]; ");

		buffer.append("set items [$AdminConfig list ");
		buffer.append(type);
		buffer.append(" $server]; ");

		buffer.append("foreach curItem $items { ");
		buffer.append("set currItemName [$AdminConfig showAttribute $curItem ");
		buffer.append(attrName);
		buffer.append("]; ");

		buffer.append("if {[string compare $currItemName \"");		
		buffer.append(compareString);
		buffer.append("\"] == 0} { ");

		// As in removeEnvironmentEntry, SUCCESS appears only when a matching entry was removed.
		buffer.append("$AdminConfig remove $curItem; ");

		buffer.append("puts stdout [ list SUCCESS $currItemName ]; ");

		buffer.append("$AdminConfig save; ");

		buffer.append("break } }");

		return executeWsadminCall(buffer.toString());		
	}

	/**
	 * Run a wsadmin command line call with given command.
	 *
	 * @param command  The command to run through wsadmin.
	 * @return Any resulting output or error messages.
	 */	
	protected String executeWsadminCall(String command) {

		ArrayList <String> commandList = new ArrayList <String>();

		StringBuffer buffer = new StringBuffer(getPath());
		buffer.append(InstrumentManager.LOCAL_FILE_SEPARATOR);
		buffer.append("bin");
		buffer.append(InstrumentManager.LOCAL_FILE_SEPARATOR);
		buffer.append("wsadmin");
		buffer.append(InstrumentManager.LOCAL_SCRIPT_EXT);

		commandList.add(buffer.toString());
		// -conntype none runs wsadmin in local mode against the profile's configuration files,
		// without connecting to a running server.
		commandList.add("-conntype");
		commandList.add("none");
		commandList.add("-c");
		commandList.add(command);
		
		String userName = getUserName() == null ? "" : getUserName();
		String password = getPassword() == null ? "" : getPassword();
		// Credentials are added when either value is non-empty.
		if (!userName.isEmpty() || !password.isEmpty()) {
			commandList.add("-username");
			commandList.add(userName);
			commandList.add("-password");
			commandList.add(password);
		}
		// -profileName selects which profile's configuration is read and edited.
		commandList.add("-profileName");
		commandList.add(getProfileName());

		String[] wsadminCommand = new String[commandList.size()];
		commandList.toArray(wsadminCommand);

		buffer = new StringBuffer();
		// The collected output is returned as it is. Callers decide success by searching it for
		// markers such as SUCCESS.
		Platform.launchScript(wsadminCommand, buffer);

		return buffer.toString();
	}

	/**
	 * Generates the instrumentation commands for an application contained within
	 * this server. The application can be a standalone or an Enterprise Archive (EAR).
	 *
	 * @param cmdType  The type of command tool being executed
	 * @param entry  The application entry to be instrumented.
	 * @return A string array comprised of commands needed to instrument an application.
	 */	
	public String[] generateApplicationInstrumentationCommands(String cmdType, 
			TableApplicationEntry entry) {

		String[][] instrJars = {
				{"org.eclipse.hyades.probekit_", "probekit.jar"},
				{"org.eclipse.tptp.trace.arm_", "armProbes.jar"}
		};

		String resolvedJars = JarResolver.getClasspath(instrJars, null);
		// Drops the first and last character of the value returned by JarResolver.
		resolvedJars = resolvedJars.substring(1, resolvedJars.length() - 1);

		String serverPath = getPath().replaceAll("\\\\", "/");

		// Exactly 17 positional arguments are built. The "null" and "dummy" placeholders keep
		// every later position in place when a value is missing.
		String[] cmd = new String[17];
		int pos = 0;
		String securityEntry = "null";
		
		securityEntry = "file:" + getPath() + "/profiles/" + getProfileName() + 
		"/properties/ssl.client.props";
		
		cmd[pos++] = RPAInstrumentPlugin.RPA_HOME_DIRECTORY + 
		"/bin/instrumentApplication" + InstrumentManager.LOCAL_SCRIPT_EXT;
		cmd[pos++] = INNER_QUOTE + serverPath + "/java/bin/java" + 
		InstrumentManager.LOCAL_EXECUTABLE_EXT + INNER_QUOTE;
		cmd[pos++] = INNER_QUOTE + securityEntry + INNER_QUOTE;		

		cmd[pos++] = INNER_QUOTE + getWasSixClasspath(
				resolvedJars, serverPath) + INNER_QUOTE;																					

		cmd[pos++] = INNER_QUOTE + "com.ibm.rpa.asi.instr.WAS.WASMain" + 
		INNER_QUOTE;
		// The 6 passed here always goes with getWasSixClasspath; this method never uses
		// getWasFiveClasspath.
		cmd[pos++] = INNER_QUOTE + "6" + INNER_QUOTE;
		cmd[pos++] = INNER_QUOTE + cmdType + INNER_QUOTE;
		cmd[pos++] = INNER_QUOTE + "localhost" + INNER_QUOTE;
		// A connector port of 0 means it was never set, and 8880 is passed in its place.
		cmd[pos++] = INNER_QUOTE + (getConnectorPort() == 0 ? "8880" : 
			Integer.toString(getConnectorPort())) + INNER_QUOTE;
		cmd[pos++] = INNER_QUOTE + getServerName() + INNER_QUOTE;
		cmd[pos++] = INNER_QUOTE + getProfileName() + INNER_QUOTE;
		cmd[pos++] = INNER_QUOTE + serverPath + INNER_QUOTE;
		cmd[pos++] = INNER_QUOTE + (entry == null ? "null" : entry.getPath()) + 
		INNER_QUOTE;
		cmd[pos++] = INNER_QUOTE + (entry == null ? "null" : entry.getName()) + 
		INNER_QUOTE;
		cmd[pos++] = INNER_QUOTE + ((entry != null) && (entry.getBackupLocation() 
				!= null) ? entry.getBackupLocation() : "null") + INNER_QUOTE;
		cmd[pos++] = INNER_QUOTE + ((getUserName() != null) && !getUserName().equals("") ? 
				getUserName() : "dummy") + INNER_QUOTE;
		cmd[pos++] = INNER_QUOTE + ((getPassword() != null) && !getPassword().equals("") ? 
				getPassword() : "dummy") + INNER_QUOTE;

		return cmd;
	}

	/**
	 * Returns a reference to the server's SystemOut.log file.
	 *
	 * @return A File object representing the SystemOut.log file
	 */
	protected File getSystemOutLogFile() {

		// profilePath must have been resolved by backupConfiguration, because the StringBuffer
		// constructor throws on null.
		StringBuffer systemOutLogFilePath = new StringBuffer(getProfilePath());
		systemOutLogFilePath.append(File.separator);
		systemOutLogFilePath.append("logs");
		systemOutLogFilePath.append(File.separator);
		systemOutLogFilePath.append(getServerName());
		systemOutLogFilePath.append(File.separator);
		systemOutLogFilePath.append("SystemOut.log");

		return new File(systemOutLogFilePath.toString());
	}
	
	/**
	 * Returns a reference to the server's startServer.log file.
	 *
	 * @return A File object representing the startServer.log file
	 */
	protected File getStartServerLogFile() {

		StringBuffer systemOutLogFilePath = new StringBuffer(getProfilePath());
		systemOutLogFilePath.append(File.separator);
		systemOutLogFilePath.append("logs");
		systemOutLogFilePath.append(File.separator);
		systemOutLogFilePath.append(getServerName());
		systemOutLogFilePath.append(File.separator);
		systemOutLogFilePath.append("startServer.log");

		return new File(systemOutLogFilePath.toString());
	}
	
	/**
	 * Generates the classpath for the instrumentation process
	 * if the method is invoked under WebSphere 5.
	 *
	 * @return A String representing the classpath
	 */
	protected String getWasFiveClasspath(String resolvedJars, String serverPath) {
		return RPAInstrumentPlugin.RCP_HOME + 
		"instrumentationLibrary.jar" +
		InstrumentManager.LOCAL_PATH_SEPARATOR +
		resolvedJars +
		InstrumentManager.LOCAL_PATH_SEPARATOR + 
		serverPath + "/lib/admin.jar" +
		InstrumentManager.LOCAL_PATH_SEPARATOR + 
		serverPath + "/lib/wsexception.jar" +
		InstrumentManager.LOCAL_PATH_SEPARATOR + 
		serverPath + "/lib/jmxc.jar" +
		InstrumentManager.LOCAL_PATH_SEPARATOR + 
		serverPath + "/java/jre/lib/ext/mail.jar" + 
		InstrumentManager.LOCAL_PATH_SEPARATOR + 
		serverPath + "/java/jre/lib/ext/log.jar" + 
		InstrumentManager.LOCAL_PATH_SEPARATOR + 
		serverPath + "/lib/wasjmx.jar";
	}

	/**
	 * Generates the classpath for the instrumentation process
	 * if the method is invoked under WebSphere 6.
	 *
	 * @return A String representing the classpath
	 */
	protected String getWasSixClasspath(String resolvedJars, String serverPath) {

		String[][] instrJars = {
				{ "", "com.ibm.ws.runtime_,com.ibm.ws.emf_," +
						"com.ibm.ws.security.crypto_" }
		};

		String wasJars = JarResolver.getClasspath(serverPath + "/plugins", instrJars, null);
		wasJars = wasJars.substring(1, wasJars.length() - 1);

		return RPAInstrumentPlugin.RCP_HOME +
		"instrumentationLibrary.jar" +
		InstrumentManager.LOCAL_PATH_SEPARATOR +
		resolvedJars +
		InstrumentManager.LOCAL_PATH_SEPARATOR +
		wasJars +
		InstrumentManager.LOCAL_PATH_SEPARATOR +
		serverPath + "/lib/bootstrap.jar" +
		InstrumentManager.LOCAL_PATH_SEPARATOR + 
		serverPath + "/lib/j2ee.jar" +
		InstrumentManager.LOCAL_PATH_SEPARATOR;
	}

	/**
	 * Backs up an application to the specified backup location.
	 *
	 * @param target  The location to backup the application.
	 * @param entry  The application to backup.
	 * @return The location of the backed up application.
	 */		
	public String backupApplication(String target, TableApplicationEntry entry) {

		// Backups go into a folder named by the current time to the second, so two backups made
		// within the same second share a folder.
		SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd-HHmmss");
		String uniqueIdentifier = sdf.format(new Date());

		// entry.getPath() is relative to the server home and is appended without a separator.
		String loc = getPath() + entry.getPath();
		File file = new File(loc);
		// A file is copied into the new folder. Anything else is treated as a directory and copied
		// under its last path segment.
		if (file.isFile()) {
			int lastSlash = (loc.lastIndexOf("/") > 
			loc.lastIndexOf("\\") ? loc.lastIndexOf("/") : loc.lastIndexOf("\\"));
			String fileName = loc.substring(lastSlash, loc.length());

			// Create run time directory for the application
			new File(target + "/" + uniqueIdentifier).mkdirs();

			String dest = target + "/" + uniqueIdentifier + "/" + fileName;
			boolean result = FileSystem.copyFile(new File(loc), new File(dest));
			if (result) {
				return dest;
			} else {
				// On failure a message is returned in place of the backup path.
				return new RPAInstrumentMessages().getString(
						"validate.error.application.backup");
			}
		} else {
			int lastIndex = Math.max(entry.getPath().lastIndexOf("\\"), 
					entry.getPath().lastIndexOf("/"));
			String backupLoc = target + "/" + uniqueIdentifier + "/" + 
			entry.getPath().substring(lastIndex + 1, entry.getPath().length());

			// Create run time directory for the application
			new File(target + "/" + uniqueIdentifier + "/").mkdirs();

			boolean result = FileSystem.copyDirectory(new File(loc), 
					new File(backupLoc));
			if (result) {
				return backupLoc;
			} else {
				return new RPAInstrumentMessages().getString(
						"validate.error.application.backup");
			}
		}
	}

	/**
	 * Whether or not this server can control applications within it.
	 *
	 * @return Always true for this server.
	 */
	public boolean canControlApplications() {
		return true;
	}
	
	/**
	 * Confirms the version of the WebSphere Application Server
	 * 
	 * @return Empty string if confirmed successfully, otherwise an error
	 * 			string that contains the details of the failure
	 */
	private String confirmServerVersion() {
		String versionString = getWASVersionFromAppServer();

		// The versionInfo result only has to start with appServerVersionFromVersionInfo, so an
		// expected value of 8.5 accepts 8.5.5.9. That field must be set before this runs, because
		// startsWith throws on null.
		if (!versionString.startsWith(appServerVersionFromVersionInfo)) {

			String versionFromProp = "";
			// Falls back to installed.xml when the versionInfo output disagrees or could not be
			// parsed ("undetermined"). A read or parse failure there is reported as the same
			// mismatch and names the versionInfo result.
			try {
				versionFromProp = getWASVersionFromInstallation();
			} catch (Exception e) {
				return new WASInstrumentMessages().getFormattedString(
						"toolkit.error.invalidserverversion.mismatch", 
						new String[]{versionString, appServerVersionFromVersionInfo});
			}

			if (!versionFromProp.startsWith(appServerVersionFromVersionInfo)) {
				return new WASInstrumentMessages().getFormattedString(
						"toolkit.error.invalidserverversion.mismatch", 
						new String[]{versionString, appServerVersionFromVersionInfo});
			} else {
				return "";
			}			
		}
		
		return "";
	}
	
	/**
	 * Retrieves the WebSphere Application Server version from the installation files
	 * 
	 * @return The WebSphere Application Server version number as retrieved from 
	 * 			installed.xml
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	private String getWASVersionFromInstallation() throws ParserConfigurationException,
			SAXException, IOException {
		String serverVersion = "undetermined";

		StringBuffer pathBuffer = new StringBuffer(getPath());
		pathBuffer.append(File.separator);
		pathBuffer.append("properties");
		pathBuffer.append(File.separator);
		pathBuffer.append("version");
		pathBuffer.append(File.separator);
		pathBuffer.append("installed.xml");
		File wasVersionFile = new File(pathBuffer.toString());
		
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbFactory.setXIncludeAware(false);
		dbFactory.setExpandEntityReferences(false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document doc = dBuilder.parse(wasVersionFile);

		// The first package element that carries a version attribute decides the result. Without
		// one, "undetermined" is returned, which then fails the prefix check.
		NodeList nList = doc.getElementsByTagName("package");
		for (int i = 0; i < nList.getLength(); i++) {
			Node packageNode = nList.item(i);

			Node versionNode = packageNode.getAttributes().getNamedItem("version");
			if (versionNode != null) {
				serverVersion = versionNode.getNodeValue();
				break;
			}			
		}

		return serverVersion;
	}
	
	/**
	 * Returns the bitness of the jvm of the server
	 *
	 * @return The jvm bitness of the server (32/64)
	 */	
	public String getWASJVMBitness() {
		
		String jvmBitness = "32";

		StringBuffer javaBinDirBuffer = new StringBuffer(getPath());
		javaBinDirBuffer.append(InstrumentManager.LOCAL_FILE_SEPARATOR);
		javaBinDirBuffer.append("java");
		javaBinDirBuffer.append(InstrumentManager.LOCAL_FILE_SEPARATOR);
		javaBinDirBuffer.append("bin");
		javaBinDirBuffer.append(InstrumentManager.LOCAL_FILE_SEPARATOR);
		javaBinDirBuffer.append("java");
		
		StringBuffer javaVersionCmdBuffer = new StringBuffer(
				javaBinDirBuffer.toString());
		
		StringBuffer result = new StringBuffer();
		int status = Platform.runCommand(new String[] {
				javaVersionCmdBuffer.toString(), 
				"-fullversion" 
			}, result);

		// A failed java -fullversion returns an empty string rather than the 32 default.
		if (status != 0) {
			return "";
		}
		
		String bitnessResult = result.toString();
		if (bitnessResult != null && !bitnessResult.isEmpty()) {

			// Only a 64-bit java version will have an extra " 64 " string
			// Make sure that the Java bitness includes this string, else it
			// should default to 32.
			if (bitnessResult.contains(" 64 ")) {
				jvmBitness = "64";
			} 

		}
		
		return jvmBitness;
		
	}

	/**
	 * Manages application permission operations for an application in the
	 * server's application policy file. This implementation does nothing.
	 *
	 * @param action
	 * 					The action to perform on the application policy file.
	 * @param webappPath
	 * 					The path of the web application.
	 * @return Always true.
	 */		
	public boolean manageApplicationPolicies(int action, String webappPath) {
		return true;
	}

	/**
	 * Retrieves the server value representative of this data center server
	 * @return The server value
	 */		
	public String getServerValue() {
		return SERVER_VALUE;
	}

	/**
	 * Retrieves the UI Options used for setting options on the server.
	 * 
	 * @return The UI Options for the server
	 */		
	public AbstractOptionsUI getOptionsUI() {
		return optionsUI;
	}
	
	public UninstrumentOptionsUI getUninstrumentOptionsUI() {
		return new WASUninstrumentOptionsUI(this);
	}
	
	/**
	 * Shows specific usage info relating to the WebSphere Application Server
	 *
	 * @return The updated shownUsages variable with whether the WebSphere usage
	 * info was displayed
	 */
	public String showUsage(String usageShown) {
		StringBuffer usage;
		
		// The marker is appended to the returned string, and callers must pass it back so that the
		// WebSphere section prints only once. usageShown must not be null.
		if (usageShown.indexOf(WEB_SPHERE_USAGE_SHOWN) < 0) {
			System.out.println();
			usage = new StringBuffer("  ");
			usage.append(new WASInstrumentMessages().getString (
					"usage.category.ibm"));
			System.out.println(usage);
			System.out.println();
			usage = new StringBuffer("  ");
			usage.append(OPTION_IBM_SERVER_HOME);
			usage.append(" <serverpath>\t-- ");
			usage.append(new WASInstrumentMessages().getString (
					"usage.ibm.serverHome"));
			System.out.println(usage.toString());	
			usage = new StringBuffer("  ");
			usage.append(OPTION_IBM_SERVER_NAME);
			usage.append(" <servername>\t-- ");
			usage.append(new WASInstrumentMessages().getString (
					"usage.ibm.serverName"));
			System.out.println(usage.toString());	
			usage = new StringBuffer("  ");
			usage.append(OPTION_IBM_VM_ARCH);
			usage.append(" <servervmarch>\t-- ");
			usage.append(new WASInstrumentMessages().getString (
					"usage.ibm.serverVMArch"));
			System.out.println(usage.toString());				
			usage = new StringBuffer("  ");
			usage.append(OPTION_IBM_PROFILE_NAME);
			usage.append(" <profilename>\t-- ");
			usage.append(new WASInstrumentMessages().getString (
					"usage.ibm.profileName"));
			System.out.println(usage.toString());			
			usage = new StringBuffer("  ");
			usage.append(OPTION_IBM_USER);
			usage.append(" <username>\t\t-- ");
			usage.append(new WASInstrumentMessages().getString (
					"usage.ibm.user"));
			System.out.println(usage.toString());			
			usage = new StringBuffer("  ");
			usage.append(OPTION_IBM_PASSWORD);
			usage.append(" <password>\t\t-- ");
			usage.append(new WASInstrumentMessages().getString (
					"usage.ibm.password"));
			System.out.println(usage.toString());			

			System.out.println();
			usageShown = usageShown + WEB_SPHERE_USAGE_SHOWN;
		}
		
		return usageShown;
	}	
	
	/**
	 * Returns the string kept in the application resource files associated with keys specific to
	 * this server. In the case of this WAS class, this will return the WAS specific version of the strings.
	 * 
	 * @param key
	 * 				the key in the application resources to retrieve a value for
	 * @return The String associated with this key in the local application resource file
	 */
	public String getInstrumentMessagesString(String key) {
		return new WASInstrumentMessages().getString( 
				key);
	}	
	
	/**
	 * Deletes the backed up server.xml and variables.xml associated with this server
	 * element from the installation's data directory.
	 */
	private void deleteBackupConfiguration() {
		// Uses the same names as backupConfiguration under the data directory. File.delete returns
		// false for a missing file, so a call with no backup present has no effect.
		String location = Registry.getDataDirectory();
		String serverID = getServerID();		

		File serverXML = new File((new File(location).getAbsolutePath())
				+ File.separator + serverID + ".server.xml");
		File variablesXML = new File((new File(location).getAbsolutePath())
				+ File.separator + serverID + ".variables.xml");

		serverXML.delete();
		variablesXML.delete();
	}	

	/**
	 * Search for instances of special tags in the file specified in the parameter and
	 * replaces them with the appropriate values. The following tags can be utilized for 
	 * the detemplatization of files:
	 * {appserverversion} - The unique version of the server
	 * {nodename} - The name of the node
	 * {platform} - The platform that the toolkit is installed on
	 * {profilename} - The name of the profile
	 * {runtimedir} - The runtime data directory
	 * {serverhome} - The location of the server home directory
	 * {servername} - The name of the server
	 * {testtoolkitdir} - The location of the toolkit installation directory
	 * 
	 * @param file
	 * 					The file which contains the template tags
	 * @return A string containing an error if the process failed, otherwise null
	 */	
	protected String detemplatizeFile(File file) {

		// canWrite is also false for a missing file, so a missing template file is reported as not
		// modifiable.
		if (!file.canWrite()) {
			return new WASInstrumentMessages().getFormattedString(
					"toolkit.error.cantmodify", file.getPath());
		}

		// The result is written to a sibling .detemplatized file, which then replaces the
		// original.
		File tempFile = new File(file.getAbsolutePath() + ".detemplatized");
		String line;
		BufferedWriter bw;
		BufferedReader br;

		try {
			bw = new BufferedWriter(new FileWriter(tempFile));
			br = new BufferedReader(new FileReader(file));

			while ((line = br.readLine()) != null) {
				// Every substitution value must be non-null, because String.replace throws on a
				// null replacement. The node name comes from backupConfiguration.
				line = line.replace("{appserverversion}", appServerVersion);
				line = line.replace("{nodename}", getNodeName());
				line = line.replace("{platform}", Platform.getPlatform() + bitness);
				line = line.replace("{profilename}", getProfileName());
				line = line.replace("{runtimedir}", Registry.getRuntimeDirectory());
				line = line.replace("{serverhome}", getPath());
				line = line.replace("{servername}", getServerName());
				line = line.replace("{testtoolkitdir}", Registry.getToolkitDirectory());
				// All backslashes become forward slashes after substitution, including those in
				// Windows paths just inserted, so every path in the result uses /.
				line = line.replace("\\", "/");
				bw.write(line + FileSystem.NEWLINE);
				bw.flush();
			}

			bw.close();
			br.close();
			file.delete();
			tempFile.renameTo(file);
		} catch (IOException e) {
			return new WASInstrumentMessages().getFormattedString(
					"toolkit.error.detemplatize", file.getAbsolutePath());
		}

		return null;
	}
	
	
	/**
	 * Retrieves the server version shortname of the server (was, weblogic)
	 * @return The shortname string
	 */
	public String getServerShortName() {
		return appServerShortName;
	}
	
	public void setAgentLibVersion(String specifiedVM) {
		return;
	}

	public void useJVM32(boolean useJVM32) {
		// bitness feeds the {platform} template value and the toolkit library folder name, for
		// example <platform>64.
		bitness = "32";
		if (!useJVM32) {
			bitness = "64";
		}
	}
	
	/**
	 * Checks whether or not the 32-bit JVM is being used.
	 *
	 * @return True if 32-bit JVM is being used, otherwise false.
	 */	
	public boolean usesJVM32() {
		// bitness is null until useJVM32 runs, and contains would then throw.
		return bitness.contains("32");
	}
}
