/*
 * Message lookup for the WebLogic plug-in: sets the inherited bundle name and bundle to the
 * WebLogic message properties.
 */
package com.ibm.rpa.asi.weblogic;

import com.ibm.rpa.asi.RPAInstrumentMessages;

import java.util.ResourceBundle;

public class WebLogicInstrumentMessages extends RPAInstrumentMessages
{
  
  
  public WebLogicInstrumentMessages()
  {       
    RESOURCE_BUNDLE = "com/ibm/rpa/asi/weblogic/WebLogicInstrumentMessages";
    _resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);   
  }
 
}
