/*
 * Builds the SWT options section of the configuration wizard for a WebLogic server and maps its
 * controls to and from a WebLogicApplicationServerElement. createControl must run first, because
 * every other method reads the widgets it creates. Entered values are kept between sessions as
 * "key=value" texts in the plugin's persistent store under the keys servername, serverhome,
 * startscript and wlserverjvm; they are read back when the controls are built and written again on
 * dispose or on a JVM radio selection. The four JVM radio buttons encode two choices, vendor and
 * 32 or 64 bit, which getServerInfo and setServerInfo convert in opposite directions.
 */
package com.ibm.rpa.asi.weblogic.ui.elements;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPlugin;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.ui.elements.AbstractOptionsUI;
import com.ibm.rpa.asi.weblogic.registry.model.WebLogicApplicationServerElement;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The class corresponding to the Configuration Wizard page displaying options
 * for a WebLogic server.
 * 
 */
public class WebLogicOptionsUI extends AbstractOptionsUI {
       
	/**
	 * createControl does not create these fields or _manager, _user and _password, so
	 * setServerInfo only fills them when a subclass has created them.
	 */
	protected Text _javaHome;
	protected Text _adminServerHost;
	protected Text _adminPort;
	
	protected Button _script;

	private Label _scriptFileLabel;
	protected Text _scriptFileText;
	private Button _scriptFileButton;

	protected Button _manager;

	protected Text _user;
	protected Text _password;
	
	protected Label _serverJVMLabel;
	protected Button _serverJVMOracle32;
	protected Button _serverJVMOracle64;
	protected Button _serverJVMSun32;
	protected Button _serverJVMSun64;
	
	protected WebLogicApplicationServerElement server;

	/**
	 * Constructor for WebLogicOptionsUI.
	 */
	public WebLogicOptionsUI() {
		super();
	}
	/**
	 * Creates the controls of this page.
	 * 
	 * @param parent
	 * @return Control
	 */
	public Control createControl(Composite parent) {
			Composite section = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout(2, false);
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			section.setLayout(layout);
			
			// Element 1 of the returned control array is the text field; the label is not kept.
			_name = (Text)createTextField(section, new RPAInstrumentMessages().getString("dialog.label.server.name") + ":", false)[1];
			_name.setText(RPAInstrumentPlugin.getDefault().getPersistentText("servername"));
			
			Control[] controls = 
			createTextFieldWithBrowse(section, new RPAInstrumentMessages().getString("dialog.label.path") + ":", "serverhome", new RPAInstrumentMessages().getString("dialog.button.browse"), false, false);
			_path = (Text)controls[1];
			_path.setText(RPAInstrumentPlugin.getDefault().getPersistentText("serverhome"));
			_pathBrowseButton = (Button)controls[2];

			// Elements 0, 1 and 2 are the label, text field and browse button; the label and
			// button are kept so updateEnablement and disableBrowseButtons can reach them.
			controls = 
			createTextFieldWithBrowse(section, new RPAInstrumentMessages().getString("dialog.label.startScript") + ":", "startscript", new RPAInstrumentMessages().getString("dialog.button.browse4"),true, false);
			_scriptFileLabel = (Label)controls[0];
			_scriptFileText = (Text)controls[1];
			_scriptFileText.setText(RPAInstrumentPlugin.getDefault().getPersistentText("startscript"));
			
			_scriptFileButton = (Button)controls[2];
			// Element 0 is the label and elements 4 to 7 are the four radio buttons, in the same
			// order as the label strings.
			controls = 
			createRadioButtons(section, new RPAInstrumentMessages().getString("dialog.label.serverjvm") + ":", new String[]{"Oracle JRockit " + new RPAInstrumentMessages().getString("dialog.label.serverjvm.32"), "Oracle JRockit " + new RPAInstrumentMessages().getString("dialog.label.serverjvm.64"), "Sun " + new RPAInstrumentMessages().getString("dialog.label.serverjvm.32"), "Sun " + new RPAInstrumentMessages().getString("dialog.label.serverjvm.64")} , false);
			_serverJVMLabel = (Label)controls[0];
			_serverJVMOracle32 = (Button)controls[4];
			_serverJVMOracle64 = (Button)controls[5];
			_serverJVMSun32 = (Button)controls[6];
			_serverJVMSun64 = (Button)controls[7];
			// Oracle 32-bit is the default; a non-empty stored "wlserverjvm" value replaces it.
			// Each button is set from a substring test, so a stored value that contains none of
			// the four names leaves every button cleared and isComplete false.
			_serverJVMOracle32.setSelection(true);
			RPAInstrumentPlugin.getDefault().getPersistentText("wlserverjvm");
			if (!RPAInstrumentPlugin.getDefault().getPersistentText("wlserverjvm").isEmpty()) {
				_serverJVMOracle32.setSelection(RPAInstrumentPlugin.getDefault().getPersistentText("wlserverjvm").contains("oracle32"));
				_serverJVMOracle64.setSelection(RPAInstrumentPlugin.getDefault().getPersistentText("wlserverjvm").contains("oracle64"));
				_serverJVMSun32.setSelection(RPAInstrumentPlugin.getDefault().getPersistentText("wlserverjvm").contains("sun32"));
				_serverJVMSun64.setSelection(RPAInstrumentPlugin.getDefault().getPersistentText("wlserverjvm").contains("sun64"));
			}
			// Each selection writes its choice to the store at once, so the last JVM choice is
			// kept even if dispose never runs.
			_serverJVMOracle32.addListener(SWT.Selection,new Listener() {public void handleEvent(Event e) {RPAInstrumentPlugin.getDefault().addPersistentText("wlserverjvm=oracle32");}});
			_serverJVMOracle64.addListener(SWT.Selection,new Listener() {public void handleEvent(Event e) {RPAInstrumentPlugin.getDefault().addPersistentText("wlserverjvm=oracle64");}});
			_serverJVMSun32.addListener(SWT.Selection,new Listener() {public void handleEvent(Event e) {RPAInstrumentPlugin.getDefault().addPersistentText("wlserverjvm=sun32");}});
			_serverJVMSun64.addListener(SWT.Selection,new Listener() {public void handleEvent(Event e) {RPAInstrumentPlugin.getDefault().addPersistentText("wlserverjvm=sun64");}});
			
			updateEnablement();

			// Kept so dispose, getShell, isDisposed and disableBrowseButtons can reach the
			// section.
			_control = section;
			return section;
	}
	/**
	 * Saves the entered values and disposes the controls.
	 */
	public void dispose() {
		// Values are saved before disposing, because the text and button widgets cannot be read
		// afterwards; a second call does nothing.
		if (_control != null && !_control.isDisposed()) {
			updatePersistentText();
			_control.dispose();
		}
	}
	/**
	 * Builds the server element from the entered values.
	 * 
	 * @return ApplicationServerElement
	 */
	public ApplicationServerElement getServerInfo() {
			
		WebLogicApplicationServerElement _server = new WebLogicApplicationServerElement();

		_server.setServerName(_name.getText().trim());
		_server.setPath(_path.getText().trim());
		_server.setStartScriptPath(_scriptFileText.getText().trim());
		
		// Vendor and bit width are derived separately: for Sun 64-bit both flags are false, for
		// Oracle 32-bit both are true.
		_server.useOracleJVM (_serverJVMOracle32.getSelection() || 
			_serverJVMOracle64.getSelection() );
		_server.useJVM32(_serverJVMOracle32.getSelection() || 
			_serverJVMSun32.getSelection());
		return _server;
	}
	/**
	 * 
	 * 
	 * @return Shell
	 */
	public Shell getShell() {
		if (_control != null)
			return _control.getShell();
		
		return null;
	}

	/**
	 * This function determines whether mandatory fields have been filled.
	 * @return Returns true if this page is complete.
	 */
	public boolean isComplete() {
		
		// Only the four mandatory inputs are checked: name, path, start script and a JVM choice;
		// no file checks are made here.
		if ((_name.getText().trim().length() == 0)
				|| (_path.getText().trim().length() == 0)
				|| (_scriptFileText.getText().trim().length() == 0)
				|| (( ! _serverJVMOracle32.getSelection()) && ( ! _serverJVMOracle64.getSelection()) && ( ! _serverJVMSun32.getSelection()) && ( ! _serverJVMSun64.getSelection()))
			){

			return false;
		}

		return true;
	}

	public boolean isDisposed() {

		if (_control != null) {
			return _control.isDisposed();
		}

		// Reports true before createControl has run as well as after dispose.
		return true;
	}
	/**
	 * Checks the entered values.
	 * 
	 * @return String Error message, or null if the values are valid
	 */
	public String isValid() {

		if ((_name.getText().trim()).isEmpty()){
			// Returns the marker "emptyfield" rather than a localized message for blank inputs.
			return "emptyfield";
		}
		// Path checks only run while the browse button exists; after disableBrowseButtons only the
		// name, start script and JVM checks remain.
		if (!_pathBrowseButton.isDisposed()) {
			File dir = new File(_path.getText().trim());
			if ((_path.getText().trim()).isEmpty()){
				return "emptyfield";
			}
			if ( ! dir.exists()) {
				return new RPAInstrumentMessages().getString("dialog.error.0");
			}
			if ( ! dir.isDirectory()) {
				return new RPAInstrumentMessages().getString("dialog.error.1");
			}
			if ( ! dir.exists()) {
				return new RPAInstrumentMessages().getString("dialog.error.2");
			}
			if ( ! dir.isDirectory()) {
				return new RPAInstrumentMessages().getString("dialog.error.3");				
			}
		}
		// Same rule for the start script: after its browse button is disposed, emptiness,
		// existence and the directory check are skipped.
		if (!_scriptFileButton.isDisposed()) {
			File file = new File(_scriptFileText.getText().trim());
			if ((_scriptFileText.getText().trim()).isEmpty()){
				return "emptyfield";
			}
			if ( ! file.exists()) {
				return new RPAInstrumentMessages().getString("dialog.error.6");
			}
			if ( file.isDirectory()) {
				return new RPAInstrumentMessages().getString("dialog.error.7");
			}			
		}

		if ( ! _serverJVMOracle32.getSelection() 
			&& ( ! _serverJVMOracle64.getSelection() )
			&& ( ! _serverJVMSun32.getSelection() ) && ( ! _serverJVMSun64.getSelection() ) ) {
				return "emptyfield";
			}
		
		return null;
	}	
	/**
	 * Fills the controls from the given server element.
	 * 
	 * @param server
	 */
	public void setServerInfo(WebLogicApplicationServerElement server) {
		
		_name.setText(server.getServerName());
		_path.setText(server.getPath());
		if (_javaHome != null) _javaHome.setText(server.getJavaPath());
		if (_user != null) _user.setText(server.getUserName());
		if (_password != null) _password.setText(server.getPassword());
		
		String script = server.getStartScriptPath();
		_scriptFileText.setText(script);
		
	 
		if (_manager != null) _manager.setSelection(server.isNodeManaged());
		
		// All four buttons are cleared first so exactly one ends selected, chosen from the two
		// flags: 32-bit non-Oracle selects Sun 32, 64-bit Oracle selects Oracle 64.
		_serverJVMOracle32.setSelection(false);
		_serverJVMOracle64.setSelection(false);
		_serverJVMSun32.setSelection(false);
		_serverJVMSun64.setSelection(false);
		if (server.usesJVM32()) {
			if (server.usesOracleJVM()) {
				_serverJVMOracle32.setSelection(true);
			} else {
				_serverJVMSun32.setSelection(true);
			}
		} else {
			if (server.usesOracleJVM()) {
				_serverJVMOracle64.setSelection(true);
			}
			else {
				_serverJVMSun64.setSelection(true);
			}
		}
	}
	/**
	 * Enables the start script controls.
	 */
	protected void updateEnablement() {
		// Enables all three start script controls without any condition.
		_scriptFileLabel.setEnabled(true);
		_scriptFileText.setEnabled(true);
		_scriptFileButton.setEnabled(true);
	}
	/**
	 * Removes the browse buttons and lets the text fields span their place.
	 */
	@Override
	public void disableBrowseButtons() {
		
		super.disableBrowseButtons();
		
		// The text field takes the two grid columns of the removed button; the layout data must
		// already be a GridData or the cast fails.
		GridData data = (GridData)_scriptFileText.getLayoutData();
		data.horizontalSpan = 2;
		_scriptFileButton.dispose();
		
		// Repacks the shell so the layout reflects the disposed button.
		_control.getShell().pack(true);

	}	
	
	/**
	 * Casts the generic element, so passing another element type throws ClassCastException.
	 */
	public void setServerInfo(ApplicationServerElement server) {
		setServerInfo((WebLogicApplicationServerElement)server);
	}
	
	@Override
	public void updatePersistentText() {
		super.updatePersistentText();
		if (_scriptFileText.getText()!=null)
			RPAInstrumentPlugin.getDefault().addPersistentText("startscript="+_scriptFileText.getText());
		// Radio buttons normally allow one selection, so usually only one "wlserverjvm" entry is
		// written here.
		if (_serverJVMOracle32.getSelection()) RPAInstrumentPlugin.getDefault().addPersistentText("wlserverjvm=oracle32");
		if (_serverJVMOracle64.getSelection()) RPAInstrumentPlugin.getDefault().addPersistentText("wlserverjvm=oracle64");
		if (_serverJVMSun32.getSelection()) RPAInstrumentPlugin.getDefault().addPersistentText("wlserverjvm=sun32");
		if (_serverJVMSun64.getSelection()) RPAInstrumentPlugin.getDefault().addPersistentText("wlserverjvm=sun64");
	}
}
