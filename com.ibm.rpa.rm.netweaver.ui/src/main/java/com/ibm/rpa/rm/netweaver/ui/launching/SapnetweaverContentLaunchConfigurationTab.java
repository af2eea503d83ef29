/*
 * An Eclipse launch-configuration tab that lets the user choose SAP NetWeaver statistics
 * descriptors in a tree selection UI. It loads the tree from the configuration's descriptors
 * attribute, or from default counters when none are stored, inside the dialog's progress runner,
 * and writes the selection back on apply. When no client jar path is configured, it shows a link
 * to a preference page instead, and builds the tree only after a path has been set there. User
 * name, password and password-saving come from the location tab found among the dialog's tabs. The
 * tab is valid only when the UI exists, reports no error, is complete, and the stored descriptors
 * are non-empty.
 */
package com.ibm.rpa.rm.netweaver.ui.launching;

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
import com.ibm.rpa.rm.netweaver.ui.SapnetweaverMessages;
import com.ibm.rpa.rm.netweaver.ui.elements.SapnetweaverDescriptorTreeSelectionUI;
import com.ibm.rpa.rm.netweaver.ui.preferences.SapnetweaverClientPreferences;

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
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * Launching tab for selecting the Sapnetweaver performance statistics descriptors
 */

public class SapnetweaverContentLaunchConfigurationTab extends AbstractLaunchConfigurationTab {
    /**
     * Stays null while no client jar path is configured; activated, isValid, setEnabled and
     * dispose test it before use.
     */
    private SapnetweaverDescriptorTreeSelectionUI   _ui;
    /**
     * Last configuration given to initializeFrom or activated; canSave, getErrorMessage and the
     * host-name callbacks read from it.
     */
    private ILaunchConfiguration                    _launchConfiguration;
    /**
     * Set by activated once the UI exists and cleared by deactivated; performApply writes
     * descriptors only while it is set.
     */
    private boolean                                 _isActivated;
    /**
     * Besides showing text, its enabled state tells performApply whether the descriptor load
     * succeeded, because setEnabled(true) is only reached after a load without errors.
     */
    private Label                                   _heading;

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#activated(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void activated(ILaunchConfigurationWorkingCopy launchConfiguration) {
		// Disables the UI and heading for the duration of the load, so performApply cannot write a
		// half-loaded selection.
		setEnabled(false);
		if (_ui == null) {
		    //client jar not configured yet
		    return;
		}
		
		// Lets the UI run its own long operations with this dialog's progress display.
		_ui.setRunnableContext(getLaunchConfigurationDialog());
		_launchConfiguration = launchConfiguration;
        _isActivated = true;
		
		Map descriptors = null;
		// Fallback values, with the port matching the attribute default below, are used if reading
		// the configuration fails.
		int portNumber = 50004;
		String hostName = "";
		String userName = "";
		String password = "";

		try {
		    hostName = launchConfiguration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
		    descriptors = null;
		    // A null result leaves finalDescriptors null, so the progress task below loads the
		    // default counter map instead.
		    descriptors = PreferenceUtility.stringToMap(launchConfiguration.getAttribute("com.ibm.rpa.preference.statistical.sapnetweaver.descriptors", (String)null)); //$NON-NLS-1$
		    portNumber = launchConfiguration.getAttribute("com.ibm.rpa.preference.statistical.sapnetweaver.portNumber", 50004); //$NON-NLS-1$
		    userName = launchConfiguration.getAttribute("com.ibm.rpa.internal.preference.statistical.sapnetweaver.userName", ""); //$NON-NLS-1$ //$NON-NLS-2$
		    // The password is not read from the configuration; it is taken from the location tab's
		    // current field.
		    password = this.getLocationTab().getPassword();
		} catch (CoreException e) {
		    // Values read before the exception keep their read values, and the rest keep the
		    // fallbacks above.
		    RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 50); 
		}	
		
		// Connection parameters are handed to the UI before setDescriptors runs in the task below.
		this._ui.setParameters(hostName, portNumber, userName, password);

		try {
		    final Map finalDescriptors = descriptors;
		    ILaunchConfigurationDialog dialog = getLaunchConfigurationDialog();
		    // With fork true and cancelable false, the runnable runs off the UI thread as one step
		    // that the user cannot cancel.
		    dialog.run(true, false, new IRunnableWithProgress() {
		        public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		            String msg = RPAUIMessages.wizardImportStatisticalPage3Progress;
		            monitor.beginTask(msg, 1);
		        	
		            // A stored selection takes precedence; the defaults are used only when nothing
		            // could be parsed.
		            if (finalDescriptors != null) {
		                _ui.setDescriptors(finalDescriptors);
		            } else {
		                _ui.setDescriptors(DefaultCounterUtil.getDefaultCountersMap());
		            }
		        	
		        	monitor.worked(1);
		        	monitor.done();
		        }
		    });
		    // Reached only if the task did not throw, so the UI and heading are re-enabled only
		    // after a successful load.
		    updateLaunchConfigurationDialog();
		    setEnabled(true);
		} catch (final Exception e) {
		    // The error dialog is opened through syncExec so that it is shown on the UI thread.
		    Display.getDefault().syncExec(new Runnable() {
		        public void run() {
		    	    ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.jobRefreshError1, e);
		        }
		    });

		    RPAUIPlugin.log(RPAUIMessages.jobRefreshError1, e, (short) 50);
			// Leaving the heading disabled keeps performApply from overwriting the stored
			// descriptors after a failed load.
			setEnabled(false);
		}
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#canSave()
	 */
	public boolean canSave() {
		// Saving is allowed under the same conditions that make the tab valid.
		return isValid(_launchConfiguration);
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#createControl(org.eclipse.swt.widgets.Composite)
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
		
		String clientJar = null;
		try {
		    // A CoreException is treated the same as an unset path, so the link is shown.
		    clientJar = SapnetweaverClientPreferences.getClientJarPath();
		} catch (CoreException ce) {
		    // Ignore
		}
		
		// Without a client jar path, no tree is built, _ui stays null, and the tab reports itself
		// invalid until a path is set through the link.
		if (clientJar == null) {
		    final Link openPreferencePage = new Link(labelComposite, SWT.NONE);
		    // Wrapping the message in anchor tags makes the whole text the clickable part of the
		    // SWT Link.
		    StringBuffer sb = new StringBuffer("<A>"); //$NON-NLS-1$
		    sb.append(SapnetweaverMessages.rmSapnetweaverUnspecifiedClientJar);
		    sb.append("</A>"); //$NON-NLS-1$
		    openPreferencePage.setText(sb.toString());
		    openPreferencePage.addSelectionListener(new SelectionAdapter() {

		        public void widgetSelected(SelectionEvent e) {
		            PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(getShell(),
		                                      "com.ibm.rpa.rm.netweaver.ui.preferences.SapnetweaverClientPreferences", //$NON-NLS-1$
		                                      new String[] {"com.ibm.rpa.rm.netweaver.ui.preferences.SapnetweaverClientPreferences"}, null); //$NON-NLS-1$
		            // Blocking makes open return only after the dialog closes, so the path check
		            // below sees the saved preference.
		            dialog.setBlockOnOpen(true);
		            dialog.open();
		            
		            // If the path is still unset after the dialog closes, the link stays in place
		            // and the user can try again.
		            String clientJar = null;
		    		try {
		    		    clientJar = SapnetweaverClientPreferences.getClientJarPath();
		    		} catch (CoreException ce) {
		    		    // Ignore
		    		}
		            if (clientJar != null) {
		                // Swaps the link for the heading, builds the tree, relays out both
		                // composites, and then runs activated so the descriptors are loaded into
		                // the new tree.
		                openPreferencePage.dispose();
		        		_heading = new Label(labelComposite, SWT.WRAP);
		        		_heading.setText(RPAUIMessages.wizardImportStatisticalPage3Description);
		        		_heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		        		labelComposite.layout(true);
		        		createCounterSelectionTree(contents);
		                contents.layout(true);
		        		activated((ILaunchConfigurationWorkingCopy) _launchConfiguration);
		            }
		        }
		    });
		} else {		
    		_heading = new Label(labelComposite, SWT.WRAP);
    		_heading.setText(RPAUIMessages.wizardImportStatisticalPage3Description);
    		_heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    	    // The listener works in both directions: the UI reads credentials from the location
    	    // tab through it, and pushes back credentials the user has changed.
    	    _ui = new SapnetweaverDescriptorTreeSelectionUI(new IAuthenticationInfoChangeListener() {
    
    	        public void authenticationInfoChanged(final String domainName, final String userName, final String password, final boolean savePassword) {
                    // The location tab fields are updated on the UI thread through syncExec.
                    Display.getDefault().syncExec(new Runnable() {
                        public void run() {
                    		SapnetweaverLocationLaunchConfigurationTab locationTab = getLocationTab();
                            locationTab.setName(userName);
                            locationTab.setSavePassword(savePassword);
                            locationTab.setPassword(password);
                            // The password is stored through SecurityUtil only when saving is
                            // requested, keyed by the location tab's host name, the user name and
                            // the launch type id.
                            if (savePassword) {
                                SecurityUtil.setServerPassword(locationTab.getHostName(), userName, "com.ibm.rpa.rm.netweaver.ui.launching.type.statistical.sapnetweaver", password, savePassword); //$NON-NLS-1$
                            }
                        }
            	    });
    	        }
    
    	        // Returns the host attribute of the current configuration, or an empty string
    	        // after logging a warning if it cannot be read.
    	        public String getHostName() {
    	            try {
    	                return _launchConfiguration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
                    } catch (CoreException e) {
                        RPAUIPlugin.log(RPAUIInternalMessages.loggingWarn8, e, (short) 30); 
                    }
                    return ""; //$NON-NLS-1$
    	        }
    
    	        // No domain is used for this connection.
    	        public String getDomainName() {
    	            return null;
    	        }
    
    	        public String getUserName() {
    	        	SapnetweaverLocationLaunchConfigurationTab locationTab = getLocationTab();
    	        	return locationTab.getUserName();
    	        }
    
    	        public String getPassword() {
    	        	SapnetweaverLocationLaunchConfigurationTab locationTab = getLocationTab();
    	        	return locationTab.getPassword();
    	        }
     
    	        public boolean getSavePassword() {
    	        	SapnetweaverLocationLaunchConfigurationTab locationTab = getLocationTab();
                    return locationTab.getSavePassword();
    	        }
    	    });
    	    
       	    Control c = _ui.createControl(contents);
    	    // Any event from the tree makes the dialog recompute its error message and button
    	    // states.
    	    _ui.addListener(new Listener() {
    
    	        public void handleEvent(Event event) {
    	            updateLaunchConfigurationDialog();
    	        }
    	    });
    
    	     c.setLayoutData(new GridData(GridData.FILL_BOTH));
    	     // Attaches the context help id to the whole tab.
    	     PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.rm.netweaver.ui.rm_sapnetweaver_tab_resource"); //$NON-NLS-1$
		}
	}

	/**
	 * Builds the tree for the link path once a client jar has been set. Unlike the listener in
	 * createControl, this one ignores credential changes, reports null user name and password, and
	 * reports that saving is off; it also sets no help id.
	 */
	private void createCounterSelectionTree(Composite contents) {
	    _ui = new SapnetweaverDescriptorTreeSelectionUI(new IAuthenticationInfoChangeListener() {
	
	        public void authenticationInfoChanged(final String domainName, final String userName, final String password, final boolean savePassword) {
                Display.getDefault().syncExec(new Runnable() {
                    public void run() {
        	        }
        	    });
	        }
	
	        public String getHostName() {
	            try {
	                return _launchConfiguration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
                } catch (CoreException e) {
                    RPAUIPlugin.log(RPAUIInternalMessages.loggingWarn8, e, (short) 30); 
                }
                return ""; //$NON-NLS-1$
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
	     _ui.addListener(new Listener() {

	         public void handleEvent(Event event) {
	             updateLaunchConfigurationDialog();
	         }
	     });

	     c.setLayoutData(new GridData(GridData.FILL_BOTH));
	}
	
	
	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#deactivated(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void deactivated(ILaunchConfigurationWorkingCopy workingCopy) {
		// Clearing the flag stops performApply from writing while another tab is shown.
		super.deactivated(workingCopy);
        _isActivated = false;
	}
	
	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#dispose()
	 */
	public void dispose() {
		// The UI's root tree element is disposed before the base class disposes the tab's
		// controls.
		if (this._ui != null) {
			AbstractTreeUIElement model = this._ui.getRootElement();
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
		// One generic message covers every failing condition in isValid.
		return isValid(_launchConfiguration) ? null : RPAUIMessages.launchingTabContentError1;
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
		return RPAUIMessages.launchingTabContentName;
	}
	
	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {
        try {
            // Stored first so that activated, isValid and the host-name callbacks use this
            // configuration.
            _launchConfiguration = configuration;
            
            Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.preference.statistical.sapnetweaver.descriptors", (String)null)); //$NON-NLS-1$
            
		    // With nothing stored and a tree present, only a reset is done; otherwise activated
		    // reloads, and it returns early itself if no tree exists yet.
		    if (descriptors == null && _ui != null) {
		        this._ui.reset();
		    } else {
        		// The working copy becomes _launchConfiguration inside activated.
        		activated(configuration.getWorkingCopy());
            }
        } catch (CoreException e) {
            RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40); 
        }
	}
	
	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration launchConfig) {
		if (_ui == null) {
		    //client jar not configured yet
		    return false;
		}
		
		// isValid returns null when the UI has no error. hasDescriptors reads the stored
		// attribute, so a selection counts only after performApply has written it.
		return this._ui.isValid() == null && _ui.isComplete() && hasDescriptors(launchConfig);
	}
	
	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
	    // Writes only when the tab is active and the last load succeeded; for example, after a
	    // failed load the heading stays disabled and the stored descriptors are kept.
	    if (this._isActivated && _heading.isEnabled()) {
		    configuration.setAttribute("com.ibm.rpa.preference.statistical.sapnetweaver.descriptors", //$NON-NLS-1$
	            PreferenceUtility.mapToString(this._ui.getDescriptors()));
	    }
	}
	
	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
	    // The default descriptors are copied from the plugin preference store under the same key
	    // that is used for the configuration attribute.
	    IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
	    configuration.setAttribute("com.ibm.rpa.preference.statistical.sapnetweaver.descriptors", //$NON-NLS-1$
                            store.getString("com.ibm.rpa.preference.statistical.sapnetweaver.descriptors")); //$NON-NLS-1$
	}
	
	/**
	 * _heading is created before _ui on both creation paths, so it is set whenever _ui is
	 * non-null.
	 */
	public void setEnabled(boolean value) {
		if (this._ui != null) {
			this._ui.setEnabled(value);
			this._heading.setEnabled(value);
		}
	}

    private boolean hasDescriptors(ILaunchConfiguration configuration) {
	    // A null configuration, or any exception while reading or parsing the attribute, counts as
	    // having no descriptors.
	    if (configuration != null) {
            try {
                Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.preference.statistical.sapnetweaver.descriptors", (String)null)); //$NON-NLS-1$
                return !descriptors.isEmpty();
            } catch (Exception e) {
                return false;
            }
	    }
	    
        return false;
	}
	
	private SapnetweaverLocationLaunchConfigurationTab getLocationTab() {
		// Returns the first location tab found in the dialog's tab list, or null if none is
		// present.
		ILaunchConfigurationTab[] tabs = getLaunchConfigurationDialog().getTabs();
		for (int i = 0; i < tabs.length; i++) {
		    if (tabs[i] instanceof SapnetweaverLocationLaunchConfigurationTab) {
                return (SapnetweaverLocationLaunchConfigurationTab)tabs[i];
            }
		}
		
		return null;
	}
	
}
