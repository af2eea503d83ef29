/*
 * Builds the dialog tabs for a J2EE profile-attach launch and seeds new configurations with a J2EE
 * profiling set and filter set. createTabs fills the dialog with a host tab, a profile tab and the
 * common tab, and setDefaults runs the inherited defaults before overriding two attributes.
 */
package com.ibm.rpa.internal.ui.launching;

import java.util.ArrayList;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.trace.ui.internal.launcher.IProfileLaunchConfigurationConstants;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileHostTab;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileJavaProcessTabGroup;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileTab;

/**
 * Tab group for "J2EE" profile launch tab group.
 */
public class J2eeProfileAttachTabGroup extends ProfileJavaProcessTabGroup
{
  /**
   * @see org.eclipse.debug.ui.ILaunchConfigurationTabGroup#createTabs
   */
  public void createTabs (ILaunchConfigurationDialog dialog, String mode)
  {
    ArrayList tabs = new ArrayList( );
    tabs.add( new ProfileHostTab( ) );
    tabs.add( new ProfileTab( true ) );
    tabs.add( new CommonTab() ); 
	    
    // The array is sized to the list, so toArray fills it in place; the list order (host, profile,
    // common) is the order the tabs appear.
    AbstractLaunchConfigurationTab[] theTabs = new AbstractLaunchConfigurationTab[tabs.size()];
    tabs.toArray( theTabs );
    setTabs( (ILaunchConfigurationTab[]) theTabs );
  }

  public void setDefaults (ILaunchConfigurationWorkingCopy configuration) {
      // The inherited defaults run first so the two attributes below replace any values it set
      // under the same keys.
      super.setDefaults( configuration );       
      configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILING_SET, "com.ibm.rpa.internal.launching.profilingSet.j2ee"); //$NON-NLS-1$
      configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_FILTER_SET, UIPlugin.getResourceString( "J2EE_FILTER" ) );
  }

}
