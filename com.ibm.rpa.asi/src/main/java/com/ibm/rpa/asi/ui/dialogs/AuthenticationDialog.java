package com.ibm.rpa.asi.ui.dialogs;

import com.ibm.rpa.asi.RPAInstrumentMessages;

import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Authentication dialog
 */
public class AuthenticationDialog extends TrayDialog {

    /**
     * Input widgets; their text is read into the result fields only when OK is pressed.
     */
    private Text _userName, _password;

    /**
     * Null until OK is pressed, unless setUserName was called first.
     */
    private String _userNameResult, _passwordResult;
    
    private String _user;

    /**
     * Initialize the dialog.
     * 
     * @param parent the parent shell for the dialog.
     */
    public AuthenticationDialog(Shell parent) {
        super(parent);
        _user = null;
    }
    
    /**
     * Initialize the dialog.
     * 
     * @param parent the parent shell for the dialog.
     * @param user The user login name to pre-populate.
     */
    public AuthenticationDialog(Shell parent, String user) {
    	super(parent);
    	_user = user;
    }

    /**
     * The title comes from the plug-in message bundle, like every other label in this dialog.
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(new RPAInstrumentMessages().getString("authentication.title"));
    }//end of configureShell

    /**
     * Returns null if the dialog was cancelled or never confirmed.
     */
    public String getPassword() {
        return _passwordResult;
    }//end of getPassword

    public String getUserName() {
        return _userNameResult;
    }//end of getUserName

    /**
     * Call this before the dialog is opened. The value then replaces the name given to the
     * constructor in the user field.
     */
    public void setUserName(String userName) {
        _userNameResult = userName;
    }//end of setUserName

    private Text createTextField(Composite parent, String labelText, String defaultUser, int style) {
        Label label = new Label(parent, SWT.NONE);
        GridData gd = new GridData();
        label.setLayoutData(gd);
        label.setText(labelText);

        Text text = new Text(parent, style);
        text.setText(defaultUser);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        text.setLayoutData(gd);

        return text;
    }//end of createTextField

    private void updateEnablement() {
        // Modify events can fire while the dialog area is being built, before the button bar
        // exists, so the OK button may still be missing here.
        if (getButton(Window.OK) != null) {
            getButton(Window.OK).setEnabled(
                _userName.getText().length() > 0 && _password.getText().length() > 0);
        }
    }//end of updateEnablement

    /**
     * Creates a new button with the given id.
     * 
     * @param parent the parent composite.
     * @param id the id of the button (see <code>IDialogConstants.*_ID</code> constants for
     *            standard dialog button ids).
     * @param label the label from the button.
     * @param defaultButton <code>true</code> if the button is to be the default button, and
     *            <code>false</code> otherwise.
     */
    protected Button createButton(Composite parent, int id, String label, boolean defaultButton) {
        Button button = super.createButton(parent, id, label, defaultButton);
        // OK starts disabled and is enabled only while both fields hold text.
        button.setEnabled(id != Window.OK);
        return button;
    }//end of createButton

    /**
     * Creates and returns the contents of the upper part of this dialog (above the button bar).
     * 
     * @param parent the parent composite to contain the dialog area.
     * @return the dialog area control.
     */
    protected Control createDialogArea(Composite parent) {
        Composite contents = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.verticalSpacing *= 2;
        contents.setLayout(layout);
        GridData data = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL);
        // The fixed width hint keeps the wrapping heading from stretching the dialog to the full
        // length of its text.
        data.widthHint = 300;
        contents.setLayoutData(data);

        Composite top = new Composite(contents, SWT.NONE);

        layout = new GridLayout(2, false);
        layout.verticalSpacing += 3;
        top.setLayout(layout);
        GridData gd = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL);
        top.setLayoutData(gd);

        Label heading = new Label(top, SWT.WRAP);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        heading.setLayoutData(data);
        heading.setText(new RPAInstrumentMessages().getString("authentication.heading"));

        _userName = createTextField(top, new RPAInstrumentMessages().getString("authentication.user") + ":",_user != null ? _user : "",
            SWT.BORDER);
        _userName.addListener(SWT.Modify, new Listener() {
            public void handleEvent(Event e) {
                updateEnablement();
            }
        });
        
        // This fires a Modify event, but the OK button does not exist yet, so updateEnablement
        // skips it here.
        if (_userNameResult != null) {
            _userName.setText(_userNameResult);
        }

        _password = createTextField(top,new RPAInstrumentMessages().getString("authentication.password") + ":", "",
            SWT.BORDER | SWT.PASSWORD);
        _password.addListener(SWT.Modify, new Listener() {
            public void handleEvent(Event e) {
                updateEnablement();
            }

        });
        return parent;
    }//end of createDialogArea

    /**
     * Notifies that the OK button of this dialog has been pressed.
     * <p>
     * The default implementation of this framework method sets the return code to
     * <code>Window.OK</code> and closes the dialog. Subclasses may override.
     * </p>
     */
    protected void okPressed() {
        // Only the user name is trimmed; the password is kept as typed. A user name made only of
        // spaces enables OK yet yields an empty string.
        _userNameResult = _userName.getText().trim();
        _passwordResult = _password.getText();
        super.okPressed();
    }//end of okPressed

}//end of AuthenticationDialog
