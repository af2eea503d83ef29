/*
 * Shows the counter descriptors an ITM management server offers for one target host, as a tab of a
 * launch configuration dialog. On activation it reads the server connection settings from the
 * working copy, with the password taken from the location tab in the same dialog. It queries the
 * server for agents and replaces a target given as an IP address by the agent's host name. It
 * refills the tree in a progress runnable only when the connection settings or target differ from
 * those of the last fill. A nested filter hides host nodes under the server node whose short name
 * differs from the target's, and the chosen descriptors are written back as a string on apply.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.core.util.HostUtil;
import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.elements.ITMDescriptorTreeSelectionUI;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMManagementServerUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMOfflineHostUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMOnlineHostUIElement;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.ui.util.DefaultCounterUtil;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.internal.util.ITMMetadataDBInitializer;
import com.ibm.rpa.itm.api.IITMAgentInfo;
import com.ibm.rpa.itm.api.ITMQueryClientImpl;
import com.ibm.rpa.itm.runtime.IITMConstants;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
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

public class ITMContentLaunchConfigurationTab extends AbstractLaunchConfigurationTab {
    /**
     * Created in createControl, so every method that touches the tree or setEnabled needs the
     * control to exist first.
     */
    private ITMDescriptorTreeSelectionUI _ui;
    /**
     * Set only by initializeFrom; canSave and getErrorMessage check validity against it.
     */
    private ILaunchConfiguration _launchConfiguration;
    /**
     * Working copy from the latest activation; the authentication listener and the filter read it,
     * so they assume activated has run with a host set.
     */
    private ILaunchConfigurationWorkingCopy _launchConfigurationWorkingCopy;
    /**
     * Set on the first activation with a host and never cleared; until then performApply leaves
     * the stored descriptors untouched.
     */
    private boolean _hasBeenActivated;
    /**
     * True from an activation with a host until deactivated; isValid checks the live tree while
     * true and the stored configuration otherwise.
     */
    private boolean _isActivated;
    /**
     * Server host as last read from the configuration; isInSync compares it with the host now on
     * the location tab.
     */
    private String _initializedHostName;
    /**
     * Target IP address to trimmed lowercase agent host name, filled by activated and by the
     * filter and never cleared.
     */
    private Map _ipAddrToHostMap = new HashMap();
    /**
     * Target host used for the last tree fill; a change forces a refill and drops the stored
     * descriptors.
     */
    private String _lastTargetHostName;

    private Label _heading;

    /**
     * Does all its work only when the location tab has a non-blank host; the tree stays disabled
     * while settings are read, the server is queried and the tree is refilled, and is enabled
     * again before any not-found error is shown.
     */
    public void activated(final ILaunchConfigurationWorkingCopy configuration) {
        final ITMLocationLaunchConfigurationTab locationTab = getLocationTab();
        if (locationTab.getHostName().trim().length() > 0) {
            setEnabled(false);
            _ui.setRunnableContext(getLaunchConfigurationDialog());
            _launchConfigurationWorkingCopy = configuration;
            _isActivated = true;
            _hasBeenActivated = true;
            Map descriptors = null;
            String hostName = null, userName = null, password = null, targetHostName = null;
            String targetShortHostName = null;
            // Keeps this value only if an exception is thrown before the port attribute is read.
            int portNumber = 1920;
            boolean security = false;
            // Starts true so that a failure before the agent query never leads to the not-found
            // dialog.
            boolean foundAgents = true;
            try {
                descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.descriptors", (String)null)); 
                hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.hostName", ""); 
                _initializedHostName = hostName;
                userName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.userName", ""); 
                // The password comes from the location tab, not from the configuration.
                password = getLocationTab().getPassword();
                security = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.security", false); 
                // The default port depends on the security flag, so security must be read first.
                portNumber = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.portNumber", security ? IITMConstants.DEFAULT_PORT_ITM_SECURE : IITMConstants.DEFAULT_PORT_ITM); 
                targetHostName = configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); 
                targetShortHostName = HostUtil.getShortHostName(targetHostName);
                long timeout = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.timeoutInterval", 30000);
                // Values under 1000 are taken as seconds: a stored 30 becomes 30000 ms, while the
                // default 30000 is kept as is.
                if (timeout < 1000) {
                	timeout *= 1000;
				}
                ITMMetadataDBInitializer.init();
                IITMAgentInfo [] agents = ITMQueryClientImpl.queryForAgents(hostName, portNumber, userName, password, timeout, security);
                // With a target set, success must be earned by a matching online, configured
                // agent; with no target, any returned agent counts, e.g. an empty target and 3
                // agents gives true.
                foundAgents = (targetShortHostName != null && !targetShortHostName.equals("")) ? false : agents.length > 0;
                for (int i = 0; i < agents.length; i++) {
                	if (agents[i] != null) {
                		String agentHostName = agents[i].getHostname();
                		String ipAddr = agents[i].getHostIP();
                		if (agentHostName != null && agentHostName.trim().length() > 0) {
                			String agentShortHostName = HostUtil.getShortHostName(agentHostName);
                			// Short names match case-insensitively; a match by an online,
                			// configured agent stores the target trimmed and lowercased.
                			if (agentShortHostName.equalsIgnoreCase(targetShortHostName)) {
                				if (agents[i].getStatus().endsWith("ONLINE") && agents[i].isConfigured()) {
                                    configuration.setAttribute("com.ibm.rpa.internal.preference.host.target.name", targetHostName.trim().toLowerCase());
                                    foundAgents = true;
                                }
                			}
                			// A target equal to this agent's IP is replaced by the agent's
                			// lowercase host name, used in full as the short name, remembered in
                			// the map and stored in the configuration.
                			if (ipAddr != null) {
                				if (targetHostName.equals(ipAddr)) {
                					targetHostName = agentHostName.trim().toLowerCase();
                					targetShortHostName = targetHostName;
                					_ipAddrToHostMap.put(ipAddr, targetHostName);
                					configuration.setAttribute("com.ibm.rpa.internal.preference.host.target.name", targetHostName);
                					if (agents[i].getStatus().endsWith("ONLINE") && agents[i].isConfigured()) {
                						foundAgents = true;
                					}
                				}
                			}
                		}
                	}
                }
            } catch (Exception e) {
                // Any failure here is logged and the method goes on with the values read so far.
                RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 50);
            }
            // Key for the default counters when no descriptors are kept: the lowercase short
            // target, or "-" when there is none.
            final String fHostName = (targetShortHostName != null && !targetShortHostName.equals("")) ? targetShortHostName.trim().toLowerCase() : "-";  //$NON-NLS-1$//$NON-NLS-2$
            if (needsRefresh(hostName, userName, password, portNumber, security, targetHostName)) {
                // Stored descriptors are discarded when the server host or the target changed
                // since the last fill, so the new target starts with default counters.
                if (isMSHostChanged(hostName) || (_lastTargetHostName != null && !_lastTargetHostName.equals(targetHostName))) {
                    descriptors = null;
                }
                _lastTargetHostName = targetHostName;
                _ui.setParameters(hostName, userName, password, portNumber, security, targetHostName);
                try {
                    final Map finalDescriptors = descriptors;
                    final ILaunchConfigurationDialog dialog = getLaunchConfigurationDialog();
                    // Runs forked and not cancelable; kept descriptors are set with false,
                    // otherwise a single entry of default counters under fHostName is set with
                    // true.
                    dialog.run(true, false, new IRunnableWithProgress() {
                        public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                            monitor.beginTask(RPAUIMessages.wizardImportStatisticalPage3Progress, 1);
                            if (finalDescriptors != null && !finalDescriptors.isEmpty()) {
                                _ui.setDescriptors(finalDescriptors, false);
                            } else {
                                Map m = new HashMap();
                                m.put(fHostName, DefaultCounterUtil.getDefaultCountersMap());
                                _ui.setDescriptors(m, true);
                            }
                            monitor.worked(1);
                            monitor.done();
                        }
                    });
                    // Lets the dialog recompute messages and buttons for the refilled tree.
                    updateLaunchConfigurationDialog();
                } catch (final Exception e) {
                    // A failed fill is reported in a dialog and logged; the tab is still
                    // re-enabled below.
                    Display.getDefault().syncExec(new Runnable() {
                        public void run() {
                            ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), 
                                    RPAUIMessages.commonErrorDialogTitle, 
                                    RPAUIMessages.jobRefreshError5, e);
                        }
                    });
                    RPAUIPlugin.log(RPAUIMessages.jobRefreshError5, e, (short) 50);
                }
            }
            setEnabled(true);
            try {
            	// Shown when a target is set and no online, configured agent matched it by short
            	// name or by IP address.
            	if (!foundAgents) {
	                Display.getDefault().syncExec(new Runnable() {
	                    public void run() {
	                    	MessageDialog.openError(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.dialogItmHostError);
	                    }
	                });
	            }
            } catch (Exception e) {
                RPAUIPlugin.log(RPAUIInternalMessages.loggingError19a, e, (short) 50);
            }
        } else {
            // Without a server host the tree is cleared and left disabled.
            _ui.reset();
            setEnabled(false);
        }
    }

    /**
     * Validity is checked against the configuration given to initializeFrom.
     */
    public boolean canSave() {
        return isValid(_launchConfiguration);
    }

    public void createControl(Composite parent) {
        // Single column holding the heading row above the tree.
        Composite contents = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, true);
        layout.verticalSpacing = 0;
        layout.marginWidth = 0;
        contents.setLayout(layout);
        setControl(contents);
        
        /*
         * Create a composite for the heading label
         */
        Composite labelComposite = new Composite(contents, SWT.NONE);
        labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        labelComposite.setLayout(new GridLayout(2, false));
        
        // Its enabled state follows setEnabled and serves performApply as the signal that the tree
        // may be saved.
        _heading = new Label(labelComposite, SWT.WRAP);
         _heading.setText(RPAUIMessages.wizardImportStatisticalPage3Description); 
        _heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        /*
         * Create the tree viewer to show the data
         */
        _ui = new ITMDescriptorTreeSelectionUI(false, new IAuthenticationInfoChangeListener() {
            // The user name always goes to the working copy. The password is kept on the location
            // tab either way, and in server password storage only when it is to be saved.
            public void authenticationInfoChanged(final String domainName, final String userName, final String password, final boolean savePassword) {
                // The working copy (whose listeners save the location tab) and the location tab's
                // widgets are updated on the UI thread.
                Display.getDefault().syncExec(new Runnable() {
                    // Runs synchronously on the display thread, so the listener returns only after
                    // the working copy and location tab are updated.
                    public void run() {
                        _launchConfigurationWorkingCopy.setAttribute("com.ibm.rpa.internal.preference.statistical.itm.userName", userName);
                        ITMLocationLaunchConfigurationTab locationTab = getLocationTab();
                        locationTab.setName(userName);
                        locationTab.setSavePassword(savePassword);
                        locationTab.setPassword(password);
                        if (savePassword) {
                            SecurityUtil.setServerPassword(locationTab.getHostName(), userName, "com.ibm.rpa.internal.ui.launching.type.statistical.itm", password, savePassword);
                        }
                    }
                });
            }
            // Gives the tree the target host from the working copy, or null if it cannot be read;
            // the other getters supply no domain, credentials or save flag.
            public String getHostName() {
            	try {
                    return _launchConfigurationWorkingCopy.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$
                } catch (Exception e) {
                    return null;
                }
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
        }, new LiveStatisticalDataFilter()); // passes in the filter to only show agent nodes matching the target
        // Every event from the tree triggers a dialog update, so validity and the error message
        // follow the selection.
        Control c = _ui.createControl(contents);
        _ui.addListener(new Listener() {
            public void handleEvent(Event event) {
                updateLaunchConfigurationDialog();
            }
        });
        c.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.ui.launch_configuration_tab_content"); //$NON-NLS-1$
    }

    /**
     * With the flag cleared, isValid falls back to the stored descriptors and host sync.
     */
    public void deactivated(ILaunchConfigurationWorkingCopy workingCopy) {
        super.deactivated(workingCopy);
        _isActivated = false;
    }
    
    public void dispose() {           
        if (_ui != null) {
            // The tree's root model is disposed before the tab itself.
            AbstractTreeUIElement model = _ui.getRootElement();
            if (model != null) {
                model.dispose();
            }
        }
        super.dispose();
     }

    public String getErrorMessage() {
        // Any failed validity check, live or stored, gives the same message.
        return isValid(_launchConfiguration) ? null : RPAUIMessages.launchingTabContentError1; 
    }

    public Image getImage() {
        return RPAUIPluginImages.getImage("IMG_OBJ_COUNTER_FOLDER");
    }

    public String getName() {
        return RPAUIMessages.launchingTabContentName; 
    }

    /**
     * Stored descriptors cause an activation on a working copy obtained from the configuration, so
     * attribute changes made there go to that copy; without descriptors the tree is just cleared.
     */
    public void initializeFrom(ILaunchConfiguration configuration) {
        try {
            _launchConfiguration = configuration;
            _initializedHostName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.hostName", ""); //$NON-NLS-1$
            Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.descriptors", (String)null));            	
            if (descriptors == null) {
                _ui.reset();
            } else { // run activate to populate the tree
                activated(configuration.getWorkingCopy());
            }
        } catch (CoreException e) {
             // A read failure is logged and the tab keeps its previous state.
             RPAUIPlugin.log(RPAUIInternalMessages.loggingError19b, e, (short) 40);
        }
    }

    /**
     * While active the argument is ignored: the tree must report no error and be complete;
     * otherwise the configuration needs non-empty descriptors and an unchanged server host.
     */
    public boolean isValid(ILaunchConfiguration launchConfig) {
        if (_isActivated) {
            if (_ui.isValid() == null && _ui.isComplete()){
            	return true;
            } else {
            	return false;
            }
        } 
        if (hasDescriptors(launchConfig) && isInSync()) {
        	return true;
        } else {
        	return false;
        }
    }

    public void performApply(ILaunchConfigurationWorkingCopy configuration) {
        // Writes only after an activation, while the tab is enabled and the tree has descriptors;
        // otherwise the stored attribute is left as it is.
        if (_hasBeenActivated && _heading.isEnabled() && _ui.getDescriptors() != null) {
            configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.itm.descriptors", PreferenceUtility.mapToString(_ui.getDescriptors()));
        }
    }

    public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
        // New configurations take the descriptors string saved in the plug-in preferences.
        IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.itm.descriptors", store.getString(
                                           "com.ibm.rpa.internal.preference.statistical.itm.descriptors"));
    }

    public void setEnabled(boolean value) {
        // The heading's state must match the tree's, since performApply tests the heading.
        _ui.setEnabled(value);
        _heading.setEnabled(value);
    }
    
    private ITMLocationLaunchConfigurationTab getLocationTab() {
        // Returns the first location tab in the dialog or null; callers use it without a null
        // check.
        ILaunchConfigurationTab[] tabs = getLaunchConfigurationDialog().getTabs();
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] instanceof ITMLocationLaunchConfigurationTab) {
                return (ITMLocationLaunchConfigurationTab) tabs[i];
            }
        }
        return null;
    }
    
    private boolean hasDescriptors(ILaunchConfiguration configuration) {
        // False for a null configuration, an absent or empty map, or a read failure.
        if (configuration != null) {
            try {
                Map descriptors = PreferenceUtility.stringToMap(
                        configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.descriptors", (String)null));
                if (descriptors == null) {
                    return false;
                } else {
                    return !descriptors.isEmpty();
                }
            } catch (CoreException e) {
                return false;
            }
        }
        return false;
    }
    
    private boolean isInSync() {
        // True only while the location tab still names the server host read at initialization or
        // activation.
        return _initializedHostName.equals(getLocationTab().getHostName());
    }
    
    private boolean needsRefresh(String hostName, String userName, String password, int portNumber, boolean security, String targetHostname) {
        // True when the tree has no root yet or any connection value or the target differs from
        // the last fill, e.g. only the port changing still triggers a refill.
        ITMManagementServerUIElement ms = (ITMManagementServerUIElement) _ui.getRootElement();
        if (ms == null || !hostName.equals(ms.getHostName())
                       || !userName.equals(ms.getUserName())
                       || !password.equals(ms.getPassword())
                       || portNumber != ms.getPortNumber()
                       || security != ms.getSecurity() || !_lastTargetHostName.equals(targetHostname)) {
            return true;
        }
        return false;
    }

    private boolean isMSHostChanged(String hostName) {
        // False while the tree has no root, so the first fill keeps the stored descriptors.
        ITMManagementServerUIElement ms = (ITMManagementServerUIElement)_ui.getRootElement();
        if (ms != null && !hostName.equals(ms.getHostName())) {
            return true;
        }
        return false;
    }

    /**
     * Restricts the host nodes under the server node to the configured target.
     */
    class LiveStatisticalDataFilter extends ViewerFilter {

         public LiveStatisticalDataFilter() {
         }
         
         /**
          * Every node is shown when no target is configured or the target cannot be read.
          */
         public boolean select(Viewer viewer, Object parentElement, Object element) {
            try {
                String hostName = _launchConfigurationWorkingCopy.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$
                if (hostName == null || hostName.trim().length() <= 0) { // if no target machine is configured, return true and let all nodes come in.
                	return true; // user will have to select the correct node under the ITM server and deal with uncorrelatable metrics afterwards.
                }
                // A target stored as an IP address is replaced by the host name resolved for it
                // during activation or, when activation's query was refused (the password is then
                // entered again in the prompt), from the agents the management server node fetched.
                IITMAgentInfo[] agents = parentElement instanceof ITMManagementServerUIElement && !_ipAddrToHostMap.containsKey(hostName)
                		? ((ITMManagementServerUIElement) parentElement).getAllAgents() : null;
                // Runs only for children of the server node when the target IP has no mapped host
                // name yet, scanning that server's agents for a matching IP.
                for (int i = 0; agents != null && i < agents.length; i++) {
                	if (agents[i] != null && hostName.equals(agents[i].getHostIP()) && agents[i].getHostname() != null) {
                		_ipAddrToHostMap.put(hostName, agents[i].getHostname().trim().toLowerCase());
                	}
                }
                // A mapped IP address is replaced by its host name before short names are
                // compared.
                if (_ipAddrToHostMap.containsKey(hostName)) {
                	hostName = (String)_ipAddrToHostMap.get(hostName);
                }
                String shortHostName = HostUtil.getShortHostName(hostName);
                //for ITM, if this is an ITMManagementServerUIElement and the target host name does not correspond to 
                //the child's name, filter it out
                if (parentElement instanceof ITMManagementServerUIElement && element instanceof ITMOnlineHostUIElement) {
	                // An online host node under the server is kept only when its short label
	                // equals the target's short name, ignoring case.
	                String nodeShortHostName = HostUtil.getShortHostName(((ITMOnlineHostUIElement)element).getLabel(null));
	                if (!shortHostName.equalsIgnoreCase(nodeShortHostName)) {
	                	return false;
	                }
	                return true;
                } else if (parentElement instanceof ITMManagementServerUIElement && element instanceof ITMOfflineHostUIElement) {
                	// Offline host nodes under the server pass the same short-name test.
                	String nodeShortHostName = HostUtil.getShortHostName(((ITMOfflineHostUIElement)element).getLabel(null));
                	if (shortHostName.equalsIgnoreCase(nodeShortHostName)) {
	                	return true;
	                }
                	return false;
                } else {
	                // Nodes at other levels are never filtered.
	                return true;
                }
            }
            catch (CoreException e) {
                // If the target cannot be read, the node is shown.
                return true;
            }
        }
    }

}
