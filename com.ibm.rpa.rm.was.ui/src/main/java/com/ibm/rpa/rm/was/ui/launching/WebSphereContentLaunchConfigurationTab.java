/*
 * Hosts a descriptor tree selection panel in a launch dialog tab, and moves the chosen descriptors
 * between it and the configuration's descriptors attribute. On activation it reads the host, port,
 * user and password and passes them to the panel. It then loads the stored descriptors, or the
 * default counters map when none are stored, inside the dialog's progress runner. The panel reads
 * credentials through a listener that asks the sibling location tab, and writes changed
 * credentials back to that tab. performApply writes the panel's descriptors only while the tab is
 * activated and enabled, and validity needs a non-empty stored descriptors map.
 */
package com.ibm.rpa.rm.was.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.ui.util.DefaultCounterUtil;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.rm.was.ui.elements.WebSphereDescriptorTreeSelectionUI;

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
 * A launch configuration tab that allows the user to select the content for a
 * WebSphere launch configuration: the PMI stats groups and counters of the server.
 */
public class WebSphereContentLaunchConfigurationTab extends AbstractLaunchConfigurationTab {

	/**
	 * Created in createControl; activated, isValid, setEnabled and initializeFrom use it without a
	 * null check, so createControl must run first.
	 */
	private WebSphereDescriptorTreeSelectionUI _ui;

	/**
	 * The working copy from the latest activation; canSave, getErrorMessage and the listener's
	 * getHostName read from it, and it stays null until activated runs.
	 */
	private ILaunchConfigurationWorkingCopy _launchConfiguration;

	/**
	 * Set by activated and cleared by deactivated; while it is false, performApply writes nothing.
	 */
	private boolean _isActivated;

	/**
	 * Its enabled state also serves as the tab's enabled flag, which performApply checks.
	 */
	private Label _heading;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#activated(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void activated(ILaunchConfigurationWorkingCopy workingCopy) {
		// Keeps the tab disabled while loading; it is enabled again only when the descriptor load
		// succeeds, and it stays disabled after a failure.
		setEnabled(false);

		_ui.setRunnableContext(getLaunchConfigurationDialog());
		_launchConfiguration = workingCopy;
		_isActivated = true;
		Map descriptors = null;
		// If an attribute read throws, values read before it are kept and the rest keep these
		// defaults. 8880 is also the fallback when the port attribute is absent.
		int portNumber = 8880;
		String hostName = ""; //$NON-NLS-1$
		String userName = ""; //$NON-NLS-1$
		String password = ""; //$NON-NLS-1$
		try {
			hostName = workingCopy.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
			descriptors = PreferenceUtility.stringToMap(workingCopy.getAttribute("com.ibm.rpa.preference.statistical.websphere.descriptors", (String) null)); //$NON-NLS-1$
			portNumber = workingCopy.getAttribute("com.ibm.rpa.preference.statistical.websphere.portNumber", 8880); //$NON-NLS-1$
			userName = workingCopy.getAttribute("com.ibm.rpa.internal.preference.statistical.websphere.userName", ""); //$NON-NLS-1$ //$NON-NLS-2$
			// The password comes from the location tab rather than the configuration, so
			// getLocationTab must find that tab among the dialog's tabs.
			password = getLocationTab().getPassword();
		} catch (CoreException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 50);
		}
		// Set before the runnable below, so the connection parameters are already in place when
		// setDescriptors runs.
		_ui.setParameters(hostName, portNumber, userName, password);
		try {
			// A final copy is needed because the anonymous runnable can only capture effectively
			// final locals, and descriptors is assigned twice above.
			final Map finalDescriptors = descriptors;
			ILaunchConfigurationDialog dialog = getLaunchConfigurationDialog();
			// Runs forked (first argument true) and not cancelable (second false), showing
			// progress in the dialog while the descriptors load.
			dialog.run(true, false, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					monitor.beginTask(RPAUIMessages.wizardImportStatisticalPage3Progress, 1);
					// Stored descriptors take priority; when none are stored, the default counters
					// map is offered instead.
					if (finalDescriptors != null) {
						_ui.setDescriptors(finalDescriptors);
					} else {
						_ui.setDescriptors(DefaultCounterUtil.getDefaultCountersMap());
					}
					monitor.worked(1);
					monitor.done();
				}
			});
			// Reached only if the run finished without throwing; the dialog is refreshed before
			// the tab is enabled again.
			updateLaunchConfigurationDialog();
			setEnabled(true);
		} catch (final Exception e) {
			// The exception dialog is opened through syncExec on the default display so that it
			// runs on the UI thread; the failure is then logged and the tab is left disabled.
			Display.getDefault().syncExec(new Runnable() {
				@Override
				public void run() {
					ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.jobRefreshError1, e);
				}
			});
			RPAUIPlugin.log(RPAUIMessages.jobRefreshError1, e, (short) 50);
			setEnabled(false);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#canSave()
	 */
	public boolean canSave() {
		return isValid(_launchConfiguration);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		// One column with no vertical spacing and no side margins, so the heading row sits
		// directly above the tree panel.
		GridLayout layout = new GridLayout(1, true);
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		contents.setLayout(layout);
		setControl(contents);

		Composite labelComposite = new Composite(contents, SWT.NONE);
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelComposite.setLayout(new GridLayout(2, false));

		_heading = new Label(labelComposite, SWT.WRAP);
		_heading.setText(RPAUIMessages.wizardImportStatisticalPage3Description);
		_heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The listener gives the panel a view of the credentials held by the location tab: reads
		// go straight to that tab, and changes are pushed back to it.
		_ui = new WebSphereDescriptorTreeSelectionUI(new IAuthenticationInfoChangeListener() {
			public void authenticationInfoChanged(String hostName, final String userName, final String password, final boolean savePassword) {
				// Updates are posted with asyncExec, so the location tab's widgets are changed on
				// the UI thread after this callback returns.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						WebSphereLocationLaunchConfigurationTab tab = getLocationTab();
						tab.setName(userName);
						tab.setSavePassword(savePassword);
						// The location tab keeps the password either way; it is stored here only
						// when the user asked to save it.
						tab.setPassword(password);
						if (savePassword) {
							// The password is stored under the location tab's host name, the user
							// name and this data source id.
							SecurityUtil.setServerPassword(tab.getHostName(), userName, "com.ibm.rpa.rm.was.ui.launching.type.statistical.websphere", password, savePassword); //$NON-NLS-1$
						}
					}
				});
			}

			@Override
			public String getHostName() {
				String hostName = null;
				try {
					// Reads the host from the working copy set in activated, not from the location
					// tab; if the read fails, it logs a warning and returns an empty string.
					hostName = _launchConfiguration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
				} catch (CoreException e) {
					hostName = ""; //$NON-NLS-1$
					RPAUIPlugin.log(RPAUIInternalMessages.loggingWarn8, e, (short) 30);
				}
				return hostName;
			}

			public String getDomainName() {
				return null;
			}

			@Override
			public String getUserName() {
				WebSphereLocationLaunchConfigurationTab tab = getLocationTab();
				return tab.getUserName();
			}

			@Override
			public String getPassword() {
				WebSphereLocationLaunchConfigurationTab tab = getLocationTab();
				return tab.getPassword();
			}

			public boolean getSavePassword() {
				WebSphereLocationLaunchConfigurationTab tab = getLocationTab();
				return tab.getSavePassword();
			}
		});
		Control c = _ui.createControl(contents);
		// Any change event from the panel refreshes the dialog, so its buttons and error message
		// follow the new selection.
		_ui.addListener(new Listener() {
			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}
		});
		c.setLayoutData(new GridData(GridData.FILL_BOTH));

		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.rm.was.ui.rm_websphere_tab_resource"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#deactivated(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void deactivated(ILaunchConfigurationWorkingCopy workingCopy) {
		super.deactivated(workingCopy);
		_isActivated = false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#dispose()
	 */
	public void dispose() {
		// _ui is null if createControl never ran; when the panel exists, its root tree model is
		// disposed before the base class disposes the tab.
		if (_ui != null) {
			AbstractTreeUIElement model = _ui.getRootElement();
			if (model != null) {
				model.dispose();
			}
		}
		super.dispose();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getErrorMessage()
	 */
	public String getErrorMessage() {
		// Uses the same check as canSave, so one general content error is shown whenever saving is
		// blocked.
		return isValid(_launchConfiguration) ? null : RPAUIMessages.launchingTabContentError1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
	 */
	public Image getImage() {
		return RPAUIPluginImages.getImage("IMG_OBJ_COUNTER_FOLDER"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
	 */
	public String getName() {
		return RPAUIMessages.launchingTabContentName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {
		try {
			Map map = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.preference.statistical.websphere.descriptors", (String) null)); //$NON-NLS-1$
			// With no stored descriptors, the panel is only reset; otherwise the full activated
			// sequence runs on a working copy of the configuration, including the progress-run
			// descriptor load.
			if (map == null) {
				_ui.reset();
			} else {
				activated(configuration.getWorkingCopy());
			}
		} catch (CoreException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration config) {
		// All three must hold: the panel reports no error, it is complete, and the given
		// configuration stores a non-empty descriptors map. Selections not yet written by
		// performApply do not count.
		return (_ui.isValid() == null && _ui.isComplete() && hasDescriptors(config));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy workingCopy) {
		// The heading's enabled state stands for the tab's: during a load, or after a failed one,
		// setEnabled(false) leaves it disabled, so the stored descriptors are not replaced by the
		// panel's state.
		if (_isActivated && _heading.isEnabled()) {
			workingCopy.setAttribute("com.ibm.rpa.preference.statistical.websphere.descriptors", PreferenceUtility.mapToString(_ui.getDescriptors())); //$NON-NLS-1$
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy workingCopy) {
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		// Copies the plugin preference's descriptor string as it is; getString gives an empty
		// string when the key has no value.
		workingCopy.setAttribute("com.ibm.rpa.preference.statistical.websphere.descriptors", store.getString("com.ibm.rpa.preference.statistical.websphere.descriptors")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Sets the enabled state of this tab.
	 * 
	 * @param enabled
	 *            the enabled state.
	 */
	public void setEnabled(boolean enabled) {
		// Both are updated together, because performApply reads the heading's state as the tab's.
		_ui.setEnabled(enabled);
		_heading.setEnabled(enabled);
	}

	private boolean hasDescriptors(ILaunchConfiguration config) {
		if (config != null) {
			try {
				// Any exception while reading or checking the map gives false, as does an empty
				// map or a null configuration.
				Map map = PreferenceUtility.stringToMap(config.getAttribute("com.ibm.rpa.preference.statistical.websphere.descriptors", (String) null)); //$NON-NLS-1$
				return !map.isEmpty();
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}

	private WebSphereLocationLaunchConfigurationTab getLocationTab() {
		// Returns the first WebSphereLocationLaunchConfigurationTab in the dialog's tab order, or
		// null when the dialog has no such tab.
		ILaunchConfigurationTab[] tabs = getLaunchConfigurationDialog().getTabs();
		WebSphereLocationLaunchConfigurationTab workloadTab = null;
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] instanceof WebSphereLocationLaunchConfigurationTab) {
				workloadTab = (WebSphereLocationLaunchConfigurationTab) tabs[i];
				break;
			}
		}
		return workloadTab;
	}
}
