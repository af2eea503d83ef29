/*
 * Modal dialog that takes its uninstall settings from the options UI supplied by an application
 * server, and on OK writes the entered user name and password back to that server. The constructor
 * builds the widgets at once through create(). Every change event from the options UI re-runs
 * updateEnablement, which enables OK only for valid, complete options and shows any validation
 * error.
 */
package com.ibm.rpa.asi.ui.dialogs;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPluginImages;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class UninstrumentDialog extends TitleAreaDialog {

	public final static int OK = 0;
	public final static int CANCEL = 1;

	private ApplicationServerElement _server;
	protected UninstrumentOptionsUI _options;
	private Listener _changeListener;
	protected int ID_BUTTON_OK = OK;

	public UninstrumentDialog(Shell parent, ApplicationServerElement server) {
		super(parent);
		_server = server;
		_changeListener = new Listener() {
			public void handleEvent(Event e) {
				updateEnablement();
			}
		};
		setShellStyle(getShellStyle() | SWT.RESIZE);
		// Building the shell here runs createDialogArea, so the title, message and shell text
		// below have widgets to set.
		create();
		setTitle(new RPAInstrumentMessages().getString("dialog.title.add.title")); //$NON-NLS-1$
		setMessage(null);
		getShell().setText(new RPAInstrumentMessages().getString("dialog.title.remove")); //$NON-NLS-1$
		setTitleImage(RPAInstrumentPluginImages
				.getImage(RPAInstrumentPluginImages.IMG_WIZBAN_SERVER));
		setBlockOnOpen(true);
	}

	public int open() {
		// Enablement is refreshed before the dialog opens, so OK starts in the right state.
		updateEnablement();
		return super.open();
	}

	public ApplicationServerElement getServerInfo() {
		return _server;
	}

	// Override the createDialogArea to hook in the controls specific to server
	// creation
	protected Control createDialogArea(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		contents.setLayout(layout);
		contents.setLayoutData(new GridData(GridData.FILL_BOTH));
		contents.setFont(parent.getFont());
		// The controls shown are whatever the server's options UI creates; _changeListener is
		// attached after they exist.
		_options = _server.getUninstrumentOptionsUI();
		_options.createControl(contents);
		_options.addListener(_changeListener);
		PlatformUI.getWorkbench().getHelpSystem()
				.setHelp(contents, "com.ibm.rpa.asi.welcome"); //$NON-NLS-1$
		return contents;
	}

	protected void buttonPressed(int buttonId) {
		// OK bypasses super.buttonPressed: the credentials are copied to the server and the dialog
		// closes directly.
		if (buttonId == ID_BUTTON_OK) {
			handleOkButtonPressed();
			close();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	private void handleOkButtonPressed() {
		getServerInfo().setUserName(_options.getUserName());
		getServerInfo().setPassword(_options.getPassword());
	}

	protected void updateEnablement() {
		if (_options != null) {
			String error = _options.isValid();
			// Any non-null message counts as an error, even an empty one: an options UI that
			// returns "" keeps OK disabled and sets an empty error message.
			boolean isValid = error == null;
			boolean isComplete = _options.isComplete();
			getButton(ID_BUTTON_OK).setEnabled(isValid && isComplete);
			setErrorMessage(isValid ? null : error);
		}
	}

}
