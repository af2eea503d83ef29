package com.ibm.rpa.asi.weblogic.registry.verifiers;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.registry.verifiers.ConfigurationVerifier;
import com.ibm.rpa.asi.util.Platform;
import com.ibm.rpa.asi.weblogic.registry.model.WebLogicApplicationServerElement;

import java.io.File;

/**
 * This class is used to verify various configurations of the WebLogic
 * application server.
 * 
 */
public class WebLogicConfigurationVerifier extends ConfigurationVerifier {
	/**Constant used to search for an MBeanName*/
	private static final String WLS_ADMIN_MBEAN_NAME = "MBeanName=";
	/**Constant used to search for a name*/
	private static final String WLS_ADMIN_NAME = "Name=";
	
	/** Command used to check if the WebLogic server is running. */
	private static String WLS_SERVER_STATUS_CMD;
	/**Command used to verify the server against the admin server.*/
	private static String WLS_SERVER_VERIFY_CMD;
	
	/**
	 * Constructor for WebLogicConfigurationVerifier.
	 */
	public WebLogicConfigurationVerifier() {
		super();
	}
	
	/**
	 * verifyStartScriptExists
	 * 
	 * Tests for whether or not the start script provided for the WebLogic server
	 * exists. The method assumes a null string is a legitimate (but inactive)
	 * case.
	 * 
	 * @param serverConfig WebLogicApplicationServerElement the server configuration to verify
	 * @return String Error message when there is a problem, null if success
	 */
	public String verifyStartScriptExists(WebLogicApplicationServerElement serverConfig) {
		// A missing or empty start script path is an allowed, inactive setting, so it is not
		// reported as an error.
		if (!isStartScriptSpecified(serverConfig)) {
			return null;
		}
		
		String errors = null;
		
		// Only existence is checked here. Whether the path is a regular file or can be edited is
		// checked elsewhere.
		File startScriptFile = new File(serverConfig.getStartScriptPath());
		if (!startScriptFile.exists()) {
			errors = 
				new RPAInstrumentMessages().getFormattedString("str.error.start_script_missing", serverConfig.getStartScriptPath()); 
		}
		
		return errors;
	}
	
	/**
	 * Verify whether the server specified in the serverConfig parameter exists.
	 * 
	 * @param serverConfig WebLogicApplicationServerElement
	 * @param username String - server admin user name.
	 * @param password String - server admin password.
	 *
	 * @return String Error message - null if successful.
	 */
	public String verifyServerExists(WebLogicApplicationServerElement serverConfig, String username, String password) {
		String[] cmdString = createWLSverifyCmd(serverConfig, username, password);
		if (cmdString == null) {
			return null;
		}
		
		StringBuffer serverStatusOutput = new StringBuffer();
		Platform.runCommand(cmdString, serverStatusOutput);
		
		String serverNodes = serverStatusOutput.toString();
		// This text in the script output means the script could not load its classes, so no server
		// list is parsed.
		if (serverNodes.indexOf("java.lang.NoClassDefFoundError")>0) {
			return new RPAInstrumentMessages().getString("str.error.parameters_invalid");
		}
		String mbeanName;
		boolean done=false;
		// Each pass cuts the output just past the next "MBeanName=" marker. The name runs from
		// "Name=" to the next comma. For example, ":Name=myserver,Type=Server" gives "myserver".
		// The loop ends on a case-insensitive match with the configured server name, or when no
		// marker is left.
		while (!done && serverNodes.trim().length()>0) {
			if (serverNodes.indexOf(WLS_ADMIN_MBEAN_NAME)>0) {
				serverNodes = serverNodes.substring (serverNodes.indexOf(WLS_ADMIN_MBEAN_NAME)+WLS_ADMIN_MBEAN_NAME.length());
				mbeanName = serverNodes.substring (serverNodes.indexOf(WLS_ADMIN_NAME)+WLS_ADMIN_NAME.length(),serverNodes.indexOf(","));  
				if (mbeanName.equalsIgnoreCase(serverConfig.getServerName())) {
					done=true;
				}
			} else {
				serverNodes="";				
			}			
		}
		
		// The status check runs even when no name matched, and both results are needed below.
		boolean serverRunning = 
				isServerRunning(serverConfig, username, password);
		
		// Success requires the server to be both listed by the admin server and not refused by it.
		if (done && serverRunning) return null;
		return 			new RPAInstrumentMessages().getString("str.error.cannot_verify");
	}
	
	/**
	 * Builds the command used to verify the server against the admin server.
	 * 
	 * @param server WebLogicApplicationServerElement
	 * @param username String server admin user
	 * @param password String server admin password 
	 * @return String[] The verify command, or null if no admin server host is set
	 */
	private String[] createWLSverifyCmd(
		WebLogicApplicationServerElement server,
		String username,
		String password)
	{		
		String serverPath = server.getPath();
		String adminServerHost = server.getAdminServerHost();
		int adminServerPort = server.getAdminServerPort();
		// Without an admin server host there is nothing to query, so null tells the caller to skip
		// this check.
		if ((adminServerHost == null) || adminServerHost.equals("")) {
			return null;
		}
		
		// The arguments are positional: script, server path, URL, user, password. The script must
		// read them in this order.
		String[] cmdLine = { WLS_SERVER_VERIFY_CMD, serverPath, "t3://" + adminServerHost + ":" + adminServerPort,
				String.valueOf(username), String.valueOf(password) };
		return Platform.scriptCommand(cmdLine);
	}
	
		
	/**
	 * verifyStartScriptIsEditable
	 * 
	 * Tests to see if the start script is one of the Weblogic startWLS.sh or
	 * startWLS.cmd files.
	 * 
	 * @param serverConfig WebLogicApplicationServerElement the server configuration to verify
	 * @return String Error message when specified script is a Weblogic startWLS script, null if success
	 */	
	public String verifyStartScriptIsEditable(WebLogicApplicationServerElement serverConfig) {
		if (!isStartScriptSpecified(serverConfig)) {
			return null; 			
		}
		
		StringBuffer untouchableScript = new StringBuffer();
		
		untouchableScript.append(serverConfig.getPath())
						 .append(File.separator)
						 .append("server")
						 .append(File.separator)
						 .append("bin")
					 	 .append(File.separator)
					 	 .append("startWLS");
	
		// This is an exact string match. The same file written with other separators, case or a
		// relative path does not count as the WebLogic script. For example, path "/opt/wl" blocks
		// "/opt/wl/server/bin/startWLS.sh".
		if (serverConfig.getStartScriptPath().equals (untouchableScript.toString() + ".sh") || 
			serverConfig.getStartScriptPath().equals (untouchableScript.toString() + ".cmd")) 
		{
			return 
				new RPAInstrumentMessages().getFormattedString("str.error.start_script_uneditable", serverConfig.getStartScriptPath());
		}
		
		return null;
	}

	/**
	 * Returns true when a startup script path for the server has been specified.
	 * 
	 * @param serverConfig WebLogicApplicationServerElement
	 * @return boolean 
	 */
	private boolean isStartScriptSpecified(WebLogicApplicationServerElement serverConfig) {
		if ((serverConfig.getStartScriptPath() == null) || 
			serverConfig.getStartScriptPath().equals(""))
		{
			return false;
		}
		else
			return true;
	}

	/**
	 * createWLSserverStatusCmd builds the command used to query the status
	 * of the server through the admin server.
	 * 
	 * @param server 
	 * @param username - The admin user name
	 * @param password - The admin user password
	 * 
	 * @return String[] - A command to determine the server's status
	 */
	private String[] createWLSserverStatusCmd(
		WebLogicApplicationServerElement server,
		String username,
		String password)
	{
		String serverPath = server.getPath();
		String serverName = server.getServerName();
		String adminServerHost = server.getAdminServerHost();
		int adminServerPort = server.getAdminServerPort();
		if ((adminServerHost == null) || adminServerHost.equals("")) {
			return null;
		}
		// The status script also takes the server name, as the sixth argument.
		String[] cmdLine = { WLS_SERVER_STATUS_CMD, serverPath, "t3://" + adminServerHost + ":" + adminServerPort,
				String.valueOf(username), String.valueOf(password), serverName };
				
		return Platform.scriptCommand(cmdLine);
	}

	/**
	 * Tests if the server is already running.
	 * 
	 * @param serverConfig The ApplicationServerElement information on the server to connect to
	 * @param username User name to connect to the server
	 * @param password Password to use to connect to the server
	 * @return boolean Whether the server is already running
	 */
	private boolean isServerRunning(
		WebLogicApplicationServerElement serverConfig,
		String username,
		String password)
	{	
		
		String[] cmdString = createWLSserverStatusCmd(serverConfig, username, password);
		if (cmdString == null) {
			// With no admin server host the status cannot be queried, so the server is treated as
			// running.
			return true;
		}
		
		StringBuffer serverStatusOutput = new StringBuffer();
		Platform.runCommand(cmdString, serverStatusOutput);
		
		String serverStatus = serverStatusOutput.toString();
		// Only a connection refusal marks the server as stopped. Any other output, even empty
		// output, counts as running.
		boolean isServerRunning = true;
		
		//a connection failure in the script output means the server is not running
        if ((serverStatus != null) &&
                 (serverStatus.indexOf("java.net.ConnectException") != -1)) {
        	  isServerRunning = false;
        }
		
		return isServerRunning;
	}

	/**
	 * Set up platform specific script commands
	 */
	static {
		// This runs once, when the class loads. STATUS_SCRIPT_LOCATION is joined with no
		// separator, so it must already end with one. Names on Windows carry no extension;
		// elsewhere the ".sh" script is named.
		if (Platform.isWindows()) {
			WLS_SERVER_STATUS_CMD = new StringBuilder(String.valueOf(STATUS_SCRIPT_LOCATION))
			  .append("serverStatusWLS").toString();
			WLS_SERVER_VERIFY_CMD = new StringBuilder(String.valueOf(STATUS_SCRIPT_LOCATION))
			  .append("serverVerifyWLS").toString();
		}
		else {
			WLS_SERVER_STATUS_CMD = new StringBuilder(String.valueOf(STATUS_SCRIPT_LOCATION))
			  .append("serverStatusWLS.sh").toString();
			WLS_SERVER_VERIFY_CMD = new StringBuilder(String.valueOf(STATUS_SCRIPT_LOCATION))
			  .append("serverVerifyWLS.sh").toString();
		}	
	}	
}
