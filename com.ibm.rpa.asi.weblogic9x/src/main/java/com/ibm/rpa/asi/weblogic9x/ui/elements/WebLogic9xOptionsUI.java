/*
 * Builds a new WebLogic 9x server element from the options form: the trimmed name, path and start
 * script fields are copied in, the four JVM choices set the vendor and bitness flags, and the
 * agent library is then picked from the vendor flag.
 */
package com.ibm.rpa.asi.weblogic9x.ui.elements;

import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.weblogic.ui.elements.WebLogicOptionsUI;
import com.ibm.rpa.asi.weblogic9x.registry.model.WebLogic9xApplicationServerElement;

public class WebLogic9xOptionsUI extends WebLogicOptionsUI {

    public ApplicationServerElement getServerInfo () {
        // Each call replaces the inherited server field with a fresh element.
        server = new WebLogic9xApplicationServerElement ();
        server.setServerName (_name.getText ().trim ());
        server.setPath (_path.getText ().trim ());
        server.setStartScriptPath (_scriptFileText.getText ().trim ());

        // Oracle is chosen when either Oracle button is selected, so Sun 64-bit sets vendor Sun
        // and not 32-bit.
        server.useOracleJVM (_serverJVMOracle32.getSelection ()
                || _serverJVMOracle64.getSelection ());
        server.useJVM32 (_serverJVMOracle32.getSelection ()
                || _serverJVMSun32.getSelection ());
        /*
         * null keeps the JVM vendor selected above when picking the agent
         * library.
         */
        server.setAgentLibVersion (null);

        return server;
    }
}
