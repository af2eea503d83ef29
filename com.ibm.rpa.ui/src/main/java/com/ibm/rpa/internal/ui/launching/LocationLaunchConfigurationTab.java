/*
 * Launch configuration tab for where statistical import connects: host, user, security flag, port
 * and password, edited through a LocationUI panel. initializeFrom copies configuration attributes
 * and stored host and user histories into the panel, performApply writes host, user, security and
 * port back, and setDefaults seeds them from the plug-in preference store. A launch configuration
 * listener added in the constructor runs performSave when the configuration last shown here
 * changes; performSave stores the password through SecurityUtil and extends the histories. dispose
 * removes that listener, and createControl must run before any method that uses _ui.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.LocationUI;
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
 * The location tab to be used in a launch configuration.
 */
public class LocationLaunchConfigurationTab extends AbstractLaunchConfigurationTab
{
  /**
   * Panel created in createControl; nearly every other method delegates to it.
   */
  private LocationUI _ui;
  /**
   * Set in the constructor and cleared in dispose, so a second dispose does not try to remove the
   * listener again.
   */
  private ILaunchConfigurationListener _listener;
  /**
   * Original configuration behind the working copy last given to initializeFrom; the listener
   * saves only when a changed configuration equals this one.
   */
  private ILaunchConfiguration _configuration;
  /**
   * Configuration whose password was last loaded, compared by reference in initializeFrom so the
   * stored password is reloaded only when a different configuration is shown.
   */
  private ILaunchConfiguration _oldConfiguration;
  
  public LocationLaunchConfigurationTab()
  {
    ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
    // The listener stays registered until dispose; changes to configurations other than
    // _configuration are ignored.
    manager.addLaunchConfigurationListener(_listener = new ILaunchConfigurationListener()
    {
      public void launchConfigurationAdded(ILaunchConfiguration conf) {}
      public void launchConfigurationChanged(ILaunchConfiguration conf)
      {
        if (conf.equals(_configuration))
          performSave(conf);
      }
      public void launchConfigurationRemoved(final ILaunchConfiguration conf) {}
    });
  }
  
  /** 
   * @see ILaunchConfigurationTab#createControl(Composite)
   */
  public void createControl(Composite parent)
  {
    Composite contents = new Composite(parent, SWT.NONE);
    final GridLayout layout = new GridLayout(1, true);
    layout.verticalSpacing = 0;
    layout.marginWidth = 0;
    contents.setLayout(layout);
    setControl(contents);
    
    Composite labelComposite = new Composite(contents, SWT.NONE);
    labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    labelComposite.setLayout(new GridLayout(1, true));
  
    Label heading = new Label(labelComposite, SWT.WRAP);
    heading.setText(RPAUIMessages.getString("wizard.import.statistical.page1.description") ); //$NON-NLS-1$
    heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
  
    // The panel gets the plain and secure default ports, the same pair initializeFrom uses to
    // decide whether a stored port counts as the default.
    _ui = new LocationUI( IITMConstants.DEFAULT_PORT_ITM, IITMConstants.DEFAULT_PORT_ITM_SECURE );
    Control c = _ui.createControl(contents);  
    // Every panel event refreshes the dialog, so the error message and button states follow each
    // edit.
    _ui.addListener(new Listener()
    {
      public void handleEvent(Event event)
      {
        LocationLaunchConfigurationTab.this.updateLaunchConfigurationDialog();
      }
    });    
    c.setLayoutData(new GridData(GridData.FILL_BOTH));
    
    PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.doc.user.launch_configuration_tab_location"); //$NON-NLS-1$
  }
    
  /**
   * @see ILaunchConfigurationTab#dispose()
   */
  public void dispose()
  {
    if (_listener != null)
    {
      ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
      manager.removeLaunchConfigurationListener(_listener);
      _listener = null;
    }
    
    super.dispose();
  }
  
  /**
   * @see AbstractLaunchConfigurationTab#getErrorMessage()
   */
  public String getErrorMessage()
  {
    // The panel returns an error message, or null when its input is acceptable; isValid below
    // treats null as valid.
    return _ui.isValid();
  }

  /** 
   * Returns the host name.
   * 
   * @return Returns a String
   */
  public String getHostName()
  {
    return _ui.getHostName();
  }


  /**
   * @see AbstractLaunchConfigurationTab#getImage()
   */
  public Image getImage()
  {
    return RPAUIPluginImages.getImage("IMG_OBJ_HOST"); //$NON-NLS-1$
  }

  /**
   * @see AbstractLaunchConfigurationTab#getName()
   */
  public String getName()
  {
    return RPAUIMessages.getString("launching.tab.location.name"); //$NON-NLS-1$
  }

  /** 
   * Returns the password.
   * 
   * @return Returns a String
   */
  public String getPassword()
  {
    return _ui.getPassword();
  }


  /** 
   * Returns true if the password should be saved.
   * 
   * @return Returns a boolean
   */
  public boolean getSavePassword()
  {
    return _ui.getSavePassword();
  }


  /**
   * @see ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
   */
  public void initializeFrom(ILaunchConfiguration configuration)
  {
    // A working copy sets _configuration to its original; any other configuration leaves
    // _configuration unchanged.
    if ( configuration instanceof ILaunchConfigurationWorkingCopy )
    {
      ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy) configuration;
      _configuration = wc.getOriginal();
    }
    
    String hostName = null;
    List hostNameList = null;
    String userName = null;
    List userNameList = null;
    boolean security = false;
    int portNumber = 1920;
    try
    {
      IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
          
      // Get host name history.
      hostName = configuration.getAttribute("com.ibm.rpa.import.statisticalhostName", "");  //$NON-NLS-1$//$NON-NLS-2$
      hostNameList = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.import.statisticalhostNameList")); //$NON-NLS-1$
      userName = configuration.getAttribute("com.ibm.rpa.import.statisticaluserName", "");  //$NON-NLS-1$//$NON-NLS-2$
      userNameList = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.import.statisticaluserNameList")); //$NON-NLS-1$
      security = configuration.getAttribute("com.ibm.rpa.import.statisticalsecurity", false); //$NON-NLS-1$
      // The default port is 3661 with security set, else 1920. The same holds for the
      // comparison further down.
      portNumber = configuration.getAttribute("com.ibm.rpa.import.statisticalportNumber", security ? IITMConstants.DEFAULT_PORT_ITM_SECURE : IITMConstants.DEFAULT_PORT_ITM); //$NON-NLS-1$           
    }
    catch ( CoreException e )
    {
      // Values not read before the failure become an empty string or empty list so the code below
      // never sees null; security and port keep what was read, else false and 1920.
      RPAUIPlugin.log( RPAUIInternalMessages.getString( "logging.error.19" ), e, (short) 40 ); //$NON-NLS-1$
      hostName = hostName == null ? "" : hostName; //$NON-NLS-1$
      hostNameList = hostNameList == null ? new ArrayList() : hostNameList;
      userName = userName == null ? "" : userName; //$NON-NLS-1$
      userNameList = userNameList == null ? new ArrayList() : userNameList;      
    }    

    String[] hostNameArray = new String[hostNameList.size()];
    hostNameList.toArray(hostNameArray);    
    String[] userNameArray = new String[userNameList.size()];
    userNameList.toArray(userNameArray);
    
    _ui.setHostNameList(hostNameArray);
    _ui.setHostName( hostName );    
    _ui.setUserNameList(userNameArray);
    _ui.setUserName( userName );
    _ui.setSecurity( security );    
    // A port equal to the default for the chosen security mode is shown as the default; with
    // security off, 1920 selects the default, while 3661 is shown as an explicit port.
    if (portNumber == (security ? IITMConstants.DEFAULT_PORT_ITM_SECURE : IITMConstants.DEFAULT_PORT_ITM))
    {
      _ui.setDefaultPort(true);
    }
    else
    {
      _ui.setDefaultPort(false);
      _ui.setPortNumber(portNumber);
    }

    // The password and its save flag are read from SecurityUtil, keyed by host, user and the ITM
    // type id; reinitializing the same configuration keeps whatever password the panel already
    // holds.
    if (_oldConfiguration != _configuration)
    {
      _ui.setPassword( SecurityUtil.getServerPassword( hostName, userName, "com.ibm.rpa.internal.ui.launching.type.statistical.itm" ) );
      _ui.setSavePassword( SecurityUtil.isServerPasswordPersisted( hostName, userName, "com.ibm.rpa.internal.ui.launching.type.statistical.itm" ) );
      _oldConfiguration = _configuration;
    }
  }

  /**
   * @see ILaunchConfigurationTab#isValid(ILaunchConfiguration)
   */
  public boolean isValid(ILaunchConfiguration launchConfig)
  {    
    String error = _ui.isValid();
    if (error != null)
      return false;
    else
      return true;
  }
  
  /**
   * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
   */
  public void performApply(ILaunchConfigurationWorkingCopy configuration)
  {
    // The password is never written to the configuration; only performSave stores it, through
    // SecurityUtil.
    configuration.setAttribute("com.ibm.rpa.import.statisticalhostName", _ui.getHostName());     //$NON-NLS-1$
    configuration.setAttribute("com.ibm.rpa.import.statisticaluserName", _ui.getUserName());     //$NON-NLS-1$
    configuration.setAttribute("com.ibm.rpa.import.statisticalsecurity", _ui.getSecurity());     //$NON-NLS-1$
    configuration.setAttribute("com.ibm.rpa.import.statisticalportNumber", _ui.getPortNumber());     //$NON-NLS-1$  
  }
  
  /**
   * @see ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
   */
  public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
  {
    // Each default is read from a preference of the same name; a preference that was never set
    // gives the store's default, e.g. 0 for the port when no default is registered.
    IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
    
    configuration.setAttribute("com.ibm.rpa.import.statisticalhostName", store.getString("com.ibm.rpa.import.statisticalhostName"));     //$NON-NLS-1$//$NON-NLS-2$
    configuration.setAttribute("com.ibm.rpa.import.statisticaluserName", store.getString("com.ibm.rpa.import.statisticaluserName"));     //$NON-NLS-1$//$NON-NLS-2$
    configuration.setAttribute("com.ibm.rpa.import.statisticalsecurity", store.getBoolean("com.ibm.rpa.import.statisticalsecurity"));     //$NON-NLS-1$//$NON-NLS-2$
    configuration.setAttribute("com.ibm.rpa.import.statisticalportNumber", store.getInt("com.ibm.rpa.import.statisticalportNumber"));     //$NON-NLS-1$//$NON-NLS-2$
  }

  /** 
   * Sets the user name.
   * 
   * @param name
   */
  public void setName(String name)
  {
    _ui.setUserName( name );
  }
  
  /** 
   * Sets the password.
   * 
   * @param password
   */
  public void setPassword(String password)
  {
    _ui.setPassword( password );
  }
  
  /** 
   * Sets whether or not to save the password.
   * 
   * @param value
   */
  public void setSavePassword(boolean value)
  {
    _ui.setSavePassword( value );
  }
  
  /**
   * Called from the configuration listener, not from performApply; it reads host, user and
   * password from the panel, not from the changed configuration.
   */
  private void performSave(ILaunchConfiguration configuration)
  {
    String hostName = _ui.getHostName();
    String userName = _ui.getUserName();
        
    // The save flag goes with the password, under the same host, user and type id key that
    // initializeFrom reads back.
    SecurityUtil.setServerPassword( hostName, userName, "com.ibm.rpa.internal.ui.launching.type.statistical.itm", getPassword(), getSavePassword() );

    IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
    List hostNames = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.import.statisticalhostNameList")); //$NON-NLS-1$
    List userNames = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.import.statisticaluserNameList")); //$NON-NLS-1$

    // A new name is appended and the preference rewritten, e.g. history [a, b] plus host c becomes
    // [a, b, c]; a name already present is skipped, while an empty name is added like any other.
    if (!hostNames.contains(hostName))
    {
      hostNames.add(hostName);
      store.setValue("com.ibm.rpa.import.statisticalhostNameList", PreferenceUtility.listToString(hostNames)); //$NON-NLS-1$
    }
    if (!userNames.contains(userName))
    {
      userNames.add(userName);
      store.setValue("com.ibm.rpa.import.statisticaluserNameList", PreferenceUtility.listToString(userNames)); //$NON-NLS-1$
    }
  }
}
