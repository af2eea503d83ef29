/*
 * Builds the connection and authentication controls of a WebLogic location page and exposes their
 * values through getters, setters and the isComplete and isValid checks. Selection and modify
 * listeners call uiChanged after user edits, and radio and security check-box changes also call
 * updateEnablement so the port field and credential widgets follow those controls. createControl
 * must run before any other method, since it creates every widget the accessors read. The port
 * given to the constructor is written into the port field whenever the default radio is selected
 * and is the fallback for empty or unparsable port text.
 */
package com.ibm.rpa.rm.weblogic.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.elements.DisableableButton;
import com.ibm.rpa.internal.ui.elements.DisableableCombo;
import com.ibm.rpa.internal.ui.elements.DisableableLabel;
import com.ibm.rpa.internal.ui.elements.DisableableText;
import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.rm.common.ui.ResourceMonitoringCommonMessages;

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
 * Secondary Location UI wizard entries that renders connection and security
 * data for a WebLogic target: the listen port (default or another) and, with
 * security enabled, the user name and password.
 */
public class WeblogicLocationUI extends AbstractUI
{
    public static final String EMPTY_STRING = ""; //$NON-NLS-1$

    // user data
    private DisableableCombo _userName;
    private DisableableText _password;
    private DisableableButton _savePassword;
    private Button _securityEnabled;
    private DisableableLabel _userLabel;
    private DisableableLabel _passwordLabel;

    // port number
    private Button _defaultPort;
    private Button _nonDefaultPort;
    private DisableableText _portNumber;
    /**
     * Set once; it is both the text shown for the default radio and the result of getPortNumber
     * for empty or unparsable text.
     */
    private final int _defaultPortNum;

    public WeblogicLocationUI(int defaultPortNum)
    {
        _defaultPortNum = defaultPortNum;
    }

    public Control createControl(Composite parent)
    {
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

        // port block
        Composite port = new Composite(connectionSection, SWT.NONE);
        layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        port.setLayout(layout);
        port.setLayoutData(new GridData());
        // Both radios share the port composite, so SWT treats them as one group and a user click
        // on one clears the other.
        _defaultPort = new Button(port, SWT.RADIO);
        _defaultPort.setText(
            RPAUIMessages.locationGroupConnectionPortDefault);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        _defaultPort.setLayoutData(data);
        _nonDefaultPort = new Button(port, SWT.RADIO);
        _nonDefaultPort.setText(
            RPAUIMessages.locationGroupConnectionPortNonDefault);
        _nonDefaultPort.setLayoutData(new GridData());
        _portNumber = new DisableableText(port, SWT.BORDER);
        data = new GridData();
        // The fixed 100-pixel width hint keeps the port field narrow beside its radio.
        data.widthHint = 100;
        _portNumber.setLayoutData(data);
        // The port text has no label of its own beside it, so this listener gives screen readers a
        // name for it.
        _portNumber.getAccessible().addAccessibleListener(new AccessibleAdapter()
        {
            public void getName(AccessibleEvent e)
            {
                e.result =
                    RPAUIMessages.locationGroupConnectionPortNonDefaultAccessible;
            }
        });

        // SWT sends Selection to the radio losing selection as well as the one gaining it, so a
        // switch runs this twice. Enablement is updated first, so when the default radio wins, the
        // default number is already in the field before uiChanged runs.
        Listener portListener = new Listener()
        {
            public void handleEvent(Event event)
            {
                updateEnablement();
                uiChanged();
            }
        };
        _defaultPort.addListener(SWT.Selection, portListener);
        _nonDefaultPort.addListener(SWT.Selection, portListener);
        // Shared by the port text, user name, password and save-password box; these edits never
        // change enablement, so only uiChanged is needed.
        Listener changeListener = new Listener()
        {
            public void handleEvent(Event event)
            {
                uiChanged();
            }
        };
        _portNumber.addListener(SWT.Modify, changeListener);

        // create the authentication group
        Group authenticationGroup = new Group(contents, SWT.NONE);
        authenticationGroup.setText(
            RPAUIMessages.locationGroupAuthentication);
        authenticationGroup.setLayout(new GridLayout(2, false));
        authenticationGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // create authentication block
        GridLayout credentialsLayout = new GridLayout(2, false);
        credentialsLayout.marginWidth = 0;
        credentialsLayout.marginHeight = 0;
        // This GridData (fill, span 2) is for the credentials block; the security check box and
        // the save-password box each get their own with the same settings.
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        Composite credentials = new Composite(authenticationGroup, SWT.NONE);
        credentialsLayout = new GridLayout(2, false);
        credentialsLayout.marginWidth = 0;
        credentialsLayout.marginHeight = 0;
        credentials.setLayout(credentialsLayout);
        credentials.setLayoutData(data);
        SelectionAdapter adapter = new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                // Here uiChanged runs before the credential widgets change state, the reverse of
                // the port listener's order.
                WeblogicLocationUI.this.uiChanged();
                WeblogicLocationUI.this.updateEnablement();
            }
        };

        _securityEnabled = new Button(credentials, SWT.CHECK);
        _securityEnabled.setText(
            ResourceMonitoringCommonMessages.rmSecurityEnabled);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        _securityEnabled.setLayoutData(data);
        _securityEnabled.addSelectionListener(adapter);

        _userLabel = new DisableableLabel(authenticationGroup, SWT.NONE);
        _userLabel.setText(RPAUIMessages.dialogAuthenticationUsername);
        _userLabel.setLayoutData(new GridData());
        _userName = new DisableableCombo(authenticationGroup, SWT.BORDER);
        // Disabled at creation; the updateEnablement call at the end of createControl then sets
        // its override state from the still unchecked security box.
        _userName.setEnabled(false);
        _userName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        _passwordLabel = new DisableableLabel(authenticationGroup, SWT.NONE);
        _passwordLabel.setText(RPAUIMessages.dialogAuthenticationPassword);
        _passwordLabel.setLayoutData(new GridData());
        _password =
            new DisableableText(authenticationGroup, SWT.SINGLE | SWT.BORDER | SWT.PASSWORD);
        _password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        authenticationGroup.setEnabled(true);

        _savePassword = new DisableableButton(authenticationGroup, SWT.CHECK);
        _savePassword.setText(RPAUIMessages.dialogAuthenticationSavePassword);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        _savePassword.setLayoutData(data);

        // warning section
        Composite warningComposite = new Composite(contents, SWT.NONE);
        layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        warningComposite.setLayout(layout);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 3;
        warningComposite.setLayoutData(data);
        Label warningLabel = new Label(warningComposite, SWT.NONE);
        warningLabel.setImage(Dialog.getImage("dialog_messasge_warning_image")); //$NON-NLS-1$
        warningLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
        Label warningText = new Label(warningComposite, SWT.WRAP);
        warningText.setText(RPAUIMessages.dialogAuthenticationWarning);
        data = new GridData(GridData.FILL_HORIZONTAL);
        // The 300-pixel width hint bounds the wrapped warning's preferred width so the long text
        // wraps instead of widening the page.
        data.widthHint = 300;
        warningText.setLayoutData(data);

        // Attached only after all widgets exist. The final updateEnablement then runs with neither
        // radio selected, so the port field starts disabled and empty until setDefaultPort picks
        // one.
        _userName.addListener(SWT.Modify, changeListener);
        _password.addListener(SWT.Modify, changeListener);
        _savePassword.addListener(SWT.Selection, changeListener);

        updateEnablement();
        return contents;
    }

    /**
     * Credential widgets follow the security check box. The port field is editable only with the
     * non-default radio. Selecting the default radio overwrites any typed number, e.g. a default
     * of 7001 puts "7001" in the field.
     */
    protected void updateEnablement()
    {
        //authenticaion fields
        boolean status = _securityEnabled.getSelection();
        _userLabel.setOverrideEnabled(status);
        _userName.setOverrideEnabled(status);
        _passwordLabel.setOverrideEnabled(status);
        _password.setOverrideEnabled(status);
        _savePassword.setOverrideEnabled(status);

        // port number
        _portNumber.setOverrideEnabled(_nonDefaultPort.getSelection());
        // The port field was just enabled only for the non-default radio, so with no radio
        // selected, as right after createControl, it stays disabled and keeps its text.
        if (_defaultPort.getSelection())
        {
            // setText fires the field's Modify listener, so this write also triggers uiChanged.
            _portNumber.setText(String.valueOf(_defaultPortNum));
        }
    }

    public String getPassword()
    {
        return _password.getText();
    }

    public String getUserName()
    {
        return _userName.getText();
    }

    public boolean getSavePassword()
    {
        return _savePassword.getSelection();
    }

    public boolean getSecurityEnabled()
    {
        return _securityEnabled.getSelection();
    }

    public void setDefaultPort(boolean value)
    {
        // Both radios are set because setSelection on one does not clear the other, and
        // updateEnablement is called because setSelection sends no Selection event.
        _defaultPort.setSelection(value);
        _nonDefaultPort.setSelection(!value);
        updateEnablement();
    }

    public void setPortNumber(int portNumber)
    {
        // Leaves the radios alone; if the default radio is selected, the next updateEnablement
        // replaces this number with the default.
        _portNumber.setText(String.valueOf(portNumber));
    }

    /**
     * Empty or unparsable text gives the default port, e.g. "abc" gives 7001. The text is not
     * trimmed, so " 8080" also gives the default port. Out-of-range numbers such as 70000 come
     * back unchanged.
     */
    public int getPortNumber()
    {
        try
        {
            String port = _portNumber.getText();
            if (port == null || port.equals("")) //$NON-NLS-1$
                return _defaultPortNum;
            return Integer.parseInt(_portNumber.getText());
        }
        catch(NumberFormatException e)
        {
            //just assume default port
            return _defaultPortNum;
        }
    }

    public Shell getShell()
    {
        // Null before createControl has created the combo or after it is disposed.
        if (_userName == null || _userName.isDisposed())
            return null;
        return _userName.getShell();
    }

    public boolean isComplete()
    {
        // With neither radio chosen this branch also applies, so right after createControl the
        // empty field makes the page incomplete. With the non-default radio and text "  ",
        // trimming gives length 0 and false is returned before isValid runs.
        if (!_defaultPort.getSelection())
        {
            String portNumber = _portNumber.getText().trim();
            if (portNumber.length() == 0)
                return false;
        }
        return isValid() == null;
    }

    public String isValid()
    {
        //only fail validation once the user has filled in the port number
        if (_nonDefaultPort.getSelection()
            && _portNumber.getText().trim().length() > 0)
        {
            try
            {
                // The trim only decides whether to check; parsing uses the raw text, so "8080 "
                // returns the error message. Bounds are inclusive: 0 and 65535 pass, 65536 fails.
                int portNumber = Integer.parseInt(_portNumber.getText());
                if (portNumber < 0 || portNumber > 65535)
                {
                    //invalid port number specified
                    return RPAUIMessages.locationGroupConnectionPortNonDefaultError;
                }
            }
            catch(NumberFormatException e)
            {
                // Non-numeric text such as "abc", or a number beyond int range, gives the same
                // message as an out-of-range port.
                return RPAUIMessages.locationGroupConnectionPortNonDefaultError;
            }
        }
        // Null means valid; that is also the result when the default radio is selected or the
        // field is blank, leaving blankness to isComplete.
        return null;
    }

    public void setPassword(String password)
    {
        // A null password is shown as an empty field rather than passed to the text widget.
        _password.setText(password == null ? EMPTY_STRING : password);
    }

    public void setSavePassword(boolean enabled)
    {
        _savePassword.setSelection(enabled);
    }

    public void setSecurityEnabled(boolean enabled)
    {
        // setSelection sends no Selection event, so enablement is refreshed here directly;
        // uiChanged is not called.
        _securityEnabled.setSelection(enabled);
        updateEnablement();
    }

    public void setUserName(String user)
    {
        _userName.setText(user);
    }

    public void setUserNameList(String[] users)
    {
        _userName.setItems(users);
    }
}
