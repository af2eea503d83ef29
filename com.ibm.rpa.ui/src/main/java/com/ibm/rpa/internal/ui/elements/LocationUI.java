package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * UI framework element that defines agent location and security configuration.
 */
public class LocationUI extends AbstractUI {

	private Combo _hostName;
	private Combo _userName;
	private Text _password;
	private Button _security;
	private Button _defaultPort;
	private Button _nonDefaultPort;
	private Text _portNumber;
	private Button _savePassword;
	/**
	 * Port shown when the default port is chosen and the security box is clear.
	 */
	private final int _defaultPortNum;
	/**
	 * Port shown when the default port is chosen and the security box is checked.
	 */
	private final int _defaultPortNumSecure;
	
	/**
	 * Creates a UI framework element that defines agent location and security
	 * configuration.
	 * 
	 * @param defaultPortNum the default port used for non-secure agent connections.
	 * @param defaultPortNumSecure the default port used for secure agent connections.
	 */
	public LocationUI(int defaultPortNum, int defaultPortNumSecure) {
		super();
		_defaultPortNum = defaultPortNum;
		_defaultPortNumSecure = defaultPortNumSecure;
	}

	/**
	 * Creates the control associated with the UI framework element.
	 * 
	 * @param parent the parent of the control to be created.
	 * @return the control.
	 */
	public Control createControl(Composite parent) {
		// Create container for control
		Composite contents = new Composite(parent, SWT.NONE);
		contents.setLayout(new GridLayout());
		
		// Create location group
		Group location = new Group(contents, SWT.NONE);
		location.setText(RPAUIMessages.getString("location.group.location")); //$NON-NLS-1$
		GridLayout layout = new GridLayout(2, false);
		layout.horizontalSpacing = 15;
		location.setLayout(layout);
		location.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label hostLabel = new Label(location, SWT.NONE);
		hostLabel.setText(RPAUIMessages.getString("dialog.authentication.host")); //$NON-NLS-1$
		hostLabel.setLayoutData(new GridData());
		
		_hostName = new Combo(location, SWT.BORDER);
		_hostName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Create authentication group
		Group authentication = new Group(contents, SWT.NONE);
		authentication.setText(RPAUIMessages.getString("location.group.authentication")); //$NON-NLS-1$
		authentication.setLayout(new GridLayout(2, false));
		authentication.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label userLabel = new Label(authentication, SWT.NONE);
		userLabel.setText(RPAUIMessages.getString("dialog.authentication.username")); //$NON-NLS-1$
		userLabel.setLayoutData(new GridData());
		
		_userName = new Combo(authentication, SWT.BORDER);
		_userName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label passwordLabel = new Label(authentication, SWT.NONE);
		passwordLabel.setText(RPAUIMessages.getString("dialog.authentication.password")); //$NON-NLS-1$
		passwordLabel.setLayoutData(new GridData());
		
		_password = new Text(authentication, SWT.SINGLE | SWT.BORDER | SWT.PASSWORD);
		_password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Create connection group
		Group connection = new Group(contents, SWT.NONE);
		connection.setText(RPAUIMessages.getString("location.group.connection")); //$NON-NLS-1$
		connection.setLayout(new GridLayout());
		connection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		_security = new Button(connection, SWT.CHECK);
		_security.setText(RPAUIMessages.getString("location.group.connection.security")); //$NON-NLS-1$
		_security.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Composite port = new Composite(connection, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		port.setLayout(layout);
		port.setLayoutData(new GridData());
		
		_defaultPort = new Button(port, SWT.RADIO);
		_defaultPort.setText(RPAUIMessages.getString("location.group.connection.port.default")); //$NON-NLS-1$
		GridData data = new GridData(GridData.FILL_HORIZONTAL); 
		data.horizontalSpan = 2;
		_defaultPort.setLayoutData(data);
		
		_nonDefaultPort = new Button(port, SWT.RADIO);
		_nonDefaultPort.setText(RPAUIMessages.getString("location.group.connection.port.nonDefault")); //$NON-NLS-1$
		_nonDefaultPort.setLayoutData(new GridData());
		
		_portNumber = new Text(port, SWT.BORDER);
		data = new GridData();
		data.widthHint = 100;
		_portNumber.setLayoutData(data);
		
		_savePassword = new Button(contents, SWT.CHECK);
		_savePassword.setText(RPAUIMessages.getString("dialog.authentication.savePassword")); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		_savePassword.setLayoutData(data);
		
		Composite warningComposite = new Composite(contents, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		warningComposite.setLayout(layout);
		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		warningComposite.setLayoutData(data);
		
		Label warningLabel = new Label(warningComposite, SWT.NONE);
		warningLabel.setImage(Dialog.getImage(Dialog.DLG_IMG_MESSAGE_WARNING));
		warningLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING));
		
		Label warningText = new Label(warningComposite, SWT.WRAP);
		warningText.setText(RPAUIMessages.getString("dialog.authentication.warning")); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 300;
		warningText.setLayoutData(data);

		// Register selection changed listeners
		Listener portListener = new Listener() {
			public void handleEvent(Event event) {
				updateEnabledStates();
				uiChanged();
			}
		};
		_defaultPort.addListener(SWT.Selection, portListener);
		_nonDefaultPort.addListener(SWT.Selection, portListener);
		_security.addListener(SWT.Selection, portListener);

		// Register field modify listeners
		Listener changeListener = new Listener() {
			public void handleEvent(Event event) {
				uiChanged();
			}
		};
		_hostName.addListener(SWT.Modify, changeListener);
		_userName.addListener(SWT.Modify, changeListener);
		_password.addListener(SWT.Modify, changeListener);
		_portNumber.addListener(SWT.Modify, changeListener);
		// A check box reports changes through Selection, not Modify.
		_savePassword.addListener(SWT.Selection, changeListener);
		
		return contents;
	}
	
	/**
	 * Returns whether or not the default port is selected.
	 * 
	 * @return whether or not the default port is selected.
	 */
	public boolean getDefaultPort() {
		return _defaultPort.getSelection();
	}
	
	/**
	 * Returns the host name.
	 * 
	 * @return the host name.
	 */
	public String getHostName() {
		// Trimmed so that surrounding blanks are not sent, matching the blank test in isComplete.
		return _hostName.getText().trim();
	}
	
	/**
	 * Returns the password.
	 * 
	 * @return the password.
	 */
	public String getPassword() {
		return _password.getText();
	}
	
	/**
	 * Returns the port number.
	 * 
	 * @return the port number.
	 */
	public int getPortNumber() {
		try {
			// The text is not trimmed, so " 80" fails to parse and gives -1, as does empty or
			// non-numeric text.
			return Integer.parseInt(_portNumber.getText());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
	
	/**
	 * Returns the user name.
	 * 
	 * @return the user name.
	 */
	public String getUserName() {
		return _userName.getText();
	}
	
	/**
	 * Returns whether or not password saving is enabled.
	 * 
	 * @return whether or not password saving is enabled.
	 */
	public boolean getSavePassword() {
		return _savePassword.getSelection();
	}
	
	/**
	 * Returns the security.
	 * 
	 * @return security.
	 */
	public boolean getSecurity() {
		return _security.getSelection();
	}
	
	public Shell getShell() {
		// Null until createControl has run, and again once the widgets are disposed.
		return (_hostName != null && !_hostName.isDisposed()) ? _hostName.getShell() : null;
	}
	
	/**
	 * Returns whether or not the contents of the UI is complete (e.g. no required fields
	 * are missing).
	 * 
	 * @return whether or not the contents of the UI is complete.
	 */
	public boolean isComplete() {
		// A host is always required. Port text is required only when the default port is not
		// selected, because the default choice fills the field itself.
		if (_hostName.getText().trim().length() == 0) {
			return false;
		}
		if (!_defaultPort.getSelection() &&
				_portNumber.getText().trim().length() == 0) {
			return false;
		}
		return (isValid() == null);
	}
	
	/**
	 * Returns the validity of the UI.
	 * 
	 * @return error message if UI is invalid.
	 */
	public String isValid() {
		// Only a typed port is checked, and empty text is left for isComplete to reject. The range
		// 0 to 65535 is inclusive, so "65535" passes and "70000" or "abc" gives the error message.
		if (_nonDefaultPort.getSelection() &&
				_portNumber.getText().trim().length() > 0) {
			try {
				int portNumber = Integer.parseInt(_portNumber.getText());
				if (portNumber < 0 || portNumber > 65535) {
					return RPAUIMessages.getString("location.group.connection.port.nonDefault.error"); //$NON-NLS-1$
				}
			} catch (NumberFormatException e) {
				return RPAUIMessages.getString("location.group.connection.port.nonDefault.error"); //$NON-NLS-1$
			}
		}
		return null;
	}
	
	/**
	 * Sets whether or not the default port is selected.
	 * 
	 * @param value whether or not the default port is selected.
	 */
	public void setDefaultPort(boolean value) {
		// Both radios are set because setSelection on one radio does not clear its sibling and
		// fires no Selection event. That is also why enabled states are updated here directly.
		_defaultPort.setSelection(value);
		_nonDefaultPort.setSelection(!value);
		updateEnabledStates();
	}
	
	/**
	 * Sets the host name.
	 * 
	 * @param hostName the host name.
	 */
	public void setHostName(String hostName) {
		_hostName.setText(hostName);
	}
	
	/**
	 * Sets the list of host names.
	 * 
	 * @param hostNames the list of host name.
	 */
	public void setHostNameList(String[] hostNames) {
		_hostName.setItems(hostNames);
	}
	
	/**
	 * Sets the password.
	 * 
	 * @param password the password.
	 */
	public void setPassword(String password) {
		// Null is stored as empty text. The other setters pass their value straight to the widget.
		_password.setText(password == null ? "" : password);
	}
	
	/**
	 * Sets the port number.
	 * 
	 * @param portNumber the port number.
	 */
	public void setPortNumber(int portNumber) {
		_portNumber.setText(String.valueOf(portNumber));
	}
	
	/**
	 * Sets whether or not password saving is enabled.
	 * 
	 * @param enabled whether or not password saving is enabled.
	 */
	public void setSavePassword(boolean enabled) {
		_savePassword.setSelection(enabled);
	}
	
	/**
	 * Sets the security setting.
	 * 
	 * @param enabled the security setting.
	 */
	public void setSecurity(boolean enabled) {
		// The port field is not refreshed here. Call this before setDefaultPort so that a default
		// port reflects the security setting.
		_security.setSelection(enabled);
	}
	
	/**
	 * Sets the user name.
	 * 
	 * @param user the user name.
	 */
	public void setUserName(String user) {
		_userName.setText(user);
	}
	
	/**
	 * Sets the list of user names.
	 * 
	 * @param users the list of user names.
	 */
	public void setUserNameList(String[] users) {
		_userName.setItems(users);
	}
	
	private void updateEnabledStates() {
		// The port field can be edited only for a non-default port.
		_portNumber.setEnabled(_nonDefaultPort.getSelection());
		// Selecting the default port overwrites whatever was typed, e.g. it shows
		// _defaultPortNumSecure when security is checked.
		if (_defaultPort.getSelection()) {
			_portNumber.setText(String.valueOf(_security.getSelection() ?
					_defaultPortNumSecure : _defaultPortNum));
		}
	}
}
