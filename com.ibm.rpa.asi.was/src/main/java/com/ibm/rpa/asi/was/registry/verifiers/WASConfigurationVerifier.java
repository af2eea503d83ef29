/*
 * Checks an application server installation by running its command-line scripts and scanning their
 * text output. verifyProfileExists runs the profile-listing script and looks for the configured
 * profile name. verifyServerActiveAndAuthen builds a status command with createWASserverStatusCmd,
 * runs it in isServerActiveAndAuthen and maps the resulting status code to a message. The verify
 * methods return null on success and a localized error string otherwise, and two helpers walk a
 * cells/nodes directory tree looking for a server's server.xml.
 */
package com.ibm.rpa.asi.was.registry.verifiers;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPlugin;
import com.ibm.rpa.asi.cmdline.InstrumentManager;
import com.ibm.rpa.asi.registry.verifiers.ConfigurationVerifier;
import com.ibm.rpa.asi.util.Platform;
import com.ibm.rpa.asi.was.WASInstrumentMessages;
import com.ibm.rpa.asi.was.registry.model.WASApplicationServerElement;

import java.io.File;
import java.io.IOException;

public class WASConfigurationVerifier extends ConfigurationVerifier {
	
	/**
	 * Status codes produced by isServerActiveAndAuthen and compared in
	 * verifyServerActiveAndAuthen; only their being distinct matters.
	 */
	protected int SERVER_OK = 0;
	protected int SERVER_NOT_RUNNING = 1;
	protected int SERVER_AUTH_REQUIRED = 2;
	
	/**
	 * Message codes searched for as substrings anywhere in the status script output.
	 */
	protected String WAS_SERVER_STOPPED_CODE = "ADMU0509I";
	protected String WAS_SERVER_AUTH_FAILURE_CODE = "ADMN0022E";
	protected String WAS_SERVER_MISSING_PASSWORD = "ADMU9992E";

	public String verifyProfileExists(WASApplicationServerElement serverConfig) {
		
		// A null or empty profile name skips the check and counts as success.
		if(serverConfig.getProfileName() != null && !serverConfig.getProfileName().equals("")) {
			//Check to see if this is a Profile
			String [] wsadminCommand = new String[2];
			wsadminCommand[0] = serverConfig.getPath()+InstrumentManager.LOCAL_FILE_SEPARATOR+"bin"+InstrumentManager.LOCAL_FILE_SEPARATOR+"wasprofile"+InstrumentManager.LOCAL_SCRIPT_EXT;
			wsadminCommand[1] = "-listProfiles";
			
			StringBuffer output = new StringBuffer();
			String profileFound = "";
			Platform.launchScript(wsadminCommand, output);
			try{
				profileFound = new String(output);
				// The text between the first '[' and the first ']' is split on commas, and each
				// entry is trimmed and compared ignoring case, so output ending in "[AppSrv01,
				// Dmgr01]" matches a profile named "dmgr01". If either bracket is missing,
				// substring gets a -1 index and throws, which lands in the catch and reports the
				// profile as missing.
				if(profileFound!=null && profileFound.trim().length()>0 ){
					
					// extract the profle names from profileFound
					profileFound = profileFound.substring(profileFound.indexOf("[")+1, profileFound.indexOf("]"));
					
					// now chek if the profile name matches
					String [] profileArray = profileFound.split(",");
					for (int i=0; i < profileArray.length; i++){
						if (profileArray[i].trim().equalsIgnoreCase(serverConfig.getProfileName())) {
							return null;
						}
					}
				}
			} catch(Exception e){
				// unparsable output is treated as the profile not being found
			}
			return new WASInstrumentMessages().getFormattedString("str.error.profile_noexist", serverConfig.getProfileName());
		}
		return null;		
	}

	/**
	 * Returns true if any child of nodesDirectory holds servers/<serverName>/server.xml, and false
	 * when listFiles gives null because the path is not a readable directory.
	 */
	protected boolean findInNodesDirectory(WASApplicationServerElement serverConfig, File nodesDirectory){
		
		File [] nodes = nodesDirectory.listFiles();
		if(nodes == null) return false;
		
		
		for(int i=0; i<nodes.length;i++){
			//Check if a folder with this node exists
			String nodeDirectory;
			try {
				nodeDirectory = nodes[i].getCanonicalPath();
			} catch (IOException e) {
				// A child whose canonical path cannot be resolved is logged and skipped rather
				// than ending the search.
				RPAInstrumentPlugin.log(new RPAInstrumentMessages().getFormattedString("misc.error.verify_failed","findInNodesDirectory"), e);
				continue;
			}
	
			String serverFile = nodeDirectory+File.separator+"servers"+File.separator+serverConfig.getServerName()+File.separator+"server.xml";
			boolean isFound = new File(serverFile).exists();
			
			if(isFound) 
				return true;
		}
		return false;
	}
	
	/**
	 * Runs findInNodesDirectory on the nodes subfolder of each cell, so the path checked is
	 * <cell>/nodes/<node>/servers/<serverName>/server.xml; the first hit returns true.
	 */
	protected boolean findInCellsDirectory(WASApplicationServerElement serverConfig, File cellsDirectory){
		File [] cells = cellsDirectory.listFiles();
		
		if(cells == null) return false;
		
		for(int i=0; i<cells.length;i++){
			
			//Resolve the directory of this cell
			String cellDirectory;
			try {
				cellDirectory = cells[i].getCanonicalPath();
			} catch (IOException e) {
				RPAInstrumentPlugin.log(new RPAInstrumentMessages().getFormattedString("misc.error.verify_failed","findInCellsDirectory"), e);
				continue;
			}
			
			//Check if this cells has a Nodes directory
			String nodesDirectory = cellDirectory+File.separator+"nodes";
			boolean isFound = findInNodesDirectory(serverConfig, new File(nodesDirectory));
			
			if(isFound)
				return true;
		}
		return false;
	}
	public String verifyServerExists(WASApplicationServerElement serverConfig) {
		return null;
	}

	/**
	 * Returns null when the status output showed neither a stop code nor an authentication code,
	 * otherwise the matching localized message.
	 */
	public String verifyServerActiveAndAuthen(
			WASApplicationServerElement serverConfig, String userName,
			String password) {

		int retCode = isServerActiveAndAuthen(serverConfig, userName, password);
		
		if(retCode == SERVER_NOT_RUNNING) 
			return new RPAInstrumentMessages().getString("str.error.not_running");
		if(retCode == SERVER_AUTH_REQUIRED)
			return new RPAInstrumentMessages().getString("str.error.auth_enabled");
		
		return null;
	}

	/**
	 * Builds the status script arguments: the script path with backslashes turned into forward
	 * slashes, the server name, a username/password pair, and the profile flag only when a profile
	 * name is set. The real credentials are passed when either the user name or the password is
	 * non-empty.
	 */
	protected String[] createWASserverStatusCmd(WASApplicationServerElement serverConfig, String userName, String password) {
		String serverPath = serverConfig.getPath();
		String profileName = serverConfig.getProfileName();
		String serverName = serverConfig.getServerName();
		
		int arraySize = 8;
		String [] cmd = new String [arraySize];
		
		int count = 0;
		cmd[count++] = serverPath.replaceAll("\\\\", "/")+"/bin/serverStatus"+InstrumentManager.LOCAL_SCRIPT_EXT;
		cmd[count++] = serverName;
		
		if(userName != null && !userName.equals("") || password != null && !password.equals("")){
			cmd[count++] = "-username";
			cmd[count++] = userName;
			cmd[count++] = "-password";
			cmd[count++] = password;
		} else {
			//Add dummy userName and passowrd to avoid prompting
			cmd[count++] = "-username";
			cmd[count++] = "dummyUser";
			cmd[count++] = "-password";
			cmd[count++] = "dummyPass";
		}
		
		if(profileName != null && !profileName.equals("")){
			cmd[count++] = "-profileName";
			cmd[count++] = profileName;
		}
		
		return cmd;
	}

	protected int isServerActiveAndAuthen(WASApplicationServerElement serverConfig, String userName, String password){
		
		String [] cmdString = createWASserverStatusCmd(serverConfig, userName, password);
		StringBuffer serverStatusOutput = new StringBuffer();
		Platform.launchScript(cmdString, serverStatusOutput);
		String serverStatus = serverStatusOutput.toString();
		
		int retCode = SERVER_OK;
		if(serverStatus!= null && (serverStatus.indexOf(WAS_SERVER_AUTH_FAILURE_CODE)!=-1 || serverStatus.indexOf(WAS_SERVER_MISSING_PASSWORD)!=-1)){
			retCode = SERVER_AUTH_REQUIRED;
		}
		
		// Checked after the authentication codes, so a stopped server wins when both kinds of code
		// appear in the output.
		if(serverStatus!= null && serverStatus.indexOf(WAS_SERVER_STOPPED_CODE)!=-1){
			retCode = SERVER_NOT_RUNNING;
		}
		return retCode;
	}

}
