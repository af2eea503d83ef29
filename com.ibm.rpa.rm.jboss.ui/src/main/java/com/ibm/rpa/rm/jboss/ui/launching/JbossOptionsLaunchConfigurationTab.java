/*
 * Builds the launch dialog tab for the JBoss polling and timeout intervals of a statistical
 * Resource Monitor configuration. initializeFrom reads both intervals from the configuration into
 * a PollingIntervalUI, and performApply writes them back, replacing an empty field (reported as
 * -1) with the default constant. Two change listeners set up in the constructor call performSave
 * when the tracked configuration is saved; it copies the intervals into the plugin preference
 * store and sets the counter reset flag. The form exists only after createControl, and dispose
 * removes both listeners.
 */
package com.ibm.rpa.rm.jboss.ui.launching;

import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.PollingIntervalUI;
import com.ibm.rpa.rm.jboss.ui.JbossMessages;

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
 * The Resource Monitor launching configuration tab for the JBoss options.
 */
public class JbossOptionsLaunchConfigurationTab extends
		AbstractLaunchConfigurationTab {
    /**
     * Interval form; it is null until createControl runs.
     */
    private PollingIntervalUI _intervalUI;
    /**
     * Saved original of the edited configuration, matched against change events; only
     * initializeFrom sets it, and only when it receives a working copy.
     */
    private ILaunchConfiguration _configuration;
    /**
     * Registered with the launch manager in the constructor and removed in dispose.
     */
    private ILaunchConfigurationListener _listener;
    /**
     * Value in the plugin-wide listener map, stored under this class name, so a newer tab of this
     * type replaces it.
     */
    private ILaunchConfigurationListener _pluginListener;

	/**
	 * The default constructor.
	 */
	public JbossOptionsLaunchConfigurationTab() {
		// Get the launch manager.
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		
		// Create the launch configuration listener.
        manager.addLaunchConfigurationListener(_listener =
            new ILaunchConfigurationListener() {
                public void launchConfigurationAdded(
                        ILaunchConfiguration configuration) {
                }

                public void launchConfigurationChanged(
                        ILaunchConfiguration configuration) {
                    // Equality with the tracked original limits saves to the configuration edited
                    // in this tab.
                    if (configuration.equals(_configuration)) {
                        performSave(configuration);
                    }
                }

                public void launchConfigurationRemoved(
                        ILaunchConfiguration configuration) {
                }
            });
        
        // This second listener matches by configuration name rather than by equality.
        RPAUIPlugin
            .getResourceMonitorListeners()
            .put(
                getClass().getName(),
                _pluginListener = new ILaunchConfigurationListener() {
                    public void launchConfigurationAdded(
                            ILaunchConfiguration configuration) {
                    }

                    public void launchConfigurationChanged(
                            ILaunchConfiguration configuration) {
						// Any exception, including one from a null _configuration before
						// initializeFrom has run, is dropped without logging, and nothing is
						// saved.
						try {
                            if (configuration.getName().equals(
								_configuration.getName())) {
                                performSave(configuration);
                            }
                        }
                        catch (Exception e) {
                        }
                    }

					public void launchConfigurationRemoved(
							ILaunchConfiguration configuration) {
					}
                });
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
		setControl(contents);

		Composite labelComposite = new Composite(contents, SWT.NONE);
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelComposite.setLayout(new GridLayout(1, true));
		Label heading = new Label(labelComposite, SWT.WRAP);
		heading.setText(JbossMessages.rmJbossOptions);
		heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		_intervalUI = new PollingIntervalUI(); 
		Control c = _intervalUI.createControl(contents);
		_intervalUI.addListener(
            new Listener() {
			    public void handleEvent(Event event) {
                    // Each edit makes the dialog re-check the intervals and refresh its error
                    // message and buttons.
                    updateLaunchConfigurationDialog();
                }
            });
        
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				contents, "com.ibm.rpa.rm.jboss.ui.rm_jboss_tab_options");
	}

	/**
	 * @see ILaunchConfigurationTab#canSave()
	 */
	public boolean canSave() { 
		// Saving is never blocked here; an invalid interval shows up only through getErrorMessage
		// and isValid.
		return true;
	}
	
	/* 
	 * @see ILaunchConfigurationTab#getErrorMessage()
	 */
	public String getErrorMessage() {
		// Null means both intervals are valid; otherwise the form's error text is shown.
		return _intervalUI.isValid();
	}
	
	/** 
	 * @see ILaunchConfigurationTab#getImage()
	 */
	public Image getImage() {
	  return RPAUIPluginImages.getImage("IMG_OBJ_OPTIONS");
	}
	
	/** 
	 * @see ILaunchConfigurationTab#getName()
	 */ 
	public String getName() {
	  return RPAUIMessages.launchingTabOptionsName;
	}
	
	/* 
	 * @see ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {
    	 if( configuration instanceof ILaunchConfigurationWorkingCopy ) {
    			ILaunchConfigurationWorkingCopy wc =
    				(ILaunchConfigurationWorkingCopy)configuration;
    			// A working copy with no original is tracked itself.
    			_configuration = (wc.getOriginal() == null) ? configuration : wc.getOriginal();
    	 }
        // Defaults are set before the reads so that a failure leaves them in place: if only the
        // timeout read fails, the polling value already read is kept and the timeout stays at its
        // default.
        int pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
        int timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;
        
        // Use defaults if the keys are not set.
		try {
            pollingInterval = configuration.getAttribute(
                "com.ibm.rpa.preference.statistical.jboss.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
            timeoutInterval = configuration.getAttribute(
                "com.ibm.rpa.preference.statistical.jboss.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT);	   
        }
        catch (CoreException e) {
            RPAUIPlugin.log(
               RPAUIInternalMessages.loggingError19, e, (short) 40);
        }
        
        // Set values in the UI.
		_intervalUI.setPollingInterval(pollingInterval);
        _intervalUI.setTimeoutInterval(timeoutInterval);
	}
	
	/* 
	 * @see ILaunchConfigurationTab#isValid(ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration launchConfig) {
		
		// Check polling interval validity.
		if (_intervalUI.isValid() == null) return true;

		// Valid only when the form reports no error text.
		return false;
	}
	
	/* 
	 * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		// -1 marks an empty interval field.
		if (_intervalUI.getPollingInterval() != -1) {
			configuration.setAttribute(
				"com.ibm.rpa.preference.statistical.jboss.pollingInterval", _intervalUI.getPollingInterval());
		}
		else {
			configuration.setAttribute(
				"com.ibm.rpa.preference.statistical.jboss.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
		}
		// Example: an empty timeout field returns -1, so the configuration receives
		// DEFAULT_TIMEOUT rather than -1.
		if (_intervalUI.getTimeoutInterval() != -1) {
			configuration.setAttribute(
				"com.ibm.rpa.preference.statistical.jboss.timeoutInterval", _intervalUI.getTimeoutInterval());
		}
		else {
			configuration.setAttribute(
                "com.ibm.rpa.preference.statistical.jboss.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT);
		}
	}
	
	/* 
	 * @see ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// New configurations start with both default intervals.
		configuration.setAttribute(
				"com.ibm.rpa.preference.statistical.jboss.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
		configuration.setAttribute(
                "com.ibm.rpa.preference.statistical.jboss.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT);
        // The counter reset flag is set to true only here and in performSave; performApply leaves
        // it as it is.
        configuration.setAttribute(
                "com.ibm.rpa.internal.preference.statistical.jboss.counter.reset", true);
	}

    /**
	 * Called when the configuration is saved.
	 * 
	 * @param configuration The launch configuration.
	 */
	private void performSave(ILaunchConfiguration configuration) {
        
        // Update the polling and timeout interval.
        int pollingInterval = _intervalUI.getPollingInterval();
        int timeoutInterval = _intervalUI.getTimeoutInterval();
        // Same -1 substitution as in performApply, so this method never writes -1 to the
        // preferences.
        if (pollingInterval == -1) pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
        if (timeoutInterval == -1) timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;
        
        // The intervals go into the plugin-wide preference store under the same keys the
        // configuration uses, and every save also sets the counter reset flag there.
        IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
        store.setValue("com.ibm.rpa.preference.statistical.jboss.pollingInterval", pollingInterval);
        store.setValue("com.ibm.rpa.preference.statistical.jboss.timeoutInterval", timeoutInterval);
        store.setValue("com.ibm.rpa.internal.preference.statistical.jboss.counter.reset", true);
    }

    public void dispose() {
        // Both listeners are removed here; otherwise the launch manager and the plugin map would
        // keep calling performSave on this tab after it is disposed.
        DebugPlugin.getDefault().getLaunchManager().removeLaunchConfigurationListener(_listener);
        // Removes the map entry only if it still holds this tab's listener; an entry replaced by a
        // newer tab stays.
        RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
        super.dispose();
    }
}
