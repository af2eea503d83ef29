package com.ibm.rpa.runtime;

import com.ibm.rpa.logging.RPALogger;
import com.ibm.rpa.runtime.adapter.util.ArmCorrelatorSuffix;
import com.ibm.rpa.runtime.agent.RPAAgent;
import com.ibm.rpa.runtime.container.ExecutionContainer;
import com.ibm.tivoli.transperf.arm.impl.ArmDataController;
import com.ibm.tivoli.transperf.arm.impl.ArmEngineController;
import com.ibm.tivoli.transperf.arm.plugin.ArmGenericException;
import com.ibm.tivoli.transperf.arm.plugin.ITMTPArmControllerFactory;

import java.util.Properties;

import org.eclipse.hyades.internal.execution.remote.AgentControllerUnavailableException;

/**
 * 
 * Main starting point for loading the monitoring agent.
 */

public class AgentExecution implements IExecution
{

   private static final RPALogger   _logger            = RPALogger.getLogger("com.ibm.rpa.runtime");

   //Required ARM interface classes
   private static ITMTPArmControllerFactory _controllerFactory = null;
   private static ArmDataController         _dataController    = null;
   private static ArmEngineController       _engineController  = null;

   //Monitoring agent components
   private static ExecutionContainer        _container;
   private static RPAAgent                  _agent;


   /**
    * Starts the monitoring agent: loads the ARM controllers, the agent components and the
    * correlator suffix.
    */

   public static void main(String[] args)
   {

      // The start is logged before anything is loaded, so every failure exit below is paired with
      // this entry.
      _logger.logStart((short) 10,"IWAY0003I", RPARuntimeMessages
               .getString("AgentStarting_INFO_"), "SUCCESSFUL", "START INITIATED");

      // Load ARM controller factory
      loadTMTPArmControllerFactory();
      // Without a factory there is no ARM engine to collect from; the failure is already logged.
      if (_controllerFactory == null)
         return;

      // Load ARM Engine Controller
      
      _logger.logDebug((short) 9,"main(String[]): Loading Arm Engine Controller.");
      
      try
      {
         // This has to come before the agent is built, because RPAAgent receives _engineController
         // in its constructor.
         loadArmEngineController();

      }
      catch (ArmGenericException engineException)
      {

         _logger.logStart((short) 60,"IWAY0004E", RPARuntimeMessages
                  .getString("AgentFailedStarting_ERROR_"), "UNSUCCESSFUL", "START COMPLETED",
                  engineException);
         return;
      }

      // Setup Monitoring Agent Model, Event Adapter, and RaCP interfaces
      
      _logger.logDebug((short) 9,"main(String[]): Loading Monitoring Agent Components (RuntimeModel, RPAAgent, ArmEventAdapter, ModelVisitor)");
      try
      {
         _agent = new RPAAgent(_engineController);
      }
      catch (AgentControllerUnavailableException agentException)
      {

         _logger.logStart((short) 30,"IWAY0004E", RPARuntimeMessages
                  .getString("AgentFailedStarting_ERROR_"), "UNSUCCESSFUL", "START COMPLETED",
                  agentException);
         return;
      }
      // The container needs the agent, and it must exist before the data controller registers it
      // as a completion listener.
      _container = new ExecutionContainer(_agent, _agent, null);

      // Load ARM Data Controller
      
      _logger.logDebug((short) 9,"main(String[]): Loading Arm Data Controller.");
      
      try
      {
         // This runs after the container is created because loadArmDataController registers
         // _container as the listener. If it ran earlier, the listener would be null.
         loadArmDataController();
      }
      catch (ArmGenericException dataException)
      {
         _logger.logStart((short) 60,"IWAY0004E", RPARuntimeMessages
                  .getString("AgentFailedStarting_ERROR_"), "UNSUCCESSFUL", "START COMPLETED",
                  dataException);
         return;

      }

      // Set ARM Correlator Suffix
      
      _logger.logDebug((short) 9,"main(String[]): Initializing ARM Correlator Suffix");
      // This runs last because it reads the agent's IP address, UUID and RAC port. A failure here
      // is logged, but unlike the earlier steps startup is not abandoned.
      initializeCorrelatorSuffix();

   }


   /**
    * Initialize Data Controller
    */

   private static void loadArmDataController() throws ArmGenericException
   {

      _dataController = (ArmDataController) _controllerFactory.newArmDataController();
      // Completed ARM transactions are delivered to the container from this point on.
      _dataController.addArmTransactionCompletionListener(_container, null);

   }


   /*
    * Set the Arm Correlator Suffix
    */
   private static void initializeCorrelatorSuffix()
   {
      // Without a resolvable local address there is no suffix to set; the failure is logged.
      if (_agent.getIPAddress() == null)
      {
         _logger.logStart((short) 60,"IWAY0005E", RPARuntimeMessages
                  .getString("CorrelatorSuffix_ERROR_"), "UNSUCCESSFUL", "START COMPLETED");
         return;
      }

      ArmCorrelatorSuffix suffix = new ArmCorrelatorSuffix(_agent.getIPAddress().getAddress().length,
               _agent.getIPAddress(), _agent.getAgentUUID(), _agent.getRACPort());
      
      
      try
      { 
         _logger.logDebug((short) 1,new StringBuffer("initializeCorrelatorSuffix(): ARM Correlator Suffix: ").append(suffix.toString()).toString());
         _engineController.setCorrelatorSuffix(suffix.getCorrelatorSuffix());
      }
      catch (ArmGenericException suffixException)
      {
         _logger.logStart((short) 60,"IWAY0005E", RPARuntimeMessages
                  .getString("CorrelatorSuffix_ERROR_"), "UNSUCCESSFUL", "START COMPLETED",
                  suffixException);
      }

   }


   /**
    * Load the ArmEngineController and start the engine if it is not running.
    * 
    * @throws ArmGenericException
    */

   private static void loadArmEngineController() throws ArmGenericException
   {
      // Without a factory this returns quietly and leaves _engineController null; main does not
      // call it without one.
      if (_controllerFactory != null)
      {
         _engineController = (ArmEngineController) _controllerFactory.newArmEngineController();
      }
      else
         return;

      // Check to see if Engine is already started
      
      if (!_engineController.isArmRunning())
      {  
         // Each property below may be null if it is unset. The values are handed to startEngine
         // unchanged.
         _logger.logDebug((short) 1,"loadArmEngineController(): ARM Engine is not currently running.");
         // Get configuration variables from system properties
         
         String baseDirectory = System
                  .getProperty("arm.plugin.rootdir");
         String hostName = System.getProperty("arm.plugin.hostname");
         String msUUID = System.getProperty("arm.plugin.msid");
         String maUUID = System.getProperty("arm.plugin.maid");

         // Start Engine
         
         _logger.logDebug((short) 1,new StringBuffer("loadArmEngineController(): Attempting to start ARM Engine (HN=")
         .append(System.getProperty("arm.plugin.hostname"))
         .append(",RD=")
         .append(System.getProperty("arm.plugin.rootdir"))
         .append(",MS=")
         .append(System.getProperty("arm.plugin.msid"))
         .append(",MA=")
         .append(System.getProperty("arm.plugin.maid"))
         .append(")").toString());
         
         _engineController.startEngine(baseDirectory, hostName, msUUID, maUUID,
                  new String[]{"STSL=1"});
        
      }

   }


   /*
    * Loads the ARM controller factory class named by the tmtp.arm.controller system property.
    */
   private static void loadTMTPArmControllerFactory()
   {
      // Any failure, including a missing class, a failed instantiation or a failed cast, ends up
      // here; the cause is not passed to the log and _controllerFactory stays null.
      try
      {
         Properties p = System.getProperties();
         String armFactoryName = p.getProperty("tmtp.arm.controller");

         // With no property set, _controllerFactory stays null and main ends the startup.
         if (armFactoryName == null)
         {
            _logger.logStart((short) 60,"IWAY0006E", new StringBuffer(String.valueOf(RPARuntimeMessages
                     .getString("PropertyLookup_ERROR_"))).append("tmtp.arm.controller").toString(), "UNSUCCESSFUL", "START COMPLETED");
            return;
         }
         else
         {
            _logger.logDebug((short) 1,new StringBuffer("loadTMTPArmControllerFactory(): Loading TMTP ARM Controller Factory (ARM Factory Name: ").append(armFactoryName).append(")").toString());
            
            // The factory class is initialized immediately and resolved through the system class
            // loader, not through the loader of this class.
            Class armFactoryClass = Class.forName(armFactoryName, true, ClassLoader
                     .getSystemClassLoader());
            
            // newInstance needs an accessible no-argument constructor. The cast fails unless the
            // class implements ITMTPArmControllerFactory.
            _controllerFactory = (ITMTPArmControllerFactory) armFactoryClass.newInstance();
         }

      }
      catch (Throwable e)
      {

         _logger.logStart((short) 60,"IWAY0007E", RPARuntimeMessages
                  .getString("TMTPFactoryLookup_ERROR_"), "UNSUCCESSFUL", "START COMPLETED");

      }

      return;

   }
}
