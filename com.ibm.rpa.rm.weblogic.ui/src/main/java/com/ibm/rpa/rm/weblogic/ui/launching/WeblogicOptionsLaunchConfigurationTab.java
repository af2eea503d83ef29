/*
 * Provides the Options tab of a launch configuration for monitoring a Weblogic server, combining a
 * PollingIntervalUI for polling and timeout intervals with a WeblogicOptionsUI for the
 * reset-counters flag. initializeFrom loads the three attributes into the editors, and
 * performApply writes them back, replacing an interval of -1 with its default. Two listeners
 * registered in the constructor call performSave when the tracked configuration changes, and
 * performSave copies the displayed values into the plug-in preference store under the same keys.
 * dispose removes both listeners. createControl must run before any method that uses the two
 * editors.
 */
package com.ibm.rpa.rm.weblogic.ui.launching;

import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.PollingIntervalUI;
import com.ibm.rpa.rm.weblogic.ui.WeblogicMessages;
import com.ibm.rpa.rm.weblogic.ui.elements.WeblogicOptionsUI;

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
 * A launch configuration tab that displays and edits the monitoring options for a configuration that
 * monitors a Weblogic server.
 */
public class WeblogicOptionsLaunchConfigurationTab extends AbstractLaunchConfigurationTab {

	/**
	 * Edits the polling and timeout intervals and is the only editor this tab validates; null
	 * until createControl.
	 */
	private PollingIntervalUI _intervalUI;
	/**
	 * The saved configuration last given to initializeFrom; both listeners compare against it.
	 */
	private ILaunchConfiguration _configuration;
	private ILaunchConfigurationListener _listener;
	private ILaunchConfigurationListener _pluginListener;
	/**
	 * Holds the reset-counters option; null until createControl.
	 */
	private WeblogicOptionsUI _ui;
	
	/**
	 * Constructs a new WeblogicOptionsLaunchConfigurationTab.
	 */
	public WeblogicOptionsLaunchConfigurationTab() {
		// Add listener on launch configurations for saving updates to the preference
		// store when the launch configuration changes.
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		// Compares with equals, so no save happens before initializeFrom has set _configuration.
		manager.addLaunchConfigurationListener(_listener = new ILaunchConfigurationListener() {

			public void launchConfigurationAdded(ILaunchConfiguration configuration) {
			}

			public void launchConfigurationChanged(ILaunchConfiguration configuration) {
				if (configuration.equals(_configuration)) {
					performSave(configuration);
				}
			}

			public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
			}
		});

		// Keyed by class name in the shared map, so a later instance replaces this entry; the
		// catch also absorbs the exception raised while _configuration is still null.
		RPAUIPlugin.getResourceMonitorListeners().put(this.getClass().getName(), _pluginListener = new ILaunchConfigurationListener() {

			public void launchConfigurationAdded(ILaunchConfiguration configuration) {
			}

			public void launchConfigurationChanged(ILaunchConfiguration configuration) {
				try {
					if (configuration.getName().equals(_configuration.getName())) {
						performSave(configuration);
					}
				} catch (Exception e) {
					// Ignore
				}
			}

			public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
			}
		});
	}
		
	/*
	 * @see ILaunchConfigurationTab#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// Stacks a heading, the options editor and the interval editor in one column; each editor
		// refreshes the dialog on every change.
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
		heading.setText(WeblogicMessages.rmWeblogicOptions);
		heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		_ui = new WeblogicOptionsUI();
		Control c = _ui.createControl(contents);

		_ui.addListener(new Listener() {
			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}
		});

		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));	
		
		_intervalUI = new PollingIntervalUI();
		c = _intervalUI.createControl(contents);

		_intervalUI.addListener(new Listener() {
			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}
		});

		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));	

		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.rm.weblogic.ui.rm_weblogic_tab_options"); //$NON-NLS-1$
	}	
	
	/*
	 * @see ILaunchConfigurationTab#canSave()
	 */
	public boolean canSave() {
		// This tab never blocks saving; errors are reported through isValid and getErrorMessage
		// instead.
		return true;
	}
	
	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getErrorMessage()
	 */
	public String getErrorMessage() {
		// Only the interval editor's message is reported; null means no error.
		return _intervalUI.isValid();
	}
	
	/*
	 * @see ILaunchConfigurationTab#getImage()
	 */
	public Image getImage() {
		return RPAUIPluginImages.getImage("IMG_OBJ_OPTIONS"); //$NON-NLS-1$
	}

	/*
	 * @see ILaunchConfigurationTab#getName()
	 */
	public String getName() {
		return RPAUIMessages.launchingTabOptionsName;
	}

	/*
	 * @see ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {
		if (configuration instanceof ILaunchConfigurationWorkingCopy) {
			ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy) configuration;
			// Tracks the working copy's original so listener comparisons match the saved
			// configuration; a copy with no original is kept itself.
			_configuration = wc.getOriginal() != null ? wc.getOriginal() : configuration;
		}

		// Pre-set to the defaults so that, if reading fails, the editors still receive them;
		// counter reset defaults to true.
		int pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
		int timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;
		boolean resetCounters = true;

		try {
			pollingInterval = configuration.getAttribute("com.ibm.rpa.preference.statistical.weblogic.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL); //$NON-NLS-1$
			timeoutInterval = configuration.getAttribute("com.ibm.rpa.preference.statistical.weblogic.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT); //$NON-NLS-1$
			// Read as a boolean attribute and written the same way by performApply and
			// setDefaults.
			resetCounters = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.weblogic.counter.reset", true); //$NON-NLS-1$
		} catch (CoreException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
		}
		
		_intervalUI.setPollingInterval(pollingInterval);
		_intervalUI.setTimeoutInterval(timeoutInterval);
		_ui.setResetCounters(resetCounters);
	}

	/*
	 * @see ILaunchConfigurationTab#isValid(ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration launchConfig) {		
		// Ignores launchConfig; valid exactly when the interval editor reports no message.
		if(_intervalUI.isValid() == null)
			return true;
		else
			return false;
	}

	/*
	 * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		
		// An interval of -1 from the editor is never stored; for example a polling value of -1 is
		// saved as DEFAULT_POLLING_INTERVAL, and the same holds for the timeout.
		if(_intervalUI.getPollingInterval() != -1)
			configuration.setAttribute("com.ibm.rpa.preference.statistical.weblogic.pollingInterval", _intervalUI.getPollingInterval()); //$NON-NLS-1$
		else
			configuration.setAttribute("com.ibm.rpa.preference.statistical.weblogic.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL); //$NON-NLS-1$
		if(_intervalUI.getTimeoutInterval() != -1)
			configuration.setAttribute("com.ibm.rpa.preference.statistical.weblogic.timeoutInterval", _intervalUI.getTimeoutInterval()); //$NON-NLS-1$
		else
			configuration.setAttribute("com.ibm.rpa.preference.statistical.weblogic.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT); //$NON-NLS-1$
		
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.weblogic.counter.reset", _ui.getResetCounters()); //$NON-NLS-1$
	}

	/*
	 * @see ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {		
		// Uses the same defaults as the fallbacks in initializeFrom, so a new configuration and an
		// unreadable one show identical values.
		configuration.setAttribute("com.ibm.rpa.preference.statistical.weblogic.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL); //$NON-NLS-1$
		configuration.setAttribute("com.ibm.rpa.preference.statistical.weblogic.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT); //$NON-NLS-1$
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.weblogic.counter.reset", true); //$NON-NLS-1$
	}	
	
	/**
	 * Copies the polling and timeout intervals (-1 as its default, as in performApply) and the
	 * reset option as currently shown in the UI into the plug-in preference store.
	 */
	private void performSave(ILaunchConfiguration configuration) {
		
		// Ignores the configuration argument and reads only the editors, so unapplied edits shown
		// in the tab are what get stored.
		int pollingInterval = _intervalUI.getPollingInterval();
		int timeoutInterval = _intervalUI.getTimeoutInterval();
		if (pollingInterval == -1)
			pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
		if (timeoutInterval == -1)
			timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;

		// The store keys equal the configuration attribute names used by initializeFrom and
		// performApply.
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		store.setValue("com.ibm.rpa.preference.statistical.weblogic.pollingInterval", pollingInterval); //$NON-NLS-1$
		store.setValue("com.ibm.rpa.preference.statistical.weblogic.timeoutInterval", timeoutInterval); //$NON-NLS-1$
		store.setValue("com.ibm.rpa.internal.preference.statistical.weblogic.counter.reset", _ui.getResetCounters()); //$NON-NLS-1$
	}

	public void dispose() {
		// Undoes both registrations from the constructor; the map entry is removed by value, so an
		// entry replaced by another instance of this tab is left in place.
		DebugPlugin.getDefault().getLaunchManager().removeLaunchConfigurationListener(_listener);
		RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
		super.dispose();
	}
}
