/*
 * Options UI for uninstrumenting a server that accepts only a WebLogic10xApplicationServerElement
 * and passes it to WebLogicUninstrumentOptionsUI, taking all other behavior from that class.
 */
package com.ibm.rpa.asi.weblogic10x.ui.elements;

import com.ibm.rpa.asi.weblogic.ui.elements.WebLogicUninstrumentOptionsUI;
import com.ibm.rpa.asi.weblogic10x.registry.model.WebLogic10xApplicationServerElement;

public class WebLogic10xUninstrumentOptionsUI extends WebLogicUninstrumentOptionsUI
{
    public WebLogic10xUninstrumentOptionsUI(WebLogic10xApplicationServerElement server)
    {
        super(server);
    }
}
