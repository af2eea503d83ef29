package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.WMILocationUI;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;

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
 * Implements the UI for inputting the location information necessary to connect to a Windows
 * Management Instrumentation (WMI) namespace.
 */
public class WMILocationLaunchConfigurationTab extends AbstractLaunchConfigurationTab
{
	/* UI specifying host location */
	private WMILocationUI _ui;

	/* Listener to launch configuration change events */
	private ILaunchConfigurationListener _listener;

	/* Listener registered with the plug-in's resource monitor listeners */
	private ILaunchConfigurationListener _resourceListener;

	/* Launch Configuration used to set the password information */
	private ILaunchConfiguration _configuration;

	/* Previous Launch Configuration used to set the password information */
	private ILaunchConfiguration _oldConfiguration;

	/* Stats host name */
	private String _hostName;

	/**
	 * Registers two change listeners. The launch-manager listener matches the changed
	 * configuration with equals, while the resource-monitor listener matches it by name.
	 */
	public WMILocationLaunchConfigurationTab()
	{
		super();

		// Listen to workspace configuration objects
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		manager
			.addLaunchConfigurationListener(_listener = new ILaunchConfigurationListener()
	        {
	            public void launchConfigurationAdded(ILaunchConfiguration configuration)
	            {
	                // Ignore
	            }

	            public void launchConfigurationChanged(ILaunchConfiguration configuration)
	            {
                    // Only changes to the configuration tracked by initializeFrom are acted on.
                    // They store the password and extend the name history.
                    if (configuration.equals(_configuration))
                    {
                        performSave(configuration);
                    }
	            }

	            public void launchConfigurationRemoved(ILaunchConfiguration configuration)
	            {
	                // Ignore
	            }
	        });

		// Register with the plug-in's resource monitor listeners
		RPAUIPlugin.getResourceMonitorListeners().put(getClass().getName(),
			_resourceListener = new ILaunchConfigurationListener()
		{
			public void launchConfigurationAdded(ILaunchConfiguration configuration)
			{
				// Ignore
			}

			public void launchConfigurationChanged(ILaunchConfiguration configuration)
			{
				try
				{
					// Before initializeFrom sets _configuration, getName() throws here, the
					// exception is swallowed, and nothing is saved.
					if (configuration.getName().equals(_configuration.getName()))
					{
	                    performSave(configuration);
					}
				}
				catch (Exception e)
				{
				}
			}

			public void launchConfigurationRemoved(ILaunchConfiguration configuration)
			{
				// Ignore
			}
		});
	}

	/**
	 * @see ILaunchConfigurationTab#canSave()
	 */
	public boolean canSave()
	{
		// Saving needs only a complete UI. Error messages are checked separately through isValid.
		return _ui.isComplete();
	}

	/**
	 * @see ILaunchConfigurationTab#createControl(Composite)
	 */
	public void createControl(Composite parent)
	{
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
        layout.verticalSpacing = 0;
        layout.marginWidth = 0;
		contents.setLayout(layout);
		setControl(contents);

		/* Page Description */
		Composite labelComposite = new Composite(contents, SWT.NONE);
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelComposite.setLayout(new GridLayout(1, true));

		Label heading = new Label(labelComposite, SWT.WRAP);
		heading.setText(RPAUIMessages.statisticalWmiDescription);
		heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		/* UI */
		_ui = new WMILocationUI();
		Control c = _ui.createControl(contents);
		_ui.addListener(new Listener()
		{
			public void handleEvent(Event event)
			{
				updateLaunchConfigurationDialog();
			}
		});
		c.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Set Help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents,
			"com.ibm.rpa.ui.rm_wmi_tab_location");
	}

	/**
	 * @see ILaunchConfigurationTab#dispose()
	 */
	public void dispose()
	{
		// The listener is nulled after removal, so a repeated dispose does not remove it twice.
		if (_listener != null)
		{
			ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
			manager.removeLaunchConfigurationListener(_listener);

			_listener = null;
		}

		if (_resourceListener != null)
		{
			// Only remove the entry if it still belongs to this tab
			RPAUIPlugin.getResourceMonitorListeners().values().remove(_resourceListener);

			_resourceListener = null;
		}

		super.dispose();
	}

	/**
	 * @see ILaunchConfigurationTab#getErrorMessage()
	 */
	public String getErrorMessage()
	{
		return _ui.isValid();
	}

	/**
	 * @see ILaunchConfigurationTab#getImage()
	 */
	public Image getImage()
	{
		return RPAUIPluginImages.getImage("IMG_OBJ_HOST");
	}

	/**
	 * @see ILaunchConfigurationTab#getName()
	 */
	public String getName()
	{
		return RPAUIMessages.launchingTabLocationName;
	}

	/**
	 * Returns the name of the host stats are being gathered from. Note: This information is read
	 * from the launch configuration, not the UI.
	 */
	public String getHostName()
	{
		// Set by initializeFrom and performSave. It is null before either has run.
		return _hostName;
	}

	/**
	 * Returns the domain name specified by the user on the UI.
	 */
	public String getDomainName()
	{
		return _ui.getDomainName();
	}

	/**
	 * Returns the user name specified by the user on the UI.
	 */
	public String getUserName()
	{
		return _ui.getUserName();
	}

	/**
	 * Returns the password specified by the user on the UI.
	 */
	public String getPassword()
	{
		return _ui.getPassword();
	}

	/**
	 * Returns the save password property specified by the user on the UI.
	 */
	public boolean getSavePassword()
	{
		return _ui.getSavePassword();
	}

	/**
	 * @see ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration configuration)
	{
		// Need to check if the configuration is different
		if (configuration instanceof ILaunchConfigurationWorkingCopy)
		{
			ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy) configuration;
			// Only working copies update _configuration. The original is kept so that change
			// events for the saved configuration match it in the listeners.
			_configuration = (wc.getOriginal() != null) ? wc.getOriginal() : configuration;
		}

		String hostName = null;
		String domainName = null;
		List domainNameList = null;
		String userName = null;
		List userNameList = null;

		try
		{
			hostName =
				configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", "");

			IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();

			domainName =
				configuration.getAttribute(
					"com.ibm.rpa.internal.preference.statistical.wmi.domainName", "");
			// The name history lists come from the preference store, not from the configuration.
			domainNameList =
				PreferenceUtility.stringToList(store
					.getString("com.ibm.rpa.internal.preference.statistical.wmi.domainNameList"));

			userName =
				configuration.getAttribute(
					"com.ibm.rpa.internal.preference.statistical.wmi.userName", "");
			userNameList =
				PreferenceUtility.stringToList(store
					.getString("com.ibm.rpa.internal.preference.statistical.wmi.userNameList"));
		}
		catch (CoreException e)
		{
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19h, e, (short) 40);

			// Values read before the failure are kept. The rest fall back to empty values so the
			// UI setters below never receive null.
			hostName = (hostName == null) ? "" : hostName;

			domainName = (domainName == null) ? "" : domainName;
			domainNameList = (domainNameList == null) ? new ArrayList() : domainNameList;

			userName = (userName == null) ? "" : userName;
			userNameList = (userNameList == null) ? new ArrayList() : userNameList;
		}

		String[] domainNameArray = new String[domainNameList.size()];
		domainNameList.toArray(domainNameArray);

		String[] userNameArray = new String[userNameList.size()];
		userNameList.toArray(userNameArray);

		_hostName = hostName;

		_ui.setDomainNameList(domainNameArray);
		_ui.setDomainName(domainName);

		_ui.setUserNameList(userNameArray);
		_ui.setUserName(userName);
		
		// The password and save flag are reloaded from SecurityUtil only when the tracked
		// configuration changes. Re-initialising the same configuration keeps a password that was
		// typed but not yet stored.
		if (_oldConfiguration != _configuration) {
			_ui.setPassword(SecurityUtil.getServerPassword(hostName, userName, "com.ibm.rpa.internal.ui.launching.type.statistical.wmi"));
			_ui.setSavePassword(SecurityUtil.isServerPasswordPersisted(hostName, userName, "com.ibm.rpa.internal.ui.launching.type.statistical.wmi"));
		
			_oldConfiguration = _configuration;
		}
	}

	/**
	 * @see ILaunchConfigurationTab#isValid(ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration launchConfig)
	{
		if (_ui.isValid() == null)
		{
			return true;
		}

		return false;
	}

	/**
	 * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration)
	{
		// The password is never written to the configuration. It is stored through SecurityUtil in
		// performSave instead.
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.wmi.domainName",
			_ui.getDomainName());

		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.wmi.userName", _ui
			.getUserName());
	}

	/**
	 * @see ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
	{
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();

		// The default domain and user come from preference-store keys with the same names as the
		// configuration attributes.
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.wmi.domainName",
			store.getString("com.ibm.rpa.internal.preference.statistical.wmi.domainName"));

		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.wmi.userName", store
			.getString("com.ibm.rpa.internal.preference.statistical.wmi.userName"));
	}

	/**
	 * Sets the domain name.
	 */
	public void setDomainName(String domainName)
	{
		_ui.setDomainName(domainName);
	}

	/**
	 * Sets the user name.
	 */
	public void setName(String name)
	{
		_ui.setUserName(name);
	}

	/**
	 * Sets the password.
	 */
	public void setPassword(String password)
	{
		_ui.setPassword(password);
	}

	/**
	 * Sets the save password.
	 */
	public void setSavePassword(boolean value)
	{
		_ui.setSavePassword(value);
	}
	
	/**
	 * Save the state of the UI after an apply or external change to the resource.
	 */
	private void performSave(ILaunchConfiguration configuration) {
	    /* Get strings for saving when a change has occurred on the configuration */
	    String domainName = _ui.getDomainName();
	    // Domain and user come from the UI, while the host comes from the changed configuration.
	    String userName = _ui.getUserName();
	    
	    try
	    {
	    	// _hostName is refreshed before the password is stored, so the password is keyed by
	    	// the host the configuration now holds. On a read failure the password is not stored,
	    	// but the history update below still runs.
	    	_hostName = configuration.getAttribute(
	    		"com.ibm.rpa.internal.preference.host.target.name", "");
	    	
	    	SecurityUtil.setServerPassword(_hostName, userName, "com.ibm.rpa.internal.ui.launching.type.statistical.wmi", getPassword(), getSavePassword());
	    }
	    catch(CoreException e) {
	    	RPAUIPlugin.log(RPAUIInternalMessages.loggingError19i, e, (short) 40);
	    }
	    
	    IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
	    List domainNames = PreferenceUtility.stringToList(store
	        .getString("com.ibm.rpa.internal.preference.statistical.wmi.domainNameList"));
	    List userNames = PreferenceUtility.stringToList(store
	        .getString("com.ibm.rpa.internal.preference.statistical.wmi.userNameList"));
	
	    // Each value is kept once in the history, including an empty one. A new value is appended,
	    // and the store is written only when a list grows.
	    if (!domainNames.contains(domainName))
	    {
	        domainNames.add(domainName);
	
	        store.setValue("com.ibm.rpa.internal.preference.statistical.wmi.domainNameList",
	            PreferenceUtility.listToString(domainNames));
	    }
	
	    if (!userNames.contains(userName))
	    {
	        userNames.add(userName);
	
	        store.setValue("com.ibm.rpa.internal.preference.statistical.wmi.userNameList",
	            PreferenceUtility.listToString(userNames));
	    }
	}
}
