package com.ibm.rpa.install.registry.model;

import com.ibm.rpa.install.util.Platform;
import com.ibm.rpa.internal.install.RPAInstrumentMessages;

import java.io.File;

public class WLSConfigurationVerifier extends ConfigurationVerifier {
	
	private static final String WLS_ADMIN_MBEAN_NAME = "MBeanName=";
	private static final String WLS_ADMIN_NAME = "Name=";
	
	private static String WLS_SERVER_STATUS_CMD;
	private static String WLS_SERVER_VERIFY_CMD;
	// set script name based on platform
	static {
		if (Platform.isWindows()) {
			WLS_SERVER_STATUS_CMD = STATUS_SCRIPT_LOCATION+"serverStatusWLS";
			WLS_SERVER_VERIFY_CMD = STATUS_SCRIPT_LOCATION+"serverVerifyWLS"; 
		} else {
			WLS_SERVER_STATUS_CMD = STATUS_SCRIPT_LOCATION+"serverStatusWLS.sh";			
			WLS_SERVER_VERIFY_CMD = STATUS_SCRIPT_LOCATION+"serverVerifyWLS.sh";
		}
	}
	
	/**
	 * Verify the start script exists for the given server.  If no 
	 * start script is specified, this method returns without checking.  
	 * @param serverConfig
	 * @return an error string if the start script does not exist,
	 *  null otherwise.
	 */
	String verifyStartScriptExists(WLSApplicationServerElement serverConfig) {
		
		if (!isStartScriptSpecified(serverConfig)) {
			return null;
		}
		
		String errors = null;
		if (!(new File(serverConfig.getStartScriptPath()).exists())) {
			errors = RPAInstrumentMessages.getFormattedString(
					"str.error.start_script_missing", serverConfig.getStartScriptPath());
		}
		
		return errors;
	}
	
	/**
	 * Verifies a server exists.  This method shells out to the
	 * serverVerifyWLS script.  If the server name is not 
	 * found or if the server is not running, an error is returned.  If
	 * the script output shows a missing class, an invalid parameters
	 * error message is returned.
	 *  
	 * @param serverConfig
	 * @return an error string if the verification failed, null otherwise
	 */
	String verifyServerExists(WLSApplicationServerElement serverConfig, String username, String password) {
		
		String[] cmdString = createWLSverifyCmd(serverConfig, username, password);
		StringBuffer serverStatusOutput = new StringBuffer();
		Platform.runCommand(cmdString, serverStatusOutput);
		String serverNodes = serverStatusOutput.toString();
		
		if (serverNodes.indexOf("java.lang.NoClassDefFoundError") > 0) {
			return RPAInstrumentMessages.getString("str.error.parameters_invalid");
		}
		
		boolean done = false;
		while(!done && serverNodes.trim().length() > 0) {
			if (serverNodes.indexOf(WLS_ADMIN_MBEAN_NAME) > 0) {
				serverNodes = serverNodes.substring(serverNodes.indexOf(WLS_ADMIN_MBEAN_NAME)+
						WLS_ADMIN_MBEAN_NAME.length());
				String mbeanName = serverNodes.substring(serverNodes.indexOf(WLS_ADMIN_NAME)+
						WLS_ADMIN_NAME.length(), serverNodes.indexOf(","));
				if (mbeanName.equalsIgnoreCase(serverConfig.getServerName())) {
					done = true;
				}
			} else {
				serverNodes = "";
			}
		}
		
		boolean serverRunning = isServerRunning(serverConfig, username, password);
		if (done && serverRunning) {
			// Found it
			return null;
		}
		
		// server not found
		// create error
		return RPAInstrumentMessages.getString("str.error.cannot_verify");
	}
	
	private String[] createWLSverifyCmd(WLSApplicationServerElement server, String username, String password) {
		
		String serverPath = server.getPath();
		String adminServerHost = server.getAdminServerHost();
		int adminServerPort = server.getAdminServerPort();
		if (adminServerHost == null || adminServerHost.equals("")) {
			// can't do much without an admin server
			return null;
		}

		String[] cmdLine = { WLS_SERVER_VERIFY_CMD, serverPath, "t3://" + adminServerHost + ":" + adminServerPort,
				String.valueOf(username), String.valueOf(password) };

		return Platform.scriptCommand(cmdLine);	
	}

	/**
	 * Verifies the start script is editable.  If the start script is
	 * specified and it equals the default start script, an error
	 * is returned.
	 * @param serverConfig
	 * @return an error string if the start script is not editable,
	 * null otherwise
	 */
	String verifyStartScriptIsEditable(WLSApplicationServerElement serverConfig) {
		if (!isStartScriptSpecified(serverConfig)) {
			return null;
		}
		
		StringBuffer untouchableScript = new StringBuffer();
		untouchableScript.append(serverConfig.getPath()).
						  append(File.separator).append("server").
						  append(File.separator).append("bin").
						  append(File.separator).append("startWLS");

		if ( !serverConfig.getStartScriptPath().
				equals(untouchableScript.toString() + ".sh") &&
		     !serverConfig.getStartScriptPath().
				equals(untouchableScript.toString() + ".cmd") ) {
			return null;
		}
		
		return RPAInstrumentMessages.getFormattedString(
										"str.error.start_script_uneditable",
										serverConfig.getStartScriptPath());
	}
	
	// check whether user input for StartScriptPath was set or not
	private boolean isStartScriptSpecified(WLSApplicationServerElement serverConfig) {
		if (serverConfig.getStartScriptPath() == null ||
				serverConfig.getStartScriptPath().equals("") ) {
			return false;
		}
		return true;
	}	
	
	// The command below will do admin-like logon to server to see if its up.
	private String[] createWLSserverStatusCmd(WLSApplicationServerElement server, String username, String password) {

		String serverPath = server.getPath();
		String serverName = server.getServerName();
		String adminServerHost = server.getAdminServerHost();
		int adminServerPort = server.getAdminServerPort();
		if (adminServerHost == null || adminServerHost.equals("")) {
			// can't do much without an admin server
			return null;
		}

		String[] cmdLine = { WLS_SERVER_STATUS_CMD, serverPath, "t3://" + adminServerHost + ":" + adminServerPort,
				String.valueOf(username), String.valueOf(password), serverName };

		return Platform.scriptCommand(cmdLine);	
	}
	
	private boolean isServerRunning(WLSApplicationServerElement serverConfig, String username, String password) {

		String[] cmdString = createWLSserverStatusCmd(serverConfig, username, password);
		StringBuffer serverStatusOutput = new StringBuffer();
		Platform.runCommand(cmdString, serverStatusOutput);
		String serverStatus = serverStatusOutput.toString();
		boolean isServerRunning = true;

		if ( serverStatus != null &&
		     serverStatus.indexOf(
							"java.net.ConnectException") != -1 ) {
			isServerRunning = false;
		}
		
		return isServerRunning;
	}
}
