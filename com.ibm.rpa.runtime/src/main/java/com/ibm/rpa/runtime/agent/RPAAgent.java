package com.ibm.rpa.runtime.agent;

import com.ibm.rpa.logging.RPALogger;
import com.ibm.rpa.runtime.RPARuntimeMessages;
import com.ibm.rpa.runtime.trace.events.AgentEntryRecord;
import com.ibm.rpa.runtime.trace.events.AgentOptionRecord;
import com.ibm.rpa.runtime.trace.events.IBaseRecord;
import com.ibm.rpa.runtime.trace.events.NodeEntryRecord;
import com.ibm.rpa.runtime.trace.events.ProcessEntryRecord;
import com.ibm.rpa.runtime.trace.events.TraceStartRecord;
import com.ibm.rpa.runtime.trace.events.TraceStopRecord;
import com.ibm.rpa.util.Serialization;
import com.ibm.rpa.util.Timestamp;
import com.ibm.tivoli.transperf.arm.plugin.ArmGenericException;
import com.ibm.tivoli.transperf.arm.plugin.ArmManagementPolicy;
import com.ibm.tivoli.transperf.arm.plugin.IArmEngineController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Vector;

import org.eclipse.hyades.internal.execution.local.common.CustomCommand;
import org.eclipse.hyades.internal.execution.remote.AgentControllerUnavailableException;
import org.eclipse.hyades.internal.execution.remote.AgentNotRegisteredException;
import org.eclipse.hyades.internal.execution.remote.RemoteComponentSkeleton;

/**
 * Agent that registers a RemoteComponentSkeleton with the Agent Controller, reacts to
 * client, monitor and controller events, and writes records to the trace stream.
 */
public class RPAAgent implements IRPAAgent 
{
    public static final RPALogger   _logger  = RPALogger.getLogger("com.ibm.rpa.runtime.agent");

    public static final int DEFAULT_PORT     = 10002;

    /**
     * The customizable profiling type option key and value.
     */
    public String DEFAULT_PROFILING_TYPE_KEY   = "org.eclipse.hyades.trace.ui.type0";
    public String DEFAULT_PROFILING_TYPE_VALUE = "com.ibm.rpa.internal.launching.j2eeProfilingType";
    
    private static RemoteComponentSkeleton _agent       = null;    
    private boolean        _monitoring                  = false;
    private boolean        _attached                    = false;
    private boolean        _sendHeaderBlock             = true;
    private IArmEngineController _engineAdapter         = null;
    private Vector         managementPolicyIds          = new Vector();
    private Timestamp      _initTimestamp               = new Timestamp(System.currentTimeMillis());
    /**
     * Creates an instance of a RPAAgent by registering and initializing an instance of the 
     * RemoteComponentSkeleton.
     * @exception AgentControllerUnavailableException is thrown if this 
     * agent is unable to connect to a RAC.
     */
    public RPAAgent(IArmEngineController engineController) throws AgentControllerUnavailableException
    {
    	_logger.logDebug((short) 1, new StringBuffer("Loaded: ").append(RPAAgent.class.getName()).toString());
    	_engineAdapter = engineController;
    	register();
    }
    
	protected void finalize() throws Throwable
	{				
		deRegister();
	}
    /**
     * Retrieves the RemoteComponentSkeleton that was registered by this agent.
     * @return RemoteComponentSkeleton - The registered component object.
     */
    public RemoteComponentSkeleton getAgent()
    {
        return _agent;
    }
    
    /**
     * Creates, wires up and initializes the RemoteComponentSkeleton.
     * @exception AgentControllerUnavailableException is thrown if the
     * Agent Controller could not be contacted.
     */
    private void register() throws AgentControllerUnavailableException
    {
        _logger.logDebug((short) 9, "register(): RPA Agent is initializing");

        _agent = new RemoteComponentSkeleton(AGENT_NAME, AGENT_TYPE);    
        _agent.addCommandListener(this);
        _agent.addAgentControllerListener(this);
        _agent.addMonitorListener(this);
        _agent.addRemoteClientListener(this);
        _agent.initialize();        
    }
    
    /**
     * Deregisters the RemoteComponentSkeleton and calls finalize() on it.
     */
    private void deRegister()
    {
       	_agent.deregister();
       	_agent.finalize();
       	
        _logger.logDebug((short) 9, "deRegister(): RPA Agent has been deregistered");
    }
    
    /**
     * This method is invoked when a client is initially connecting to the RPAAgent.  
     * Note the difference between this method, and the monitorActive() method.
     */
    public void clientActive()
    {
       	_logger.logDebug((short) 9, "clientActive(): Client has attached to the RPA Agent");
       	_attached = true;
    }
    
    /**
     * This method is invoked when a client is disconnecting to the RPAAgent.  Note the 
     * difference between this method, and the monitorInactive() method.
     */
    public void clientInactive()
    {
       	_logger.logDebug((short) 9, "clientInactive(): Client has detached from the RPA Agent");
       	_attached = false;
       	_sendHeaderBlock = true;
       	
       	// Write Footer block, new Timestamp is auto-generated
       	TraceStopRecord traceStop = new TraceStopRecord(new Timestamp(System.currentTimeMillis()));
       	_agent.logMessageUTF8(traceStop.toString());
       	
       	// Remove all ARM Management Policies
       	for (int i=0;i<managementPolicyIds.size();i++)
       	{ 
       		ArmManagementPolicy policy = (ArmManagementPolicy)managementPolicyIds.get(i);
       		try
       		{
	       		_engineAdapter.removeManagementPolicy(policy);
	       		managementPolicyIds.remove(i);
	       		i--;
	            _logger.logDebug((short) 9, new StringBuffer("clientInactive(): Removed ARM Management Policy (").append(policy.toString()).append(")").toString());
       		}
       		catch (ArmGenericException e)
       		{ 
       			_logger.logReport((short) 60, "IWAY0032E", RPARuntimeMessages.getString("ARMManagementPolicyClass_ERROR_3"), "LOG", e);
       		}
       	}
    	_initTimestamp = new Timestamp(System.currentTimeMillis());
    }

    /**
     * Handles custom command objects received from a profiling client.  The 'KILLED' 
     * command ends the trace; any other command may carry a serialized ARM
     * Management Policy to add.
     * @param command CustomCommand
     */
    public void handleCommand(CustomCommand command)
    {
       	_logger.logDebug((short) 9, "handleCommand(CustomCommand): Custom Command Received");
        if ("KILLED".equals(command.getData()))
        {
            Timestamp t = new Timestamp(System.currentTimeMillis());
            TraceStopRecord traceStop = new TraceStopRecord(t);
            _agent.logMessageUTF8(traceStop.toString());
            return;
        }
        
       	if (!_engineAdapter.isArmRunning())
       	{
       		_agent.logErrMsg(RPARuntimeMessages.getString("RPAAgent.DCIFailed_ERROR_"), "0", 4);   
       		_logger.logReport((short) 60, "IWAY0016E", RPARuntimeMessages.getString("ARMEngine_ERROR_"), "LOG");
       	}
       	
       	Object policy;
		try {
			policy = Serialization.deSerialize(command.getDataBinary());
       	
			if (policy instanceof ArmManagementPolicy)
			{
		        _logger.logDebug((short) 9, new StringBuffer("handleCommand(CustomCommand): Adding ARM Management Policy (").append(policy.toString()).append(")").toString());
				_engineAdapter.addManagementPolicy((ArmManagementPolicy)policy);
				managementPolicyIds.add(policy);
			}			
		} catch (IOException e) {
		
		} catch (ClassNotFoundException e) {
			_logger.logReport((short) 60, "IWAY0030E", RPARuntimeMessages.getString("ARMManagementPolicyClass_ERROR_1"), "LOG", e);
		} catch (ArmGenericException e) {
			_logger.logReport((short) 60, "IWAY0031E", RPARuntimeMessages.getString("ARMManagementPolicyClass_ERROR_2"), "LOG", e);
		}
    }    

    
    /**
     * Invoked when the Agent Controller has established its connection to this agent.
     */
    public void agentControllerActive()
    {
        _logger.logDebug((short) 9, "agentControllerActive(): Remote Agent Controller actively established connection to the RPA Agent");
    	
    }
    
    /**
     * Invoked when the Agent Controller has disabled its connection to this agent.
     * The trace header will be sent again on the next monitoring session.
     */
    public void agentControllerInactive()
    {
        _logger.logDebug((short) 9, "agentControllerInactive(): Remote Agent Controller actively disabled connection to the RPA Agent");
        _sendHeaderBlock = true;
    }

    /**
     * This method is invoked when a client starts monitoring the RPAAgent.  
     * Note the difference between this method, and the clientActive() method.
     */
    public void monitorActive()
    {
        _logger.logDebug((short) 9, "monitorActive(): Client has started monitoring the RPA Agent.");
        
        writeTraceHeader();
        _monitoring = true;
        _attached = true;
    }

    /**
     * Writes the node, process, agent and trace start records once per session.
     */
    private void writeTraceHeader()
    {
    	if (_sendHeaderBlock)
    	{
            try
	        {                   
		        // Write EntryNodeBlock
		        InetAddress ipAddress = getIPAddress();
		        NodeEntryRecord nodeEntry = new NodeEntryRecord(_agent.getNodeUUID(), getHostName(),
												    			ipAddress == null ? "" : ipAddress.getHostAddress(),
												    			getTimezone(),
		        													_initTimestamp);
		        
				_agent.logMessageUTF8(nodeEntry.toString());
		        
		        // Write ProcessEntryBlock
		        ProcessEntryRecord processEntry = new ProcessEntryRecord(_agent.getNodeUUID(), _agent.getJVMUUID(), PROCESS_NAME, _agent.getPID(), _initTimestamp);
		        _agent.logMessageUTF8(processEntry.toString());
		                
		        // Write AgentEntryBlock
		        AgentEntryRecord agentEntry = new AgentEntryRecord(_agent.getJVMUUID(), _agent.getAgentUUID(), _agent.getName(), _agent.getType(), "", "1", _initTimestamp);				
		        _agent.logMessageUTF8(agentEntry.toString());
		        
		        // Write TraceStartBlock
		        TraceStartRecord traceStart = new TraceStartRecord(_agent.getAgentUUID(), new StringBuffer("trace_").append(_agent.getAgentUUID()).toString(), _initTimestamp);
		        _agent.logMessageUTF8(traceStart.toString());
		        
		        // The agent option record is built but not written
		        new AgentOptionRecord(DEFAULT_PROFILING_TYPE_KEY, DEFAULT_PROFILING_TYPE_VALUE);				
		    	_sendHeaderBlock = false;
	        }
	        catch (AgentNotRegisteredException e){

	            _logger.logReport((short) 50, "IWAY0017E",  RPARuntimeMessages.getString("AgentNotReg_ERROR_"), "LOG", e);
	        }
    	}
    }
    /**
     * Return the difference in minutes between local time zone and GMT 
     * @return int
     */
    private int getTimezone()
    {
    	Calendar calendar = Calendar.getInstance();
    	int timeZone = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET))/60000;
    	return timeZone;
    }
    
    /**
     * This method is invoked when a client is currently monitoring the RPAAgent, and 
     * willfully pauses or ends the monitoring session, without disconnecting from the RPAAgent.  
     * Note the difference between this method, and the monitorActive() method.
     */
    public void monitorInactive()
    {
        _logger.logDebug((short) 9, "monitorInactive(): Client has paused/stopped monitoring the RPA Agent.");
        _monitoring = false;
    }

    /**
     * Write an IBaseRecord to the Agent that is currently being monitored
     * @param message IBaseRecord
     */
    public void write(IBaseRecord message)
    {
        _agent.logMessageUTF8(message.toString());
        _logger.logDebug((short) 9, new StringBuffer("write(IBaseRecord): ").append(message.toString()).toString());
    }


    /**
     * Requests monitoring through the peer agent until logging starts or the
     * retries run out, waiting a little longer before each attempt.
     * @param ipAddress, the IP address of the client.
     * @param uuid, the UUID of the peer agent.
     * @param port, the Port of the RPA Remote Agent Controller
     */
    public synchronized void remotePeerAttach(InetAddress ipAddress, String uuid, int port)
    {
    	int i = 0;
        while( !_agent.isLogging() )
        {
	        if (i > RETRIES) 
	        {
	        	_logger.logReport((short) 60, "IWAY0008E", RPARuntimeMessages.getString("PeerAttachFailed_ERROR_"), "LOG");
	        	break;
	        }
	        
             try 
             {
                  Thread.sleep(i * INCREMENT);
             }
             catch (InterruptedException e)
             {
                  Thread.currentThread().interrupt();
                  break;
             }
             _agent.requestMonitorThroughPeer_p(ipAddress, port, uuid, TIMEOUT);
             i++;
        }        
    }
    
    /**
     * Indicates if a client is currently monitoring this RPAAgent
     * @return boolean, true if the RPAAgent is monitored, false if not.
     */
    public boolean isMonitoring()
    {
        return _monitoring;
    }

    /**
     * Indicates if a client is currently attached to this RPAAgent
     * @return boolean, true if the RPAAgent is attached, false is not.
     */
    public boolean isAttached()
    {
        return _attached;
    }

    /**
     * Returns the Agent UUID for this RPAAgent
     * @return String The unique identifier for this RPAAgent
     */
    public String getAgentUUID()
    {
        return _agent.getAgentUUID();
    }

    /**
     * Returns the IP Address of the local machine.
     * @return InetAddress the IP Address of the local machine, or null if it cannot be resolved.
     */
    public InetAddress getIPAddress()
    {
        try 
        {
            return InetAddress.getLocalHost();
        } catch (UnknownHostException e){return null;}
    }

    /**
     * Returns the host name of the local machine.
     * @return String the host name of the local machine.
     */
    public String getHostName()
    {
        // Resolves the Fully Qualified Domain Name 
        InetAddress ipAddress = getIPAddress();
        return ipAddress == null ? "" : ipAddress.getCanonicalHostName();
    }

    /**
     * Returns the RPA Remote Agent Controller port from the "acPort" option,
     * or the default port if the option cannot be parsed.
     * @return int the RAC port.
     */
    public int getRACPort()
    {
        String val = null;
        val = _agent.getOptionValue("acPort");
		int port = DEFAULT_PORT;
		try {
			port = Integer.parseInt(val);
		} catch (NumberFormatException e) {
			_logger.logReport((short) 50, "IWAY0162E", RPARuntimeMessages.getString("BadRACPortFormat_ERROR_"), "LOG", e);
		}
		return port;
    }
}
