/*
 * Prompts for the secrets of an existing SSH connection. It shows the connection's host and user
 * as plain labels, always asks for a password, and asks for a key passphrase only when the
 * connection names a key file. Modify listeners copy the typed text into string fields that the
 * getters return, and the password listener also re-checks whether OK is enabled.
 */
package com.ibm.rpa.asi.ui.dialogs;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.remote.SshHostElement;

import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SshAuthenticationDialog extends TrayDialog {

	private Label _sshPasswordLabel;
	private Text _sshPasswordText;
	private Text _passphraseText;
	private String _hostPassword;
	private String _passphrase;
	private SshHostElement _connection;
	
	public SshAuthenticationDialog(Shell shell, SshHostElement connection) {
		super(shell);
		_connection = connection;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(new RPAInstrumentMessages().getString("dialog.connection.auth")); //$NON-NLS-1$
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns=2;
		// Doubles the default vertical spacing between the label rows.
		layout.verticalSpacing*=2;
		contents.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		contents.setLayoutData(data);
		
		Label label = new  Label(contents, SWT.NONE);
		label.setText(new RPAInstrumentMessages().getString("dialog.dci.host")); //$NON-NLS-1$
		label =  new  Label(contents, SWT.NONE);
		label.setText(_connection.getHostname());
		
		label = new  Label(contents, SWT.NONE);
		label.setText(new RPAInstrumentMessages().getString("authentication.user")); //$NON-NLS-1$
		label =  new  Label(contents, SWT.NONE);
		label.setText(_connection.getUser());

		createSshPasswordControls(contents);
		
		// The key-file row and passphrase field appear only for key-based connections; otherwise
		// _passphraseText is never created and get_passphrase returns null.
		if (_connection.getKeyFile()!=null) {
			label = new  Label(contents, SWT.NONE);
			label.setText(new RPAInstrumentMessages().getString("dialog.ssh.private.key")); //$NON-NLS-1$
			label =  new  Label(contents, SWT.NONE);
			label.setText(_connection.getKeyFile());

			createSshPassphraseControls(contents);
		}
		
		return parent;
	}

	private void createSshPassphraseControls(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(new RPAInstrumentMessages().getString("dialog.ssh.passphrase")); //$NON-NLS-1$
		_passphraseText = new Text(parent, SWT.PASSWORD | SWT.BORDER);
		GridData data = new GridData(SWT.FILL, SWT.NONE, true, false);
		_passphraseText.setLayoutData(data);

		ModifyListener modifier = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// This listener stores the text without calling updateEnablement, so a passphrase
				// is taken into account only on the next password edit.
				_passphrase = _passphraseText.getText();
			}
		};
		_passphraseText.addModifyListener(modifier);
	}

	private void createSshPasswordControls(Composite parent) {
		_sshPasswordLabel = new Label(parent, SWT.NONE);
		_sshPasswordLabel.setText(new RPAInstrumentMessages().getString("authentication.password")+":"); //$NON-NLS-1$ //$NON-NLS-2$
		_sshPasswordText = new Text(parent, SWT.PASSWORD | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		_sshPasswordText.setLayoutData(data);

		ModifyListener listener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				_hostPassword = _sshPasswordText.getText();
				updateEnablement();
			}
		};
		_sshPasswordText.addModifyListener(listener);
	}

	public void updateEnablement() {
		// OK is enabled once either field has been edited at all, because the test is for null and
		// not for empty text. For example, typing "a" and then erasing it leaves "" in the field,
		// and OK stays enabled.
		getButton(OK).setEnabled(_hostPassword!=null || _passphrase!=null);
	}

	/**
	 * Returns null if the password field was never edited, unlike the remote dialog's getter,
	 * which maps null to the empty string.
	 */
	public String get_hostPassword() {
		return _hostPassword;
	}

	public String get_passphrase() {
		return _passphrase;
	}
	
}
