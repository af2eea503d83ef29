package com.ibm.rpa.internal.ui.launching;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;

public class RstatdStatisticalLaunchConfigurationTabGroup extends AbstractLaunchConfigurationTabGroup {
  public RstatdStatisticalLaunchConfigurationTabGroup() {
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.ui.ILaunchConfigurationTabGroup#createTabs(org.eclipse.debug.ui.ILaunchConfigurationDialog, java.lang.String)
   */
  public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
    // Every tab constructor registers listeners, so each call adds new ones. If any constructor
    // throws, setTabs is skipped and the failure is passed on to the caller.
    try {
      setTabs(new AbstractLaunchConfigurationTab[] {
        new RstatdLocationLaunchConfigurationTab(),
        new RstatdContentLaunchConfigurationTab(),
        new RstatdOptionsLaunchConfigurationTab(),
        new CloudLaunchConfigurationTab()
      });
    } catch(Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }
}
