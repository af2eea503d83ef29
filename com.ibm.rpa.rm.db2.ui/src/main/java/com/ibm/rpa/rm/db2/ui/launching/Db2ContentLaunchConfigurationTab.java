/*
 * Provides the launch dialog tab where the user picks DB2 counter descriptors and stores them in
 * the launch configuration. activated passes the connection attributes to
 * Db2DescriptorTreeSelectionUI, then loads either the stored descriptor map or the default
 * counters inside a progress operation run by the dialog. The tab stays disabled until that load
 * succeeds. performApply writes the selected descriptors back as a string only while the tab is
 * active and its heading is enabled, so the heading's enabled state records whether the last load
 * worked. Validity needs an error-free and complete UI and a non-empty stored descriptor map.
 * Credentials are read and updated through the location tab, and dispose releases the tree's root
 * model.
 */
package com.ibm.rpa.rm.db2.ui.launching;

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
import com.ibm.rpa.rm.db2.runtime.impl.Db2Client;
import com.ibm.rpa.rm.db2.ui.elements.Db2DescriptorTreeSelectionUI;
import com.ibm.rpa.rm.db2.ui.elements.Db2RootUIElement;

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
 * The UI for defining DB2 counters
 * 
 */
public class Db2ContentLaunchConfigurationTab extends AbstractLaunchConfigurationTab {

	private Db2DescriptorTreeSelectionUI _ui;
	/**
	 * The working copy from the latest activation; canSave, getErrorMessage and the listener's
	 * getHostName read from it, and it stays null until the first activation.
	 */
	private ILaunchConfigurationWorkingCopy _launchConfiguration;
	/**
	 * True between activated and deactivated; performApply checks it so that leaving the tab stops
	 * further writes.
	 */
	private boolean _isActivated;
	/**
	 * Besides showing text, its enabled state is the signal performApply uses to decide whether
	 * the descriptor tree holds loaded data.
	 */
	private Label _heading;
	
	/**
	 * @see ILaunchConfigurationTab#activated(ILaunchConfigurationWorkingCopy)
	 */
	public void activated(ILaunchConfigurationWorkingCopy configuration) {
		// disable the tab during field processing
		setEnabled(false);
		// Lets the UI run its own long operations in the dialog's progress area.
		_ui.setRunnableContext(getLaunchConfigurationDialog());
		_launchConfiguration = configuration;
		_isActivated = true;

		Map descriptors = null;
		int portNumber = 50000;
		String hostName = ""; //$NON-NLS-1$
		String userName = ""; //$NON-NLS-1$
		String password = ""; //$NON-NLS-1$
		String databaseName = ""; //$NON-NLS-1$
		int partitionNumber = 0;
		try {
			hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
			descriptors = null;
            // A null default is used when the attribute is absent; if the resulting map is null,
            // the default counters are loaded further down.
            descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.preference.statistical.db2.descriptors", (String) null)); //$NON-NLS-1$
			portNumber = configuration.getAttribute("com.ibm.rpa.preference.statistical.db2.portNumber", 50000); //$NON-NLS-1$
			userName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.db2.userName", ""); //$NON-NLS-1$ //$NON-NLS-2$
			databaseName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.db2.database.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
			partitionNumber = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.db2.partition.number", 0); //$NON-NLS-1$
			password = getLocationTab().getPassword();
		} catch (CoreException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19k, e, (short) 50);
		}

        // The connection parameters are set before the descriptor load below.
        _ui.setParameters(hostName, portNumber, userName, password, databaseName, partitionNumber);

        // A final copy is needed because the anonymous runnable can only capture final locals.
        final Map finalDescriptors = descriptors;		
        try {
			ILaunchConfigurationDialog dialog = getLaunchConfigurationDialog();
			// Runs in a forked thread (fork true) and cannot be cancelled (cancelable false); one
			// unit of work is reported for the whole load.
			dialog.run(true, false, new IRunnableWithProgress() {
				public void run (IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					// a single work unit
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
			// The tab is re-enabled only when the load finished without an exception, which allows
			// performApply to write again.
			updateLaunchConfigurationDialog();
			setEnabled(true);
		} catch (final Exception e) {
			// Opens the error dialog on the display thread.
			Display.getDefault().syncExec(new Runnable(){
				public void run() {
					ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.jobRefreshError8, e);
				}
			});
			RPAUIPlugin.log(RPAUIMessages.jobRefreshError8, e, (short) 50);
			// Leaves the tab disabled, so performApply skips writing the descriptors of a failed
			// load.
			setEnabled(false);
		}
	}
	
	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#canSave()
	 */
	public boolean canSave() {
		// Before any activation _launchConfiguration is null, so hasDescriptors yields false and
		// saving is refused.
		return isValid(_launchConfiguration);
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
		// The grid has two columns, but only the heading label is placed in it.
		labelComposite.setLayout(new GridLayout(2, false));
		_heading = new Label(labelComposite, SWT.WRAP);
		_heading.setText(RPAUIMessages.wizardImportStatisticalPage3Description);
		GridData headingData = new GridData(GridData.FILL_HORIZONTAL);
		_heading.setLayoutData(headingData);
		
		// This listener matches the admin tab's, except that the host is read from the working
		// copy of the most recent activation, not one captured at construction.
		_ui = new Db2DescriptorTreeSelectionUI(new IAuthenticationInfoChangeListener() {
            public void authenticationInfoChanged(final String domainName, final String userName, final String password, final boolean savePassword) {
                Display.getDefault().syncExec(new Runnable() {
                    public void run() {
                        Db2LocationLaunchConfigurationTab locationTab = getLocationTab();
                        locationTab.setName(userName);

                        locationTab.setSavePassword(savePassword);
                        locationTab.setPassword(password);
                        if (savePassword) {
                            SecurityUtil.setServerPassword(locationTab.getHostName(),
                                                           userName,
                                                           "com.ibm.rpa.rm.db2.ui.launching.type.statistical.db2", //$NON-NLS-1$
                                                           password,
                                                           savePassword);
                        }
                    }
                });

            }

            public String getHostName() {
                try {
                    return _launchConfiguration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
                }
                catch (CoreException e) {
                    RPAUIPlugin.log(RPAUIInternalMessages.loggingWarn8c, e, (short) 30);
                }
                return ""; //$NON-NLS-1$
            }

            public String getDomainName() {
                return null;
            }

            public String getUserName() {
                Db2LocationLaunchConfigurationTab locationTab = getLocationTab();
                return locationTab.getUserName();
            }

            public String getPassword() {
                Db2LocationLaunchConfigurationTab locationTab = getLocationTab();
                return locationTab.getPassword();
            }

            public boolean getSavePassword() {
                Db2LocationLaunchConfigurationTab locationTab = getLocationTab();
                return locationTab.getSavePassword();
            }
        });
		Control c = _ui.createControl(contents);
		_ui.addListener(new Listener(){
			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}
		});
		GridData uiData = new GridData(GridData.FILL_BOTH);
		c.setLayoutData(uiData);

		// help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.rm.db2.ui.rm_db2_tab_resource"); //$NON-NLS-1$		
	}

	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#deactivated(ILaunchConfigurationWorkingCopy)
	 */
	public void deactivated(ILaunchConfigurationWorkingCopy workingCopy) {
		super.deactivated(workingCopy);
		// Clearing the flag stops performApply from overwriting descriptors while another tab is
		// shown.
		_isActivated = false;
	}
	
	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#dispose()
	 */
	public void dispose () {
		// The root tree model is disposed before the base class disposes the tab's controls.
		if (_ui != null) {
			AbstractTreeUIElement model = _ui.getRootElement();
			if (model != null) {
				model.dispose();
			}
		}
		super.dispose();
	}

	/**
	 * Get whether we have a query connection to DB2.
	 * 
	 * @return boolean
	 */
	public boolean hasDb2Querier() {
		if (_ui != null) {
			// The cast relies on the root element being a Db2RootUIElement.
			Db2RootUIElement root = (Db2RootUIElement) _ui.getRootElement();
			if (root != null) {
				return root.hasDb2Querier();
			}
		}
		return false;
	}

	/**
	 * Return the DB2 query connector.
	 * 
	 * @return Db2Client
	 */
	public Db2Client getDb2Querier() {
		if (_ui != null) {
			Db2RootUIElement root = (Db2RootUIElement) _ui.getRootElement();
			if (root != null) {
				return root.getDb2Querier();
			}
		}
		return null;
	}

	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#getErrorMessage()
	 */
	public String getErrorMessage() {
		// A null return means no error; otherwise the content error message is shown.
		return isValid(_launchConfiguration) ? null : RPAUIMessages.launchingTabContentError1;
	}

	/**
	 * @see ILaunchConfigurationTab#getImage()
	 */
	public Image getImage() {
		return RPAUIPluginImages.getImage("IMG_OBJ_COUNTER_FOLDER"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
	 */
	public String getName() {
		return RPAUIMessages.launchingTabContentName;
	}

	/**
	 * @see ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {
		try {
            // With no stored descriptors the UI is just reset; otherwise a full activation runs on
            // a working copy of the configuration.
            Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.preference.statistical.db2.descriptors", (String) null)); //$NON-NLS-1$
			if (descriptors == null) {
				_ui.reset ();
			} else {
				activated(configuration.getWorkingCopy());
			}
		} catch (CoreException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19l, e, (short) 40);
		} 
	}
	
	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#isValid(ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration launchConfig) {       
	    // All three must hold: the UI reports no error text (null), its selection is complete, and
	    // the configuration stores a non-empty descriptor map.
	    if (_ui.isValid() == null && _ui.isComplete() && hasDescriptors(launchConfig)) {
			return true;
		} else {
			return false;
		}
	}
	
    /**
	 * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		// For example, after a failed load the heading stays disabled, so even an active tab
		// leaves the stored descriptors unchanged.
		if (_isActivated && _heading.isEnabled()) {
            configuration.setAttribute("com.ibm.rpa.preference.statistical.db2.descriptors", PreferenceUtility.mapToString(_ui.getDescriptors())); //$NON-NLS-1$
		}
	}
	
	/**
	 * @see ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		// New configurations take their descriptor string from the plugin preference store.
		configuration.setAttribute("com.ibm.rpa.preference.statistical.db2.descriptors", store.getString("com.ibm.rpa.preference.statistical.db2.descriptors")); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Enables or disables the tree and the heading together, keeping the heading's state in step
	 * with the tree.
	 */
	public void setEnabled (boolean value) {
		_ui.setEnabled(value);
		_heading.setEnabled(value);
	}
	
	/**
	 * Check whether descriptors exist.
	 * 
	 * @param configuration
	 * @return boolean
	 */
	private boolean hasDescriptors (ILaunchConfiguration configuration) {
		if (configuration != null) {
			try {
				// Any exception while reading or converting the attribute counts as having no
				// descriptors.
				Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.preference.statistical.db2.descriptors", (String) null)); //$NON-NLS-1$
				return !descriptors.isEmpty();
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Return the location launch configuration tab.  This tab is used for
	 * location and remote-user information.
	 */
	private Db2LocationLaunchConfigurationTab getLocationTab() {
	    // Returns the first location tab among the dialog's tabs, or null if there is none.
	    ILaunchConfigurationTab[] tabs = getLaunchConfigurationDialog().getTabs();
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] instanceof Db2LocationLaunchConfigurationTab) {
                return (Db2LocationLaunchConfigurationTab) tabs[i];
            }
        }
        return null;
	}

}
