/*
 * A launch-configuration dialog tab that lets the user choose rstatd descriptors for the target
 * host and stores the choice as one string attribute. createControl builds a heading and a
 * tree-selection widget. activated reads the host, protocol, port and stored descriptors from the
 * working copy, passes them to the widget, and fills the tree inside the dialog's runnable
 * context, using the default counter map when none are stored. The tab is disabled while loading
 * and enabled again only if loading succeeds. performApply writes the selection back only while
 * the tab is activated and enabled, and validity also requires non-empty stored descriptors.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.elements.RstatdDescriptorTreeSelectionUI;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.ui.util.DefaultCounterUtil;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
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

public class RstatdContentLaunchConfigurationTab extends AbstractLaunchConfigurationTab {
	
	/**
	 * Created in createControl, so it is null before that; most methods below assume createControl
	 * has already run.
	 */
	private RstatdDescriptorTreeSelectionUI _ui;
	/**
	 * The configuration last passed to activated or initializeFrom. isValid, canSave,
	 * getErrorMessage and the host-name callback all read it.
	 */
	private ILaunchConfiguration _launchConfiguration;
	/**
	 * True from activated until deactivated; performApply writes only while this is set.
	 */
	private boolean _isActivated;
	/**
	 * Besides showing the description, its enabled state serves as the tab's "loaded successfully"
	 * flag, which performApply checks.
	 */
	private Label _heading;

	public RstatdContentLaunchConfigurationTab() {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#activated(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void activated(final ILaunchConfigurationWorkingCopy configuration) {
		// Disabled before loading, so performApply writes nothing during the load, and the tab
		// stays disabled if the load fails.
		setEnabled(false);
		_ui.setRunnableContext(getLaunchConfigurationDialog());
		_launchConfiguration = configuration;
		_isActivated = true;
		Map descriptors = null;
		// 17 is the UDP protocol number, 111 the rpcbind port
		int protocol = 17;
		int portNumber = 111;
		String hostName = "";
		// A failing read leaves that value and all later ones at their defaults (empty host, null
		// descriptors, protocol 17, port 111). The error is logged and loading goes on with those
		// values.
		try {
			hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", "");
			descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.descriptors", (String)null));
			protocol = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.protocol", 17);
			portNumber = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.portNumber", 111);
		} catch (CoreException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19d, e, (short) 50);
		}
		// Host, protocol and port reach the widget before descriptor loading starts.
		_ui.setParameters(hostName, protocol, portNumber);
		try {
			// A final local copy is needed so that the anonymous runnable can capture the value.
			final Map finalDescriptors = descriptors;
			ILaunchConfigurationDialog dialog = getLaunchConfigurationDialog();
			// Per IRunnableContext.run(fork, cancelable), the work may run off the UI thread and
			// cannot be cancelled. When the stored descriptor map is null, the tree is filled with
			// the default counters.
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
			// Reached only if the runnable completed without throwing; the dialog refreshes before
			// the tab is enabled again.
			updateLaunchConfigurationDialog();
			setEnabled(true);
		} catch (final Exception e) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.jobRefreshError6, e);
				}
			});
			RPAUIPlugin.log(RPAUIMessages.jobRefreshError6, e, (short) 50);
			setEnabled(false);
		}	
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#canSave()
	 */
	public boolean canSave() {
		// Saving is allowed under exactly the same conditions that isValid checks, against the
		// last configuration this tab was given.
		return isValid(_launchConfiguration);
	}

	/* (non-Javadoc)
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
		_heading = new Label(labelComposite, SWT.WRAP);
		_heading.setText(RPAUIMessages.wizardImportStatisticalPage3Description);
		_heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
	    // The callback reads the host name fresh from _launchConfiguration on each call and
	    // returns an empty string (after logging a warning) if the read fails. It supplies no
	    // domain, user or password and never asks to save a password.
	    _ui = new RstatdDescriptorTreeSelectionUI(new IAuthenticationInfoChangeListener() {
			public void authenticationInfoChanged(String domainName, String userName, String password, boolean savePassword) {
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
					}
				});				
			}

			public String getHostName() {
				try {
					return _launchConfiguration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", "");
				} catch (CoreException e) {
					RPAUIPlugin.log(RPAUIInternalMessages.loggingWarn8, e, (short) 30);
					return "";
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
	    });
	    Control c = _ui.createControl(contents);
	    // Every event from the selection widget refreshes the dialog, so the error message and the
	    // Apply and Save state follow the user's edits.
	    _ui.addListener(new Listener() {
			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();			
			}
	    });
	    c.setLayoutData(new GridData(GridData.FILL_BOTH));
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.ui.rm_rstatd_tab_resource");
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#deactivated(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void deactivated(ILaunchConfigurationWorkingCopy workingCopy) {
		super.deactivated(workingCopy);
		// Clearing the flag stops performApply from overwriting the stored descriptors once the
		// user has left this tab.
		_isActivated = false;
	}	
	
	/**
	 * Disposes the tree's root model before the superclass tears down the controls. It is skipped
	 * when createControl never ran or the widget has no root.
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

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#getErrorMessage()
	 */
	public String getErrorMessage() {
		// The same message is returned whichever of the isValid conditions failed.
		if (isValid(_launchConfiguration)) {
			return null;
		}
		return RPAUIMessages.launchingTabContentError1;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
	 */
	public Image getImage() {
		return RPAUIPluginImages.getImage("IMG_OBJ_COUNTER_FOLDER");
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
	 */
	public String getName() {
		return RPAUIMessages.launchingTabContentName;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	@SuppressWarnings("unchecked")
	public void initializeFrom(ILaunchConfiguration configuration) {
		try {
			_launchConfiguration = configuration;
			// With no stored descriptors, only the tree is reset. Otherwise the tab is fully
			// activated on a working copy, and _launchConfiguration is then set back to the
			// configuration passed in.
			Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.descriptors", (String)null));
			if (descriptors == null) {
				_ui.reset();
			} else {
				activated(configuration.getWorkingCopy());
				_launchConfiguration = configuration;
			}
		} catch (CoreException e) {
			// A CoreException from reading the attribute or from getWorkingCopy is only logged;
			// the tree is neither reset nor reloaded.
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration launchConfig) {
		// A null result from the widget's isValid means there is no error. All three checks must
		// pass. hasDescriptors looks at the stored attribute, not the live selection, so a new
		// selection counts only after performApply has written it.
		if (_ui.isValid() == null && _ui.isComplete() && hasDescriptors(launchConfig)) {
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	@SuppressWarnings("unchecked")
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		// If the tab was never activated, or loading failed and left the heading disabled, the
		// stored attribute is left untouched.
		if (_isActivated && _heading.isEnabled()) {
			configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.descriptors", PreferenceUtility.mapToString(_ui.getDescriptors()));
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	@SuppressWarnings("unchecked")
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// New configurations start from the descriptor string saved under the same key in the
		// plugin's preference store.
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.descriptors", store.getString("com.ibm.rpa.internal.preference.statistical.rstatd.descriptors"));
	}
	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#setEnabled(boolean)
	 */
	public void setEnabled(boolean value) {
		// Requires createControl to have run, since both widgets are dereferenced.
		_ui.setEnabled(value);
		_heading.setEnabled(value);
	}	
	
	@SuppressWarnings("unchecked")
	private boolean hasDescriptors(ILaunchConfiguration configuration)
	{
		// A null configuration gives false. Any exception during the read or conversion also gives
		// false, including the NullPointerException from isEmpty when the conversion yields a null
		// map.
		if (configuration != null)
		{
			try {
			Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.descriptors",(String) null));
			return !descriptors.isEmpty();
			}
			catch (Exception ex)
			{
				return false;
			}
		}
		return false;
	}
}
