/*
 * Shows a description, an ApacheOptionsUI panel holding a reset-counters flag, and a
 * PollingIntervalUI panel holding polling and timeout intervals, and copies those three values
 * between the panels and a launch configuration. initializeFrom fills the panels, performApply and
 * setDefaults write the attributes, and a -1 from the interval panel is replaced by the matching
 * IRPAUIConstants default. Two listeners set up in the constructor call performSave when the
 * tracked configuration changes, which mirrors the same values into the plugin preference store
 * under the same keys. dispose removes both listeners.
 */
package com.ibm.rpa.rm.apache.ui.launching;

import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.PollingIntervalUI;
import com.ibm.rpa.rm.apache.ui.ApacheMessages;
import com.ibm.rpa.rm.apache.ui.elements.ApacheOptionsUI;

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

public class ApacheOptionsLaunchConfigurationTab extends
		AbstractLaunchConfigurationTab {

	private ApacheOptionsUI _ui;
	private PollingIntervalUI _intervalUI;
	/**
	 * The saved original behind the working copy given to initializeFrom, or the copy itself when
	 * it has none; the listeners match against it.
	 */
	private ILaunchConfiguration _configuration;
	private ILaunchConfigurationListener _listener;
	private ILaunchConfigurationListener _pluginListener;

	public ApacheOptionsLaunchConfigurationTab() {
		super();

		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		manager.addLaunchConfigurationListener(_listener = new ILaunchConfigurationListener() {

			public void launchConfigurationAdded(
					ILaunchConfiguration configuration) {
			}

			public void launchConfigurationChanged(ILaunchConfiguration configuration) {
				// Before initializeFrom has run, _configuration is null, equals returns false, and
				// no save happens.
				if( configuration.equals(_configuration) ) {
					performSave(configuration);
				}
			}

			public void launchConfigurationRemoved(
					ILaunchConfiguration configuration) {
			}

		});
		
		//save the options when a configuration with the same name changes
		RPAUIPlugin.getResourceMonitorListeners().put(getClass().getName(), _pluginListener = new ILaunchConfigurationListener() {
			public void launchConfigurationAdded(ILaunchConfiguration configuration) {
			}

			public void launchConfigurationChanged(ILaunchConfiguration configuration) {
				
				try {
					// Matching is by name. A null _configuration throws here, and the empty catch
					// below drops that exception, like any other, without logging it.
					if( configuration.getName().equals(_configuration.getName()) ) {
						ApacheOptionsLaunchConfigurationTab.this.performSave(configuration);	
					}
				} catch(Exception e) {
					
				}
			}

			public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
			}
		});

	}

	@Override
	public void createControl(Composite parent) {
		
		final Composite contents = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout(1, true);
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		contents.setLayout(layout);

		setControl(contents);

		Composite labelComposite = new Composite(contents, SWT.NONE);
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelComposite.setLayout(new GridLayout(1, true));

		Label heading = new Label(labelComposite, SWT.WRAP);
		String desc = ApacheMessages.rmApacheOptions;
		heading.setText(desc);
		heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_ui = new ApacheOptionsUI();
		
		Control c = _ui.createControl(contents);
		// Each edit in either panel makes the dialog refresh its buttons and messages, which calls
		// back into getErrorMessage and isValid.
		_ui.addListener(new Listener() {

			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}

		});
		
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL));

		_intervalUI = new PollingIntervalUI();
		c = _intervalUI.createControl(contents);
		_intervalUI.addListener(new Listener() {

			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}

		});
		
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL));

		PlatformUI.getWorkbench().getHelpSystem().setHelp( contents, "com.ibm.rpa.rm.apache.ui.rm_apache_tab_options" );
		
	}

	@Override
	public boolean canSave() {
		// Saving is never blocked, even while getErrorMessage reports a problem; performApply then
		// replaces a -1 interval with its default.
		return true;
	}

	@Override
	public String getErrorMessage() {
		// Only the interval panel is checked; the reset-counters flag has no invalid state here.
		return _intervalUI.isValid();
	}
	
	@Override
	public Image getImage() {
		return RPAUIPluginImages.getImage("IMG_OBJ_OPTIONS");
	}

	@Override
	public String getName() {
		return RPAUIMessages.launchingTabOptionsName;
	}

	@Override
	public void initializeFrom(ILaunchConfiguration configuration) {
		
		// Only working copies update the tracked configuration; any other argument keeps the
		// previous one.
		if (configuration instanceof ILaunchConfigurationWorkingCopy) {
			ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy)configuration;
			_configuration = (wc.getOriginal() != null) ? wc.getOriginal() : configuration;
		}
		
		// The fallbacks are the defaults that setDefaults and performApply use. If reading fails
		// partway, the values already read are kept.
		int pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
		int timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;
		boolean resetCounters = true;
		
		try { 
			pollingInterval = configuration.getAttribute( "com.ibm.rpa.preference.statistical.apache.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL );
			timeoutInterval = configuration.getAttribute( "com.ibm.rpa.preference.statistical.apache.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT );
			resetCounters = configuration.getAttribute( "com.ibm.rpa.internal.preference.statistical.apache.counter.reset", true );
		}
		catch( CoreException e ) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);			
		}

		// The panels are created in createControl, which must therefore run first.
		_intervalUI.setPollingInterval( pollingInterval );
		_intervalUI.setTimeoutInterval( timeoutInterval );
        _ui.setResetCounters( resetCounters );

	}

	@Override
	public boolean isValid(ILaunchConfiguration launchConfig) {
		// Valid exactly when the interval panel reports no error message.
		if (_intervalUI.isValid() == null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		// A -1 from the panel means it holds no usable value, so the default is stored instead;
		// for example, a -1 polling interval is saved as DEFAULT_POLLING_INTERVAL.
		if( _intervalUI.getPollingInterval() != -1 ) {
			configuration.setAttribute("com.ibm.rpa.preference.statistical.apache.pollingInterval", _intervalUI.getPollingInterval() );	
		} else {
			configuration.setAttribute("com.ibm.rpa.preference.statistical.apache.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL );	
		}
		if( _intervalUI.getTimeoutInterval() != -1 ) {
			configuration.setAttribute("com.ibm.rpa.preference.statistical.apache.timeoutInterval", _intervalUI.getTimeoutInterval() );
		} else {
			configuration.setAttribute("com.ibm.rpa.preference.statistical.apache.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT );
		}

        configuration.setAttribute( "com.ibm.rpa.internal.preference.statistical.apache.counter.reset", _ui.getResetCounters() );
	}

	@Override
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// These are the same values initializeFrom falls back to, so a new configuration and an
		// unreadable one show identical settings.
		configuration.setAttribute("com.ibm.rpa.preference.statistical.apache.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL);	
		configuration.setAttribute("com.ibm.rpa.preference.statistical.apache.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT);
        configuration.setAttribute( "com.ibm.rpa.internal.preference.statistical.apache.counter.reset", true);
	}
	
	/**
	 * Writes to the preference store rather than to the configuration, with the same -1 fallback
	 * as performApply, so the stored preferences follow the last saved configuration.
	 */
	private void performSave(ILaunchConfiguration configuration) {
		int pollingInterval = _intervalUI.getPollingInterval();
		int timeoutInterval = _intervalUI.getTimeoutInterval();
		if (pollingInterval == -1)
			pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
		if (timeoutInterval == -1)
			timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;
		
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		store.setValue("com.ibm.rpa.preference.statistical.apache.pollingInterval", pollingInterval);	
		store.setValue("com.ibm.rpa.preference.statistical.apache.timeoutInterval", timeoutInterval);
		store.setValue("com.ibm.rpa.internal.preference.statistical.apache.counter.reset", _ui.getResetCounters());
	}

	public void dispose() {
		// Unlike the location tab, this removes the launch-manager listener without a null check
		// and does not clear the field.
		DebugPlugin.getDefault().getLaunchManager().removeLaunchConfigurationListener(_listener);
		// Removes the map entry whose value is this tab's listener, leaving any other tab's entry
		// under the same class-name key untouched.
		RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
		super.dispose();
	}
}
