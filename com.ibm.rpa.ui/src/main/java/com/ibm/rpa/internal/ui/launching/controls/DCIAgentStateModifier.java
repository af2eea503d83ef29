package com.ibm.rpa.internal.ui.launching.controls;

import com.ibm.rpa.internal.core.util.MonitoringMutex;
import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.core.util.SerializationUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.util.IAgentSessionController;
import com.ibm.rpa.internal.util.EventUtil;
import com.ibm.rpa.internal.util.ModelUtil;
import com.ibm.rpa.runtime.util.ArmManagementPolicyUtil;
import com.ibm.tivoli.transperf.arm.plugin.ArmManagementPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.hyades.internal.execution.local.common.BinaryCustomCommand;
import org.eclipse.hyades.internal.execution.local.common.CommandElement;
import org.eclipse.hyades.internal.execution.local.common.CustomCommand;
import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.internal.execution.local.control.AgentConfigurationEntry;
import org.eclipse.hyades.internal.execution.local.control.AgentListener;
import org.eclipse.hyades.internal.execution.local.control.InactiveAgentException;
import org.eclipse.hyades.internal.execution.local.control.InactiveProcessException;
import org.eclipse.hyades.loaders.util.HierarchyContext;
import org.eclipse.hyades.loaders.util.LoadersUtils;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCCollectionMode;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.trace.ui.internal.util.AttachConfigurationDetail;
import org.eclipse.hyades.trace.ui.internal.util.PDCoreUtil;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier;
import org.eclipse.ui.PlatformUI;

/**
 * Implementation of StandardAgentStateModifier to be used with DCI Agent
 * 
 * 
 */
public class DCIAgentStateModifier extends StandardAgentStateModifier implements IAgentSessionController
{
    /**
     * The <code>String</code> representing the agent being used on the node defined by the LTS
     */
    public static final String AGENT_NAME = "ARM Data Collection Agent"; //$NON-NLS-1$

    //	a list of filters that are passed to the agent used for filtering collected data
    private ArrayList _filters;
    //	the name which is to be used for the log when results are returned
    private String _monitorName;
    //	the options associated with starting a trace
    private Vector _options;
    //	profile file name
    private String _outputFile;
    // the hostname of the node running the local transaction server
    private String _hostName = "localhost"; //$NON-NLS-1$
    //	the port used to discover LTS's
    private int _port = DEFAULT_PORT_NUMBER;

    //	name of the project which is to be used when results are returned
    private String _projectName;
    private Enumeration _discoveredAgents;
    private Agent _agent;
    private TRCAgentProxy _agentProxy;
    private boolean _showResultsInDefaultView = true;
    private TerminateAgentListener terminateListener;
    private Job licenseJob;
    //	how much time should the modifier allow before it errors out with certain actions
    private static long _timeout = RPAUIPlugin.getDefault().getPreferenceStore().getInt("com.ibm.rpa.internal.preference.connection.timeout") * 1000; //milliseconds

    /*******************************************************************
     * Constructors
     ******************************************************************/
    public DCIAgentStateModifier()
    {
        super();
    	    _filters = new ArrayList(0);
    }

    public DCIAgentStateModifier(Agent agent, TRCAgentProxy agentProxy)
    {
        this();
        _agent = agent;
        _agentProxy = agentProxy;
    }

    /**
     * Opens a connection to the agent using the hostname and port
     * @param hostName the host of the agent
     * @param port the port of the agent
     */
    @Override
    public Agent connect(String hostName, int port)
    {
        _hostName = hostName;
        _port = port;
        return lookupAgent(); //connect
    }

    /**
     * Locates the <code>Agent</code> assigned to this session.
     * @return an <code>Agent</code> if successful; <code>null</code> if unsuccessful.
     */
    private Agent lookupAgent()
    {
        // Every discovered process is scanned, so when several carry the agent, the last one found
        // becomes the session agent.
        _discoveredAgents = PDCoreUtil.getNodeConfiguration(_hostName, _port, true);
        while (_discoveredAgents != null && _discoveredAgents.hasMoreElements())
        {
            org.eclipse.hyades.internal.execution.local.control.Process proc =
                (org.eclipse.hyades.internal.execution.local.control.Process) _discoveredAgents.nextElement();
            if (proc != null)
            {
                Agent agent = proc.getAgent(AGENT_NAME);
                if (agent != null)
                {
                    // An agent whose process has already ended stops the lookup at once. The
                    // remaining processes are not scanned and null is returned.
                    try {
                        /*
                         * throws InactiveProcessException if launched process has terminated
                         */
                    	    agent.getProcess().getProcessId();
                    }
                    catch (InactiveProcessException e)
                    {
                    		// The warning is posted with asyncExec, so the lookup can run off the
                    		// UI thread and does not wait for the dialog to close.
                    		Display.getDefault().asyncExec(new Runnable(){
							@Override
							public void run()
							{
							    Shell parent = RPAUIPlugin.getActiveWorkbenchShell();
							    IStatus status = new Status(IStatus.WARNING, UIPlugin.getPluginId(), IStatus.WARNING, RPAUIMessages.dialogInactiveProcessReasonWarn1, null);
								ErrorDialog.openError(parent, RPAUIMessages.dialogConnectTitle, RPAUIMessages.dialogLaunchingMessage1, status);
				         }
                    	    });
                    		return null;
                    }
                    _agent = agent;
                }
            }
        }
        
        // _agent keeps any value it had before the lookup, such as one given to the constructor.
        // That agent is returned when discovery finds none.
        if (_agent != null)
        		return _agent; 
        else {
        		Display.getDefault().asyncExec(new Runnable(){
				@Override
				public void run()
				{
				    Shell parent = RPAUIPlugin.getActiveWorkbenchShell();
				    IStatus status = new Status(IStatus.WARNING, UIPlugin.getPluginId(), IStatus.WARNING, 
				        		OsgiStringUtil.getFormattedString(RPAUIMessages.dialogNoDCIErrorReason,_hostName + ":" + _port), 
				        		null);
					   ErrorDialog.openError(parent, RPAUIMessages.dialogConnectTitle, RPAUIMessages.dialogLaunchingMessage1, status);
			    }
		 		});
        		return null;
        }
    }

	/**
     * Adds an option to the configuration used by the agent.
     * @param name the name of the option
     * @param value the value of the option 
     * @return the configuration entry that was added
     */
    @Override
    public AgentConfigurationEntry addOption(String name, String value)
    {
        if (_options == null)
            _options = new Vector();
        AgentConfigurationEntry ace = new AgentConfigurationEntry();
        ace.setName(name);
        ace.setValue(value);
        ace.setType("SETOPTION");
        ace.setEnabled(true);
        _options.add(ace);
        return ace;
    }
    
    /**
     * Attaches to the agent if the session is in a state that allows it.
     * 
     * @exception CoreException if attaching fails
     */
    @Override
    public void attach() throws CoreException
    {
    	// The state check happens before the monitoring mutex is taken.
    	if (canAttach())
    	{  
		    synchronized(MonitoringMutex.getInstance())
		    {
		        // With no proxy yet, this is a first attach: the model is built from the collected
		        // settings. With a proxy, the session reattaches through the base class.
		        if (getAgentProxy() == null)
		        {
		            Vector agents = new Vector();
		            agents.add(_agent);
		            
		            AttachConfigurationDetail acd = new AttachConfigurationDetail();
		            acd.setHostName(_hostName);
		            acd.setAgents(agents);
		            acd.setOptions(_options);
		            acd.setFilters(_filters);
		            acd.setProject(_projectName);
		            acd.setMonitor(_monitorName);
		            acd.setPortNumber(String.valueOf(_port));
		            acd.setProfileFile(_outputFile);
		            acd.setLaunch(null);
		            acd.setSwitchPerspective(useDefaultView());
		            Vector result = PDCoreUtil.attach(acd);
		            // This call must come first. setInput takes the agent proxy from the first
		            // element of the attach result, and the registration and listener below read
		            // that proxy.
		            setInput(new StructuredSelection(result));
		            AgentSessionFactory.register(getAgentProxy(),this);
		            DCIPIProcessListener processListener = new DCIPIProcessListener(getAgentProxy().getProcessProxy().getNode(), getAgentProxy().getProcessProxy(), getAgentProxy());
		            LoadersUtils.registerAgentListener(getAgentProxy(),processListener);
		            try
		            {
		                PDCoreUtil.doAttach(getAgentProxy().getProcessProxy(), getAgentProxy(), getAgent(), null, null);
		            }
		            catch (Exception e)
		            {
		                // Any failure from doAttach is rethrown as a CoreException that keeps the
		                // original as its cause. By then the session is already registered and its
		                // listener added.
		                CoreException exc = new CoreException(new Status(IStatus.ERROR, RPAUIPlugin.getUniqueIdentifier(), IStatus.OK, e.getMessage(), e));
		                throw exc;
		            }
		        }
		        else 
		        {
		            setInput(new StructuredSelection(getAgentProxy()));
		            super.attach();
		        }
		    }
		}
    }

    /**
     * Determines if the agent session is in a state when it can attach
     * @return true if its in a state that it can attach; otherwise false
     */
    public boolean canAttach()
    {
        try
        {
            	// A null _agentProxy throws here. The catch then falls back to the raw agent's
            	// state, and answers false when there is no agent either.
            	return !_agentProxy.isAttached();
        }
        catch (NullPointerException e)
        {
            if (_agent != null && !_agent.isAttached())
                return true;
            else
                return false;
        }
    }

    /**
     * Determines if the agent session is in a state when it is able to detach
     * @return true if its in a state that it can detach; otherwise false
     */
    public boolean canDetach()
    {
        try
        {
            return _agentProxy.isAttached();
        }
        catch (NullPointerException e)
        {
            if (_agent != null && _agent.isAttached())
                return true;
            else
                return false;
        }
    }

    /**
     * Determines if the agent session is in a state when it is able to pause monitoring
     * @return true if its in a state that it can pause monitoring; otherwise false
     */
    public boolean canPause()
    {
        try
        {
            // Pausing needs the session to be both monitored and attached.
            if (_agentProxy.isMonitored() && canDetach())
                return true;
            else
                return false;
        }
        catch (NullPointerException e)
        {
            if (_agent != null && _agent.isMonitored() && canDetach())
                return true;
            else
                return false;
        }
    }
    /**
     * Determines if the agent session is in a state when it is able to resume monitoring
     * @return true if its in a state that it can resume monitoring; otherwise false
     */    
    public boolean canResume()
    {
        try
        {
            // Resuming needs the session to be attached but not monitored.
            if (!_agentProxy.isMonitored() && canDetach())
                return true;
            else
                return false;
        }
        catch (NullPointerException e)
        {
            if (_agent != null && !_agent.isMonitored() && canDetach())
                return true;
            else
                return false;
        }
    }
    
    /**
     * Detaches by terminating the agent.
     * 
     * @exception CoreException if terminating fails
     */
    @Override
    public void detach() throws CoreException
    {
    	    // Detaching terminates the agent. With runAsJob true, the call returns once the
    	    // termination job is scheduled.
    	    terminateAndAcknowledge(true);
    }

    /**
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier#pauseMonitoring()
     */
    @Override
    public void pauseMonitoring() throws CoreException
    {
        setInput(new StructuredSelection(getAgentProxy()));
        super.pauseMonitoring();
    }
    
    @Override
    public void setInput(StructuredSelection input)
    {
        super.setInput(input);
        try
        {
            // An empty selection gives a null proxy. A first element that is not a TRCAgentProxy
            // also clears the proxy, through the catch.
            setAgentProxy((TRCAgentProxy) input.getFirstElement());
        }
        catch (ClassCastException e)
        {
           setAgentProxy(null);
        }
    }

    /**
     * Starts or resumes monitoring - starts active monitoring
     * @throws CoreException if starting or resuming monitoring fails
     */
    @Override
    public void startMonitoring() throws CoreException
    {
        // This takes the same mutex as attach and handlePostAgentActive, so starting cannot
        // interleave with them.
        synchronized (MonitoringMutex.getInstance())
        {
            setInput(new StructuredSelection(getAgentProxy()));
            super.startMonitoring();
        }
    }
	
    public void agentActive(Agent agent)
    {
        
    }

    public void agentInactive(Agent agent)
    {
        
    }

    public void error(Agent agent, String errorId, String errorMessage)
    {
        
    }

    /**
     * Detaches the agent proxy and resets its state, whether or not detaching succeeds.
     * @param agentProxy the agent proxy to terminate
     * @throws CoreException if resetting the state fails
     */
    public void terminateAgent(TRCAgentProxy agentProxy) throws CoreException
    {
        // declare exception as final so we can dispatch to UI thread
        
        try
        {
            // The instanceof test alone already rejects null.
            if (agentProxy != null && agentProxy instanceof TRCAgentProxy)
            {
                try
                {
                    PDCoreUtil.detachAgent(agentProxy);
                }
                catch (final Exception e)
                {
                		if (PlatformUI.isWorkbenchRunning())
                		{
	                    // syncExec holds this thread until the dialog is dismissed, and the error
	                    // is logged afterwards. No dialog is shown when the workbench is not
	                    // running.
	                    Display.getDefault().syncExec(new Runnable()
	                    		{
	                            	@Override
	                            	public void run() {
	                            		   ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.actionTerminateError1, e);
	                    	}
	                        });
                		}
                    RPAUIPlugin.log(RPAUIMessages.actionTerminateError1, e, (short) 50);
                }
                finally
                {
                    // The finally block clears the model flags, sends the notifications and
                    // deregisters the session even when detaching failed. Only a failure in this
                    // cleanup reaches the outer catch.
                    agentProxy.setMonitored(false);
                    agentProxy.setCollectionData(false);
                    agentProxy.setAttached(false);
                    agentProxy.setActive(false);
                    EventUtil.notify(16, agentProxy);
                    EventUtil.notify(1024, agentProxy);
                    EventUtil.notify(4096, agentProxy);
                    AgentSessionFactory.deregister(agentProxy);
                }
            }
        }
        catch (Exception e)
        {
            throw new CoreException(new Status(IStatus.ERROR, RPAUIPlugin.getUniqueIdentifier(), IStatus.OK, e.getMessage(),e));
        }
    }
    
    /**
     * Builds the ARM management policy from the configurations of the agent proxy.
     */
    public static ArmManagementPolicy getManagementPolicy(TRCAgentProxy agentProxy)
    {
    		// RAS Mgt Policy
        List list = agentProxy.getConfigurations();
        TRCConfiguration [] array = new TRCConfiguration[list.size()];
        list.toArray(array);
        return ArmManagementPolicyUtil.convertToPolicy(ArmManagementPolicyUtil.convertToMap(array));
    }
    
    private Job terminateJob;
    /**
     * Instantiate an Agent Session based on a model
     * First check to see if a session has been registered for this agent
     */
	public void handlePostAgentActive(TRCAgentProxy agentProxy)
	{
		Agent agent = ModelUtil.getAgent(agentProxy);
		// bail if agents don't match
		if (agent == null || !AGENT_NAME.equals(agent.getName()))
			return;
		
		synchronized(MonitoringMutex.getInstance()) 
    	{
			// Locate and initialize hierarchy context for this agent configuration
			HierarchyContext agentContext = LoadersUtils.locateHierarchyContext(agentProxy.getAgent());
	    	agentContext.setCollectionMode(TRCCollectionMode.EXECUTION_FULL_LITERAL);
	    	agentProxy.setCollectionMode(TRCCollectionMode.EXECUTION_FULL_LITERAL);
	
			// A session already registered for this proxy is kept, so a repeated activation does
			// not replace it.
			if (AgentSessionFactory.getAgentStateModifier(agentProxy) == null)
				AgentSessionFactory.register(agentProxy, new DCIAgentStateModifier(agent, agentProxy));
	
			// A pending monitoring request is acted on once, and its flag is then cleared.
			if (ModelUtil.getMonitoringFlag(agentProxy))
			{
				ModelUtil.startMonitoring(agentProxy);
				ModelUtil.unsetMonitoringFlag(agentProxy);
			}
		}
	
		    // The license check runs as a background job outside the mutex, so this method does
		    // not wait for it.
		    licenseJob = new LicenseJob(RPAUIMessages.jobLaunchName,agentProxy,agent);
		    licenseJob.schedule();
		    
			// The policy is sent to the agent as serialized bytes. If serialization fails or the
			// agent is inactive, the failure is logged and nothing is sent.
			ArmManagementPolicy policy = getManagementPolicy(agentProxy);
	
			if (policy != null)
			{
				byte[] serPolicy;
		        try
		        {
		        		serPolicy = SerializationUtil.serialize(policy);
		        }
		        catch (IOException e)
		        {
		        		RPAUIPlugin.log(RPAUIInternalMessages.loggingError38, e, (short) 50);
		            return;
		        }
		        
				BinaryCustomCommand cmd = new BinaryCustomCommand();
				cmd.setData(serPolicy);
				try
				{
					agent.invokeCustomCommand(cmd);
				}
				catch (InactiveAgentException e)
				{
		        		RPAUIPlugin.log(RPAUIInternalMessages.loggingError39, e, (short) 50);
		            return;
				}
			}
	}
	
	public void handlePreAgentActive(TRCAgentProxy agentProxy)
	{
	    
	}
    
    /**
     * Wakes the waiting termination job when the agent acknowledges termination.
     */
    class TerminateAgentListener implements AgentListener {

		public void agentActive(Agent agent)
		{
		}

		public void agentInactive(Agent agent)
		{
		}

		public void error(Agent agent, String errorId, String errorMessage)
		{
		}

		public void handleCommand(Agent agent, CommandElement command)
		{
	    		// Commands are ignored unless a termination is pending.
	    		if (terminateJob == null)
	    			return;
	    		
			if (command instanceof BinaryCustomCommand) {
				String commandString = ((BinaryCustomCommand)command).getData();
				if (commandString.equals("TERMINATE_ACK")) {
			    		// synchronize in order to wake the waiting terminate job
			    		synchronized(terminateJob) {
			    			terminateJob.notify();
			    		}
				}
			}
		}    	
    }
    
    /**
     * Asks the agent for its core count, waits for it, then ends the session when verifyFreeRTB
     * rejects the proxy.
     */
    private class LicenseJob extends Job {

        private TRCAgentProxy agentProxy;
        private Agent agent;
        /**
         * Each wait lasts up to 5000 ms and there are at most 3 waits, so the wait totals roughly
         * 15 s at most.
         */
        private long _licenseTimeout = 5000L; 

    		/**
		 * @param name
		 */
		public LicenseJob(String name, TRCAgentProxy agentProxy, Agent agent)
		{
			super(name);
			this.agentProxy = agentProxy;
			this.agent = agent;
		}
		
        private void requestCoreCount(Agent agent) {
            CustomCommand cmd = new CustomCommand();
            // If the request fails, it is only logged. The job still waits and then verifies.
            cmd.setData("RTB_LICENSE");	
            try
            {
            		agent.invokeCustomCommand(cmd);
            }
            catch (InactiveAgentException e)
            {
		    		RPAUIPlugin.log(RPAUIInternalMessages.loggingError39a, e, (short) 50);
		    }
        }
    		
		@Override
		protected IStatus run(IProgressMonitor monitor)
		{
		    IStatus status = Status.OK_STATUS;
		    
		    // Once licensed, no core count is requested and nothing is verified.
		    if (DCILicenseManager.isLicensed()) {
		    		return status;
		    }
		    
		    // request core count and wait for response
		    requestCoreCount(agent);

	        // synchronize so we can be notified when the core count is received
			synchronized(agentProxy) {
			    	int retryCount = 0;
			    	while (!DCILicenseManager.isCoreCountReceived(agentProxy) && (retryCount < 3) )
			    	{
					try {
					    // A wait ends early only when another thread calls notify on this same
					    // agentProxy. An interrupt just counts as one attempt.
					    agentProxy.wait(_licenseTimeout);
					}
					catch (InterruptedException e) {	
						// do nothing
					}
					
					retryCount++;
			    	}
			}
			
			// Verification runs whether or not the core count arrived within the retries.
			if (!DCILicenseManager.verifyFreeRTB(agentProxy))
			{
			    		RPAUIPlugin.log(RPAUIInternalMessages.loggingError45, (short) 50);
				    try
				    {
				    		DCIAgentStateModifier.this.terminateAgent(agentProxy);
				    }
		        catch (CoreException e)
				    {
				    		RPAUIPlugin.log(RPAUIInternalMessages.loggingError44, e, (short) 50);
				    }
			}
			
			return status;
		}
    }
	
	public void handleProcessExited(TRCProcessProxy processProxy) {
	    
	}

	public void handleProcessLaunched(TRCProcessProxy processProxy) {
	    
    }

	public void handleAgentInactive(TRCAgentProxy agentProxy) {
	}
    
    /**
     * Terminates the agent
     * 
     * @param runAsJob if true, returns once the termination job is scheduled; otherwise, 
     * waits until the termination job has finished, i.e. until the acknowledgement is received or has timed out
     */
    @Override
    public void terminateAndAcknowledge(boolean runAsJob) throws CoreException
    {
    	    // Only one termination job runs at a time. While one is pending, further calls do
    	    // nothing, and runAsJob false does not wait for the pending job either.
    	    if (terminateJob == null)
    	    {	
				// register the terminate listener on a separate thread
		    	new Thread() {
		    		@Override
		    		public void run() {
			    	    	terminateListener = new TerminateAgentListener();
			    	    	_agent.addAgentListener(terminateListener);  
		    		}
			}.start();
    	    
	    		terminateJob = new Job (RPAUIMessages.jobSynchronizeAgentName) {
	    			@Override
	    			protected IStatus run(IProgressMonitor monitor)
	    			{	    		
					// synchronize in order to receive wait on response
			    		synchronized(this) {
			
			    			monitor.beginTask(RPAUIMessages.jobDisconnectFromAgent, 3);
			    			monitor.subTask(RPAUIMessages.jobSendTerminationCommand);
			    			
			    			CustomCommand cmd = new CustomCommand();
					    cmd.setData("TERMINATE");	
					    try
				        {
				        		_agent.invokeCustomCommand(cmd);
				        }
				        catch (InactiveAgentException e)
				        {
				        		RPAUIPlugin.log(RPAUIInternalMessages.loggingError39b, e, (short) 50);
				        		return Status.CANCEL_STATUS;
				        }
					    monitor.worked(1);
					    
					    monitor.subTask(RPAUIMessages.jobWaitingForTerminationACK);
					    
					    // sleep - will be notified by agent listener
			    			long curTime = System.currentTimeMillis();
			    			// For example, with a 30000 ms timeout started at time t, endTime is t
			    			// + 30000.
			    			long waitTime = getTimeout();
			    			long endTime = curTime + waitTime;
			    			
			    			try
					    {
			    				this.wait(waitTime);
			    			}
				        catch (InterruptedException e)
				        {
				        		// do nothing
				        }
				        
					    long actualEndTime = System.currentTimeMillis();
					    monitor.worked(1);
					    
					    IStatus status = Status.OK_STATUS;
					    // A wake-up at or after endTime counts as a timeout and makes the result
					    // CANCEL_STATUS. The agent is still terminated below.
					    if (actualEndTime >= endTime)
					    {
					    		monitor.subTask(RPAUIMessages.jobSynchronizeAgentTimeout);
					    		status = Status.CANCEL_STATUS;
					    }
					    
					    try {
					    		// This runs after both an acknowledgement and a timeout, so the
					    		// model is reset either way.
					    		terminateAgent(_agentProxy);
					    }
					    catch (CoreException e)
					    {
						    	RPAUIPlugin.log(RPAUIInternalMessages.loggingError41, e, (short) 50);
					    }
					    
					    monitor.worked(1);
					    monitor.done();
					    
					    // Clearing the job here lets a later call start a new termination. The
					    // listener and the stored core count for the proxy are dropped with it.
					    terminateJob = null;
					    _agent.removeAgentListener(terminateListener);
					    DCILicenseManager.removeCoreCount(_agentProxy);
					    return status;
			    		}
	    			}
	    		};
	    		
	    		terminateJob.schedule();
	    		try {
		    		// With runAsJob false, the caller blocks until the job ends. An interrupt ends
		    		// that wait early while the job keeps running.
		    		if (!runAsJob)
		    			terminateJob.join();
			}
			catch (InterruptedException e) {
				// ignore.							
			}
    	    }
    }
    
    @Override
    public void terminate() throws CoreException
    {
    	    terminateAndAcknowledge(true);
    }
	
	public boolean canTerminate()
	{
		// An attached session can be terminated.
		return canDetach();
	}
    
    /*******************************************************************
     * Accessor Methods
     ******************************************************************/
    public Agent getAgent()
    {
        return _agent;
    }

    public void setAgent(Agent agent)
    {
        _agent = agent;
    }

    /**
     * @return Returns the agentProxy.
     */
    @Override
    public TRCAgentProxy getAgentProxy()
    {
        return _agentProxy;
    }
    
    /**
     * @param agentProxy The agentProxy to set.
     */
    public void setAgentProxy(TRCAgentProxy agentProxy)
    {
        _agentProxy = agentProxy;
    }
    
    /**
     * 
     * @return the filters
     */
    public ArrayList getFilters()
    {
        return _filters;
    }

    @Override
    public void setFilters(ArrayList filters)
    {
        _filters = filters;
    }

    /**
     * @return the host name
     */
    public String getHostName()
    {
        return _hostName;
    }

    /**
     * @param hostName
     */
    public void setHostName(String hostName)
    {
        _hostName = hostName;
    }

    public String getMonitorName()
    {
        return _monitorName;
    }

    @Override
    public void setMonitorName(String monitorName)
    {
        _monitorName = monitorName;
    }

    public Vector getOptions()
    {
        return _options;
    }

    @Override
    public void setOptions(Vector options)
    {
        _options = options;
    }

    public String getOutputFile()
    {
        return _outputFile;
    }

    @Override
    public void setOutputFile(String file)
    {
        _outputFile = file;
    }

    /**
     * @return the port
     */
    public int getPort()
    {
        return _port;
    }

    /**
     * @param port
     */
    public void setPort(int port)
    {
        _port = port;
    }

    public String getProjectName()
    {
        return _projectName;
    }

    @Override
    public void setProjectName(String projectName)
    {
        _projectName = projectName;
    }

    /**
     * @return Returns the useDefaultView.
     */
    @Override
    public boolean useDefaultView()
    {
        return _showResultsInDefaultView;
    }
    /**
     * @param defaultView The useDefaultView to set.
     */
    @Override
    public void setUseDefaultView(boolean defaultView)
    {
        this._showResultsInDefaultView = defaultView;
    }

	/**
	 * @return Returns the _timeout.
	 */
	public long getTimeout() {
		return _timeout;
	}
	/**
	 * @param period The _timeout to set.
	 */
	@Override
	public void setTimeout(long period) {
		// _timeout is static, so this changes the timeout for every instance.
		_timeout = period;
	}
	
}
