package com.ibm.rpa.asi.liberty.ui.elements;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPlugin;
import com.ibm.rpa.asi.liberty.registry.model.LibertyApplicationServerElement;
import com.ibm.rpa.asi.registry.Registry;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.ui.elements.AbstractOptionsUI;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This class provides the options UI panel for the Liberty select dialog
 */
public class LibertyOptionsUI extends AbstractOptionsUI {
	protected LibertyApplicationServerElement server;

	/**
	 * Constructor
	 */
	public LibertyOptionsUI() {
		super();
	}

	/**
	 * Creates the control
	 * @param parent composite parent
	 * @return the control
	 */
	public Control createControl(Composite parent) {
		Composite section = new Composite(parent, SWT.NONE);
		GridLayout layout;
		layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		section.setLayout(layout);

		Control[] controls = null;

		// path text field with browse button
		controls = createTextFieldWithBrowse(section, new RPAInstrumentMessages().getString("dialog.label.path")+":", "serverhome", new RPAInstrumentMessages().getString("dialog.button.browse"), false, false);
		// The casts assume the returned array holds the text field at index 1 and the browse
		// button at index 2.
		_path = (Text) controls[1];
		// Prefilled from the value persisted under "serverhome", the same key given to the field
		// above.
		_path.setText(RPAInstrumentPlugin.getDefault().getPersistentText("serverhome"));
		_pathBrowseButton = (Button) controls[2];

		// servername text field
		controls = createTextField(section, new RPAInstrumentMessages().getString("dialog.label.server.name")+":", false);
		_name = (Text) controls[1];
		_name.setText(RPAInstrumentPlugin.getDefault().getPersistentText("servername"));

		// Must be set before returning: dispose and isDisposed rely on it, and isDisposed reports
		// true until then.
		_control = section;

		updateEnablement();

		return section;
	}

	/**
	 * Override dispose to do any clean up needed
	 */
	public void dispose() {
		if (_control != null && !_control.isDisposed()) {
			// Saved before disposing, while the text fields can still be read.
			updatePersistentText();

			_control.dispose();
		}
	}

	/**
	 * This method gets the server information stored in this options panel
	 * @return object with Liberty information
	 */
	public ApplicationServerElement getServerInfo() {
		// Builds a new element on every call and replaces the field, using trimmed text.
		server = new LibertyApplicationServerElement();
		server.setServerName(_name.getText().trim());
		server.setPath(_path.getText().trim());
		server.setBackupLocation(Registry.getDataDirectory());
		return server;
	}	

	/**
	 * This method returns the shell in which this panel is displayed
	 * @return the shell
	 */
	public Shell getShell() {
		if (_name != null && !_name.isDisposed()) return _name.getShell();
		return null;
	}

	/**
	 * This method returns true if all required fields are populated; false otherwise
	 * @return true is all required fields are populated; false otherwise
	 */
	public boolean isComplete() {
		// Whitespace-only text counts as empty; requires createControl to have run.
		if (_name.getText().trim().length() == 0 ||
				_path.getText().trim().length() == 0) return false;

		return true;
	}

	/**
	 * Returns true if the control is disposed
	 * @return true if disposed; false otherwise
	 */
	public boolean isDisposed() {
		if (_control != null) return _control.isDisposed(); 
		return true;
	}

	/**
	 * Checks if select server options are valid
	 * @return null if valid; error message string otherwise
	 */
	public String isValid() {
		// Validation is skipped once the panel is disposed. An empty path passes here; isComplete
		// rejects it.
		if (!_pathBrowseButton.isDisposed()) {
			File tmpfile = new File(_path.getText().trim());
			if (!_path.getText().trim().isEmpty()) {
				if (!tmpfile.exists()) 
					return new RPAInstrumentMessages().getString("dialog.error.0");
				
				if (!tmpfile.isDirectory()) 
					return new RPAInstrumentMessages().getString("dialog.error.1");
			}
		}
		return null;
	}

	/**
	 * Populate the options panel information from the provided object 
	 * @param info object containing information about an Liberty
	 * server.
	 */
	public void setServerInfo(LibertyApplicationServerElement info) {
		_name.setText(info.getServerName());
		_path.setText(info.getPath());
	}
	
	/**
	 * Populate the options panel information from the provided object 
	 * @param info object containing information about an Liberty
	 * server.
	 */
	public void setServerInfo(ApplicationServerElement info) {
		// Throws ClassCastException unless the element is a LibertyApplicationServerElement.
		setServerInfo((LibertyApplicationServerElement)info);
	}

	/**
	 * Updates the enablement of controls
	 */
	public void updateEnablement() {

	}

	/**
	 * Update the persistent text fields
	 */
	@Override
	public void updatePersistentText() {
		super.updatePersistentText();
	}
}
