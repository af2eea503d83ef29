/*
 * Builds and reads the shared port and credential form. It has a connection group with default and
 * custom port radio buttons plus a port field, an authentication group with a security checkbox,
 * user name combo, password field and save-password checkbox, and a warning note. createControl
 * must run before any getter or setter, because it creates every widget they touch. Widget
 * listeners call updateEnablement to set which fields are active and the inherited uiChanged to
 * report edits; getPortNumber, isComplete and isValid interpret the port text.
 */
package com.ibm.rpa.rm.apache.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.elements.DisableableButton;
import com.ibm.rpa.internal.ui.elements.DisableableCombo;
import com.ibm.rpa.internal.ui.elements.DisableableLabel;
import com.ibm.rpa.internal.ui.elements.DisableableText;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * This class provides the UI common to the statistical wizard page and the
 * location dialog for configuring connections. The UI that this class manages
 * is for the port and authentication portions of the UI. This object
 * should not dispose of the control returned by
 * {@link #createControl(Composite)}.
 */
public class ApacheLocationUI extends AbstractUI {

    /**
     * Empty text, used for the blank-port check and as the replacement for a null password.
     */
    public static final String EMPTY_STRING = "";

    public ApacheLocationUI(int defaultPortNum) {
        // Number written into the port field whenever the default radio is selected; getPortNumber
        // does not fall back to it.
        _defaultPortNum = defaultPortNum;
    }

    public Control createControl(Composite parent) {

        Composite contents = new Composite(parent, SWT.NONE);
        contents.setLayout(new GridLayout());
        contents.setLayoutData(new GridData());

        // the connection configuration area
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
        // Spanning both columns puts the default radio alone on the first row, leaving the custom
        // radio and the port field side by side below it.
        data.horizontalSpan = 2;
        _defaultPort.setLayoutData(data);
        _nonDefaultPort = new Button(port, SWT.RADIO);
        _nonDefaultPort.setText(RPAUIMessages.locationGroupConnectionPortNonDefault);
        _nonDefaultPort.setLayoutData(new GridData());
        _portNumber = new DisableableText(port, SWT.BORDER);
        data = new GridData();
        data.widthHint = 100;
        _portNumber.setLayoutData(data);
        // The port field has no label of its own, so screen readers are given an explicit
        // accessible name.
        _portNumber.getAccessible().addAccessibleListener(new AccessibleAdapter() {
            public void getName(AccessibleEvent e) {
                e.result = RPAUIMessages.locationGroupConnectionPortNonDefaultAccessible;
            }
        });

        Listener portListener = new Listener() {
            public void handleEvent(Event event) {
                // Enablement runs first, so the port field is active and holds the default number
                // before listeners are told of the change.
                updateEnablement();
                uiChanged();
            }
        };
        // SWT radios send Selection when deselected as well as when selected, so one switch runs
        // this listener twice.
        _defaultPort.addListener(SWT.Selection, portListener);
        _nonDefaultPort.addListener(SWT.Selection, portListener);

        Listener changeListener = new Listener() {
            public void handleEvent(Event event) {
                uiChanged();
            }
        };
        _portNumber.addListener(SWT.Modify, changeListener);

        // the authentication configuration area
        Group authenticationGroup = new Group(contents, SWT.NONE);
        authenticationGroup.setText(RPAUIMessages.locationGroupAuthentication);
        // Two columns: labels on the left, with the fields filling the right.
        authenticationGroup.setLayout(new GridLayout(2, false));
        authenticationGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout credentialsLayout = new GridLayout(2, false);
        credentialsLayout.marginWidth = 0;
        credentialsLayout.marginHeight = 0;
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        Composite credentials = new Composite(authenticationGroup, SWT.NONE);
        credentials.setLayout(credentialsLayout);
        credentials.setLayoutData(data);
        SelectionAdapter adapter = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                uiChanged();
                updateEnablement();
            }
        };
        _securityEnabled = new Button(credentials, SWT.CHECK);
        _securityEnabled.setText(RPAUIMessages.dialogAuthenticationAdminSecurity);
        _securityEnabled.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        _securityEnabled.addSelectionListener(adapter);
        _userLabel = new DisableableLabel(authenticationGroup, SWT.NONE);
        _userLabel.setText(RPAUIMessages.dialogAuthenticationUsername);
        _userLabel.setLayoutData(new GridData());
        _userName = new DisableableCombo(authenticationGroup, SWT.BORDER);
        // Starts disabled; updateEnablement at the end of createControl then sets its override
        // from the security checkbox.
        _userName.setEnabled(false);
        _userName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        _passwordLabel = new DisableableLabel(authenticationGroup, SWT.NONE);
        _passwordLabel.setText(RPAUIMessages.dialogAuthenticationPassword);
        _passwordLabel.setLayoutData(new GridData());
        _password = new DisableableText(authenticationGroup, SWT.PASSWORD | SWT.SINGLE | SWT.BORDER);
        _password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        authenticationGroup.setEnabled(true);
        _savePassword = new DisableableButton(authenticationGroup, SWT.CHECK);
        _savePassword.setText(RPAUIMessages.dialogAuthenticationSavePassword);
        _savePassword.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

        // warning area

        Composite warningComposite = new Composite(contents, SWT.NONE);
        layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        warningComposite.setLayout(layout);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 3;
        warningComposite.setLayoutData(data);
        Label warningLabel = new Label(warningComposite, SWT.NONE);
        warningLabel.setImage(Dialog.getImage("dialog_messasge_warning_image"));
        warningLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING
                | GridData.VERTICAL_ALIGN_CENTER));

        Label warningText = new Label(warningComposite, SWT.WRAP);
        warningText.setText(RPAUIMessages.dialogAuthenticationWarning);
        data = new GridData(GridData.FILL_HORIZONTAL);
        // The width hint lets the wrapping label break into lines instead of widening the dialog.
        data.widthHint = 300;
        warningText.setLayoutData(data);

        // listeners for data elements
        Listener changeListener2 = new Listener() {
            public void handleEvent(Event event) {
                uiChanged();
            }
        };
        // Typing a user name or password, or toggling save-password, only reports a change; it
        // does not alter enablement.
        _userName.addListener(SWT.Modify, changeListener);
        _password.addListener(SWT.Modify, changeListener);
        _savePassword.addListener(SWT.Selection, changeListener);

        // Applies the initial state: with the checkbox unselected, the credential widgets are
        // overridden off, and the port field follows the radios.
        updateEnablement();

        return contents;
    }

    /**
     * Credential widgets follow the security checkbox, and the port field follows the custom
     * radio. With the default radio selected the field is overwritten: a default of 80, for
     * example, puts "80" there, which fires Modify and uiChanged. With neither radio selected the
     * text is left alone.
     */
    protected void updateEnablement() {
        boolean status = _securityEnabled.getSelection();
        _userLabel.setOverrideEnabled(status);
        _userName.setOverrideEnabled(status);
        _passwordLabel.setOverrideEnabled(status);
        _password.setOverrideEnabled(status);
        _savePassword.setOverrideEnabled(status);
        _portNumber.setOverrideEnabled(_nonDefaultPort.getSelection());
        if (_defaultPort.getSelection()) {
            _portNumber.setText(String.valueOf(_defaultPortNum));
        }
    }

    /**
     * The getters read the widgets directly, even when they are disabled, so callers need
     * getSecurityEnabled to know whether the credentials apply. The getters fail once the widgets
     * are disposed.
     */
    public String getPassword() {
        return _password.getText();
    }

    public String getUserName() {
        return _userName.getText();
    }

    public boolean getSavePassword() {
        return _savePassword.getSelection();
    }

    public boolean getSecurityEnabled() {
        return _securityEnabled.getSelection();
    }

    public void setDefaultPort(boolean value) {
        // Calling setSelection on a radio in code neither clears its sibling nor fires Selection,
        // so both buttons are set here and updateEnablement is called.
        _defaultPort.setSelection(value);
        _nonDefaultPort.setSelection(!value);
        updateEnablement();
    }

    public void setPortNumber(int portNumber) {
        // Leaves the radios unchanged; if the default radio is selected, the next updateEnablement
        // overwrites this text.
        _portNumber.setText(String.valueOf(portNumber));
    }

    public int getPortNumber() {
        // Blank or non-numeric text yields 8880, not _defaultPortNum. For example, "" and "abc"
        // give 8880, and " 90" also gives 8880 because parseInt does not trim. "70000" is returned
        // as is, since range checking is done in isValid.
        try {
            String port = _portNumber.getText();
            if (null == port || port.equals(EMPTY_STRING)) {
                return 8880;
            }

            return Integer.parseInt(_portNumber.getText());
        }
        catch (NumberFormatException e) {
            return 8880; // default port
        }
    }

    public Shell getShell() {
        // Returns null before createControl has run or after the widgets are disposed.
        if (_userName == null || _userName.isDisposed()) {
            return null;
        }
        return _userName.getShell();
    }

    public boolean isComplete() {
        // A blank port blocks completion unless the default radio is selected, which includes the
        // case where neither radio is selected. Example: the custom radio with "80" passes isValid
        // and completes; with "99999" isValid reports an error, so the result is false.
        if (!_defaultPort.getSelection()) {
            if (_portNumber.getText().trim().length() == 0) {
                return false;
            }
        }
        if (isValid() == null) {
            return true;
        }
        return false;
    }

    public String isValid() {
        // check the port number
        if (_nonDefaultPort.getSelection() && _portNumber.getText().trim().length() > 0) {
            try {
                int portNumber = Integer.parseInt(_portNumber.getText());
                if ((portNumber < 0) || (portNumber > 65535)) {
                    return RPAUIMessages.locationGroupConnectionPortNonDefaultError;
                }
            }
            catch (NumberFormatException e) {
                return RPAUIMessages.locationGroupConnectionPortNonDefaultError;
            }
        }

        return null;
    }

    public void setPassword(String password) {
        // Null becomes empty text because SWT Text.setText rejects null.
        _password.setText(password == null ? EMPTY_STRING : password);
    }

    public void setSavePassword(boolean enabled) {
        // There is no updateEnablement call, so the checkbox's enabled state is unchanged.
        _savePassword.setSelection(enabled);
    }

    public void setSecurityEnabled(boolean enabled) {
        // setSelection fires no Selection event, so enablement is refreshed explicitly.
        _securityEnabled.setSelection(enabled);
        updateEnablement();
    }

    public void setUserName(String user) {
        // SWT Combo.setText rejects null, so callers must pass a string.
        _userName.setText(user);
    }

    public void setUserNameList(String[] users) {
        _userName.setItems(users);
    }

    private DisableableCombo _userName;

    private DisableableText _password;

    private DisableableButton _savePassword;

    private Button _securityEnabled;

    private DisableableLabel _userLabel;

    private DisableableLabel _passwordLabel;

    private Button _defaultPort;

    private Button _nonDefaultPort;

    private DisableableText _portNumber;

    private final int _defaultPortNum;

}
