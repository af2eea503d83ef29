/*
 * Declares the agent contract. One object handles custom commands, hears Agent Controller, monitor
 * and remote client events, and writes XML trace records. It also exposes its registered skeleton,
 * peer attach, session state and local host details.
 */
package com.ibm.rpa.runtime.agent;

import com.ibm.rpa.runtime.trace.IXmlTraceWriter;

import java.net.InetAddress;

import org.eclipse.hyades.internal.execution.remote.AgentControllerListener;
import org.eclipse.hyades.internal.execution.remote.CustomCommandHandler;
import org.eclipse.hyades.internal.execution.remote.MonitorListener;
import org.eclipse.hyades.internal.execution.remote.RemoteClientListener;
import org.eclipse.hyades.internal.execution.remote.RemoteComponentSkeleton;

public interface IRPAAgent extends CustomCommandHandler, AgentControllerListener, MonitorListener, RemoteClientListener, IXmlTraceWriter
{    
    public static final String PROCESS_NAME     = "Data Collection Infrastructure"; 
    public static final String AGENT_TYPE       = "Profiler";
    public static final String AGENT_NAME       = "ARM Data Collection Agent";
    
    /** milliseconds. default timeout or the remotePeerAttach() method. */
    public static final int TIMEOUT             = 12500; 

    /** number of RPA RAC port attempts until the Peer Attach fails. */
    public static final int RETRIES             = 4; 

    /**
     * Milliseconds added per attempt. RPAAgent sleeps i * INCREMENT before each peer attach
     * request, so the waits run 0, 1000, 2000, 3000 and 4000 ms across at most five attempts.
     */
    public static final int INCREMENT           = 1000; 



	
	public RemoteComponentSkeleton getAgent();
    public void remotePeerAttach(InetAddress ipAddress, String uuid, int port);
    public boolean isMonitoring();
    public boolean isAttached();
    public String getAgentUUID();
    public InetAddress getIPAddress();
    public String getHostName();
    public int getRACPort();
}
