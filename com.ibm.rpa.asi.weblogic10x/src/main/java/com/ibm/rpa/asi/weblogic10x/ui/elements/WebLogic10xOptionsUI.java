/*
 * Builds a WebLogic 10.x server entry from the options panel's widgets. getServerInfo creates a
 * new element on each call, copies the trimmed name, path and start-script text, and maps the four
 * JVM buttons onto vendor and bitness flags.
 */
package com.ibm.rpa.asi.weblogic10x.ui.elements;

import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.weblogic.ui.elements.WebLogicOptionsUI;
import com.ibm.rpa.asi.weblogic10x.registry.model.WebLogic10xApplicationServerElement;

/**
 * The WebLogic 10.x options panel.
*/
public class WebLogic10xOptionsUI extends WebLogicOptionsUI
{
  /**
   * Constructor for WebLogic10xOptionsUI.
   */
  public WebLogic10xOptionsUI()
  {
    super();   
  }
  
  public ApplicationServerElement getServerInfo()
  {
  	server = new WebLogic10xApplicationServerElement();
  	
  	server.setServerName(_name.getText().trim());
  	server.setPath(_path.getText().trim());
  	server.setStartScriptPath(_scriptFileText.getText().trim());
  	// Either Oracle button, 32 or 64, sets the Oracle flag; the next line sets 32-bit from either
  	// 32-bit button.
  	server.useOracleJVM(_serverJVMOracle32.getSelection() || _serverJVMOracle64.getSelection());
  	server.useJVM32(_serverJVMOracle32.getSelection() || _serverJVMSun32.getSelection());
  	// Passing null keeps the flag set above and derives the agent library from it.
  	server.setAgentLibVersion(null);  	
  	return(server);
  }
}
