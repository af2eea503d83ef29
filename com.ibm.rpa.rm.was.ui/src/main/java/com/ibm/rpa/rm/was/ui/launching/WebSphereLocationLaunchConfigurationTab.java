package com.ibm.rpa.rm.was.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.rm.was.ui.WebSphereMessages;
import com.ibm.rpa.rm.was.ui.elements.WebSphereLocationUI;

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

/**
 * A launch configuration tab that displays the controls to collect a user ID,
 * password and port for a WebSphere server.
 * 
 */
public class WebSphereLocationLaunchConfigurationTab extends AbstractLaunchConfigurationTab {
	// User interface elements
	private WebSphereLocationUI _ui;
	/**
	 * Kept in a field so dispose() can unregister it from the launch manager.
	 */
	private ILaunchConfigurationListener _listener;
	private ILaunchConfigurationListener _pluginListener;
	/**
	 * Saved original of the configuration shown in the tab. The listeners match changes against
	 * it. It is null until initializeFrom receives a working copy.
	 */
	private ILaunchConfiguration _configuration;
	/**
	 * Configuration whose password was last loaded into the UI. Compared by reference so that
	 * showing the same configuration again keeps any password being typed.
	 */
	private ILaunchConfiguration _oldConfiguration;
	private String _hostName;
	/**
	 * Port used when the configuration has no port attribute. A stored port equal to it is shown
	 * as the default choice rather than as a number.
	 */
	private static final int DEFAULT_PORT = 8880;

	/**
	 * Creates a new WebSphere launch configuration tab.
	 * 
	 */
	public WebSphereLocationLaunchConfigurationTab() {
		super();
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();

		// When the saved original of the shown configuration changes, the password and the user
		// name history are stored through performSave. A null _configuration never matches.
		_listener = new ILaunchConfigurationListener() {
			public void launchConfigurationAdded(ILaunchConfiguration configuration) {
			}

			public void launchConfigurationChanged(ILaunchConfiguration configuration) {
				if (configuration.equals(_configuration))
					performSave(configuration);
			}

			public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
			}
		};
		manager.addLaunchConfigurationListener(_listener);

		// Second listener, put into the plug-in's map keyed by this class name. It matches by name
		// instead of equals. Any exception is logged, including the NullPointerException thrown
		// when no configuration has been shown yet.
		RPAUIPlugin.getResourceMonitorListeners().put(getClass().getName(), _pluginListener = new ILaunchConfigurationListener() {
			public void launchConfigurationAdded(ILaunchConfiguration configuration) {
			}

			public void launchConfigurationChanged(ILaunchConfiguration configuration) {
				try {
					if (configuration.getName().equals(_configuration.getName()))
						performSave(configuration);
				} catch (Exception e) {
					RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
				}
			}

			public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
			}
		});
	}

	/**
	 * Returns whether the tab is ready to be saved.
	 * 
	 * @return
	 * 		true if the tab is ready to be saved, otherwise false
	 */
	public boolean canSave() {
		return _ui.isComplete();
	}

	/** 
 	 * Creates the controls of this tab: a description heading and the
	 * WebSphere location fields.
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#createControl(org.eclipse.swt.widgets.Composite)
	 * @param parent
	 * 		composite in which to add the tab
	 */
	public void createControl(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		contents.setLayout(layout);

		setControl(contents);

		Composite labelComposite = new Composite(contents, SWT.NONE);
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelComposite.setLayout(new GridLayout(1, true));
		Label heading = new Label(labelComposite, SWT.WRAP);
		heading.setText(WebSphereMessages.rmStatisticalWebSphereDescription);
		heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		_ui = new WebSphereLocationUI(DEFAULT_PORT);
		Control c = _ui.createControl(contents);
		// Every edit in the location fields makes the dialog re-validate and refresh its buttons.
		_ui.addListener(new Listener() {
			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}
		});
		c.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Register help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.rm.was.ui.rm_websphere_tab_location"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#dispose()
	 */
	public void dispose() {
		// The null check makes a second dispose harmless.
		if (_listener != null) {
			ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
			manager.removeLaunchConfigurationListener(_listener);
			_listener = null;
		}
		RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
		super.dispose();
	}

	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#getErrorMessage()
	 */
	public String getErrorMessage() {
		// Null when the fields are valid, otherwise the message the dialog shows.
		return _ui.isValid();
	}

	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#getImage()
 	 */
	public Image getImage() {
		return RPAUIPluginImages.getImage("IMG_OBJ_HOST"); //$NON-NLS-1$
	}

	/** 
 	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
	 */
	public String getName() {
		return RPAUIMessages.launchingTabLocationName;
	}
	
	public String getHostName() {
		return _hostName;
	}

	/**
	 * Returns the current user name.
	 * 
	 * @return
	 * 		the current user name
	 */
	public String getUserName() {
		return _ui.getUserName();
	}

	/**
	 * Returns the current password.
	 * 
	 * @return
	 * 		the current password
	 */
	public String getPassword() {
		return _ui.getPassword();
	}

	/**
	 * Returns true if the user specified
	 * that their password should be saved.
	 * 
	 * @return
	 * 		true if the password should be saved, otherwise false
	 */
	public boolean getSavePassword() {
		return _ui.getSavePassword();
	}

	/**
	 * Loads a saved user and password.
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
	 * @param configuration
	 * 		launch configuration to display
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {
		// Only a working copy updates _configuration. It becomes the working copy's original, or
		// the copy itself when it is new and has no original. A plain configuration leaves the
		// previous value in place.
		if (configuration instanceof ILaunchConfigurationWorkingCopy) {
			ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy)configuration;
			_configuration = (wc.getOriginal() != null) ? wc.getOriginal() : configuration;
		}
		
		String hostName = null;
		String userName = null;
		boolean isSecurityEnabled = false;
		List userNameList = null;
		int portNumber = 0;

		try {
			// The host name is not written by this tab. It keys the stored password together with
			// the user name.
			hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
			IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
			userName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.websphere.userName", ""); //$NON-NLS-1$ //$NON-NLS-2$
			
			String security = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.websphere.security", ""); //$NON-NLS-1$ //$NON-NLS-2$
			isSecurityEnabled = Boolean.parseBoolean(security);
			
			// The user name history comes from the plug-in preference store, so it is shared by
			// all configurations.
			userNameList = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.internal.preference.statistical.websphere.userNameList")); //$NON-NLS-1$
			portNumber = configuration.getAttribute("com.ibm.rpa.preference.statistical.websphere.portNumber", DEFAULT_PORT); //$NON-NLS-1$
		} catch (CoreException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
			// Values read before the failing call are kept. A port not yet read stays 0 and is
			// shown as a custom port.
			hostName = (hostName == null) ? "" : hostName;
			userName = (userName == null) ? "" : userName;
			userNameList = (userNameList == null) ? new ArrayList() : userNameList;
		}
		
		String[] userNameArray = new String[userNameList.size()];
		userNameList.toArray(userNameArray);
		
		_hostName = hostName;
		_ui.setUserNameList(userNameArray);
		_ui.setUserName(userName);
		_ui.setSecurityEnabled(isSecurityEnabled);
		
		// For example, 8880 selects the default choice, while 9080 fills the port field.
		if (portNumber == DEFAULT_PORT)
			_ui.setDefaultPort(true);
		else {
			_ui.setDefaultPort(false);
			_ui.setPortNumber(portNumber);
		}
		
		// Only initialize the passwords when a different
		// configuration is shown.
		if (_oldConfiguration != _configuration) {
			// Keys on host, user name and this launch type id. performSave stores under the same
			// three values, so they must stay identical.
			_ui.setPassword(SecurityUtil.getServerPassword(hostName, userName, "com.ibm.rpa.rm.was.ui.launching.type.statistical.websphere")); //$NON-NLS-1$
			_ui.setSavePassword(SecurityUtil.isServerPasswordPersisted(hostName, userName, "com.ibm.rpa.rm.was.ui.launching.type.statistical.websphere")); //$NON-NLS-1$
			_oldConfiguration = _configuration;
		}
	}

	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration launchConfig) {
		if (_ui.isValid() == null)
			return true;

		return false;
	}

	/**
	 * Update the launch configuration. 
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 * @param configuration
	 * 		launch configuration to update
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		// Neither the password nor the host is written here. The password is stored separately by
		// performSave.
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.websphere.userName", _ui.getUserName()); //$NON-NLS-1$
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.websphere.security", Boolean.toString(_ui.getSecurityEnabled())); //$NON-NLS-1$
		configuration.setAttribute("com.ibm.rpa.preference.statistical.websphere.portNumber", _ui.getPortNumber()); //$NON-NLS-1$
	}

	/**
	 * Sets the saved (default) user name and the default port.
	 * 
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 * @param configuration
	 * 		launch configuration to update
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		// The default user comes from the preference store. An unset key yields the store's
		// default for that key.
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.websphere.userName", store.getString("com.ibm.rpa.internal.preference.statistical.websphere.userName")); //$NON-NLS-1$ //$NON-NLS-2$
		configuration.setAttribute("com.ibm.rpa.preference.statistical.websphere.portNumber", DEFAULT_PORT); //$NON-NLS-1$
	}

	/**
	 * Sets the user name shown in the UI, not the tab's name.
	 */
	public void setName(String name) {
		_ui.setUserName(name);
	}

	public void setPassword(String password) {
		_ui.setPassword(password);
	}

	public void setSavePassword(boolean value) {
		_ui.setSavePassword(value);
	}

	/**
	 * Runs when the saved configuration changes. The host is read again from that configuration,
	 * so the password is keyed by the saved host. The save-password flag is passed on to
	 * SecurityUtil with the password.
	 */
	private void performSave(ILaunchConfiguration configuration) {
		String userName = _ui.getUserName();
		try {
			_hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
			SecurityUtil.setServerPassword(_hostName, userName, "com.ibm.rpa.rm.was.ui.launching.type.statistical.websphere", getPassword(), getSavePassword()); //$NON-NLS-1$
		} catch (CoreException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
		}
		
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		List userNames = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.internal.preference.statistical.websphere.userNameList")); //$NON-NLS-1$
		// Each user name is appended once. An empty user name is added like any other.
		if (!userNames.contains(userName)) {
			userNames.add(userName);
			store.setValue("com.ibm.rpa.internal.preference.statistical.websphere.userNameList", PreferenceUtility.listToString(userNames)); //$NON-NLS-1$
		}
	}
}
