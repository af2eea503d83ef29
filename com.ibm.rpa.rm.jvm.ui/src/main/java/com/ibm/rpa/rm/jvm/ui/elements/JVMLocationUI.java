/*
 * Builds the SWT form for a JVM connection. It has a connection group with default and non-default
 * port radio buttons and a port field, an authentication group with a security check box, a user
 * name combo, a password field and a save-password box, and a warning note. createControl must run
 * before the setters, getters and validation methods, because all of them except getShell
 * dereference the widgets it creates. Listeners pass each edit to uiChanged. The port radios and
 * the security box also call updateEnablement, which ties the credential widgets to the security
 * box and the port field to the non-default radio.
 */
package com.ibm.rpa.rm.jvm.ui.elements;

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

public class JVMLocationUI extends AbstractUI {
    // ----------------------------------------------------
    // Static variables
    // ----------------------------------------------------
    public static final String EMPTY_STRING = ""; //  $NON-NLS-1$
    
    
    // ----------------------------------------------------
    // Dialog Widgets
    // ----------------------------------------------------
    private DisableableCombo _userName;
    private DisableableText _password;
    private DisableableButton _savePassword;
    private Button _securityEnabled;
    private DisableableLabel _userLabel;
    private DisableableLabel _passwordLabel;
    
    // The default port radio button
    private Button _defaultPort;

    // The non-default port radio button
    private Button _nonDefaultPort;

    // The text field for the port number
    private DisableableText _portNumber;

    /**
     * Port number written into the port field whenever the default radio is selected; it is fixed
     * by the constructor, and it is separate from the 8880 fallback used by getPortNumber.
     */
    private final int _defaultPortNum;
    
    // ----------------------------------------------------
    // Constructors
    // ----------------------------------------------------
    
    public JVMLocationUI(final int defaultPortNum) {
        _defaultPortNum = defaultPortNum;
    }
    
    // ----------------------------------------------------
    // Public Methods
    // ----------------------------------------------------
    
    public Control createControl(Composite parent) {
        // Create main composite that will contain all of the UI
        Composite contents = new Composite(parent, SWT.NONE);
      
        // The 'contents' grid layout
        contents.setLayout(new GridLayout());
        contents.setLayoutData( new GridData() );
      
        // -----------------------------------------------------------------
        // The 'Connection' group
        // -----------------------------------------------------------------
        // Group
        Group connection = new Group(contents, SWT.NONE);
        connection.setText(RPAUIMessages.locationGroupConnection);
        connection.setLayout( new GridLayout() );
        connection.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );
        
        // Main connection composite
        Composite connectionSection = new Composite(connection, SWT.NONE);
        // Two columns with zero margins, so the nested port composite lines up flush with the
        // group's own edge.
        GridLayout layout = new GridLayout( 2, false );
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        connectionSection.setLayout(layout);
        connectionSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        // port composite
        Composite port = new Composite( connectionSection, SWT.NONE );
        // Two columns: the default radio spans both on the first row, and the non-default radio
        // and the port field share the second row.
        layout = new GridLayout( 2, false );
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        port.setLayout(layout);
        port.setLayoutData(new GridData());
        
        // "Default Port" radio button
        _defaultPort = new Button( port, SWT.RADIO );
        _defaultPort.setText( RPAUIMessages.locationGroupConnectionPortDefault );
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        _defaultPort.setLayoutData(data);
        
        // "Non-default Port" radio button
        _nonDefaultPort = new Button( port, SWT.RADIO );
        _nonDefaultPort.setText( RPAUIMessages.locationGroupConnectionPortNonDefault );
        _nonDefaultPort.setLayoutData(new GridData());
        
        // The port number edit field
        _portNumber = new DisableableText( port, SWT.BORDER );
        data = new GridData();
        // Fixes the preferred width of the port field so that the layout does not size it to its
        // current text.
        data.widthHint = 100;
        _portNumber.setLayoutData(data);
        // The port field has no label of its own, so the accessible name gives screen readers the
        // non-default port text instead.
        _portNumber.getAccessible().addAccessibleListener(
                new AccessibleAdapter() {
                    public void getName(AccessibleEvent e) {
                        e.result = RPAUIMessages.locationGroupConnectionPortNonDefaultAccessible;
                    }
                });

        // Add listeners
        Listener portListener = new Listener() {
            // updateEnablement runs before uiChanged so the port field is already enabled or
            // refilled when listeners see the change; SWT sends Selection to both the newly
            // selected and the deselected radio, so one click can run this twice, which is
            // harmless because it only reads the current state.
            public void handleEvent(Event event) {
                updateEnablement();
                uiChanged();
            }
        };
        _defaultPort.addListener(SWT.Selection, portListener);
        _nonDefaultPort.addListener(SWT.Selection, portListener);
        Listener changeListener = new Listener() {
            public void handleEvent(Event event) {
                uiChanged();
            }
        };
        // Typing in the port field only reports the change; enablement depends on the radios, not
        // on the text.
        _portNumber.addListener(SWT.Modify, changeListener);
        
        // -----------------------------------------------------------------
        // The 'Authentication' group
        // -----------------------------------------------------------------
        // Group
        Group authenticationGroup = new Group(contents, SWT.NONE);
        authenticationGroup.setText(RPAUIMessages.locationGroupAuthentication);
        authenticationGroup.setLayout(new GridLayout(2, false));
        authenticationGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        // Security enabled composite
        GridLayout authenticationLayout = new GridLayout(2, false);
        authenticationLayout.marginWidth = 0;
        authenticationLayout.marginHeight = 0;
        data = new GridData(GridData.FILL_HORIZONTAL);
        // This GridData spans both authentication columns and is for the credentials composite; the
        // security and save-password check boxes get their own with the same settings.
        data.horizontalSpan = 2;
                
        Composite credentials = new Composite(authenticationGroup, SWT.NONE);
        authenticationLayout = new GridLayout(2, false);
        authenticationLayout.marginWidth = 0;
        authenticationLayout.marginHeight = 0;
        credentials.setLayout(authenticationLayout);
        credentials.setLayoutData(data);

        // Admin security check box
        // Add a selection listener to the widgets to persist UI data
        // and updated the page validation state.
        SelectionAdapter adapter = new SelectionAdapter() {
            // Toggling admin security reports the change, then turns the credential widgets on or
            // off to follow the new check state.
            public void widgetSelected(SelectionEvent e) {
                uiChanged();
                updateEnablement();
            }
        };

        _securityEnabled = new Button(credentials, SWT.CHECK) ;
        _securityEnabled.setText(RPAUIMessages.dialogAuthenticationAdminSecurity);
        // Spans both columns of the credentials composite so the check box sits alone on its row.
        _securityEnabled.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        _securityEnabled.addSelectionListener(adapter);
        
        // Authentication table
        // User name
        _userLabel = new DisableableLabel(authenticationGroup, SWT.NONE);
        _userLabel.setText(RPAUIMessages.dialogAuthenticationUsername);
        _userLabel.setLayoutData(new GridData());
        _userName = new DisableableCombo(authenticationGroup, SWT.BORDER);
        // Starts disabled; the updateEnablement call at the end of createControl then sets its
        // override state from the security box.
        _userName.setEnabled(false);
        _userName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Password
        _passwordLabel = new DisableableLabel(authenticationGroup, SWT.NONE);
        _passwordLabel.setText(RPAUIMessages.dialogAuthenticationPassword);
        _passwordLabel.setLayoutData(new GridData());
        // SWT.PASSWORD masks the typed characters, and SWT.SINGLE keeps the field to one line.
        _password = new DisableableText(authenticationGroup, SWT.BORDER |SWT.PASSWORD | SWT.SINGLE);
        _password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        authenticationGroup.setEnabled(true);

        _savePassword = new DisableableButton( authenticationGroup, SWT.CHECK );
        _savePassword.setText(RPAUIMessages.dialogAuthenticationSavePassword);
        // Spans both columns of the authentication group so the save-password box gets its own row
        // under the password field.
        _savePassword.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
  
        // Security Warning
        Composite warningComposite = new Composite( contents, SWT.NONE );
        layout = new GridLayout( 2, false );
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        warningComposite.setLayout(layout);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 3;
        warningComposite.setLayoutData(data);
        
        Label warningLabel = new Label(warningComposite, SWT.NONE);
        warningLabel.setImage(Dialog.getImage(Dialog.DLG_IMG_MESSAGE_WARNING));
        // Top alignment keeps the icon level with the first line of the wrapped warning text.
        warningLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING));
        
        Label warningText = new Label(warningComposite, SWT.WRAP);
        warningText.setText(RPAUIMessages.dialogAuthenticationWarning);
        data = new GridData(GridData.FILL_HORIZONTAL);
        // A wrapping label needs a width hint; without it, the label asks for the full text width
        // on one line instead of wrapping at about 300 pixels.
        data.widthHint = 300;
        warningText.setLayoutData(data);

        Listener authenticationListener = new Listener() {
            public void handleEvent(Event event) {
                uiChanged();
            }
        };
        
        // User name, password and save-password edits share the port field's listener, which only
        // calls uiChanged and leaves enablement alone.
        _userName.addListener(SWT.Modify, changeListener);
        _password.addListener(SWT.Modify, changeListener);
        _savePassword.addListener(SWT.Selection, changeListener);
        
        // Controls have been created; now update the enablement of controls
        updateEnablement();

        return contents;
    }
    
    /**
     * The credential widgets follow the security box and the port field follows the non-default
     * radio. Selecting the default radio overwrites the field, so with a default of 8880 a typed
     * 9000 becomes 8880 when the user switches back. If neither radio is selected, which is the
     * state before setDefaultPort is called, the field is disabled and its text is left unchanged.
     */
    protected void updateEnablement() {
        boolean status = _securityEnabled.getSelection();
        _userLabel.setOverrideEnabled(status);
        _userName.setOverrideEnabled(status);
        _passwordLabel.setOverrideEnabled(status);
        _password.setOverrideEnabled(status);
        _savePassword.setOverrideEnabled(status);
        

        _portNumber.setOverrideEnabled( _nonDefaultPort.getSelection());

        if (_defaultPort.getSelection())
        {
            _portNumber.setText( String.valueOf(_defaultPortNum) );
        }
    }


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
    
    /** 
     * Sets whether or not the default port button is selected
     * 
     * @param value boolean if the default port button is to be selected
     */
    public void setDefaultPort( boolean value ) {
        // Both radios are set explicitly because a programmatic setSelection on an SWT radio does
        // not clear its siblings; updateEnablement then refreshes the port field to match.
        _defaultPort.setSelection( value );
        _nonDefaultPort.setSelection( !value );
        updateEnablement();
    }

    /** 
     * Sets the port number displayed in the text field
     * 
     * @param portNumber the port number to display
     */
    public void setPortNumber( int portNumber) {
        
        // No range check and no enablement refresh; if the default radio is selected, the next
        // updateEnablement replaces this value with the default port.
        _portNumber.setText( String.valueOf(portNumber) );
    }

    /** 
     * Returns port number of the connection.
     * @return 8880 if no port number is entered or the entered text
     * is not a number.
     */
    public int getPortNumber() {
        // Ignores the radios and returns whatever the field parses to, even outside the valid port
        // range: "9000" gives 9000 and "70000" gives 70000, while "", "abc" or " 9000" (the space
        // breaks parseInt) give 8880.
        try {
            String port = _portNumber.getText();
            if ((port == null) || port.equals("")) //$NON-NLS-1$
                return 8880;
                
            return Integer.parseInt( _portNumber.getText() );
        } catch (NumberFormatException e) {
            // not a number; fall back to 8880
        }
        
        return 8880;
    }

    /**
     * Returns the Shell for the UI.
     * @return the Shell for the UI.
     */
    public Shell getShell() {
        // Returns null before createControl has run or after the widgets are disposed, so callers
        // must handle a missing shell.
        if (_userName != null && !_userName.isDisposed())
            return _userName.getShell();
        return null;
    }
    
    /**
     * Overrides parent to check if the port number is correctly defined.
     * 
     * {@inheritDoc}
     */
    public boolean isComplete() {
        // Unless the default radio is selected (including when neither radio is), a blank or
        // all-space port field makes the form incomplete even though isValid accepts it.
        if (!_defaultPort.getSelection()) {
            if (_portNumber.getText().trim().length() == 0)
                return false;
        }
        return (isValid() == null);
    }
    
    /**
     * Overrides parent to check if the port number is correctly defined.
     * 
     * {@inheritDoc}
     */
    public String isValid() {
        // Returns null for valid input and an error message otherwise. Only a non-blank field
        // under the non-default radio is checked, and it is parsed untrimmed, so " 80" is
        // rejected. Values from 0 to 65535 inclusive pass, and 65536 or -1 returns the error
        // message.
        if (_nonDefaultPort.getSelection() && _portNumber.getText().trim().length() > 0)
        {
            try {
                int portNumber = Integer.parseInt( _portNumber.getText() );
                if (portNumber < 0 || portNumber > 65535)
                    return RPAUIMessages.locationGroupConnectionPortNonDefaultError;
            } catch (NumberFormatException e) {
                return RPAUIMessages.locationGroupConnectionPortNonDefaultError;
            }
        }
        return null;
    }

    public void setPassword(String password) {
        // SWT text widgets reject null, so a null password is shown as an empty field.
        _password.setText( password == null ? EMPTY_STRING : password );
    }

    public void setSavePassword(boolean savePassword) {
        _savePassword.setSelection( savePassword );
    }

    /** 
     * Sets the authentication defined for the connection
     * @param enabled true if authentication is enabled
     */
    public void setSecurityEnabled(boolean enabled) {
        _securityEnabled.setSelection(enabled);        
        // Re-applies enablement so the credential widgets follow the new security setting.
        updateEnablement();
    }

    public void setUserName(String user) {
        // Passed to the combo unchanged; unlike setPassword, null is not mapped to an empty
        // string.
        _userName.setText(user);
        
    }

    public void setUserNameList(String[] list) {
        // Replaces the combo's drop-down entries with the given names.
        _userName.setItems(list);
    }

}
