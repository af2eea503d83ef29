package com.ibm.rpa.asi.weblogic9x.registry.model;

import com.ibm.rpa.asi.registry.IRegistryConstants;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;
import com.ibm.rpa.asi.weblogic.registry.model.WebLogicApplicationServerElement;
import com.ibm.rpa.asi.weblogic9x.WebLogic9xInstrumentMessages;
import com.ibm.rpa.asi.weblogic9x.ui.elements.WebLogic9xOptionsUI;
import com.ibm.rpa.asi.weblogic9x.ui.elements.WebLogic9xUninstrumentOptionsUI;

public class WebLogic9xApplicationServerElement extends
        WebLogicApplicationServerElement implements IRegistryConstants {

    public WebLogic9xApplicationServerElement () {
        _typeName = new WebLogic9xInstrumentMessages ()
                .getString ("dialog.serverType");
        appServerVersion = "wls9";
        appServerVersionInConfigXML = "9";
        bitness = "32";
        /*
         * Default agent library, chosen from the current JVM vendor flag.
         */
        if (usesOracleJVM) {
            agentLibVersion = "am_bea_15";
        } else {
            agentLibVersion = "am_sun_15";
        }
        optionsUI = new WebLogic9xOptionsUI ();
    }

    public String getInstrumentMessagesString (String key) {
        return new WebLogic9xInstrumentMessages ().getString (key);
    }

    /**
     * @return the uninstrument options UI for this server
     */
    public UninstrumentOptionsUI getUninstrumentOptionsUI () {
        // A new UI is built on each call, bound to this server.
        return new WebLogic9xUninstrumentOptionsUI (this);
    }

    /*
     * setAgentLibVersion()
     * 
     * Sets the agentLibVersion param for the server which will be used in
     * config file. A non-null specifiedVM overrides the JVM vendor flag
     * ("sun" selects the Sun JVM, anything else the Oracle one); null keeps
     * the current flag.
     */
    @Override
    public void setAgentLibVersion (String specifiedVM) {
        if (specifiedVM != null) {
            // The match ignores case, so "Sun" or "SUN" also select the Sun JVM, while an empty
            // string selects Oracle.
            if ((specifiedVM.compareToIgnoreCase ("sun")) == 0) {
                usesOracleJVM = false;
            } else {
                usesOracleJVM = true;
            }
        }
        // This runs even when specifiedVM is null, so a vendor flag changed through useOracleJVM
        // after construction still updates the library name.
        if (usesOracleJVM) {
            agentLibVersion = "am_bea_15";
        } else {
            agentLibVersion = "am_sun_15";
        }

    }


    @Override
    public String showUsage (String usageShown) {

        // The superclass text is printed first and its return value is passed back unchanged; this
        // only adds the indented BEA category line.
        usageShown = super.showUsage (usageShown);
        System.out.println ("  "
                + new WebLogic9xInstrumentMessages ()
                        .getFormattedString ("usage.category.bea",
                                getServerShortName ()));
        return usageShown;
    }
}
