/*
 * Reacts to profiling launch events, and only handlePostAgentActive does any work; the other
 * callbacks return at once. For an agent named "ARM Data Collection Agent", it first edits the
 * agent proxy's model while holding the shared MonitoringMutex. It forces full execution
 * collection, makes sure a pseudo profiling-type option exists, removes duplicate analysis types,
 * and starts monitoring once if a start flag configuration is present. After releasing the lock,
 * it builds the ARM management policy from the proxy's configurations, serializes it and sends it
 * to the running agent as a binary custom command.
 */
package com.ibm.rpa.internal.ui.launching.profiling;

import com.ibm.rpa.internal.core.util.MonitoringMutex;
import com.ibm.rpa.internal.core.util.SerializationUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.util.ModelUtil;
import com.ibm.rpa.runtime.util.ArmManagementPolicyUtil;
import com.ibm.tivoli.transperf.arm.plugin.ArmManagementPolicy;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.hyades.internal.execution.local.common.BinaryCustomCommand;
import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.internal.execution.local.control.InactiveAgentException;
import org.eclipse.hyades.loaders.util.HierarchyContext;
import org.eclipse.hyades.loaders.util.LoadersUtils;
import org.eclipse.hyades.models.hierarchy.HierarchyFactory;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCCollectionMode;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCOption;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.trace.ui.ProfileUIManager;
import org.eclipse.hyades.trace.ui.launcher.ILauncherHandler;
import org.eclipse.swt.widgets.Display;

public class LaunchHandler implements ILauncherHandler
{
  public LaunchHandler()
  {
  }
  
  /**
   * Copies the configuration list into a typed array, turns that into a map and then into a
   * policy, so the result reflects every configuration on the proxy at call time.
   */
  public static ArmManagementPolicy getManagementPolicy(TRCAgentProxy agentProxy)
  {
    List list = agentProxy.getConfigurations();
    TRCConfiguration[] array = new TRCConfiguration[list.size()];
    list.toArray(array);
    
    return ArmManagementPolicyUtil.convertToPolicy(ArmManagementPolicyUtil.convertToMap(array));
  }
  
  /**
   * Returns the live execution agent behind the proxy, or null when the proxy is null or the
   * located instance is not an Agent, so callers must check for null.
   */
  private static Agent getAgent(TRCAgentProxy agentProxy)
  {
    if (agentProxy != null) {
      Object obj = LoadersUtils.locateAgentInstance(agentProxy);
      if (obj != null && obj instanceof Agent)
        return (Agent)obj;
    }
    return null;
  }
  
  /* 
   * @see org.eclipse.hyades.trace.ui.launcher.ILauncherHandler#handleAgentInactive(org.eclipse.hyades.models.hierarchy.TRCAgentProxy)
   */
  public void handleAgentInactive(TRCAgentProxy agentProxy)
  {
    return;
  }
  
  /* 
   * Goes through the configuration data of the agent proxy and checks for and adds
   * a dummy key to get J2EE like analysis to behave correctly, then sends the
   * ARM management policy to the agent.
   * @see org.eclipse.hyades.trace.ui.launcher.ILauncherHandler#handlePostAgentActive(org.eclipse.hyades.models.hierarchy.TRCAgentProxy)
   */
  public void handlePostAgentActive(TRCAgentProxy agentProxy)
  {
    Agent agent = getAgent(agentProxy);
    // Any other agent, or one with no live instance, leaves the model untouched and is sent no
    // policy.
    if (agent != null && "ARM Data Collection Agent".equals(agent.getName())) {
      
      // The model edits and the monitoring flag check run under the same lock object, so other
      // code that synchronizes on that instance cannot interleave with them.
      synchronized (MonitoringMutex.getInstance()) {
        
        // force the full execution collection mode
        HierarchyContext agentContext = LoadersUtils.locateHierarchyContext(agentProxy.getAgent()); 
        // Both the hierarchy context and the proxy get the same mode, so the loader and the model
        // agree on what is collected.
        agentContext.setCollectionMode(TRCCollectionMode.EXECUTION_FULL_LITERAL);
        agentProxy.setCollectionMode(TRCCollectionMode.EXECUTION_FULL_LITERAL);
        
        Iterator iter =  agentProxy.getConfigurations().iterator();
        // Once the pseudo key is seen, both loops stop; the ARM and J2EE flags are then unused, so
        // a partial scan is harmless.
        boolean found = false;

        boolean isARMAnalysis = false;
        boolean isJ2EEAnalysis = false;
        
        // look for the dummy key and whether ARM or J2EE analysis
        while(iter.hasNext() && !found) {
            Object object = iter.next();
            if(object instanceof TRCConfiguration) {
                
                TRCConfiguration configuration = (TRCConfiguration) object;
                
                Iterator optionIterator = configuration.getOptions().iterator();
                while(optionIterator.hasNext() && !found) {
                    Object optionObject = optionIterator.next();
                    if(optionObject instanceof TRCOption) {
                        
                        TRCOption option = (TRCOption) optionObject;
                        if(option.getKey().equals("com.ibm.rpa.internal.ui.profiling.type.pseudo")) {
                            found = true;
                        }
                        
                        // Each option sets at most one flag, but different options can set both;
                        // in that case the ARM value wins below.
                        if (option.getKey().startsWith("org.eclipse.hyades.trace.ui.type")) // $NON-NLS-1$
                        {
                          if (option.getValue().equals("com.ibm.rpa.internal.launching.armProfilingType")) { // $NON-NLS-1$
                            isARMAnalysis = true;
                          } else if (option.getValue().equals("com.ibm.rpa.internal.launching.j2eeProfilingType")) { // $NON-NLS-1$
                            isJ2EEAnalysis = true;
                          }
                        }
                    }
                }
                
            }
        }

        // add the dummy  TRCConfiguration and TRCOption
        if(!found) {
            
            TRCConfiguration configurationEntry = HierarchyFactory.eINSTANCE.createTRCConfiguration();
            TRCOption option = HierarchyFactory.eINSTANCE.createTRCOption();
            option.setKey("com.ibm.rpa.internal.ui.profiling.type.pseudo");
            
            // For example, an ARM trace type gives the pseudo option the ARM value, while a J2EE
            // type or no recognized type gives the J2EE value.
            if (isARMAnalysis == true) {
              option.setValue("com.ibm.rpa.internal.launching.armProfilingType"); // $NON-NLS-1$
            } else if (isJ2EEAnalysis == true) {
              option.setValue("com.ibm.rpa.internal.launching.j2eeProfilingType"); // $NON-NLS-1$
            } else {
              option.setValue("com.ibm.rpa.internal.launching.j2eeProfilingType"); // $NON-NLS-1$
            }
            
            configurationEntry.getOptions().add(option);
            // Once added, this entry is found on any later call for the same proxy, so the pseudo
            // option is not added twice.
            agentProxy.getConfigurations().add(configurationEntry);
        }
          
        // remove duplicate analysis type entries
        ModelUtil.remoteDuplicateAnalysisType(agentProxy);
        
        // The flag is removed right after monitoring is queued, so a later activation of the same
        // proxy does not start monitoring again.
        if (getMonitoringFlag(agentProxy)) {
          startMonitoring(agentProxy);
          unsetMonitoringFlag(agentProxy);
        }
      }    
      // Runs outside the lock, and the policy includes the pseudo configuration just added.
      ArmManagementPolicy policy = getManagementPolicy(agentProxy);
      if (policy != null) {
        byte[] serPolicy;
        try {
          // A serialization failure is logged and ends the method without contacting the agent.
          serPolicy = SerializationUtil.serialize(policy);
        } catch (IOException e) {
          RPAUIPlugin.log(RPAUIInternalMessages.loggingError38, e, (short) 50);
          return;
        }
        BinaryCustomCommand cmd = new BinaryCustomCommand();        
        cmd.setData(serPolicy);
        try {
          // If the agent has gone inactive, the failure is only logged and the policy is not
          // resent.
          agent.invokeCustomCommand(cmd);
        } catch (InactiveAgentException e) {
          RPAUIPlugin.log(RPAUIInternalMessages.loggingError39, e, (short) 50);
        }
      }
    }
  }
  
  /* 
   * @see org.eclipse.hyades.trace.ui.launcher.ILauncherHandler#handlePreAgentActive(org.eclipse.hyades.models.hierarchy.TRCAgentProxy)
   */
  public void handlePreAgentActive(TRCAgentProxy agentProxy)
  {
    return;
  }
  
  /* 
   * @see org.eclipse.hyades.trace.ui.launcher.ILauncherHandler#handleProcessExited(org.eclipse.hyades.models.hierarchy.TRCProcessProxy)
   */
  public void handleProcessExited(TRCProcessProxy processProxy)
  {
    return;
  }
  
  /* 
   * @see org.eclipse.hyades.trace.ui.launcher.ILauncherHandler#handleProcessLaunched(org.eclipse.hyades.models.hierarchy.TRCProcessProxy)
   */
  public void handleProcessLaunched(TRCProcessProxy processProxy)
  {
    return;
  }
  
  /**
   * checks the TRCAgentProxy to see if the monitoring start FLAG exists 
   * @param agent TRCAgentProxy
   * @return true if the flag exists
   */
  private static boolean getMonitoringFlag(TRCAgentProxy agent) {
    // Matches on the configuration's name, not on its options, and skips null or non-configuration
    // entries.
    List list = agent.getConfigurations();
    Iterator i = list.iterator();

    while (i.hasNext()) {
      Object obj = i.next();

      if (obj == null || !(obj instanceof TRCConfiguration)) {
        continue;
      }

      TRCConfiguration conf = (TRCConfiguration) obj;

      if ("com.ibm.rpa.internal.core.start.monitoring".equals(conf.getName())) {
        return true;
      }
    }

    return false;
  }
  
  private static void startMonitoring(final TRCAgentProxy agent) {
    // asyncExec queues the start on the UI thread and returns at once, so this can be called from
    // a non-UI thread while the mutex is held. Monitoring actually starts after the flag has
    // already been removed.
    Display.getDefault().asyncExec(new Runnable() {
      public void run() {
        ProfileUIManager.getInstance().startMonitoring(agent);
      }
    });
  }
  
  /**
   * detect and remove the start monitoring flag from the TRCAgentProxy configuration. 
   * @param agent TRCAgentProxy
   */
  private static void unsetMonitoringFlag(TRCAgentProxy agent) {
    List list = agent.getConfigurations();
    Iterator i = list.iterator();

    while (i.hasNext()) {
      Object obj = i.next();

      if (obj == null || !(obj instanceof TRCConfiguration)) {
        continue;
      }

      TRCConfiguration conf = (TRCConfiguration) obj;

      if ("com.ibm.rpa.internal.core.start.monitoring".equals(conf.getName())) {
        // Only the first matching configuration is removed, and the loop exits right away, so the
        // iterator is not used again after the list changes.
        list.remove(conf);
        break;
      }
    }
  }

}
