/*
 * A modal dialog for describing an application server: a read-only combo picks the server type,
 * and a matching options section is built below it for that type. The constructor creates the
 * widgets at once, so openDialog can select a type and fill the options section from an existing
 * server before the dialog blocks in open. Each type change rebuilds the section through
 * updateSection. Each change in the section goes through the shared listener to updateEnablement,
 * which gates the OK button. On OK, the server info is read back from the section and tagged with
 * the combo index as its type.
 */
package com.ibm.rpa.install.ui.dialogs;

import com.ibm.rpa.install.registry.model.ApplicationServerElement;
import com.ibm.rpa.install.registry.model.WASApplicationServerElement;
import com.ibm.rpa.install.registry.model.WLSApplicationServerElement;
import com.ibm.rpa.install.ui.elements.AbstractOptionsUI;
import com.ibm.rpa.install.ui.elements.WeblogicOptionsUI;
import com.ibm.rpa.install.ui.elements.Websphere5OptionsUI;
import com.ibm.rpa.install.ui.elements.Websphere6OptionsUI;
import com.ibm.rpa.internal.install.RPAInstrumentMessages;
import com.ibm.rpa.internal.install.RPAInstrumentPluginImages;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class InstrumentDialog extends TitleAreaDialog {
	public static final int OK = 0;
	public static final int CANCEL = 1;

	private ApplicationServerElement _server;
	private String _userName;
	private String _password;

	/**
	 * Button id that buttonPressed treats as OK; it equals the OK constant, which is 0.
	 */
	protected int ID_BUTTON_OK = OK;

	protected Composite _main;
	protected static Combo _serverType;
	protected Listener _serverTypeChangeListener;

	private Label _separator;

	protected AbstractOptionsUI _options;
	private Listener _changeListener;

	public InstrumentDialog(Shell parent) {
		this(parent, null);
	}

	public InstrumentDialog(Shell parent, ApplicationServerElement server) {
		super(parent);
		_server = server;
		// One listener instance is kept so updateSection can detach it from the old options
		// section before disposing it and attach it to the new one.
		_changeListener = new Listener() {
			public void handleEvent(Event e) {
				updateEnablement();
			}
		};

		// Allow the dialog to be resized
		setShellStyle(getShellStyle() | SWT.RESIZE);

		// force the dialog creation, as the Dialog class usually creates the
		// dialog contents lazily at open time.
		create();
		// These calls need the title area and shell, which exist only because create() ran just
		// above.
		setTitle(RPAInstrumentMessages.getString("dialog.title.add.title")); //$NON-NLS-1$
		setMessage(RPAInstrumentMessages.getString("dialog.title.add.local.message")); //$NON-NLS-1$

		getShell().setText(RPAInstrumentMessages.getString("dialog.title.add.local")); //$NON-NLS-1$

		setTitleImage(RPAInstrumentPluginImages.getImage(RPAInstrumentPluginImages.IMG_WIZBAN_SERVER));

		setBlockOnOpen(true);
	}

	/**
	 * Opens the dialog, setting whether a checkbox is prsent for choosing
	 * whether backup should run when the server is started.
	 * 
	 * @param displayBackupCheckbox
	 * @return std constants from IDialogConstants. See open in TitleAreaDialog.
	 */
	public int openDialog(boolean displayBackupCheckbox) {
		// The options section must be built before open() shows the dialog, so the dialog first
		// appears at the size of that section.
		initializeFrom(_server, displayBackupCheckbox);
		return super.open();
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	protected void buttonPressed(int buttonId) {
		// OK skips the superclass handling: the result is first copied out of the options section,
		// then the dialog is closed.
		if (buttonId == ID_BUTTON_OK) {
			handleOkButtonPressed();
			close();
		} else
			super.buttonPressed(buttonId);
	}

	private void handleOkButtonPressed() {
		if (_options instanceof Websphere6OptionsUI) {
			Websphere6OptionsUI ui = (Websphere6OptionsUI) _options;
			_server = ui.getServerInfo();
		} else if (_options instanceof Websphere5OptionsUI) {
			Websphere5OptionsUI ui = (Websphere5OptionsUI) _options;
			_server = ui.getServerInfo();
		} else if (_options instanceof WeblogicOptionsUI) {
			WeblogicOptionsUI ui = (WeblogicOptionsUI) _options;
			_server = ui.getServerInfo();
		}

		// The stored type is the combo index, which initializeFrom later passes back to select.
		_server.setType(_serverType.getSelectionIndex());
	}

	public ApplicationServerElement getServerInfo() {
		return _server;
	}

	public String getPassword() {
		return _password;
	}

	public String getUserName() {
		return _userName;
	}

	protected Control createDialogArea(Composite parent) {

		Composite contents = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		contents.setLayout(layout);
		contents.setLayoutData(new GridData(GridData.FILL_BOTH));
		contents.setFont(parent.getFont());

		// Create composite main to hold all UI elements
		_main = new Composite(contents, SWT.NONE);

		layout = new GridLayout(2, false);
		layout.horizontalSpacing *= 2;
		_main.setLayout(layout);
		_main.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label typeLabel = new Label(_main, SWT.NONE);
		typeLabel.setLayoutData(new GridData());
		typeLabel.setText(RPAInstrumentMessages.getString("dialog.label.type") + ":"); //$NON-NLS-1$ //$NON-NLS-2$

		_serverType = new Combo(_main, SWT.READ_ONLY);
		_serverType.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Four entries come from keys dialog.serverType.0 through dialog.serverType.3;
		// updateSection maps index 0 to the WebSphere 5 options, indexes 1 and 2 to the WebSphere
		// 6 options and index 3 to the WebLogic options.
		for (int i = 0; i < 4; i++) {
			_serverType.add(RPAInstrumentMessages.getString("dialog.serverType." + i)); //$NON-NLS-1$
		}
		
		_serverTypeChangeListener = new Listener() {
			public void handleEvent(Event e) {
				// A type chosen by the user always rebuilds the section with true, whatever flag
				// openDialog was given.
				updateSection(true);
				updateEnablement();
			}
		};
		_serverType.addListener(SWT.Selection, _serverTypeChangeListener);

		_separator = new Label(_main, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		_separator.setLayoutData(data);
		_separator.setVisible(false);

		_separator = new Label(_main, SWT.SEPARATOR | SWT.HORIZONTAL);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		_separator.setLayoutData(data);

		// After this line _separator holds the third, hidden separator, and updateSection places
		// each options control directly after it.
		_separator = new Label(_main, SWT.SEPARATOR | SWT.HORIZONTAL);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		_separator.setLayoutData(data);
		_separator.setVisible(false);
		
		// No options section exists yet, so this call changes nothing; the OK button is first
		// gated from initializeFrom.
		updateEnablement();

		// Set context sensitive help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.install.add_local_server"); //$NON-NLS-1$

		return contents;
	}

	/**
	 * Selects the server type and fills the options section from the given
	 * server, if any.
	 */
	private void initializeFrom(ApplicationServerElement server, boolean displayBackupCheckbox) {
		if (server == null) {
			_serverType.select(0);
			updateSection(displayBackupCheckbox);
		} else {
			// The section built for the stored type decides which cast is used below; a server of
			// type 3 gets the WebLogic options and is cast to the WebLogic element.
			_serverType.select(server.getType());
			updateSection(displayBackupCheckbox);
			if (server != null) {
				if (_options instanceof Websphere5OptionsUI) {
					Websphere5OptionsUI ui = (Websphere5OptionsUI) _options;
					ui.setServerInfo((WASApplicationServerElement) server);
				} else if (_options instanceof Websphere6OptionsUI) {
					Websphere6OptionsUI ui = (Websphere6OptionsUI) _options;
					ui.setServerInfo((WASApplicationServerElement) server);
				} else {
					WeblogicOptionsUI ui = (WeblogicOptionsUI) _options;
					ui.setServerInfo((WLSApplicationServerElement) server);
				}
			}
		}
		updateEnablement();
	}

	/**
	 * Updates enable status of the dialog.
	 */
	protected void updateEnablement() {
		if (_options != null) {
			String error = _options.isValid();
			boolean isValid = (error == null);
			boolean isComplete = _options.isComplete();
			// OK needs both checks: for example, a complete section whose isValid returns a
			// message keeps OK disabled and shows that message, while an incomplete but valid one
			// disables OK and clears the message.
			getButton(ID_BUTTON_OK).setEnabled(isComplete && isValid);
			setErrorMessage(isValid ? null : error);
		}
	}

	/**
	 * Updates dialog UI based on the server type (WAS or WL).
	 */
	protected void updateSection(boolean backupCheck) {
		if ((_options != null) && (!_options.isDisposed())) {
			// The listener is detached before dispose so the old section no longer reports changes
			// to this dialog.
			_options.removeListener(_changeListener);
			_options.dispose();
			_options = null;
		}

		if (_serverType.getSelectionIndex() == 3) {
			_options = new WeblogicOptionsUI();
		} else if (_serverType.getSelectionIndex() == 0) {
			_options = new Websphere5OptionsUI(backupCheck);
		} else if (_serverType.getSelectionIndex() == 1 || _serverType.getSelectionIndex() == 2) {
			_options = new Websphere6OptionsUI(backupCheck);
		}

		Control c = _options.createControl(_main);

		// In a GridLayout, sibling order is layout order, so moving the control below the last
		// separator places the section after the combo row and the separators.
		c.moveBelow(_separator);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		c.setLayoutData(data);

		// Packing the shell resizes the dialog to the new section, which differs in size from one
		// server type to another.
		c.getShell().pack();
		_main.layout();
		_options.addListener(_changeListener);

	}

}
