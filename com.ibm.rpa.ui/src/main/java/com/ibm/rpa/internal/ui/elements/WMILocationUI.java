/*
 * Builds an SWT authentication form with a user name combo, a password field and a domain combo in
 * a two-column group. Below the group sit a save-password checkbox and a warning row with an icon
 * and wrapping text. Any edit to the fields or toggle of the checkbox calls uiChanged so the host
 * UI can recheck its state. Getters and setters work directly on the widgets, so createControl
 * must run before any of them. isValid always returns null, so isComplete always reports true.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.util.AbstractUI;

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

public class WMILocationUI extends AbstractUI {

  /**
   * Used in place of null, because SWT text setters reject null.
   */
  public static final String EMPTY_STRING = ""; //$NON-NLS-1$

  private Combo _domainName;

  private Combo _userName;

  private Text _password;

  private Button _savePassword;

  @Override
public Control createControl(Composite parent) {
    Composite contents = new Composite(parent, SWT.NONE);

    contents.setLayout(new GridLayout());

    // Each label and its field fill one row of the two-column grid, in the order user, password,
    // domain.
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
    // SWT.PASSWORD masks the typed characters.
    _password = new Text(authentication, SWT.SINGLE | SWT.PASSWORD | SWT.BORDER);
    _password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    Label domainLabel = new Label(authentication, SWT.NONE);
    domainLabel.setText(RPAUIMessages.dialogAuthenticationDomain);
    domainLabel.setLayoutData(new GridData());

    _domainName = new Combo(authentication, SWT.BORDER);
    _domainName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    _savePassword = new Button(contents, SWT.CHECK);
    _savePassword.setText(RPAUIMessages.dialogAuthenticationSavePassword);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = 2;
    _savePassword.setLayoutData(data);

    // The row has zero margins so the warning lines up with the group above it.
    Composite warningComposite = new Composite(contents, SWT.NONE);
    GridLayout layout = new GridLayout(2, false);
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    warningComposite.setLayout(layout);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = 3;
    warningComposite.setLayoutData(data);

    Label warningLabel = new Label(warningComposite, SWT.NONE);
    warningLabel.setImage(Dialog.getImage(Dialog.DLG_IMG_MESSAGE_WARNING));
    // The icon is aligned top-left so it stays level with the first line of text when the text
    // wraps.
    warningLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING));

    Label warningText = new Label(warningComposite, SWT.WRAP);
    warningText.setText(RPAUIMessages.dialogAuthenticationWarning);
    data = new GridData(GridData.FILL_HORIZONTAL);
    // The width hint makes the label wrap at about 300 pixels instead of widening the dialog to
    // fit the text.
    data.widthHint = 300;
    warningText.setLayoutData(data);

    // One listener serves all four widgets, so any change to a field or the checkbox triggers
    // uiChanged.
    Listener changeListener = new Listener() {
      public void handleEvent(Event event) {
        uiChanged();
      }
    };
    _domainName.addListener(SWT.Modify, changeListener);
    _userName.addListener(SWT.Modify, changeListener);
    _password.addListener(SWT.Modify, changeListener);
    _savePassword.addListener(SWT.Selection, changeListener);

    return contents;
  }

  public String getDomainName() {
    return _domainName.getText();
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

  @Override
public Shell getShell() {
    // The shell comes from the domain combo, so it is null before createControl runs or after the
    // widget is disposed.
    if (_domainName != null && !_domainName.isDisposed()) {
      return _domainName.getShell();
    }
    return null;
  }

  @Override
public boolean isComplete() {
    if (isValid() == null) {
      return true;
    }
    return false;
  }

  @Override
public String isValid() {
    return null;
  }

  public void setDomainName(String domainName) {
    // Null is turned into an empty string here.
    _domainName.setText(domainName != null ? domainName : EMPTY_STRING);
  }

  public void setDomainNameList(String[] domainNames) {
    _domainName.setItems(domainNames);
  }

  public void setPassword(String password) {
    _password.setText(password == null ? EMPTY_STRING : password);
  }

  public void setSavePassword(boolean enabled) {
    _savePassword.setSelection(enabled);
  }

  public void setUserName(String user) {
    // Unlike the other setters, this passes the value straight to the combo, so callers must not
    // pass null.
    _userName.setText(user);
  }

  /**
   * Replaces the combo's dropdown choices with the given names.
   */
  public void setUserNameList(String[] users) {
    _userName.setItems(users);
  }
}
