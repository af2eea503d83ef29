/*
 * Builds the location tab of a launch configuration dialog for a database monitor: a description
 * label above a location UI holding user name, password, saved-password flag, database name and
 * port. initializeFrom loads these from a launch configuration and the plugin preference store,
 * and performApply writes user name, port and database name back to the working copy. Two change
 * listeners registered in the constructor, one with the launch manager and one in the plugin's
 * resource-monitor listener map, call performSave when the tracked configuration changes.
 * performSave stores the password through SecurityUtil and records the user name in a
 * preference-store list. createControl must run before any method that touches _ui, and dispose
 * unregisters both listeners.
 */
package com.ibm.rpa.rm.oracledb.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.rm.oracledb.ui.OracledbMessages;
import com.ibm.rpa.rm.oracledb.ui.elements.OracledbLocationUI;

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
 * This class is responsible for the controls contained within the Location tab
 * during launch configuration creation.
 */
public class OracledbLocationLaunchConfigurationTab extends AbstractLaunchConfigurationTab
{   
    /** Child Location UI */
    private OracledbLocationUI _ui;
    /**
     * Registered with the launch manager in the constructor; dispose removes it and sets it to
     * null, so a second dispose skips the removal.
     */
    private ILaunchConfigurationListener _listener;
    private ILaunchConfigurationListener _pluginListener;
    /**
     * The configuration that change events are matched against: the original behind a working
     * copy, or the working copy itself when it has no original; null until initializeFrom first
     * receives a working copy.
     */
    private ILaunchConfiguration _configuration;
    /**
     * The configuration whose stored password was last loaded into the UI; while it matches
     * _configuration, initializeFrom leaves the password fields as the user edited them.
     */
    private ILaunchConfiguration _oldConfiguration;
    
    /**
     * Read from the target host attribute rather than edited on this tab; it is part of the key
     * under which the password is stored and looked up.
     */
    private String _hostName;
	/**
	 * Port the location UI is built with; a stored port equal to it puts the UI into default-port
	 * mode.
	 */
	private final static int DEFAULT_PORT = 1521;
    
    public OracledbLocationLaunchConfigurationTab() 
    {
    	ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
        manager.addLaunchConfigurationListener(_listener =
            new ILaunchConfigurationListener() 
    		{
                public void launchConfigurationAdded(ILaunchConfiguration config)
    			{ }
    			public void launchConfigurationChanged(ILaunchConfiguration config)
    			{
    				// Matched by equals, so events arriving before _configuration is set never
    				// match and nothing is saved.
    				if (config.equals(_configuration))
    					performSave(config);
    			}
    			public void launchConfigurationRemoved(ILaunchConfiguration config)
    			{ }
    		});
        
        // Kept in the plugin's listener map under this class's name; unlike the launch manager
        // listener it matches configurations by name, not by equality.
        RPAUIPlugin.getResourceMonitorListeners().put(getClass().getName(),
        		_pluginListener = new ILaunchConfigurationListener() {
					public void launchConfigurationAdded(
							ILaunchConfiguration config)
					{}
					public void launchConfigurationChanged(
							ILaunchConfiguration config)
					{
						// Any exception is logged, including the null _configuration before the
						// first initializeFrom.
						try
						{
							if (config.getName().equals(
									_configuration.getName()))
								performSave(config);
						}
						catch (Exception e)
						{
							RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
						}
					}
					public void launchConfigurationRemoved(
							ILaunchConfiguration config)
					{}
        });
    }
    
    public boolean canSave()
    {
        // Saving is allowed only once the location UI reports its required fields complete.
        return _ui.isComplete();
    }

    public void createControl(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        
        // Set composite layout
        GridLayout layout = new GridLayout(1, true);
        layout.verticalSpacing = 0;
        layout.marginWidth = 0;
        composite.setLayout(layout);
        // Registers the root composite as the tab's control; everything below is created inside
        // it.
        setControl(composite);
        
        // Create and place the label for the description field
        Composite label = new Composite(composite, SWT.NONE);
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        label.setLayout(new GridLayout(1, true));
        Label descrip = new Label(label, SWT.WRAP);
        descrip.setText(OracledbMessages.rmStatisticalOracledbDescription);
        descrip.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Create and place the location UI    
        _ui = new OracledbLocationUI(DEFAULT_PORT);
        Control control = _ui.createControl(composite);
        // Every edit in the location UI asks the dialog to refresh, which re-queries
        // getErrorMessage, canSave and isValid.
        _ui.addListener(new Listener() 
        {
            public void handleEvent(Event event) 
            {
                updateLaunchConfigurationDialog();
            }
        });
        control.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
            "com.ibm.rpa.rm.oracledb.ui.rm_oracledb_tab_location");
    }
    
    public void dispose()
    {
        //Remove listener
        if (_listener != null)
        {
            ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
            manager.removeLaunchConfigurationListener(_listener);
            _listener = null;
        }
    
        // Removing by value from the values view drops whichever map entry holds this tab's
        // listener.
        RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
        super.dispose();
    }
    
    public String getErrorMessage()
    {
        // The UI returns an error text, or null when the fields are valid; isValid relies on the
        // same null check.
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
       	// Only a working copy updates _configuration; any other configuration is read for values
       	// but leaves the tracked one unchanged.
       	if (configuration instanceof ILaunchConfigurationWorkingCopy)
       	{
       		ILaunchConfigurationWorkingCopy workingCopy = (ILaunchConfigurationWorkingCopy)configuration;
       		_configuration =  (workingCopy.getOriginal() != null) ?
           		workingCopy.getOriginal() : configuration;            
       	}
        
        String hostname = null;
        String username = null;
        String databasename = null;
        List usernameList = null;
        // Stays 0 if reading fails before the port attribute is reached; 0 differs from
        // DEFAULT_PORT, so the UI then gets 0 as an explicit port.
        int port = 0;
        
        try 
        {
            hostname = configuration.getAttribute(
                "com.ibm.rpa.internal.preference.host.target.name", "");
            
            IPreferenceStore store       = RPAUIPlugin.getDefault().getPreferenceStore();
            
        	username = 
                configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.oracledb.userName",
                    "");
        	// Known user names come from the shared preference store, not from the configuration,
        	// so they are offered across all configurations.
        	usernameList = PreferenceUtility.stringToList(store.getString(
                "com.ibm.rpa.internal.preference.statistical.oracledb.userNameList"));
            
            port = configuration.getAttribute(
                "com.ibm.rpa.preference.statistical.oracledb.portNumber", DEFAULT_PORT);
            
        	databasename = 
                configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.oracledb.database.name",
                    "");
        }
        catch (CoreException e) 
        {
        	RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);

            // Fields not yet read when the exception hit get empty values, so the host and user
            // name list used below are not null.
            hostname = ((hostname == null) ? "" : hostname);
        	username = ((username == null) ? "" : username);
        	usernameList = ((usernameList == null) ? new ArrayList() : usernameList);
        }
        
        String[] ary = new String[usernameList.size()];
        usernameList.toArray(ary);
        
    	_hostName = hostname;
        _ui.setUserNameList(ary);
        _ui.setUserName(username);
        _ui.setDatabaseName(databasename);
        // A stored 1521 switches the UI to default-port mode; a stored 1522 clears that mode and
        // shows 1522 explicitly.
        if (port == DEFAULT_PORT)
        {
        	_ui.setDefaultPort(true);
        } else {
        	_ui.setDefaultPort(false);
        	_ui.setPortNumber(port);
        }
        
        // Reference comparison: the password is looked up again, keyed by host, user name and the
        // monitor type id, only when the tracked configuration changed.
        if (_oldConfiguration != _configuration)
        {
        	_ui.setPassword(
        		SecurityUtil.getServerPassword(hostname, username,
        			"com.ibm.rpa.rm.oracledb.ui.launching.type.statistical.oracledb"));
           	_ui.setSavePassword(
        		SecurityUtil.isServerPasswordPersisted(hostname, username,
        			"com.ibm.rpa.rm.oracledb.ui.launching.type.statistical.oracledb"));
           	_oldConfiguration = _configuration;
        }
    }

    /**
     * The configuration argument is ignored; validity depends only on the current UI fields.
     */
    public boolean isValid(ILaunchConfiguration launchConfig)
    {
        if (_ui.isValid() == null)
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * Host and password are not written here; the password is stored separately by performSave
     * when the saved configuration changes.
     */
    public void performApply(ILaunchConfigurationWorkingCopy configuration) 
    {    
    	configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.oracledb.userName",
        	_ui.getUserName());
    	configuration.setAttribute("com.ibm.rpa.preference.statistical.oracledb.portNumber",
            	_ui.getPortNumber());
    	configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.oracledb.database.name",
            	_ui.getDatabaseName());
    }
    
    /**
     * The default user name comes from the preference store; no database name is set, so
     * initializeFrom falls back to an empty one.
     */
    public void setDefaults(ILaunchConfigurationWorkingCopy configuration) 
    {      
        IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
        
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.oracledb.userName",
            store.getString("com.ibm.rpa.internal.preference.statistical.oracledb.userName"));
    	configuration.setAttribute("com.ibm.rpa.preference.statistical.oracledb.portNumber",
    		DEFAULT_PORT);
    }
        
    public void setName(String name)
    {   
        // Sets the user name field of the location UI, not the tab's name.
        _ui.setUserName(name);
    }
    
    public void setPassword(String password)
    {
        _ui.setPassword(password);
    }
    
    public void setSavePassword(boolean savePassword)
    {
        _ui.setSavePassword(savePassword);
    }
    
    /**
     * Stores the current password for the configuration's host and user, then adds that user to
     * the remembered list; for a list of users A and B and user C, C is appended and the list
     * written back, while an existing user leaves the store untouched.
     */
    private void performSave(ILaunchConfiguration config)
    {
    	// Read before the try so the list update below still runs with it when password storage
    	// fails.
    	String personID = _ui.getUserName();

    	try
        {
			// Refreshes _hostName from the changed configuration before it keys the password
			// entry.
			_hostName = config.getAttribute(
				"com.ibm.rpa.internal.preference.host.target.name", "");

    		SecurityUtil.setServerPassword(_hostName, personID,
    			"com.ibm.rpa.rm.oracledb.ui.launching.type.statistical.oracledb", getPassword(),
                getSavePassword());
        } catch (CoreException e) {
        	RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
        }

        // Runs whether or not the password step threw.
        IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
        List list = PreferenceUtility.stringToList(store.getString(
            "com.ibm.rpa.internal.preference.statistical.oracledb.userNameList"));
        if (list.contains(personID) == false)
        {
            list.add(personID);
            store.setValue("com.ibm.rpa.internal.preference.statistical.oracledb.userNameList",
                PreferenceUtility.listToString(list));
        }
    }

}
