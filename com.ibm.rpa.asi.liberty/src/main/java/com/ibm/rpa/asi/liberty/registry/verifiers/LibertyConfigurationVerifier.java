package com.ibm.rpa.asi.liberty.registry.verifiers;

import com.ibm.rpa.asi.liberty.LibertyInstrumentMessages;
import com.ibm.rpa.asi.liberty.registry.model.LibertyApplicationServerElement;
import com.ibm.rpa.asi.registry.verifiers.ConfigurationVerifier;

import java.io.File;

/**
 * This class provides methods for verifying consistency of configuration
 * information in a Liberty application server.
 */
public class LibertyConfigurationVerifier extends ConfigurationVerifier {

	/**
	 * Verifies that the server to which this object refers exists
	 * on disk
	 * @param serverConfig Object containing server information that needs to be verified
	 * @return null if good, error message otherwise
	 */
	public String verifyServerExists(LibertyApplicationServerElement serverConfig) {
		String serverName = serverConfig.getServerName();
		
		// first check configuration file
		boolean configIsGood = false;
		
		// Only a path recognised as a Liberty home is checked further; any other path yields the
		// error.
		if (serverConfig.isLibertyHome(serverConfig.getPath())) {
			File serverDir = new File(serverConfig.getServerPath());
			// The server directory must exist, be a directory and contain server.xml.
			if (serverDir.exists() && serverDir.isDirectory() && new File(serverDir+"/server.xml").exists()) {
				// The directory's own name must equal the server name exactly, so a differently
				// named folder fails even with a server.xml.
				if (serverDir.getName().equals(serverName)) 
					configIsGood = true;
			}
		}
		// end of check configuration file

		if (configIsGood) return null;

		// configuration not good, return error message
		return new LibertyInstrumentMessages().getFormattedString("str.error.server_missing",serverName);
	}
}
