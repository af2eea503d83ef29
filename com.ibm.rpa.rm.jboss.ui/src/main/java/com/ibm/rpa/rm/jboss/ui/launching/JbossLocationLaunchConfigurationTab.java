/*
 * Builds the launch dialog tab that holds the JBoss connection settings of a statistical Resource
 * Monitor configuration: user name, security flag, port and password. initializeFrom copies
 * configuration attributes and stored credentials into a JbossLocationUI. performApply copies the
 * user name, security flag and port back, but the password is never written to the configuration.
 * Instead, two change listeners registered in the constructor call performSave when the matching
 * configuration is saved; it stores the password through SecurityUtil and records the user name in
 * a preference list. createControl must run before any method that touches _ui, and dispose
 * unregisters both listeners.
 */
package com.ibm.rpa.rm.jboss.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.rm.jboss.ui.JbossMessages;
import com.ibm.rpa.rm.jboss.ui.elements.JbossLocationUI;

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
 * The Resource Monitor launching configuration tab for the Target Environment.
 */
public class JbossLocationLaunchConfigurationTab extends
		AbstractLaunchConfigurationTab {
    /**
     * Form holding the user name, password, security and port widgets; it is null until
     * createControl runs.
     */
    private JbossLocationUI _ui;
    /**
     * Registered with the launch manager in the constructor and cleared in dispose, so a second
     * dispose skips the removal.
     */
    private ILaunchConfigurationListener _listener;
    /**
     * Value in the plugin-wide listener map, stored under this class name, so a newer tab of the
     * same type replaces it.
     */
    private ILaunchConfigurationListener _pluginListener;
    /**
     * The saved original of the configuration being edited, never the working copy, so both
     * listeners can match it against change events; only initializeFrom sets it, and only when it
     * receives a working copy.
     */
    private ILaunchConfiguration _configuration;
    /**
     * Configuration whose stored password was last loaded into the form; it lets initializeFrom
     * reload the password only when the selection moves to a different configuration.
     */
    private ILaunchConfiguration _oldConfiguration;
    /**
     * Target host read from the configuration; this tab never writes that attribute, and
     * performSave refreshes this copy from the saved configuration.
     */
    private String               _hostName;
    /**
     * Port value that initializeFrom treats as the default-port setting rather than an explicit
     * port.
     */
    private final static int     DEFAULT_PORT = 1099;

	/**
	 * The default constructor.
	 */
	public JbossLocationLaunchConfigurationTab() {
		// Get the launch manager.
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		
		// Create the launch configuration listener.
		manager.addLaunchConfigurationListener(
				_listener = new ILaunchConfigurationListener() {
					public void launchConfigurationAdded(
							ILaunchConfiguration configuration) {
					}

					// Fires for every changed configuration in the launch manager; only the one
					// this tab is editing triggers a save of its password and user name.
					public void launchConfigurationChanged(
							ILaunchConfiguration configuration) {
                        if (configuration.equals(_configuration)) {
                            performSave(configuration);
                        }
                    }

					public void launchConfigurationRemoved(
							ILaunchConfiguration configuration) {
					}
                });
        
		// This second listener is kept in a plugin-wide map keyed by the class name, so a later
		// tab instance replaces the earlier entry. It matches by name, not by equals. Any
		// exception is logged and nothing is saved, including a null _configuration before
		// initializeFrom runs.
		RPAUIPlugin.getResourceMonitorListeners().put(
				getClass().getName(), _pluginListener = new ILaunchConfigurationListener() {
					public void launchConfigurationAdded(
							ILaunchConfiguration configuration) {
					}

					public void launchConfigurationChanged(
							ILaunchConfiguration configuration) {
						try {
                            if (configuration.getName().equals(
									_configuration.getName())) {
                                performSave(configuration);
                            }
                        }
                        catch (Exception e) {
                            RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
                        }
                    }

					public void launchConfigurationRemoved(
							ILaunchConfiguration configuration) {
					}
                });
            }

	/* 
	 * @see ILaunchConfigurationTab#canSave()
	 */
	public boolean canSave() {
	      // Saving is held back until the form reports its required fields as complete.
	      return _ui.isComplete(); 
	}
	
	/**
	 * @see ILaunchConfigurationTab#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		contents.setLayout(layout);
		// The outer composite becomes the tab's control, so the dialog lays out and disposes the
		// whole page through it.
		setControl(contents);

		Composite labelComposite = new Composite(contents, SWT.NONE);
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelComposite.setLayout(new GridLayout(1, true));
		Label heading = new Label(labelComposite, SWT.WRAP);
		heading.setText(JbossMessages.rmStatisticalJbossDescription);
		heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Built with the same default port that initializeFrom compares stored values against.
		_ui = new JbossLocationUI(DEFAULT_PORT);
		Control c = _ui.createControl(contents);
        _ui.addListener(
	        new Listener() {
			    public void handleEvent(Event event) {
                    // Any edit makes the dialog re-query canSave, getErrorMessage and isValid and
                    // refresh its buttons and message.
                    updateLaunchConfigurationDialog();
                }
            });
        
	    c.setLayoutData(new GridData(GridData.FILL_BOTH));
		
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(
				contents, "com.ibm.rpa.rm.jboss.ui.rm_jboss_tab_location");
    }
	
	/**
	 * @see ILaunchConfigurationTab#dispose()
	 */
	@Override
	public void dispose()
	{
		if( _listener != null ) {
			ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
			manager.removeLaunchConfigurationListener(_listener);
            _listener = null;
        }
		// Removing through the map's values drops an entry that still holds this tab's listener;
		// if a newer tab replaced the entry, nothing is removed.
		RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
		super.dispose();
	}

	/* 
	 * @see ILaunchConfigurationTab#getErrorMessage()
	 */
	public String getErrorMessage() {
      // The form returns error text, or null when every field is valid; isValid below relies on
      // the same null convention.
      return _ui.isValid();
    }

    /* 
	 * @see ILaunchConfigurationTab#getImage()
	 */
	public Image getImage() {
	  return RPAUIPluginImages.getImage("IMG_OBJ_HOST");
	}

	/* 
	 * @see ILaunchConfigurationTab#getName()
	 */
	public String getName() {
	  return RPAUIMessages.launchingTabLocationName;
	}

    /**
	 * Return the current host name.
	 * 
	 * @return The current host name.
	 */
	public String getHostName() {
        return _hostName;
    }

    /**
	 * Return the current user name.
	 * 
	 * @return The current user name.
	 */
	public String getUserName() {
        return _ui.getUserName();
    }
	
    /**
	 * Return the current password.
	 * 
	 * @return The current password.
	 */
	public String getPassword() {
        return _ui.getPassword();
    }
	
    /**
	 * Return whether the password is to be stored.
	 * 
	 * @return The status of the store password toggle.
	 */
	public boolean getSavePassword() {
        return _ui.getSavePassword();
    }
	
	/* 
	 * @see ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {
   	    // Only a working copy updates _configuration; for any other argument the previously
   	    // tracked configuration stays, and events keep matching it.
   	    if( configuration instanceof ILaunchConfigurationWorkingCopy ) {
    		ILaunchConfigurationWorkingCopy wc =
    			(ILaunchConfigurationWorkingCopy)configuration;
    		// A new working copy that has never been saved has no original, so the working copy
    		// itself is tracked.
    		_configuration = (wc.getOriginal() == null) ? configuration : wc.getOriginal();
   	    }
		
		// Locals start as null or zero so the catch block can tell which reads finished before a
		// failure.
		String hostName = null;
		String userName = null;
		boolean isSecurityEnabled = false;
		List userNameList = null;
		int portNumber = 0;

        try {
			hostName = configuration.getAttribute(
				  "com.ibm.rpa.internal.preference.host.target.name",
				  "");
        
            IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
			userName = configuration.getAttribute(
				  "com.ibm.rpa.internal.preference.statistical.jboss.userName",
				  "");
			String security =
				configuration.getAttribute(
					"com.ibm.rpa.internal.preference.statistical.jboss.security",
					"");
			// A missing attribute reads as the empty string, which parses to false, so security
			// starts off; setDefaults does not set this attribute.
			isSecurityEnabled = Boolean.parseBoolean(security);
			// Known user names are shared across configurations through the preference store, not
			// kept in the configuration.
			userNameList = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.internal.preference.statistical.jboss.userNameList"));
			portNumber =
				configuration.getAttribute(
					"com.ibm.rpa.preference.statistical.jboss.portNumber",
                    DEFAULT_PORT);
		}
		catch (CoreException e) {
			   // A failure keeps the values already read and fills the rest with empty text or an
			   // empty list; a failure before the port read leaves portNumber at 0, which the
			   // branch below treats as an explicit port.
			   RPAUIPlugin.log(
			      RPAUIInternalMessages.loggingError19, e, (short) 40);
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
        
        // Example: a stored port of 1099 only ticks the default option, while 8080 clears it and
        // puts 8080 in the port field.
        if (portNumber == DEFAULT_PORT) {
            _ui.setDefaultPort(true);            
        }
        else {
            _ui.setDefaultPort(false);            
            _ui.setPortNumber(portNumber);
        }

        // Reference comparison: reselecting the same configuration keeps whatever password is
        // typed in the form, while switching configurations loads the stored password and its
        // persist flag for this host, user and launch type.
        if (_oldConfiguration != _configuration) {
            _ui.setPassword(SecurityUtil.getServerPassword(hostName, userName, "com.ibm.rpa.rm.jboss.ui.launching.type.statistical.jboss"));
            _ui.setSavePassword(SecurityUtil.isServerPasswordPersisted(hostName, userName, "com.ibm.rpa.rm.jboss.ui.launching.type.statistical.jboss"));
   	        
            _oldConfiguration = _configuration;
        }
    }
	
	/* 
	 * @see ILaunchConfigurationTab#isValid(ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration launchConfig) {
		
		// Check location validity.
		if (_ui.isValid() == null) return true;
		
		// Only a null error text from the form counts as valid.
		return false;
	}
	
	/* 
	 * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
        // The password is not written here; it reaches SecurityUtil only through performSave when
        // the configuration is saved. Security is stored as the text true or false, which
        // initializeFrom parses back.
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.jboss.userName", _ui.getUserName());
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.jboss.security", Boolean.toString(_ui.getSecurityEnabled()));
        configuration.setAttribute("com.ibm.rpa.preference.statistical.jboss.portNumber", _ui.getPortNumber()); 
	}
	
	/* 
	 * @see ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
  public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
    // New configurations take their user name from the preference store and get the default port;
    // host and security are left unset.
    IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
    configuration.setAttribute(
            "com.ibm.rpa.internal.preference.statistical.jboss.userName",
            store.getString("com.ibm.rpa.internal.preference.statistical.jboss.userName"));
    configuration.setAttribute("com.ibm.rpa.preference.statistical.jboss.portNumber", DEFAULT_PORT); 
  }
	
	/**
	 * Set the new user name.
	 */
	public void setName(String name) {
        _ui.setUserName(name);
    }
	
    /**
     * Set the password.
     * 
     * @param password The new password
     */
    public void setPassword(String password)
    {
        _ui.setPassword(password);
    }  
    
    /**
     * Set the save password option.
     * 
     * @param value The new option
     */
    public void setSavePassword(boolean value)
    {
        _ui.setSavePassword(value);
    }

    /**
	 * Called when the configuration is saved.
	 * 
	 * @param configuration The launch configuration
	 */
	private void performSave(ILaunchConfiguration configuration) {		
		// Update the password and whether to persist it.
		String userName = _ui.getUserName();
				
		// The host is re-read from the saved configuration so the password is filed under the host
		// actually saved; if that read fails, the password is not stored but the user name list
		// below is still updated.
		try {
	        _hostName = configuration.getAttribute(
            	"com.ibm.rpa.internal.preference.host.target.name",
	                "");
			
			// Stores the form's password and its persist flag under host, user and this launch
			// type, the same key initializeFrom reads with.
			SecurityUtil.setServerPassword(
				_hostName,
				userName,
				"com.ibm.rpa.rm.jboss.ui.launching.type.statistical.jboss",
				getPassword(),
				getSavePassword());
		}
		catch (CoreException e) {
		    RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
		}
		
		// Update the user name list.
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		List userNames =
			PreferenceUtility.stringToList(store.getString("com.ibm.rpa.internal.preference.statistical.jboss.userNameList"));
		// The contains check keeps each user name in the list once; an empty name is added like
		// any other.
		if (!userNames.contains(userName)) {
			userNames.add(userName);
			store.setValue(
				"com.ibm.rpa.internal.preference.statistical.jboss.userNameList", PreferenceUtility.listToString(userNames));
        }
    }
}
