/*
 * Provides the launch dialog tab where the user picks JVM descriptors from a tree. Activation
 * disables the tab and reads the host, port and user name from the working copy, taking the
 * password from the sibling location tab. It hands these to the tree UI and then loads the stored
 * descriptors, or the defaults, inside the dialog's progress runnable. The tab is re-enabled only
 * when that load succeeds. The tab is valid only when the tree UI reports no error, is complete,
 * and the configuration holds a non-empty descriptor map. Credential changes made in the tree UI
 * are pushed back into the location tab.
 */
package com.ibm.rpa.rm.jvm.ui.launching;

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
import com.ibm.rpa.rm.jvm.ui.IJVMMessages;
import com.ibm.rpa.rm.jvm.ui.JVMUIConstants;
import com.ibm.rpa.rm.jvm.ui.elements.JVMDescriptorTreeSelectionUI;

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

public class JVMContentLaunchConfigurationTab extends AbstractLaunchConfigurationTab {

	private JVMDescriptorTreeSelectionUI _ui;
	private ILaunchConfigurationWorkingCopy _launchConfiguration;
	/**
	 * True from activated until deactivated; performApply checks it so descriptors are written
	 * only from a tree that was loaded for this dialog session.
	 */
	private boolean _isActivated;
	/**
	 * Besides showing text, its enabled state records whether the last activation succeeded, since
	 * setEnabled toggles it together with the tree and performApply reads it back.
	 */
	private Label _heading;

	private JVMUIConstants constants;

	private IJVMMessages messages;

	public JVMContentLaunchConfigurationTab(final JVMUIConstants constants, final IJVMMessages messages) {
		this.constants = constants;
		this.messages = messages;
	}

	/**
	 * Keeps the tab disabled until descriptors are loaded; on any failure it stays disabled, so
	 * performApply writes nothing.
	 */
	public void activated(final ILaunchConfigurationWorkingCopy configuration) {
		setEnabled(false);
		_ui.setRunnableContext(getLaunchConfigurationDialog());
		_launchConfiguration = configuration;
		_isActivated = true;

		// Stays null if an attribute read throws before the descriptor read, which makes the
		// runnable below fall back to the default counters.
		Map descriptors = null;

		int portNumber = 8880;
		String hostName = "";
		String userName = "";
		String password = "";
		try {
			hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", "");
			descriptors = null;
			descriptors = PreferenceUtility.stringToMap(configuration.getAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_DESCRIPTORS, (String) null));
			portNumber = configuration.getAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_PORT_NUMBER, 8880);
			userName = configuration.getAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_USER_NAME, "");
			// The password is not kept in the configuration; it comes from the location tab's
			// field, so that tab must be in the same dialog.
			password = getLocationTab().getPassword();
		} catch (CoreException e) {
			// On a failed read, the values read so far are kept and the rest keep the defaults set
			// above.
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19p, e, (short) 50);
		}

		_ui.setParameters(hostName, portNumber, userName, password);

		// If the server descriptor is unavailable, populate with default descriptor list
		try {
			final Map finalDescriptors = descriptors;
			ILaunchConfigurationDialog dialog = getLaunchConfigurationDialog();
			// fork=true runs the load on a worker thread and cancelable=false hides cancel; the
			// monitor reports a single unit of work.
			dialog.run(true, false, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					monitor.beginTask(RPAUIMessages.wizardImportStatisticalPage3Progress, 1);

					if (finalDescriptors != null) {
						_ui.setDescriptors(finalDescriptors);
					} else {
						_ui.setDescriptors(DefaultCounterUtil.getDefaultCountersMap());
					}

					monitor.worked(1);
					monitor.done();
				}
			});

			// Reached only when the runnable returned normally, so the dialog buttons are
			// refreshed and the controls re-enabled only after a successful load.
			updateLaunchConfigurationDialog();
			setEnabled(true);
		} catch (final Exception e) {
			// The error dialog is opened through syncExec so it runs on the display thread; the
			// exception is then logged and the controls stay disabled.
			Display.getDefault().syncExec(new Runnable() {

				public void run() {
					ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.jobRefreshError10, e);
				}

			});

			RPAUIPlugin.log(RPAUIMessages.jobRefreshError10, e, (short) 50);
			setEnabled(false);
		}
	}

	/**
	 * Checks the working copy saved by the last activation; before any activation that is null, so
	 * hasDescriptors returns false and saving is refused.
	 */
	public boolean canSave() {
		return isValid(_launchConfiguration);
	}

	/**
	 * Must run before activated, initializeFrom or setEnabled, since they all use _ui and _heading
	 * created here.
	 */
	public void createControl(final Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout l = new GridLayout(1, true);
		l.verticalSpacing = 0;
		l.marginWidth = 0;
		contents.setLayout(l);
		setControl(contents);

		Composite labelComposite = new Composite(contents, SWT.NONE);
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelComposite.setLayout(new GridLayout(2, false));

		_heading = new Label(labelComposite, SWT.WRAP);
		_heading.setText(RPAUIMessages.wizardImportStatisticalPage3Description);
		_heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The listener lets the tree UI read and update credentials that live in the location tab.
		_ui = new JVMDescriptorTreeSelectionUI(constants, messages, new IAuthenticationInfoChangeListener() {

			public void authenticationInfoChanged(final String domainName, final String newUserName, final String password, final boolean newSavePassword) {
				// syncExec runs the location tab updates on the display thread and waits for them
				// to finish.
				Display.getDefault().syncExec(new Runnable() {

					public void run() {
						JVMLocationLaunchConfigurationTab locationTab = getLocationTab();
						locationTab.setName(newUserName);
						locationTab.setSavePassword(newSavePassword);
						// The location tab keeps the password either way; it is stored with
						// SecurityUtil only when the user asked to save it.
						locationTab.setPassword(password);
						if (newSavePassword) {

							SecurityUtil.setServerPassword(locationTab.getHostName(), newUserName, constants.PREFERENCE_KEY_STATISTICAL_JVM_ID, password,
									newSavePassword);
						}
					}
				});
			}

			// Reads the host from the last activated working copy, and logs and returns an empty
			// string if that read fails.
			public String getHostName() {
				try {
					return _launchConfiguration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", "");
				} catch (CoreException e) {
					RPAUIPlugin.log(RPAUIInternalMessages.loggingWarn8d, e, (short) 30);
				}

				return "";
			}

			public String getDomainName() {
				return null;
			}

			public String getUserName() {
				JVMLocationLaunchConfigurationTab locationTab = getLocationTab();
				return locationTab.getUserName();
			}

			public String getPassword() {
				JVMLocationLaunchConfigurationTab locationTab = getLocationTab();
				return locationTab.getPassword();
			}

			public boolean getSavePassword() {
				JVMLocationLaunchConfigurationTab locationTab = getLocationTab();
				return locationTab.getSavePassword();
			}

		});

		Control c = _ui.createControl(contents);
		// Any change in the tree makes the dialog re-query validity and error messages.
		_ui.addListener(new Listener() {
			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}
		});
		c.setLayoutData(new GridData(GridData.FILL_BOTH));

		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, constants.ID_PLUGIN_DOC_USER + "." + constants.contentHelpId);
	}

	public void deactivated(ILaunchConfigurationWorkingCopy workingCopy) {
		super.deactivated(workingCopy);
		_isActivated = false;
	}

	/**
	 * Releases the tree's root model element before the tab's own controls are disposed.
	 */
	public void dispose() {
		if (_ui != null) {
			AbstractTreeUIElement model = _ui.getRootElement();
			if (model != null) {
				model.dispose();
			}
		}
		super.dispose();
	}

	public String getErrorMessage() {
		return (isValid(_launchConfiguration)) ? null : RPAUIMessages.launchingTabContentError1;
	}

	public Image getImage() {
		return RPAUIPluginImages.getImage("IMG_OBJ_COUNTER_FOLDER");
	}

	public String getName() {
		return RPAUIMessages.launchingTabContentName;
	}

	/**
	 * With no stored descriptors the tree is just reset; otherwise a full activation runs on a
	 * fresh working copy, which then becomes _launchConfiguration.
	 */
	public void initializeFrom(final ILaunchConfiguration configuration) {
		Map descriptors = null;

		try {
			descriptors = PreferenceUtility.stringToMap(configuration.getAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_DESCRIPTORS, (String) null));
			if (descriptors == null) {
				_ui.reset();
			} else {
				activated(configuration.getWorkingCopy());
			}

		} catch (CoreException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19q, e, (short) 40);
		}
	}

	public boolean isValid(final ILaunchConfiguration launchConfig) {
		boolean result = false;

		// A null result from _ui.isValid() counts as no error; all three checks must pass.
		if ((_ui.isValid() == null) && (_ui.isComplete()) && (hasDescriptors(launchConfig))) {
			result = true;
		}

		return result;
	}

	public void performApply(final ILaunchConfigurationWorkingCopy configuration) {
		// Skips the write unless the tab is activated and its last load succeeded, so an unloaded
		// tree never overwrites stored descriptors.
		if (_isActivated && _heading.isEnabled()) {
			configuration.setAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_DESCRIPTORS, PreferenceUtility.mapToString(_ui.getDescriptors()));
		}
	}

	/**
	 * The default descriptor string is copied as is from the plugin preference store.
	 */
	public void setDefaults(final ILaunchConfigurationWorkingCopy configuration) {
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		configuration.setAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_DESCRIPTORS, store.getString(constants.PREFERENCE_KEY_STATISTICAL_JVM_DESCRIPTORS));
	}

	public void setEnabled(final boolean value) {
		_ui.setEnabled(value);
		_heading.setEnabled(value);
	}

	/**
	 * Returns false for a null configuration, for an empty map, or when anything throws, including
	 * isEmpty on a null map from stringToMap.
	 */
	private boolean hasDescriptors(final ILaunchConfiguration configuration) {
		if (configuration != null) {
			try {
				Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_DESCRIPTORS, (String) null));
				return !descriptors.isEmpty();
			} catch (Exception ex) {
			}
		}

		return false;
	}

	/**
	 * Returns the first location tab in the dialog, or null when the dialog has none.
	 */
	private JVMLocationLaunchConfigurationTab getLocationTab() {
		ILaunchConfigurationDialog dialog = getLaunchConfigurationDialog();
		ILaunchConfigurationTab[] tabs = dialog.getTabs();
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] instanceof JVMLocationLaunchConfigurationTab) {
				return (JVMLocationLaunchConfigurationTab) tabs[i];
			}
		}

		return null;
	}
}
