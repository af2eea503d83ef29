/*
 * Builds a WebSphere 6 server options form on top of the version 5 form, adding a profile name
 * field ahead of the server name, path, authentication and optional backup controls. createControl
 * must run first, because it creates the profile name text box that getServerInfo, setServerInfo
 * and isComplete read. The profile name is carried with the rest of the server settings in the
 * WASApplicationServerElement that the superclass builds.
 */
package com.ibm.rpa.install.ui.elements;

import com.ibm.rpa.install.registry.model.ApplicationServerElement;
import com.ibm.rpa.install.registry.model.WASApplicationServerElement;
import com.ibm.rpa.internal.install.RPAInstrumentMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class Websphere6OptionsUI extends Websphere5OptionsUI {

	private Text _profileName;
	
	public Websphere6OptionsUI(boolean displayCheck) {
		super(displayCheck);
	}
	
	public Control createControl(Composite parent) {
		Composite section = new Composite(parent,SWT.NONE);
		GridLayout layout = new GridLayout(2,false);
		layout.marginHeight = layout.marginWidth = 0;
		section.setLayout(layout);
		
		// The returned array holds the created widgets, and index 1 is the text box, as the casts
		// here rely on.
		Object[] widgets = createTextField(section, RPAInstrumentMessages.getString("dialog.label.profileName") + ":", false);
		_profileName = (Text)widgets[1];		
		
		widgets = createTextField(section, RPAInstrumentMessages.getString("dialog.label.server.name") + ":", false);
		_name = (Text)widgets[1];
		
		// The array holds the label at index 0, the text at 1 and the browse button at 2, which
		// the backup block below also reads.
		widgets = createTextFieldWithBrowse(section,
				RPAInstrumentMessages.getString("dialog.label.path") + ":",
				RPAInstrumentMessages.getString("dialog.button.browse"), 
				false, false);
		_path = (Text) widgets[1];
		_pathBrowseButton = (Button) widgets[2];
				
		createServerAuthenticationControls(section);

		// The backup checkbox and location fields are created only when this flag is set;
		// otherwise those fields are not assigned here.
		if (_displayBackupCheck) {
			_configBackup = createCheckField(section, RPAInstrumentMessages.getString("dialog.label.profile.backup"));
			
			widgets = createTextFieldWithBrowse(section, 
					RPAInstrumentMessages.getString("dialog.label.backup") + ":", 
					RPAInstrumentMessages.getString("dialog.button.browse"), 
					false, false);
			_backupLocationlabel = (Label)widgets[0];
			_backupLocation = (Text)widgets[1];
			_backupLocationBrowse = (Button)widgets[2];			
		}
		_control = section;
		// Runs after every widget and the section exist, so the enablement update sees the full
		// form.
		updateEnablement();
		return section;		
	}
	
	public ApplicationServerElement getServerInfo() {
		// The cast requires the superclass to return a WASApplicationServerElement; the profile
		// name is stored trimmed, so " p1 " becomes "p1".
		WASApplicationServerElement server = (WASApplicationServerElement) super.getServerInfo();			
		server.setProfileName(_profileName.getText().trim());
		return server;
	}

	public void setServerInfo(WASApplicationServerElement server) {
		super.setServerInfo(server);
		_profileName.setText(server.getProfileName());		
	}
	
	/**
	 * Complete only when the superclass checks pass and the trimmed profile name is non-empty, so
	 * a name of only spaces counts as missing.
	 */
	public boolean isComplete() {
		if (super.isComplete() && (_profileName.getText().trim().length() > 0))
			return true;
		else
			return false;
	}
}
