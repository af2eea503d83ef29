/*
 * Provides the Location tab of a launch configuration for monitoring a Weblogic server, backed by
 * a WeblogicLocationUI editor for user name, security, port and password. initializeFrom loads the
 * configuration's attributes into the editor, and performApply writes user name, security and port
 * back. The password is never written to the configuration; it is read and stored through
 * SecurityUtil, keyed by host name, user name and a fixed type id. Two listeners registered in the
 * constructor call performSave when the tracked configuration changes, and dispose unregisters
 * both. createControl must run before any method that reads or writes _ui.
 */
package com.ibm.rpa.rm.weblogic.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.rm.weblogic.ui.WeblogicMessages;
import com.ibm.rpa.rm.weblogic.ui.elements.WeblogicLocationUI;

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

public class WeblogicLocationLaunchConfigurationTab extends AbstractLaunchConfigurationTab {

	/**
	 * Created in createControl and null until then, so canSave, getErrorMessage and the getters
	 * depend on the control having been built.
	 */
	private WeblogicLocationUI _ui;
	private ILaunchConfigurationListener _listener;
	private ILaunchConfigurationListener _pluginListener;
	/**
	 * The saved (non-working-copy) configuration last passed to initializeFrom; both listeners
	 * compare changed configurations against it.
	 */
	private ILaunchConfiguration _configuration;
	/**
	 * The configuration whose stored password was last loaded into the editor; initializeFrom
	 * compares it with _configuration to decide whether to reload the password.
	 */
	private ILaunchConfiguration _oldConfiguration;
	/**
	 * Host name is only read, from the host target attribute, and is refreshed in performSave;
	 * this tab never edits it.
	 */
	private String _hostName;
	
	/**
	 * initializeFrom treats a stored port equal to this value as the default and calls
	 * setDefaultPort(true) instead of setting the number.
	 */
	private static final int DEFAULT_PORT = 7001;

	public WeblogicLocationLaunchConfigurationTab() {
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();

		// Matches by equals, so before initializeFrom has set _configuration the comparison with
		// null is false and nothing is saved.
		manager.addLaunchConfigurationListener(_listener = new ILaunchConfigurationListener() {

			public void launchConfigurationAdded(ILaunchConfiguration configuration) {
			}

			public void launchConfigurationChanged(ILaunchConfiguration configuration) {
				if (configuration.equals(_configuration)) {
					performSave(configuration);
				}
			}

			public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
			}
		});
		
		// Registered in the shared resource monitor map under this class name, so a later instance
		// of this tab replaces an earlier one's entry. It matches by name rather than by equals.
		// The catch also logs the exception raised while _configuration is still null.
		RPAUIPlugin.getResourceMonitorListeners().put(this.getClass().getName(), _pluginListener = new ILaunchConfigurationListener() {

			public void launchConfigurationAdded(ILaunchConfiguration configuration) {
			}

			public void launchConfigurationChanged(ILaunchConfiguration configuration) {
				try {
					if (configuration.getName().equals(_configuration.getName())) {
						performSave(configuration);
					}
				} catch (Exception e) {
					RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
				}
			}

			public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
			}
		});
	}

	public boolean canSave() {
		return _ui.isComplete();
	}
	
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
		heading.setText(WeblogicMessages.rmStatisticalWeblogicDescription);
		heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The editor receives the default port so it can offer it when the default is selected.
		_ui = new WeblogicLocationUI(DEFAULT_PORT);
		Control c = _ui.createControl(contents);

		// Every edit in the editor asks the dialog to refresh, which queries canSave, isValid and
		// getErrorMessage again.
		_ui.addListener(new Listener() {
			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}
		});

		c.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.rm.weblogic.ui.rm_weblogic_tab_location"); //$NON-NLS-1$	
	}
	
	public void dispose() {
		if (_listener != null) {
			ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
			manager.removeLaunchConfigurationListener(_listener);
			_listener = null;
		}
		// Removed by value, because another instance may have replaced this entry under the shared
		// class-name key; in that case nothing is removed.
		RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
		super.dispose();
	}
	
	/**
	 * The editor's isValid returns an error message, or null when the input is acceptable, and
	 * that is returned unchanged.
	 */
	public String getErrorMessage() {
		return _ui.isValid();		
	}

	public Image getImage() {
		return RPAUIPluginImages.getImage("IMG_OBJ_HOST"); //$NON-NLS-1$
	}

	public String getName() {
		return RPAUIMessages.launchingTabLocationName;
	}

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
	
	public void initializeFrom(ILaunchConfiguration configuration) {
		if (configuration instanceof ILaunchConfigurationWorkingCopy) {
			ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy) configuration;
			// Uses the working copy's original so the listeners match the saved configuration; a
			// new copy with no original is kept itself. Plain configurations leave _configuration
			// unchanged.
			_configuration = wc.getOriginal() != null ? wc.getOriginal() : configuration;
		}
		

		String hostName = null;
		String userName = null;
		boolean isSecurityEnabled = false;
		List userNameList = null;
		int portNumber = 0;
		
		// Missing attributes default to an empty host, an empty user name, security "true" and
		// DEFAULT_PORT.
		try {
			hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
			IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();

			userName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.weblogic.userName", ""); //$NON-NLS-1$ //$NON-NLS-2$
			String security = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.weblogic.security", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			isSecurityEnabled = Boolean.parseBoolean(security);
			// The user name history comes from the shared preference store rather than from the
			// configuration, and performSave appends to it.
			userNameList = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.internal.preference.statistical.weblogic.userNameList")); //$NON-NLS-1$
			portNumber = configuration.getAttribute("com.ibm.rpa.preference.statistical.weblogic.portNumber", DEFAULT_PORT); //$NON-NLS-1$
		} catch (CoreException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
			// Values read before the failure are kept and the rest get empty defaults; security
			// stays false and the port stays 0, so for example the port 0 takes the else branch
			// and calls setPortNumber(0).
			hostName = hostName == null ? "" : hostName; //$NON-NLS-1$
			userName = userName == null ? "" : userName; //$NON-NLS-1$
			userNameList = userNameList == null ? new ArrayList() : userNameList;
		}
			
		String[] userNameArray = new String[userNameList.size()];
		userNameList.toArray(userNameArray);

		_hostName = hostName;
		_ui.setUserNameList(userNameArray);
		_ui.setUserName(userName);
		_ui.setSecurityEnabled(isSecurityEnabled); 


		//If portNumber retrieved from the launch configuration is the initial default port, indicate to the user
		//that they are using the default port.
		if (portNumber == DEFAULT_PORT) {
			_ui.setDefaultPort(true);
		} else {
			_ui.setDefaultPort(false);
			_ui.setPortNumber(portNumber);
		}
		
		// Reloads the stored password only when a different configuration is shown, so
		// re-initializing the same one keeps a password the user has just typed.
		if (_oldConfiguration != _configuration) {
			_ui.setPassword(SecurityUtil.getServerPassword(hostName, userName, "com.ibm.rpa.rm.weblogic.ui.launching.type.statistical.weblogic")); //$NON-NLS-1$  
			_ui.setSavePassword(SecurityUtil.isServerPasswordPersisted(hostName, userName, "com.ibm.rpa.rm.weblogic.ui.launching.type.statistical.weblogic")); //$NON-NLS-1$
			_oldConfiguration = _configuration;
		}
	}

	/**
	 * Ignores launchConfig and reports the editor's state: valid exactly when its isValid message
	 * is null.
	 */
	public boolean isValid(ILaunchConfiguration launchConfig) {
		if (_ui.isValid() == null) {
			return true;
		} else {
			return false;
		}
	}

	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.weblogic.userName", _ui.getUserName()); //$NON-NLS-1$
		// Security is stored as the string "true" or "false", which initializeFrom parses with
		// Boolean.parseBoolean.
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.weblogic.security", Boolean.toString(_ui.getSecurityEnabled())); //$NON-NLS-1$
		configuration.setAttribute("com.ibm.rpa.preference.statistical.weblogic.portNumber", _ui.getPortNumber()); //$NON-NLS-1$
	}

	/**
	 * Only user name and port get defaults; security is left unset, so initializeFrom then reads
	 * it as "true".
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.weblogic.userName", store.getString("com.ibm.rpa.internal.preference.statistical.weblogic.userName")); //$NON-NLS-1$ //$NON-NLS-2$
		configuration.setAttribute("com.ibm.rpa.preference.statistical.weblogic.portNumber", DEFAULT_PORT); //$NON-NLS-1$
	}
	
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
	 * Stores the password under the changed configuration's host and the editor's user name, then
	 * records the user name in the shared history list.
	 */
	private void performSave(ILaunchConfiguration configuration) {
		String userName = _ui.getUserName();

		try {
			// The host is re-read from the changed configuration so the password is keyed to its
			// current host.
			_hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
			SecurityUtil.setServerPassword(_hostName, userName, "com.ibm.rpa.rm.weblogic.ui.launching.type.statistical.weblogic", getPassword(), getSavePassword()); //$NON-NLS-1$  
		} catch (CoreException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
		}

		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		List userNames = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.internal.preference.statistical.weblogic.userNameList")); //$NON-NLS-1$

		// Appends only unseen names and writes the list back only then; for example, with history
		// [a, b], saving user b leaves the store untouched.
		if (userNames.contains(userName) == false) {
			userNames.add(userName);
			store.setValue("com.ibm.rpa.internal.preference.statistical.weblogic.userNameList", PreferenceUtility.listToString(userNames)); //$NON-NLS-1$
		}
	}
}
