package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.elements.ITMDescriptorTreeSelectionUI;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMManagementServerUIElement;
import com.ibm.rpa.internal.ui.model.AbstractUIElement;
import com.ibm.rpa.internal.ui.model.ManagementServerUIElement;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.itm.runtime.IITMConstants;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;

/**
 * A launch configuration tab for specifying content to import.
 */
public class ContentLaunchConfigurationTab extends AbstractLaunchConfigurationTab {

	/**
	 * The content group UI.
	 */
	private ITMDescriptorTreeSelectionUI _ui;

	/**
	 * The launch configuration.
	 */
	private ILaunchConfiguration _launchConfiguration;

	/**
	 * The working copy of the launch configuration given on activation.
	 */
	private ILaunchConfigurationWorkingCopy _launchConfigurationWorkingCopy;

	/**
	 * The value indicating if this tab has been activated.
	 */
	private boolean _hasBeenActivated;

	/**
	 * The value indicating if this tab is active.
	 */
	private boolean _isActivated;

	/**
	 * The initialized host name.
	 */
	private String _initializedHostName;

	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#activated(ILaunchConfigurationWorkingCopy) 
	 */
	public void activated(ILaunchConfigurationWorkingCopy configuration) {
		// If the content can be selected, do it.
		LocationLaunchConfigurationTab locationTab = getLocationTab();
		// Content can only be chosen once the location tab has a non-blank host name. Otherwise
		// the selection is reset and the tab disabled.
		if (locationTab.getHostName().trim().length() > 0) {
			setEnabled(true);
			_ui.setRunnableContext(getLaunchConfigurationDialog());
			// Kept so the authentication listener can write the user name back into this working
			// copy.
			_launchConfigurationWorkingCopy = configuration;

			// Refresh only if the destination has changed.
			_isActivated = true;
			// _hasBeenActivated stays true after deactivation. performApply writes descriptors
			// only if the tab was shown at least once.
			_hasBeenActivated = true;
			Map descriptors = null;
			String hostName = null, userName = null, password = null;
			boolean security = false;
			// Port 1920 (3661 with security) is the result when the attribute is absent, and 1920
			// when reading the configuration fails.
			int portNumber = 1920;
			try {
				descriptors = PreferenceUtility.stringToMap(configuration.getAttribute(
						"com.ibm.rpa.import.statisticaldescriptors", (String) null)); //$NON-NLS-1$
				hostName = configuration.getAttribute("com.ibm.rpa.import.statisticalhostName", ""); //$NON-NLS-1$ //$NON-NLS-2$
				// Remembered so that isValid can detect a host change made on the location tab
				// while this tab is inactive.
				_initializedHostName = hostName;
				userName = configuration.getAttribute("com.ibm.rpa.import.statisticaluserName", ""); //$NON-NLS-1$ //$NON-NLS-2$
				// The password is read from the location tab, not from the configuration.
				password = getLocationTab().getPassword();
				security = configuration.getAttribute("com.ibm.rpa.import.statisticalsecurity", false); //$NON-NLS-1$
				portNumber = configuration.getAttribute("com.ibm.rpa.import.statisticalportNumber", //$NON-NLS-1$
						security ? IITMConstants.DEFAULT_PORT_ITM_SECURE : IITMConstants.DEFAULT_PORT_ITM);
			} catch (CoreException e) {
				RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.error.19"), e, //$NON-NLS-1$
						(short) 50);
			}
			// The reload is skipped when the server element already has the same host, user,
			// password, port and security. Otherwise the new parameters are set before loading.
			if (needsRefresh(hostName, userName, password, portNumber, security)) {
				_ui.setParameters(hostName, userName, password, portNumber, security, hostName);
				try {
					// Fill in the descriptors.
					final Map finalDescriptors = descriptors;
					ILaunchConfigurationDialog dialog = getLaunchConfigurationDialog();
					// Runs forked and not cancelable, with progress shown in the dialog. The
					// descriptors are passed through a final local for the anonymous class.
					dialog.run(true, false, new IRunnableWithProgress() {

						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							monitor.beginTask(RPAUIMessages.getString("wizard.import.statistical.page3.progress"), //$NON-NLS-1$
									1);
							_ui.setDescriptors(finalDescriptors);
							monitor.worked(1);
							monitor.done();
						}
					});
				} catch (final Exception e) {
					// The error dialog is opened through syncExec so that it is shown on the UI
					// thread; the failure is then logged.
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							// Show the error.
							ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages
									.getString("common.errorDialog.title"), RPAUIMessages.getString("job.refresh.error.1"), e); //$NON-NLS-1$ //$NON-NLS-2$
						}
					});
					RPAUIPlugin.log(RPAUIMessages.getString("job.refresh.error.1"), e, (short) 50); //$NON-NLS-1$
				}
			}
		} else {
			// With no host name, the tree is cleared and both the tree and the heading are
			// disabled.
			_ui.reset();
			setEnabled(false);
		}
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#canSave()
	 */
	public boolean canSave() {
		// Checks the configuration given to initializeFrom, not the working copy given on
		// activation.
		return isValid(_launchConfiguration);
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		contents.setLayout(layout);
		setControl(contents);

		// The label.
		Composite labelComposite = new Composite(contents, SWT.NONE);
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelComposite.setLayout(new GridLayout(1, true));
		_heading = new Label(labelComposite, SWT.WRAP);
		_heading.setText(RPAUIMessages.getString("wizard.import.statistical.page3.description"));
		_heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The user name goes into the working copy. The password and the save flag go only to the
		// location tab, updated on the UI thread.
		_ui = new ITMDescriptorTreeSelectionUI(false, new IAuthenticationInfoChangeListener() {

			public void authenticationInfoChanged(final String domainName, final String userName, final String password, final boolean savePassword) {
				_launchConfigurationWorkingCopy.setAttribute("com.ibm.rpa.import.statisticaluserName", userName); //$NON-NLS-1$
				Display.getDefault().syncExec(new Runnable() {

					public void run() {
						LocationLaunchConfigurationTab locationTab = getLocationTab();
						locationTab.setName(userName);
						locationTab.setPassword(password);
						locationTab.setSavePassword(savePassword);
					}
				});
			}
			// Nothing is prefilled in the authentication dialog.
			public String getHostName() {
				return null;
			}
			public String getDomainName() {
				return null;
			}
			public String getUserName() {
				return null;
			}
			public String getPassword() {
				return null;
			}
			public boolean getSavePassword() {
				return false;
			}
		});
		Control c = _ui.createControl(contents);
		// Any change in the tree re-runs the dialog's validation and button update.
		_ui.addListener(new Listener() {

			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}
		});
		c.setLayoutData(new GridData(GridData.FILL_BOTH));

		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.doc.user.launch_configuration_tab_content"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#deactivated(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void deactivated(ILaunchConfigurationWorkingCopy workingCopy) {
		// Clearing _isActivated makes isValid check the stored descriptors and the host name
		// instead of the UI.
		super.deactivated(workingCopy);
		_isActivated = false;
	}

	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#dispose()
	 */
	public void dispose() {
		// Disposes the management server model held by the UI before the tab itself.
		if (_ui != null) {
			AbstractTreeUIElement model = _ui.getRootElement();
			if (model != null) {
				model.dispose();
			}
		}

		super.dispose();
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getErrorMessage()
	 */
	public String getErrorMessage() {
		return isValid(_launchConfiguration) ? null : RPAUIMessages.getString("launching.tab.content.error.1"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
	 */
	public Image getImage() {
		return RPAUIPluginImages.getImage("IMG_OBJ_COUNTER_FOLDER"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
	 */
	public String getName() {
		return RPAUIMessages.getString("launching.tab.content.name"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {
		try {
			// Assigned before the read, so the configuration is kept even if reading the host name
			// fails.
			_launchConfiguration = configuration;
			_initializedHostName = configuration.getAttribute("com.ibm.rpa.import.statisticalhostName", ""); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (CoreException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.error.19"), e, (short) 40); //$NON-NLS-1$
		}
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration) 
	 */
	public boolean isValid(ILaunchConfiguration launchConfig) {
		// If this tab isn't active, also check that the host name hasn't changed.
		if (_isActivated) {
			// While active, the UI decides: isValid() returns a message, with null meaning valid,
			// and the selection must also be complete.
			if (_ui.isValid() == null && _ui.isComplete()) {
				return true;
			}
		} else {
			// While inactive, the stored descriptors must be non-empty and the host must be
			// unchanged since initialization.
			if (hasDescriptors(launchConfig) && isInSync()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		// The heading is enabled only when a host was present at the last activation. A disabled
		// tab leaves the stored descriptors untouched.
		if (_hasBeenActivated && _heading.getEnabled()) {
			configuration.setAttribute("com.ibm.rpa.import.statisticaldescriptors", PreferenceUtility.mapToString(_ui //$NON-NLS-1$
					.getDescriptors()));
		}
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// The default descriptors come from the plugin preference stored under the same key.
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		configuration.setAttribute("com.ibm.rpa.import.statisticaldescriptors", store //$NON-NLS-1$
				.getString("com.ibm.rpa.import.statisticaldescriptors")); //$NON-NLS-1$
	}

	/**
	 * Set whether the UI is enabled.
	 * 
	 * @param value The value
	 */
	public void setEnabled(boolean value) {
		_ui.setEnabled(value);
		_heading.setEnabled(value);
	}

	/**
	 * Get the location tab.
	 * 
	 * @return The location tab, or null if there is none.
	 */
	private LocationLaunchConfigurationTab getLocationTab() {
		// Returns the first location tab found in the dialog.
		ILaunchConfigurationTab[] tabs = getLaunchConfigurationDialog().getTabs();
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] instanceof LocationLaunchConfigurationTab) {
				return (LocationLaunchConfigurationTab) tabs[i];
			}
		}
		return null;
	}

	/**
	 * The heading label.
	 */
	private Label _heading;

	/**
	 * Return if the launch configuration has any descriptors.
	 * 
	 * @param configuration The launch configuration.
	 * @return If the launch configuration has any descriptors.
	 */
	private boolean hasDescriptors(ILaunchConfiguration configuration) {
		if (configuration != null) {
			try {
				Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute(
						"com.ibm.rpa.import.statisticaldescriptors", (String) null)); //$NON-NLS-1$
				// Any failure while reading or parsing, including an absent attribute, counts as
				// having no descriptors.
				return !descriptors.isEmpty();
			} catch (Exception e) {
				// Nothing to log.
			}
		}

		return false;
	}

	/**
	 * Return if the initialized host name is the same as the one on the location tab.
	 * 
	 * @return If the host names are the same.
	 */
	private boolean isInSync() {
		// Compares against the host name as currently entered on the location tab, untrimmed.
		return _initializedHostName.equals(getLocationTab().getHostName());
	}

	/**
	 * Return if the descriptors need to be refreshed.
	 * 
	 * @param hostName The host name.
	 * @param userName The user name.
	 * @param password The password.
	 * @param portNumber The port.
	 * @param security The security type.
	 * @return If the descriptors need to be refreshed.
	 */
	private boolean needsRefresh(String hostName, String userName, String password, int portNumber, boolean security) {
		// A null server element always needs a refresh, so the first activation always loads.
		ITMManagementServerUIElement ms = (ITMManagementServerUIElement) _ui.getRootElement();
		if (ms != null && hostName.equals(ms.getHostName()) && userName.equals(ms.getUserName())
				&& password.equals(ms.getPassword()) && portNumber == ms.getPortNumber() && security == ms.getSecurity()) {
			return false;
		}
		return true;
	}
}
