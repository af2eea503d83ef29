/*
 * Edits the WebSphere polling interval, timeout interval and counter-reset option of a launch
 * configuration through two UI elements, WebSphereOptionsUI and PollingIntervalUI. initializeFrom
 * copies the configuration's attributes into those elements, and performApply writes them back,
 * with an interval of -1 replaced by its default. Two change listeners, one registered with the
 * launch manager and one placed in the plug-in's listener map, call performSave when the shown
 * configuration changes, which copies the same values into the plug-in preference store.
 * createControl must run before initializeFrom, performApply, the validity checks or performSave,
 * since they all dereference the UI fields, and dispose unregisters both listeners.
 */
package com.ibm.rpa.rm.was.ui.launching;

import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.PollingIntervalUI;
import com.ibm.rpa.rm.was.ui.WebSphereMessages;
import com.ibm.rpa.rm.was.ui.elements.WebSphereOptionsUI;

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
 * A launch configuration tab that displays the WebSphere options and the
 * polling and timeout intervals.
 * 
 */
public class WebSphereOptionsLaunchConfigurationTab extends AbstractLaunchConfigurationTab {
	// User interface elements
	private PollingIntervalUI _intervalUI;
	/**
	 * The configuration last shown, set only by initializeFrom when it gets a working copy and
	 * unwrapped to its original, so the listeners compare against the saved configuration rather
	 * than the temporary copy; it stays null until then.
	 */
	private ILaunchConfiguration _configuration;
	/**
	 * Both listener fields are kept only so dispose can remove the exact instances registered
	 * here.
	 */
	private ILaunchConfigurationListener _listener;
	private ILaunchConfigurationListener _pluginListener;
	private WebSphereOptionsUI _ui;

	/**
	 * Creates a new WebSphere launch configuration tab.
	 * 
	 */
	public WebSphereOptionsLaunchConfigurationTab() {
		super();
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();

		// Fires for changes to any launch configuration; the equals test limits saving to the one
		// shown, and before any is shown the comparison against null is false, so nothing is
		// saved.
		manager.addLaunchConfigurationListener(_listener = new ILaunchConfigurationListener() {
			public void launchConfigurationAdded(ILaunchConfiguration configuration) {
			}

			public void launchConfigurationChanged(ILaunchConfiguration configuration) {
				if (configuration.equals(_configuration))
					performSave(configuration);
			}

			public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
			}
		});

		// Stored under this class's name; unlike the first listener it matches by name, and any
		// exception, including the NullPointerException raised before a configuration is shown, is
		// swallowed.
		RPAUIPlugin.getResourceMonitorListeners().put(getClass().getName(), _pluginListener = new ILaunchConfigurationListener() {
			public void launchConfigurationAdded(ILaunchConfiguration configuration) {
			}

			public void launchConfigurationChanged(ILaunchConfiguration configuration) {
				try {
					if (configuration.getName().equals(_configuration.getName()))
						performSave(configuration);
				} catch (Exception e) {
					// ignore
				}
			}

			public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
			}
		});
	}

	/** 
 	 * Creates the controls of this tab: a heading, the WebSphere options
	 * and the polling interval fields.
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#createControl(org.eclipse.swt.widgets.Composite)
	 * @param parent
	 * 		composite in which to add the tab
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
		heading.setText(WebSphereMessages.rmWebSphereOptions);
		heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Creating the element here is what makes the getters and setters used by the other
		// methods usable; they throw NullPointerException if called before createControl.
		_ui = new WebSphereOptionsUI();
		Control c = _ui.createControl(contents);
		// Every edit asks the dialog to refresh, which makes it call getErrorMessage and isValid
		// again.
		_ui.addListener(new Listener() {
			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}
		});
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_intervalUI = new PollingIntervalUI(); // use default settings
		c = _intervalUI.createControl(contents);
		// Same refresh hook for the interval fields, so an invalid interval is reported as soon as
		// it is typed.
		_intervalUI.addListener(new Listener() {
			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}
		});
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Register help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.rm.was.ui.rm_websphere_tab_options"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#canSave()
	 */
	@Override
	public boolean canSave() {
		// Saving is never blocked here; invalid intervals are reported through isValid and
		// getErrorMessage instead.
		return true;
	}

	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#getErrorMessage()
	 */
	public String getErrorMessage() {
		// Only the interval element is checked; a null result means no error, and the options
		// element has no check of its own here.
		return _intervalUI.isValid();
	}

	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#getImage()
 	 */
	public Image getImage() {
		return RPAUIPluginImages.getImage("IMG_OBJ_OPTIONS"); //$NON-NLS-1$
	}

	/** 
 	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
	 */
	public String getName() {
		return RPAUIMessages.launchingTabOptionsName;
	}

	/**
	 * Loads the saved polling interval, timeout interval and counter reset option.
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
	 * @param configuration
	 * 		launch configuration to display
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {
		// A configuration that is not a working copy leaves _configuration unchanged, so the
		// listeners keep tracking the previous one.
		if (configuration instanceof ILaunchConfigurationWorkingCopy) {
			ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy)configuration;
			_configuration = (wc.getOriginal() != null) ? wc.getOriginal() : configuration;
		}
		
		// These defaults survive a failed read: if reading the timeout throws, the polling
		// interval already read is kept while the timeout and reset flag keep these values.
		int pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
		int timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;
		boolean resetCounters = true;

		try {
			pollingInterval = configuration.getAttribute("com.ibm.rpa.preference.statistical.websphere.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL); //$NON-NLS-1$
			timeoutInterval = configuration.getAttribute("com.ibm.rpa.preference.statistical.websphere.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT); //$NON-NLS-1$
			resetCounters = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.websphere.counter.reset", true); //$NON-NLS-1$
		} catch (CoreException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
		}
		
		_intervalUI.setPollingInterval(pollingInterval);
		_intervalUI.setTimeoutInterval(timeoutInterval);
		_ui.setResetCounters(resetCounters);
	}

	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration launchConfig) {
		// Valid exactly when the interval element reports no error message, matching
		// getErrorMessage.
		if (_intervalUI.isValid() == null)
			return true;

		return false;
	}

	/**
	 * Update the launch configuration. 
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 * @param configuration
	 * 		launch configuration to update
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		
		// -1 from the element is treated as unset, so the attribute receives
		// DEFAULT_POLLING_INTERVAL instead of -1.
		if (_intervalUI.getPollingInterval() != -1) {
			configuration.setAttribute("com.ibm.rpa.preference.statistical.websphere.pollingInterval", _intervalUI.getPollingInterval()); //$NON-NLS-1$
		} else {
			configuration.setAttribute("com.ibm.rpa.preference.statistical.websphere.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL); //$NON-NLS-1$
		}
		
		// Same rule for the timeout: -1 is written as DEFAULT_TIMEOUT.
		if (_intervalUI.getTimeoutInterval() != -1) {
			configuration.setAttribute("com.ibm.rpa.preference.statistical.websphere.timeoutInterval", _intervalUI.getTimeoutInterval()); //$NON-NLS-1$
		} else {
			configuration.setAttribute("com.ibm.rpa.preference.statistical.websphere.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT); //$NON-NLS-1$
		}
		
		// The reset flag has no unset state and is written as it stands.
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.websphere.counter.reset", _ui.getResetCounters()); //$NON-NLS-1$
	}

	/**
	 * Sets the default polling interval, timeout interval and counter reset option.
	 * 
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 * @param configuration
	 * 		launch configuration to update
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// Uses the same defaults that initializeFrom falls back to, so a new configuration and a
		// failed read show the same values.
		configuration.setAttribute("com.ibm.rpa.preference.statistical.websphere.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL); //$NON-NLS-1$
		configuration.setAttribute("com.ibm.rpa.preference.statistical.websphere.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT); //$NON-NLS-1$
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.websphere.counter.reset", true); //$NON-NLS-1$
	}

	/**
	 * Runs when the saved configuration changes. As in performApply, an interval of -1 is written
	 * to the store as its default.
	 */
	private void performSave(ILaunchConfiguration configuration) {
		// Save the intervals and overwrite the old defaults
		int pollingInterval = _intervalUI.getPollingInterval();
		// Both intervals are read first and normalised below, so the store never holds -1.
		int timeoutInterval = _intervalUI.getTimeoutInterval();
		if (pollingInterval == -1)
			pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
		if (timeoutInterval == -1)
			timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;
		// Values go to the plug-in preference store, which is shared by all configurations, not to
		// the configuration passed in.
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		store.setValue("com.ibm.rpa.preference.statistical.websphere.pollingInterval", pollingInterval); //$NON-NLS-1$
		store.setValue("com.ibm.rpa.preference.statistical.websphere.timeoutInterval", timeoutInterval); //$NON-NLS-1$
		store.setValue("com.ibm.rpa.internal.preference.statistical.websphere.counter.reset", _ui.getResetCounters()); //$NON-NLS-1$
	}

	public void dispose() {
		// The launch-manager listener is always set by the constructor, so removal needs no null
		// check here.
		DebugPlugin.getDefault().getLaunchManager().removeLaunchConfigurationListener(_listener);
		// Removal is by value, so it takes out the map entry only while it still holds this tab's
		// listener.
		RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
		super.dispose();
	}
}
