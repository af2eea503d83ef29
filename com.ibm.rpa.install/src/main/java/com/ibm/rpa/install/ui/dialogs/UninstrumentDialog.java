/*
 * Asks for the credentials used to remove instrumentation from one application server. The
 * constructor builds the dialog at once, and the dialog area hands the server element to an
 * options component whose change events rerun updateEnablement. Pressing OK copies the username
 * and password from that component onto the same server element, then closes the dialog.
 */
package com.ibm.rpa.install.ui.dialogs;

import com.ibm.rpa.install.registry.model.ApplicationServerElement;
import com.ibm.rpa.install.ui.elements.UninstrumentOptionsUI;
import com.ibm.rpa.internal.install.RPAInstrumentMessages;
import com.ibm.rpa.internal.install.RPAInstrumentPluginImages;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class UninstrumentDialog extends TitleAreaDialog {
    
  public static final int OK = 0;
  public static final int CANCEL = 1;

  private ApplicationServerElement _server;  
  protected UninstrumentOptionsUI _options;

  private Listener _changeListener;

  /**
   * The value 0 matches the JFace OK button id, so pressing OK takes the first branch of
   * buttonPressed.
   */
  protected int ID_BUTTON_OK = 0;

  public UninstrumentDialog(Shell parent,
		                  ApplicationServerElement server) {
    super(parent);
    _server = server;
    
    _changeListener = new Listener() {
      public void handleEvent(Event e) {
        updateEnablement();
      }
    };
    
    // The resize style has to be added before create(), which builds the shell.
    setShellStyle(getShellStyle() | SWT.RESIZE);
    
    create();
    setTitle(RPAInstrumentMessages.getString("dialog.title.add.title"));
    
    setMessage(null); 
    getShell().setText(RPAInstrumentMessages.getString("dialog.title.remove"));
    setTitleImage(RPAInstrumentPluginImages.getImage(RPAInstrumentPluginImages.IMG_WIZBAN_SERVER));               
    setBlockOnOpen(true);    
  }

  public int open() { 
    // The controls already exist because the constructor ran create(), so the OK state and the
    // error line are set before the dialog is shown.
    updateEnablement();
    return super.open();
  }

  public ApplicationServerElement getServerInfo() {
    return _server;
  }

  protected Control createDialogArea(Composite parent) {
    Composite contents = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout(); 
    contents.setLayout(layout);
    contents.setLayoutData(new GridData(GridData.FILL_BOTH));

    contents.setFont(parent.getFont());
    
    _options = new UninstrumentOptionsUI(getServerInfo());
    _options.createControl(contents);
    _options.addListener(_changeListener);
    
    PlatformUI.getWorkbench().getHelpSystem().setHelp(contents,
    "com.ibm.rpa.install.welcome");

    return contents;
  }
  
  protected void buttonPressed(int buttonId) {
    if (buttonId == ID_BUTTON_OK) {
      handleOkButtonPressed();
      // The dialog closes right after the credentials are copied; every other button, Cancel
      // included, goes to the inherited handling.
      close();
    } else {
    super.buttonPressed(buttonId);
    }
  }
  
  private void handleOkButtonPressed() {

    getServerInfo().setUsername(_options.getUsername());
    getServerInfo().setPassword(_options.getPassword());
  }

  protected void updateEnablement() {
    if (_options != null) {
    	String error = _options.isValid();
      boolean isValid = error == null;      
      boolean isComplete = _options.isComplete();
      // OK needs both a complete form and isValid returning null; any non-null message, even an
      // empty one, disables OK and is shown as the error.
      getButton(ID_BUTTON_OK).setEnabled(isComplete && isValid);
      setErrorMessage(isValid ? null : error);      
    }
  } 
}
