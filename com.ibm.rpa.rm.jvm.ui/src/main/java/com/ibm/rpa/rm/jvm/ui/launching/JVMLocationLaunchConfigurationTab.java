/*
 * Provides the launch dialog tab that holds the connection settings: user name, security flag,
 * port and password. initializeFrom fills the UI from the configuration and the plugin
 * preferences, and performApply writes the user name, security flag and port back. The password
 * goes through SecurityUtil, keyed by host, user name and the JVM id. The constructor registers
 * two listeners, one with the launch manager and one in the plugin's resource monitor map, and
 * dispose removes them. Both listeners call performSave when the tracked configuration changes.
 * The content tab reads and sets this tab's credentials through its public getters and setters.
 */
package com.ibm.rpa.rm.jvm.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.rm.jvm.ui.IJVMMessages;
import com.ibm.rpa.rm.jvm.ui.JVMUIConstants;
import com.ibm.rpa.rm.jvm.ui.elements.JVMLocationUI;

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

public class JVMLocationLaunchConfigurationTab extends AbstractLaunchConfigurationTab {
	private JVMLocationUI _ui;
	private ILaunchConfigurationListener _listener;
	private ILaunchConfigurationListener _pluginListener;
	/**
	 * The original configuration behind the last working copy given to initializeFrom; both
	 * listeners match change events against it.
	 */
	private ILaunchConfiguration _configuration;
	/**
	 * The configuration whose stored password was last loaded, so repeated initializeFrom calls
	 * for the same configuration keep what is typed in the password field.
	 */
	private ILaunchConfiguration _oldConfiguration;
	/**
	 * Filled by initializeFrom and refreshed by performSave; it has no field in this tab's UI and
	 * is not written by performApply.
	 */
	private String _hostName;
	private JVMUIConstants constants;

	private IJVMMessages messages;

	/**
	 * A stored port equal to this is shown as the default-port choice rather than as an explicit
	 * number.
	 */
	private static final int DEFAULT_PORT = 8880;

	public JVMLocationLaunchConfigurationTab(final JVMUIConstants constants, final IJVMMessages messages, String id) {
		this.constants = constants;
		this.messages = messages;
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		// Matches by equality with _configuration, so it only reacts once initializeFrom has seen
		// a working copy of that configuration.
		manager.addLaunchConfigurationListener(_listener = new ILaunchConfigurationListener() {
			public void launchConfigurationAdded(final ILaunchConfiguration configuration) {
			}

			public void launchConfigurationChanged(final ILaunchConfiguration configuration) {
				if (configuration.equals(_configuration)) {
					performSave(configuration);
				}
			}

			public void launchConfigurationRemoved(final ILaunchConfiguration configuration) {
			}
		});

		// This second listener, registered under the given id, matches by name. Any exception,
		// including one from a null _configuration, is logged.
		RPAUIPlugin.getResourceMonitorListeners().put(id, _pluginListener = new ILaunchConfigurationListener() {
			public void launchConfigurationAdded(ILaunchConfiguration configuration) {
			}

			public void launchConfigurationChanged(ILaunchConfiguration configuration) {
				try {
					if (configuration.getName().equals(_configuration.getName())) {
						performSave(configuration);
					}
				} catch (Exception e) {
					RPAUIPlugin.log(RPAUIInternalMessages.loggingError19s, e, (short) 40);
				}
			}

			public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
			}
		});
	}

	/**
	 * Saving depends only on completeness, while isValid checks the UI's error message.
	 */
	public boolean canSave() {
		return _ui.isComplete();
	}

	public void createControl(final Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout l = new GridLayout(1, true);
		l.verticalSpacing = 0;
		l.marginWidth = 0;
		contents.setLayout(l);
		setControl(contents);

		Composite labelComposite = new Composite(contents, SWT.NONE);
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelComposite.setLayout(new GridLayout(1, true));

		Label heading = new Label(labelComposite, SWT.WRAP);
		heading.setText(messages.getRmStatisticalJVMDescription());
		heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_ui = new JVMLocationUI(DEFAULT_PORT);
		Control c = _ui.createControl(contents);
		_ui.addListener(new Listener() {
			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}
		});
		c.setLayoutData(new GridData(GridData.FILL_BOTH));

		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, constants.ID_PLUGIN_DOC_USER + "." + constants.locationHelpId);
	}

	/**
	 * The launch manager listener is removed once and the field cleared; the plugin listener is
	 * removed from the map by value, whatever id it was stored under.
	 */
	public void dispose() {
		if (_listener != null) {
			ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
			manager.removeLaunchConfigurationListener(_listener);
			_listener = null;
		}

		RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
		super.dispose();
	}

	public String getErrorMessage() {
		return _ui.isValid();
	}

	public Image getImage() {
		return RPAUIPluginImages.getImage("IMG_OBJ_HOST");
	}

	public String getName() {
		return RPAUIMessages.launchingTabLocationName;
	}

	/**
	 * Null until initializeFrom runs.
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

	/**
	 * Only a working copy updates _configuration, and its original is preferred so that it equals
	 * the saved configuration reported to the listeners.
	 */
	public void initializeFrom(final ILaunchConfiguration configuration) {
		if (configuration instanceof ILaunchConfigurationWorkingCopy) {
			ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy) configuration;
			_configuration = (wc.getOriginal() != null) ? wc.getOriginal() : configuration;
		}

		String hostName = null;
		String userName = null;
		boolean isSecurityEnabled = false;
		List userNameList = null;
		int portNumber = 0;
		try {
			hostName = configuration.getAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_HOST_NAME, "");

			IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
			userName = configuration.getAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_USER_NAME, "");
			String security = configuration.getAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_SECURITY_ENABLED, "");
			isSecurityEnabled = Boolean.parseBoolean(security);
			// The user name list comes from the plugin preference store, so it is shared by every
			// configuration.
			userNameList = PreferenceUtility.stringToList(store.getString(constants.PREFERENCE_KEY_STATISTICAL_JVM_USER_NAME_LIST));
			portNumber = configuration.getAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_PORT_NUMBER, DEFAULT_PORT);
		} catch (CoreException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19r, e, (short) 40);

			// Any values still null after a failed read become empty so the code below can use
			// them.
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
		// For example, a stored 8880 selects the default port, 9080 clears it and shows 9080, and
		// a read failure before the port leaves 0, which shows 0.
		if (portNumber == DEFAULT_PORT) {
			_ui.setDefaultPort(true);
		} else {
			_ui.setDefaultPort(false);
			_ui.setPortNumber(portNumber);
		}

		// The password and save flag are reloaded from SecurityUtil only when the configuration
		// changed since the last load.
		if (_oldConfiguration != _configuration) {
			_ui.setPassword(SecurityUtil.getServerPassword(hostName, userName, constants.PREFERENCE_KEY_STATISTICAL_JVM_ID));
			_ui.setSavePassword(SecurityUtil.isServerPasswordPersisted(hostName, userName, constants.PREFERENCE_KEY_STATISTICAL_JVM_ID));
			_oldConfiguration = _configuration;
		}
	}

	/**
	 * The argument is ignored; validity comes only from the UI's error message.
	 */
	public boolean isValid(final ILaunchConfiguration launchConfig) {
		boolean result = false;

		if (_ui.isValid() == null) {
			result = true;
		}

		return result;
	}

	/**
	 * Writes the security flag as "true" or "false"; the host and password are not written here.
	 */
	public void performApply(final ILaunchConfigurationWorkingCopy configuration) {
		configuration.setAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_USER_NAME, _ui.getUserName());
		configuration.setAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_SECURITY_ENABLED, Boolean.toString(_ui.getSecurityEnabled()));
		configuration.setAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_PORT_NUMBER, _ui.getPortNumber());
	}

	public void setDefaults(final ILaunchConfigurationWorkingCopy configuration) {
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		configuration.setAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_USER_NAME, store.getString(constants.PREFERENCE_KEY_STATISTICAL_JVM_USER_NAME));
		configuration.setAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_PORT_NUMBER, DEFAULT_PORT);
	}

	/**
	 * The name, password and save-flag setters are called by the content tab when the user changes
	 * credentials there.
	 */
	public void setName(final String name) {
		_ui.setUserName(name);
	}

	public void setPassword(final String password) {
		_ui.setPassword(password);
	}

	public void setSavePassword(final boolean value) {
		_ui.setSavePassword(value);
	}

	/**
	 * Rereads the host from the saved configuration, stores the current password with the UI's
	 * save flag, then appends the user name to the shared list only if absent, including an empty
	 * name.
	 */
	private void performSave(final ILaunchConfiguration configuration) {
		String userName = _ui.getUserName();
		try {
			_hostName = configuration.getAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_HOST_NAME, "");
			SecurityUtil.setServerPassword(_hostName, userName, constants.PREFERENCE_KEY_STATISTICAL_JVM_ID, getPassword(), getSavePassword());
		} catch (CoreException e) {
			// If the host cannot be read, the password is not stored, but the user name list is
			// still updated below.
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19s, e, (short) 40);
		}

		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		String key = constants.PREFERENCE_KEY_STATISTICAL_JVM_USER_NAME_LIST;
		String userNameList = store.getString(key);
		List userNames = PreferenceUtility.stringToList(userNameList);
		if (!userNames.contains(userName)) {
			userNames.add(userName);
			store.setValue(key, PreferenceUtility.listToString(userNames));
		}
	}
}
