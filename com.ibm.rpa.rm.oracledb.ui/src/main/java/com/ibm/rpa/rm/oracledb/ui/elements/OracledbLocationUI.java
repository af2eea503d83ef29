/*
 * Builds an SWT page with three groups (connection port, database name and credentials) and
 * exposes their values through getters and setters. createControl must run before any other
 * method, because it assigns every widget field that the accessors use. Choosing either port radio
 * calls updateEnablement, which enables the port text only for the non-default choice and writes
 * the constructor's default port into it when the default radio is chosen. Each edit or selection
 * calls uiChanged so the host can re-check isValid and isComplete, which need a database name and,
 * for a non-default port, an integer from 0 to 65535.
 */
package com.ibm.rpa.rm.oracledb.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.elements.DisableableButton;
import com.ibm.rpa.internal.ui.elements.DisableableCombo;
import com.ibm.rpa.internal.ui.elements.DisableableLabel;
import com.ibm.rpa.internal.ui.elements.DisableableText;
import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.rm.oracledb.ui.OracledbMessages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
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
 * This display a page enabling you to specify the location of the Oracle server, including its
 * database name, port numbers, and username/password authentication credentials.
 */
public class OracledbLocationUI extends AbstractUI {
  /**
   * Used by getPortNumber to detect a blank port and by setPassword to stand in for a null
   * password.
   */
  public static final String EMPTY_STRING = "";

  private DisableableCombo _userName;
  private DisableableText _password;
  private DisableableButton _savePassword;
  private DisableableLabel _userLabel, _passwordLabel;

  private Button _defaultPort;
  private Button _nonDefaultPort;
  private DisableableText _portNumber;
  /**
   * Set once by the constructor and copied into the port text by updateEnablement whenever the
   * default radio is selected.
   */
  private final int _defaultPortNum;
  private DisableableLabel _databaseLabel;
  private DisableableText _database;

  /**
   * Note that the port number of the UI will be defaulted to that provided.
   */
  public OracledbLocationUI(int defaultPortNum) {
    super();

    // Only stored here; no widget exists yet, so the value reaches the screen through
    // updateEnablement after createControl.
    _defaultPortNum = defaultPortNum;
  }

  /**
   * Builds the widget tree under parent, wires the listeners and returns the outer composite for
   * the caller to place. Because it creates every widget field, it must run before any getter or
   * setter.
   */
  @Override
  public org.eclipse.swt.widgets.Control createControl(Composite parent) {
    Composite contents = new Composite(parent, SWT.NONE);
    contents.setLayout(new GridLayout());
    contents.setLayoutData(new GridData());

    // The connection information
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

    // Port
    Composite port = new Composite(connectionSection, SWT.NONE);
    layout = new GridLayout(2, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    port.setLayout(layout);
    port.setLayoutData(new GridData());

    // The default radio spans both columns of the port composite, so it sits alone on the first
    // row while the non-default radio and the port text share the second row.
    _defaultPort = new Button(port, SWT.RADIO);
    _defaultPort.setText(RPAUIMessages.locationGroupConnectionPortDefault);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = 2;
    _defaultPort.setLayoutData(data);

    _nonDefaultPort = new Button(port, SWT.RADIO);
    _nonDefaultPort.setText(RPAUIMessages.locationGroupConnectionPortNonDefault);
    _nonDefaultPort.setLayoutData(new GridData());

    _portNumber = new DisableableText(port, SWT.BORDER);
    data = new GridData();
    data.widthHint = 100;
    _portNumber.setLayoutData(data);

    // The port text has no label of its own, so screen readers get its name from a dedicated
    // message.
    _portNumber.getAccessible().addAccessibleListener(new AccessibleAdapter() {
      @Override
      public void getName(AccessibleEvent e) {
        e.result = RPAUIMessages.locationGroupConnectionPortNonDefaultAccessible;
      }
    });

    // Radio changes run updateEnablement before uiChanged, so the port text's enabled state and
    // any forced default value are current when the host re-validates.
    Listener portListener = new Listener() {
      public void handleEvent(Event event) {
        updateEnablement();
        uiChanged();
      }
    };
    _defaultPort.addListener(SWT.Selection, portListener);
    _nonDefaultPort.addListener(SWT.Selection, portListener);

    // Shared by plain edits that don't affect enablement, so it only notifies the host.
    Listener changeListener = new Listener() {
      public void handleEvent(Event event) {
        uiChanged();
      }
    };
    _portNumber.addListener(SWT.Modify, changeListener);

    // Connection - Database
    Group databaseGroup = new Group(contents, SWT.NONE);
    databaseGroup.setText(OracledbMessages.rmOracledbDatabaseSettings);
    databaseGroup.setLayout(new GridLayout(2, false));
    databaseGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = 2;

    Composite database = new Composite(databaseGroup, SWT.NONE);
    GridLayout sectionLayout = new GridLayout(2, false);
    sectionLayout.marginWidth = 0;
    sectionLayout.marginHeight = 0;
    database.setLayout(sectionLayout);
    database.setLayoutData(data);
    _databaseLabel = new DisableableLabel(database, SWT.NONE);
    _databaseLabel.setText(OracledbMessages.rmOracledbDatabaseName);
    _databaseLabel.setLayoutData(new GridData());
    _database = new DisableableText(database, SWT.SINGLE | SWT.BORDER);
    _database.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    databaseGroup.setEnabled(true);

    // Authentication
    Group authenticationGroup = new Group(contents, SWT.NONE);
    authenticationGroup.setText(RPAUIMessages.locationGroupAuthentication);
    authenticationGroup.setLayout(new GridLayout());
    authenticationGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    sectionLayout = new GridLayout(2, false);
    sectionLayout.marginWidth = 0;
    sectionLayout.marginHeight = 0;

    data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = 2;

    // Authentication - Username
    Composite credentials = new Composite(authenticationGroup, SWT.NONE);
    sectionLayout = new GridLayout(2, false);
    sectionLayout.marginWidth = 0;
    sectionLayout.marginHeight = 0;
    credentials.setLayout(sectionLayout);
    credentials.setLayoutData(data);

    _userLabel = new DisableableLabel(credentials, SWT.NONE);
    _userLabel.setText(RPAUIMessages.dialogAuthenticationUsername);
    _userLabel.setLayoutData(new GridData());
    // A combo lets setUserNameList offer known names while still allowing typing. It is created
    // disabled, and updateEnablement at the end of createControl then sets its override-enabled
    // flag to true.
    _userName = new DisableableCombo(credentials, SWT.BORDER);
    _userName.setEnabled(false);
    _userName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // Authentication - Password
    _passwordLabel = new DisableableLabel(credentials, SWT.NONE);
    _passwordLabel.setText(RPAUIMessages.dialogAuthenticationPassword);
    _passwordLabel.setLayoutData(new GridData());
    // SWT.PASSWORD masks the typed characters.
    _password = new DisableableText(credentials, SWT.SINGLE | SWT.BORDER | SWT.PASSWORD);
    _password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    _savePassword = new DisableableButton(credentials, SWT.CHECK);
    _savePassword.setText(RPAUIMessages.dialogAuthenticationSavePassword);
    _savePassword.setLayoutData(new GridData());

    authenticationGroup.setEnabled(true);

    Composite warningComposite = new Composite(authenticationGroup, SWT.NONE);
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
    warningText.setText(RPAUIMessages.dialogAuthenticationWarning);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 300;
    warningText.setLayoutData(data);

    // These listeners make edits to the credentials, the save-password box and the database name
    // trigger the same uiChanged notification as the port text.
    _userName.addListener(SWT.Modify, changeListener);
    _password.addListener(SWT.Modify, changeListener);
    _savePassword.addListener(SWT.Selection, changeListener);
    _database.addListener(SWT.Modify, changeListener);

    // Settles the port text's enabled state and value before the page is first shown.
    updateEnablement();

    return contents;
  }

  /**
   * The credential and database widgets always get override-enabled true; only the port text
   * depends on the radios. For example, with the constructor given 5000 and the default radio
   * selected, the port text becomes "5000" and its override flag is false.
   */
  protected void updateEnablement() {

    boolean status = true;
    _userLabel.setOverrideEnabled(status);
    _userName.setOverrideEnabled(status);
    _passwordLabel.setOverrideEnabled(status);
    _password.setOverrideEnabled(status);

    _savePassword.setOverrideEnabled(status);
    _portNumber.setOverrideEnabled(_nonDefaultPort.getSelection());

    // Enforce the default port number if applicable - the widget isn't used when default selected
    if (_defaultPort.getSelection()) {
      // This overwrites anything the user typed. Switching back to non-default leaves this value
      // in place as the starting point for editing.
      _portNumber.setText(String.valueOf(_defaultPortNum));
    }

    // Database name is always enabled, since it's not readonly
    _databaseLabel.setOverrideEnabled(true);
    _database.setOverrideEnabled(true);
  }

  /**
   * Each getter reads the live widget, so it is only usable between createControl and disposal of
   * the widgets.
   */
  public String getPassword() {
    return _password.getText();
  }

  public String getUserName() {
    return _userName.getText();
  }

  public String getDatabaseName() {
    return _database.getText();
  }

  public boolean getSavePassword() {
    return _savePassword.getSelection();
  }

  /**
   * Programmatic setSelection does not clear sibling radios in SWT, so both buttons are set
   * explicitly to keep exactly one selected.
   */
  public void setDefaultPort(boolean value) {
    _defaultPort.setSelection(value);
    _nonDefaultPort.setSelection(!value);
    updateEnablement();
  }

  /**
   * Writing the text fires the Modify listener and so uiChanged. If the default radio is selected,
   * the next updateEnablement replaces this value with the default.
   */
  public void setPortNumber(int portNumber) {
    _portNumber.setText(String.valueOf(portNumber));
  }

  /**
   * A blank or non-numeric port falls back to 1521; for example "abc" gives 1521 and "8080" gives
   * 8080. No range check is done here, so "-5" returns -5; isValid is what reports that case.
   */
  public int getPortNumber() {
    try {
      String port = _portNumber.getText();
      if (port == null || port.equals(EMPTY_STRING))
        return 1521;
      return Integer.parseInt(_portNumber.getText());
    } catch (NumberFormatException e) {
      return 1521;
    }
  }

  /**
   * Returns null before createControl or once the username combo has been disposed.
   */
  @Override
  public Shell getShell() {
    if (_userName != null && (!_userName.isDisposed())) {
      return _userName.getShell();
    }
    return null;
  }

  /**
   * A whitespace-only port with the non-default radio is incomplete even though isValid skips it.
   * For example, "  " passes isValid but fails here.
   */
  @Override
  public boolean isComplete() {
    if (!_defaultPort.getSelection()) {
      String port = _portNumber.getText();
      if (port.trim().length() == 0) {
        return false;
      }
    }
    if (getDatabaseName() == null || getDatabaseName().length() == 0) {
      return false;
    }
    return isValid() == null;
  }

  /**
   * Returns the first error message found, or null when valid. For example, a non-default port of
   * "70000" or "x1" yields the port error before the database name is checked.
   */
  @Override
  public String isValid() {
    // If there is a port number, then it must be a number
    if (_nonDefaultPort.getSelection() && (_portNumber.getText().trim().length() > 0)) {
      String port = _portNumber.getText();
      try {
        int portNumber = Integer.parseInt(port);
        if (portNumber < 0 || portNumber > 65535) {
          return RPAUIMessages.locationGroupConnectionPortNonDefaultError;
        }
      } catch (NumberFormatException e) {
        return RPAUIMessages.locationGroupConnectionPortNonDefaultError;
      }
    }
    // Database name is required
    if (getDatabaseName() == null || getDatabaseName().length() == 0) {
      return OracledbMessages.rmOracledbLocationDatabaseNameRequired;
    }
    return null;
  }

  /**
   * Null is stored as an empty string, so getPassword later returns "" rather than null.
   */
  public void setPassword(String password) {
    _password.setText(password == null ? EMPTY_STRING : password);
  }

  public void setSavePassword(boolean enabled) {
    _savePassword.setSelection(enabled);
  }

  public void setUserName(String user) {
    _userName.setText(user);
  }

  public void setDatabaseName(String database) {
    _database.setText(database);
  }

  /**
   * setItems replaces the whole list of choices without changing the text already typed.
   */
  public void setUserNameList(String[] users) {
    _userName.setItems(users);
  }
}
