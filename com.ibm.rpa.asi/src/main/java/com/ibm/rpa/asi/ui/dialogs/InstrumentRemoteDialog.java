/*
 * Builds a modal, three-tab dialog for adding a remote application server reached over SSH. The
 * first tab holds the superclass's own controls, the connection tab asks for host, user and
 * password, and the advanced tab asks for private key, passphrase, port and known-hosts settings.
 * Each text field has a modify listener that copies the widget text into a matching string field
 * and, except for the passphrase, re-runs updateEnablement. That method enables OK only when the
 * superclass options are complete and every SSH setting checks out. The getters read only those
 * string fields, substituting defaults for an untouched password, passphrase or port.
 */
package com.ibm.rpa.asi.ui.dialogs;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPluginImages;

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
	 * These string fields mirror the widget text through the modify listeners, so the getters
	 * never touch the widgets; each one stays null until its field is first edited.
	 */
	private String _hostname;
	private String _hostUserId;
	private String _hostPassword;
	private String _os;
	private String _sshServerPort;
	private String _keyFile;
	private String _knownHostsFile;
	private String _passphrase;
	/**
	 * Starts false to match the checkbox, which is unchecked at creation. The selection listener only
	 * runs on a later toggle, so the two defaults must change together.
	 */
	private boolean _trustUnverifiedHosts = false;
	/**
	 * This is the ASCII DEL character, which the port verifier lets through along with backspace
	 * so digits can be erased.
	 */
	private static final int DELETE_BUTTON_CODE = 127;

	public InstrumentRemoteDialog(Shell parent) {
		// The superclass constructor has built the shell and the dialog area, which getShell()
		// and the title calls below need.
		super(parent);

		setTitle(new RPAInstrumentMessages().getString("dialog.title.add.title")); //$NON-NLS-1$
		setMessage(new RPAInstrumentMessages().getString("dialog.title.add.remote.message")); //$NON-NLS-1$
		getShell().setText(new RPAInstrumentMessages().getString("dialog.title.add.remote")); //$NON-NLS-1$
		setTitleImage(RPAInstrumentPluginImages
				.getImage(RPAInstrumentPluginImages.IMG_WIZBAN_SERVER));
		setBlockOnOpen(true);
	}

	/**
	 * Each row in the three-column authentication group is a label followed by a text field
	 * spanning the other two columns, so the rows line up with the advanced tab's three-column
	 * groups.
	 */
	private void createConnectionControls(TabFolder folder) {
		TabItem tab = new TabItem(folder, SWT.NONE);
		tab.setText(new RPAInstrumentMessages().getString("dialog.connection.name")); //$NON-NLS-1$
		Composite composite = new Composite(tab.getParent(), SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		tab.setControl(composite);

		_authenticationGroup = new Group(composite, SWT.NONE);
		
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		_authenticationGroup.setLayoutData(data);
		_authenticationGroup.setLayout(new GridLayout(3, false));
		_authenticationGroup.setText(new RPAInstrumentMessages().getString("dialog.connection.auth")); //$NON-NLS-1$
		createHostnameControls(_authenticationGroup);
		createHostUserIdControls(_authenticationGroup);
		createSshPasswordControls(_authenticationGroup);
		PlatformUI
				.getWorkbench()
				.getHelpSystem()
				.setHelp(
						composite,
						"com.ibm.rpa.asi.add_remote_server_configure_connection"); //$NON-NLS-1$
		updateEnablement();
	}

	private void createSshPasswordControls(Composite parent) {
		_sshPasswordLabel = new Label(parent, SWT.NONE);
		_sshPasswordLabel.setText(new RPAInstrumentMessages().getString("authentication.password")+":"); //$NON-NLS-1$ //$NON-NLS-2$
		_sshPasswordText = new Text(parent, SWT.PASSWORD | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan=2;
		_sshPasswordText.setLayoutData(data);

		ModifyListener listener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				_hostPassword = _sshPasswordText.getText();
				updateEnablement();
			}
		};
		_sshPasswordText.addModifyListener(listener);
	}

	/**
	 * Recomputes OK enablement and the error banner, and does nothing while _options is null.
	 * Every modify and selection listener in this dialog calls it, except the passphrase listener,
	 * and updateSection calls it too.
	 */
	protected void updateEnablement() {
		boolean valid;
		if (_options != null) {
			// The options browse button is disabled again on every refresh, not only once.
			if (_options.getBrowseButton()!=null &&
					!_options.getBrowseButton().isDisposed())
				_options.getBrowseButton().setEnabled(false);
			// All text checks are trimmed. Host and user must be non-blank, a password or a
			// readable key file is needed, the port must pass isValidPort, and either the trust
			// box is checked or a readable known-hosts file is named. Example: host "srv", user
			// "u", empty password, readable key "/k", port "22", box unchecked and empty
			// known-hosts gives false, because only the last clause fails.
			valid = _options.isComplete()
					&& _hostText.getText().trim().length() != 0
					&& (_sshPasswordText.getText().trim().length() != 0 || isFileReable(_rsaKeyText))
					&& _hostUserText.getText().trim().length() != 0
					&& isValidPort(_sshServerPortText)
					&& (_trustUnverifiedHostsButton.getSelection() || isFileReable(_knownHostsFileText));
			getButton(ID_BUTTON_OK).setEnabled(valid);
			// The error text is handled apart from OK enablement. The messages under keys
			// dialog.error.0 and dialog.error.1 are dropped so they never show here, and a blank
			// message counts as no error.
			String error = _options.isValid();
			if (error != null
					&& (error.equals(new RPAInstrumentMessages().getString("dialog.error.0")) || 
						error.equals(new RPAInstrumentMessages().getString("dialog.error.1"))))
				error = null;
			
			if (error == null || error.trim().length() <= 0) {
				setErrorMessage(null);
			} else {
				setErrorMessage(error);
			}
		}
	}

	/**
	 * Returns true only for a non-blank path naming an existing regular file that can be read, so
	 * a directory or a missing file gives false. The path is trimmed first, so " /k " is checked
	 * as "/k".
	 */
	public static boolean isFileReable(Text field) {
		String filename = field.getText().trim();
		if (filename.length() <= 0)
			return false;
		File key = new File(filename);
		if (key.isFile() && key.canRead())
			return true;
		return false;
	}

	/**
	 * Accepts 1 to 65535; 0, negatives and larger values fail. Empty, non-numeric or out-of-int-range text
	 * throws NumberFormatException and returns false.
	 */
	public static boolean isValidPort(Text field) {
		try {
			int n = Integer.parseInt(field.getText().trim());
			if (n <= 0 || n > 65535)
				return false;
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the raw text without trimming, even though validation trims, so surrounding spaces
	 * pass through; the result is null if the field was never edited.
	 */
	public String getSshHostname() {
		return _hostname;
	}
	
	public String getSshLogin() {
		return _hostUserId;
	}
	
	/**
	 * An untouched password field yields the empty string rather than null.
	 */
	public String getSshPassword() {
		return _hostPassword==null?"":_hostPassword;
	}
	
	public String getOs() {
		return _os;
	}

	/**
	 * The port field shows 22 from creation, but its modify listener is attached after that text
	 * is set, so _sshServerPort stays null until an edit and this returns 22. An edited "2222"
	 * parses to 2222. A cleared field also gives 22, although isValidPort keeps OK disabled in
	 * that case.
	 */
	public int getSshServerPort() {
		return _sshServerPort==null || _sshServerPort.length()==0?22:Integer.parseInt(_sshServerPort);
	}
	
	public boolean getTrustUnverifiedHosts() {
		return _trustUnverifiedHosts;
	}

	/**
	 * Null when never edited; when the trust box is checked, OK is enabled without checking that
	 * this file is readable.
	 */
	public String getKnownHostsFile() {
		return _knownHostsFile;
	}

	public String getPrivateKeyFile() {
		return _keyFile;
	}

	public String getPassphrase() {
		return _passphrase==null?"":_passphrase;
	}

	// End getters for SSH-connection credentials
	private void createHostnameControls(Composite parent) {
		_hostLabel = new Label(parent, SWT.NONE);
		_hostLabel.setLayoutData(new GridData());
		_hostLabel.setText(new RPAInstrumentMessages().getString("dialog.dci.host")+":"); //$NON-NLS-1$ //$NON-NLS-2$
		_hostText = new Text(parent, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan=2;
		_hostText.setLayoutData(data);

		ModifyListener hostListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				_hostname = _hostText.getText();
				updateEnablement();
			}
		};
		_hostText.addModifyListener(hostListener);
	}

	private void createHostUserIdControls(Composite parent) {
		_hostUserLabel = new Label(parent, SWT.NONE);
		_hostUserLabel.setLayoutData(new GridData());
		_hostUserLabel.setText(new RPAInstrumentMessages().getString("authentication.user")+":"); //$NON-NLS-1$ //$NON-NLS-2$
		_hostUserText = new Text(parent, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan=2;
		_hostUserText.setLayoutData(data);

		ModifyListener hostUserIdListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				_hostUserId = _hostUserText.getText();
				updateEnablement();
			}
		};
		_hostUserText.addModifyListener(hostUserIdListener);
	}

	// Override the createDialogArea to hook in the controls specific to server
	// creation
	protected Control createDialogArea(Composite parent) {
		// Puts the superclass's dialog area inside the first tab, then adds the connection and
		// advanced tabs in that order, which is also their tab order.
		Composite dialogArea = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		dialogArea.setLayout(layout);

		dialogArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		dialogArea.setFont(parent.getFont());

		TabFolder folder = new TabFolder(dialogArea, SWT.MULTI);
		GridData folderData = new GridData(GridData.FILL_BOTH);
		folderData.widthHint = 400;
		folder.setLayoutData(folderData);

		TabItem tab = new TabItem(folder, SWT.NONE);
		tab.setText(new RPAInstrumentMessages().getString("dialog.appserver.name")); //$NON-NLS-1$
		Composite contents = new Composite(tab.getParent(), SWT.NONE);
		tab.setControl(contents);
		contents.setLayout(new GridLayout());
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 400;
		contents.setLayoutData(data);
		// The superclass builds its controls into the first tab's composite rather than into
		// parent.
		super.createDialogArea(contents);
		createConnectionControls(folder);
		createAdvancedControls(folder);

		PlatformUI
				.getWorkbench()
				.getHelpSystem()
				.setHelp(dialogArea, "com.ibm.rpa.asi.add_remote_server"); //$NON-NLS-1$

		return parent;
	}

	private void createAdvancedControls(TabFolder parent) {
		TabItem tab = new TabItem(parent, SWT.NONE);
		tab.setText(new RPAInstrumentMessages().getString("dialog.advanced.name")); //$NON-NLS-1$
		Composite contents = new Composite(tab.getParent(), SWT.NONE);
		tab.setControl(contents);
		contents.setLayout(new GridLayout());
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 400;
		contents.setLayoutData(data);
		// This replaces the layout data just set, so the advanced tab uses the 300-pixel width
		// hint, not 400.
		data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 300;
		contents.setLayoutData(data);
		createRsaAuthenticationGroup(contents);
		createOptionsGroup(contents);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.asi.add_remote_server_configure_advanced"); //$NON-NLS-1$	
	}

	private void createRsaAuthenticationGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(new RPAInstrumentMessages().getString("dialog.advanced.rsa")); //$NON-NLS-1$
		group.setLayout(new GridLayout(3, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createSshKeyControls(group);
		createSshPassphraseControls(group);
	}

	private void createOptionsGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(new RPAInstrumentMessages().getString("dialog.advanced.options")); //$NON-NLS-1$
		GridLayout layout = new GridLayout(3, false);
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createSshServerPortControls(group);
		createKnownHostsControls(group);
	}

	/**
	 * Adds the known-hosts row (label, text and browse button) and a full-width trust checkbox;
	 * updateEnablement needs either a readable file here or the box checked.
	 */
	private void createKnownHostsControls(Group group) {
		Label label = new Label(group, SWT.NONE);
		label.setText(new RPAInstrumentMessages().getString("dialog.ssh.known.hosts")+":"); //$NON-NLS-1$ //$NON-NLS-2$
		_knownHostsFileText = new Text(group, SWT.BORDER);
		_knownHostsFileText.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		ModifyListener modifier = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				_knownHostsFile = _knownHostsFileText.getText();
				updateEnablement();
			}
		};
		_knownHostsFileText.addModifyListener(modifier);

		Button _browseButton = new Button(group, SWT.PUSH);
		_browseButton.setText(new RPAInstrumentMessages().getString("dialog.button.browse")); //$NON-NLS-1$
		_browseButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				FileDialog d = new FileDialog(group.getShell());
				String result = d.open();
				// A cancelled file dialog returns null and leaves the field as it is. A chosen
				// path goes through setText, which fires the modify listener, so _knownHostsFile
				// and OK enablement update just as if the path had been typed.
				if (result != null) {
					_knownHostsFileText.setText(result);
				}
			}
		});
		
		_trustUnverifiedHostsButton = new Button(group,SWT.CHECK);
		GridData data = new GridData();
		data.horizontalSpan = 3;
		_trustUnverifiedHostsButton.setLayoutData(data);
		_trustUnverifiedHostsButton.setSelection(false);
		_trustUnverifiedHostsButton.setText(new RPAInstrumentMessages().getString("dialog.ssh.trust.keys")); //$NON-NLS-1$
		SelectionAdapter selector = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				_trustUnverifiedHosts = _trustUnverifiedHostsButton.getSelection();
				updateEnablement();
			}
		};
		_trustUnverifiedHostsButton.addSelectionListener(selector);
	}

	private void createSshServerPortControls(Group group) {
		Label label = new Label(group, SWT.NONE);
		label.setText(new RPAInstrumentMessages().getString("dialog.ssh.port")+":"); //$NON-NLS-1$ //$NON-NLS-2$
		_sshServerPortText = new Text(group, SWT.BORDER);
		GridData data = new GridData(SWT.FILL, SWT.NONE, true, false);
		data.horizontalSpan = 2;
		_sshServerPortText.setLayoutData(data);
		// The default is set before either listener is attached, so it neither updates
		// _sshServerPort nor passes through the digit-only verifier.
		_sshServerPortText.setText("22"); //$NON-NLS-1$
		ModifyListener modifier = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				_sshServerPort = _sshServerPortText.getText();
				updateEnablement();
			}
		};
		_sshServerPortText.addModifyListener(modifier);
		// Only typed digits, backspace and DEL get through; any other character is dropped, so
		// text such as "-1" or "8a" cannot be typed.
		VerifyListener verifier = new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				e.doit = true;
				if (!Character.isDigit(e.character)
						&& e.character != SWT.BS
						&& e.character != DELETE_BUTTON_CODE)
					e.doit = false;
			}
		};
		_sshServerPortText.addVerifyListener(verifier);
	}

	/**
	 * A readable file named in this row can stand in for the password in updateEnablement; its
	 * browse button fills the text the same way the known-hosts one does.
	 */
	private void createSshKeyControls(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(new RPAInstrumentMessages().getString("dialog.ssh.private.key")+":"); //$NON-NLS-1$ //$NON-NLS-2$
		_rsaKeyText = new Text(parent, SWT.BORDER);
		_rsaKeyText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		ModifyListener modifier = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				_keyFile = _rsaKeyText.getText();
				updateEnablement();
			}
		};
		_rsaKeyText.addModifyListener(modifier);

		Button _browseButton = new Button(parent, SWT.PUSH);
		_browseButton
				.setText(new RPAInstrumentMessages().getString("dialog.button.browse2")); //$NON-NLS-1$
		_browseButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				FileDialog d = new FileDialog(parent.getShell());
				String result = d.open();
				if (result != null) {
					_rsaKeyText.setText(result);
				}
			}
		});
	}

	private void createSshPassphraseControls(Composite parent) {
		Label _passphraseLabel = new Label(parent, SWT.NONE);
		_passphraseLabel
				.setText(new RPAInstrumentMessages().getString("dialog.ssh.passphrase")+":"); //$NON-NLS-1$ //$NON-NLS-2$
		_passphraseText = new Text(parent, SWT.PASSWORD | SWT.BORDER);
		GridData data = new GridData(SWT.FILL, SWT.NONE, true, false);
		data.horizontalSpan = 2;
		_passphraseText.setLayoutData(data);

		ModifyListener modifier = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// This listener only stores the text, because the passphrase takes no part in
				// updateEnablement.
				_passphrase = _passphraseText.getText();
			}
		};
		_passphraseText.addModifyListener(modifier);
	}

	/**
	 * Extends the superclass refresh: it disables the options browse buttons again, lays out _main
	 * anew for any changed controls, then recomputes OK enablement.
	 */
	protected void updateSection() {
		super.updateSection();
		_options.disableBrowseButtons();
		
		_main.layout();
		updateEnablement();
	}
}
