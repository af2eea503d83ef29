/*
 * Builds a read-only SWT form that shows an already registered application server and lets the
 * user supply credentials before it is uninstrumented. The constructor stores the server element.
 * createControl lays out the rows for its type, adds the authentication controls and then fills
 * every row through initializeFrom, which locks them against editing. Server types 1 and 2 get a
 * profile name row; type 3 gets Java home, admin host, port and script rows and no security check
 * box. The securityCheckBoxControl flag set during createControl then decides how
 * updateEnablement, the credential getters, isComplete and isValid behave.
 */
package com.ibm.rpa.install.ui.elements;

import com.ibm.rpa.install.registry.model.ApplicationServerElement;
import com.ibm.rpa.install.registry.model.WASApplicationServerElement;
import com.ibm.rpa.install.registry.model.WLSApplicationServerElement;
import com.ibm.rpa.internal.install.RPAInstrumentMessages;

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

public class UninstrumentOptionsUI extends AbstractOptionsUI {
	
	/**
	 * Server being uninstrumented; it supplies every displayed value and the type number that
	 * selects which rows are built and which subclass casts initializeFrom performs.
	 */
	private ApplicationServerElement _server;
	
	public UninstrumentOptionsUI(ApplicationServerElement server){
		this._server = server;
	}
	
	/**
	 * Starts true and is cleared only by createControl for type 3; false means no security check
	 * box is built and credentials become mandatory in isComplete and isValid.
	 */
	private boolean securityCheckBoxControl = true; 
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.rpa.install.ui.elements.
	 * AbstractOptionsUI#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public Control createControl(Composite parent) {
		
		Composite section = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		
		section.setLayoutData(new GridData(GridData.FILL_BOTH));
		section.setLayout(layout);
		
		Control[] controls;
		
		// Each createTextField call returns the row's controls with the Text at index 1, and only
		// the Text is kept.
		controls = createTextField(section, RPAInstrumentMessages
				.getString("dialog.label.type") + ":", false); //$NON-NLS-1$ //$NON-NLS-2$
		_type = ((Text) controls[1]);
	
		// types 1 and 2 are WebSphere servers
		switch (getServerInfo().getType()) {
		case 1:
		case 2:
			// The profile name row is placed between the type and name rows only for these types;
			// _profileName stays null otherwise, and initializeFrom touches it only for the same
			// types.
			controls = createTextField(section, RPAInstrumentMessages
					.getString("dialog.label.profileName") + ":", false); //$NON-NLS-1$ //$NON-NLS-2$
			_profileName = ((Text) controls[1]);
			break;

		default:
			break;
		}

		controls = createTextField(section, RPAInstrumentMessages
				.getString("dialog.label.server.name") + ":", false); //$NON-NLS-1$ //$NON-NLS-2$
		_name = ((Text) controls[1]);

		controls = createTextField(section, RPAInstrumentMessages
				.getString("dialog.label.path") + ":", false); //$NON-NLS-1$ //$NON-NLS-2$
		_path = ((Text) controls[1]);

		// type 3 is a WebLogic server
		switch (getServerInfo().getType()) {
		case 3:
			// Must be cleared before createServerAuthenticationControls runs below, because that
			// call takes this flag to decide whether to build the check box.
			securityCheckBoxControl = false; 
			
			controls = createTextField(section, RPAInstrumentMessages
					.getString("dialog.label.javaHome") + ":", false); //$NON-NLS-1$ //$NON-NLS-2$
			_javaHome = ((Text) controls[1]);
			controls = createTextField(section, RPAInstrumentMessages
					.getString("dialog.label.admin.server") + ":", false); //$NON-NLS-1$ //$NON-NLS-2$
			_adminServerHost = ((Text) controls[1]);
			controls = createTextField(section, RPAInstrumentMessages
					.getString("dialog.label.admin.port") + ":", false); //$NON-NLS-1$ //$NON-NLS-2$
			_adminPort = ((Text) controls[1]);
			controls = createTextField(section, RPAInstrumentMessages
					.getString("dialog.label.scriptFile") + ":", false); //$NON-NLS-1$ //$NON-NLS-2$
			_scriptFile = ((Text) controls[1]);
			break;

		default:
			break;
		}
		
		
		createServerAuthenticationControls(section, securityCheckBoxControl);

		// Initialize dialog
		initializeFrom(getServerInfo());
		// _control is what dispose, getShell and isDisposed look at; until this assignment
		// isDisposed reports true and getShell returns null.
		_control = section;
		return section;
	}

	/**
	 * Initialize dialog from server info
	 */
	private void initializeFrom(ApplicationServerElement server) {

		// The label comes from a message key built from the type number, e.g. type 3 reads the key
		// dialog.serverType.3.
		_type.setText(RPAInstrumentMessages
				.getString("dialog.serverType." + server.getType()));
		_name.setText(server.getServerName());
		_path.setText(server.getPath());

		_type.setEditable(false);
		_name.setEditable(false);
		_path.setEditable(false);

		// The casts below rely on the type number matching the element class: types 1 and 2 must
		// be WASApplicationServerElement and type 3 WLSApplicationServerElement, otherwise a
		// ClassCastException is thrown.
		switch (getServerInfo().getType()) {
		case 1:
		case 2:
			_profileName.setText(((WASApplicationServerElement) server)
					.getProfileName());
			_profileName.setEditable(false);

			break;
		case 3:
			{
				_javaHome.setText(((WLSApplicationServerElement) server)
						.getJavaPath());
				_adminServerHost
						.setText(((WLSApplicationServerElement) server)
								.getAdminServerHost());
				// The port is held as an int and shown as its decimal text, e.g. 9000 becomes
				// "9000".
				_adminPort.setText(Integer
						.toString(((WLSApplicationServerElement) server)
								.getAdminServerPort()));
				// A null start script path leaves the script row empty rather than passing null to
				// setText.
				if (((WLSApplicationServerElement) server).getStartScriptPath() != null)
					_scriptFile
							.setText(((WLSApplicationServerElement) server)
									.getStartScriptPath());

				_javaHome.setEditable(false);
				_adminServerHost.setEditable(false);
				_adminPort.setEditable(false);
				_scriptFile.setEditable(false);
			}
			break;
		

		default:
			break;
		}

		// Only the username is copied back; the password field always starts empty. A non-blank
		// username also ticks the security box when one exists, and the updateEnablement call
		// below then enables the credential rows to match.
		if (server.getUsername() != null
				&& server.getUsername().trim().length() > 0) {
			if (_securityButton!=null)
			_securityButton.setSelection(true);
			_usernameText.setText(server.getUsername());
			
		}
		
		updateEnablement();
	}

	/**
	 * Create the authentication portion of the dialog.
	 * 
	 * @param section - the parent composite.
	 * @param checkBoxControl - if false, do not include the security check box.
	 */
	protected void createServerAuthenticationControls(Composite section, boolean checkBoxControl) {
		// Without the check box the user and password rows go straight into the two-column
		// section; with it they go into a nested composite spanning both columns, headed by the
		// check box.
		Composite authentication = section;

		if(checkBoxControl){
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
			_securityButton.setText(RPAInstrumentMessages
					.getString("dialog.check.was.security")); //$NON-NLS-1$

			// Toggling the box first reports the change through uiChanged and then enables or
			// disables the credential rows.
			SelectionAdapter adapter = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					uiChanged();
					updateEnablement();
				}
			};

			_securityButton.addSelectionListener(adapter);
		}
		Control[] controls;

		// The check box flag is passed on to createTextField for both credential rows, and
		// SWT.PASSWORD masks the second.
		controls = createTextField(
				authentication,
				RPAInstrumentMessages.getString("authentication.user") + ":", checkBoxControl); //$NON-NLS-1$ //$NON-NLS-2$
		_usernameLabel = (Label) controls[0];
		_usernameText = (Text) controls[1];

		controls = createTextField(
				authentication,
				RPAInstrumentMessages.getString("authentication.password") + ":", checkBoxControl, SWT.PASSWORD); //$NON-NLS-1$ //$NON-NLS-2$
		_passwordLabel = (Label) controls[0];
		_passwordText = (Text) controls[1];
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rpa.install.ui.elements.AbstractOptionsUI#updateEnablement()
	 */
	public void updateEnablement() {
		// With no check box, as for type 3, status stays true, so the credential rows are always
		// enabled.
		boolean status = true;
		if(_securityButton!=null){
			status = _securityButton.getSelection();
		} 
		
		_usernameLabel.setEnabled(status);
		_usernameText.setEnabled(status);
		_passwordLabel.setEnabled(status);
		_passwordText.setEnabled(status);
	}

	/**
	 * Determine if security should be used
	 */
	public boolean isSecurityEnabled() {

		// Returns false whenever there is no check box, even though credentials are then required
		// and still returned by getUsername and getPassword.
		if (_securityButton!=null){
			return _securityButton.getSelection();
		}

		return false;
	}

	public String getUsername() {

		// Returns null only when the check box exists and is cleared; otherwise it returns the
		// raw, untrimmed field text, or null if the field was never built.
		if (_securityButton!=null && !isSecurityEnabled()) {
			return null;
		}
		
		return _usernameText!=null?_usernameText.getText():null;
	}

	public String getPassword() {
		
		if (_securityButton!=null && !isSecurityEnabled()) {
			return null;
		}
		
		return _passwordText!=null?_passwordText.getText():null;
	}
	
	
	 protected Button _securityButton;

	protected Label _usernameLabel;

	protected Text _usernameText;

	protected Label _passwordLabel;

	protected Text _passwordText;

	@Override
	public void dispose() {
		if (_control!=null && !_control.isDisposed()) {
			_control.dispose();
		}
	}

	/**
	 * Returns the element passed to the constructor; the form never builds a new element from its
	 * fields.
	 */
	public ApplicationServerElement getServerInfo() {
		return this._server;
	}
	

	private Text _type;

	private Text _profileName;

	private Text _javaHome;

	private Text _adminServerHost;

	private Text _adminPort;

	
	private Text _scriptFile;

	@Override
	public Shell getShell() {
		if (_control!=null){
			return _control.getShell();
		}
		return null;
	}

	@Override
	public boolean isComplete() {
		// Only the layout without a check box makes credentials mandatory; a blank or
		// whitespace-only username or password then keeps the page incomplete.
		if(!securityCheckBoxControl){
			if(_usernameText.getText().trim().length()==0) return false;
			if(_passwordText.getText().trim().length()==0) return false;
			
		}
		return true;
	}

	@Override
	public boolean isDisposed() {
		if (_control!=null)
		return _control.isDisposed();
		return true;
	}

	@Override
	public String isValid() {
		// Mirrors isComplete but names the first missing value, username before password; null
		// means no error.
		if(!securityCheckBoxControl){
			if(_usernameText.getText().trim().length()==0) return RPAInstrumentMessages.getString("validate.error.missing.userName");
			if(_passwordText.getText().trim().length()==0) return RPAInstrumentMessages.getString("validate.error.missing.password");
		}
		return null;
			
	}
	
	
	

}
