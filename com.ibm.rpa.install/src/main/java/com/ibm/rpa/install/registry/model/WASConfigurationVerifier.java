/*
 * Checks a WebSphere server configuration before it is used: whether its profile is listed by the
 * wasprofile tool, whether its server.xml exists under the install's config tree, and whether the
 * server is running and accepts the given credentials. Each package-visible verify method returns
 * a localized error message, or null when the check passes. The status check builds a script
 * command line and runs it. It then maps message codes found in the script's output to the SERVER_
 * constants, which verifyServerActiveAndAuthen turns into messages.
 */
package com.ibm.rpa.install.registry.model;

import com.ibm.rpa.install.InstrumentManager;
import com.ibm.rpa.install.util.Platform;
import com.ibm.rpa.internal.install.RPAInstrumentMessages;
import com.ibm.rpa.internal.install.RPAInstrumentPlugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class WASConfigurationVerifier extends ConfigurationVerifier {

	/**
	 * Results of isServerActiveAndAuthen; only SERVER_NOT_RUNNING and SERVER_AUTH_REQUIRED produce
	 * an error message.
	 */
	private static final int SERVER_OK            = 0;
	private static final int SERVER_NOT_RUNNING   = 1;
	private static final int SERVER_AUTH_REQUIRED = 2;

	/**
	 * Message codes searched for anywhere in the status script's output; when both appear, the
	 * stopped code wins.
	 */
	private static final String WAS_SERVER_STOPPED_CODE = "ADMU0509I";
	private static final String WAS_SERVER_AUTH_FAILURE_CODE = "ADMN0022E";

	/**
	 * Chosen once at class load: Windows gets the bare script name, other platforms the ".sh"
	 * name, both under the inherited STATUS_SCRIPT_LOCATION.
	 */
	private static String WAS5_SERVER_STATUS_CMD;
	// set script name based on platform
	static {
		if (Platform.isWindows()) {
			WAS5_SERVER_STATUS_CMD = STATUS_SCRIPT_LOCATION+"serverStatusWAS5";
		} else {
			WAS5_SERVER_STATUS_CMD = STATUS_SCRIPT_LOCATION+"serverStatusWAS5.sh";	
		}
	}

	private static String WAS6_SERVER_STATUS_CMD;
	static {
		if (Platform.isWindows()) {
			WAS6_SERVER_STATUS_CMD = STATUS_SCRIPT_LOCATION+"serverStatusWAS6";
		} else {
			WAS6_SERVER_STATUS_CMD = STATUS_SCRIPT_LOCATION+"serverStatusWAS6.sh";
		}
	}
	
	public WASConfigurationVerifier() {
		super();
	}
	
	/**
	 * Verifies that the configured profile is listed by "wasprofile -listProfiles".
	 * 
	 * @param serverConfig
	 * @return an error message if the profile is not listed, null otherwise
	 */
	String verifyProfileExists(WASApplicationServerElement serverConfig) {
		// A null or empty profile name passes without running the tool.
		if (serverConfig.getProfileName() != null &&
			!serverConfig.getProfileName().equals("")) {
			String[] wsadminCommand = new String[2];
			// Runs <server path>/bin/wasprofile<script extension> -listProfiles and collects its
			// output in the buffer.
			wsadminCommand[0] =
				serverConfig.getPath() +
				InstrumentManager.LOCAL_FILE_SEPARATOR + "bin" +
				InstrumentManager.LOCAL_FILE_SEPARATOR + "wasprofile" +
				InstrumentManager.LOCAL_SCRIPT_EXT;
			wsadminCommand[1] = "-listProfiles";
			StringBuffer buffer = new StringBuffer();
			Platform.launchScript(wsadminCommand, buffer);
			try {
				String profileList = new String(buffer);
				if (profileList != null && profileList.trim().length() > 0) {
					// Keeps the text between the first '[' and the first ']', e.g. "[default,
					// AppSrv01]" gives "default, AppSrv01", which splits into names that are
					// trimmed and compared ignoring case. Output without brackets makes substring
					// throw.
					profileList = profileList.substring(profileList.indexOf("[")+1, profileList.indexOf("]"));
					String[] profiles = profileList.split(",");
					for (int i=0; i<profiles.length; i++) {
						if (profiles[i].trim().equalsIgnoreCase(serverConfig.getProfileName())) {
							// found it
							return null;
						}
					}
				}
			} catch (Exception e) {
				// unparsable output is treated as a missing profile
			}
			
			// Reached when the output is blank, no name matches, or parsing threw.
			return RPAInstrumentMessages.getFormattedString(
					"str.error.profile_noexist", serverConfig.getProfileName());
		}
		
		return null;
	}

	/**
	 * True when any entry under nodesDirectory has servers/<serverName>/server.xml; a missing or
	 * unreadable directory gives false, and an entry whose canonical path fails is logged and
	 * skipped.
	 */
	private boolean findInNodesDirectory(WASApplicationServerElement serverConfig, File nodesDirectory) {
		boolean isFound = false;
		File[] nodes = nodesDirectory.listFiles();
		if(nodes == null) {
			return false;
		}

		for (int i = 0; i < nodes.length; i++) {
			String nodeDirectory;
			try {
				nodeDirectory = nodes[i].getCanonicalPath();
			}
			catch (IOException e) {
				RPAInstrumentPlugin.log(RPAInstrumentMessages.getFormattedString("misc.error.verify_failed", "findInNodesDirectory"), e);
				continue;
			}
			String serverFile = nodeDirectory + File.separator + "servers" + File.separator +
			       serverConfig.getServerName() + File.separator + "server.xml";
			isFound = new File(serverFile).exists();
			if (isFound) {
				break;
			}
		}
		
		return isFound;
	}

	/**
	 * Searches the nodes subdirectory of each cell in turn and stops at the first match.
	 */
	private boolean findInCellsDirectory(WASApplicationServerElement serverConfig, File cellsDirectory) {
		boolean isFound = false;
		File[] cells = cellsDirectory.listFiles();
		if(cells == null) {
			return false;
		}

		for (int i = 0; i < cells.length; i++) {
			String cellDirectory;
			try {
				cellDirectory = cells[i].getCanonicalPath();
			}
			catch (IOException e) {
				RPAInstrumentPlugin.log(RPAInstrumentMessages.getFormattedString("misc.error.verify_failed", "findInCellsDirectory"), e);
				continue;
			}
			String nodesDirectory = cellDirectory + File.separator + "nodes";
			
			isFound = findInNodesDirectory(serverConfig, new File(nodesDirectory));
			if (isFound) {
				break;
			}
		}
		
		return isFound;
	}
	
	String verifyServerExists(WASApplicationServerElement serverConfig) {

		// Types 1 and 2 skip the file search and always pass.
		if (serverConfig.getType() == 1 ||
				serverConfig.getType() == 2) {
			return null;
		}

		// We will look for the server.xml
		// <path>/config/cells/<cell>/nodes/<node>/servers/<serverName>/server.xml
		String cellsDirectory = serverConfig.getPath() + File.separator + "config"
				+ File.separator + "cells";
		boolean isFound = findInCellsDirectory(serverConfig, new File(cellsDirectory));

		
		if (!isFound) {
			return RPAInstrumentMessages.getFormattedString(
					"str.error.server_missing", serverConfig.getServerName());
		}
		
		return null;
	}
	
	String verifyServerActiveAndAuthen(WASApplicationServerElement serverConfig, String userName, String password) {
		
		int retCode = isServerActiveAndAuthen(serverConfig, userName, password);
		if (retCode == SERVER_NOT_RUNNING) {
			return RPAInstrumentMessages.getString("str.error.not_running");
		} 
		if (retCode == SERVER_AUTH_REQUIRED) {
			return RPAInstrumentMessages.getString("str.error.auth_enabled");
		}
		
		return null;
	}

	// The server path is included so that separate installations
	// can each be verified separately.
	private String[] createWASserverStatusCmd(WASApplicationServerElement serverConfig, String userName, String password) {
		
		// Arguments go in this order: status script, server path, drive letter on Windows, server
		// name, profile if set, then -username and -password.
		String serverPath = serverConfig.getPath();
		String profileName = serverConfig.getProfileName();
		String serverName = serverConfig.getServerName();
		ArrayList cmdLine = new ArrayList();
		
		// assume WAS5 unless otherwise specified
		if ( (serverConfig.getType() != 1) &&
				(serverConfig.getType() != 2) ) {
			// Any type other than 1 or 2 uses the WAS5 script.
			cmdLine.add(WAS5_SERVER_STATUS_CMD);
		} else {
			cmdLine.add(WAS6_SERVER_STATUS_CMD);
		}
		
		cmdLine.add(serverPath);
		if (Platform.isWindows()) {
			// The first character of the path, e.g. "C" for "C:\WAS"; an empty path would throw
			// here.
			cmdLine.add(String.valueOf(serverPath.charAt(0))); // pass drive letter
		}
		cmdLine.add(serverName);
		if (profileName != null && !profileName.equals("")) {
			cmdLine.add(profileName);
		}
		
		// If either value is set, both are passed, and a null one becomes the text "null".
		// Otherwise placeholder credentials are passed, so the script always receives both
		// options.
		if ( (userName  != null && !userName.equals("")) ||
		     (password != null && !password.equals("")) ) {
			cmdLine.addAll(Arrays.asList("-username", String.valueOf(userName),
			           "-password", String.valueOf(password)));
		} else {
			cmdLine.addAll(Arrays.asList("-username", "dummyUser",
			           "-password", "dummyPass"));
		}
		
		return Platform.scriptCommand((String[]) cmdLine.toArray(new String[cmdLine.size()]));
	}

	private int isServerActiveAndAuthen(WASApplicationServerElement serverConfig, String username, String password) {

		String[] cmdString = createWASserverStatusCmd(serverConfig, username, password);
		StringBuffer serverStatusOutput = new StringBuffer();
		Platform.runCommand(cmdString, serverStatusOutput);
		String serverStatus = serverStatusOutput.toString();
		// Stays SERVER_OK when neither code appears, including when the output is empty.
		int retCode = SERVER_OK;

		if ( serverStatus != null &&
		     serverStatus.indexOf(WAS_SERVER_AUTH_FAILURE_CODE) != -1 ) {
			retCode = SERVER_AUTH_REQUIRED;
		}
		// Checked after the auth code so that a stopped server overrides SERVER_AUTH_REQUIRED.
		if ( serverStatus != null &&
		     serverStatus.indexOf(WAS_SERVER_STOPPED_CODE) != -1 ) {
			retCode = SERVER_NOT_RUNNING;
		}
		
		return retCode;
	}
}
