/*
 * Builds the SWT form for a DB2 monitoring location and exposes its values through typed getters
 * and setters. createControl creates every widget in three groups (connection port, database name
 * and partition, credentials) and wires their listeners; the other methods read or write those
 * widgets, so it must run before any of them except getShell. Each edit calls the inherited
 * uiChanged, and a port radio change also calls updateEnablement, which keeps the port text in
 * step with the chosen radio. isValid returns an error message or null, and isComplete adds
 * required-field checks on top of it.
 */
package com.ibm.rpa.rm.db2.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.elements.DisableableButton;
import com.ibm.rpa.internal.ui.elements.DisableableCombo;
import com.ibm.rpa.internal.ui.elements.DisableableLabel;
import com.ibm.rpa.internal.ui.elements.DisableableText;
import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.rm.db2.ui.Db2Messages;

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

public class Db2LocationUI extends AbstractUI {
	
	/**
	 * Compared against field text to detect a blank value, and written into the password field in
	 * place of a null password.
	 */
	public final static String EMPTY_STRING = ""; //$NON-NLS-1$

    private DisableableCombo _userName;
    private DisableableText _password;
    private DisableableButton _savePassword;
    private DisableableLabel _userLabel;
    private DisableableLabel _passwordLabel;
    private Button _defaultPort;
    private Button _nonDefaultPort;
    private DisableableText _portNumber;
    /**
     * Port written into the port text whenever the default radio is selected; getPortNumber does
     * not read it and falls back to 50000 for blank or unparsable text instead.
     */
    private final int _defaultPortNum;
    private DisableableLabel _databaseLabel;
    private DisableableText _database;
    private DisableableLabel _partitionLabel;
    private DisableableText _partition;
    
    /**
     * Partition shown when the form is first built, and returned by getPartitionNumber for blank
     * or non-numeric text.
     */
    private final int _defaultPartition = 0;
    
    public Db2LocationUI(int defaultPortNum) {
        super();
        _defaultPortNum = defaultPortNum;        
    }
    
    public Control createControl(Composite parent) {
        GridData gridData;
        Composite contents = new Composite(parent, SWT.NONE);
        contents.setLayout(new GridLayout());
        contents.setLayoutData(new GridData());

        Group connection= new Group(contents, SWT.NONE);
        connection.setText(RPAUIMessages.locationGroupConnection);
        connection.setLayout(new GridLayout());
        connection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Composite connectionSection = new Composite(connection, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        connectionSection.setLayout(layout);
        connectionSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        Composite port = new Composite(connectionSection, SWT.None);
        layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        port.setLayout(layout);
        port.setLayoutData(new GridData());
        
        // Neither radio starts selected. Until setDefaultPort or a click picks one,
        // updateEnablement passes false for the port text's enablement, and isComplete requires a
        // port number.
        _defaultPort = new Button(port, SWT.RADIO);
        _defaultPort.setText(RPAUIMessages.locationGroupConnectionPortDefault);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        _defaultPort.setLayoutData(gridData);
        
        _nonDefaultPort = new Button(port, SWT.RADIO);
        _nonDefaultPort.setText(RPAUIMessages.locationGroupConnectionPortNonDefault);
        _nonDefaultPort.setLayoutData(new GridData());
        
        _portNumber = new DisableableText(port, SWT.BORDER);
        gridData = new GridData();
        gridData.widthHint = 100;
        _portNumber.setLayoutData(gridData);
        
		// The port text has no label of its own, because the non-default radio sits beside it, so
		// screen readers get its accessible name from here.
		_portNumber.getAccessible().addAccessibleListener(new AccessibleAdapter(){
			public void getName(AccessibleEvent e) {
				e.result = RPAUIMessages.locationGroupConnectionPortNonDefaultAccessible;
			}
		} );
        
        // Shared by both radios. updateEnablement runs first so the port text is already enabled
        // or refilled when uiChanged runs.
        Listener portListener = new Listener() {
            public void handleEvent(Event event) {
                updateEnablement();
                uiChanged();
            }
        };
        
        _defaultPort.addListener(SWT.Selection, portListener);
        _nonDefaultPort.addListener(SWT.Selection, portListener);
        
        // Used for text, combo and checkbox changes, which need no enablement update because only
        // the radios affect enablement.
        Listener changeListener = new Listener() {
            public void handleEvent(Event event) {
                uiChanged();
            }
        };

        _portNumber.addListener(SWT.Modify, changeListener);
        
        // database info group
        Group databaseGroup = new Group(contents, SWT.NONE);
        databaseGroup.setText(Db2Messages.rmDb2DatabaseSettings);
        databaseGroup.setLayout(new GridLayout(2, false));
        databaseGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        
        Composite database = new Composite(databaseGroup, SWT.NONE);
        layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        database.setLayout(layout);
        database.setLayoutData(gridData);
        
        _databaseLabel = new DisableableLabel(database, SWT.NONE);
        _databaseLabel.setText(Db2Messages.rmDb2DatabaseName);
        _databaseLabel.setLayoutData(new GridData());
        
        _database = new DisableableText(database, SWT.SINGLE | SWT.BORDER);
        _database.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        _partitionLabel = new DisableableLabel(database, SWT.NONE);
        _partitionLabel.setText(Db2Messages.rmDb2PartitionNumber);
        _partitionLabel.setLayoutData(new GridData());
        
        _partition = new DisableableText(database, SWT.SINGLE | SWT.BORDER);
        gridData = new GridData();
        gridData.widthHint = 50;
        _partition.setLayoutData(gridData);
        // Pre-filled so the visible field and getPartitionNumber both show 0 before the user
        // types.
        _partition.setText(String.valueOf(_defaultPartition));
        
        databaseGroup.setEnabled(true);
        // end of database info group        
        
        Group authenticationGroup = new Group(contents, SWT.NONE);
        authenticationGroup.setText(RPAUIMessages.locationGroupAuthentication);
        authenticationGroup.setLayout(new GridLayout());
        authenticationGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        
        Composite credentials = new Composite(authenticationGroup, SWT.NONE);
        layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        credentials.setLayout(layout);
        credentials.setLayoutData(gridData);
        
        SelectionAdapter listener = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                uiChanged();
                updateEnablement();
            }
        };
        _userLabel = new DisableableLabel(credentials, SWT.NONE);
        _userLabel.setText(RPAUIMessages.dialogAuthenticationUsername);
        _userLabel.setLayoutData(new GridData());
        
        _userName = new DisableableCombo(credentials, SWT.BORDER);
		_userName.setEnabled(false);
        _userName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        _passwordLabel = new DisableableLabel(credentials, SWT.NONE);
        _passwordLabel.setText(RPAUIMessages.dialogAuthenticationPassword);
        _passwordLabel.setLayoutData(new GridData());
        
        _password = new DisableableText(credentials, SWT.SINGLE | SWT.PASSWORD | SWT.BORDER);
        _password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        _savePassword = new DisableableButton(credentials, SWT.CHECK);
        _savePassword.setText(RPAUIMessages.dialogAuthenticationSavePassword);
        _savePassword.setLayoutData(new GridData());
        
        authenticationGroup.setEnabled(true);   
        
        final Composite warningComposite = new Composite(authenticationGroup, SWT.NONE);
        
        layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        warningComposite.setLayout(layout);
        
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 3;
        warningComposite.setLayoutData(gridData);
        
        final Label warningLabel = new Label(warningComposite, SWT.NONE);
        warningLabel.setImage(Dialog.getImage(Dialog.DLG_IMG_MESSAGE_WARNING));
        warningLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
        
        final Label warningText = new Label(warningComposite, SWT.WRAP);
        warningText.setText(RPAUIMessages.dialogAuthenticationWarning);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.widthHint = 300; // fixed width for the wrapping label
        warningText.setLayoutData(gridData);
        
        
        
        Listener eventListener = new Listener() {
            public void handleEvent(Event event) {
            	uiChanged();
            }
        };

        // Modify listeners are attached only after every field is built and the partition text is
        // pre-filled, so that initial setText never reaches changeListener.
        _userName.addListener(SWT.Modify, changeListener);
        _password.addListener(SWT.Modify, changeListener);
        _savePassword.addListener(SWT.Selection, changeListener);        
        _database.addListener(SWT.Modify, changeListener);
        _partition.addListener(SWT.Modify, changeListener);        
       
        // Applies the initial enablement once all widgets exist; with no radio selected, the port
        // text gets false and its text is left unchanged.
        updateEnablement();
        return contents;
    }

    /**
     * Credential and database widgets always receive true; only the port text follows the
     * non-default radio. When the default radio is selected, the port text is overwritten with the
     * constructor's port, so with a default of 50000 the field shows 50000 even if the user had
     * typed 6000 earlier.
     */
    protected void updateEnablement() {
        boolean status=true;
        _userLabel.setOverrideEnabled(status);
        _userName.setOverrideEnabled(status);
        _passwordLabel.setOverrideEnabled(status);
        _password.setOverrideEnabled(status);
        _savePassword.setOverrideEnabled(status);
        _portNumber.setOverrideEnabled(_nonDefaultPort.getSelection());
        if (_defaultPort.getSelection()) {
            _portNumber.setText(String.valueOf(_defaultPortNum));
        }
        
        _databaseLabel.setOverrideEnabled(true);
        _database.setOverrideEnabled(true);
        
        _partitionLabel.setOverrideEnabled(true);
        _partition.setOverrideEnabled(true);
    }    

    public String getPassword() {
        return _password.getText();
    }
    
    public String getUserName() {
        return _userName.getText();
    }
    
    public String getDatabaseName() {
    	return _database.getText();
    }
    
    /**
     * Blank text and text that Integer.parseInt rejects both yield 0. For example, "" gives 0,
     * "abc" gives 0, " 3" gives 0 because parseInt does not trim, and "3" gives 3. Negative text
     * such as "-1" is returned as -1.
     */
    public int getPartitionNumber() {
    	try{
    		String partition = _partition.getText();
    		
    		if(partition == null || partition.equals(EMPTY_STRING))
    			return _defaultPartition;
    		
    		return Integer.parseInt(_partition.getText());
    	} catch (NumberFormatException e){
    		return _defaultPartition;
    	}
    }
    
    public boolean getSavePassword() {
        return _savePassword.getSelection();
    }

    /**
     * Setting a radio in code does not fire its Selection event, so enablement is refreshed here
     * directly, and uiChanged is not called. Call this before setPortNumber, because choosing the
     * default afterwards overwrites the port text.
     */
    public void setDefaultPort(boolean value) {
        _defaultPort.setSelection(value);
        _nonDefaultPort.setSelection(!value);
        updateEnablement();
    }
    
    /**
     * Only writes the text and leaves the radios alone; while the default radio is selected, the
     * next updateEnablement replaces this value with the constructor's port.
     */
    public void setPortNumber(int portNumber) {
        _portNumber.setText(String.valueOf(portNumber));
    }
    
    /**
     * Returns the typed value without a range check, so "70000" comes back as 70000; isValid is
     * where the 0 to 65535 range is enforced. Blank or unparsable text, including text with
     * surrounding spaces, yields 50000.
     */
    public int getPortNumber() {
        try {
        	String port = _portNumber.getText();
        
        	if(port == null || port.equals(EMPTY_STRING))
        		return 50000;
        	
            return Integer.parseInt(_portNumber.getText());
        } catch (NumberFormatException e) {
            return 50000;
        }
    }
    
    /**
     * Returns null before createControl has built the combo or after the combo is disposed, so
     * callers can probe for a live shell.
     */
    public Shell getShell() {
        if (_userName == null || _userName.isDisposed())
            return null;
        return _userName.getShell();
    }

    /**
     * Checks run in order. First, port text is required unless the default radio is selected, so
     * with neither radio selected a blank or all-space port such as "  " fails. Then a database
     * name is required. Finally, isValid must report no error.
     */
    public boolean isComplete() {
        if ((!_defaultPort.getSelection()) && (_portNumber.getText().trim().length() == 0))
            return false;
        // database cannot be null or empty
        if(getDatabaseName() == null || getDatabaseName().length() == 0)
        	return false;
        
        if (isValid() == null)
            return true;
        else
            return false;
    }
    
    /**
     * Returns the first error message, or null when the form is valid. The port is checked only
     * when the non-default radio is selected and its trimmed text is non-blank: "8080" passes,
     * "70000" and "-1" fail the range test, and " 80 " fails because parseInt sees the untrimmed
     * text. A blank port is left to isComplete.
     */
    public String isValid() {
        if ((_nonDefaultPort.getSelection()) && (_portNumber.getText().trim().length() > 0)) {
            try {
                int portNumber = Integer.parseInt(_portNumber.getText());
                if (portNumber < 0 || portNumber > 65535) {
                    return RPAUIMessages.locationGroupConnectionPortNonDefaultError;
                }
            } catch (NumberFormatException e) {
                return RPAUIMessages.locationGroupConnectionPortNonDefaultError;
            }
        }
        
        if(getDatabaseName() == null || getDatabaseName().length() == 0)
        	return Db2Messages.rmDb2LocationDatabaseNameRequired;
        
        return null;
    }
   
    /**
     * A null password is written as an empty string, so this setter never passes null to the
     * field.
     */
    public void setPassword(String password) {
        _password.setText((password==null) ? EMPTY_STRING : password);
    }

    public void setSavePassword(boolean enabled) {
        _savePassword.setSelection(enabled);
    }

    public void setUserName(String user) {
        _userName.setText(user);
    }
    
    public void setDatabaseName(String database){
    	_database.setText(database);
    }
    
    public void setPartitionNumber(int partition){
    	_partition.setText(String.valueOf(partition));
    }
    
    /**
     * Replaces the combo's dropdown entries; getUserName reads the combo's current text, which
     * need not be one of these items.
     */
    public void setUserNameList(String[] users) {
    	_userName.setItems(users);
    }
}
