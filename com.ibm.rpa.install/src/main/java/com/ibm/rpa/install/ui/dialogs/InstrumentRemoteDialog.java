/*
 * Collects the settings for instrumenting a server reached over SSH: host, user, password, private
 * key file and its passphrase, port, a known hosts file and whether unverified hosts are trusted.
 * The constructor runs create(). Its dialog area first builds the inherited server tab, swaps that
 * tab's server type listener, then adds a connection tab and an advanced tab. Each modify listener
 * copies its widget text into a string field, and all but the passphrase one rerun
 * updateEnablement, which decides from the live widget text whether OK is enabled. Callers read
 * the string fields through the getters after the dialog closes.
 */
package com.ibm.rpa.install.ui.dialogs;

import com.ibm.rpa.internal.install.RPAInstrumentMessages;
import com.ibm.rpa.internal.install.RPAInstrumentPluginImages;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class InstrumentRemoteDialog extends InstrumentDialog {
	private Label _hostLabel;
	private Text _hostText;
	private Group _authenticationGroup;
	private Label _hostUserLabel;
	private Text _hostUserText;
	private Label _sshPasswordLabel;
	private Text _sshPasswordText;
	private Text _rsaKeyText;
	private Text _knownHostsFileText;
	private Text _passphraseText;
	private Text _sshServerPortText;
	private Button _trustUnverifiedHostsButton;
	/**
	 * Copies of widget text kept by the modify listeners; each stays null until its field is first
	 * edited, which is why some getters substitute a default.
	 */
	private String _hostname;
	private String _hostUserId;
	private String _hostPassword;
	private String _os;
	private String _sshServerPort;
	private String _keyFile;
	private String _knownHostsFile;
	private String _passphrase;
	private boolean _trustUnverifiedHosts = false;

	public InstrumentRemoteDialog(Shell parent) {
		super(parent);
				
		// create() must run before the title, message and shell text calls, because getShell() and
		// the title area exist only once the contents are built; create also drives
		// createDialogArea below.
		create();
		setTitle(RPAInstrumentMessages.getString("dialog.title.add.title"));
		setMessage(RPAInstrumentMessages.getString("dialog.title.add.remote.message"));
		getShell().setText(RPAInstrumentMessages.getString("dialog.title.add.remote"));
		setTitleImage(RPAInstrumentPluginImages.getImage(RPAInstrumentPluginImages.IMG_WIZBAN_SERVER));
		setBlockOnOpen(true);
	}

	private void createConnectionControls(final TabFolder folder) {
		TabItem tab = new TabItem(folder, SWT.NONE);
		tab.setText(RPAInstrumentMessages.getString("dialog.connection.name"));
			
		Composite composite = new Composite(tab.getParent(), SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		tab.setControl(composite);
		
		_authenticationGroup = new Group(composite, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		_authenticationGroup .setLayoutData(data);
		// Three columns: each label takes the first and each text field spans the other two, so
		// every row fills the group.
		_authenticationGroup.setLayout(new GridLayout(3, false));
		_authenticationGroup.setText(RPAInstrumentMessages.getString("dialog.connection.auth"));

		createHostnameControls(_authenticationGroup);
		createHostUserIdControls(_authenticationGroup);
		createSshPasswordControls(_authenticationGroup);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.rpa.install.add_remote_server_configure_connection");
		updateEnablement();
	}

	private void createSshPasswordControls(Composite parent) {
		_sshPasswordLabel = new Label(parent, SWT.NONE);
		_sshPasswordLabel.setText(RPAInstrumentMessages.getString("authentication.password") + ":");
		_sshPasswordText = new Text(parent, SWT.PASSWORD | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		_sshPasswordText.setLayoutData(data);	
		ModifyListener listener = new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				// The password is stored untrimmed, while updateEnablement trims it only to test
				// for emptiness; getSshPassword turns a never-edited null into "".
				_hostPassword = _sshPasswordText.getText();
				updateEnablement();
			}
		};
		_sshPasswordText.addModifyListener(listener);
	}
	
	
	
	protected void updateEnablement() {
		// The check runs only once the inherited _options is set.
		if (_options != null) {
			if (_options.getBrowseButton() != null) {
				// The options section's browse button is disabled on every pass, whatever the
				// field values are.
				_options.getBrowseButton().setEnabled(false);
			}
			// A password or a readable key file is required, and unverified hosts must be trusted or a known hosts file given
			boolean isComplete = _options.isComplete() &&  ( _hostText.getText().trim().length() != 0) 
				&&	((_sshPasswordText.getText().trim().length() != 0) || isFileReable(_rsaKeyText) )
				&& (_hostUserText.getText().trim().length() != 0) 
				&& isValidPort(_sshServerPortText)
				&& (_trustUnverifiedHostsButton.getSelection() || isFileReable(_knownHostsFileText));
			// Example: host "h", user "u", empty password, port "22", a readable key file, the
			// trust box clear and a readable known hosts file all pass, so OK is enabled; changing
			// the host to spaces disables it again, because every field is trimmed before its
			// length test.
			getButton(ID_BUTTON_OK).setEnabled(isComplete);

			// Two messages from the options section, the ones keyed dialog.error.0 and
			// dialog.error.1, are dropped and never shown; any other non-blank message is shown,
			// and a null or blank one clears the error line.
			String error = _options.isValid();
			if (error != null ){
				if ( error.equals(RPAInstrumentMessages.getString("dialog.error.0")) ||error.equals(RPAInstrumentMessages.getString("dialog.error.1")) ) {
					error=null;
				}
			}
					
			if (error != null && error.trim().length() > 0) {
				setErrorMessage(error);
			} else {
				setErrorMessage(null);
			}

		}
	}
	


	/**
	 * Returns true only when the trimmed text names an existing regular file that the process can
	 * read; empty text or a directory gives false.
	 */
	public static boolean isFileReable(Text field ) {
		String filename = field.getText().trim();
		if (filename.length() <= 0)
			return false;
		File key = new File(filename);
		if (key.isFile() && key.canRead())
			return true;
		return false;
	}

	/**
	 * Accepts 1 to 65535 inclusive: "0" and "65536" fail the range test, and empty text or a value
	 * beyond int range such as "99999999999" throws NumberFormatException, which is caught and
	 * gives false.
	 */
	public static boolean isValidPort(Text field) {
		try {
			int n = Integer.parseInt(field.getText().trim());
			if (n>0 && n<=65535)
				return true;
			return false;
		} catch (NumberFormatException e) {
			return false;
		}		
	}
	
	public String getSshHostname() {
		return _hostname;
	}

	public String getSshLogin() {
		return _hostUserId;
	}

	public String getSshPassword() {
		// Never null: a password field that was never edited yields "".
		return (_hostPassword == null) ? "" : _hostPassword;
	}

	public String getOs() {
		return _os;
	}

	public int getSshServerPort() {
		// _sshServerPort is set only by the port field's modify listener, so until the user edits
		// that field it is null and 22 is returned, matching the default text; any non-empty value
		// is parsed directly.
		return ((_sshServerPort != null && _sshServerPort.length() != 0) ? Integer.parseInt(_sshServerPort) : 22);
	}

	public boolean getTrustUnverifiedHosts() {
		return _trustUnverifiedHosts;
	}

	public String getKnownHostsFile() {
		return _knownHostsFile;
	}

	public String getPrivateKeyFile() {
		return _keyFile;
	}

	public String getPassphrase() {
		// Never null: a passphrase field that was never edited yields "".
		return (_passphrase == null) ? "" : _passphrase;
	}


	private void createHostnameControls(Composite parent) {
		_hostLabel = new Label(parent, SWT.NONE);
		_hostLabel.setLayoutData(new GridData());
		_hostLabel.setText(RPAInstrumentMessages.getString("dialog.dci.host") + ":");

		_hostText = new Text(parent, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		_hostText.setLayoutData(data);

		ModifyListener hostListener = new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				// Stored exactly as typed, surrounding spaces included, even though the
				// completeness check trims before testing.
				_hostname = _hostText.getText();
				updateEnablement();
			}
			
		};
		_hostText.addModifyListener(hostListener);

	}

	private void createHostUserIdControls(Composite parent) {
		_hostUserLabel = new Label(parent, SWT.NONE);
		_hostUserLabel.setLayoutData(new GridData());
		_hostUserLabel.setText(RPAInstrumentMessages.getString("authentication.user") + ":");

		_hostUserText = new Text(parent, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		_hostUserText.setLayoutData(data);

		ModifyListener hostUserIdListener = new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				_hostUserId = _hostUserText.getText();
				updateEnablement();
			}

		};
		_hostUserText.addModifyListener(hostUserIdListener);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(); 
		dialogArea.setLayout(layout);
		dialogArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		dialogArea.setFont(parent.getFont());
		
		// The folder holds three tabs in this order: the inherited server settings, connection,
		// then advanced.
		final TabFolder folder = new TabFolder(dialogArea, SWT.MULTI);		
		GridData folderData = new GridData(GridData.FILL_BOTH);
		folderData.widthHint = 400;		
		
		folder.setLayoutData(folderData);
		
		TabItem tab = new TabItem(folder, SWT.NONE);
		tab.setText(RPAInstrumentMessages.getString("dialog.appserver.name"));
		
		Composite contents = new Composite(tab.getParent(), SWT.NONE);
		tab.setControl(contents);
		contents.setLayout(new GridLayout());
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 400;
		contents.setLayoutData(data);
			
		// The inherited area is built first because _serverType and _serverTypeChangeListener are
		// used right after this call.
		super.createDialogArea(contents);
		// Replace the inherited server type listener with one that keeps the remote settings in sync
		_serverType.removeListener(SWT.Selection, _serverTypeChangeListener);
	    _serverTypeChangeListener = new Listener() {
	      public void handleEvent(Event e) {
	        // This calls the one-argument updateSection, not the no-argument overload at the end
	        // of this class, then reruns the remote completeness check.
	        updateSection(false);
	        updateEnablement();
	      }
	    };
	    _serverType.addListener(SWT.Selection, _serverTypeChangeListener);
	    
	    createConnectionControls(folder);
	    createAdvancedControls(folder);
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(dialogArea, "com.ibm.rpa.install.add_remote_server");
	    return parent;
	}
	
	private static final int DELETE_BUTTON_CODE =  127;
	private void createAdvancedControls(final TabFolder parent) {
			TabItem tab = new TabItem(parent, SWT.NONE);
			tab.setText(RPAInstrumentMessages.getString("dialog.advanced.name"));
				
			Composite contents = new Composite(tab.getParent(), SWT.NONE);
			tab.setControl(contents);
			contents.setLayout(new GridLayout());
			GridData data = new GridData(GridData.FILL_BOTH);
			data.widthHint = 400;
			contents.setLayoutData(data);
			// This second GridData replaces the first as the layout data of contents, so the width
			// hint in effect is 300.
			data = new GridData(GridData.FILL_BOTH);
			data.widthHint =  300;
			
			contents.setLayoutData(data);

			createRsaAuthenticationGroup(contents);
			createOptionsGroup(contents);
			
			PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.install.add_remote_server_configure_advanced");
	}


	private void createRsaAuthenticationGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(RPAInstrumentMessages.getString("dialog.advanced.rsa"));
		group.setLayout(new GridLayout(3, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createSshKeyControls(group);
		createSshPassphraseControls(group);
	}
	
	private void createOptionsGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(RPAInstrumentMessages.getString("dialog.advanced.options"));
		group.setLayout(new GridLayout(3, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createSshServerPortControls(group);
		createKnownHostsControls(group);
	}


	private void createKnownHostsControls(final Group group) {
		Label label = new Label(group, SWT.NONE);
		label.setText(RPAInstrumentMessages.getString("dialog.ssh.known.hosts") + ":");		
		_knownHostsFileText = new Text(group, SWT.BORDER);
		_knownHostsFileText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		ModifyListener modifier = new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				_knownHostsFile = _knownHostsFileText.getText();
				updateEnablement();
			}
		};
		_knownHostsFileText.addModifyListener(modifier);
		// A cancelled file dialog returns null and leaves the text as it is; a chosen path goes
		// through setText, which fires the modify listener above and so updates _knownHostsFile
		// and the enablement.
		Button _browseButton = new Button(group, SWT.PUSH);
		_browseButton.setText(RPAInstrumentMessages.getString("dialog.button.browse"));
		_browseButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				FileDialog d = new FileDialog(group.getShell()); 
		    	String result = d.open();
		    	if (result != null) {
		    		_knownHostsFileText.setText(result);
		    	}
			}
		});
		
		// Checking this box satisfies the host-verification clause of updateEnablement on its own;
		// unchecked, a readable known hosts file is required instead. The initial selection of
		// false matches the field's default.
		_trustUnverifiedHostsButton = new Button(group, SWT.CHECK);
		GridData data = new GridData();
		data.horizontalSpan = 3;
		_trustUnverifiedHostsButton.setLayoutData(data);
		_trustUnverifiedHostsButton.setSelection(false);
		_trustUnverifiedHostsButton.setText(RPAInstrumentMessages.getString("dialog.ssh.trust.keys"));
		SelectionAdapter selector = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					_trustUnverifiedHosts = _trustUnverifiedHostsButton.getSelection();
					updateEnablement();
				}
		};
		_trustUnverifiedHostsButton.addSelectionListener(selector);
	}

	
	
	private void createSshServerPortControls(final Group group) {
		Label label = new Label(group, SWT.NONE);
		label.setText(RPAInstrumentMessages.getString("dialog.ssh.port") + ":");		
		_sshServerPortText = new Text(group, SWT.BORDER);		
		GridData data = new GridData(SWT.FILL, SWT.NONE, true, false);
		data.horizontalSpan = 2;
		_sshServerPortText.setLayoutData(data);
		// The default "22" is set before either listener is attached, so it neither updates
		// _sshServerPort nor passes through the digit filter.
		_sshServerPortText.setText("22");
		
		ModifyListener modifier = new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				_sshServerPort = _sshServerPortText.getText();
				updateEnablement();
			}
		};
		_sshServerPortText.addModifyListener(modifier);
		// Only digits, backspace and delete may be typed into the port field
		VerifyListener verifier = new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				e.doit = true;
				// Any other character, such as a letter or a minus sign, cancels the edit by
				// clearing doit; backspace and delete pass so that the port can be shortened.
				if (Character.isDigit(e.character) == false  && e.character != SWT.BS && e.character != SWT.DEL ) {
					e.doit = false;
				}
			}			
		};
		_sshServerPortText.addVerifyListener(verifier);
	}


	private void createSshKeyControls(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(RPAInstrumentMessages.getString("dialog.ssh.private.key") + ":");		
		_rsaKeyText = new Text(parent, SWT.BORDER);
		_rsaKeyText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		ModifyListener modifier = new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				// Any change reruns the check, because a readable key file can stand in for an
				// empty password.
				_keyFile = _rsaKeyText.getText();
				updateEnablement();
			}
		};
		_rsaKeyText.addModifyListener(modifier);
		Button _browseButton = new Button(parent, SWT.PUSH);
		_browseButton.setText(RPAInstrumentMessages.getString("dialog.button.browse2"));
		_browseButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				// As with the known hosts field, a chosen path is written through setText, which
				// fires the modify listener; a cancel changes nothing.
				FileDialog d = new FileDialog(parent.getShell()); 
		    	String result = d.open();
		    	if (result != null) {
		    		_rsaKeyText.setText(result);
		    	}
			}
		});
	}

	private void createSshPassphraseControls(final Composite parent) {
		Label _passphraseLabel = new Label(parent, SWT.NONE);
		_passphraseLabel.setText(RPAInstrumentMessages.getString("dialog.ssh.passphrase") + ":");		
		_passphraseText = new Text(parent, SWT.PASSWORD | SWT.BORDER);		
		GridData data = new GridData(SWT.FILL, SWT.NONE, true, false);
		data.horizontalSpan = 2;
		_passphraseText.setLayoutData(data);

		ModifyListener modifier = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// The passphrase plays no part in the completeness check, so this listener only
				// stores the text.
				_passphrase = _passphraseText.getText();
			}
		};
		_passphraseText.addModifyListener(modifier);
	}
	/**
	 * Runs the inherited update with false, disables the options section's browse buttons, lays
	 * out _main again so that changed controls are resized, then recomputes the OK state.
	 */
	protected void updateSection() {
    	super.updateSection(false);
    	_options.disableBrowseButtons();
    	_main.layout();    		
    	updateEnablement();
    }
}
