/*
 * Lets the user choose the host, user, security flag and port used to reach a monitoring server
 * for a launch, and keeps the stored password and the recent host and user lists up to date.
 * initializeFrom copies launch attributes and preference-store history into a TivoliLocationUI,
 * performApply writes the widget values back, and validity comes from the UI's isValid message.
 * Two listeners call performSave when the tracked configuration changes: one is on the launch
 * manager and one sits in the plugin's shared listener map under this class name. performSave
 * stores the password and extends the history lists. createControl must run before any method that
 * reads or writes _ui.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.TivoliLocationUI;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.itm.runtime.IITMConstants;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationListener;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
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
 * Tab for configuring details related to the statistical data collector.
 */

public class ITMLocationLaunchConfigurationTab extends AbstractLaunchConfigurationTab
{
   /**
    * Widget group holding every field value; it is created in createControl, so initializeFrom and
    * the getters depend on that call having run.
    */
   private TivoliLocationUI _ui;
   /**
    * Launch-manager listener kept so dispose can remove it; it is set to null once removed.
    */
   private ILaunchConfigurationListener _listener;
   /**
    * Listener stored in the plugin's map under this class name; a later instance of this tab
    * replaces the entry under the same key.
    */
   private ILaunchConfigurationListener _pluginListener;
   /**
    * The saved configuration this tab edits, set in initializeFrom; both listeners compare against
    * it to decide whether to save.
    */
   private ILaunchConfiguration _configuration;
   /**
    * Configuration for which the password was last read from secure storage; it guards the
    * one-time read in initializeFrom.
    */
   private ILaunchConfiguration _oldConfiguration;

   /**
    * Constructor for ITMLocationLaunchConfigurationTab.
    */
   public ITMLocationLaunchConfigurationTab()
   {
      super();

      final ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
      // Fires for every configuration change, but only a configuration equal to _configuration
      // triggers performSave.
      manager.addLaunchConfigurationListener(_listener = new ILaunchConfigurationListener()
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

      // This second listener matches by name rather than by equals, and the put replaces any
      // earlier entry under this class name. Any exception from the name check or the save is
      // swallowed. For example, a change that arrives before initializeFrom has set _configuration
      // does nothing.
      RPAUIPlugin.getResourceMonitorListeners().put(
         getClass().getName(),
         _pluginListener = new ILaunchConfigurationListener()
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
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#canSave()
    */
   @Override
   public boolean canSave()
   {
      // A blank host blocks saving; for example "  " trims to length zero, so this returns false.
      return _ui.getHostName().trim().length() > 0;
   }

   /**
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#createControl(Composite)
    */
   public void createControl(Composite parent)
   {
      // The form sits inside a vertical scroller with a 200 pixel height hint, so a long form
      // scrolls instead of stretching the dialog.
      final ScrolledComposite scrollComp = new ScrolledComposite(parent, SWT.BORDER | SWT.V_SCROLL);
      scrollComp.setLayoutData(GridDataFactory.fillDefaults().grab(true, true).hint(SWT.DEFAULT, 200).create());
      scrollComp.setExpandVertical(true);
      scrollComp.setExpandHorizontal(true);

      final Composite contents = new Composite(scrollComp, SWT.NONE);
      final GridLayout g = new GridLayout(1, true);
      g.verticalSpacing = 0;
      g.marginWidth = 0;
      contents.setLayout(g);
      // The scroller, not the inner composite, is registered as the tab's top control.
      setControl(scrollComp);

      final Composite labelComposite = new Composite(contents, SWT.NONE);
      labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      labelComposite.setLayout(new GridLayout(1, true));
      final Label heading = new Label(labelComposite, SWT.WRAP);
      heading.setText(RPAUIMessages.statisticalItmDescription);
      heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      // Both the plain and the secure default port are passed; initializeFrom compares the port
      // against the same two constants to choose setDefaultPort.
      _ui = new TivoliLocationUI(IITMConstants.DEFAULT_PORT_ITM, IITMConstants.DEFAULT_PORT_ITM_SECURE);

      final Control c = _ui.createControl(contents);
      // Each change in the fields refreshes the dialog, which queries this tab's error message and
      // validity again.
      _ui.addListener(
         new Listener() {
            public void handleEvent(Event e)
            {
               updateLaunchConfigurationDialog();
            }
         });

      final GridData gd = new GridData(GridData.FILL_BOTH);
      c.setLayoutData(gd);

      scrollComp.setContent(contents);
      // The minimum size is measured after all children exist, so the scroll bar appears once the
      // viewport is shorter than the natural content height.
      scrollComp.setMinSize(contents.computeSize(SWT.DEFAULT, SWT.DEFAULT));
      scrollComp.layout(true);

      PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.ui.launch_configuration_tab_location"); //$NON-NLS-1$
   }

   /**
    * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#dispose()
    */
   @Override
   public void dispose()
   {
      // Both listeners are removed here. Clearing the fields makes a second dispose call skip
      // the removal.
      if (_listener != null)
      {
         final ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
         manager.removeLaunchConfigurationListener(_listener);
         _listener = null;
      }

      if (_pluginListener != null)
      {
         // Removes the entry only while it is still this tab's listener.
         RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
         _pluginListener = null;
      }

      super.dispose();
   }

   /**
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getErrorMessage()
    */
   @Override
   public String getErrorMessage()
   {
      // A null message means no error; isValid relies on the same value.
      return _ui.isValid();
   }

   /**
    * Returns the host name entered in the field.
    * @return The host name.
    */
   public String getHostName()
   {
      return _ui.getHostName();
   }

   /**
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
    */
   @Override
   public Image getImage()
   {
      return RPAUIPluginImages.getImage("IMG_OBJ_HOST"); //$NON-NLS-1$
   }

   /**
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
    */
   @Override
   public String getName()
   {
      return RPAUIMessages.statisticalItmLocationLabel;
   }

   /**
    * Returns the password entered in the field.
    * @return The password.
    */
   public String getPassword()
   {
      return _ui.getPassword();
   }

   /**
    * Returns whether the collected password should be persisted.
    * @return save the password or not.
    */
   public boolean getSavePassword()
   {
      return _ui.getSavePassword();
   }

   /**
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
    */
   @Override
   public void initializeFrom(ILaunchConfiguration configuration)
   {
      // Only a working copy updates _configuration, and its original is preferred so the listeners
      // match the saved configuration. A new copy with no original is used as is. With any other
      // argument, _configuration keeps its previous value.
      if (configuration instanceof ILaunchConfigurationWorkingCopy)
      {
         final ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy)configuration;
         _configuration = (wc.getOriginal() != null) ? wc.getOriginal() : configuration;
      }

      String hostName = null;
      List hostNameList = null;
      String userName = null;
      List userNameList = null;
      boolean security = false;
      // Used only if an attribute read throws before the port line assigns it.
      int portNumber = 1920;

      try
      {
         final IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
         // Host and user come from the configuration, but the drop-down history lists come from
         // the plugin preference store, which all configurations share.
         hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.hostName", ""); //$NON-NLS-1$ //$NON-NLS-2$
         hostNameList = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.preference.hostNameList")); //$NON-NLS-1$
         userName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.userName", ""); //$NON-NLS-1$ //$NON-NLS-2$
         userNameList = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.internal.preference.statistical.itm.userNameList")); //$NON-NLS-1$
         security = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.security", false); //$NON-NLS-1$
         // The fallback port is 3661 with security set, else 1920.
         portNumber = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.portNumber", security ? IITMConstants.DEFAULT_PORT_ITM_SECURE : IITMConstants.DEFAULT_PORT_ITM); //$NON-NLS-1$
      }
      catch (final CoreException e)
      {
         // Values read before the exception are kept, and any string or list that is still null
         // becomes empty so the array building below cannot hit null. For example, if the user
         // name read throws, the host values stay as read, userName becomes "" and userNameList
         // becomes an empty list.
         RPAUIPlugin.log(RPAUIInternalMessages.loggingError19c, e, (short) 40);
         hostName = (hostName == null) ? "" : hostName; //$NON-NLS-1$
         hostNameList = (hostNameList == null) ? new ArrayList() : hostNameList;
         userName = (userName == null) ? "" : userName; //$NON-NLS-1$
         userNameList = (userNameList == null) ? new ArrayList() : userNameList;
      }

      // The history lists are turned into arrays and handed to the UI before the current host and
      // user values.
      final String[] hostNameArray = new String[hostNameList.size()];
      hostNameList.toArray(hostNameArray);
      final String[] userNameArray = new String[userNameList.size()];
      userNameList.toArray(userNameArray);
      _ui.setHostNameList(hostNameArray);
      _ui.setHostName(hostName);
      _ui.setUserNameList(userNameArray);
      _ui.setUserName(userName);
      _ui.setSecurity(security);

      // A port equal to the default for the chosen mode is shown as the default option rather than
      // as a number. For example, security true with the secure default ticks the default option,
      // while security false with the secure port shows it as an explicit port.
      if (portNumber == (security ? IITMConstants.DEFAULT_PORT_ITM_SECURE : IITMConstants.DEFAULT_PORT_ITM))
      {
         _ui.setDefaultPort(true);
      }
      else
      {
         _ui.setDefaultPort(false);
         _ui.setPortNumber(portNumber);
      }

      // We only want to pull the user information out of
      // the secure storage on the first tab pass to ensure
      // our world view is consistent.
      //
      if (_oldConfiguration != _configuration)
      {
         // The password is looked up by host, user and the launch type string. This only happens
         // when _configuration differs from the last one read, so revisiting the same
         // configuration keeps whatever was typed in the UI.
         _ui.setPassword(SecurityUtil.getServerPassword(hostName, userName, "com.ibm.rpa.internal.ui.launching.type.statistical.itm")); //$NON-NLS-1$
         _ui.setSavePassword(SecurityUtil.isServerPasswordPersisted(hostName, userName, "com.ibm.rpa.internal.ui.launching.type.statistical.itm")); //$NON-NLS-1$
         _oldConfiguration = _configuration;
      }

      return;
   }

   /**
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#isValid(ILaunchConfiguration)
    */
   @Override
   public boolean isValid(ILaunchConfiguration config)
   {
      // The config argument is not consulted; only the current widget values decide validity.
      if (_ui.isValid() == null)
      {
         return true;
      }

      return false;
   }

   /**
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
    */
   @Override
   public void performApply(ILaunchConfigurationWorkingCopy configuration)
   {
      // The password is not written to the configuration; it reaches storage only through
      // performSave.
      configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.itm.hostName", _ui.getHostName()); //$NON-NLS-1$
      configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.itm.userName", _ui.getUserName()); //$NON-NLS-1$
      configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.itm.security", _ui.getSecurity()); //$NON-NLS-1$
      configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.itm.portNumber", _ui.getPortNumber()); //$NON-NLS-1$

      return;
   }

   /**
    * @see org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
    */
   @Override
   public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
   {
      // Defaults come from the plugin preferences under the same keys as the launch attributes.
      // With no preference default set, getString yields "" and getInt yields 0.
      final IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
      configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.itm.hostName", store.getString("com.ibm.rpa.internal.preference.statistical.itm.hostName")); //$NON-NLS-1$ //$NON-NLS-2$
      configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.itm.userName", store.getString("com.ibm.rpa.internal.preference.statistical.itm.userName")); //$NON-NLS-1$ //$NON-NLS-2$
      configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.itm.security", store.getBoolean("com.ibm.rpa.internal.preference.statistical.itm.security")); //$NON-NLS-1$ //$NON-NLS-2$
      configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.itm.portNumber", store.getInt("com.ibm.rpa.internal.preference.statistical.itm.portNumber")); //$NON-NLS-1$ //$NON-NLS-2$

      return;
   }

   /**
    * Set the name entered in the field.
    * @param name The name.
    */
   public void setName(String name)
   {
      // Sets the user name field, not the configuration name.
      _ui.setUserName(name);
   }

   /**
    * Set the password entered in the field.
    * @param password The password.
    */
   public void setPassword(String password)
   {
      _ui.setPassword(password);
   }

   /**
    * Set whether the collected password should be persisted.
    * @param value save the password or not.
    */
   public void setSavePassword(boolean value)
   {
      _ui.setSavePassword(value);
   }

   /**
    * Helper method for saving information.
    *  @param configuration Launch configuration.
    */
   private void performSave(ILaunchConfiguration configuration)
   {
      // Values come from the UI, not from the changed configuration passed in, which this method
      // does not read.
      final String hostName = _ui.getHostName();
      final String userName = _ui.getUserName();

      // Save the user information.
      //
      SecurityUtil.setServerPassword(
         hostName,
         userName,
         "com.ibm.rpa.internal.ui.launching.type.statistical.itm", //$NON-NLS-1$
         getPassword(),
         getSavePassword());

      // Construct updated host collections.
      //
      final IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
      // Each list is read again, a value is appended only if it is absent, and the list is written
      // back only when it changed. Saving host "a" twice leaves one "a"; an empty host or user
      // name is added the same way as any other value.
      final List hostNames = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.preference.hostNameList")); //$NON-NLS-1$
      final List userNames = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.internal.preference.statistical.itm.userNameList")); //$NON-NLS-1$

      if (!hostNames.contains(hostName))
      {
         hostNames.add(hostName);
         store.setValue("com.ibm.rpa.preference.hostNameList", PreferenceUtility.listToString(hostNames)); //$NON-NLS-1$
      }

      if (!userNames.contains(userName))
      {
         userNames.add(userName);
         store.setValue("com.ibm.rpa.internal.preference.statistical.itm.userNameList", PreferenceUtility.listToString(userNames)); //$NON-NLS-1$
      }

      return;
   }
}
