/*
 * Builds the options tab of the same launch dialog: a description label, an options UI holding a
 * keep-cursors-open flag, and a polling-interval UI holding polling and timeout intervals.
 * initializeFrom reads three configuration attributes with defaults, and performApply writes them
 * back, replacing an interval of -1 with its default. Two change listeners registered in the
 * constructor call performSave, which copies the same three values into the plugin preference
 * store under the same keys. Only the interval UI decides validity, and dispose unregisters both
 * listeners.
 */
package com.ibm.rpa.rm.oracledb.ui.launching;

import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.PollingIntervalUI;
import com.ibm.rpa.rm.oracledb.ui.OracledbMessages;
import com.ibm.rpa.rm.oracledb.ui.elements.OracledbOptionsUI;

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
 * This class is responsible for the controls contained within the Options tab
 * during configuration creation.
 */
public class OracledbOptionsLaunchConfigurationTab extends AbstractLaunchConfigurationTab 
{
	/**
	 * Source of the polling and timeout values and the only part of this tab that is validated.
	 */
	private PollingIntervalUI _intervalUI;
	/**
	 * Set by initializeFrom only for working copies, to the original when one exists; null before
	 * that, so the listeners cannot match.
	 */
	private ILaunchConfiguration _configuration;
	/**
	 * Removed in dispose without a null check, so dispose expects the constructor to have run.
	 */
	private ILaunchConfigurationListener _listener;
	private ILaunchConfigurationListener _pluginListener;
    
    /** Child Options UI */
    private OracledbOptionsUI _ui;
    
    public OracledbOptionsLaunchConfigurationTab()
    {
        ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
        manager.addLaunchConfigurationListener(_listener = new ILaunchConfigurationListener(){
            public void launchConfigurationAdded(ILaunchConfiguration config) {}
            public void launchConfigurationChanged(ILaunchConfiguration config){
                // Matched by equals against the tracked configuration; events for other
                // configurations are ignored.
                if (config.equals(_configuration)){
                    performSave(config);
                }
            }
            public void launchConfigurationRemoved(ILaunchConfiguration config) {}
        });
        
        // Stored under this class's name; it matches configurations by name instead of equality.
        RPAUIPlugin.getResourceMonitorListeners().put(getClass().getName(),
        		_pluginListener = new ILaunchConfigurationListener() {
					public void launchConfigurationAdded(
							ILaunchConfiguration config)
					{}
					public void launchConfigurationChanged(
							ILaunchConfiguration config)
					{
						// Any exception here, such as one from a null _configuration before the
						// first initializeFrom, is dropped without logging.
						try
						{
							if (config.getName().equals(
									_configuration.getName()))
								performSave(config);
						}
						catch (Exception e)
						{
							// ignored
						}
					}
					public void launchConfigurationRemoved(
							ILaunchConfiguration config)
					{}
        });
    }
    
    public void createControl(Composite parent) 
    {
        // Create parent composite
        Composite composite = new Composite(parent, SWT.NONE);
        
        // Set composite layout
        GridLayout layout = new GridLayout(1, true);
        layout.verticalSpacing = 0;
        layout.marginWidth = 0;
        composite.setLayout(layout);
        // Registers the root composite as the tab's control; both sections are created inside it.
        setControl(composite);
        
        Composite comp = new Composite(composite, SWT.NONE);
        comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        comp.setLayout(new GridLayout(1, true));
        Label descrip = new Label(comp, SWT.WRAP);
        descrip.setText(OracledbMessages.rmOracledbOptions);
        descrip.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Create the options section
        _ui = new OracledbOptionsUI();
        Control control = _ui.createControl(composite);
            // Edits to the cursor option refresh the dialog, though that option never affects
            // validity.
            _ui.addListener(new Listener(){
            public void handleEvent(Event event){
                updateLaunchConfigurationDialog();
            }
        });
        control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
//      Create the polling interval section
		_intervalUI = new PollingIntervalUI();
        control = _intervalUI.createControl(composite);
        // Interval edits refresh the dialog, which re-runs getErrorMessage and isValid against the
        // interval UI.
        _intervalUI.addListener(new Listener(){
            public void handleEvent(Event event){
                updateLaunchConfigurationDialog();
            }
        });

        
        // Both sections fill the width only, so extra vertical space stays empty below them.
        control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, 
                "com.ibm.rpa.rm.oracledb.ui.rm_oracledb_tab_options");
    }
    
    public boolean canSave()
    {
        // Always savable; an invalid interval is reported through getErrorMessage and isValid
        // instead.
        return true;
    }
    
    public String getErrorMessage()
    {
    	// Returns the interval UI's error text, or null when both intervals are acceptable.
    	return _intervalUI.isValid();
    }
    
    public Image getImage() 
    {
        return RPAUIPluginImages.getImage("IMG_OBJ_OPTIONS");
    }

    public String getName() 
    {
        return RPAUIMessages.launchingTabOptionsName;
    }
    
    public void initializeFrom(ILaunchConfiguration configuration) 
    {
       	// A non-working-copy configuration is read for values but does not replace the tracked
       	// one.
       	if (configuration instanceof ILaunchConfigurationWorkingCopy)
       	{
       		ILaunchConfigurationWorkingCopy workingCopy = (ILaunchConfigurationWorkingCopy)configuration;
       		_configuration =  (workingCopy.getOriginal() != null) ?
           		workingCopy.getOriginal() : configuration;            
       	}
        
        // Defaults are set before the try so a failure part-way keeps defaults for unread values:
        // if the polling read succeeds and the timeout read throws, polling keeps its read value,
        // timeout its default and the cursor flag true.
        int pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
    	int timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;
    	boolean keepOracleCursorsOpen = true;
    	
        try 
        {
        	pollingInterval = configuration.getAttribute("com.ibm.rpa.preference.statistical.oracledb.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
        	timeoutInterval = configuration.getAttribute("com.ibm.rpa.preference.statistical.oracledb.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT);
        	keepOracleCursorsOpen = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.oracledb.counter.opencursors", true);
       	}
        catch (CoreException e) 
        {
        	RPAUIPlugin.log(RPAUIInternalMessages.loggingError19, e, (short) 40);
        }
        _intervalUI.setPollingInterval(pollingInterval);
        _intervalUI.setTimeoutInterval(timeoutInterval);
        _ui.setKeepCursorsOpen(keepOracleCursorsOpen);
    }
    
    public boolean isValid(ILaunchConfiguration launchConfig)
    {
        // The configuration argument is ignored; only the current interval fields count.
        if (_intervalUI.isValid() == null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public void performApply(ILaunchConfigurationWorkingCopy configuration) 
    {        
    	// The interval UI reports -1 in place of a value; -1 is written as the default instead, so
    	// the attribute always holds a usable interval.
    	if (_intervalUI.getPollingInterval() != -1)
        {
        	configuration.setAttribute("com.ibm.rpa.preference.statistical.oracledb.pollingInterval",
        			_intervalUI.getPollingInterval());
        } else {
        	configuration.setAttribute("com.ibm.rpa.preference.statistical.oracledb.pollingInterval",
        			IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
        }
        if (_intervalUI.getTimeoutInterval() != -1)
        {
        	configuration.setAttribute("com.ibm.rpa.preference.statistical.oracledb.timeoutInterval",
        			_intervalUI.getTimeoutInterval());
        } else {
        	configuration.setAttribute("com.ibm.rpa.preference.statistical.oracledb.timeoutInterval",
        			IRPAUIConstants.DEFAULT_TIMEOUT);
        }
        // The cursor flag is written as shown, without substitution.
        configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.oracledb.counter.opencursors",
        		_ui.getKeepCursorsOpen());
    }
    
    public void setDefaults(ILaunchConfigurationWorkingCopy configuration) 
    {
    	// Same defaults initializeFrom falls back to, so a new configuration and a failed read
    	// look alike.
    	configuration.setAttribute("com.ibm.rpa.preference.statistical.oracledb.pollingInterval", 
        		IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
    	configuration.setAttribute("com.ibm.rpa.preference.statistical.oracledb.timeoutInterval",
        		IRPAUIConstants.DEFAULT_TIMEOUT);
    	configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.oracledb.counter.opencursors",
        		true);
    }
    
    /**
     * Copies the current UI values into the shared preference store under the same keys as the
     * configuration attributes. As in performApply, -1 intervals are stored as their defaults.
     */
    private void performSave(ILaunchConfiguration config)
    {
        // Read from the UI, not from the changed configuration, so unapplied edits also reach the
        // preference store.
        int pollingIntervalVal = _intervalUI.getPollingInterval();
        int timeoutIntervalVal = _intervalUI.getTimeoutInterval();
        if (pollingIntervalVal == -1)
            pollingIntervalVal = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
        if (timeoutIntervalVal == -1)
            timeoutIntervalVal = IRPAUIConstants.DEFAULT_TIMEOUT;
        boolean keepOracleCursorsOpen = _ui.getKeepCursorsOpen();
        
    	// Shared plugin store; the keys match the configuration attribute names used in
    	// performApply.
    	IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
    	store.setValue("com.ibm.rpa.preference.statistical.oracledb.pollingInterval", pollingIntervalVal);        	
    	store.setValue("com.ibm.rpa.preference.statistical.oracledb.timeoutInterval", timeoutIntervalVal);        
		store.setValue("com.ibm.rpa.internal.preference.statistical.oracledb.counter.opencursors", keepOracleCursorsOpen);        	
    }

    public void dispose() {
        // Removes the launch manager listener first, then drops this tab's entry from the plugin
        // listener map by value.
        DebugPlugin.getDefault().getLaunchManager().removeLaunchConfigurationListener(_listener);
        RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
        super.dispose();
    }
}
