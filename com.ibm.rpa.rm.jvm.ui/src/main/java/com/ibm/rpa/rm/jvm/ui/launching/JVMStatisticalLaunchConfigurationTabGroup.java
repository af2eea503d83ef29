/*
 * Builds the JVM statistical launch dialog from four tabs: location, content, options and cloud,
 * in that order. The first three share one constants instance and one messages instance.
 */
package com.ibm.rpa.rm.jvm.ui.launching;

import com.ibm.rpa.internal.ui.launching.CloudLaunchConfigurationTab;
import com.ibm.rpa.rm.jvm.ui.IJVMMessages;
import com.ibm.rpa.rm.jvm.ui.JVMMessages;
import com.ibm.rpa.rm.jvm.ui.JVMUIConstants;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

/**
 * TabGroup for the properties for launching JVM resource monitors
 * 
 */
public class JVMStatisticalLaunchConfigurationTabGroup extends AbstractLaunchConfigurationTabGroup {

   /**
    * A single instance is shared by the JVM tabs, so all of them use the same attribute keys.
    */
   protected JVMUIConstants constants = new JVMUIConstants();

   protected IJVMMessages messages = new JVMMessages();

   /*
    * (non-Javadoc)
    * @seeorg.eclipse.debug.ui.ILaunchConfigurationTabGroup#createTabs(org.eclipse.debug.ui.
    * ILaunchConfigurationDialog, java.lang.String)
    */
   public void createTabs(ILaunchConfigurationDialog dialog, String mode) {

      // The class name serves as the id for the location and options tabs. For the options tab,
      // that id is the key in the plugin's listener map, so each new dialog replaces the previous
      // dialog's entry.
      setTabs((ILaunchConfigurationTab[]) new AbstractLaunchConfigurationTab[] {
         new JVMLocationLaunchConfigurationTab(constants, messages,
            JVMLocationLaunchConfigurationTab.class.getName()),
         new JVMContentLaunchConfigurationTab(constants, messages),
         new JVMOptionsLaunchConfigurationTab(constants, messages,
            JVMOptionsLaunchConfigurationTab.class.getName()), new CloudLaunchConfigurationTab() });

   }

}
