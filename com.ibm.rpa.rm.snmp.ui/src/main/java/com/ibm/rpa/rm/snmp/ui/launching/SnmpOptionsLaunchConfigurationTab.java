/*
 * Edits the SNMP polling interval, timeout and counter-reset options of a launch configuration.
 * createControl builds the options and polling-interval widgets; initializeFrom copies stored
 * attributes into them; performApply writes them back, storing the default whenever a widget
 * reports -1. The constructor registers two listeners, one with the launch manager and one in the
 * plug-in's resource-monitor map; both call performSave, which copies the current widget values
 * into the plug-in preference store. dispose unregisters both listeners, and _configuration, which
 * the listeners compare against, is only set once initializeFrom receives a working copy.
 */
package com.ibm.rpa.rm.snmp.ui.launching;

import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.PollingIntervalUI;
import com.ibm.rpa.rm.snmp.ui.SnmpMessages;
import com.ibm.rpa.rm.snmp.ui.elements.SnmpOptionsUI;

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
 * This class represents the user interface for SNMP Options launch configuration
 */

public class SnmpOptionsLaunchConfigurationTab extends AbstractLaunchConfigurationTab  {

    /** Holds a reference to the launch configuration being edited */
    private ILaunchConfiguration _configuration;
    /**
     * Launch-manager listener that compares changed configurations to _configuration by equality;
     * kept so dispose can remove it.
     */
    private ILaunchConfigurationListener _listener;
    /**
     * Listener stored in the plug-in's resource-monitor map under this class's name; it compares
     * configurations by name, and dispose removes it by value.
     */
    private ILaunchConfigurationListener _pluginListener;
    /** The polling interval UI element */
    private PollingIntervalUI            _intervalUI;
    /** The options UI element */
    private  SnmpOptionsUI              _ui;

    /**
     * Construct a <code>SnmpOptionsLaunchConfigurationTab</code>.
     */
    public SnmpOptionsLaunchConfigurationTab() {
        // Registration happens at construction, before any widgets exist or any configuration has
        // been read.
        ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
        // Create the listener
        manager.addLaunchConfigurationListener(_listener = new ILaunchConfigurationListener() {
            public void launchConfigurationAdded(ILaunchConfiguration configuration) {
            }
            public void launchConfigurationChanged (ILaunchConfiguration configuration) {
                // _configuration is null until initializeFrom gets a working copy, and equals
                // against null is false, so no save happens before then.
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
                    // While _configuration is still null this throws a NullPointerException, which
                    // the empty catch drops without logging, as it does with any other exception.
                    if (configuration.getName().equals(_configuration.getName())) {
                        performSave(configuration);
                    }
                } catch (Exception e) {

                }
            }
            public void launchConfigurationRemoved (ILaunchConfiguration configuration) {
            }
        });
    }

    /**
     * @see ILaunchConfigurationTab#createControl(Composite)
     */
    public void createControl(Composite parent) {
        // Set up the container
        Composite contents = new Composite(parent, SWT.NONE);
        // A single column holds the description, the options and the polling interval, stacked
        // with no vertical spacing or side margin.
        GridLayout layout = new GridLayout(1, true);
        layout.verticalSpacing = 0;
        layout.marginWidth = 0;
        contents.setLayout(layout);
        // Registers the composite as this tab's top-level control.
        setControl(contents);

        ///////////////////////////////////////////////
        // Create description
        ///////////////////////////////////////////////

        // Composite for label
        Composite labelComposite = new Composite(contents, SWT.NONE);
        labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        labelComposite.setLayout (new GridLayout(1, true));

        // Options preference description
        Label heading = new Label(labelComposite, SWT.WRAP);
        heading.setText(SnmpMessages.rmSnmpOptions);
        heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Options
        _ui = new SnmpOptionsUI();
        // The options widget is created before the interval widget, so it appears above it.
        Control c = _ui.createControl(contents);
        _ui.addListener(new Listener() {
            public void handleEvent(Event event) {
                // Any edit makes the dialog refresh, which re-queries getErrorMessage and isValid.
                updateLaunchConfigurationDialog();
            }
        });
        c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        ///
        // Polling interval
        ///
        _intervalUI = new PollingIntervalUI();
        // The same variable c is reused for the polling-interval control.
        c = _intervalUI.createControl(contents);
        _intervalUI.addListener(new Listener() {
            public void handleEvent(Event event) {
                updateLaunchConfigurationDialog();
            }
        });
        c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Associates the whole tab with the SNMP options help context.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.rm.snmp.ui.rm_snmp_tab_options"); //$NON-NLS-1$
    }

    /**
     * @see ILaunchConfigurationTab#canSave()
     */
    public boolean canSave() {
        // Saving is never blocked; only isValid and getErrorMessage reflect bad input.
        return true;
    }

    /**
     * @see ILaunchConfigurationTab#getErrorMessage()
     */
    public String getErrorMessage() {
        // A null result means no error; only the interval widget is checked, not the options
        // widget.
        return _intervalUI.isValid();
    }

    /**
	 * @see ILaunchConfigurationTab#getImage()
	 */
    public Image getImage() {
        return RPAUIPluginImages.getImage("IMG_OBJ_OPTIONS"); //$NON-NLS-1$
    }

    /**
     * @see ILaunchConfigurationTab#getName()
     */
    public String getName() {
        return RPAUIMessages.launchingTabOptionsName;
    }

    /**
     * @see ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
     */
    public void initializeFrom(ILaunchConfiguration configuration) {
        if (configuration instanceof ILaunchConfigurationWorkingCopy) {
            ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy) configuration;
            // The original is kept rather than the working copy so that the launch manager's
            // change events, which report saved configurations, match by equality; a new
            // configuration with no original falls back to the working copy itself.
            _configuration = ((wc.getOriginal() != null) ? wc.getOriginal() : configuration);
        }
        // These defaults survive if reading any attribute fails, since the catch only logs.
        int pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
        int timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;
        boolean resetCounters = true;
        try {
            pollingInterval       = configuration.getAttribute("com.ibm.rpa.preference.statistical.snmp.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL); //$NON-NLS-1$
            timeoutInterval = configuration.getAttribute("com.ibm.rpa.preference.statistical.snmp.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT); //$NON-NLS-1$
            // Counter reset defaults to true when the attribute is absent.
            resetCounters = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.snmp.counter.reset", true); //$NON-NLS-1$
        } catch (CoreException exc) {
            RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, exc, (short) 40);
        }
        // The widgets are filled even after a read failure, using whatever values were obtained
        // before it.
        _intervalUI.setPollingInterval(pollingInterval);
        _intervalUI.setTimeoutInterval(timeoutInterval);
        _ui.setResetCounters(resetCounters);
    }

    /**
     * @see ILaunchConfigurationTab#isValid(ILaunchConfiguration)
     */
    public boolean isValid(ILaunchConfiguration launchConfig) {
        // Valid exactly when the interval widget reports no error message.
        if (_intervalUI.isValid() == null) {
            return true;
        }
        return false;
    }
    /**
     * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
     */
    public void performApply(ILaunchConfigurationWorkingCopy configuration) {
        // A -1 from the widget is never stored; for example a -1 polling interval is written as
        // DEFAULT_POLLING_INTERVAL.
        if (_intervalUI.getPollingInterval() != -1) {
            configuration.setAttribute("com.ibm.rpa.preference.statistical.snmp.pollingInterval", _intervalUI.getPollingInterval()); //$NON-NLS-1$
        }else{
        	configuration.setAttribute("com.ibm.rpa.preference.statistical.snmp.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL); //default value //$NON-NLS-1$
        }
        // The timeout follows the same rule, with DEFAULT_TIMEOUT replacing -1.
        if(_intervalUI.getTimeoutInterval() != -1){
        	configuration.setAttribute("com.ibm.rpa.preference.statistical.snmp.timeoutInterval", _intervalUI.getTimeoutInterval()); //$NON-NLS-1$
        }else{
        	configuration.setAttribute("com.ibm.rpa.preference.statistical.snmp.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT); //default value //$NON-NLS-1$
        }
        // Counter reset is written unconditionally, with no substitution.
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.snmp.counter.reset", _ui.getResetCounters()); //$NON-NLS-1$
    }

    /**
     * @see ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
     */
    public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
        // Default values of each value, if one exists
        configuration.setAttribute("com.ibm.rpa.preference.statistical.snmp.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL); //$NON-NLS-1$
        // setDefaults writes the same three keys that initializeFrom reads and performApply
        // writes, so a fresh configuration reads back the same defaults.
        configuration.setAttribute("com.ibm.rpa.preference.statistical.snmp.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT); //$NON-NLS-1$
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.snmp.counter.reset", true); //$NON-NLS-1$
    }

    /**
     * Perform a save action on the specified launch configuration.
     * @param configuration
     */
    private void performSave(ILaunchConfiguration configuration) {
        // The configuration argument is not read. The UI's current values go to the workbench
        // preference store, and as in performApply, -1 is stored as its default.
        int pollingInterval = _intervalUI.getPollingInterval();
        // The configuration argument is never read; values come from the widgets as they currently
        // stand.
        int timeoutInterval = _intervalUI.getTimeoutInterval();
        // Same -1 substitution as performApply, so the preference store and the launch
        // configuration agree.
        if (pollingInterval == -1)
            pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
        if (timeoutInterval == -1)
            timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;
        // The plug-in-wide preference store is written, so every later reader of these keys sees
        // the last tab's values.
        IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
        store.setValue("com.ibm.rpa.preference.statistical.snmp.pollingInterval", pollingInterval); //$NON-NLS-1$
        store.setValue("com.ibm.rpa.preference.statistical.snmp.timeoutInterval", timeoutInterval); //$NON-NLS-1$
        store.setValue("com.ibm.rpa.internal.preference.statistical.snmp.counter.reset", _ui.getResetCounters()); //$NON-NLS-1$
    }

    public void dispose() {
        // The launch-manager listener is removed unconditionally, since the constructor always
        // creates it.
        DebugPlugin.getDefault().getLaunchManager().removeLaunchConfigurationListener(_listener);
        // Removing the map entry by value removes only this instance's listener.
        RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
        super.dispose();
    }
}
