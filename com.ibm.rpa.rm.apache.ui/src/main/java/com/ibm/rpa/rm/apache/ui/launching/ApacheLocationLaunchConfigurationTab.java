/*
 * Shows a description label above an ApacheLocationUI panel for the user name, password, security
 * flag and port, and moves those values between the panel and a launch configuration.
 * initializeFrom fills the panel from the configuration's attributes and from a user-name list
 * kept in the plugin preference store, and performApply writes the user name, security flag and
 * port back. Two listeners set up in the constructor call performSave when the tracked
 * configuration changes. performSave stores the password per host and user and adds the user name
 * to the shared list. createControl must run before any method that uses _ui, and dispose removes
 * both listeners.
 */
package com.ibm.rpa.rm.apache.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.rm.apache.ui.ApacheMessages;
import com.ibm.rpa.rm.apache.ui.elements.ApacheLocationUI;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationListener;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;

public class ApacheLocationLaunchConfigurationTab extends AbstractLaunchConfigurationTab {

	private ApacheLocationUI _ui;
	private ILaunchConfigurationListener _listener;
	private ILaunchConfigurationListener _pluginListener;
	/**
	 * The saved original behind the working copy given to initializeFrom, or the copy itself if it
	 * has no original; both listeners compare incoming configurations against it.
	 */
	private ILaunchConfiguration _configuration;
	/**
	 * The configuration whose password was last loaded, so initializeFrom can tell a newly shown
	 * configuration from the same one shown again.
	 */
	private ILaunchConfiguration _oldConfiguration;
	/**
	 * Host read from the configuration's target-host attribute; this tab never edits it and only
	 * reads it, in initializeFrom and again in performSave.
	 */
	private String _hostName;

	/**
	 * Used both as the panel's default and as the fallback when the port attribute is absent; a
	 * stored port equal to it is shown as the default-port choice, not as a custom number.
	 */
	private static final int DEFAULT_PORT = 8880;
	
	/**
	 * Two listeners are registered. The launch-manager one is kept in _listener so that dispose
	 * can remove it. The second is registered under this class's name with the plugin's resource
	 * monitor listeners and kept in _pluginListener, which dispose removes too.
	 */
	public ApacheLocationLaunchConfigurationTab() {
		super();
		
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		manager.addLaunchConfigurationListener(_listener = new ILaunchConfigurationListener() {

			public void launchConfigurationAdded(
					ILaunchConfiguration configuration) {}

			public void launchConfigurationChanged(
					ILaunchConfiguration configuration) {
				// Before initializeFrom has run, _configuration is null and equals returns false,
				// so nothing is saved.
				if (configuration.equals(_configuration)) {
					performSave(configuration);
				}
			}

			public void launchConfigurationRemoved(
					ILaunchConfiguration configuration) {}
			
		});
		
		//keep the host name up to date when a configuration with the same name changes
		RPAUIPlugin.getResourceMonitorListeners().put(getClass().getName(), _pluginListener = new ILaunchConfigurationListener() {
			public void launchConfigurationAdded(ILaunchConfiguration configuration) {
			}

			public void launchConfigurationChanged(ILaunchConfiguration configuration) {
				
				try {
					// Matching is by name, so any configuration object with the same name triggers
					// a save. If _configuration is still null, getName throws and the catch
					// logs it.
					if( configuration.getName().equals(_configuration.getName()) ) {
						ApacheLocationLaunchConfigurationTab.this.performSave(configuration);	
					}
				} catch(Exception e) {
					RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
				}
			}

			public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
			}
		});
		
	}

	@Override
	public boolean canSave() {
		// Saving is blocked until the panel reports that every required field is filled.
		return _ui.isComplete();
	}

	@Override
	public void createControl(Composite parent) {
		
		final Composite contents = new Composite(parent, SWT.NONE);
		
		GridLayout layout = new GridLayout(1, true);
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		contents.setLayout(layout);
		
		setControl(contents);
		
		Composite labelComposite = new Composite(contents, SWT.NONE);
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelComposite.setLayout(new GridLayout(1, true));
		
		Label heading = new Label(labelComposite, SWT.WRAP);
		String desc = ApacheMessages.rmStatisticalApacheDescription;
		heading.setText(desc);
		heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		_ui = new ApacheLocationUI(DEFAULT_PORT);
		
		Control c = _ui.createControl(contents);
		_ui.addListener(new Listener() {

			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();							
			}
			
		});
		
		c.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_FILL));
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp( contents, "com.ibm.rpa.rm.apache.ui.rm_apache_tab_location" );
		
	}
	
	@Override
	public void dispose() {
		if (_listener != null) {
			ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
			manager.removeLaunchConfigurationListener(_listener);
			_listener = null;
		}
		RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
		super.dispose();
	}
	
	@Override
	public String getErrorMessage() {
		// The panel returns an error message, or null when its values are valid, which clears the
		// dialog's error.
		return _ui.isValid();
	}

	@Override
	public Image getImage() {
		return RPAUIPluginImages.getImage("IMG_OBJ_HOST");
	}

	@Override
	public String getName() {
		return RPAUIMessages.launchingTabLocationName;
	}

	/**
	 * Null until initializeFrom or performSave has read the host attribute.
	 */
	public String getHostName() {
		return _hostName;
	}
	
	public String getUserName() {
		return _ui.getUserName();
	}
	
	public String getPassword() {
		return _ui.getPassword();
	}
	
	public boolean getSavePassword() {
		return _ui.getSavePassword();
	}
	
	@Override
	public void initializeFrom(ILaunchConfiguration configuration) {
		
		// Only working copies update the tracked configuration; for any other argument the
		// previous value is kept.
		if (configuration instanceof ILaunchConfigurationWorkingCopy) {
			ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy)configuration;
			_configuration = (wc.getOriginal() != null) ? wc.getOriginal() : configuration;
		}

		String hostName = null;
		String userName = null;
		boolean isSecurityEnabled = false;
		List userNameList = null;
		int portNumber = 0;

		// If a getAttribute call throws, values not yet read keep their initial values. For
		// example, a failure on the security attribute leaves portNumber at 0, which then goes to
		// the custom-port branch below.
		try {
			hostName = configuration.getAttribute( "com.ibm.rpa.internal.preference.host.target.name", "" );
			IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
			userName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.apache.userName", "");
			String security = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.apache.security", "");
			isSecurityEnabled = Boolean.parseBoolean(security);
			// The list comes from the preference store, not from the configuration, so every
			// configuration shares it, and performSave adds to it.
			userNameList = PreferenceUtility.stringToList( store.getString("com.ibm.rpa.internal.preference.statistical.apache.userNameList") );
			portNumber = configuration.getAttribute( "com.ibm.rpa.preference.statistical.apache.portNumber", DEFAULT_PORT );
		}
		catch( CoreException e ) {
			//it's ok if the hostName or userName was not found, just use the default values
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
			// Only the values the code needs later are made non-null here: the array conversion
			// and the panel setters.
			hostName = (hostName == null) ? "" : hostName;
			userName = (userName == null) ? "" : userName;
			userNameList = (userNameList == null) ? new ArrayList() : userNameList;
		}

		// convert user names list from stored string to an array of strings
		String[] userNameArray = new String[userNameList.size()];
		userNameList.toArray(userNameArray);
		
		_hostName = hostName;
		_ui.setUserNameList(userNameArray);
		_ui.setUserName(userName);
		_ui.setSecurityEnabled(isSecurityEnabled);

		// A stored 8880 selects the default-port option; a stored 8080 turns it off and puts 8080
		// in the port field.
		if (portNumber == DEFAULT_PORT) {
			_ui.setDefaultPort(true);
		}
		else {
			_ui.setDefaultPort(false);
			_ui.setPortNumber(portNumber);
		}
		
		//fetch the password if this is a new configuration, otherwise, UI will maintain state
		if (_oldConfiguration != _configuration) {
			_ui.setPassword(SecurityUtil.getServerPassword(hostName, userName, "com.ibm.rpa.rm.apache.ui.launching.type.statistical.apache"));
			_ui.setSavePassword(SecurityUtil.isServerPasswordPersisted(hostName, userName, "com.ibm.rpa.rm.apache.ui.launching.type.statistical.apache"));
			_oldConfiguration = _configuration;
		}

	}

	@Override
	public boolean isValid(ILaunchConfiguration launchConfig) {
		// Valid exactly when the panel reports no error message.
		if (_ui.isValid() == null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		// Neither the password nor the host is written here; the password goes through
		// SecurityUtil in performSave, and the host is only read by this tab.
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.apache.userName", _ui.getUserName() );
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.apache.security", Boolean.toString(_ui.getSecurityEnabled()) );
		configuration.setAttribute("com.ibm.rpa.preference.statistical.apache.portNumber", _ui.getPortNumber() );
	}

	@Override
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// The security attribute is left unset, so initializeFrom reads "" and
		// Boolean.parseBoolean turns it into false.
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.apache.userName", store.getString("com.ibm.rpa.internal.preference.statistical.apache.userName") );
		configuration.setAttribute("com.ibm.rpa.preference.statistical.apache.portNumber", DEFAULT_PORT);
	}

	/**
	 * Sets the user name in the panel; it does not rename the tab.
	 */
	public void setName(String name) {
		_ui.setUserName( name );
	}
	
	public void setPassword(String password) {
		_ui.setPassword( password );
	}
	
	public void setSavePassword(boolean value) {
		_ui.setSavePassword( value );
	}

	/**
	 * Called by both listeners. It re-reads the host from the changed configuration and stores the
	 * panel's password under host, user and launch type, persisted or not according to the
	 * save-password flag. It then records the user name for later sessions.
	 */
	private void performSave(ILaunchConfiguration configuration) {
		
		String userName =  _ui.getUserName();
		
		//save the password for this host and user
		try {
			_hostName = configuration.getAttribute( "com.ibm.rpa.internal.preference.host.target.name", "" );
			SecurityUtil.setServerPassword(_hostName, userName, "com.ibm.rpa.rm.apache.ui.launching.type.statistical.apache", getPassword(), getSavePassword());
		}
		catch( CoreException e ) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
		}

		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();

		// The user name is added only if the list lacks it, so repeated saves create no
		// duplicates, and the store is written only when the list grows.
		List userNames = PreferenceUtility.stringToList( store.getString("com.ibm.rpa.internal.preference.statistical.apache.userNameList") );
		if (!userNames.contains(userName)) {
			userNames.add(userName);
			store.setValue("com.ibm.rpa.internal.preference.statistical.apache.userNameList", PreferenceUtility.listToString( userNames ) );
		}
	}
	
}
