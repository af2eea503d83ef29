package com.ibm.rpa.asi.weblogic9x.ui.elements;

import com.ibm.rpa.asi.weblogic.ui.elements.WebLogicUninstrumentOptionsUI;
import com.ibm.rpa.asi.weblogic9x.registry.model.WebLogic9xApplicationServerElement;

public class WebLogic9xUninstrumentOptionsUI extends WebLogicUninstrumentOptionsUI
{
    /**
     * Accepts only the 9x server element and passes it unchanged to the superclass.
     */
    public WebLogic9xUninstrumentOptionsUI(WebLogic9xApplicationServerElement server)
    {
        super(server);
    }
}
