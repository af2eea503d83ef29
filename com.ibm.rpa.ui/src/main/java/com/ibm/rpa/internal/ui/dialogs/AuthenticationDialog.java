/*
 * Prompts for a username and password for one host, prefilled from the constructor's defaults,
 * with a checkbox to save the password and a fixed warning text. createDialogArea lays out a
 * keylock image column beside a two-column grid of label and value rows. okPressed copies the
 * field text and checkbox state into plain fields before the dialog closes, so the getters can be
 * read after the widgets are gone. If the dialog is cancelled, the username and password stay
 * null.
 */
package com.ibm.rpa.internal.ui.dialogs;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Authentication dialog that is displayed when a user performs an action, that requires authentication, against a secure site.
 * Also, has an option to save the password.
 */
public class AuthenticationDialog extends Dialog
{   
    /**
     * The three defaults are only used to prefill the widgets and are never updated from user
     * input.
     */
    private final String  _defaultPassword;
    private final boolean _defaultSavePassword;
    private final String  _defaultUsername;
    private Image         _keylockImage;
    /**
     * The widget fields are only valid while the dialog is open; okPressed is the last place they
     * are read.
     */
    private Text          _username;
    private Text          _password;
    private Button _savePassword;
    
    // State before the dialog is disposed.
    private boolean _savePasswordValue = false;
    private final String _message;
    private final String _hostName;
    /**
     * These stay null until okPressed runs, which is how the getters tell an accepted dialog from
     * a cancelled one.
     */
    private String _usernameValue = null;
    private String _passwordValue = null;
    
	/**
	 * Constructor for AuthenticationDialog.
	 * @param parent the parent shell.
	 * @param message the message shown at the top of the dialog.
	 * @param hostName the host name shown in the dialog.
	 * @param defaultUsername the default user name.
	 * @param defaultPassword the default password.
	 * @param defaultSavePassword default save password.
	 */
	public AuthenticationDialog(Shell parent, String message, String hostName, String defaultUsername, String defaultPassword, boolean defaultSavePassword) {
		super(parent);
        
        _defaultUsername = defaultUsername;
        _defaultPassword = defaultPassword;
        _defaultSavePassword = defaultSavePassword;
        _message = message;
        _hostName = hostName;
	}
    
    /**
     * @return password or <code>null</code> if cancel was selected.
     */
    public String getPassword()
    {
        return _passwordValue;
    }
    
    /**
     * @return true if the password should be saved.
     */
    public boolean getSavePassword()
    {
        // This starts false rather than the constructor default, and changes only when the
        // checkbox is toggled or OK is pressed.
        return _savePasswordValue;
    }
    
    /**
     * @return username or <code>null</code> if cancel was selected.
     */
    public String getUsername()
    {
        return _usernameValue;
    }
    
    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        // The title comes from the message bundle, not from the message passed to the constructor.
        shell.setText(RPAUIMessages.dialogAuthenticationTitle);
    }
    
    /**
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
     */
    protected Control createDialogArea(Composite parent)
    {
        // Primary layout.
        Composite contents = new Composite(parent, SWT.NONE);
        // There are two columns: the image composite on the left and the main field grid on the
        // right.
        contents.setLayout(new GridLayout(2, false));
        contents.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        // Keylock image composite
        Composite imageComposite = new Composite(contents, SWT.NONE);
        imageComposite.setLayout(new GridLayout());
        // FILL_VERTICAL lets the image column stretch to the full height of the field grid.
        imageComposite.setLayoutData(new GridData(GridData.FILL_VERTICAL));
        
        // Main layout.
        Composite main = new Composite(contents, SWT.NONE);
        // Each row holds a label and a value; rows that set horizontalSpan 2 fill a whole line of
        // this grid.
        main.setLayout(new GridLayout(2, false));
        main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        // Keylock image.
        Label imageLabel = new Label(imageComposite, SWT.NONE);
        _keylockImage = RPAUIPluginImages.getImage("IMG_WIZBAN_KEYLOCK"); //$NON-NLS-1$
        imageLabel.setImage(_keylockImage);
        imageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        // Prompt.
        Label messageLabel = new Label(main, SWT.WRAP);
        // SWT label text must be non-null, so the message and host name passed to the constructor
        // must not be null.
        messageLabel.setText(_message);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        // The width hint limits how wide the wrapping label wants to be, so a long message wraps
        // instead of widening the dialog.
        data.widthHint = 300;
        messageLabel.setLayoutData(data);

        // Spacer
        Label spacer = new Label(main, SWT.NONE);
        data = new GridData();
        data.horizontalSpan = 2;
        data.heightHint = 5;
        spacer.setLayoutData(data);
        // The hidden label only adds a 5-pixel gap across both columns between the message and the
        // host row.
        spacer.setVisible(false);
        
        // Prompt - host
        Label hostLabel = new Label(main, SWT.WRAP);
        hostLabel.setText(RPAUIMessages.dialogAuthenticationHost);
        hostLabel.setLayoutData(new GridData());
        
        Label label = new Label(main, SWT.WRAP);
        label.setText(_hostName);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 300;
        label.setLayoutData(data);
        
        // Username field
        createUsernameField(main);
        
        // Password field
        createPasswordField(main);
        
        // Save password.
        _savePassword = new Button(main, SWT.CHECK);
        _savePassword.setText(RPAUIMessages.dialogAuthenticationSavePassword);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        _savePassword.setLayoutData(data);
        // The box starts in the default state, but the stored value is only set by the listener or
        // by okPressed.
        _savePassword.setSelection(_defaultSavePassword);
        _savePassword.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e)
            {
                // This keeps the stored value in step with each toggle, before OK is pressed.
                _savePasswordValue = _savePassword.getSelection();
            }
        });
        
        // Warning.
        Composite warningComposite = new Composite(main, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        // Zero margins keep the warning icon lined up with the left edge of the rows above.
        layout.marginWidth = 0;
        warningComposite.setLayout(layout);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 3;
        warningComposite.setLayoutData(data);
        
        Label warningLabel = new Label(warningComposite, SWT.NONE);
        warningLabel.setImage(getImage("dialog_messasge_warning_image")); //$NON-NLS-1$
        warningLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING));
        
        Label warningText = new Label(warningComposite, SWT.WRAP);
        warningText.setText(RPAUIMessages.dialogAuthenticationWarning);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 300;
        warningText.setLayoutData(data);
        
        // Called after all widgets exist, so every child of the parent picks up the dialog font.
        Dialog.applyDialogFont(parent);
        
        return main;
    }
    
    protected void okPressed()
    {
        // The values are read before super.okPressed because that call closes the dialog and
        // disposes the widgets, and disposed widgets can no longer be read.
        _passwordValue = _password.getText();    
        _usernameValue = _username.getText();
        _savePasswordValue = _savePassword.getSelection();
        super.okPressed();
    }
    
    private void createPasswordField(Composite parent)
    {
        Label password = new Label(parent, SWT.NONE);
        password.setText(RPAUIMessages.dialogAuthenticationPassword);
        
        // SWT.PASSWORD masks the typed characters.
        _password = new Text(parent, SWT.PASSWORD | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        // 200 dialog units are converted to pixels from the dialog font metrics, which Dialog sets
        // up before createDialogArea runs, so the field width scales with the font.
        data.widthHint = convertHorizontalDLUsToPixels(200);
        _password.setLayoutData(data);
        // SWT Text rejects null text, so the default password must be non-null; the same holds for
        // the default username.
        _password.setText(_defaultPassword);
    }
    
    private void createUsernameField(Composite parent)
    {
        Label username = new Label(parent, SWT.NONE);
        username.setText(RPAUIMessages.dialogAuthenticationUsername);
        
        _username = new Text(parent, SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = convertHorizontalDLUsToPixels(200);
        _username.setLayoutData(data);
        _username.setText(_defaultUsername);
    }
}
