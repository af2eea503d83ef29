/*
 * Shows the DB2 options page of a launch configuration dialog, where the polling and timeout
 * intervals are edited through a PollingIntervalUI. initializeFrom loads both values from the
 * configuration and falls back to the IRPAUIConstants defaults when they are absent. performApply
 * writes the values back and replaces a -1 from the UI with the default. Two listeners registered
 * in the constructor call performSave when the configuration remembered by initializeFrom changes,
 * and performSave copies the same two values into the plugin preference store. createControl must
 * run before any method that reads or writes the intervals.
 */
package com.ibm.rpa.rm.db2.ui.launching;

import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.PollingIntervalUI;
import com.ibm.rpa.rm.db2.ui.Db2Messages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationListener;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;

/**
 * Tab for the user supplied options (polling interval etc.)
 * 
 */
public class Db2OptionsLaunchConfigurationTab extends AbstractLaunchConfigurationTab
{
	/**
	 * Holds the polling and timeout fields; it is null until createControl runs.
	 */
	private PollingIntervalUI _intervalUI;
	/**
	 * Original configuration from the last initializeFrom; while it is null, the first listener
	 * never matches.
	 */
	private ILaunchConfiguration _configuration;
	private ILaunchConfigurationListener _listener;
	/**
	 * Stored in the plugin's shared listener map under this class name, replacing the entry of any
	 * earlier instance.
	 */
	private ILaunchConfigurationListener _pluginListener;
	
	/**
	 * Creates an Options tab
	 * <p>
	 * Adds listeners that save the options when the launch configuration is changed elsewhere
	 * </p>
	 */
	public Db2OptionsLaunchConfigurationTab()
	{
		// Save this tab's values whenever its own launch configuration is changed.
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		manager.addLaunchConfigurationListener(_listener = new ILaunchConfigurationListener()
		{
			public void launchConfigurationAdded(ILaunchConfiguration configuration) {}
			public void launchConfigurationChanged(ILaunchConfiguration configuration)
			{
				if(configuration.equals(_configuration))
				{
					performSave(configuration);
				}
			}
			public void launchConfigurationRemoved(ILaunchConfiguration configuration) {}
		});
		
		RPAUIPlugin.getResourceMonitorListeners().put(getClass().getName(), _pluginListener = new ILaunchConfigurationListener()
		{
			
			public void launchConfigurationAdded(ILaunchConfiguration configuration) {}
			
			public void launchConfigurationChanged(ILaunchConfiguration configuration)
			{
				try
				{
					// Any exception, including the NullPointerException thrown while
					// _configuration is still null, is dropped without logging, so a failed save
					// leaves no trace.
					if(configuration.getName().equals(_configuration.getName()))
					{
						performSave(configuration);
					}
				}
				catch(Exception e){}
			}
			
			public void launchConfigurationRemoved(ILaunchConfiguration configuration) {}
		});
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent)
	{
		// The page is placed directly in the parent, with no scrolled composite.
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
		heading.setText(Db2Messages.rmDb2Options);
		heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_intervalUI = new PollingIntervalUI();
		Control c = _intervalUI.createControl(contents);
		
		// Each interval edit makes the dialog check validity again and refresh its buttons and
		// error message.
		_intervalUI.addListener(new Listener()
		{
			public void handleEvent(Event event)
			{
				updateLaunchConfigurationDialog();
			}
		});
				
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		PlatformUI.getWorkbench().getHelpSystem().setHelp(contents,"com.ibm.rpa.rm.db2.ui.rm_db2_tab_options");
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#canSave()
	 */
	public boolean canSave()
	{
		// Always true, so this tab never blocks saving, even while getErrorMessage reports a
		// problem.
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#getErrorMessage()
	 */
	public String getErrorMessage()
	{
		return _intervalUI.isValid();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
	 */
	public Image getImage()
	{
		return RPAUIPluginImages.getImage("IMG_OBJ_OPTIONS");
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
	 */
	public String getName()
	{
		return RPAUIMessages.launchingTabOptionsName;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration configuration)
	{
		// since this is a tabGroup, if the configuration is a working copy
		// take the configuration attached to the working copy
		if(configuration instanceof ILaunchConfigurationWorkingCopy)
		{
			ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy)configuration;
			// A working copy that was never saved has no original and is tracked itself; an
			// argument that is not a working copy leaves _configuration unchanged.
			_configuration = wc.getOriginal() != null ? wc.getOriginal() : configuration;
		}

		// Preset so that if reading fails, any interval not yet read keeps its default; a failure
		// on the timeout still keeps the polling value already read.
		int pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
		int timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;	
		
		try
		{
			pollingInterval = configuration.getAttribute("com.ibm.rpa.preference.statistical.db2.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
			timeoutInterval = configuration.getAttribute("com.ibm.rpa.preference.statistical.db2.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT);
		}
		catch(CoreException e)
		{
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19o, e, (short) 40);
		}
		
		_intervalUI.setPollingInterval(pollingInterval);
		_intervalUI.setTimeoutInterval(timeoutInterval);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration launchConfig)
	{
		// Ignores the argument; a null message from the UI means valid.
		if(_intervalUI.isValid() == null)
		{
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration)
	{
		// A -1 from the UI is never stored: for example, a polling value of -1 is written as
		// DEFAULT_POLLING_INTERVAL, and a timeout of -1 is written as DEFAULT_TIMEOUT.
		if(_intervalUI.getPollingInterval() != -1)
		{
			configuration.setAttribute("com.ibm.rpa.preference.statistical.db2.pollingInterval", _intervalUI.getPollingInterval());	
		}
		else
			configuration.setAttribute("com.ibm.rpa.preference.statistical.db2.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL);	
		if(_intervalUI.getTimeoutInterval() != -1)
		{
			configuration.setAttribute("com.ibm.rpa.preference.statistical.db2.timeoutInterval", _intervalUI.getTimeoutInterval());
		}
		else
			configuration.setAttribute("com.ibm.rpa.preference.statistical.db2.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT);
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
	{
		// Uses the same keys that initializeFrom reads, so a new configuration opens with both
		// defaults shown.
		configuration.setAttribute("com.ibm.rpa.preference.statistical.db2.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
		configuration.setAttribute("com.ibm.rpa.preference.statistical.db2.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT);
	}
	
	/**
	 * Persist the supplied configuration
	 * 
	 * @param configuration The configuration to save
	 */
	private void performSave(ILaunchConfiguration configuration)
	{
		// Writes to the preference store rather than the configuration and applies the same -1
		// substitution as performApply, so this method never stores -1.
		int pollingInterval = _intervalUI.getPollingInterval();
		int timeoutInterval = _intervalUI.getTimeoutInterval();
		if(pollingInterval == -1)
			pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
		if(timeoutInterval == -1)
			timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		store.setValue("com.ibm.rpa.preference.statistical.db2.pollingInterval", pollingInterval);
		store.setValue("com.ibm.rpa.preference.statistical.db2.timeoutInterval", timeoutInterval);
	}
	
	public void dispose()
	{
		// Removes the launch manager listener without checking or clearing the field, and removes
		// the shared map entry only if it still holds this instance's listener.
		DebugPlugin.getDefault().getLaunchManager().removeLaunchConfigurationListener(_listener);
		RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
		super.dispose();
	}
}
