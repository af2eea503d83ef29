package com.ibm.rpa.asi.ui.elements;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This class is the base class for UninstrumentOptionsUI subclasses.
 */
public abstract class UninstrumentOptionsUI extends AbstractOptionsUI {
	/**
	 * The server that these persistent UI widgets represent.
	 */
	protected ApplicationServerElement _server;

	/**
	 * This is the widget section label for the username text widget.
	 */
	protected Label _usernameLabel;
	/**
	 * This is the widget that contains an authentication username.
	 */
	protected Text _usernameText;
	/**
	 * This is the widget section label for the password text widget.
	 */
	protected Label _passwordLabel;
	/**
	 * This is the widget that contains an authentication password.
	 */
	protected Text _passwordText;
	/**
	 * This is the security enablement widget.
	 */
	protected Button _securityButton;

	/**
	 * This is the type of server.  It is static data and is not editable.
	 */
	protected Text _type;
	/**
	 * This is the profile name of the server.
	 */
	protected Text _profileName;
	/**
	 * This is the port of the server.
	 */
	protected Text _port;
	
	/**
	 * Only stores the server; no widgets exist until createControl runs.
	 */
	public UninstrumentOptionsUI(ApplicationServerElement server) {
		super();
		_server = server;
	}
	
	/**
	 * This allows us to turn off the security enablement check-box if necessary.
	 */
	protected boolean securityCheckBoxControl = true;
	/**
	 * Builds a two-column grid (label, field) with no margin. createTextField returns the label at
	 * index 0 and the text field at index 1.
	 */
	public Control createControl(Composite parent) {
		Composite section = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		section.setLayoutData(new GridData(GridData.FILL_BOTH));
		   section.setLayout(layout);

		Control[] controls = null;
		
		controls = createTextField(section, new RPAInstrumentMessages().getString("dialog.label.type") + ":", false);  //$NON-NLS-1$
		_type = (Text)controls[1];
		controls = createTextField(section, new RPAInstrumentMessages().getString("dialog.label.path") + ":", false);  //$NON-NLS-1$
		_path = (Text)controls[1];
		controls = createTextField(section, new RPAInstrumentMessages().getString("dialog.label.server.name") + ":", false);  //$NON-NLS-1$
		_name = (Text)controls[1];

		// Subclass rows go into the same grid after the type, path and name rows, and above the
		// authentication rows.
		createServerSpecificControls(section);
		createServerAuthenticationControls(section, securityCheckBoxControl);
		// This must run after every widget is created: initializeFrom writes into _usernameText,
		// and updateEnablement touches all four authentication widgets.
		initializeFrom(getServerInfo());

		// _control is set last, so until now isDisposed reports true and getShell returns null.
		_control = section;	
		return section;
	}
	
	/**
	 * Fills the fields from the given server and determines which fields will be enabled.
	 * @param server the server to reflect.
	 */
	protected void initializeFrom(ApplicationServerElement server) {
	       // These three fields only display server data and are made read-only below.
	       _type.setText(server.getInstrumentMessagesString("dialog.serverType"));
	       _name.setText(server.getServerName());
	       _path.setText(server.getPath());
	       
	       _type.setEditable(false);
	       _name.setEditable(false);
	       _path.setEditable(false);

 	       initializeFromServerSpecific(server);

 	       
		// Only a non-blank stored user name ticks the security box and fills the user field. The
		// password field is never prefilled.
		if (server.getUserName() != null && server.getUserName().trim().length() > 0) {
			// _securityButton is null when the check box was turned off.
			if (_securityButton != null) _securityButton.setSelection(true);
			_usernameText.setText(server.getUserName());
		}
		updateEnablement();
	}
	
	public abstract void initializeFromServerSpecific(ApplicationServerElement server);
    public abstract void createServerSpecificAuthenticationControls();
    public abstract void createServerSpecificControls(Composite section);



	/**
	 * With checkBoxControl false, no security button is created and the user and password rows go
	 * straight into section, so they stay enabled.
	 */
	protected void createServerAuthenticationControls(Composite section, boolean checkBoxControl) {
		   Composite authentication = section;
		   if(checkBoxControl){
		
			   // The nested composite spans both parent columns, so the check box and the
			   // credential rows get their own two-column grid.
			   authentication = new Composite(section, SWT.NONE);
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
			   
			   // Runs after _securityButton exists and before the user and password rows are
			   // added.
			   createServerSpecificAuthenticationControls();

			   SelectionAdapter adapter = new SelectionAdapter() {
				   public void widgetSelected(SelectionEvent e) {
				   // Toggling the box re-applies which credential fields are enabled.
				   uiChanged();
				   updateEnablement();
				   }
			   };
			   
			   _securityButton.addSelectionListener(adapter);
		   }
		   
		   Control[] controls;
		   controls = createTextField(authentication, new RPAInstrumentMessages().getString("authentication.user") + ":", checkBoxControl);  //$NON-NLS-1$
		   _usernameLabel = (Label)controls[0];
		   _usernameText = (Text)controls[1];

		controls = createTextField(authentication, new RPAInstrumentMessages().getString("authentication.password") + ":", checkBoxControl, SWT.PASSWORD);  //$NON-NLS-1$
		_passwordLabel = (Label)controls[0];
		_passwordText = (Text)controls[1];
	}	

	/**
	 * Enables or disables UI components based on whether or not the security button is currently selected or not.
	 *
	 */
	public void updateEnablement() {
		// With no check box, the credential widgets are always enabled.
		boolean status = true;
		if (_securityButton != null) status = _securityButton.getSelection();
		_usernameLabel.setEnabled(status);
		_usernameText.setEnabled(status);
		_passwordLabel.setEnabled(status);
		_passwordText.setEnabled(status);
	}
	
	/**
	 * This returns a flag indicating whether or not authentication should be used.
	 * @return a flag indicating whether or not authentication should be used.
	 */
	public boolean isSecurityEnabled() {
		// Reports false when there is no check box, even though getUserName and getPassword still
		// return the field text.
		if (_securityButton != null) return _securityButton.getSelection();
		return false;
	}
	
	/**
	 * This returns the authentication username if authentication is enabled.
	 * @return the authentication username if authentication is enabled.
	 */
	public String getUserName() {
		// Returns null only when a check box exists and is unticked. Otherwise it returns the
		// field text, which may be empty.
		if (_securityButton != null && !isSecurityEnabled()) return null;
		if (_usernameText != null) return _usernameText.getText();
		return null;
	}

	/**
	 * This returns the authentication password if authentication is enabled.
	 * @return the authentication password if authentication is enabled.
	 */
	public String getPassword() {
		if (_securityButton != null && !isSecurityEnabled()) return null;
		if (_passwordText != null) return _passwordText.getText();
		return null;
	}

	/**
	 * Default does nothing; subclasses may override.
	 */
	public void setServerInfo(ApplicationServerElement server) {
		// nothing by default
	}

	/**
	 * Disposes of the instrument component.
	 */
	public void dispose() {
		if (_control != null && !_control.isDisposed()) _control.dispose();
		
	}
	/**
	 * @return whether or not the ui has been disposed
	 */
	public boolean isDisposed()
	{
		// A UI whose control was never created counts as disposed.
		if(_control != null)
		{
			return _control.isDisposed(); 
		}
		return true;
	}
	/**
	 * Returns the ApplicationServerElement that is instrumented with this component.
	 * @return the ApplicationServerElement that is instrumented with this component.
	 */
	public ApplicationServerElement getServerInfo() {
		return _server;
	}


	public Shell getShell() {
		if (_control != null) {
			return _control.getShell();
		}
		return null;
	}

	/**
	 *  This should only be needed if we turn off the security enablement check-box.
	 */
	public String isValid() {
		// Credentials are required only when there is no check box. Whitespace-only input counts
		// as missing, and the first missing item's message is returned; null means valid.
		if(!securityCheckBoxControl) {
			if (_usernameText.getText().trim().length() == 0) {
				return new RPAInstrumentMessages().getString("validate.error.missing.userName");
			}
			if (_passwordText.getText().trim().length() == 0) {
				return new RPAInstrumentMessages().getString("validate.error.missing.password");
			}
		}
		return null;
	}

	/**
	 * Same rules as isValid, as a boolean; keep the two in step.
	 */
	public boolean isComplete() {
		if (!securityCheckBoxControl) {
			if (_usernameText.getText().trim().length() == 0) {
				return false;
			}
			if (_passwordText.getText().trim().length() == 0) {
				return false;
			}
		}
		return true;
	}
}
