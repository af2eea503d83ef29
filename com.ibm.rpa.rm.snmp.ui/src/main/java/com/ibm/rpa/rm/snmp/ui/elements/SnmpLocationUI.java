/*
 * Builds an SWT panel for an SNMP location with three parts: a default or custom port, one or more
 * MIB file paths with a browse dialog, and authentication settings (a community string for v1/v2,
 * and user, auth and privacy choices for v3). createControl must run before any getter or setter,
 * because every widget field is first assigned there. Widget listeners call updateEnablement,
 * which works out each control's enabled state from the current radio and check selections, and
 * the inherited uiChanged. isValid returns the first error message or null, and isComplete adds
 * required-field checks before deferring to isValid. Setters that change a selection the
 * enablement rules read also rerun updateEnablement.
 */
package com.ibm.rpa.rm.snmp.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.elements.DisableableButton;
import com.ibm.rpa.internal.ui.elements.DisableableLabel;
import com.ibm.rpa.internal.ui.elements.DisableableText;
import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.rm.common.ui.ResourceMonitoringCommonMessages;
import com.ibm.rpa.rm.snmp.ui.SnmpMessages;

import java.io.File;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SnmpLocationUI extends AbstractUI {
	
	/**
	 * Used for the empty-port test in getPortNumber and as the value written in place of a null
	 * community string.
	 */
	public static final String EMPTY_STRING = ""; //$NON-NLS-1$
	
	private DisableableText _communityString;
	private DisableableButton _saveCommunityString;
	private DisableableButton _securityEnabled;
	private DisableableLabel _communityStringLabel;
	
	private Button _defaultPort;
	private Button _nonDefaultPort;
	private DisableableText _portNumber;
	/**
	 * Written into the port text by updateEnablement whenever the default-port radio is selected.
	 */
	private final int _defaultPortNum;
	
	private DisableableLabel _mibPathLabel;
	private MibPathWrapper _mibPath;
	
	private DisableableLabel _snmpV1OrV2;
	private Button _snmpV3;
	
	private DisableableButton _NoAuthNoPriv;
	private DisableableButton _AuthNoPriv;
	private DisableableButton _AuthPriv;
	
	private DisableableText _userName;
	private DisableableLabel _userNameLabel;
	private DisableableText _password;
	private DisableableLabel _passwordLabel;
	private DisableableButton _MD5;
	private DisableableButton _SHA;
	private DisableableButton _DES;
	private DisableableButton _AES;
	private DisableableButton _savePassword;
	
	/**
	 * Holds the MIB path text, which may list several files joined by File.pathSeparator, as the
	 * browse handler builds it; its isValid returns true for any content.
	 */
	private class MibPathWrapper {
		
		private Text _mibPathText;
		
		public MibPathWrapper(Text mibPathText) {
			_mibPathText = mibPathText;
		}
		
		public void setMibPath(String mibPath) {
			_mibPathText.setText(mibPath);
		}
		
		public boolean isValid() {
			return true;
		}
		
		public String getString() {
			return _mibPathText.getText();
		}
		
	}
	
	/**
	 * Only the default port is stored here; calling any accessor before createControl reaches null
	 * widget fields and throws NullPointerException.
	 */
	public SnmpLocationUI(int defaultPortNum) {
		_defaultPortNum = defaultPortNum;
	}

	/**
	 * Builds the widget tree under parent and returns the outer composite. Listeners are attached
	 * while building, and updateEnablement runs last so the first state shown matches the
	 * selections.
	 */
	public Control createControl(final Composite parent) {

		Composite contents = new Composite(parent, SWT.NONE);
		contents.setLayout(new GridLayout());
		contents.setLayoutData(new GridData());
		
		Group connection = new Group(contents, SWT.NONE);
		connection.setText(RPAUIMessages.locationGroupConnection);
		connection.setLayout(new GridLayout());
		connection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite connectionSection = new Composite(connection, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		connectionSection.setLayout(layout);
		connectionSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite port = new Composite(connectionSection, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		port.setLayout(layout);
		port.setLayoutData(new GridData());
		
		_defaultPort = new Button(port, SWT.RADIO);
		_defaultPort.setText(RPAUIMessages.locationGroupConnectionPortDefault);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// Spanning both columns gives the default radio a row of its own, so the non-default radio
		// and the port text share the next row.
		data.horizontalSpan = 2;
		_defaultPort.setLayoutData(data);
	
		_nonDefaultPort = new Button(port, SWT.RADIO);
		_nonDefaultPort.setText(RPAUIMessages.locationGroupConnectionPortNonDefault);
		_nonDefaultPort.setLayoutData(new GridData());
		
		_portNumber = new DisableableText(port, SWT.BORDER);
		data = new GridData();
		data.widthHint = 100;
		_portNumber.setLayoutData(data);
		
		// Switching port radios reruns enablement, so the port text is enabled only for a custom
		// port and is refilled with the default number when default is chosen.
		Listener portListener = new Listener() {
			public void handleEvent(Event event) {
				updateEnablement();
				uiChanged();
			}
		};
		_defaultPort.addListener(SWT.Selection, portListener);
		_nonDefaultPort.addListener(SWT.Selection, portListener);

		// Plain edits only notify listeners, because text content never changes which controls are
		// enabled.
		Listener changeListener = new Listener() {
			public void handleEvent(Event event) {
				uiChanged();
			}
		};
		_portNumber.addListener(SWT.Modify, changeListener);
		
		Group mibGroup = new Group(contents, SWT.NONE);
		mibGroup.setText(SnmpMessages.rmSnmpMibInformation);
		mibGroup.setLayout(new GridLayout(3, false));
		mibGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		_mibPathLabel = new DisableableLabel(mibGroup, SWT.WRAP);
		_mibPathLabel.setText(SnmpMessages.rmSnmpMibPath);
		_mibPathLabel.setLayoutData(new GridData());

		Text mibPathText = new Text(mibGroup, SWT.BORDER);
		mibPathText.setFont(mibGroup.getFont());
		mibPathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_mibPath = new MibPathWrapper(mibPathText);
		// A final local is needed so the anonymous browse listener can reach the wrapper.
		final MibPathWrapper wrapper = _mibPath;
		mibPathText.addListener(SWT.Modify, changeListener);
		
		Button btnBrowse = new Button(mibGroup, SWT.NONE);
		btnBrowse.setText(SnmpMessages.rmSnmpBrowse);
		btnBrowse.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				// NO-OP
			}

			public void widgetSelected(SelectionEvent e) {
				// SWT.MULTI lets the user pick several MIB files at once.
				FileDialog dlg = new FileDialog(parent.getShell(), SWT.MULTI);

				// Only the first listed path seeds the dialog's start directory; for example
				// "/m/a.mib:/m/b.mib" on a system using ':' gives "/m/a.mib" and so the folder
				// "/m". An empty field still splits into one empty entry, so fileNames[0] exists.
				String[] fileNames = wrapper.getString().split(File.pathSeparator);
				File fstFile = new Path(fileNames[0]).toFile(); 

				dlg.setFilterExtensions(new String[] {"*.mib", "*.*"}); //$NON-NLS-1$ //$NON-NLS-2$
				dlg.setFilterPath(fstFile.getParent());

				// open returns null when the dialog is cancelled, and the current path is then
				// left as it is.
				String firstFile = dlg.open();
				if (firstFile != null) {
					String[] selectedFiles = dlg.getFileNames();
					StringBuffer buffer = new StringBuffer();				
					// Each chosen name is prefixed with the dialog's final directory, and entries
					// are separated by File.pathSeparator; picking a.mib and b.mib in /m gives
					// "/m/a.mib:/m/b.mib" with ':' as the separator.
					for (int i = 0; i < selectedFiles.length; i++) {
						if (i != 0) buffer.append(File.pathSeparator);

						buffer.append(dlg.getFilterPath());
						buffer.append(File.separator);
						buffer.append(selectedFiles[i]);
					}
					// Setting the text fires Modify on the MIB text, so changeListener reports the
					// change.
					wrapper.setMibPath(buffer.toString());
				}
			}
		});
		btnBrowse.setLayoutData(new GridData());

		mibGroup.setEnabled(true);

		// Shared by the version, security-level and save checkboxes, because their state feeds the
		// enablement rules as well as the change notice.
		final Listener selectionListener = new Listener() {
			public void handleEvent(Event event) {
				updateEnablement();
				uiChanged();
			}
		};

		Group authenticationGroup = new Group(contents, SWT.NONE);
		authenticationGroup.setText(RPAUIMessages.locationGroupAuthentication);
		authenticationGroup.setLayout(new GridLayout(2, false));
		authenticationGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_snmpV1OrV2 = new DisableableLabel(authenticationGroup, SWT.NONE);
		_snmpV1OrV2.setText("SNMP v1 / SNMP v2"); //$NON-NLS-1$
		_snmpV1OrV2.setLayoutData(new GridData());
		
		_snmpV3 = new Button(authenticationGroup, SWT.RADIO);
		_snmpV3.setText("SNMP v3"); //$NON-NLS-1$
		_snmpV3.setLayoutData(new GridData());

		_snmpV1OrV2.addListener(SWT.Selection, selectionListener);
		_snmpV3.addListener(SWT.Selection, selectionListener);

		Composite snmpV1orV2Parameters = new Composite(authenticationGroup,
				SWT.NONE);
		layout = new GridLayout(1, false);
		layout.marginLeft = 10;
		layout.marginHeight = 0;
		snmpV1orV2Parameters.setLayout(layout);
		snmpV1orV2Parameters.setLayoutData(new GridData(
				GridData.VERTICAL_ALIGN_FILL | GridData.FILL_HORIZONTAL));

		_securityEnabled = new DisableableButton(snmpV1orV2Parameters, SWT.CHECK);
		_securityEnabled.setText(ResourceMonitoringCommonMessages.rmSecurityEnabled);
		_securityEnabled.setLayoutData(new GridData());
		
		// Toggling security enables or disables the community string row, so enablement must be
		// recomputed as well as reported.
		SelectionAdapter adapter = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				uiChanged();
				updateEnablement();
			}
		};
		_securityEnabled.addSelectionListener(adapter);

		Composite enableComposite = new Composite(snmpV1orV2Parameters, SWT.NONE);
		layout = new GridLayout(1, false);
		layout.marginLeft = 10;
		layout.marginHeight = 0;
		enableComposite.setLayout(layout);
		enableComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Composite communityStringComposite = new Composite(enableComposite, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		communityStringComposite.setLayout(layout);
		communityStringComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_communityStringLabel = new DisableableLabel(communityStringComposite, SWT.NONE);
		_communityStringLabel.setText(SnmpMessages.rmSnmpDialogAuthenticationCommunityString);
		_communityStringLabel.setLayoutData(new GridData());
		
		// SWT.PASSWORD masks the community string as it is typed.
		_communityString = new DisableableText(communityStringComposite, SWT.SINGLE | SWT.PASSWORD |SWT.BORDER);
		_communityString.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		_saveCommunityString = new DisableableButton(enableComposite, SWT.CHECK);
		_saveCommunityString.setText(SnmpMessages.rmSnmpDialogAuthenticationSaveCommunityString);
		_saveCommunityString.setLayoutData(new GridData());
		
		Composite snmpV3Parameters = new Composite(authenticationGroup,
				SWT.NONE);
		layout = new GridLayout(1, false);
		layout.marginLeft = 10;
		layout.marginHeight = 0;
		snmpV3Parameters.setLayout(layout);
		snmpV3Parameters.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		
		// This GridData instance is used by MD5 only. SHA, AES and DES each get their own.
		// Reassigning data later does not detach it from MD5.
		data = new GridData(GridData.FILL_HORIZONTAL);

		Composite authenticationType = new Composite(snmpV3Parameters, SWT.NONE);
		layout = new GridLayout(3, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		authenticationType.setLayout(layout);
		authenticationType.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		_NoAuthNoPriv = new DisableableButton(authenticationType, SWT.RADIO);
		_NoAuthNoPriv.setText("NoAuth/NoPriv"); //$NON-NLS-1$
		_NoAuthNoPriv.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_AuthNoPriv = new DisableableButton(authenticationType, SWT.RADIO);
		_AuthNoPriv.setText("Auth/NoPriv"); //$NON-NLS-1$
		_AuthNoPriv.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_AuthPriv = new DisableableButton(authenticationType, SWT.RADIO);
		_AuthPriv.setText("Auth/Priv"); //$NON-NLS-1$
		_AuthPriv.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_NoAuthNoPriv.addListener(SWT.Selection, selectionListener);
		_AuthNoPriv.addListener(SWT.Selection, selectionListener);
		_AuthPriv.addListener(SWT.Selection, selectionListener);

		Composite userAndPasswordSettings = new Composite(snmpV3Parameters, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		userAndPasswordSettings.setLayout(layout);
		userAndPasswordSettings.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite leftSettings = new Composite(userAndPasswordSettings,
				SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		leftSettings.setLayout(layout);
		leftSettings.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_userNameLabel = new DisableableLabel(leftSettings, SWT.NONE);
		_userNameLabel.setText(RPAUIMessages.dialogAuthenticationUsername);
		_userNameLabel.setLayoutData(new GridData());

		_userName = new DisableableText(leftSettings, SWT.BORDER);
		_userName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_passwordLabel = new DisableableLabel(leftSettings, SWT.NONE);
		_passwordLabel.setText(RPAUIMessages.dialogAuthenticationPassword);
		_passwordLabel.setLayoutData(new GridData());

		_password = new DisableableText(leftSettings, SWT.SINGLE | SWT.PASSWORD | SWT.BORDER);
		_password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite rightSettings = new Composite(userAndPasswordSettings,
				SWT.NONE);
		layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		rightSettings.setLayout(layout);
		rightSettings.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite userNameType = new Composite(rightSettings, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginLeft = 5;
		layout.marginHeight = 0;
		userNameType.setLayout(layout);
		userNameType.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_MD5 = new DisableableButton(userNameType, SWT.RADIO);
		_MD5.setText("MD5"); //$NON-NLS-1$
		_MD5.setLayoutData(data);

		_SHA = new DisableableButton(userNameType, SWT.RADIO);
		_SHA.setText("SHA"); //$NON-NLS-1$
		_SHA.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite passwordType = new Composite(rightSettings, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginLeft = 5;
		layout.marginHeight = 0;
		passwordType.setLayout(layout);
		passwordType.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_AES = new DisableableButton(passwordType, SWT.RADIO);
		_AES.setText("AES"); //$NON-NLS-1$
		_AES.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_DES = new DisableableButton(passwordType, SWT.RADIO);
		_DES.setText("DES"); //$NON-NLS-1$
		_DES.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_savePassword = new DisableableButton(snmpV3Parameters, SWT.CHECK);
		_savePassword.setText(RPAUIMessages.dialogAuthenticationSavePassword);
		_savePassword.setLayoutData(new GridData());
		
		Composite warningComposite = new Composite(contents, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		warningComposite.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		warningComposite.setLayoutData(data);
		
		Label warningLabel = new Label(warningComposite, SWT.NONE);
		warningLabel.setImage(Dialog.getImage("dialog_messasge_warning_image")); //$NON-NLS-1$
		warningLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
		
		Label warningText = new Label(warningComposite, SWT.WRAP);
		warningText.setText(RPAUIMessages.dialogAuthenticationWarning);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 300;
		warningText.setLayoutData(data);
		
		// Text fields and algorithm radios only notify, while the two save checkboxes use
		// selectionListener and so also rerun enablement.
		_communityString.addListener(SWT.Modify, changeListener);
		_saveCommunityString.addListener(SWT.Selection, selectionListener);
		_userName.addListener(SWT.Modify, changeListener);
		_MD5.addListener(SWT.Selection, changeListener);
		_SHA.addListener(SWT.Selection, changeListener);
		_password.addListener(SWT.Modify, changeListener);
		_AES.addListener(SWT.Selection, changeListener);
		_DES.addListener(SWT.Selection, changeListener);
		_savePassword.addListener(SWT.Selection, selectionListener);
		
		// Runs only after every field it reads has been created.
		updateEnablement();
		getShell();
		return contents;
	}

	/**
	 * Maps selections to enabled state. With v3 off and security on, the community label, text and
	 * save box are enabled and all v3 controls are disabled. With v3 on and NoAuthNoPriv chosen,
	 * the user name is enabled but MD5, SHA, password and save-password are not. AES and DES are
	 * enabled only with v3 on and AuthPriv chosen.
	 */
	protected void updateEnablement() {
		
		boolean snmpV3Enabled = _snmpV3.getSelection();
		boolean securitEnabled = _securityEnabled.getSelection();
		boolean noAuthNoPrivEnabled = _NoAuthNoPriv.getSelection();
		boolean authPrivEnabled = _AuthPriv.getSelection();

		// The security checkbox applies only to v1/v2, so it is disabled once v3 is selected.
		_securityEnabled.setOverrideEnabled(!snmpV3Enabled);
		
		_communityStringLabel.setOverrideEnabled(!snmpV3Enabled && securitEnabled);
		_communityString.setOverrideEnabled(!snmpV3Enabled && securitEnabled);
		_saveCommunityString.setOverrideEnabled(!snmpV3Enabled && securitEnabled);

		_NoAuthNoPriv.setOverrideEnabled(snmpV3Enabled);
		_AuthNoPriv.setOverrideEnabled(snmpV3Enabled);
		_AuthPriv.setOverrideEnabled(snmpV3Enabled);

		_userName.setOverrideEnabled(snmpV3Enabled);

		_MD5.setOverrideEnabled(snmpV3Enabled && !noAuthNoPrivEnabled);
		_SHA.setOverrideEnabled(snmpV3Enabled && !noAuthNoPrivEnabled);

		_password.setOverrideEnabled(snmpV3Enabled && !noAuthNoPrivEnabled);

		_AES.setOverrideEnabled(snmpV3Enabled && authPrivEnabled);
		_DES.setOverrideEnabled(snmpV3Enabled && authPrivEnabled);

		_savePassword.setOverrideEnabled(snmpV3Enabled && !noAuthNoPrivEnabled);
		
		// SNMP v3 controls are kept hidden
		_NoAuthNoPriv.setVisible(false);
		_AuthNoPriv.setVisible(false);
		_AuthPriv.setVisible(false);
		_userName.setVisible(false);
		_MD5.setVisible(false);
		_SHA.setVisible(false);
		_password.setVisible(false);
		_AES.setVisible(false);
		_DES.setVisible(false);
		_savePassword.setVisible(false);
		_userNameLabel.setVisible(false);
		_passwordLabel.setVisible(false);
		_snmpV3.setVisible(false);
		
		// The port text is editable only for a custom port. Selecting default overwrites whatever
		// was typed on every call, and that write fires Modify.
		_portNumber.setOverrideEnabled(_nonDefaultPort.getSelection());
		if (_defaultPort.getSelection()) {
			_portNumber.setText(String.valueOf(_defaultPortNum));
		}
	}

	public String getCommunityString() {
		return _communityString.getText();
	}
	
	public boolean getSaveCommunityString() {
		return _saveCommunityString.getSelection();
	}
	
	public boolean getSecurityEnabled() {
		return _securityEnabled.getSelection();
	}
	
	public void setDefaultPort(final boolean value) {
		_defaultPort.setSelection(value);
		_nonDefaultPort.setSelection(!value);
		updateEnablement();
	}
	
	public void setPortNumber(final int portNumber) {
		_portNumber.setText(String.valueOf(portNumber));
	}

	/**
	 * Falls back to 161 when the text is empty or cannot be parsed, so "abc" gives 161. The range
	 * is checked only in isValid, so a value such as 70000 is returned unchanged.
	 */
	public int getPortNumber() {
		try {
			String port = _portNumber.getText();
			if (port == null || port.equals(EMPTY_STRING)) {
				return 161;
			} else {
				return Integer.parseInt(_portNumber.getText());		
			}
		} catch (NumberFormatException e) {
			return 161;
		}
	}
	
	public String getMIBPath() {
		return _mibPath.getString();
	}
	
	public void setMIBPath(final String mibPath) {
		_mibPath.setMibPath(mibPath);
	}
	
	/**
	 * The MIB label is used to find the shell; the result is null before createControl or after
	 * the widgets are disposed.
	 */
	public Shell getShell() {
		if (_mibPathLabel == null || _mibPathLabel.isDisposed()) {
			return null;
		}
		return _mibPathLabel.getShell();
	}

	/**
	 * An empty custom port makes the page incomplete here, even though isValid lets a blank port
	 * pass. The MIB path and, for v3 without NoAuthNoPriv, a user name are also required before
	 * isValid applies the range checks.
	 */
	public boolean isComplete() {
		if (!_defaultPort.getSelection()
				&& _portNumber.getText().trim().length() == 0) {
			return false;
		}
		if (getMIBPath() == null || getMIBPath().length() == 0) {
			return false;
		}
		if (_snmpV3.getSelection()
			&& !_NoAuthNoPriv.getSelection()
			&& (getUserName() == null || getUserName().length() == 0)) {

			return false;
		}
		return isValid() == null;
	}

	/**
	 * Checks in a fixed order and returns the first message. A custom port must parse to 0 through
	 * 65535 inclusive, so "65535" passes while "-1" and "abc" fail. Emptiness is tested on trimmed
	 * text but parseInt gets the untrimmed text, so " 80" reports the port error.
	 */
	public String isValid() {
		
		if (_nonDefaultPort.getSelection() && _portNumber.getText().trim().length() > 0) {
			try {
				int portNumber = Integer.parseInt(_portNumber.getText());
				if (portNumber < 0 || portNumber > 65535) {
					return RPAUIMessages.locationGroupConnectionPortNonDefaultError;
				}
			} catch (NumberFormatException e) {
				return RPAUIMessages.locationGroupConnectionPortNonDefaultError;
			}
		}
		
		// A blank path reports the MIB error, and each of these checks is independent of the port
		// state.
		if (getMIBPath() == null || getMIBPath().length() == 0) {
			return SnmpMessages.rmSnmpMibPathRequired;
		}
		
		// A user name is required only when v3 is selected with a security level other than
		// NoAuthNoPriv.
		if (_snmpV3.getSelection()
			&& !_NoAuthNoPriv.getSelection()
			&& (getUserName() == null || getUserName().length() == 0)) {

			return SnmpMessages.rmSnmpUserNameRequired;
		}
		
		return null;
	}

	public void setCommunityString(final String communityString) {
		// A null argument becomes an empty string before it is passed to setText.
		_communityString.setText(communityString == null ? EMPTY_STRING : communityString);
	}

	public void setSaveCommunityString(final boolean enabled) {
		_saveCommunityString.setSelection(enabled);
	}
	
	/**
	 * Reruns enablement because the community string row depends on this checkbox.
	 */
	public void setSecurityEnabled(final boolean enabled) {
		_securityEnabled.setSelection(enabled);
		updateEnablement();
	}
	
	public boolean getSnmpV3() {
		return _snmpV3.getSelection();
	}

	/**
	 * Reruns enablement because v3 decides which of the two parameter blocks is enabled.
	 */
	public void setSnmpV3(final boolean selection) {
		_snmpV3.setSelection(selection);
		updateEnablement();
	}

	/**
	 * There is no v1/v2 widget selection to store, so the argument is not read and only enablement
	 * is recomputed.
	 */
	public void setSnmpV1OrV2(final boolean selection) {
		updateEnablement();
	}

	public boolean getNoAuthNoPriv() {
		return _NoAuthNoPriv.getSelection();
	}

	/**
	 * These security-level setters rerun enablement because the level decides whether the
	 * password, algorithm and save controls are enabled.
	 */
	public void setNoAuthNoPriv(final boolean selection) {
		_NoAuthNoPriv.setSelection(selection);
		updateEnablement();
	}

	public boolean getAuthNoPriv() {
		return _AuthNoPriv.getSelection();
	}
	
	public void setAuthNoPriv(final boolean selection) {
		_AuthNoPriv.setSelection(selection);
		updateEnablement();
	}

	public void setAuthPriv(final boolean selection) {
		_AuthPriv.setSelection(selection);
		updateEnablement();
	}
	
	/**
	 * Read by both isComplete and isValid for the v3 user name rule.
	 */
	public String getUserName() {
		return _userName.getText();
	}
	
	public void setUserName(final String name) {
		_userName.setText(name);
	}
	
	public String getPassword() {
		return _password.getText();
	}

	public void setPassword(final String password) {
		_password.setText(password);
	}
	
	public boolean getMD5() {
		return _MD5.getSelection();
	}

	/**
	 * The algorithm and save setters skip updateEnablement, because these selections feed none of
	 * its rules.
	 */
	public void setMD5(final boolean selection) {
		_MD5.setSelection(selection);
	}
	
	public void setSHA(final boolean selection) {
		_SHA.setSelection(selection);
	}

	public void setDES(final boolean selection) {
		_DES.setSelection(selection);
	}

	public boolean getAES() {
		return _AES.getSelection();
	}
	
	public void setAES(final boolean selection) {
		_AES.setSelection(selection);
	}

	public boolean getSavePassword() {
		return _savePassword.getSelection();
	}
	
	public void setSavePassword(final boolean selection) {
		_savePassword.setSelection(selection);
	}
	
}
