package com.ibm.rpa.install.ui.dialogs;

import com.ibm.rpa.internal.install.RPAInstrumentMessages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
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
 * This is the dialog shown to the user for authentication information.
 * 
 */
public class AuthenticationDialog extends TrayDialog {
	private Text _userName;
	private Text _password;

	private String _userNameResult;
	private String _passwordResult;

	/**
	 * Creates an authentication dialog.
	 * 
	 * @param parent the parent shell.
	 */
	public AuthenticationDialog(Shell parent) {
		super(parent);
	}

	/**
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(RPAInstrumentMessages.getString("authentication.title")); //$NON-NLS-1$
	}

	public String getPassword() {
		return _passwordResult;
	}

	public String getUserName() {
		return _userNameResult;
	}

	public void setUserName(String userName) {
		// A name set before opening is copied into the user field when the dialog area is built,
		// so it must be called before open.
		_userNameResult = userName;
	}

	/**
	 * Creates a labelled text field.
	 */
	private Text createTextField(Composite parent, String labelText, int style) {
		Label label = new Label(parent, SWT.NONE);
		label.setLayoutData(new GridData());
		label.setText(labelText);

		Text text = new Text(parent, style);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return text;
	}

	/**
	 * Updates enabled status of controls within this composite. The OK button
	 * requires non-empty user name and password values. Other buttons already have
	 * their enabled state properly set in the super implementation; the default
	 * for all other buttons is enabled.
	 */
	private void updateEnablement() {
		if (getButton(IDialogConstants.OK_ID) != null) {
			// The Modify listener can fire while the dialog area is being built, before the button
			// bar and OK button exist, so the button may still be null.
			getButton(IDialogConstants.OK_ID).setEnabled(_userName.getText().length() > 0 && _password.getText().length() > 0);
		}
	}

	/**
	 * The button enabled state is managed by @see
	 * com.ibm.rpa.install.ui.dialogs.AuthenticationDialog#updateEnablement(). The
	 * buttons that need to be enabled all the time are thus set in the super
	 * class method and the disabled state is set in this method.
	 * 
	 */
	protected Button createButton(Composite parent, int id, String label, boolean defaultButton) {
		Button button = super.createButton(parent, id, label, defaultButton);
		if (id != IDialogConstants.OK_ID) {
			button.setEnabled(true);
		} else {
			// OK starts disabled and is enabled only by the Modify listeners once both fields hold
			// text. A prefilled user name alone leaves it disabled because the password is still
			// empty.
			button.setEnabled(false);
		}
		return button;
	}

	protected Control createDialogArea(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing *= 2;
		contents.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 300;
		contents.setLayoutData(data);

		Composite top = new Composite(contents, SWT.NONE);

		layout = new GridLayout(2, false);
		layout.verticalSpacing += 3;
		top.setLayout(layout);
		top.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label heading = new Label(top, SWT.WRAP);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		heading.setLayoutData(data);
		heading.setText(RPAInstrumentMessages.getString("authentication.heading")); //$NON-NLS-1$

		_userName = createTextField(top, RPAInstrumentMessages.getString("authentication.user") + ":", SWT.BORDER); //$NON-NLS-1$ //$NON-NLS-2$
		_userName.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event e) {
				updateEnablement();
			}
		});
		// The listener is already attached, so this setText fires updateEnablement, which the null
		// check above absorbs.
		if (_userNameResult != null) {
			_userName.setText(_userNameResult);
		}

		_password = createTextField(top, RPAInstrumentMessages.getString("authentication.password") + ":", SWT.BORDER | SWT.PASSWORD); //$NON-NLS-1$ //$NON-NLS-2$
		_password.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event e) {
				updateEnablement();
			}
		});
		return parent;
	}

	protected void okPressed() {
		// The user name is trimmed only here. A user field holding only spaces passes the enablement check
		// but is stored as an empty string.
		_userNameResult = _userName.getText().trim();
		_passwordResult = _password.getText();
		super.okPressed();
	}
}
