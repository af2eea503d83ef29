/*
 * Provides the launch-dialog tab where the user picks the rstatd port and transport protocol for a
 * statistical resource monitor. initializeFrom copies the port and protocol attributes into an
 * RstatdConnectionUI, performApply writes the UI values back, and setDefaults seeds the same two
 * keys. The constructor registers two change listeners, one with the platform launch manager and
 * one in the plugin's shared listener map under this class's name. When the tracked configuration
 * changes, each listener calls performSave, which copies the chosen protocol into the plugin
 * preference store. createControl must run before the other dialog callbacks because they all read
 * _ui.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.RstatdConnectionUI;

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

public class RstatdLocationLaunchConfigurationTab extends AbstractLaunchConfigurationTab {
  
  /**
   * Built in createControl and null until then.
   */
  private RstatdConnectionUI _ui;
  /**
   * The saved configuration last shown in this tab. initializeFrom sets it only when it receives a
   * working copy, and the change listeners compare against it to decide whether to save.
   */
  private ILaunchConfiguration _configuration;
  /**
   * Held so dispose can unregister exactly the listener added to the launch manager.
   */
  private ILaunchConfigurationListener _managerListener;
  
  public RstatdLocationLaunchConfigurationTab() {
    ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
    // The launch manager notifies this listener when a saved configuration changes, which is how a
    // save in the dialog carries the protocol into the preference store. equals is false while
    // _configuration is still null, so nothing is saved before the first initializeFrom.
    manager.addLaunchConfigurationListener(_managerListener = new ILaunchConfigurationListener() {
      public void launchConfigurationAdded(ILaunchConfiguration configuration) {
      }
      public void launchConfigurationChanged(ILaunchConfiguration configuration) {
        // If a launch configuration involving this tab has been modified,
        // perform a save on the preference store
        if (configuration.equals(_configuration)) {
          performSave(configuration);
        }
      }
      public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
      }
    });
    
    // A second listener is stored in the plugin's map keyed by this class name, so each new tab
    // instance replaces the entry put there by the previous one. It matches by configuration name
    // rather than by equals.
    RPAUIPlugin.getResourceMonitorListeners().put(this.getClass().getName(), new ILaunchConfigurationListener() {
      public void launchConfigurationAdded(ILaunchConfiguration configuration) {
      }

      public void launchConfigurationChanged(ILaunchConfiguration configuration) {
        // Any exception is dropped here, including the one raised when no configuration has been
        // initialized yet, so a failed match just skips the save.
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
    // One column with no vertical gap or side margin, so the description and the connection group
    // stack flush against the dialog edges.
    GridLayout layout = new GridLayout(1, true);
    layout.verticalSpacing = 0;
    layout.marginWidth = 0;
    contents.setLayout(layout);
    // Registers the top composite as this tab's control, which the dialog shows and disposes
    // through getControl.
    setControl(contents);
    
    // Group Composite
    Composite labelComposite = new Composite(contents, SWT.NONE);
    labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    labelComposite.setLayout(new GridLayout(1, true));
    
    // Description
    Label heading = new Label(labelComposite, SWT.WRAP);
    heading.setText(RPAUIMessages.statisticalRstatdLocationDescription);
    heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    // Connection Group
    _ui = new RstatdConnectionUI(111);
    // The connection widgets go into contents rather than labelComposite, so they sit below the
    // description with their own layout.
    Control c = _ui.createControl(contents);
    // Any change in the connection widgets makes the dialog re-query canSave, isValid and
    // getErrorMessage and refresh its buttons and message line.
    _ui.addListener(new Listener() {
      /* (non-Javadoc)
       * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
       */
      public void handleEvent(Event event) {
        // Update the launch configuration dialog when the Connection UI state has changed.
        updateLaunchConfigurationDialog();
      }
    });
    c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    // Help
    PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.ui.rm_rstatd_tab_location"); //$NON-NLS-1$
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#canSave()
   */
  public boolean canSave() {
    // Completeness and validity are separate checks on the UI: this one gates saving, while
    // getErrorMessage supplies the problem text.
    return _ui.isComplete();
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getErrorMessage()
   */
  public String getErrorMessage() {
    // A null return means no error, and isValid relies on the same value.
    return _ui.isValid();
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
   */
  public Image getImage() {
    return RPAUIPluginImages.getImage("IMG_OBJ_HOST"); //$NON-NLS-1$
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
   */
  public String getName() {
    return RPAUIMessages.launchingTabLocationName;
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
   */
  public void initializeFrom(ILaunchConfiguration configuration) {
    if (configuration instanceof ILaunchConfigurationWorkingCopy) {
      // Keep a reference to the original, non-working copy configuration.
      // This is needed, in order to perform saves to the preference store.
      ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy)configuration;
      // A new working copy with no original is tracked itself.
      _configuration = (wc.getOriginal() != null ? wc.getOriginal() : configuration);
    }
    
    // 17 = UDP, 6 = TCP
    int protocol = 17;
    int portNumber = 111;
    
    // If the protocol read fails, both defaults are kept; if only the port read fails, the
    // protocol already read is kept.
    try {
      protocol = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.protocol", //$NON-NLS-1$
          17);
      portNumber = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.portNumber", //$NON-NLS-1$
          111);
    } catch (CoreException e) {
      RPAUIPlugin.log(RPAUIInternalMessages.loggingError19e, e, (short) 40);
    }
    
    // A stored port equal to the default shows as the default-port option; any other value, e.g.
    // 5000, clears that option and fills in 5000.
    if (portNumber == 111) {
      _ui.setDefaultPort(true);
    } else {
      _ui.setDefaultPort(false);
      _ui.setPortNumber(portNumber);
    }
    
    // A protocol code other than 17 or 6 leaves the UI's protocol selection as it was.
    if (protocol == 17) {
      _ui.setUDPProtocol(true);
    } else if (protocol == 6) {
      _ui.setTCPProtocol(true);
    }
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration)
   */
  public boolean isValid(ILaunchConfiguration launchConfig) {
    // True exactly when the UI reports no error message, so the verdict matches getErrorMessage.
    if (_ui.isValid() == null) {
      return true;
    } else {
      return false;
    }
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
   */
  public void performApply(ILaunchConfigurationWorkingCopy configuration) {
    // Writes the same two keys that initializeFrom reads, so a round trip through the dialog keeps
    // them in step.
    configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.portNumber", _ui.getPortNumber()); //$NON-NLS-1$
    configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.protocol", _ui.getProtocol()); //$NON-NLS-1$
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
   */
  public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
    // These defaults match the fallbacks in initializeFrom, so a fresh configuration shows the
    // default port and UDP.
    configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.portNumber", //$NON-NLS-1$
        111);
    configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.protocol", //$NON-NLS-1$
        17);
  }
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#dispose()
   */
  public void dispose() {
    // Only the launch-manager listener is removed here; without this the manager would keep
    // calling performSave on a tab whose widgets are gone.
    DebugPlugin.getDefault().getLaunchManager().removeLaunchConfigurationListener(_managerListener);
    super.dispose();
  }
  /**
   * The configuration argument is not read; the value comes from the current UI. Only the protocol
   * reaches the preference store, while the port number stays in the launch configuration.
   */
  private void performSave(ILaunchConfiguration configuration) {
    int protocol = _ui.getProtocol();
    
    // Save Protocol value to Rstatd preference store
    IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
    store.setValue("com.ibm.rpa.internal.preference.statistical.rstatd.protocol", protocol); //$NON-NLS-1$
  }
}
