/*
 * Shows an editor for the WMI polling interval and timeout, and moves those two integer values
 * between the editor, the launch configuration's attributes and the plugin preference store.
 * initializeFrom remembers the stored configuration and loads both attributes into the editor,
 * using defaults when they are missing. performApply writes the editor's values back, and
 * setDefaults writes the defaults. The constructor adds two change listeners, one on the launch
 * manager and one in the plugin's resource monitor listener map; both copy the editor's current
 * values into the preference store when this tab's configuration changes. _ui exists only after
 * createControl, so the other methods that use it depend on createControl having run.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.PollingIntervalUI;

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
 * Launch configuration tab to set the WMI polling and timeout options.
 * 
 * 
 */
public class WMIOptionsLaunchConfigurationTab extends
		AbstractLaunchConfigurationTab {

	/**
	 * Created in createControl; every read of the intervals and every validity check goes through
	 * it.
	 */
	private PollingIntervalUI _ui;
	/**
	 * The stored configuration this tab edits, compared against change events; it stays null until
	 * initializeFrom receives a working copy.
	 */
	private ILaunchConfiguration _configuration;
	/**
	 * Kept in a field so dispose can unregister this exact listener instance.
	 */
	private ILaunchConfigurationListener _launchListener;

	/**
	 * Constructor.
	 */
	public WMIOptionsLaunchConfigurationTab() {
		// Register a launch configuration listener for this tab's configuration.
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		// Matches the changed configuration to this tab's configuration by equals, so it reacts
		// only to the configuration recorded in initializeFrom.
		_launchListener = new ILaunchConfigurationListener() {
			public void launchConfigurationAdded(ILaunchConfiguration configuration) {
			}

			public void launchConfigurationChanged(ILaunchConfiguration configuration) {
				// If it's this tab's config that changed, store the data for it.
				if (configuration.equals(_configuration)) {
					performSave(configuration);
				}
			}

			public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
			}
		};
		manager.addLaunchConfigurationListener(_launchListener);
		// This second listener is not registered with the launch manager here; it is placed in the
		// plugin's shared map under this class's name, and dispose does not remove it.
		RPAUIPlugin.getResourceMonitorListeners().put(getClass().getName(),
				new ILaunchConfigurationListener() {
					public void launchConfigurationAdded(ILaunchConfiguration configuration) {
					}

					public void launchConfigurationChanged(ILaunchConfiguration configuration) {
						// Matches by name rather than by equality; any exception is swallowed,
						// including the one raised when _configuration is still null.
						try {
							if(configuration.getName().equals(_configuration.getName())) {
								performSave(configuration);
							}
						} catch (Exception e) {
							// do nothing
						}
					}

					public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
					}
		});
	}

	public void createControl(Composite parent) {
		// Contents composite with one column.
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		contents.setLayout(layout);
		// The composite becomes the tab's top-level control before its children are built inside
		// it.
		setControl(contents);

		// Add the label which describes the section of the tab.
		Composite labelComposite = new Composite(contents, SWT.NONE);
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelComposite.setLayout(new GridLayout(1, true));
		Label heading = new Label(labelComposite, SWT.WRAP);
		heading.setText(RPAUIMessages.launchingTabOptionsHeading);
		heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Add the UI.
		_ui = new PollingIntervalUI();
		Control c = _ui.createControl(contents);
		// Every editor event refreshes the dialog, which asks the tab again for its error message
		// and whether it can be applied.
		_ui.addListener(new Listener() {
			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}
		});
		c.setLayoutData(new GridData(GridData.FILL_BOTH));

		// set F1 help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.ui.rm_wmi_tab_options");
	}

	public void dispose() {
		// Unregisters only the launch-manager listener from the constructor.
		DebugPlugin.getDefault().getLaunchManager().removeLaunchConfigurationListener(_launchListener);
		super.dispose();
	}

	public String getErrorMessage() {
		// A non-null string from the editor is shown as the tab's error; a null string means the
		// values are valid.
		return _ui.isValid();
	}

	public Image getImage() {
		return RPAUIPluginImages.getImage("IMG_OBJ_OPTIONS");
	}

	public String getName() {
		return RPAUIMessages.launchingTabOptionsName;
	}

	public void initializeFrom(ILaunchConfiguration configuration) {
		if (configuration instanceof ILaunchConfigurationWorkingCopy) {
			ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy) configuration;
			// A working copy is swapped for its original, so the listeners compare against the
			// stored configuration; a new working copy with no original is kept as it is.
			_configuration = wc.getOriginal() != null ? wc.getOriginal() : configuration;
		} 

		// Initialize the UI
		int pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
		int timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;
		// If the first read fails, both values keep their defaults; if only the second fails, the
		// polling value already read is kept.
		try {
			pollingInterval = configuration.getAttribute(
					"com.ibm.rpa.internal.preference.statistical.wmi.pollingInterval",
					IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
			timeoutInterval = configuration.getAttribute(
					"com.ibm.rpa.internal.preference.statistical.wmi.timeoutInterval",
					IRPAUIConstants.DEFAULT_TIMEOUT);
		} catch (CoreException e) {
			// Provide all the default values.
		}
		_ui.setPollingInterval(pollingInterval);
		_ui.setTimeoutInterval(timeoutInterval);
	}

	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		// polling interval
		if (_ui.getPollingInterval() != -1) {
			configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.wmi.pollingInterval",
					_ui.getPollingInterval());
		} else {
			configuration
					.setAttribute("com.ibm.rpa.internal.preference.statistical.wmi.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL);		
		}

		// timeout interval
		if (_ui.getTimeoutInterval() != -1) {
			configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.wmi.timeoutInterval",
					_ui.getTimeoutInterval());
		} else {
			configuration
					.setAttribute("com.ibm.rpa.internal.preference.statistical.wmi.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT);		
		}
	}

	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.wmi.pollingInterval",
				IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.wmi.timeoutInterval",
				IRPAUIConstants.DEFAULT_TIMEOUT);
	}

	/**
	 * Writes to the plugin preference store under the same keys as the configuration attributes,
	 * storing -1 as it comes; the configuration argument is not read.
	 */
	private void performSave(ILaunchConfiguration configuration) {

		// save properties
		int pollingInterval = _ui.getPollingInterval();
		int timeoutInterval = _ui.getTimeoutInterval();

		// save data
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		store.setValue("com.ibm.rpa.internal.preference.statistical.wmi.pollingInterval", pollingInterval);
		store.setValue("com.ibm.rpa.internal.preference.statistical.wmi.timeoutInterval", timeoutInterval);
	}

}
