package com.ibm.rpa.rm.snmp.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.rm.snmp.ui.SnmpMessages;
import com.ibm.rpa.rm.snmp.ui.elements.SnmpLocationUI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationListener;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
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
 * This class represents the user interface for the SNMP location launch configuration
 */

public class SnmpLocationLaunchConfigurationTab extends AbstractLaunchConfigurationTab  {

    /** Holds a reference to the launch configuration being edited */
    private ILaunchConfiguration _configuration;
    /** Holds a reference to the old launch configuration being edited */
    private ILaunchConfiguration _oldConfiguration;
    /** Launch Configuration listener for monitoring changes in target host records */
    private ILaunchConfigurationListener _listener;
    private ILaunchConfigurationListener _pluginListener;
    /** The host that we are editing */
    private String                       _hostName;
    /** The ui */
    private SnmpLocationUI               _ui;
    /** The default port */
    private static final int DEFAULT_PORT = 161;

    /**
     * Construct a <code>SnmpLocationLaunchConfigurationTab</code>.
     */
    public SnmpLocationLaunchConfigurationTab() {
        ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
        // Create the listener
        manager.addLaunchConfigurationListener(_listener = new ILaunchConfigurationListener() {
            public void launchConfigurationAdded(ILaunchConfiguration configuration) {
            }
            public void launchConfigurationChanged (ILaunchConfiguration configuration) {
                // This fires only for the saved configuration this tab was last initialized from.
                // It writes the credentials currently in the UI to SecurityUtil.
                if (configuration.equals(_configuration)) {
                    performSave(configuration);
                }
            }
            public void launchConfigurationRemoved (ILaunchConfiguration configuration) {
            }
        });

        // Register with the resource monitor listeners to detect changes to the host entry that we are viewing
        RPAUIPlugin.getResourceMonitorListeners().put(this.getClass().getName() , _pluginListener = new ILaunchConfigurationListener() {
            public void launchConfigurationAdded(ILaunchConfiguration configuration) {
            }
            public void launchConfigurationChanged (ILaunchConfiguration configuration) {
                try {
                    // This matches by name, not by object. Until initializeFrom has run,
                    // _configuration is null and the resulting exception is logged, along with
                    // any other.
                    if (configuration.getName().equals(_configuration.getName())) {
                        performSave(configuration);
                    }
                } catch (Exception e) {
                    RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
                }
            }
            public void launchConfigurationRemoved (ILaunchConfiguration configuration) {
            }
        });
    }

    /**
     * @see ILaunchConfigurationTab#canSave()
     */
    public boolean canSave() {
        // The tab can be saved only once the location UI reports all required fields are filled.
        return _ui.isComplete();
    }

    /**
     * @see ILaunchConfigurationTab#createControl(Composite)
     */
    public void createControl(Composite parent) {
        // Set up the container
        Composite contents = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, true);
        layout.verticalSpacing = 0;
        layout.marginWidth = 0;
        contents.setLayout(layout);
        setControl(contents);

        ///////////////////////////////////////////////
        // Create description
        ///////////////////////////////////////////////

        // Composite for label
        Composite labelComposite = new Composite(contents, SWT.NONE);
        labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        labelComposite.setLayout (new GridLayout(1, true));

        // Location preference description
        Label heading = new Label(labelComposite, SWT.WRAP);
        heading.setText(SnmpMessages.rmStatisticalSnmpDescription);
        heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        ///
        // Location
        ///
        _ui = new SnmpLocationUI(DEFAULT_PORT);
        // Every edit in the location UI triggers re-validation and an update of the dialog
        // buttons.
        Control c = _ui.createControl(contents);
        _ui.addListener(new Listener() {
            public void handleEvent(Event event) {
                updateLaunchConfigurationDialog();
            }
        });
        c.setLayoutData(new GridData(GridData.FILL_BOTH));

        PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.rm.snmp.ui.rm_snmp_tab_location"); //$NON-NLS-1$
    }

    /**
     * @see ILaunchConfigurationTab#dispose()
     */
    @Override
    public void dispose() {
        // Clearing the field makes a repeated dispose skip removal.
        if (_listener != null) {
            ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
            manager.removeLaunchConfigurationListener(_listener);
            _listener = null;
        }
        RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
        super.dispose();
    }
    
    /**
     * @see ILaunchConfigurationTab#getErrorMessage()
     */
    public String getErrorMessage() {
        // The UI's message is null when every field is valid.
        return _ui.isValid();
    }

    /**
	 * @see ILaunchConfigurationTab#getImage()
	 */
    public Image getImage() {
        return RPAUIPluginImages.getImage("IMG_OBJ_HOST"); //$NON-NLS-1$
    }

    /**
     * @see ILaunchConfigurationTab#getName()
     */
    public String getName() {
        return RPAUIMessages.launchingTabLocationName;
    }

    /*
     * Returns the host name read from the launch configuration.
     */
    public String getHostName() {
        return _hostName;
    }

    /*
     * Returns the community string entered in the UI.
     */
    public String getCommunityString() {
        return _ui.getCommunityString();
    }

    /*
     * Returns whether the community string should be saved.
     */
    public boolean getSaveCommunityString() {
        return _ui.getSaveCommunityString();
    }

    /**
     * @see ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
     */
    public void initializeFrom(ILaunchConfiguration configuration) {
        if (configuration instanceof ILaunchConfigurationWorkingCopy) {
            ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy) configuration;
            // The tab keeps the saved original rather than the working copy, so the change
            // listeners can match events on the stored configuration. If the argument is not a
            // working copy, the previous value stays.
            _configuration = ((wc.getOriginal() != null) ? wc.getOriginal() : configuration);
        }
        String hostName = null;
        String mibPath        = null;
        boolean isSecurityEnabled = false;
        int portNumber = 0;
        boolean isSnmpV3 = false;
        boolean isNoAuthNoPriv = false;
        boolean isAuthNoPriv = false;
        boolean isAuthPriv = false;
        boolean isMd5 = false;
        boolean isSha = false;
        boolean isAes = false;
        boolean isDes = false;
        String userName = null;
        try {
            hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
            mibPath       = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.snmp.mibPath", ""); //$NON-NLS-1$ //$NON-NLS-2$
            String value = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.snmp.security", ""); //$NON-NLS-1$ //$NON-NLS-2$
            // Only "true" (any case) parses as true, so a missing attribute or "" reads as false.
            isSecurityEnabled = Boolean.parseBoolean(value);
            portNumber = configuration.getAttribute("com.ibm.rpa.preference.statistical.snmp.portNumber", DEFAULT_PORT); //$NON-NLS-1$
            value = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.snmp.v3", ""); //$NON-NLS-1$ //$NON-NLS-2$
            isSnmpV3 = Boolean.parseBoolean(value);
            value = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.snmp.noAuthNoPriv", ""); //$NON-NLS-1$ //$NON-NLS-2$
            isNoAuthNoPriv = Boolean.parseBoolean(value);
            value = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.snmp.authNoPriv", ""); //$NON-NLS-1$ //$NON-NLS-2$
            isAuthNoPriv = Boolean.parseBoolean(value);
            value = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.snmp.authPriv", ""); //$NON-NLS-1$ //$NON-NLS-2$
            isAuthPriv = Boolean.parseBoolean(value);
            value = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.snmp.md5", ""); //$NON-NLS-1$ //$NON-NLS-2$
            isMd5 = Boolean.parseBoolean(value);
            value = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.snmp.sha", ""); //$NON-NLS-1$ //$NON-NLS-2$
            isSha = Boolean.parseBoolean(value);
            value = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.snmp.aes", ""); //$NON-NLS-1$ //$NON-NLS-2$
            isAes = Boolean.parseBoolean(value);
            value = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.snmp.des", ""); //$NON-NLS-1$ //$NON-NLS-2$
            isDes = Boolean.parseBoolean(value);
            userName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.snmp.userName", ""); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (CoreException exc) {
            RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, exc, (short) 40);
            // Values read before the failure are kept. The rest keep their initial values:
            // booleans false and the port 0. Strings become "" so the UI setters never receive
            // null.
            hostName = ((hostName == null) ? "" : hostName); //$NON-NLS-1$
            mibPath       =  ((mibPath == null)     ? "" : mibPath); //$NON-NLS-1$
            userName = ((userName == null) ? "" : userName); //$NON-NLS-1$
        }
        _hostName = hostName;
        _ui.setMIBPath(mibPath);
        _ui.setSecurityEnabled(isSecurityEnabled);
        // A stored 161 ticks the default-port option and leaves the port field alone. Any other
        // value, including 0 after a failed read, is shown as a custom port.
        if (portNumber == DEFAULT_PORT) {
            _ui.setDefaultPort(true);
        } else {
            _ui.setDefaultPort(false);
            _ui.setPortNumber(portNumber);
        }
        _ui.setSnmpV3(isSnmpV3);
        // v1/v2 is always the inverse of v3.
        _ui.setSnmpV1OrV2(!isSnmpV3);

        // Convert the three booleans into exactly one is true : one is false
        boolean allFalse = (!isNoAuthNoPriv && !isAuthNoPriv && !isAuthPriv);
        // A stored level wins, and more than one stored true is passed through unchanged. If none
        // is stored, for example on a new configuration, noAuthNoPriv is selected.
        _ui.setNoAuthNoPriv(allFalse ? true : isNoAuthNoPriv);
        _ui.setAuthNoPriv(allFalse ? false : isAuthNoPriv);
        _ui.setAuthPriv(allFalse ? false : isAuthPriv);

        allFalse = (!isMd5 && !isSha);
        // If neither hash is stored, MD5 is selected.
        _ui.setMD5(allFalse ? true : isMd5);
        _ui.setSHA(allFalse ? false : isSha);

        allFalse = (!isAes && !isDes);
        // If neither cipher is stored, AES is selected.
        _ui.setAES(allFalse ? true : isAes);
        _ui.setDES(allFalse ? false : isDes);

        // Reference comparison: credentials are loaded only when a different configuration is
        // shown. Re-initializing the same one keeps whatever the user has typed into the password
        // or community string fields.
        if (_oldConfiguration != _configuration) {
            if (isSnmpV3) {
                if (!isNoAuthNoPriv) {
                    // This uses the raw stored flag, so when all three security levels are stored
                    // false the password is still loaded, even though noAuthNoPriv is selected
                    // above.
                    _ui.setPassword(SecurityUtil.getServerPassword(hostName, userName, "com.ibm.rpa.rm.snmp.ui.launching.type.statistical.snmp")); //$NON-NLS-1$
                    _ui.setSavePassword(SecurityUtil.isServerPasswordPersisted(hostName, userName, "com.ibm.rpa.rm.snmp.ui.launching.type.statistical.snmp")); //$NON-NLS-1$
                }
            } else {
                // SNMP v1/v2 community strings are stored under a fixed user name, so each host
                // has one community string for this launch type.
                _ui.setCommunityString(SecurityUtil.getServerPassword(hostName, "rpt_snmp_default_user_name", "com.ibm.rpa.rm.snmp.ui.launching.type.statistical.snmp")); //$NON-NLS-1$ //$NON-NLS-2$
                _ui.setSaveCommunityString(SecurityUtil.isServerPasswordPersisted(hostName, "rpt_snmp_default_user_name", "com.ibm.rpa.rm.snmp.ui.launching.type.statistical.snmp")); //$NON-NLS-1$ //$NON-NLS-2$
            }
            _oldConfiguration = _configuration;
        }
    }

    /**
     * @see ILaunchConfigurationTab#isValid(ILaunchConfiguration)
     */
    public boolean isValid(ILaunchConfiguration launchConfig) {
        // A null error message means the entries are valid; the argument is not consulted.
        if (_ui.isValid() == null) {
            return true;
        }
        return false;
    }
    /**
     * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
     */
    public void performApply(ILaunchConfigurationWorkingCopy configuration) {
        // Credentials are not written here. performSave hands them to SecurityUtil when the saved
        // configuration changes.
        configuration.setAttribute("com.ibm.rpa.preference.statistical.snmp.portNumber", _ui.getPortNumber()); //$NON-NLS-1$
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.snmp.mibPath", _ui.getMIBPath()); //$NON-NLS-1$
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.snmp.security", Boolean.toString(_ui.getSecurityEnabled())); //$NON-NLS-1$
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.snmp.v1orv2", Boolean.toString(!_ui.getSnmpV3())); //$NON-NLS-1$
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.snmp.v3", Boolean.toString(_ui.getSnmpV3())); //$NON-NLS-1$
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.snmp.noAuthNoPriv", Boolean.toString(_ui.getNoAuthNoPriv())); //$NON-NLS-1$
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.snmp.authNoPriv", Boolean.toString(_ui.getAuthNoPriv())); //$NON-NLS-1$
        // authPriv is derived rather than read: it is true exactly when neither of the other two
        // levels is selected.
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.snmp.authPriv", Boolean.toString(!_ui.getNoAuthNoPriv() && !_ui.getAuthNoPriv())); //$NON-NLS-1$
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.snmp.md5", Boolean.toString(_ui.getMD5())); //$NON-NLS-1$
        // SHA, DES (below) and v1orv2 are always written as the complement of MD5, AES and v3.
        // Each stored pair therefore never has both values true.
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.snmp.sha", Boolean.toString(!_ui.getMD5())); //$NON-NLS-1$
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.snmp.aes", Boolean.toString(_ui.getAES())); //$NON-NLS-1$
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.snmp.des", Boolean.toString(!_ui.getAES())); //$NON-NLS-1$
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.snmp.userName", _ui.getUserName()); //$NON-NLS-1$
    }

    /**
     * @see ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
     */
    public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
        // Default values of each value, if one exists
        configuration.setAttribute("com.ibm.rpa.preference.statistical.snmp.portNumber", DEFAULT_PORT); //$NON-NLS-1$

    }

    /*
     * Sets the community string in the UI.
     */
    public void setCommunityString(String communityString) {
        _ui.setCommunityString(communityString);
    }

    /*
     * Sets whether the community string should be saved.
     */
    public void setSaveCommunityString(boolean value) {
        _ui.setSaveCommunityString(value);
    }

    /*
     * Enables or disables security in the UI.
     */
    public void setSecurityEnabled(boolean enabled) {
        _ui.setSecurityEnabled(enabled);
    }

    /*
     * Returns whether SNMP v3 is selected.
     */
    public boolean getSnmpV3() {
        return _ui.getSnmpV3();
    }

    /*
     * Returns whether noAuthNoPriv is selected.
     */
    public boolean getNoAuthNoPriv() {
        return _ui.getNoAuthNoPriv();
    }

    /*
     * Returns whether authNoPriv is selected.
     */
    public boolean getAuthNoPriv() {
        return _ui.getAuthNoPriv();
    }

    /*
     * Returns the password entered in the UI.
     */
    public String getPassword() {
        return _ui.getPassword();
    }

    /*
     * Returns whether the password should be saved.
     */
    public boolean getSavePassword() {
        return _ui.getSavePassword();
    }

    /*
     * Returns the user name entered in the UI.
     */
    public String getUserName() {
        return _ui.getUserName();
    }

    /*
     * Sets the noAuthNoPriv selection.
     */
    public void setNoAuthNoPriv(boolean noAuthNoPriv) {
        _ui.setNoAuthNoPriv(noAuthNoPriv);
    }

    /*
     * Sets the authNoPriv selection.
     */
    public void setAuthNoPriv(boolean authNoPriv) {
        _ui.setAuthNoPriv(authNoPriv);
    }

    /*
     * Sets the authPriv selection.
     */
    public void setAuthPriv(boolean authPriv) {
        _ui.setAuthPriv(authPriv);
    }

    /*
     * Sets the password in the UI.
     */
    public void setPassword(String password) {
        _ui.setPassword(password);
    }

    /*
     * Sets whether the password should be saved.
     */
    public void setSavePassword(boolean value) {
        _ui.setSavePassword(value);
    }

    /*
     * Sets the user name in the UI.
     */
    public void setUserName(String userName) {
        _ui.setUserName(userName);
    }

    /*
     * Selects MD5, or SHA when false.
     */
    public void setMD5(boolean md5) {
        // This keeps MD5 and SHA mutually exclusive.
        _ui.setMD5(md5);
        _ui.setSHA(!md5);
    }

    /*
     * Selects AES, or DES when false.
     */
    public void setAES(boolean aes) {
        // This keeps AES and DES mutually exclusive.
        _ui.setAES(aes);
        _ui.setDES(!aes);
    }

    /**
     * Perform a save action on the specified launch configuration.
     * @param configuration
     */
    private void performSave(ILaunchConfiguration configuration) {
        try {
            // We want to make sure we have the latest hostname before we start saving passwords
            _hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
            // This mirrors initializeFrom. v3 with authentication stores the password under the
            // user name, v1/v2 stores the community string under the fixed user name, and v3
            // noAuthNoPriv stores nothing. The branch follows the UI's current selection, not the
            // saved attributes.
            if (getSnmpV3()) {
                if (!getNoAuthNoPriv()) {
                    SecurityUtil.setServerPassword(_hostName, _ui.getUserName(), "com.ibm.rpa.rm.snmp.ui.launching.type.statistical.snmp", getPassword(), getSavePassword()); //$NON-NLS-1$
                }
            } else {
                SecurityUtil.setServerPassword(_hostName, "rpt_snmp_default_user_name", "com.ibm.rpa.rm.snmp.ui.launching.type.statistical.snmp", getCommunityString(), getSaveCommunityString()); //$NON-NLS-1$ //$NON-NLS-2$
            }
        } catch (CoreException exc) {
            // Log, but don't throw an exception
            RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, exc, (short) 40);
        }
    }
}
