/*
 * Specializes the shared WAS server element for was85 by setting its inherited identity fields and
 * options UI in the constructor, reading messages from the WAS85 bundle, and adding one usage line
 * when showUsage runs on this exact class.
 */
package com.ibm.rpa.asi.was85.registry.model;

import com.ibm.rpa.asi.registry.IRegistryConstants;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;
import com.ibm.rpa.asi.was.registry.model.WASApplicationServerElement;
import com.ibm.rpa.asi.was85.WAS85InstrumentMessages;
import com.ibm.rpa.asi.was85.ui.elements.WAS85OptionsUI;
import com.ibm.rpa.asi.was85.ui.elements.WAS85UninstrumentOptionsUI;

public class WAS85ApplicationServerElement extends WASApplicationServerElement implements IRegistryConstants {

	public WAS85ApplicationServerElement() {
		super();

		// The type label is looked up in the WAS85 message bundle under dialog.serverType.
		_typeName = new WAS85InstrumentMessages().getString("dialog.serverType"); // $NLS-1$
		
		appServerVersion = "was85";
		appServerShortName = "was85";
		appServerVersionFromVersionInfo = "8";
		agentLibVersion = "am_ibm_16";
		bitness = "32";
		
		optionsUI = new WAS85OptionsUI();
	}

	public String getInstrumentMessagesString(String elementName){
		return new WAS85InstrumentMessages().getString(elementName);
	}

	public UninstrumentOptionsUI getUninstrumentOptionsUI() {
		// Each call builds a new uninstrument options UI bound to this element.
		return new WAS85UninstrumentOptionsUI(this);
	}
  
  public String showUsage(String name)
	{
	  name = super.showUsage(name);
	  
	  // WAS90 extends this class and prints its own line.
	  if (getClass() == WAS85ApplicationServerElement.class) {
	  StringBuffer message = new StringBuffer("  ");
	  // Formats usage.category.ibm with this server's short name and prints it indented by two
	  // spaces.
	  message.append(new WAS85InstrumentMessages().getFormattedString("usage.category.ibm", getServerShortName()));
	  System.out.println(message.toString());
	  }
	  
	  // Returns the parent's result unchanged, whether or not a line was printed.
	  return name;
	}

}
