/*
 * Provides the launch dialog tab that shows DB2 administration settings and relays credential
 * changes. When the tab is activated, it reads the host, port, user, database and partition
 * attributes from the working copy. It takes the password from the location tab in the same dialog
 * and passes all of these, with an authentication listener, to Db2AdminUI. The listener both reads
 * and updates credentials through the location tab, so that tab holds the credential state shared
 * between tabs. createControl must run before activated, because it creates _ui. initializeFrom,
 * performApply and setDefaults do nothing, so this tab never writes to the configuration.
 */
package com.ibm.rpa.rm.db2.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.rm.db2.ui.Db2Messages;
import com.ibm.rpa.rm.db2.ui.elements.Db2AdminUI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.swt.SWT;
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
 * The UI for defining administration parameters
 * 
 */
public class Db2AdminLaunchConfigurationTab extends AbstractLaunchConfigurationTab {

	/**
	 * Created in createControl and filled with parameters in activated on each activation.
	 */
	Db2AdminUI _ui;

    /**
     * @see ILaunchConfigurationTab#activated(ILaunchConfigurationWorkingCopy)
     */
	public void activated(final ILaunchConfigurationWorkingCopy configuration) {

    	// These defaults survive if reading fails partway: if getAttribute throws while reading
    	// the port, hostName keeps its read value while every later field stays at its default
    	// here.
    	int portNumber = 50000;
    	String hostName = ""; //$NON-NLS-1$
        String userName = ""; //$NON-NLS-1$
        String password = ""; //$NON-NLS-1$
        String databaseName = ""; //$NON-NLS-1$
        int partitionNumber = 0;

		// The UI uses this listener to read current credentials from the location tab and to push
		// edited ones back into it.
		IAuthenticationInfoChangeListener authHandler = new IAuthenticationInfoChangeListener() {
            public void authenticationInfoChanged(final String domainName, final String userName, final String password, final boolean savePassword) {
                // syncExec runs the update on the display thread and blocks the caller until it
                // finishes, since the location tab's widgets may only be touched on that thread.
                Display.getDefault().syncExec(new Runnable() {
                    public void run() {
                        Db2LocationLaunchConfigurationTab locationTab = getLocationTab();
                        locationTab.setName(userName);

                        locationTab.setSavePassword(savePassword);
                        // The location tab keeps the password either way; it is stored only when
                        // saving is requested.
                        locationTab.setPassword(password);
                        if (savePassword) {
                            // Persists the password keyed by the location tab's host, the user and
                            // the launch type identifier.
                            SecurityUtil.setServerPassword(locationTab.getHostName(),
                                                           userName,
                                                           "com.ibm.rpa.rm.db2.ui.launching.type.statistical.db2", //$NON-NLS-1$
                                                           password,
                                                           savePassword);
                        }

                    }
                });
            }

            // Reads the host from the working copy captured when the tab was activated; on a
            // CoreException it logs a warning at severity 30 and returns an empty string.
            public String getHostName() {
                try {
                    return configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
                }
                catch (CoreException e) {
                    RPAUIPlugin.log(RPAUIInternalMessages.loggingWarn8b, e, (short) 30);
                }
                return ""; //$NON-NLS-1$
            }

            public String getDomainName() {
                // No domain applies to these credentials, so null is reported.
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
        };

    	// Attributes are read in this order, and an exception skips every later read, leaving
    	// those values at their defaults above.
    	try {
    		hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
    		portNumber = configuration.getAttribute("com.ibm.rpa.preference.statistical.db2.portNumber", 50000); //$NON-NLS-1$
    		userName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.db2.userName", ""); //$NON-NLS-1$ //$NON-NLS-2$
    		databaseName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.db2.database.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
    		partitionNumber = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.db2.partition.number", 0); //$NON-NLS-1$
    		// The password is not read from the configuration; the location tab is its source.
    		password = getLocationTab().getPassword();
    	} catch (CoreException e) {
    		RPAUIPlugin.log(RPAUIInternalMessages.loggingError19j, e, (short) 50);
    	}
    	// Reached even after a CoreException, so the UI always receives a full parameter set,
    	// possibly defaults.
    	_ui.setParameters(hostName, portNumber, userName, password, databaseName, partitionNumber, authHandler);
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
		heading.setText(Db2Messages.rmDb2Administration);
		GridData headingData = new GridData(GridData.FILL_HORIZONTAL);
		heading.setLayoutData(headingData);
		
		_ui = new Db2AdminUI();
		Control c = _ui.createControl(contents);
		// Any event from the UI makes the dialog re-query this tab's state and refresh its buttons
		// and messages.
		_ui.addListener(new Listener(){
			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}
		});
		GridData uiData = new GridData(GridData.FILL_BOTH);
		c.setLayoutData(uiData);

		// help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.rm.db2.ui.rm_db2_admin_location"); //$NON-NLS-1$		
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
	 */
	public String getName() {
		// The tab title uses the monitoring status message, while the heading in createControl
		// uses the administration message.
		return Db2Messages.rmDb2MonitoringStatus;
	}
	
	/**
	 * @see ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {
		// nothing to do here
	}

	/**
	 * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		return;
	}

	/**
	 * @see ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		return;
	}

	/**
	 * Return the location launch configuration tab.  This tab is used for
	 * location and remote-user information.
	 */
	private Db2LocationLaunchConfigurationTab getLocationTab() {
	    // Returns the first location tab found among the dialog's tabs, or null when the dialog
	    // holds none.
	    ILaunchConfigurationTab[] tabs = getLaunchConfigurationDialog().getTabs();
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] instanceof Db2LocationLaunchConfigurationTab) {
                return (Db2LocationLaunchConfigurationTab) tabs[i];
            }
        }
        return null;
	}
}
