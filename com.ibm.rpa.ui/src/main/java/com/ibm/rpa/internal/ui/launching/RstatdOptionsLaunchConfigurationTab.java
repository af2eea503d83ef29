/*
 * Provides the launch-dialog tab for the rstatd polling interval and timeout of a statistical
 * resource monitor. initializeFrom loads both integers into a PollingIntervalUI, performApply
 * writes them back with defaults in place of -1, and setDefaults seeds the two keys from
 * IRPAUIConstants. As in the location tab, the constructor registers one listener with the launch
 * manager and one in the plugin's shared listener map. When the tracked configuration changes,
 * these listeners call performSave, which copies both intervals into the plugin preference store.
 * createControl must run first, since every other callback reads _intervalUI.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.PollingIntervalUI;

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

public class RstatdOptionsLaunchConfigurationTab extends AbstractLaunchConfigurationTab {
  
  /**
   * Created in createControl; performApply treats -1 from its getters as having no usable value.
   */
  private PollingIntervalUI _intervalUI;
  /**
   * The tracked original configuration, set only when initializeFrom receives a working copy; both
   * listeners match changes against it.
   */
  private ILaunchConfiguration _configuration;
  /**
   * Kept so dispose removes the same instance from the launch manager.
   */
  private ILaunchConfigurationListener _managerListener;
  
  public RstatdOptionsLaunchConfigurationTab() {
    ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
    // Assigned before registration, so the field is already set by the time
    // addLaunchConfigurationListener runs.
    _managerListener = new ILaunchConfigurationListener() {
      public void launchConfigurationAdded(ILaunchConfiguration configuration) {
      }
      // equals is false while _configuration is still null, so nothing is saved before the first
      // initializeFrom.
      public void launchConfigurationChanged(ILaunchConfiguration configuration) {
        // If a launch configuration involving this tab has been modified,
        // perform a save on the preference store
        if (configuration.equals(_configuration)) {
          performSave(configuration);
        }
      }
      public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
      }
    };
    manager.addLaunchConfigurationListener(_managerListener);
    
    // Keyed by class name, so each new tab instance overwrites the previous entry in the plugin's
    // map. Matching here is by name rather than by equals.
    RPAUIPlugin.getResourceMonitorListeners().put(this.getClass().getName(), new ILaunchConfigurationListener() {
      public void launchConfigurationAdded(ILaunchConfiguration configuration) {
      }

      public void launchConfigurationChanged(ILaunchConfiguration configuration) {
        // Exceptions are dropped, so a null _configuration or a failing getName simply skips the
        // save.
        try {
          // If a launch configuration involving this tab has been modified,
          // perform a save on the preference store
          if (configuration.getName().equals(_configuration.getName())) {
            performSave(configuration);
          }
        } catch (Exception e) {
          // do nothing
        }
      }

      public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
      }
    });
  }
  public void createControl(Composite parent) {
    // Main Composite and Layout
    Composite contents = new Composite(parent, SWT.NONE);
    // The same single-column, flush layout as the location tab, so the tabs line up.
    GridLayout layout = new GridLayout(1, true);
    layout.verticalSpacing = 0;
    layout.marginWidth = 0;
    contents.setLayout(layout);
    // Registers the root so the dialog can show and dispose it.
    setControl(contents);
    
    // Group Composite
    Composite labelComposite = new Composite(contents, SWT.NONE);
    labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    labelComposite.setLayout(new GridLayout(1, true));
    
    // Description
    Label heading = new Label(labelComposite, SWT.WRAP);
    heading.setText(RPAUIMessages.statisticalRstatdOptionsDescription);
    heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    // Polling Interval Group
    _intervalUI = new PollingIntervalUI();
    // Added to contents so the interval group spans the full width beneath the description.
    Control c = _intervalUI.createControl(contents);
    // Each edit makes the dialog call isValid and getErrorMessage again and refresh its buttons
    // and message line.
    _intervalUI.addListener(new Listener() {
      /* (non-Javadoc)
       * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
       */
      public void handleEvent(Event event) {
        // Update the launch configuration dialog when the interval UI state has changed.
        updateLaunchConfigurationDialog();
      }
    });
    c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    // Help
    PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.ui.rm_rstatd_tab_options"); //$NON-NLS-1$
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#canSave()
   */
  public boolean canSave() {
    // This tab never blocks saving; bad input shows up only through getErrorMessage and isValid.
    return true;
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getErrorMessage()
   */
  public String getErrorMessage() {
    // Null means the interval fields are acceptable.
    return _intervalUI.isValid();
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
   */
  public Image getImage() {
    return RPAUIPluginImages.getImage("IMG_OBJ_OPTIONS"); //$NON-NLS-1$
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
   */
  public String getName() {
    return RPAUIMessages.launchingTabOptionsName;
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
   */
  public void initializeFrom(ILaunchConfiguration configuration) {
    if (configuration instanceof ILaunchConfigurationWorkingCopy) {
      // Keep a reference to the original, non-working copy configuration.
      // This is needed, in order to perform saves to the preference store.
      ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy)configuration;
      // A new working copy has no original, so the working copy itself is tracked.
      _configuration = (wc.getOriginal() != null ? wc.getOriginal() : configuration);
    }
    
    int pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
    int timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;
    // A failed read is logged, and the UI then shows the defaults, or any value already read
    // before the failure.
    try {
      pollingInterval = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.pollingInterval", //$NON-NLS-1$
          IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
      
      timeoutInterval = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.timeoutInterval", //$NON-NLS-1$
          IRPAUIConstants.DEFAULT_TIMEOUT);
    } catch (CoreException e) {
      RPAUIPlugin.log(RPAUIInternalMessages.loggingError19e, e, (short) 40);
    }
    // Both setters run even after a failed read, so the UI ends this method holding a value for
    // each field.
    _intervalUI.setPollingInterval(pollingInterval);
    _intervalUI.setTimeoutInterval(timeoutInterval);
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration)
   */
  public boolean isValid(ILaunchConfiguration launchConfig) {
    // Returns true only when the UI has no error message, matching getErrorMessage.
    if (_intervalUI.isValid() == null) {
      return true;
    } else {
      return false;
    }
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
   */
  public void performApply(ILaunchConfigurationWorkingCopy configuration) {
    // -1 from the UI means no usable value, so the default is written instead: a polling value of
    // -1 stores DEFAULT_POLLING_INTERVAL, while 30 stores 30.
    if (_intervalUI.getPollingInterval() != -1) {
      configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.pollingInterval", //$NON-NLS-1$
          _intervalUI.getPollingInterval());
    } else {
      configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.pollingInterval", //$NON-NLS-1$
          IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
    }
    
    // The same substitution applies to the timeout, using DEFAULT_TIMEOUT.
    if (_intervalUI.getTimeoutInterval() != -1) {
      configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.timeoutInterval", //$NON-NLS-1$
          _intervalUI.getTimeoutInterval());
    } else {
      configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.timeoutInterval", //$NON-NLS-1$
          IRPAUIConstants.DEFAULT_TIMEOUT);
    }
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
   */
  public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
    // These are the same defaults that initializeFrom and performApply fall back to.
    configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.pollingInterval", //$NON-NLS-1$
        IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
    configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.timeoutInterval", //$NON-NLS-1$
        IRPAUIConstants.DEFAULT_TIMEOUT);
  }
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#dispose()
   */
  public void dispose() {
    // Removes only the launch-manager listener; without this the manager would keep calling
    // performSave after the widgets are disposed.
    DebugPlugin.getDefault().getLaunchManager().removeLaunchConfigurationListener(_managerListener);
    super.dispose();
  }
  
  /**
   * Reads the current UI rather than the configuration argument, and stores the values exactly as
   * the UI reports them, without the -1 substitution done in performApply.
   */
  private void performSave(ILaunchConfiguration configuration) {
    int pollingInterval = _intervalUI.getPollingInterval();
    int timeoutInterval = _intervalUI.getTimeoutInterval();
    
    // Save Polling and Timeout Interval values to rstatd preference store
    IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
    store.setValue("com.ibm.rpa.internal.preference.statistical.rstatd.pollingInterval", pollingInterval); //$NON-NLS-1$
    store.setValue("com.ibm.rpa.internal.preference.statistical.rstatd.timeoutInterval", timeoutInterval); //$NON-NLS-1$
  }
}
