/*
 * Adds the WebLogic parts to the inherited uninstrument options form: it relabels the security
 * checkbox, adds a start-script text field, then fills that field from the server element and
 * hides the security and credential inputs. createServerSpecificControls must run before
 * initializeFromServerSpecific, because _startScript is only assigned there.
 */
package com.ibm.rpa.asi.weblogic.ui.elements;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;
import com.ibm.rpa.asi.weblogic.WebLogicInstrumentMessages;
import com.ibm.rpa.asi.weblogic.registry.model.WebLogicApplicationServerElement;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class WebLogicUninstrumentOptionsUI extends UninstrumentOptionsUI
{
  protected Text _startScript;

  public WebLogicUninstrumentOptionsUI(ApplicationServerElement server) {
    super(server);
  }
  
  @Override
  public void createServerSpecificAuthenticationControls() {
    _securityButton.setText(new WebLogicInstrumentMessages().getString("dialog.check.wls.security"));    
  }
  
  @Override
  public void createServerSpecificControls(Composite section) {
    String scriptPath = new RPAInstrumentMessages().getString("dialog.label.startScript");
    String scriptLabel = scriptPath + ":";
    Control[] controls = createTextField(section, scriptLabel, false); 

    // Element 1 of the returned controls is taken as the input field and cast to Text.
    _startScript = (Text) controls[1];
  }
  
  @Override
  public void initializeFromServerSpecific(ApplicationServerElement server)
  {   
     // The server must be a WebLogicApplicationServerElement, or this cast throws
     // ClassCastException.
     String script = ((WebLogicApplicationServerElement) server).getStartScriptPath();
    _startScript.setText(script);
    _startScript.setEditable(false);    
    _securityButton.setVisible(false);
    _usernameLabel.setVisible(false);
    _usernameText.setVisible(false);
    _passwordLabel.setVisible(false);
    _passwordText.setVisible(false);
  }
}
