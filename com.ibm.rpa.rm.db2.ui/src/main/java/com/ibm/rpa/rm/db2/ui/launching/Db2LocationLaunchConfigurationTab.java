/*
 * Shows the DB2 location page of a launch configuration dialog and keeps its values in three
 * places. Connection fields go into the launch configuration through performApply, and the
 * password goes to SecurityUtil, keyed by host, user name and a fixed type id. Each user name that
 * is used is added to a list in the plugin preference store. initializeFrom fills the
 * Db2LocationUI from a configuration and remembers the original configuration. The two listeners
 * registered in the constructor compare changes against it and call performSave when it changes.
 * createControl must run before any method that reads or writes _ui.
 */
package com.ibm.rpa.rm.db2.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.rm.db2.ui.Db2Messages;
import com.ibm.rpa.rm.db2.ui.elements.Db2LocationUI;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationListener;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;

public class Db2LocationLaunchConfigurationTab extends AbstractLaunchConfigurationTab
{	
	/**
	 * Holds the editable fields; it is null until createControl runs, so the accessors below need
	 * the control to exist first.
	 */
	private Db2LocationUI _ui;
	private ILaunchConfigurationListener _listener;
	private ILaunchConfigurationListener _pluginListener;
	/**
	 * Original, non working copy configuration from the last initializeFrom; both listeners save
	 * only for this configuration, and it is null before the first initializeFrom.
	 */
	private ILaunchConfiguration _configuration;
	/**
	 * Configuration whose stored password was last loaded into _ui, so the password is reloaded
	 * only when the dialog switches to another configuration.
	 */
	private ILaunchConfiguration _oldConfiguration;
	/**
	 * Host read from the configuration's target host attribute, refreshed by initializeFrom and
	 * performSave; this class never writes that attribute.
	 */
	private String _hostName;
	
	/**
	 * Port written by setDefaults and used when the attribute is absent; initializeFrom shows a
	 * stored 50000 as the default port option rather than an explicit port.
	 */
	private static final int DEFAULT_PORT = 50000;
	private static final int DEFAULT_PARTITION = 0;
	
	public Db2LocationLaunchConfigurationTab()
	{
		// Save this tab's values whenever its own launch configuration is changed.
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		manager.addLaunchConfigurationListener(_listener = new ILaunchConfigurationListener()
		{
			public void launchConfigurationAdded(ILaunchConfiguration configuration) {}
			// Before initializeFrom has run, _configuration is null and equals returns false, so
			// no save happens.
			public void launchConfigurationChanged(ILaunchConfiguration configuration)
			{
				if(configuration.equals(_configuration))
				{
					performSave(configuration);
				}
			}
			public void launchConfigurationRemoved(ILaunchConfiguration configuration) {}
		});
		
		// Keyed by class name, so each new tab instance replaces the entry of the previous one.
		// Any exception is logged, including the one thrown while _configuration is still null.
		RPAUIPlugin.getResourceMonitorListeners().put(getClass().getName(), _pluginListener = new ILaunchConfigurationListener()
		{
			
			public void launchConfigurationAdded(ILaunchConfiguration configuration) {}
			
			public void launchConfigurationChanged(ILaunchConfiguration configuration)
			{
				try
				{
					if(configuration.getName().equals(_configuration.getName()))
					{
						performSave(configuration);
					}
				}
				catch(Exception e)
				{
					RPAUIPlugin.log(RPAUIInternalMessages.loggingError19n, e, (short) 40);
				}
			}
			
			public void launchConfigurationRemoved(ILaunchConfiguration configuration) {}
		});
	}
	
	/**
	 * Saving is allowed only once the UI reports its required fields complete.
	 */
	public boolean canSave()
	{
		return _ui.isComplete();
	}
	
	public void createControl(Composite parent)
	{
		// The 200 pixel height hint, together with the minimum size set below, makes the page
		// scroll vertically instead of enlarging the dialog when the contents are taller.
		ScrolledComposite scrollComp = new ScrolledComposite(parent, SWT.BORDER | SWT.V_SCROLL);
		scrollComp.setLayoutData(GridDataFactory.fillDefaults().grab(true, true).hint(-1, 200).create());
		scrollComp.setExpandVertical(true);
		scrollComp.setExpandHorizontal(true);
		Composite contents = new Composite(scrollComp, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		contents.setLayout(layout);
		setControl(scrollComp);
		Composite labelComposite = new Composite(contents, SWT.NONE);
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelComposite.setLayout(new GridLayout(1, true));
		Label heading = new Label(labelComposite, SWT.WRAP);
		heading.setText(Db2Messages.rmStatisticalDb2Description);
		heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_ui = new Db2LocationUI(DEFAULT_PORT);
		Control c = _ui.createControl(contents);
		// Each edit in the location fields makes the dialog query validity again and refresh its
		// buttons and error message.
		_ui.addListener(new Listener()
		{
			public void handleEvent(Event event)
			{
				updateLaunchConfigurationDialog();
			}
		});
		c.setLayoutData(new GridData(GridData.FILL_BOTH));
		scrollComp.setContent(contents);
		// The minimum size is computed once, after all child controls exist, so controls added
		// later would not be counted.
		scrollComp.setMinSize(contents.computeSize(SWT.DEFAULT, SWT.DEFAULT)); 
		scrollComp.layout(true);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents,"com.ibm.rpa.rm.db2.ui.rm_db2_tab_location");
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#dispose()
	 */
	public void dispose()
	{
		if(_listener != null)
		{
			ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
			manager.removeLaunchConfigurationListener(_listener);
			_listener = null;
		}
		// Removes the map entry only if it still holds this instance's listener; an entry put
		// there by a newer tab is left alone.
		RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
		super.dispose();
	}
	
	/**
	 * A null result means the fields are valid and no message is shown.
	 */
	public String getErrorMessage()
	{
		return _ui.isValid();
	}
	
	public Image getImage()
	{
		return RPAUIPluginImages.getImage("IMG_OBJ_HOST");
	}
	
	public String getName()
	{
		return RPAUIMessages.launchingTabLocationName;
	}
	
	public String getHostName()
	{
		return _hostName;
	}
	
	public String getUserName()
	{
		return _ui.getUserName();
	}
	
	public String getPassword()
	{
		return _ui.getPassword();
	}
	
	public boolean getSavePassword()
	{
		return _ui.getSavePassword();
	}
	
	public void initializeFrom(ILaunchConfiguration configuration)
	{
		// since this is a tabGroup, if the configuration is a working copy
		// take the configuration attached to the working copy
		if(configuration instanceof ILaunchConfigurationWorkingCopy)
		{
			ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy)configuration;
			// A working copy that was never saved has no original, so the working copy itself is
			// tracked; when the argument is not a working copy, _configuration keeps its previous
			// value.
			_configuration = wc.getOriginal() != null ? wc.getOriginal() : configuration;
		}
		String hostName = null;
		String userName = null;
		String databaseName = null;
		List userNameList = null;
		int portNumber =0;
		int partitionNumber=0;
		try
		{
			hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", "");
			IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
			userName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.db2.userName", "");
			configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.db2.security", "");
			userNameList = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.internal.preference.statistical.db2.userNameList"));
			portNumber=configuration.getAttribute("com.ibm.rpa.preference.statistical.db2.portNumber", DEFAULT_PORT);
			databaseName=configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.db2.database.name", "");
			partitionNumber=configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.db2.partition.number", DEFAULT_PARTITION);
		}
		catch(CoreException e)
		{
			// Values read before the failure are kept; host, user name and name list are made
			// non-null because they are used below for the array size and the password lookup.
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19m, e, (short) 40);
			
			hostName = hostName == null ? "" : hostName;
			userName = userName == null ? "" : userName;
			userNameList = userNameList == null ? new ArrayList() : userNameList;
		}
		
		String[] userNameArray = new String[userNameList.size()];
		userNameList.toArray(userNameArray);
		_hostName = hostName;
		_ui.setUserNameList(userNameArray);
		_ui.setUserName(userName);
		_ui.setDatabaseName(databaseName);
		_ui.setPartitionNumber(partitionNumber);
		// For example, a stored port of 50000 selects the default port option, while 50001 clears
		// it and puts 50001 in the port field.
		if(portNumber==DEFAULT_PORT){
			_ui.setDefaultPort(true);
		}
		else{
			_ui.setDefaultPort(false);
			_ui.setPortNumber(portNumber);
		}
		// Identity comparison: initializing again from the same configuration keeps a password the
		// user has typed, while switching configurations loads the stored password and its persist
		// flag for that host and user.
		if(_oldConfiguration != _configuration)
		{
			_ui.setPassword(SecurityUtil.getServerPassword(hostName, userName, "com.ibm.rpa.rm.db2.ui.launching.type.statistical.db2"));
			_ui.setSavePassword(SecurityUtil.isServerPasswordPersisted(hostName, userName, "com.ibm.rpa.rm.db2.ui.launching.type.statistical.db2"));
			_oldConfiguration = _configuration;
		}
	}
	
	/**
	 * Ignores the argument and judges only the current widget values.
	 */
	public boolean isValid(ILaunchConfiguration launchConfig)
	{
		if(_ui.isValid() == null)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Host and password are not written here; the password reaches SecurityUtil only through
	 * performSave, when a listener sees the configuration change.
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration)
	{
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.db2.userName", _ui.getUserName());
		configuration.setAttribute("com.ibm.rpa.preference.statistical.db2.portNumber", _ui.getPortNumber());
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.db2.database.name", _ui.getDatabaseName());
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.db2.partition.number", _ui.getPartitionNumber());
	}
	
	/**
	 * The user name default comes from the preference store; no database name is set, so
	 * initializeFrom later reads it as an empty string.
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
	{
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.db2.userName", store.getString("com.ibm.rpa.internal.preference.statistical.db2.userName"));
		configuration.setAttribute("com.ibm.rpa.preference.statistical.db2.portNumber", DEFAULT_PORT);
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.db2.partition.number", DEFAULT_PARTITION);
	}
	
	/**
	 * Sets the user name field, not the tab name.
	 */
	public void setName(String name)
	{
		_ui.setUserName(name);
	}
	
	public void setPassword(String password)
	{
		_ui.setPassword(password);
	}
	
	public void setSavePassword(boolean value)
	{
		_ui.setSavePassword(value);
	}
	
	/**
	 * Persist the supplied configuration
	 * 
	 * @param configuration The configuration to save
	 */
	private void performSave(ILaunchConfiguration configuration)
	{
		// Runs from the listeners, so the user name and password come from the current widgets,
		// not from the configuration.
		String userName = _ui.getUserName();
		// save password
		try
		{
			// The host is read again from the saved configuration, so the password is keyed by the
			// host it holds now and is persisted or not according to the save password setting.
			_hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); 
			SecurityUtil.setServerPassword(_hostName, userName, "com.ibm.rpa.rm.db2.ui.launching.type.statistical.db2", getPassword(), getSavePassword());
		}
		catch(CoreException e)
		{
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19n, e, (short) 40);
		}
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		List userNames = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.internal.preference.statistical.db2.userNameList"));
		// Only a name not yet present is appended, so this never adds a duplicate: with a list of
		// u1, saving u2 gives u1, u2, and saving u1 again writes nothing.
		if(!userNames.contains(userName))
		{
			userNames.add(userName);
			store.setValue("com.ibm.rpa.internal.preference.statistical.db2.userNameList", PreferenceUtility.listToString(userNames));
		}
		
	}
}
