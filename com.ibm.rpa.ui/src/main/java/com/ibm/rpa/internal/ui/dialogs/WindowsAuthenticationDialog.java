/*
 * Asks for Windows credentials for a named host: user name, password, domain and whether to save
 * the password, with each field prefilled from constructor defaults. The result fields stay null
 * until OK, when okPressed copies the current field texts into them, and callers read them through
 * the getters after the dialog closes. The save-password flag is also updated live by its check
 * box listener. So if the dialog is cancelled, getSavePassword returns whatever the box last
 * showed, or false if the box was never touched.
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

public class WindowsAuthenticationDialog extends Dialog {

	/**
	 * Defaults are written straight into SWT text widgets, which reject null, so these and the
	 * message and host name must be non-null.
	 */
	private final String _defaultPassword;
	private final boolean _defaultSavePassword;
	private final String _defaultUsername;
	private final String _defaultDomainName;
	
	private Image _keylockImage;
	
	private Text _domainname;
	private Text _username;
	private Text _password;
	private Button _savePassword;

	/**
	 * Starts false whatever _defaultSavePassword is; only the check box listener or okPressed
	 * change it.
	 */
	private boolean _savePasswordValue = false;
	
	private final String _message;
	private final String _hostName;
	
	/**
	 * These stay null if the dialog is cancelled.
	 */
	private String _domainNameValue = null;
	private String _usernameValue   = null;
	private String _passwordValue   = null;
	
	public WindowsAuthenticationDialog(Shell parent, String message, String defaultDomainName, String hostName, String defaultUsername, String defaultPassword, boolean defaultSavePassword) {
		super(parent);
		
		_defaultDomainName = defaultDomainName;
		_defaultUsername   = defaultUsername;
		_defaultPassword   = defaultPassword;
		_defaultSavePassword   = defaultSavePassword;
		_message           = message;
		_hostName          = hostName;
		
	}
	
	public String getDomainName() {
		return _domainNameValue;
	}
	
	public String getPassword() {
		return _passwordValue;
	}
	
	public boolean getSavePassword() {
		return _savePasswordValue;
	}
	
	public String getUsername() {
		return _usernameValue;
	}
	
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(RPAUIMessages.dialogAuthenticationTitle);
	}

	
	protected Control createDialogArea(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		// Two columns: the key-lock image on the left, and on the right a grid of its own in which
		// each label and its field fill one row.
		contents.setLayout(new GridLayout(2, false));
		contents.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite imageComposite = new Composite(contents, SWT.NONE);
		imageComposite.setLayout(new GridLayout());

		GridData data = new GridData(GridData.FILL_VERTICAL);
		imageComposite.setLayoutData(data);

		Composite main = new Composite(contents, SWT.NONE);
		main.setLayout(new GridLayout(2, false));
		main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label imageLabel = new Label(imageComposite, SWT.NONE);
		_keylockImage = RPAUIPluginImages.getImage("IMG_WIZBAN_KEYLOCK");
		imageLabel.setImage(_keylockImage);
		imageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label messageLabel = new Label(main, SWT.WRAP);
		messageLabel.setText(_message);
		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		// The message spans both columns of main; the width hint keeps the wrapping label from
		// stretching to the full length of the message.
		data.widthHint = 300;
		messageLabel.setLayoutData(data);

		Label spacer = new Label(main, SWT.NONE);
		data = new GridData();
		data.horizontalSpan = 2;
		data.heightHint = 5;
		spacer.setLayoutData(data);
		// The spacer is invisible but still laid out, so it only adds 5 pixels of vertical space
		// between the message and the host row.
		spacer.setVisible(false);
		
		Label hostLabel = new Label(main, SWT.WRAP);
		hostLabel.setText(RPAUIMessages.dialogAuthenticationHost);
		hostLabel.setLayoutData(new GridData());

		Label label = new Label(main, SWT.WRAP);
		label.setText(_hostName);
		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 300;
		label.setLayoutData(data);
		
		// Label and field pairs fill main's two columns in creation order, so these calls set the
		// row order: user name, password, domain.
		createUsernameField(main);

		createPasswordField(main);

		createDomainNameField(main);
		
		_savePassword = new Button(main, SWT.CHECK);
		_savePassword.setText(RPAUIMessages.dialogAuthenticationSavePassword);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		_savePassword.setLayoutData(data);
		_savePassword.setSelection(_defaultSavePassword);
		
		_savePassword.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				// Keeps the flag current while the dialog is open, independently of okPressed.
				_savePasswordValue = _savePassword.getSelection();
			}
		});


		Composite warningComposite = new Composite(main, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		warningComposite.setLayout(layout);
		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		warningComposite.setLayoutData(data);

		Label warningLabel = new Label(warningComposite, SWT.NONE);
		
		warningLabel.setImage(getImage("dialog_messasge_warning_image"));
		warningLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
		
		Label warningText = new Label(warningComposite, SWT.WRAP);
		
		warningText.setText(RPAUIMessages.dialogAuthenticationWarning);

		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 300;
		warningText.setLayoutData(data);

		// Done last so that the dialog font reaches every control built above, including the
		// warning text.
		Dialog.applyDialogFont(parent);
		return main;
	}
	
	protected void okPressed() {
		// The texts are read here, while the widgets still exist; after super.okPressed closes the
		// dialog they are disposed and can no longer be read.
		_passwordValue = _password.getText();
		_usernameValue = _username.getText();
		_domainNameValue = _domainname.getText();
		_savePasswordValue = _savePassword.getSelection();
		super.okPressed();
	}
	
	private void createPasswordField(Composite parent) {
		
		new Label(parent, SWT.NONE).setText(RPAUIMessages.dialogAuthenticationPassword);
		
		_password = new Text(parent, SWT.PASSWORD|SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// Dialog units scale with the font: 200 units is about 50 average character widths, so
		// about 300 pixels for a 6-pixel average width.
		data.widthHint = convertHorizontalDLUsToPixels(200);
		
		_password.setLayoutData(data);
		_password.setText(_defaultPassword);
		
	}
	
	private void createUsernameField(Composite parent) {
		
		new Label(parent, SWT.NONE).setText(RPAUIMessages.dialogAuthenticationUsername);
		
		_username = new Text(parent, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = convertHorizontalDLUsToPixels(200);
		
		_username.setLayoutData(data);
		_username.setText(_defaultUsername);
		
	}
	
	private void createDomainNameField(Composite parent) {
		
		new Label(parent, SWT.NONE).setText(RPAUIMessages.dialogAuthenticationDomain);
		
		_domainname = new Text(parent, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = convertHorizontalDLUsToPixels(200);
		
		_domainname.setLayoutData(data);
		_domainname.setText(_defaultDomainName);
		
	}

}
