/*
 * Supplies the launch dialog for the Oracle statistical monitor with four tabs, in this order:
 * location, content, options and the shared cloud tab. Their order here is their order in the
 * dialog.
 */
package com.ibm.rpa.rm.oracledb.ui.launching;

import com.ibm.rpa.internal.ui.launching.CloudLaunchConfigurationTab;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

public class OracledbStatisticalLaunchConfigurationTabGroup extends AbstractLaunchConfigurationTabGroup {

     public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
         setTabs ((ILaunchConfigurationTab[]) new AbstractLaunchConfigurationTab[] {
              new OracledbLocationLaunchConfigurationTab(),
              new OracledbContentLaunchConfigurationTab(),
              new OracledbOptionsLaunchConfigurationTab(),
              new CloudLaunchConfigurationTab()
         });
     }
     
   
}
