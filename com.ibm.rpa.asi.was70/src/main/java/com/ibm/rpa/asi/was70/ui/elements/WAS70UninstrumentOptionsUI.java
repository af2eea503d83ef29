/*
 * Uninstrument panel for version 7.0 servers; its constructor accepts only a version 7.0 element
 * and passes it to the inherited panel.
 */
package com.ibm.rpa.asi.was70.ui.elements;

import com.ibm.rpa.asi.was.ui.elements.WASUninstrumentOptionsUI;
import com.ibm.rpa.asi.was70.registry.model.WAS70ApplicationServerElement;

public class WAS70UninstrumentOptionsUI extends WASUninstrumentOptionsUI
{
    public WAS70UninstrumentOptionsUI(WAS70ApplicationServerElement server)
    {
        super(server);
    }
}
