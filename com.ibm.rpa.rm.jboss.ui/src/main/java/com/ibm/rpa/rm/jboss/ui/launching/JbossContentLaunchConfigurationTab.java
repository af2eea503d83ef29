/*
 * Provides the launch-configuration tab where the user picks which JBoss counters to collect,
 * using a JbossDescriptorTreeSelectionUI tree. createControl builds the heading and tree right
 * away when a client jar preference is set. Otherwise it shows a link to the preference page, and
 * once the jar is set from there it builds the tree and activates the tab. activated passes the
 * host, port, security flag and user name from the configuration, plus the password from the
 * location tab, to the tree. It then loads the saved or default descriptors in a forked dialog
 * operation and keeps the tab disabled until that finishes. performApply writes the tree's
 * selection back as a string, and validity needs a complete tree and a non-empty stored descriptor
 * map.
 */
package com.ibm.rpa.rm.jboss.ui.launching;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.ui.util.DefaultCounterUtil;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.rm.jboss.ui.JbossMessages;
import com.ibm.rpa.rm.jboss.ui.elements.JbossDescriptorTreeSelectionUI;
import com.ibm.rpa.rm.jboss.ui.preferences.JbossClientPreferences;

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

public class JbossContentLaunchConfigurationTab extends AbstractLaunchConfigurationTab {

	/**
	 * Null while no client jar is configured; several methods check it before use.
	 */
	private JbossDescriptorTreeSelectionUI _ui;
	private ILaunchConfiguration _launchConfiguration;
	/**
	 * Set only once activated passes the null check on _ui and cleared by deactivated;
	 * performApply writes nothing while it is false.
	 */
	private boolean _isActivated;
	/**
	 * Created just before the tree in both paths of createControl, so it is non-null whenever _ui
	 * is.
	 */
	private Label _heading;
	
	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#activated(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void activated(ILaunchConfigurationWorkingCopy configuration) {
		
		// WORKAROUND to prevent users from modifying the UI during the population of the UI.
		setEnabled(false);
		
		// This UI element will be null if the user has not specified
		// a client library location.
		if(_ui == null)
			return;
		
		// The dialog becomes the tree's runnable context for its own progress operations.
		_ui.setRunnableContext(getLaunchConfigurationDialog());
		_isActivated = true;
		
		Map descriptors = null;
		// Fallbacks used when reading the configuration fails; the same port serves as the
		// attribute default below.
		int portNumber = 1099;
		String hostName = "";
		String userName = "";
		String password = "";
		boolean isSeurityEnabled = false;
		
		try {
			hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
			descriptors = null;
			descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.preference.statistical.jboss.descriptors", (String)null)); //$NON-NLS-1$
			portNumber = configuration.getAttribute("com.ibm.rpa.preference.statistical.jboss.portNumber", 1099); //$NON-NLS-1$
			userName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.jboss.userName", ""); //$NON-NLS-1$ //$NON-NLS-2$
			// The flag is stored as a string, so an absent attribute or any value other than
			// "true" (ignoring case) gives false.
			isSeurityEnabled = Boolean.parseBoolean(configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.jboss.security", "")); //$NON-NLS-1$ //$NON-NLS-2$
			// The password is taken from the location tab rather than from the launch configuration.
			password = getLocationTab().getPassword();

		} catch (CoreException e) {
			// Attributes read before the exception keep their values; the rest stay at the
			// fallbacks above.
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 50);
		}

		// Connection settings reach the tree before the descriptors are loaded below.
		_ui.setParameters(hostName, portNumber,isSeurityEnabled, userName, password);
		
		try {
			// Copied into a final local so the anonymous runnable can read it.
			final Map finalDescriptors = descriptors;
			
			// run(true, false, ...) forks the work with a progress bar and no cancel button; the
			// call returns after the runnable completes.
			ILaunchConfigurationDialog dialog = getLaunchConfigurationDialog();
		
			// run operation in a separate thread with a progress bar
			dialog.run(true, false, new IRunnableWithProgress(){
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					monitor.beginTask(RPAUIMessages.wizardImportStatisticalPage3Progress, 1);
	
					// When no descriptor map was read from the configuration, the default counter
					// set is shown instead.
					if (finalDescriptors != null) {
						_ui.setDescriptors(finalDescriptors);
					} else {
						_ui.setDescriptors(DefaultCounterUtil.getDefaultCountersMap());
					}
					monitor.worked(1);
					monitor.done();
				}
			}); 
	
			// Refreshes the dialog's buttons and messages now that isValid can see the populated
			// tree.
			updateLaunchConfigurationDialog();
			
			// Re-enable the UI once it has been populated.
			setEnabled(true);
				
		} catch (Exception e) {
			// Any failure is shown on the UI thread, logged, and leaves the tab disabled, so the
			// user cannot edit a half-loaded tree.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.jobRefreshError1, e);
				}
			});
			RPAUIPlugin.log(RPAUIMessages.jobRefreshError1, e, (short) 50);
			setEnabled(false);
		} 
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#canSave()
	 */
	public boolean canSave() {
		// Checks the configuration stored by the last initializeFrom call.
		return isValid(_launchConfiguration);
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// This composite is the tab's control and later the parent of the tree, including when the
		// tree is added from the link handler.
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		contents.setLayout(layout);
		setControl(contents);
		
		Composite labelComposite = new Composite(contents, SWT.NONE);
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelComposite.setLayout(new GridLayout(2,false));
		
		// A CoreException is handled like an unset preference: clientJar stays null and the link
		// is shown.
		String clientJar = null;
		try {
			clientJar = JbossClientPreferences.getClientJar();
		} catch (CoreException e1) {
		}
		if(clientJar == null) {
			final Link openPreferencePage = new Link(labelComposite, SWT.NONE);
			// The message is wrapped in an anchor so the whole text is clickable.
			StringBuffer sb = new StringBuffer("<A>"); //$NON-NLS-1$
			sb.append(JbossMessages.rmJbossUnspecifiedClientJar);
			sb.append("</A>"); //$NON-NLS-1$
			openPreferencePage.setText(sb.toString());
			openPreferencePage.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(SelectionEvent e) {
					// Opens the JBoss client preference page; setBlockOnOpen makes open() return
					// only after the dialog closes, so the preference can be read again right
					// afterwards.
					PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(getShell(), "com.ibm.rpa.rm.jboss.ui.preferences.JbossClientPreferences", //$NON-NLS-1$
							new String[] {"com.ibm.rpa.rm.jboss.ui.preferences.JbossClientPreferences"}, null); //$NON-NLS-1$
					dialog.setBlockOnOpen(true);
					dialog.open();
					String clientJar = null;
					try {
						clientJar = JbossClientPreferences.getClientJar();
					} catch (CoreException e1) {
					}
					// Still unset: the link stays so the user can try again.
					if(clientJar == null) {
						return;
					}
					
					// The link is replaced by the heading and tree, and both composites are laid
					// out again so the new widgets appear.
					openPreferencePage.dispose();
					
					_heading = new Label(labelComposite, SWT.WRAP);
					_heading.setText(RPAUIMessages.wizardImportStatisticalPage3Description);
					_heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

					labelComposite.layout(true);
					
					createCounterSelectionTree(contents);

					contents.layout(true);

					// Loads the tree at once, since the tab is already showing; this uses the
					// configuration from the last initializeFrom, and the cast requires it to be a
					// working copy.
					activated((ILaunchConfigurationWorkingCopy)_launchConfiguration);
				}
				
			});

		}
		else {
			// Jar already set: heading and tree are built directly.
			_heading = new Label(labelComposite, SWT.WRAP);
			_heading.setText(RPAUIMessages.wizardImportStatisticalPage3Description);
			_heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			/**
			 * Creates a tree for counter selection in the content tab.
			 */
			createCounterSelectionTree(contents);
		}

		// Attaches the tab's help context to its contents.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.rm.jboss.ui.rm_jboss_tab_resource"); //$NON-NLS-1$
	}
	
	/**
	 * Creates the counter selection tree inside the given composite.
	 * @param contents the composite that holds the tree
	 */
	private void createCounterSelectionTree(Composite contents) {
		// The tree's listener reports the host from the current configuration and null for domain,
		// user name and password, with no password saving.
		_ui = new JbossDescriptorTreeSelectionUI(new IAuthenticationInfoChangeListener(){
			
			public void authenticationInfoChanged(final String domainName, final String userName, final String password, final boolean savePassword) {
				Display.getDefault().syncExec(new Runnable(){
					public void run() {
					}
					
				});
			}
			public String getHostName() {
				try {
					// Read at call time, so it follows whichever configuration initializeFrom set
					// last; a read failure is logged and gives an empty host.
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
		// Every change in the tree refreshes the dialog, which re-runs validation and the error
		// message.
		_ui.addListener(new Listener(){
			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}});
		c.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH));
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#deactivated(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void deactivated(ILaunchConfigurationWorkingCopy workingCopy) {
		super.deactivated(workingCopy);
		// Stops performApply from writing until the tab is activated again.
		_isActivated = false;
	}
	
	public void dispose() {
		if (_ui != null) {
			// The tree's root element is disposed with the tab.
			AbstractTreeUIElement model = _ui.getRootElement();
			if(model != null) 
				model.dispose();
		}
		super.dispose();
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getErrorMessage()
	 */
	public String getErrorMessage() {
		// Same check as canSave; a single generic message covers every failing condition.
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
			// Kept for canSave, getErrorMessage and the tree's host lookup.
			_launchConfiguration = configuration;
			
			Map descriptors = null;
			descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.preference.statistical.jboss.descriptors", (String)null)); //$NON-NLS-1$
			// With no stored descriptors and an existing tree, the tree is reset. Any other case
			// activates the tab, and when _ui is null, activated only calls setEnabled(false) and
			// returns.
			if (descriptors == null && _ui != null) {
				_ui.reset(); 
			} 
			else {
				activated(configuration.getWorkingCopy());
			}
		} catch (CoreException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
		}
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration launchConfig) {
		// The tree must exist, report no problem (isValid returns null) and be complete, and the
		// configuration must already hold a non-empty descriptor map.
		return (_ui != null && _ui.isValid() == null && _ui.isComplete() && hasDescriptors(launchConfig)) ? true : false;
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		// NOTE The '_heading' (Label) field is only a convenient means for
		// determining whether this tab is enabled. Its purpose is otherwise
		// not related to storing any state information for the tab.
		if (_isActivated && _heading.isEnabled()) {
			// Stores the tree's current selection as a string, replacing any earlier value.
			configuration.setAttribute("com.ibm.rpa.preference.statistical.jboss.descriptors", //$NON-NLS-1$
				PreferenceUtility.mapToString(_ui.getDescriptors()));
		}
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		// Seeds the configuration with the descriptor string from the plugin's preference store.
		configuration.setAttribute("com.ibm.rpa.preference.statistical.jboss.descriptors", store.getString("com.ibm.rpa.preference.statistical.jboss.descriptors"));		 //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Enables or disables the counter selection tree and the heading.
	 */
	public void setEnabled(boolean value) {
		if(_ui != null) {
			_ui.setEnabled(value);
			// Safe to call while _ui is non-null, because _heading is always created before the
			// tree.
			_heading.setEnabled(value);
		}
	}
	
	/**
	 * Returns a boolean value that indicates whether or not descriptors exist 
	 * in the specified configuration.
	 * @return true if configuration contains descriptors; false otherwise
	 */
	private boolean hasDescriptors(ILaunchConfiguration configuration) {
		if (configuration != null) {
			try {
				Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.preference.statistical.jboss.descriptors", (String)null)); //$NON-NLS-1$
				// Any exception here, including a null map from a missing attribute, counts as no
				// descriptors.
				return !descriptors.isEmpty();
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}
	
	private JbossLocationLaunchConfigurationTab getLocationTab() {
		// Returns the first location tab among the dialog's tabs, or null if it has none.
		ILaunchConfigurationTab[] tabs = getLaunchConfigurationDialog().getTabs();
		for(int i=0; i<tabs.length; i++) {
			if(tabs[i] instanceof JbossLocationLaunchConfigurationTab) {
				return (JbossLocationLaunchConfigurationTab)tabs[i];
			}
		}
		return null;
	}
}
