/*
 * Edits the polling interval and timeout for a launch through a PollingIntervalUI. initializeFrom
 * moves values from launch attributes into the UI, and performApply writes them back, using the
 * default constant where the UI reports -1. As in the location tab, two listeners, one on the
 * launch manager and one in the plugin's listener map under this class name, call performSave when
 * the tracked configuration changes. performSave copies the current UI values into the plugin
 * preference store.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.ui.IRPAUIConstants;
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

/**
 * Tab for configuring details related to timing and polling.
 */

public class ITMOptionsLaunchConfigurationTab extends AbstractLaunchConfigurationTab
{
   /**
    * Widget group created in createControl; every other method reads or writes it.
    */
   private PollingIntervalUI _ui;
   /**
    * Saved configuration set in initializeFrom; the listeners compare changes against it.
    */
   private ILaunchConfiguration _configuration;
   /**
    * Listener registered with the launch manager in the constructor and removed in dispose.
    */
   private ILaunchConfigurationListener _listener;

   /**
    * Constructor for ITMOptionsLaunchConfigurationTab.
    */
   public ITMOptionsLaunchConfigurationTab()
   {
      super();

      final ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
      // Only a change to a configuration equal to _configuration triggers performSave.
      manager.addLaunchConfigurationListener(_listener =
         new ILaunchConfigurationListener()
         {
            public void launchConfigurationAdded(ILaunchConfiguration config) {}
            public void launchConfigurationChanged(ILaunchConfiguration config)
            {
               if (config.equals(_configuration))
               {
                  performSave(config);
               }
            }
            public void launchConfigurationRemoved(ILaunchConfiguration config) {}
         });

      // Matches by name, replaces any earlier map entry under this class name, and swallows any
      // exception, so a change before initializeFrom has run does nothing.
      RPAUIPlugin.getResourceMonitorListeners().put(
         getClass().getName(),
         new ILaunchConfigurationListener()
         {
            public void launchConfigurationAdded(ILaunchConfiguration config) {}
            public void launchConfigurationChanged(ILaunchConfiguration config)
            {
               try
               {
                  if (config.getName().equals(_configuration.getName()))
                  {
                     performSave(config);
                  }
               }
               catch (final Exception e) {}
            }
            public void launchConfigurationRemoved(ILaunchConfiguration config) {}
         });

      return;
   }

   /**
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#createControl(Composite)
    */
   public void createControl(Composite parent)
   {
      // This tab uses no scroller; the plain composite is its top control.
      final Composite contents = new Composite(parent, SWT.NONE);
      final GridLayout g = new GridLayout(1, true);
      g.verticalSpacing = 0;
      g.marginWidth = 0;
      contents.setLayout(g);
      setControl(contents);

      final Composite labelComposite = new Composite(contents, SWT.NONE);
      labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      labelComposite.setLayout(new GridLayout(1, true));
      final Label heading = new Label(labelComposite, SWT.WRAP);
      heading.setText(RPAUIMessages.launchingTabOptionsHeading);
      heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

      _ui = new PollingIntervalUI();
      final Control c = _ui.createControl(contents);
      // Each edit refreshes the dialog so the error message and validity are queried again.
      _ui.addListener(
         new Listener() {
            public void handleEvent(Event e)
            {
               updateLaunchConfigurationDialog();
            }
         });
      
      final GridData gd = new GridData(GridData.FILL_BOTH);
      c.setLayoutData(gd);

      PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.ui.launch_configuration_tab_options"); //$NON-NLS-1$
   }

   /**
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#dispose()
    */
   @Override
   public void dispose()
   {
      // Only the launch-manager listener is removed here.
      DebugPlugin.getDefault().getLaunchManager().removeLaunchConfigurationListener(_listener);
      super.dispose();
   }

   /**
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getErrorMessage()
    */
   @Override
   public String getErrorMessage()
   {
      // A null message means valid; any text is shown as the tab's error.
      return _ui.isValid();
   }

   /**
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
    */
   @Override
   public Image getImage()
   {
      return RPAUIPluginImages.getImage("IMG_OBJ_OPTIONS"); //$NON-NLS-1$
   }

   /**
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
    */
   @Override
   public String getName()
   {
      return RPAUIMessages.launchingTabOptionsName;
   }

   /**
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
    */
   @Override
   public void initializeFrom(ILaunchConfiguration configuration)
   {
      // A working copy's original is tracked when one exists, so the listeners match the saved
      // configuration; other arguments leave _configuration unchanged.
      if (configuration instanceof ILaunchConfigurationWorkingCopy)
      {
         final ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy)configuration;
         _configuration = (wc.getOriginal() != null) ? wc.getOriginal() : configuration;
      }

      // If a read throws, the values assigned so far stay. For example, a failed timeout read
      // keeps the polling value as read and the default timeout.
      int pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
      int timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;

      try
      {
         pollingInterval = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL); //$NON-NLS-1$
         timeoutInterval = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT); //$NON-NLS-1$
      }
      catch (CoreException e) {}

      _ui.setPollingInterval(pollingInterval);
      _ui.setTimeoutInterval(timeoutInterval);

      return;
   }

   /**
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
    */
   @Override
   public void performApply(ILaunchConfigurationWorkingCopy configuration)
   {
      // The UI's -1 is replaced with the default, so this method never stores -1 in the
      // configuration.
      if (_ui.getPollingInterval() != -1)
      {
         configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.itm.pollingInterval", _ui.getPollingInterval()); //$NON-NLS-1$
      }
      else
      {
         configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.itm.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL); //$NON-NLS-1$
      }

      if (_ui.getTimeoutInterval() != -1)
      {
         configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.itm.timeoutInterval", _ui.getTimeoutInterval()); //$NON-NLS-1$
      }
      else
      {
         configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.itm.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT); //$NON-NLS-1$
      }
   }

   /**
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
    */
   @Override
   public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
   {
      // Defaults come from constants, not from the preferences that performSave writes.
      configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.itm.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL); //$NON-NLS-1$
      configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.itm.timeoutInterval", IRPAUIConstants.DEFAULT_TIMEOUT); //$NON-NLS-1$
   }

   /**
    * Helper method for saving information.
    *  @param configuration Launch configuration.
    */
   private void performSave(ILaunchConfiguration configuration)
   {
      // Values are written to the preferences exactly as the UI returns them, with no -1
      // substitution.
      int pollingInterval = _ui.getPollingInterval();
      int timeoutInterval = _ui.getTimeoutInterval();

      final IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
      store.setValue("com.ibm.rpa.internal.preference.statistical.itm.pollingInterval", pollingInterval); //$NON-NLS-1$
      store.setValue("com.ibm.rpa.internal.preference.statistical.itm.timeoutInterval", timeoutInterval); //$NON-NLS-1$

      return;
   }
}
