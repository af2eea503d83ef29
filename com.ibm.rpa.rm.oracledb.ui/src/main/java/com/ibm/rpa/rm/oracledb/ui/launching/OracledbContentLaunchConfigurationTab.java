/*
 * Backs the launch configuration tab where the user picks which Oracle database descriptors
 * (counters) to collect. At control creation the client jar preference is checked. Without a jar,
 * only a link to the preference page is shown, and the counter tree is built once a jar has been
 * set. On activation the tab reads the host, port, user, database name and stored descriptors from
 * the configuration, and takes the password from the sibling location tab. It then loads the
 * descriptors into the tree inside the dialog's progress context. Validity depends on the tree and
 * on the stored descriptor string, and performApply writes the tree's descriptors back only while
 * the tab is active and enabled.
 */
package com.ibm.rpa.rm.oracledb.ui.launching;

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
import com.ibm.rpa.rm.oracledb.ui.OracledbMessages;
import com.ibm.rpa.rm.oracledb.ui.elements.OracledbDescriptorTreeSelectionUI;
import com.ibm.rpa.rm.oracledb.ui.preferences.OracledbClientPreferences;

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
 * _ui stays null until a client jar is configured. Methods that touch the tree check it for null,
 * or rely on _isActivated, which activated sets only after that check passes.
 */
public class OracledbContentLaunchConfigurationTab
	extends AbstractLaunchConfigurationTab
{

	/**
	 * UI
	 */
	private OracledbDescriptorTreeSelectionUI	_ui;


	/**
	 * Launch configuration
	 */
	private ILaunchConfiguration				_launchConfiguration;


	/**
	 * Whether this tab is currently activated
	 */
	private boolean								_isActivated;


	/**
	 * Heading
	 */
	private Label								_heading;


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.debug.ui.ILaunchConfigurationTab#activated(org.eclipse.debug
	 * .core.ILaunchConfigurationWorkingCopy)
	 */
	public void activated(final ILaunchConfigurationWorkingCopy configuration)
	{
		// The tree and heading start disabled and are re-enabled only after the descriptors have
		// loaded successfully below.
		setEnabled(false);

		// With no tree yet, nothing is read and _isActivated stays false, so performApply writes
		// nothing.
		if (this._ui == null)
		{
			// not created yet
			return;
		}

		this._ui.setRunnableContext(getLaunchConfigurationDialog());

		this._launchConfiguration = configuration;
		this._isActivated = true;
		Map descriptors = null;
		// These defaults survive a failed read. If a CoreException is thrown partway through,
		// values read earlier are kept and later ones keep these defaults, so the port falls back
		// to 1521.
		int portNumber = 1521;
		String hostName = "";
		String userName = "";
		String password = "";
		String databaseName = "";

		try
		{
			hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", "");

			descriptors = null;
			// The attribute defaults to null when absent. If the resulting map is null, the tree
			// receives the default counter map in the runnable below.
			descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.preference.statistical.oracledb.descriptors",
					(String) null));

			portNumber = configuration.getAttribute("com.ibm.rpa.preference.statistical.oracledb.portNumber", 1521);

			userName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.oracledb.userName", "");

			databaseName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.oracledb.database.name", "");
			// The password is not stored under a configuration key here; it comes from the
			// location tab, which getLocationTab finds among the dialog's tabs.
			password = getLocationTab().getPassword();

		}
		catch (CoreException e)
		{
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 50);
		}

		this._ui.setParameters(hostName, portNumber, userName, password, databaseName);

		try
		{
			// The local is copied into a final variable so the anonymous runnable can read it.
			final Map finalDescriptors = descriptors;
			final ILaunchConfigurationDialog dialog = getLaunchConfigurationDialog();
			// The descriptor load runs forked and non-cancellable in the dialog's progress
			// context, reported as a single unit of work.
			dialog.run(true, false, new IRunnableWithProgress()
			{
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
				{
					monitor.beginTask(RPAUIMessages.wizardImportStatisticalPage3Progress, 1);
					if (finalDescriptors != null)
					{
						OracledbContentLaunchConfigurationTab.this._ui.setDescriptors(finalDescriptors);
					}
					else
					{
						OracledbContentLaunchConfigurationTab.this._ui.setDescriptors(DefaultCounterUtil.getDefaultCountersMap());
					}

					monitor.worked(1);
					monitor.done();
				}
			});

			// The dialog is refreshed so its buttons and error message reflect the tree's new
			// contents, since isValid depends on them.
			updateLaunchConfigurationDialog();
			setEnabled(true);

		}
		catch (Exception e)
		{
			// The error dialog is opened through syncExec on the UI thread. The failure is then
			// logged and the tab is left disabled.
			Display.getDefault().syncExec(new Runnable()
			{
				public void run()
				{
					ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(),
							RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.jobRefreshError1, e);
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
	public boolean canSave()
	{
		// Validation uses the configuration remembered by activated or initializeFrom, not a
		// working copy passed in.
		return isValid(this._launchConfiguration);
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.debug.ui.ILaunchConfigurationTab#createControl(org.eclipse
	 * .swt.widgets.Composite)
	 */
	public void createControl(Composite parent)
	{
		Composite contents = new Composite(parent, SWT.NULL);

		GridLayout layout = new GridLayout(1, true);
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		contents.setLayout(layout);

		setControl(contents);

		final Composite labelComposite = new Composite(contents, SWT.NULL);

		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The label row has two columns and holds either the preference link or the heading label.
		labelComposite.setLayout(new GridLayout(2, false));

		// Without a configured client jar only a link to the preferences is shown.
		String clientJar = null;

		try
		{
			clientJar = OracledbClientPreferences.getClientJarPath();
		}
		catch (CoreException e)
		{

			// continue if an exception is raised.
		}
		// A null path, whether none is set or reading it threw, leads to the link-only branch.
		if (clientJar == null)
		{
			final Link openPreferencePage = new Link(labelComposite, SWT.NONE);
			StringBuffer sb = new StringBuffer("<A>");
			sb.append(OracledbMessages.rmOracledbUnspecifiedClientJar);
			sb.append("</A>");
			openPreferencePage.setText(sb.toString());
			openPreferencePage.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					// The preference dialog is restricted to the client preference page alone.
					PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(getShell(),
							"com.ibm.rpa.rm.oracledb.ui.preferences.OracledbClientPreferences", new String[]
							{ "com.ibm.rpa.rm.oracledb.ui.preferences.OracledbClientPreferences" }, null);

					// Blocking makes the jar path below be re-read only after the user closes the
					// dialog.
					dialog.setBlockOnOpen(true);
					dialog.open();

					String clientJar = null;
					try
					{
						clientJar = OracledbClientPreferences.getClientJarPath();
					}
					catch (CoreException e2)
					{
						// do nothing. clientJar will be null.
					}
					// Once a jar exists, the link is swapped for the heading, the tree is built,
					// and activated runs with the last remembered configuration so the tree fills
					// without reopening the tab.
					if (clientJar != null)
					{
						// If the client jar has been defined then we proceed by initializing the label and counter
						// selection view.
						openPreferencePage.dispose();
						OracledbContentLaunchConfigurationTab.this._heading = new Label(labelComposite, SWT.WRAP);
						OracledbContentLaunchConfigurationTab.this._heading
								.setText(RPAUIMessages.wizardImportStatisticalPage3Description);
						OracledbContentLaunchConfigurationTab.this._heading
								.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
						labelComposite.layout(true);
						createCounterSelectionTree(contents);
						contents.layout(true);
						activated((ILaunchConfigurationWorkingCopy) _launchConfiguration);
					}
				}
			});

			PlatformUI.getWorkbench()
					.getHelpSystem()
					.setHelp(contents, "com.ibm.rpa.rm.oracledb.ui.rm_oracledb_tab_resource"); //$NON-NLS-1$
		}
		else
		{
			this._heading = new Label(labelComposite, SWT.WRAP);
			this._heading.setText(RPAUIMessages.wizardImportStatisticalPage3Description);
			this._heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

			// only create if the client jar has been defined in the preferences
			this._ui = new OracledbDescriptorTreeSelectionUI(new IAuthenticationInfoChangeListener()
			{
				// Credential changes made in the tree are pushed into the location tab on the UI
				// thread, so both tabs show the same user and password.
				public void authenticationInfoChanged(final String domainName, final String userName,
						final String password, final boolean savePassword)
				{
					Display.getDefault().syncExec(new Runnable()
					{
						public void run()
						{
							OracledbLocationLaunchConfigurationTab locationTab = getLocationTab();
							locationTab.setName(userName);
							locationTab.setSavePassword(savePassword);

							// The location tab keeps the password either way. A saved password also
							// goes to SecurityUtil, keyed by host, user and launch type.
							locationTab.setPassword(password);
							if (savePassword)
							{
								SecurityUtil.setServerPassword(locationTab.getHostName(), userName, "com.ibm.rpa.rm.oracledb.ui.launching.type.statistical.oracledb", //$NON-NLS-1$
										password, savePassword);
							}
						}
					});
				}


				// The host name is read from the remembered configuration. On a read failure a
				// warning is logged and an empty string is returned.
				public String getHostName()
				{
					try
					{
						return OracledbContentLaunchConfigurationTab.this._launchConfiguration.getAttribute(
								"com.ibm.rpa.internal.preference.host.target.name", "");
					}
					catch (CoreException e)
					{
						RPAUIPlugin.log(RPAUIInternalMessages.loggingWarn8, e, (short) 30);
						return "";
					}
				}


				// Returns null; no domain is used for this connection.
				public String getDomainName()
				{
					return null;
				}


				// These credential getters delegate to the location tab, so the tree always sees
				// whatever is currently entered there.
				public String getUserName()
				{
					OracledbLocationLaunchConfigurationTab locationTab = getLocationTab();
					return locationTab.getUserName();
				}


				public String getPassword()
				{
					OracledbLocationLaunchConfigurationTab locationTab = getLocationTab();
					return locationTab.getPassword();
				}


				public boolean getSavePassword()
				{
					OracledbLocationLaunchConfigurationTab locationTab = getLocationTab();
					return locationTab.getSavePassword();
				}

			});

			// now create the viewer
			Control c = this._ui.createControl(contents);
			// Any event from the tree re-runs the dialog update, keeping the error message and
			// buttons in step with the selection.
			this._ui.addListener(new Listener()
			{
				public void handleEvent(Event event)
				{
					OracledbContentLaunchConfigurationTab.this.updateLaunchConfigurationDialog();
				}
			});

			c.setLayoutData(new GridData(GridData.FILL_BOTH));

			PlatformUI.getWorkbench()
					.getHelpSystem()
					.setHelp(contents, "com.ibm.rpa.rm.oracledb.ui.rm_oracledb_tab_resource"); //$NON-NLS-1$
		}
	}


	/**
	 * Builds the tree the same way createControl's jar branch does, but this listener ignores
	 * credential changes and supplies no user, password or domain, only the host name. It is used
	 * after a jar is configured through the link.
	 */
	private void createCounterSelectionTree(Composite contents)
	{
		// only create if a client jar has been defined in the preferences
		this._ui = new OracledbDescriptorTreeSelectionUI(new IAuthenticationInfoChangeListener()
		{
			public void authenticationInfoChanged(final String domainName, final String userName,
					final String password, final boolean savePassword)
			{
				Display.getDefault().syncExec(new Runnable()
				{
					public void run()
					{
					}
				});
			}


			public String getHostName()
			{
				try
				{
					return OracledbContentLaunchConfigurationTab.this._launchConfiguration.getAttribute(
							"com.ibm.rpa.internal.preference.host.target.name", "");
				}
				catch (CoreException e)
				{
					RPAUIPlugin.log(RPAUIInternalMessages.loggingWarn8, e, (short) 30);
					return "";
				}
			}


			public String getDomainName()
			{
				return null;

			}


			public String getUserName()
			{
				return null;
			}


			public String getPassword()
			{
				return null;
			}


			public boolean getSavePassword()
			{
				return false;
			}

		});

		// now create the viewer
		Control c = this._ui.createControl(contents);

		this._ui.addListener(new Listener()
		{
			public void handleEvent(Event event)
			{
				OracledbContentLaunchConfigurationTab.this.updateLaunchConfigurationDialog();
			}
		});

		c.setLayoutData(new GridData(GridData.FILL_BOTH));
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.debug.ui.AbstractLaunchConfigurationTab#deactivated(org.eclipse
	 * .debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void deactivated(ILaunchConfigurationWorkingCopy workingCopy)
	{
		super.deactivated(workingCopy);
		// Clearing the flag stops performApply from writing descriptors once the user leaves this
		// tab.
		this._isActivated = false;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#dispose()
	 */
	public void dispose()
	{
		// The tree's root element is disposed before the tab itself; _ui is null when the tree was
		// never built.
		if (this._ui != null)
		{
			AbstractTreeUIElement model = this._ui.getRootElement();
			if (model != null)
			{
				model.dispose();
			}
		}

		super.dispose();
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.debug.ui.ILaunchConfigurationTab#getErrorMessage()
	 */
	public String getErrorMessage()
	{
		// The same generic message is returned whichever of isValid's checks failed.
		return isValid(this._launchConfiguration) ? null : RPAUIMessages.launchingTabContentError1;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
	 */
	public Image getImage()
	{
		return RPAUIPluginImages.getImage("IMG_OBJ_COUNTER_FOLDER");
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
	 */
	public String getName()
	{
		return RPAUIMessages.launchingTabContentName;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org.eclipse
	 * .debug.core.ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration configuration)
	{
		try
		{
			this._launchConfiguration = configuration;
			Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.preference.statistical.oracledb.descriptors",
					(String) null));

			// Stored descriptors, or a missing tree, send the tab through activated with a fresh
			// working copy. Otherwise the existing tree is reset rather than reloaded.
			if (descriptors != null || this._ui == null)
			{
				activated(configuration.getWorkingCopy());
			}
			else
			{
				this._ui.reset();
			}

		}
		catch (CoreException e)
		{
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
		}
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.debug.ui.ILaunchConfigurationTab#isValid(org.eclipse.debug
	 * .core.ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration launchConfig)
	{
		// All four checks must pass: the tree exists, its isValid returns no message, it reports
		// complete, and the stored descriptor string parses to a non-empty map. For example, a
		// complete tree with no descriptor attribute saved yet gives false.
		if (this._ui != null && this._ui.isValid() == null && this._ui.isComplete() && hasDescriptors(launchConfig))
		{
			return true;
		}
		else
		{
			return false;
		}
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org.eclipse
	 * .debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration)
	{

		// Only set the attributes that are provided by this panel.
		// this panel should only set the descriptors info

		if(this._isActivated && this._heading.isEnabled()){
		// The map is serialised with mapToString, the inverse of the stringToMap calls that read
		// this key.
		configuration.setAttribute("com.ibm.rpa.preference.statistical.oracledb.descriptors",
				PreferenceUtility.mapToString(this._ui.getDescriptors()));
		}
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(org.eclipse.debug
	 * .core.ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
	{
		// The default descriptors come from the plug-in preference store under the same key name
		// as the configuration attribute.
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		configuration.setAttribute("com.ibm.rpa.preference.statistical.oracledb.descriptors",
				store.getString("com.ibm.rpa.preference.statistical.oracledb.descriptors"));
	}


	public void setEnabled(boolean value)
	{
		if (this._ui != null)
		{
			this._ui.setEnabled(value);
			// The heading mirrors the tree's enabled state because performApply uses it as its
			// enabled check.
			this._heading.setEnabled(value);
		}
	}


	/**
	 * @param configuration
	 *            the launch configuration to check
	 * @return true if the given launch configuration has at least one descriptor defined for
	 *         collection/monitoring.
	 */
	private boolean hasDescriptors(ILaunchConfiguration configuration)
	{
		if (configuration != null)
		{
			try
			{
				Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.preference.statistical.oracledb.descriptors",
						(String) null));
				// If the parsed map is null, the NullPointerException raised here is caught below
				// and false is returned.
				return !descriptors.isEmpty();
			}
			catch (Exception e)
			{
				// treated as having no descriptors
			}
		}
		return false;
	}


	private OracledbLocationLaunchConfigurationTab getLocationTab()
	{
		// The dialog's tabs are scanned in order and the first location tab is returned, or null
		// if there is none.
		ILaunchConfigurationTab[] tabs = getLaunchConfigurationDialog().getTabs();
		for (int i = 0; i < tabs.length; i++)
		{
			if (tabs[i] instanceof OracledbLocationLaunchConfigurationTab)
			{
				return (OracledbLocationLaunchConfigurationTab) tabs[i];
			}
		}
		return null;
	}

}
