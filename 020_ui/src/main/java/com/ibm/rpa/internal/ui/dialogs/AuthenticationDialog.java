/*
 * Prompts for a username and password for a named host, with a save-password checkbox, under a
 * message and a storage warning. The constructor keeps the defaults, createDialogArea builds the
 * widgets and fills them from those defaults, and okPressed copies the widget contents into plain
 * fields before the dialog closes, so the getters are read after open returns. After Cancel,
 * getUsername and getPassword stay null, and getSavePassword holds the last checkbox toggle or
 * false.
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

public class AuthenticationDialog extends Dialog {

	private final String _defaultPassword;
	private final boolean _defaultSavePassword;
	private final String _defaultUsername;
	private Image _keylockImage;
	private final String _message;
	private Text _password;
	/**
	 * Filled only by okPressed, because the text widgets are disposed once the dialog closes and
	 * can no longer be read.
	 */
	private String _passwordValue = null;
	private Button _savePassword;
	/**
	 * Starts false rather than _defaultSavePassword; the checkbox listener updates it on each
	 * toggle, and okPressed sets it again.
	 */
	private boolean _savePasswordValue = false;
	private final String _hostName;
	private Text _username;
	private String _usernameValue = null;

	/**
	 * The defaults are applied later by createDialogArea; SWT's setText rejects null, so message,
	 * hostName, defaultUsername and defaultPassword must be non-null.
	 */
	public AuthenticationDialog(Shell parent, String message, String hostName, String defaultUsername, String defaultPassword, boolean defaultSavePassword) {
		super(parent);
		_defaultUsername = defaultUsername;
		_defaultPassword = defaultPassword;
		_defaultSavePassword = defaultSavePassword;
		_message = message;
		_hostName = hostName;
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
		shell.setText(RPAUIMessages.getString("dialog.authentication.title"));
	}

	protected Control createDialogArea(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		// Two columns: the keylock image on the left and the form composite main on the right,
		// which lays out its label/value rows in its own two-column grid.
		contents.setLayout(new GridLayout(2, false));
		contents.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite imageComposite = new Composite(contents, SWT.NONE);
		imageComposite.setLayout(new GridLayout());
		imageComposite.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		Composite main = new Composite(contents, SWT.NONE);
		main.setLayout(new GridLayout(2, false));
		main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label imageLabel = new Label(imageComposite, SWT.NONE);
		_keylockImage = RPAUIPluginImages.getImage("IMG_WIZBAN_KEYLOCK"); //$NON-NLS-1$
		imageLabel.setImage(_keylockImage);
		imageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label messageLabel = new Label(main, SWT.WRAP);
		messageLabel.setText(_message);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		// The width hint caps the preferred width, so the SWT.WRAP text wraps at about 300 pixels
		// instead of widening the dialog.
		data.widthHint = 300;
		messageLabel.setLayoutData(data);
		Label spacer = new Label(main, SWT.NULL);
		data = new GridData();
		data.horizontalSpan = 2;
		data.heightHint = 5;
		spacer.setLayoutData(data);
		// The spacer is invisible but still takes its 5-pixel row in the layout, which puts a gap
		// between the message and the host row.
		spacer.setVisible(false); // is a filler
		Label hostLabel = new Label(main, SWT.WRAP);
		hostLabel.setText(RPAUIMessages.getString("dialog.authentication.host")); //$NON-NLS-1$
		hostLabel.setLayoutData(new GridData());
		Label label = new Label(main, SWT.WRAP);
		label.setText(_hostName);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 300;
		label.setLayoutData(data);
		// Call order sets the row order in main's grid: username row, then password row, then the
		// checkbox.
		createUsernameField(main);
		createPasswordField(main);
		_savePassword = new Button(main, SWT.CHECK);
		_savePassword.setText(RPAUIMessages.getString("dialog.authentication.savePassword")); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		_savePassword.setLayoutData(data);
		_savePassword.setSelection(_defaultSavePassword);
		// Keeps _savePasswordValue current while the box is toggled, so it reflects the user's
		// change even when the dialog is cancelled.
		_savePassword.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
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
		warningLabel.setImage(getImage("dialog_messasge_warning_image")); //$NON-NLS-1$
		warningLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
		Label warningText = new Label(warningComposite, SWT.WRAP);
		warningText.setText(RPAUIMessages.getString("dialog.authentication.warning")); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 300;
		warningText.setLayoutData(data);
		// Applied after all children exist, so the dialog font reaches every label, field and
		// button created above.
		applyDialogFont(parent);
		return main;
	}

	protected void okPressed() {
		// Must run before super.okPressed, which closes the dialog and disposes these widgets.
		_passwordValue = _password.getText();
		_usernameValue = _username.getText();
		_savePasswordValue = _savePassword.getSelection();
		super.okPressed();
	}

	private void createPasswordField(Composite parent) {
		(new Label(parent, SWT.NONE)).setText(RPAUIMessages.getString("dialog.authentication.password")); //$NON-NLS-1$
		// SWT.PASSWORD masks the typed characters; the default password is still set as text and
		// is returned unchanged if not edited.
		_password = new Text(parent, SWT.PASSWORD | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// The 200 dialog units are converted with the dialog font metrics, which JFace sets up
		// before createDialogArea runs, so the field width scales with the font.
		data.widthHint = convertHorizontalDLUsToPixels(200);
		_password.setLayoutData(data);
		_password.setText(_defaultPassword);
	}

	private void createUsernameField(Composite parent) {
		(new Label(parent, SWT.NONE)).setText(RPAUIMessages.getString("dialog.authentication.username")); //$NON-NLS-1$
		_username = new Text(parent, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = convertHorizontalDLUsToPixels(200);
		_username.setLayoutData(data);
		_username.setText(_defaultUsername);
	}
}
