/*
 * Prompts for the SSH password and, when the connection names a private key file, that key's
 * passphrase, showing the target host and user as fixed labels. The two-column grid pairs each
 * caption with its value or text field. Modify listeners keep the entered values in string fields,
 * which callers read through the getters after the dialog closes; a field that was never edited
 * stays null.
 */
package com.ibm.rpa.install.ui.dialogs;

import com.ibm.rpa.install.remote.SshConnectionParameter;
import com.ibm.rpa.internal.install.RPAInstrumentMessages;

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
	
	private SshConnectionParameter _connection;
	
	public SshAuthenticationDialog(Shell shell,  SshConnectionParameter connection) {
		super(shell);
		_connection = connection;
	}


	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
	    newShell.setText(RPAInstrumentMessages.getString("dialog.connection.auth"));
	}

	@Override
	protected  Control createDialogArea(Composite parent) {
		
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2; 
		// Doubles the default vertical gap between rows.
		layout.verticalSpacing *= 2;
		contents.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
	    contents.setLayoutData(data);

		Label label = new Label(contents, SWT.NONE);
	    label.setText(RPAInstrumentMessages.getString("dialog.dci.host") );

	    label = new Label(contents, SWT.NONE);
	    label.setText(_connection.get_hostname() );
	    
		label = new Label(contents, SWT.NONE);
	    label.setText(RPAInstrumentMessages.getString("authentication.user") );

	    label = new Label(contents, SWT.NONE);
	    label.setText(_connection.get_user() );
		
	    createSshPasswordControls(contents);
	    
	    
		
	    // The key file row and the passphrase field appear only when the connection names a key
	    // file; otherwise _passphraseText is never created and get_passphrase returns null.
	    if (_connection.get_keyFile() != null) {
			label = new Label(contents, SWT.NONE);
		    label.setText(RPAInstrumentMessages.getString("dialog.ssh.private.key") );

			  label = new Label(contents, SWT.NONE);
		    label.setText(_connection.get_keyFile());		    
	    	createSshPassphraseControls(contents);
	    }


	    return parent;
	}

	private void createSshPassphraseControls(final Composite parent) {
		Label _passphraseLabel = new Label(parent, SWT.NONE);
		_passphraseLabel.setText(RPAInstrumentMessages.getString("dialog.ssh.passphrase") );		
		_passphraseText = new Text(parent, SWT.PASSWORD | SWT.BORDER);		
		GridData data = new GridData(SWT.FILL, SWT.NONE, true, false);
		_passphraseText.setLayoutData(data);

		ModifyListener modifier = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Stores the passphrase without calling updateEnablement, so typing here alone
				// does not change the OK button.
				_passphrase = _passphraseText.getText();
			}
		};
		_passphraseText.addModifyListener(modifier);
	}
	
	
	private void createSshPasswordControls(Composite parent) {
		_sshPasswordLabel = new Label(parent, SWT.NONE);
		_sshPasswordLabel.setText(RPAInstrumentMessages.getString("authentication.password") + ":");
		_sshPasswordText = new Text(parent, SWT.PASSWORD | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		_sshPasswordText.setLayoutData(data);	
		ModifyListener listener = new ModifyListener() {
			
			public void modifyText(final ModifyEvent e) {
				_hostPassword = _sshPasswordText.getText();
				updateEnablement();
			}
		};
		_sshPasswordText.addModifyListener(listener);
	}

	public void updateEnablement() {
		// OK is enabled once either value is non-null, that is, once either field has been edited
		// at least once; clearing a field leaves "", which is not null, so the button stays
		// enabled. Within this class only the password listener calls this.
		getButton(OK).setEnabled(_hostPassword != null || _passphrase != null);
	}

	public String get_hostPassword() {
		return _hostPassword;
	}


	public String get_passphrase() {
		return _passphrase;
	}

}
