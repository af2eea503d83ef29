package com.ibm.rpa.asi.was61.registry.model;

import com.ibm.rpa.asi.registry.IRegistryConstants;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;
import com.ibm.rpa.asi.was.registry.model.WASApplicationServerElement;
import com.ibm.rpa.asi.was61.WAS61InstrumentMessages;
import com.ibm.rpa.asi.was61.ui.elements.WAS61OptionsUI;
import com.ibm.rpa.asi.was61.ui.elements.WAS61UninstrumentOptionsUI;

/**
 * WAS 6.1 ApplicationServerElement, extends the WASApplicationServerElement 
 * class in the ibmasi.was component for realized methods and common information
 * across all versions of WAS.
 */
public class WAS61ApplicationServerElement extends
									 	   WASApplicationServerElement
									 	   implements IRegistryConstants
{

	/**
	 * Constructor
	 */
	public WAS61ApplicationServerElement()
	{
		// set server type name
		WAS61InstrumentMessages msgs = new WAS61InstrumentMessages();
		// The server type name is read from the WebSphere 6.1 message bundle, so it follows that
		// bundle's locale.
		_typeName = msgs.getString("dialog.serverType");
		
		// set WebSphere version, short name, and agent lib values
		appServerVersion = "was61";
		appServerShortName = "was61";
		// "6.1" is kept separate from the "was61" short name because it is the value used for
		// version information, not for naming.
		appServerVersionFromVersionInfo = "6.1";
		agentLibVersion = "am_ibm_15";

		// WebSphere 6.1 uses 32-bit JVM options and Agent Libraries
		bitness = "32";
		// Each element owns its own options UI. WAS61OptionsUI.getServerInfo builds new elements,
		// so it is called only on demand, not from here.
		optionsUI = new WAS61OptionsUI();
	}

	/**
	 * Gets the WebSphere 6.1 instrument message for the given key.
	 * @return the message string for the key
	 */
    public String getInstrumentMessagesString(String key)
    {
		WAS61InstrumentMessages msgs = new WAS61InstrumentMessages();
		return msgs.getString(key);
    }
    
	/**
	 * Gets a UI that can be used to select the different options
	 * available on the command line for uninstrumentation.
	 * @return A UninstrumentationOptionsUI instance that can be
	 * used to capture the CLI options for uninstrumentation.
	 */
	public UninstrumentOptionsUI getUninstrumentOptionsUI()
	{
		// A new UI bound to this element is returned on every call.
		return new WAS61UninstrumentOptionsUI(this);
	}
	
	/**
	 * Outputs the general usage followed by the IBM category usage line
	 * for this server.
	 * @param usageShown usage state passed on to the superclass.
	 * @return the usage state returned by the superclass.
	 */
	@Override
	public String showUsage(String usageShown)
	{
		// The superclass output comes first so the IBM category line follows the general usage.
		// Its returned state is passed through unchanged.
		usageShown = super.showUsage(usageShown);
		StringBuffer usage = new StringBuffer("  ");
		WAS61InstrumentMessages msgs = new WAS61InstrumentMessages();
		usage.append(msgs.getFormattedString("usage.category.ibm", getServerShortName()));
		System.out.println(usage.toString());
		return usageShown;
	}    
}
