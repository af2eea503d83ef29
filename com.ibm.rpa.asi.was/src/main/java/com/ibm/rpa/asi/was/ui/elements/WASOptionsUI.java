/*
 * Builds the SWT form where a user enters an application server's install path, server name,
 * profile name, JVM width and optional security credentials, and turns those entries into a
 * WASApplicationServerElement. createControl must run first: it creates every widget field the
 * other methods read, preloads the fields from the plugin's persisted text and ends by calling
 * updateEnablement. isComplete and isValid gate the form, and getServerInfo and setServerInfo move
 * data between the widgets and a server element. dispose saves the entries back to persisted text
 * before releasing the widgets.
 */
package com.ibm.rpa.asi.was.ui.elements;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPlugin;
import com.ibm.rpa.asi.registry.Registry;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.ui.elements.AbstractOptionsUI;
import com.ibm.rpa.asi.was.WASInstrumentMessages;
import com.ibm.rpa.asi.was.registry.model.WASApplicationServerElement;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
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

public class WASOptionsUI extends AbstractOptionsUI {

	/**
	 * Replaced with a new element on each getServerInfo call.
	 */
	protected Text _profileName;

	protected WASApplicationServerElement server;

	protected Label _usernameLabel;
	protected Text _usernameText;
	protected Label _passwordLabel;
	protected Text _passwordText;

	/**
	 * Checkbox that enables the user name and password fields through updateEnablement.
	 */
	protected Button _securityButton;
	
	protected Label _serverJVMLabel;
	protected Button _serverJVM32;
	protected Button _serverJVM64;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.rpa.asi.ui.elements.AbstractOptionsUI#createControl(org.eclipse
	 * .swt.widgets.Composite)
	 */
	public Control createControl(Composite parent) {
		Composite section = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		section.setLayout(layout);

		// Index 1 of the returned controls is cast to the path text and index 2 to the browse
		// button; "serverhome" is the persisted-text key the path is loaded from.
		Control[] controls = this.createTextFieldWithBrowse(section, new StringBuilder(new RPAInstrumentMessages().getString("dialog.label.path")).append(":").toString(),
				"serverhome", new RPAInstrumentMessages().getString("dialog.button.browse"), false, false);
		_path =  (Text)controls[1];
		_path.setText(RPAInstrumentPlugin.getDefault().getPersistentText("serverhome"));
		_pathBrowseButton = (Button)controls[2];

		_name = (Text) createTextField(section, new StringBuilder(new RPAInstrumentMessages().getString("dialog.label.server.name")).append(":").toString(), false)[1];
		_name.setText(RPAInstrumentPlugin.getDefault().getPersistentText("servername"));
		_profileName = (Text) createTextField(section, new StringBuilder(new RPAInstrumentMessages().getString("dialog.label.profileName")).append(":").toString(), false)[1];
		_profileName.setText(RPAInstrumentPlugin.getDefault().getPersistentText("profilename"));
		
		controls = createRadioButtons(section, new StringBuilder(new RPAInstrumentMessages().getString("dialog.label.serverjvm")).append(":").toString(), new String [] { new RPAInstrumentMessages().getString("dialog.label.serverjvm.32"), new RPAInstrumentMessages().getString("dialog.label.serverjvm.64") }, false);
		_serverJVMLabel = (Label)controls[0];
		_serverJVM32 = (Button)controls[2];
		_serverJVM64 = (Button)controls[3];
		
		// 32-bit is the default and is replaced by 64-bit only when the stored value contains
		// "64".
		_serverJVM32.setSelection(true);
		
		if(RPAInstrumentPlugin.getDefault().getPersistentText("wasserverjvm").contains("64")){
			_serverJVM32.setSelection(false);
			_serverJVM64.setSelection(true);
		}
		
		// Each radio button stores its choice as a key=value entry as soon as it is selected, so
		// the choice persists even if dispose never runs.
		_serverJVM32.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				RPAInstrumentPlugin.getDefault().addPersistentText("wasserverjvm="+"32");
			}
		});
		
		_serverJVM64.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				RPAInstrumentPlugin.getDefault().addPersistentText("wasserverjvm="+"64");
			}
		});
		
		// The authentication controls must exist before updateEnablement, which reads the checkbox
		// and enables or disables the credential fields.
		createServerAuthenticationControls(section);
		this._control = section;
		updateEnablement();
		return section;
	}

	protected void createServerAuthenticationControls(Composite section) {

		Composite authentication = new Composite(section, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		authentication.setLayoutData(data);

		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		authentication.setLayout(layout);

		_securityButton = new Button(authentication, SWT.CHECK);
		data = new GridData();
		data.horizontalSpan = 2;
		_securityButton.setLayoutData(data);
		_securityButton.setText(new WASInstrumentMessages().getString("dialog.check.was.security"));
		SelectionAdapter adapter = new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				uiChanged();
				updateEnablement();
			}
		};
		_securityButton.addSelectionListener(adapter);


		// The checkbox starts checked when a user name was persisted earlier, so saved credentials
		// appear enabled.
		if ( !  RPAInstrumentPlugin.getDefault().getPersistentText("username").isEmpty() )
			_securityButton.setSelection(true);
		
		Control [] controls = createTextField(authentication, new StringBuilder(new RPAInstrumentMessages().getString("authentication.user")).append(":").toString(), true);
		_usernameLabel = (Label) controls[0];
		_usernameText = (Text) controls[1];
		_usernameText.setText(RPAInstrumentPlugin.getDefault().getPersistentText("username"));
		
		// SWT.PASSWORD masks the input; unlike the user name, the password field gets no preset
		// value.
		controls = createTextField(authentication, new StringBuilder(new RPAInstrumentMessages().getString("authentication.password")).append(":").toString(), true, SWT.PASSWORD);
		_passwordLabel = (Label) controls[0];
		_passwordText = (Text) controls[1];
	
	}

	public void dispose() {
		// Persists the entries while the widgets still exist; a call after disposal does nothing.
		if(_control != null && !_control.isDisposed()) {
			updatePersistentText();
			_control.dispose();
		}
	}

	/**
	 * Trims the name, path and profile but copies the user name and password exactly as typed. The
	 * JVM flag comes only from the 32-bit button, so false means 64-bit.
	 */
	public ApplicationServerElement getServerInfo() {
		
		server = new WASApplicationServerElement();
		server.setServerName(_name.getText().trim());
		server.setPath(_path.getText().trim());
		server.setUserName(_usernameText.getText());
		server.setPassword(_passwordText.getText());
		server.setProfileName(_profileName.getText().trim());
		server.setBackupLocation(Registry.getDataDirectory());
		server.useJVM32(this._serverJVM32.getSelection());
		return server;
	}

	public Shell getShell() {
		if (_name != null && !_name.isDisposed())
			return _name.getShell();
		return null;
	}


	/**
	 * Name, path and profile must be non-blank after trimming and one JVM button must be selected;
	 * credentials are required only while the security box is checked. For example, with security
	 * checked, a user "admin" and a password of only spaces, this returns false.
	 */
	public boolean isComplete() {
		boolean securityComplete = true;

		if (_securityButton.getSelection()) {
			securityComplete = _usernameText.getText().trim().length() != 0 && _passwordText.getText().trim().length() != 0;
		}
		if (_name.getText().trim().length() != 0 && _path.getText().trim().length() != 0  && _profileName.getText().trim().length() != 0  && (this._serverJVM32.getSelection() || this._serverJVM64.getSelection()) && securityComplete)
			return true;
		return false;
	}

	/**
	 * Reports true before createControl has run, because no control exists yet.
	 */
	public boolean isDisposed() {
		if (_control != null)
			return _control.isDisposed();
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rpa.asi.ui.elements.AbstractOptionsUI#isValid()
	 */

	public String isValid() {
		
		// The path is checked only while the browse button is alive and the path is non-blank; an
		// empty path is left to isComplete. The method returns a localized message for a path that
		// is missing or not a directory.
		if(!_pathBrowseButton.isDisposed()) {
			File dir = new File(_path.getText().trim());
			if(!_path.getText().trim().isEmpty()){
				if (!dir.exists())
					return new RPAInstrumentMessages().getString("dialog.error.0");
				else if (!dir.isDirectory())
					return new RPAInstrumentMessages().getString("dialog.error.1");
			}
		}
		
		// Returns the plain string "emptyfield" rather than a localized message; null means the
		// form is valid.
		if(!this._serverJVM32.getSelection() && !this._serverJVM64.getSelection()){
			return "emptyfield";
		}
		
		return null;
	}

	public void setServerInfo(WASApplicationServerElement server) {
		_name.setText(server.getServerName());
		_path.setText(server.getPath());
		_usernameText.setText(server.getUserName());
		_passwordText.setText(server.getPassword());
		_profileName.setText(server.getProfileName());
		// The 64-bit button is set to the inverse of the 32-bit flag, so exactly one radio is
		// selected.
		this._serverJVM32.setSelection(server.usesJVM32());
		this._serverJVM64.setSelection(!server.usesJVM32());
	}

	public void updateEnablement() {
		boolean status = _securityButton.getSelection();
		_usernameLabel.setEnabled(status);
		_usernameText.setEnabled(status);
		_passwordLabel.setEnabled(status);
		_passwordText.setEnabled(status);
		
		// Also re-persists the current JVM selection, so every toggle of the security checkbox
		// saves it again.
		if(this._serverJVM32.getSelection())
			RPAInstrumentPlugin.getDefault().addPersistentText("wasserverjvm="+"32");
		if(this._serverJVM64.getSelection())
			RPAInstrumentPlugin.getDefault().addPersistentText("wasserverjvm="+"64");
	}

	@Override
	public void updatePersistentText() {
		// Adds the profile name and user name after the base class's entries; the password is not
		// added here.
		super.updatePersistentText();
		
		if(_profileName.getText()!=null)
			RPAInstrumentPlugin.getDefault().addPersistentText("profilename="+_profileName.getText());
		
		if(_usernameText.getText()!=null)
			RPAInstrumentPlugin.getDefault().addPersistentText("username="+_usernameText.getText());
		
	}

	public void setServerInfo(ApplicationServerElement server) {
		// Throws ClassCastException for any element that is not a WASApplicationServerElement.
		setServerInfo((WASApplicationServerElement) server);
	}
}
