/*
 * Provides the launch configuration tab where the user picks SNMP counter descriptors from a tree
 * and stores them in the launch configuration as one string attribute. When the tab is activated
 * it reads host, port, MIB path and either SNMP v1/v2 community or v3 credentials from the
 * configuration and from the sibling location tab. It pushes these into the tree UI, then loads
 * descriptors inside a dialog-run progress task. Credentials edited in the tree flow back to the
 * location tab through the authentication listener. The tab counts as valid only when the tree
 * reports no error, is complete, and the configuration holds a non-empty descriptor map.
 */
package com.ibm.rpa.rm.snmp.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.ui.util.DefaultCounterUtil;
import com.ibm.rpa.rm.snmp.runtime.impl.SnmpClient;
import com.ibm.rpa.rm.snmp.ui.ISnmpAuthenticationInfoChangeListener;
import com.ibm.rpa.rm.snmp.ui.ISnmpWarningInfoChangeListener;
import com.ibm.rpa.rm.snmp.ui.elements.SnmpDescriptorTreeSelectionUI;
import com.ibm.rpa.rm.snmp.ui.elements.SnmpRootUIElement;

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

public class SnmpContentLaunchConfigurationTab extends
		AbstractLaunchConfigurationTab {
	/**
	 * Tree selection UI built in createControl; nearly every method dereferences it, so
	 * createControl must run before activation, validation or apply.
	 */
	private SnmpDescriptorTreeSelectionUI _ui;
	/**
	 * Working copy last passed to activated; null until then, and hasDescriptors treats null as
	 * invalid, so canSave and getErrorMessage report the tab as invalid.
	 */
	private ILaunchConfigurationWorkingCopy _launchConfiguration;
	/**
	 * Set by activated and cleared by deactivated; performApply checks it so a tab that was never
	 * shown does not overwrite the stored descriptors.
	 */
	private boolean _isActivated;
	/**
	 * Besides showing the description, its enabled state records whether loading succeeded,
	 * because setEnabled toggles it together with the tree and performApply reads it.
	 */
	private Label _heading;

	/**
	 * Disables the tab first, so performApply writes nothing while loading; it is re-enabled only
	 * when the descriptor load finishes without an exception.
	 */
	public void activated(final ILaunchConfigurationWorkingCopy configuration) {
		setEnabled(false);
		_ui.setRunnableContext(getLaunchConfigurationDialog());
		_launchConfiguration = configuration;
		_isActivated = true;
		// Fallback values: if a CoreException interrupts the reads below, every value not yet read
		// keeps its default, for example port 161.
		Map descriptors = null;
		int portNumber = 161;
		String hostName = "";
		String mibPath = "";
		String communityString = "";
		boolean isSnmpV3 = false;
		boolean isNoAuthNoPriv = false;
		boolean isAuthNoPriv = false;
		String userName = "";
		String password = "";
		boolean isMD5 = false;
		boolean isAES = false;
		try {
			hostName = configuration
					.getAttribute("com.ibm.rpa.internal.preference.host.target.name", //$NON-NLS-1$
							"");
			descriptors = null;
			descriptors = PreferenceUtility
					.stringToMap(configuration
							.getAttribute(
									"com.ibm.rpa.preference.statistical.snmp.descriptors", //$NON-NLS-1$
									(String) null));
			portNumber = configuration
					.getAttribute(
							"com.ibm.rpa.preference.statistical.snmp.portNumber", //$NON-NLS-1$
							161);
			mibPath = configuration
					.getAttribute(
							"com.ibm.rpa.internal.preference.statistical.snmp.mibPath", //$NON-NLS-1$
							"");
			// The community string and the password come from the location tab's current state,
			// not from the configuration.
			communityString = getLocationTab().getCommunityString();
			String snmpV3 = configuration
					.getAttribute(
							"com.ibm.rpa.internal.preference.statistical.snmp.v3", //$NON-NLS-1$
							"");
			// Flags are stored as strings; parseBoolean yields false for "" or anything other than
			// "true" in any case, so a missing attribute selects the v1/v2 path.
			isSnmpV3 = Boolean.parseBoolean(snmpV3);
			String noAuthNoPriv = configuration
					.getAttribute(
							"com.ibm.rpa.internal.preference.statistical.snmp.noAuthNoPriv", //$NON-NLS-1$
							"");
			isNoAuthNoPriv = Boolean.parseBoolean(noAuthNoPriv);
			String authNoPriv = configuration
					.getAttribute(
							"com.ibm.rpa.internal.preference.statistical.snmp.authNoPriv", //$NON-NLS-1$
							"");
			isAuthNoPriv = Boolean.parseBoolean(authNoPriv);
			userName = configuration
					.getAttribute(
							"com.ibm.rpa.internal.preference.statistical.snmp.userName", //$NON-NLS-1$
							"");
			String md5 = configuration
					.getAttribute(
							"com.ibm.rpa.internal.preference.statistical.snmp.md5", //$NON-NLS-1$
							"");
			isMD5 = Boolean.parseBoolean(md5);
			String aes = configuration
					.getAttribute(
							"com.ibm.rpa.internal.preference.statistical.snmp.aes", //$NON-NLS-1$
							"");
			isAES = Boolean.parseBoolean(aes);
			password = getLocationTab().getPassword();

		} catch (CoreException e) {
			RPAUIPlugin.log(
					RPAUIInternalMessages.loggingError19,
							e, (short) 50);
		}
		// v1/v2 needs only the community string, while v3 takes the security level, protocol
		// flags, user name and password.
		if (!isSnmpV3) {
			_ui.setParameters(hostName, portNumber, mibPath, communityString);
		}
		else {
			_ui.setSnmpV3Parameters(hostName, portNumber, mibPath, isNoAuthNoPriv, isAuthNoPriv, isMD5, isAES, userName, password);
		}

		try {
			final Map finalDescriptors = descriptors;
			ILaunchConfigurationDialog dialog = getLaunchConfigurationDialog();
			// Runs in a forked thread (first argument true) and cannot be cancelled (second
			// argument false).
			dialog.run(true, false, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					monitor.beginTask(RPAUIMessages.wizardImportStatisticalPage3Progress, 1);
					// Saved descriptors take precedence; without them the default counters are
					// loaded first.
					if (finalDescriptors != null) {
						_ui.setDescriptors(finalDescriptors);
					} else {
						_ui.setDescriptors(DefaultCounterUtil
								.getDefaultCountersMap());
						// The device is queried only when the tree has children; any failure
						// during the query falls back to the default counter map.
						if (_ui.getRootElement().getChildren(null).length > 0) {
							try {
								SnmpClient querier = ((SnmpRootUIElement)_ui.getRootElement()).getSnmpQuerier();
								querier.getOids();
								_ui.setDefaultDescriptors(querier
										.getShortestCounterDescriptor());
							} catch (Exception e) {
								_ui.setDescriptors(DefaultCounterUtil
										.getDefaultCountersMap());
							}
						}
					}
					monitor.worked(1);
					monitor.done();
				}
			});
			// Success path: refreshes the dialog so validity is recomputed, then unlocks the tab.
			// On failure the error dialog is opened on the UI thread, the error is logged, and the
			// tab stays disabled.
			updateLaunchConfigurationDialog();
			setEnabled(true);
		} catch (final Exception e) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					ExceptionDialog.openException(
							RPAUIPlugin.getActiveWorkbenchShell(),
							RPAUIMessages.commonErrorDialogTitle,
							RPAUIMessages.jobRefreshError1,
							e);
				}
			});
			RPAUIPlugin.log(RPAUIMessages.jobRefreshError1,
					e, (short) 50);
			setEnabled(false);
		}
	}

	public boolean canSave() {
		return isValid(_launchConfiguration);
	}

	/**
	 * Builds a one-column layout with a heading row on top and the descriptor tree filling the
	 * remaining space.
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
		labelComposite.setLayout(new GridLayout(2, false));

		_heading = new Label(labelComposite, SWT.WRAP);
		_heading
				.setText(RPAUIMessages.wizardImportStatisticalPage3Description);
		_heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The authentication listener lets the tree read credentials from, and write them back to,
		// the location tab. The warning listener keeps the show-missing-MIB-files choice in the
		// working copy.
		_ui = new SnmpDescriptorTreeSelectionUI(
				new ISnmpAuthenticationInfoChangeListener() {
					public void authenticationInfoChanged(String domainName,
							final String userName, final String password, final boolean savePassword) {
						// syncExec performs the tab updates on the UI thread and blocks the caller
						// until they finish.
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								SnmpLocationLaunchConfigurationTab tab = getLocationTab();
								tab.setSaveCommunityString(savePassword);
								// The location tab keeps the community string either way; it goes
								// to the secure store only when saving is requested.
								tab.setCommunityString(password);
								if (savePassword) {
									SecurityUtil.setServerPassword(tab
											.getHostName(), userName,
											"com.ibm.rpa.rm.snmp.ui.launching.type.statistical.snmp", password, savePassword); //$NON-NLS-1$
								}
							}
						});
						
					}

					public void authenticationInfoChangedSnmpV3(String domainName,
							final String userName, final String password, final boolean savePassword, 
							final boolean isNoAuthNoPriv, final boolean isAuthNoPriv, final boolean isMD5, final boolean isAES) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								SnmpLocationLaunchConfigurationTab tab = getLocationTab();
								tab.setNoAuthNoPriv(isNoAuthNoPriv);
								tab.setAuthNoPriv(isAuthNoPriv);
								// Auth-priv is derived rather than passed: it is true only when
								// neither of the other two levels is set, so both false gives
								// authPriv true.
								tab.setAuthPriv(!isNoAuthNoPriv && !isAuthNoPriv);
								tab.setUserName(userName);
								tab.setMD5(isMD5);
								tab.setAES(isAES);		
								tab.setSavePassword(savePassword);
								// As for v1/v2, the tab keeps the password either way; it is
								// stored only when saving is requested.
								tab.setPassword(password);
								if (savePassword) {
									SecurityUtil.setServerPassword(tab
											.getHostName(), userName,
											"com.ibm.rpa.rm.snmp.ui.launching.type.statistical.snmp", password, savePassword); //$NON-NLS-1$
								}
							}
						});
						
					}
					
					// Reads the host from the working copy; if the read fails it logs a warning
					// and returns "".
					public String getHostName() {
						try {
							return _launchConfiguration
									.getAttribute(
											"com.ibm.rpa.internal.preference.host.target.name", //$NON-NLS-1$
											"");
						} catch (CoreException e) {
							RPAUIPlugin.log(RPAUIInternalMessages.loggingWarn8, e, (short) 30);
						}
						return "";
					}

					public String getDomainName() {
						return null;
					}
					
					public String getUserName() {
						SnmpLocationLaunchConfigurationTab tab = getLocationTab();
						// v1/v2 has no user name, so a fixed constant is returned in its place.
						return _ui.isSnmpV3()? tab.getUserName(): "rpt_snmp_default_user_name"; //$NON-NLS-1$
					}
					
					public String getPassword() {
						SnmpLocationLaunchConfigurationTab tab = getLocationTab();
						// For v1/v2 the community string plays the role of the password.
						return _ui.isSnmpV3()? tab.getPassword(): tab.getCommunityString();
					}

					public boolean getSavePassword() {
						SnmpLocationLaunchConfigurationTab tab = getLocationTab();
						return _ui.isSnmpV3()? tab.getSavePassword(): tab.getSaveCommunityString();
					}

				},
				new ISnmpWarningInfoChangeListener() {
					
					// A missing or empty attribute, or a failed read, all mean true, so warnings
					// are shown unless explicitly turned off.
					public boolean getShowMissingMIBFiles() {
						String value;
						try {
							value = _launchConfiguration.getAttribute("com.ibm.rpa.internal.preference.statistical.snmp.missingMibFiles", ""); //$NON-NLS-1$
							if(value == null || value.equals(""))
								return true;
							return Boolean.parseBoolean(value);
						} catch (CoreException e) {
							RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
							return true;
						}
					}

					public void setShowMissingMIBFiles( boolean showMissingMIBFiles) {
						// Stored as "true" or "false", the form that the getter above parses back.
						_launchConfiguration.setAttribute("com.ibm.rpa.internal.preference.statistical.snmp.missingMibFiles", Boolean.toString(showMissingMIBFiles)); //$NON-NLS-1$
						
					}
					
				});
		Control c = _ui.createControl(contents);
		// Any change in the tree refreshes the dialog, so the error message and the apply and save
		// states are re-evaluated.
		_ui.addListener(new Listener() {
			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}
		});
		c.setLayoutData(new GridData(GridData.FILL_BOTH));

		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents,
				"com.ibm.rpa.rm.snmp.ui.rm_snmp_tab_resource"); //$NON-NLS-1$
	}

	public void deactivated(ILaunchConfigurationWorkingCopy workingCopy) {
		super.deactivated(workingCopy);
		_isActivated = false;
	}

	/**
	 * Disposes the tree's root model, if one was created, before the tab's own disposal.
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

	/**
	 * The error message is derived entirely from isValid; null means no error.
	 */
	public String getErrorMessage() {
		return isValid(_launchConfiguration) ? null
				: RPAUIMessages.launchingTabContentError1;
	}

	public Image getImage() {
		return RPAUIPluginImages.getImage("IMG_OBJ_COUNTER_FOLDER"); //$NON-NLS-1$
	}

	public String getName() {
		return RPAUIMessages.launchingTabContentName;
	}

	/**
	 * With no saved descriptors the tree is simply reset. Otherwise activated runs on a fresh
	 * working copy, which replaces _launchConfiguration and reloads the tree.
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {
		try {
			Map data = PreferenceUtility
					.stringToMap(configuration
							.getAttribute(
									"com.ibm.rpa.preference.statistical.snmp.descriptors", //$NON-NLS-1$
									(String) null));
			if (data == null) {
				_ui.reset();
			} else {
				activated(configuration.getWorkingCopy());
			}
		} catch (CoreException e) {
			RPAUIPlugin.log(
					RPAUIInternalMessages.loggingError19,
							e, (short) 40);
		}
	}

	public boolean isValid(ILaunchConfiguration launchConfig) {
		// A null result from _ui.isValid() means no error. All three checks must pass.
		if (_ui.isValid() == null && _ui.isComplete()
				&& hasDescriptors(launchConfig)) {
			return true;
		}
		return false;
	}

	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		// Descriptors are written only after a successful activation; while loading or after a
		// failure the heading is disabled, and the stored value is left untouched.
		if (_isActivated && _heading.isEnabled()) {
			configuration
					.setAttribute(
							"com.ibm.rpa.preference.statistical.snmp.descriptors", //$NON-NLS-1$
							PreferenceUtility.mapToString(_ui.getDescriptors()));
		}
	}

	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// Seeds the descriptors from the plugin preference store; getString returns "" when the
		// key has no value.
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		configuration.setAttribute(
				"com.ibm.rpa.preference.statistical.snmp.descriptors", store //$NON-NLS-1$
						.getString("com.ibm.rpa.preference.statistical.snmp.descriptors")); //$NON-NLS-1$
	}

	public void setEnabled(boolean value) {
		_ui.setEnabled(value);
		_heading.setEnabled(value);
	}

	/**
	 * stringToMap may return null, as initializeFrom allows; the resulting NullPointerException is
	 * caught here and, like any other exception, yields false.
	 */
	private boolean hasDescriptors(ILaunchConfiguration configuration) {
		Map descriptors;
		if (configuration != null) {
			try {
				descriptors = PreferenceUtility
						.stringToMap(configuration
								.getAttribute(
										"com.ibm.rpa.preference.statistical.snmp.descriptors", //$NON-NLS-1$
										(String) null));
				return !descriptors.isEmpty();
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Returns the first location tab in the dialog, or null when the dialog has none.
	 */
	private SnmpLocationLaunchConfigurationTab getLocationTab() {
		ILaunchConfigurationTab[] tabs = getLaunchConfigurationDialog()
				.getTabs();
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] instanceof SnmpLocationLaunchConfigurationTab) {
				return (SnmpLocationLaunchConfigurationTab) tabs[i];
			}
		}
		return null;
	}
}
