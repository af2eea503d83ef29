package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.elements.WMIDescriptorTreeSelectionUI;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.ui.model.statistical.WMIHostUIElement;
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
 * Implements the UI for selecting the set of Windows Management Instrumentation (WMI) counters to
 * monitor.
 */
public class WMIContentLaunchConfigurationTab extends AbstractLaunchConfigurationTab
{
	/* UI for allowing the content of a launch to be chosen */
	private WMIDescriptorTreeSelectionUI _ui;

	/* Cached versions of things that we need for later, but only available at runtime */
	private ILaunchConfigurationWorkingCopy _launchConfigurationWorkingCopy;

	/* Whether or not this tab has been activated by the user */
	private boolean _isActivated;

	/* Heading for describing the page */
	private Label _heading;

	/**
	 * @see ILaunchConfigurationTab#activated(ILaunchConfigurationWorkingCopy)
	 */
	public void activated(ILaunchConfigurationWorkingCopy configuration)
	{
		// Disable the page, since things are literally about to change on the user
		setEnabled(false);

		// Update the UI with dialog information
		_ui.setRunnableContext(getLaunchConfigurationDialog());

		// Cache a reference to the working copy
		_launchConfigurationWorkingCopy = configuration;

		// Set that the user has activated the tab
		_isActivated = true;

		// Set up all the parameters (such as host name, domain name, user name)
		Map descriptors = null;
		String hostName = null;
		String domainName = null;
		String userName = null;
		String password = null;
		try
		{
			// A null result here makes the runnable below load the default counter map instead of
			// stored descriptors.
			descriptors =
				PreferenceUtility.stringToMap(configuration.getAttribute(
					"com.ibm.rpa.internal.preference.statistical.wmi.descriptors", (String)null));
			// Host, domain and user default to empty strings when the attribute is absent, so
			// needsRefresh compares them as "".
			hostName =
				configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", "");
			domainName =
				configuration.getAttribute(
					"com.ibm.rpa.internal.preference.statistical.wmi.domainName", "");
			userName =
				configuration.getAttribute(
					"com.ibm.rpa.internal.preference.statistical.wmi.userName", "");
			
			// Get the handle to the 'Location' Tab and get the password.
			WMILocationLaunchConfigurationTab targetTab= getLocationTab();
				
			// The password is read from the Location tab's UI, not from the configuration, so a
			// password typed there but not yet applied is still used.
			password = targetTab.getPassword();
			
			
		}
		catch (CoreException e)
		{
			// The page stays disabled after a read failure. Fields read before the exception keep
			// their values and the rest stay null.
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19f, e, (short) 50);
			setEnabled(false);
		}

		// The tree is re-queried only when the connection parameters differ from those of the
		// loaded root element. Otherwise the current selection is left untouched.
		if (needsRefresh(hostName, domainName, userName, password))
		{
			// The new host and credentials are handed to the UI before the runnable below loads
			// descriptors.
			_ui.setParameters(hostName, domainName, userName, password);

			// Query descriptors (outside the UI thread since this might take a while)
			try
			{
				// Copied into a final local so the anonymous runnable can capture it.
				final Map finalDescriptors = descriptors;
				
				// Get the dialog for firing the run() method.
				ILaunchConfigurationDialog dialog =this.getLaunchConfigurationDialog();
				
				// wrap in run method to prevent user entry while the descriptors are set
				dialog.run(true, false, new IRunnableWithProgress(){
					// The dialog runs this forked (first argument true) and not cancelable (second
					// false), and blocks input until it returns.
					public void run(IProgressMonitor monitor) throws InvocationTargetException,
							InterruptedException {
						
						// One unit of work, reported once the descriptors are set.
						monitor.beginTask(RPAUIMessages.wizardImportStatisticalPage3Progress, 1);
						
						// Stored descriptors take precedence. Only a configuration without them
						// gets the default counters.
						if(finalDescriptors != null) {
							_ui.setDescriptors(finalDescriptors);
						}
						else {
							_ui.setDescriptors(DefaultCounterUtil.getDefaultCountersMap());
						}
						
						monitor.worked(1);
						monitor.done();
					}
				}) ;
									
				// Update the launch dialog
				updateLaunchConfigurationDialog();
				
				// Re-enable the page
                setEnabled(true);
			}
			catch (final Exception e)
			{

				// syncExec runs the dialog on the display thread and waits for it to close before
				// the error is logged.
				Display.getDefault().syncExec(new Runnable()
                {
                    public void run()
                    {
                        ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(),
                                "", "", e);
                    }
                });
			
				RPAUIPlugin.log(e.getMessage(), e, (short) 50);
				// After a failed load the page stays disabled, so performApply writes nothing
				// because it checks _heading.isEnabled().
				setEnabled(false);
			}
		}
		else
		{
			// Nothing to reload, so the page is enabled again with its current selection
			setEnabled(true);
		}
	}
	
	/**
	 * @see ILaunchConfigurationTab#canSave()
	 */
	public boolean canSave()
	{
		// Uses the working copy cached by activated(). Before the first activation it is null,
		// hasDescriptors returns false, and saving is refused.
		return isValid(_launchConfigurationWorkingCopy);
	}

	/**
	 * @see ILaunchConfigurationTab#createControl(Composite)
	 */
	public void createControl(Composite parent)
	{
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		contents.setLayout(layout);
		setControl(contents);

		/* Page Description */
		Composite labelComposite = new Composite(contents, SWT.NONE);
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelComposite.setLayout(new GridLayout(2, false));

		_heading = new Label(labelComposite, SWT.WRAP);
		_heading.setText(RPAUIMessages.wizardImportStatisticalPage3Description);
		_heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		/* UI */
		_ui = new WMIDescriptorTreeSelectionUI(new IAuthenticationInfoChangeListener()
		{
			public void authenticationInfoChanged(String domainName, String userName,
				String password, boolean savePassword)
			{
				// Requires _launchConfigurationWorkingCopy to be set, which happens only once
				// activated() has run.
				_launchConfigurationWorkingCopy.setAttribute(
					"com.ibm.rpa.internal.preference.statistical.wmi.userName", userName);
				_launchConfigurationWorkingCopy.setAttribute(
					"com.ibm.rpa.internal.preference.statistical.wmi.domainName", domainName);

				// The Location tab's widgets are updated on the display thread. syncExec blocks
				// this callback until that is done.
				Display.getDefault().syncExec(new Runnable()
                {
                    public void run()
                    {
						WMILocationLaunchConfigurationTab locationTab = getLocationTab();
						
						locationTab.setName(userName);
						locationTab.setDomainName(domainName);
						locationTab.setSavePassword(savePassword);
						
						// The password is copied to the Location tab either way, and stored
						// through SecurityUtil only when saving is requested.
						locationTab.setPassword(password);
						if (savePassword) {
							
							String hostName = locationTab.getHostName();
							
							// The Location tab's host comes from its last initializeFrom or
							// performSave. When that is empty, the host from this tab's working
							// copy is used.
							if (hostName == null || hostName.length() == 0) {
								hostName = getHostName();
							}
							
							SecurityUtil.setServerPassword(hostName, userName,
									"com.ibm.rpa.internal.ui.launching.type.statistical.wmi", password,
									savePassword);
						}
	                    
                    }
                });
			}

			public String getHostName()
			{
				String value = "";

				try
				{
					value =
						_launchConfigurationWorkingCopy.getAttribute(
							"com.ibm.rpa.internal.preference.host.target.name", "");
				}
				catch (CoreException e)
				{
					// A read failure is logged as a warning and yields an empty host name.
					RPAUIPlugin.log(RPAUIInternalMessages.loggingWarn8a, e, (short) 30);
				}

				return value;
			}

			// Domain, user, password and save flag are read live from the Location tab's UI, not
			// from this configuration.
			public String getDomainName()
			{
				WMILocationLaunchConfigurationTab locationTab = getLocationTab();

				return locationTab.getDomainName();
			}

			public String getUserName()
			{
				WMILocationLaunchConfigurationTab locationTab = getLocationTab();

				return locationTab.getUserName();
			}

			public String getPassword() {
				WMILocationLaunchConfigurationTab locationTab = getLocationTab();

				return locationTab.getPassword();
			}

			public boolean getSavePassword() {
				WMILocationLaunchConfigurationTab locationTab = getLocationTab();

				return locationTab.getSavePassword();
			}
		});

		Control c = _ui.createControl(contents);
		_ui.addListener(new Listener()
		{
			public void handleEvent(Event event)
			{
				// Any change in the tree re-runs validation and refreshes the dialog's buttons and
				// messages.
				updateLaunchConfigurationDialog();
			}
		});
		c.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Set Help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents,
			"com.ibm.rpa.ui.rm_wmi_tab_resource");
	}
	
	/**
	 * @see ILaunchConfigurationTab#deactivated(ILaunchConfigurationWorkingCopy)
	 * 
	 * Resets aspects of the page when it is deactivated by the user.
	 */
	public void deactivated(ILaunchConfigurationWorkingCopy workingCopy)
	{
		super.deactivated(workingCopy);
		// Cleared so that performApply stops writing descriptors until the tab is shown again.
		_isActivated = false;
	}

	/**
	 * @see ILaunchConfigurationTab#dispose()
	 */
	public void dispose()
	{
		AbstractTreeUIElement model = null;
		// The root element exists only after descriptors have been loaded. It is disposed before
		// the tab itself.
		if (_ui != null && (model = _ui.getRootElement()) != null)
		{
			model.dispose();
		}
		super.dispose();
	}

	/**
	 * @see ILaunchConfigurationTab#getErrorMessage()
	 */
	public String getErrorMessage()
	{
		// A null message means the tab has no error.
		return isValid(_launchConfigurationWorkingCopy) ? null : RPAUIMessages.launchingTabContentError1;
	}

	/**
	 * @see ILaunchConfigurationTab#getImage()
	 */
	public Image getImage()
	{
		return RPAUIPluginImages.getImage("IMG_OBJ_COUNTER_FOLDER");
	}

	/**
	 * @see ILaunchConfigurationTab#getName()
	 */
	public String getName()
	{
		return RPAUIMessages.launchingTabContentName;
	}

	/**
	 * @see ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration configuration)
	{
		try
		{
			Map descriptors =
				PreferenceUtility.stringToMap(configuration.getAttribute(
					"com.ibm.rpa.internal.preference.statistical.wmi.descriptors",
					(String)null));

			// Reset ui if null otherwise setup page
			if (descriptors == null)
			{
				// Without stored descriptors the tree is reset instead of queried.
				_ui.reset();
			}
			else
			{
				// Stored descriptors trigger the same load as activating the tab, using a fresh
				// working copy of the configuration.
				activated(configuration.getWorkingCopy());
			}
		}
		catch (CoreException e)
		{
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19g, e, (short) 40);
		}
	}

	/**
	 * @see ILaunchConfigurationTab#isValid(ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration launchConfig)
	{
		// The tab is valid only when the UI reports no error message, the selection is complete,
		// and the configuration already holds a non-empty descriptor map.
		if (_ui.isValid() == null && _ui.isComplete() && hasDescriptors(launchConfig))
		{
			return true;
		}

		return false;
	}

	/**
	 * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration)
	{
		// Writing only after activation keeps a tab that was never shown from overwriting stored
		// descriptors. _heading's enabled state follows setEnabled, so a failed load also blocks
		// the write.
		if (_isActivated && _heading.isEnabled())
		{
			if (_ui.getDescriptors() != null)
			{
				configuration.setAttribute(
					"com.ibm.rpa.internal.preference.statistical.wmi.descriptors",
					PreferenceUtility.mapToString(_ui.getDescriptors()));
			}
		}
	}

	/**
	 * @see ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
	{
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();

		// The default selection comes from the plug-in preference store, under the same key used
		// in the configuration.
		configuration.setAttribute(
			"com.ibm.rpa.internal.preference.statistical.wmi.descriptors", store
				.getString("com.ibm.rpa.internal.preference.statistical.wmi.descriptors"));
	}

	/**
	 * Sets the enabled state for this page
	 */
	public void setEnabled(boolean value)
	{
		_ui.setEnabled(value);
		_heading.setEnabled(value);
	}

	/**
	 * Returns the first Location tab in the dialog, or null when the dialog has none.
	 */
	private WMILocationLaunchConfigurationTab getLocationTab()
	{
		ILaunchConfigurationTab[] tabs = getLaunchConfigurationDialog().getTabs();
		for (int i = 0; i < tabs.length; i++)
		{
			if (tabs[i] instanceof WMILocationLaunchConfigurationTab)
			{
				return (WMILocationLaunchConfigurationTab) tabs[i];
			}
		}

		return null;
	}

	private boolean hasDescriptors(ILaunchConfiguration configuration)
	{
		if (configuration != null)
		{
			try
			{
				Map descriptors =
					PreferenceUtility.stringToMap(configuration.getAttribute(
						"com.ibm.rpa.internal.preference.statistical.wmi.descriptors",
						(String)null));

				// Any exception while reading or parsing counts as having no descriptors.
				return !descriptors.isEmpty();
			}
			catch (Exception e)
			{
				// Ignore
			}
		}

		return false;
	}

	private boolean needsRefresh(String hostName, String domainName, String userName,
		String password)
	{
		// A null root means nothing has been loaded yet, which always forces a refresh.
		WMIHostUIElement ms = (WMIHostUIElement) _ui.getRootElement();

		// If elements have already been loaded and you use the same host, domain, and user names,
		// then clicking on the tab should not query the remote machine
		if (ms != null && hostName.equals(ms.getHostName())
			&& domainName.equals(ms.getDomainName())
			&& userName.equals(ms.getUserName()) && password.equals(ms.getPassword()))
		{
			return false;
		}

		return true;
	}
}
