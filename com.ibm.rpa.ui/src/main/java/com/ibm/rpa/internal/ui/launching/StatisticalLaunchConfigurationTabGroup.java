/*
 * Supplies the tabs for a statistical launch configuration: the ITM location, content and options
 * tabs, a destination tab and the platform CommonTab, in that display order. Each call creates
 * fresh tab instances.
 */
package com.ibm.rpa.internal.ui.launching;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;

public class StatisticalLaunchConfigurationTabGroup extends AbstractLaunchConfigurationTabGroup {
  public StatisticalLaunchConfigurationTabGroup() {
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTabGroup#createTabs(org.eclipse.debug.ui.ILaunchConfigurationDialog, java.lang.String)
   */
  public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
    setTabs(new AbstractLaunchConfigurationTab[] {
      new ITMLocationLaunchConfigurationTab(),
      new ITMContentLaunchConfigurationTab(),
      new ITMOptionsLaunchConfigurationTab(),
      new DestinationLaunchConfigurationTab(),
      new CommonTab()
    });
  }
}
