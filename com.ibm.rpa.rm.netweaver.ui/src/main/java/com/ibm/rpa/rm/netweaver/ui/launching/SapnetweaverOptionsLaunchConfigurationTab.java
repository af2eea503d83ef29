package com.ibm.rpa.rm.netweaver.ui.launching;

import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.PollingIntervalNoTimeoutUI;
import com.ibm.rpa.rm.netweaver.ui.SapnetweaverMessages;
import com.ibm.rpa.rm.netweaver.ui.elements.SapnetweaverOptionsUI;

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
 * This class presents Statistical Sapnetweaver Options input data, and saves to a
 * Sapnetweaver Statistical launch configuration.
 */
public class SapnetweaverOptionsLaunchConfigurationTab extends AbstractLaunchConfigurationTab
{

    private PollingIntervalNoTimeoutUI _intervalUI;
    private ILaunchConfiguration       _configuration;
    private ILaunchConfigurationListener _listener;
    private ILaunchConfigurationListener _pluginListener;
	private SapnetweaverOptionsUI                _ui;    

    /**
     * Constructor.
     */
    public SapnetweaverOptionsLaunchConfigurationTab()
    {
        // Add the launch data changed listener.
        ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
        // Copies the interval values into the preferences whenever the configuration shown in this
        // tab is saved. The equals test relies on _configuration holding the original, as set in
        // initializeFrom.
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

        // Add the resource monitor changed listener.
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
                    // Matched by name. Before initializeFrom has seen a working copy,
                    // _configuration is null and the exception is ignored, so nothing is saved.
                    if (configuration.getName().equals(_configuration.getName()))
                    {
                        performSave(configuration);
                    }
                }
                catch (Exception ex)
                {
                }
            }

            public void launchConfigurationRemoved(ILaunchConfiguration configuration)
            {
            }
        });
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

        // Heading label for the options.
        Composite labelComposite = new Composite(
                                                 contents, SWT.NONE);
        labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        labelComposite.setLayout(new GridLayout(1, true));

        Label heading = new Label(labelComposite, SWT.WRAP);
        heading.setText(SapnetweaverMessages.rmSapnetweaverOptions);
        heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Sapnetweaver options control
        _ui = new SapnetweaverOptionsUI();

        Control control = _ui.createControl(contents);

        _ui.addListener(new Listener()
        {
            public void handleEvent(Event event)
            {
                updateLaunchConfigurationDialog();
            }
        });

        control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // polling and timeout intervals
        _intervalUI = new PollingIntervalNoTimeoutUI();
        control = _intervalUI.createControl(contents);
        // Each edit makes the dialog query validity and the error message again.
        _intervalUI.addListener(new Listener()
        {
            public void handleEvent(Event event)
            {
                updateLaunchConfigurationDialog();
            }
        });
        // The options and interval controls are stacked in the single-column grid, each filling
        // the width.
        control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Set help for the page.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(contents,
                              "com.ibm.rpa.rm.netweaver.ui.rm_sapnetweaver_tab_options");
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
        // The tab can always be saved. Invalid interval values are reported through isValid and
        // getErrorMessage instead.
        return true; 
    }
    
    /**
     * If this tab is not valid (cannot be saved or run), return an informative
     * error message, otherwise return <code>null</code>.
     * 
     * @return the message as a <code>String</code>
     */
    public String getErrorMessage()
    {
        // Only the interval fields are validated. The options UI contributes no error message.
        return _intervalUI.isValid();
    }

    /**
     * Return the image for this tab.
     * 
     * @return an <code>Image</code> to use for this tab's display icon
     */
    public Image getImage()
    {
        return RPAUIPluginImages.getImage("IMG_OBJ_OPTIONS"); 
    }

    /**
     * Return the name for this tab.
     * 
     * @return a tab name as a <code>String</code>
     */
    public String getName()
    {
        return RPAUIMessages.launchingTabOptionsName;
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

        // set the preference values in the controls
        int pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
        // These defaults (5 and 60) must agree with the getAttribute fallbacks, the -1
        // substitutions in performApply, and setDefaults.
        int timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;
        boolean resetCounters = true;
        try
        {
            //retrieve polling and timeout interval preferences from the launch configuration.
            pollingInterval = configuration
                    .getAttribute(
                                  "com.ibm.rpa.preference.statistical.sapnetweaver.pollingInterval",
                                  IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
            timeoutInterval = configuration
                    .getAttribute(
                                  "com.ibm.rpa.preference.statistical.sapnetweaver.timeoutInterval",
                                  IRPAUIConstants.DEFAULT_TIMEOUT);

            //retrieve resetCounters from the launch configuration
            resetCounters = configuration
                    .getAttribute(
                                  "com.ibm.rpa.internal.preference.statistical.sapnetweaver.counter.reset",
                                  true);

        }
        catch (CoreException ce)
        {
            RPAUIPlugin.log(
                            RPAUIInternalMessages.loggingError19, 
                            ce, (short) 40);
        }
        // Applied even after a failed read, using whatever values were obtained before the
        // failure.
        _intervalUI.setPollingInterval(pollingInterval);
        _intervalUI.setTimeoutInterval(timeoutInterval);
        _ui.setResetCounters(resetCounters);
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
        if (_intervalUI.isValid() == null) // no error message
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
        // set the launch configuration attributes to the field values
        // Polling and timeout intervals
        if (_intervalUI.getPollingInterval() != -1)
        {
            // A value of -1 from the interval UI is replaced by the default. For example, a
            // polling interval of -1 is stored as 5, so the configuration never holds -1.
            configuration.setAttribute(
                                       "com.ibm.rpa.preference.statistical.sapnetweaver.pollingInterval",
                                       _intervalUI.getPollingInterval());
        }
        else
            configuration.setAttribute(
                                       "com.ibm.rpa.preference.statistical.sapnetweaver.pollingInterval",
                                       IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
        if (_intervalUI.getTimeoutInterval() != -1)
        {
            // Same substitution as above, with -1 stored as the 60 default for the timeout.
            configuration.setAttribute(
                                       "com.ibm.rpa.preference.statistical.sapnetweaver.timeoutInterval",
                                       _intervalUI.getTimeoutInterval());
        }
        else
            configuration.setAttribute(
                                       "com.ibm.rpa.preference.statistical.sapnetweaver.timeoutInterval",
                                       IRPAUIConstants.DEFAULT_TIMEOUT);
        // Reset Counters
        configuration.setAttribute(
                                   "com.ibm.rpa.internal.preference.statistical.sapnetweaver.counter.reset",
                                   _ui.getResetCounters());
    }

    /**
     * Set default values for this tab.
     * 
     * @param configuration
     *            launch configuration to set default attributes in
     */
    public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
    {
        // Must match the defaults used in initializeFrom and performApply.
        configuration.setAttribute(
                                   "com.ibm.rpa.preference.statistical.sapnetweaver.pollingInterval",
                                   IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
        configuration.setAttribute(
                                   "com.ibm.rpa.preference.statistical.sapnetweaver.timeoutInterval",
                                   IRPAUIConstants.DEFAULT_TIMEOUT);
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.sapnetweaver.counter.reset",
                                   true);
    }
        
    /**
     * Save the polling and timeout intervals and the reset counters
     * option to the preferences.
     * 
     * @param configuration
     *            working launch configuration
     */
    private void performSave(ILaunchConfiguration configuration)
    {
        // polling and timeout time options - set the field values to the
        // preferences
        int pollingInterval = _intervalUI.getPollingInterval();
        int timeoutInterval = _intervalUI.getTimeoutInterval();
        if (pollingInterval == -1)
            pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
        if (timeoutInterval == -1)
            timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;
        IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
        // As in performApply, -1 from the UI is written as its default.
        store.setValue("com.ibm.rpa.preference.statistical.sapnetweaver.pollingInterval", pollingInterval);
        store.setValue("com.ibm.rpa.preference.statistical.sapnetweaver.timeoutInterval", timeoutInterval);

        // Reset Counters
        store.setValue(
                       "com.ibm.rpa.internal.preference.statistical.sapnetweaver.counter.reset", _ui.getResetCounters());
    }

    public void dispose()
    {
        DebugPlugin.getDefault().getLaunchManager().removeLaunchConfigurationListener(_listener);
        RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
        super.dispose();
    }
}
