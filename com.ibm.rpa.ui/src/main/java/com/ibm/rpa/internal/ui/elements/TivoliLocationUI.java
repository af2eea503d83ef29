/*
 * Builds a connection form with a host combo, a user combo, a masked password, a default or custom
 * port choice, a secure-connection checkbox and a save-password checkbox, plus a warning label.
 * The constructor stores two default port numbers. While the default-port radio is selected,
 * updateEnabledStates writes the secure or plain default into the port field, depending on the
 * security checkbox. Changing a radio or the checkbox re-runs that refresh, and every edit ends in
 * uiChanged. isComplete requires a host and, unless the default port is chosen, port text; it then
 * defers to isValid, which range-checks a custom port. The getters hand the entered values to the
 * caller.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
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

public class TivoliLocationUI extends AbstractUI {

	/**
	 * setPassword substitutes this for a null password.
	 */
	public static final String EMPTY_STRING = "";

	private Combo _hostName;
	private Combo _userName;
	private Text _password;
	private Button _security;
	private Button _defaultPort;
	private Button _nonDefaultPort;
	private Text _portNumber;
	private Button _savePassword;
	/**
	 * The port written into the field while the default radio is selected; the security checkbox
	 * decides which of the two is used.
	 */
	private final int _defaultPortNum;
	private final int _defaultPortNumSecure;

	public TivoliLocationUI(int defaultPortNum, int defaultPortNumSecure) {
		_defaultPortNum = defaultPortNum;
		_defaultPortNumSecure = defaultPortNumSecure;
	}

	/**
	 * The widget fields are null until this runs, so every getter and setter must come after it.
	 */
	public Control createControl(Composite parent) {

		Composite contents = new Composite(parent, SWT.NONE);
		// A single column stacks the groups, checkbox and warning vertically.
		contents.setLayout(new GridLayout());
		//create the location group
		Group location = new Group(contents, SWT.NONE);
		location.setText(RPAUIMessages.locationGroupMonitoringServer);
		GridLayout layout = new GridLayout(2, false);
		layout.horizontalSpacing = 15;
		location.setLayout(layout);
		location.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label hostLabel = new Label(location, SWT.NONE);
		hostLabel.setText(RPAUIMessages.dialogAuthenticationHost);
		hostLabel.setLayoutData(new GridData());

		// Without READ_ONLY the combo accepts typed text as well as the items given to
		// setHostNameList.
		_hostName = new Combo(location, SWT.BORDER);
		_hostName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//create the authentication group
		Group authentication = new Group(contents, SWT.NONE);
		authentication.setText(RPAUIMessages.locationGroupAuthentication);
		authentication.setLayout(new GridLayout(2, false));
		authentication.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label userLabel = new Label(authentication, SWT.NONE);
		userLabel.setText(RPAUIMessages.dialogAuthenticationUsername);
		userLabel.setLayoutData(new GridData());

		_userName = new Combo(authentication, SWT.BORDER);
		_userName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label passwordLabel = new Label(authentication, SWT.NONE);
		passwordLabel.setText(RPAUIMessages.dialogAuthenticationPassword);
		passwordLabel.setLayoutData(new GridData());

		// Masked entry; getPassword returns the raw text, untrimmed.
		_password = new Text(authentication, SWT.PASSWORD | SWT.BORDER | SWT.SINGLE);
		_password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//create the connection group
		Group connection = new Group(contents, SWT.NONE);
		connection.setText(RPAUIMessages.locationGroupConnection);
		connection.setLayout(new GridLayout());
		connection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//Port section
		Composite connectionSection = new Composite(connection, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		connectionSection.setLayout(layout);
		connectionSection.setLayoutData(new GridData());

		Label portLabel = new Label(connectionSection, SWT.NONE);
		portLabel.setText(RPAUIMessages.dialogAuthenticationPort);
		portLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		Composite port = new Composite(connectionSection, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		port.setLayout(layout);
		port.setLayoutData(new GridData());

		// Spanning both columns puts the non-default radio and the port text together on the next
		// row.
		_defaultPort = new Button(port, SWT.RADIO);
		_defaultPort.setText(RPAUIMessages.locationGroupConnectionPortDefault);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		_defaultPort.setLayoutData(data);

		_nonDefaultPort = new Button(port, SWT.RADIO);
		_nonDefaultPort.setText(RPAUIMessages.locationGroupConnectionPortNonDefault);
		_nonDefaultPort.setLayoutData(new GridData());
		// The same accessible name is given to the radio and to the port text, since the text has
		// no visible label of its own.
		_nonDefaultPort.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = RPAUIMessages.locationGroupConnectionPortNonDefaultAccessible;
			}
		});

		// The width hint is in pixels.
		_portNumber = new Text(port, SWT.BORDER);
		data = new GridData();
		data.widthHint = 100;
		_portNumber.setLayoutData(data);
		_portNumber.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = RPAUIMessages.locationGroupConnectionPortNonDefaultAccessible;
			}
		});

		//security sub group
		_security = new Button(connection, SWT.CHECK);
		_security.setText(RPAUIMessages.locationGroupConnectionSecurity);
		_security.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//savePassword checkbox
		_savePassword = new Button(contents, SWT.CHECK);
		_savePassword.setText(RPAUIMessages.dialogAuthenticationSavePassword);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		_savePassword.setLayoutData(data);

		//warning here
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
		warningLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
		Label warningText = new Label(warningComposite, SWT.WRAP);
		warningText.setText(RPAUIMessages.dialogAuthenticationWarning);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 300;
		warningText.setLayoutData(data);

		// Adds an invisible trailing row below the warning.
		createSpacer(contents);

		//now add the listeners
		Listener portListener = new Listener() {
			public void handleEvent(Event event) {
				//reflect the change in the text fields
				updateEnabledStates();
				uiChanged();
			}
		};
		_defaultPort.addListener(SWT.Selection, portListener);
		_nonDefaultPort.addListener(SWT.Selection, portListener);
		_security.addListener(SWT.Selection, portListener);

		Listener changeListener = new Listener() {
			public void handleEvent(Event event) {
				uiChanged();
			}
		};
		// Modify fires for typed text and for programmatic setText, including the default port
		// written by updateEnabledStates.
		_hostName.addListener(SWT.Modify, changeListener);
		_userName.addListener(SWT.Modify, changeListener);
		_password.addListener(SWT.Modify, changeListener);
		_portNumber.addListener(SWT.Modify, changeListener);
		_savePassword.addListener(SWT.Selection, changeListener);

		// Neither radio is selected yet, so this leaves the port field disabled and empty until
		// setDefaultPort or a user choice.
		updateEnabledStates();
		return contents;
	}

	private void createSpacer(Composite parent) {
		Button spacer = new Button(parent, SWT.RADIO);
		spacer.setEnabled(false);
		spacer.setVisible(false);
	}

	/**
	 * True only when the default-port radio is selected; false when neither radio is.
	 */
	public boolean getDefaultPort() {
		return _defaultPort.getSelection();
	}

	/**
	 * The host is trimmed, but the user name and password are returned as typed.
	 */
	public String getHostName() {
		return _hostName.getText().trim();
	}

	public String getPassword() {
		return _password.getText();
	}

	/**
	 * Returns -1 for empty or non-numeric text. While the default radio is selected, the field
	 * holds the filled-in default.
	 */
	public int getPortNumber() {
		try {
			int portNumber = Integer.parseInt(_portNumber.getText());
			return portNumber;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public String getUserName() {
		return _userName.getText();
	}

	public boolean getSavePassword() {
		return _savePassword.getSelection();
	}

	public boolean getSecurity() {
		return _security.getSelection();
	}

	public Shell getShell() {
		if (_hostName != null && !_hostName.isDisposed()) {
			return _hostName.getShell();
		}
		return null;
	}

	/**
	 * A blank host such as "  " is incomplete. Port text is required unless the default radio is
	 * selected, so with neither radio chosen an empty field is also incomplete. Only then does the
	 * result depend on isValid returning null.
	 */
	public boolean isComplete() {
		//check host
		if (_hostName.getText().trim().length() == 0) return false;

		//check port
		if (!_defaultPort.getSelection() && _portNumber.getText().trim().length() == 0) return false;
		if (isValid() == null) return true;
		return false;
	}

	/**
	 * Only a non-empty custom port is checked, against 0 to 65535 inclusive. "8080" passes,
	 * "70000" fails the range, and " 80" fails to parse because the untrimmed text is parsed. In
	 * every other state the result is null.
	 */
	public String isValid() {
		//check port
		if (_nonDefaultPort.getSelection() && _portNumber.getText().trim().length() > 0) {
			try {
				int portNumber = Integer.parseInt(_portNumber.getText());
				if (portNumber >= 0 && portNumber <= 65535) return null;
				return RPAUIMessages.locationGroupConnectionPortNonDefaultError;
			} catch (NumberFormatException e) {
				return RPAUIMessages.locationGroupConnectionPortNonDefaultError;
			}
		}
		//it is incomplete, so no validation
		return null;
	}

	/**
	 * Both radios are set, because programmatic selection does not clear the sibling. Then the
	 * port field is refreshed, which reads _security, so setSecurity should be called first for
	 * the filled default to match.
	 */
	public void setDefaultPort(boolean value) {
		_defaultPort.setSelection(value);
		_nonDefaultPort.setSelection(!value);
		updateEnabledStates();
	}

	public void setHostName(String hostName) {
		_hostName.setText(hostName);
	}

	public void setHostNameList(String[] hostNames) {
		_hostName.setItems(hostNames);
	}

	/**
	 * A null password becomes an empty field.
	 */
	public void setPassword(String password) {
		_password.setText(password == null ? EMPTY_STRING : password);
	}

	public void setPortNumber(int portNumber) {
		_portNumber.setText(String.valueOf(portNumber));
	}

	public void setSavePassword(boolean enabled) {
		_savePassword.setSelection(enabled);
	}

	/**
	 * The port field is not refreshed here; only a user toggle, or a later setDefaultPort,
	 * rewrites the default.
	 */
	public void setSecurity(boolean enabled) {
		_security.setSelection(enabled);
	}

	public void setUserName(String user) {
		_userName.setText(user);
	}

	public void setUserNameList(String[] users) {
		_userName.setItems(users);
	}

	/**
	 * With the default radio selected, the field gets defaultPortNumSecure when security is
	 * checked and defaultPortNum otherwise. That write fires Modify and therefore uiChanged. A
	 * custom port's text is never overwritten here.
	 */
	private void updateEnabledStates() {
		_portNumber.setEnabled(_nonDefaultPort.getSelection());
		if (_defaultPort.getSelection()) _portNumber.setText(String.valueOf(_security.getSelection() ? _defaultPortNumSecure : _defaultPortNum));
	}
}
