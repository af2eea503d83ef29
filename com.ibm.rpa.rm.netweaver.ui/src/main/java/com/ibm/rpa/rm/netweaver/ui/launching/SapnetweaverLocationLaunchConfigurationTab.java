package com.ibm.rpa.rm.netweaver.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.rm.netweaver.ui.SapnetweaverMessages;
import com.ibm.rpa.rm.netweaver.ui.elements.SapnetweaverLocationUI;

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
 * This class presents Statistical Sapnetweaver Location input data, and saves to a
 * Sapnetweaver Statistical launch configuration.
 */
public class SapnetweaverLocationLaunchConfigurationTab extends AbstractLaunchConfigurationTab
{
    
    private SapnetweaverLocationUI                 _ui;
    private ILaunchConfigurationListener _listener;
    private ILaunchConfigurationListener _pluginListener;
    private ILaunchConfiguration         _configuration;
    private ILaunchConfiguration         _oldConfiguration;
    private String                       _hostName;
    /**
     * Used both as the port when the configuration has none and as the value that selects
     * default-port mode in initializeFrom.
     */
    private static final int             DEFAULT_PORT = 50004;

    /**
     * Constructor.
     */
    public SapnetweaverLocationLaunchConfigurationTab()
    {
        ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
        // Whenever the configuration shown in this tab is saved in the launch manager, store the
        // password in secure storage and record the user name. The equals test only matches
        // because initializeFrom keeps the original rather than the working copy.
        _listener = new ILaunchConfigurationListener()
                {
            public void launchConfigurationAdded(ILaunchConfiguration configuration)
            {
            }
            
            public void launchConfigurationChanged(ILaunchConfiguration configuration)
            {
                if (configuration.equals(_configuration))
                {
                    performSave(configuration);
                }
            }
            
            public void launchConfigurationRemoved(ILaunchConfiguration configuration)
            {
            }
                };
        manager.addLaunchConfigurationListener(_listener);
        // Registered under the class name, so each newly constructed tab replaces the previous
        // tab's entry in the resource monitor map.
        RPAUIPlugin.getResourceMonitorListeners().put(getClass().getName(),
        _pluginListener = new ILaunchConfigurationListener()
        {
            public void launchConfigurationAdded(ILaunchConfiguration configuration)
            {
            }
            
            public void launchConfigurationChanged(ILaunchConfiguration configuration)
            {
                try
                {
                    // Matched by name rather than by equals. Before initializeFrom has seen a
                    // working copy, _configuration is null and the resulting exception is logged,
                    // so the notification saves nothing.
                    if (configuration.getName().equals(_configuration.getName()))
                    {
                        performSave(configuration);
                    }
                }
                catch (Exception ex)
                {
                    RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, ex, (short) 40);
                }
            }
            
            public void launchConfigurationRemoved(ILaunchConfiguration configuration)
            {
            }
        });
    }

    /**
     * Return true if this tab can be saved independently of other
     * tabs, false otherwise. Saving means there is enough information
     * to launch.
     * 
     * @return true if this tab can be saved independently of other
     * tabs, false otherwise
     */
    public boolean canSave()
    {
        // The tab can only be saved once the user fields are complete.
        return _ui.isComplete();
    }

    /**
     * Creates the widgets for this launch configuration tab.
     * 
     * @param parent
     *            the parent used to create this tab's contents
     */
    public void createControl(Composite parent)
    {
        // main composite
        Composite contents = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, true);
        layout.verticalSpacing = 0;
        layout.marginWidth = 0;
        contents.setLayout(layout);

        setControl(contents);

        // Label that says to specify location data.
        Composite labelComposite = new Composite(
                                                 contents, SWT.NONE);
        labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        labelComposite.setLayout(new GridLayout(1, true));

        Label heading = new Label(labelComposite, SWT.WRAP);
        heading.setText(SapnetweaverMessages.rmStatisticalSapnetweaverDescription);
        heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // user and password controls
        _ui = new SapnetweaverLocationUI(DEFAULT_PORT);

        Control control = _ui.createControl(contents);

        // Each edit makes the dialog query getErrorMessage, isValid and canSave again.
        _ui.addListener(new Listener()
        {
            public void handleEvent(Event event)
            {
                updateLaunchConfigurationDialog();
            }
        });

        control.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Set help for the page.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(contents,
                              "com.ibm.rpa.rm.netweaver.ui.rm_sapnetweaver_tab_location");
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#dispose()
     */
    public void dispose()
    {
        //remove all listeners
        if (_listener != null)
        {
            ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
            manager.removeLaunchConfigurationListener(_listener);
            // Clearing the field makes a second dispose skip the removal.
            _listener = null;
        }
        RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
        super.dispose();
    }

    /**
     * If this tab is not valid (cannot be saved or run), return an informative
     * error message, otherwise return <code>null</code>.
     * 
     * @return the message as a <code>String</code>
     */
    public String getErrorMessage()
    {
        return _ui.isValid();
    }

    /**
     * Return the image for this tab.
     * 
     * @return an <code>Image</code> to use for this tab's display icon
     */
    public Image getImage()
    {
        return RPAUIPluginImages.getImage("IMG_OBJ_HOST");
    }

    /**
     * Return the name for this tab.
     * 
     * @return a tab name as a <code>String</code>
     */
    public String getName()
    {
        return RPAUIMessages.launchingTabLocationName;
    }
    
    /**
     * Get the host name.
     * 
     * @return the host name
     */
    public String getHostName()
    {
        // Set from the configuration attribute in initializeFrom and performSave, never from the
        // UI.
        return _hostName;
    }

    /**
     * Get the user name.
     * 
     * @return the user name
     */
    public String getUserName()
    {
        return _ui.getUserName();
    }

    /**
     * Get the password.
     * 
     * @return the password
     */
    public String getPassword()
    {
        return _ui.getPassword();
    }

    /**
     * Get the current password save option.
     * 
     * @return the password save option state
     */
    public boolean getSavePassword()
    {
        return _ui.getSavePassword();
    }

    /**
     * Initialize the tab contents from the given launch configuration.
     * 
     * @param configuration
     *            the launch configuration to refresh this tab's contents from
     */
    public void initializeFrom(ILaunchConfiguration configuration)
    {
        if (configuration instanceof ILaunchConfigurationWorkingCopy)
        {
            ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy) configuration;
            // Keep the original so that change notifications, which carry the saved configuration,
            // compare equal. A configuration that is not a working copy leaves the previous
            // _configuration in place.
            _configuration = (wc.getOriginal() != null) ? wc.getOriginal()
                    : configuration;
        }
        String hostName = null;
        String userName = null;
        boolean security = false;
        List userNameList = null;
        int portNumber = 0;
        try
        {
            //host name
            hostName = configuration.getAttribute(
                                                  "com.ibm.rpa.internal.preference.host.target.name", "");

            // user name, security and user name list preferences
            IPreferenceStore store = RPAUIPlugin.getDefault()
                    .getPreferenceStore();
            userName = configuration.getAttribute(
                                                  "com.ibm.rpa.internal.preference.statistical.sapnetweaver.userName", "");
            
            // security
            String securityString = configuration.getAttribute(
                                                               "com.ibm.rpa.internal.preference.statistical.sapnetweaver.security", "true");            
            // A missing attribute yields "true". Any string other than a case-insensitive "true"
            // yields false.
            security = Boolean.parseBoolean(securityString);
            
            //user name list
            userNameList = PreferenceUtility.stringToList(store
                                                          .getString("com.ibm.rpa.internal.preference.statistical.sapnetweaver.userNameList"));
            
            //port number
            portNumber 
            = configuration.getAttribute(
                                         "com.ibm.rpa.preference.statistical.sapnetweaver.portNumber",
                                         DEFAULT_PORT);
        }
        catch (CoreException ce)
        {
            RPAUIPlugin.log(
                            RPAUIInternalMessages.loggingError19,
                            ce, (short) 40);
            // A failed read keeps whatever was read before it. Nulls are replaced so that toArray
            // and the UI setters never receive null.
            hostName = (hostName == null) ? "" : hostName;
            userName = (userName == null) ? "" : userName;
            userNameList = (userNameList == null) ? new ArrayList() : userNameList;
        }

        String[] userNames = new String[userNameList.size()];
        userNameList.toArray(userNames);

        // update the control
        _hostName = hostName;
        //user name list
        _ui.setUserNameList(userNames);
        //user name
        _ui.setUserName(userName);
        //security
        _ui.setSecurityEnabled(security);        
        //port number
        if(portNumber == DEFAULT_PORT)
        {
            // A stored port equal to DEFAULT_PORT is shown as default-port mode. An explicitly
            // entered 50004 therefore reads back the same as the default.
            _ui.setDefaultPort(true);
        }
        else
        {
            _ui.setDefaultPort(false);
            _ui.setPortNumber(portNumber);
        }

        // retrieve password and password save option from secure storage
        // when a different configuration is shown
        if (_oldConfiguration != _configuration)
        {
            // Only reload the password when a different configuration is shown (a reference
            // comparison). Re-initializing the same configuration keeps whatever the user has
            // typed in the password field.
            _ui.setPassword(SecurityUtil.getServerPassword(
                              hostName, userName, "com.ibm.rpa.rm.netweaver.ui.launching.type.statistical.sapnetweaver"));
            _ui.setSavePassword(
                    SecurityUtil.isServerPasswordPersisted(hostName, userName,
                                                           "com.ibm.rpa.rm.netweaver.ui.launching.type.statistical.sapnetweaver"));

            _oldConfiguration = _configuration;
        }
    }

    /**
     * Return true if this tab is valid (can be saved or run), false otherwise.
     * 
     * @param launchConfig
     *            launch configuration used to verify this tab's validity
     * @return true if this tab is valid (can be saved or run), false otherwise
     */
    public boolean isValid(ILaunchConfiguration launchConfig)
    {
        // The UI returns an error message, or null when its contents are acceptable.
        if (_ui.isValid() == null) // no error message
            return true;
        else
            return false;
    }

    /**
     * Apply values of this tab to the given launch configuration.
     * 
     * @param configuration
     *            the launch configuration to store values of this tab's controls
     */
    public void performApply(ILaunchConfigurationWorkingCopy configuration)
    {
        // we'll save the data in the configuration, but the password
        // is not stored here
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.sapnetweaver.userName",
                                   _ui.getUserName());
        //security
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.sapnetweaver.security",
                                   Boolean.toString(_ui.getSecurityEnabled()));
        //port number
        configuration.setAttribute("com.ibm.rpa.preference.statistical.sapnetweaver.portNumber",
                                   _ui.getPortNumber());
    }

    /**
     * Set default values for this tab.
     * 
     * @param configuration
     *            launch configuration to set default attributes in
     */
    public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
    {
        IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
        // The security attribute is not set here, so initializeFrom falls back to its "true"
        // default.
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.sapnetweaver.userName",
                                   store.getString("com.ibm.rpa.internal.preference.statistical.sapnetweaver.userName"));

        //use the default port
        configuration.setAttribute(
                                   "com.ibm.rpa.preference.statistical.sapnetweaver.portNumber",
                                   DEFAULT_PORT);
    }

    /**
     * Set the user name.
     * 
     * @param name
     *            the name to set
     */
    public void setName(String name)
    {
        _ui.setUserName(name);
    }    

    /**
     * Set the password.
     * 
     * @param password
     *            the password
     */
    public void setPassword(String password)
    {
        _ui.setPassword(password);
    }

    /**
     * Set the password save option.
     * 
     * @param value
     *            the boolean value
     */
    public void setSavePassword(boolean value)
    {
        _ui.setSavePassword(value);
    }

    /**
     * Save the currently entered data in the UI. This stores the
     * password in secure storage and updates the user name list
     * preference.
     * 
     * @param configuration
     *            working launch configuration
     */
    private void performSave(ILaunchConfiguration configuration)
    {
                    // The user name comes from the UI, not from the configuration being saved.
                    String userName = _ui.getUserName();

                    // password and password save option
                    try
                    {
                        // The host is not edited on this tab, so it is read from the saved
                        // configuration. Secure storage is keyed by host, user name and launch
                        // type. If the read fails, the password is not stored but the user name
                        // list is still updated.
                        _hostName = configuration
                                .getAttribute(
                                              "com.ibm.rpa.internal.preference.host.target.name",
                                              "");
                        // The save-password flag decides whether the password is persisted beyond
                        // the session.
                        SecurityUtil.setServerPassword(
                                                       _hostName,
                                                       userName,
                                                       "com.ibm.rpa.rm.netweaver.ui.launching.type.statistical.sapnetweaver",
                                                       getPassword(),
                                                       getSavePassword());
                    }
                    catch (CoreException ce)
                    {
                        RPAUIPlugin.log(
                                        RPAUIInternalMessages.loggingError19, ce,
                                        (short) 40);
                    }

                    // add the userName to the user name list, if not in it
                    IPreferenceStore store = RPAUIPlugin.getDefault()
                            .getPreferenceStore();
                    List userNameList = PreferenceUtility.stringToList(store
                                                                       .getString("com.ibm.rpa.internal.preference.statistical.sapnetweaver.userNameList"));
                    // Keeps the list free of duplicates, and the preference is only rewritten when
                    // a name was actually added.
                    if (!userNameList.contains(userName))
                    {
                        userNameList.add(userName);
                        store
                                .setValue(
                                          "com.ibm.rpa.internal.preference.statistical.sapnetweaver.userNameList" , 
                                          PreferenceUtility.listToString(userNameList));
                    }
    }
}
