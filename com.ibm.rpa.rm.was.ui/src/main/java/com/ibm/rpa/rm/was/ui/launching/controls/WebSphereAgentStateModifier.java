package com.ibm.rpa.rm.was.ui.launching.controls;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier;

/**
 * Update the state of a WebSphere agent.
 */
public class WebSphereAgentStateModifier extends StandardAgentStateModifier
	implements IProcessStateModifier 
{
	
	public boolean canAttach() 
	{
		// Attaching is never offered for this agent.
		return false;
	}
	
	public boolean canDetach() 
	{
		return false;
	}
	
	public boolean canTerminate() 
	{
		// Terminate is enabled exactly when the inherited detach is, because terminating only detaches.
		return super.canDetach();
	}
	
	/**
	 * Terminating detaches from the agent.
	 */
	public void terminate() throws CoreException 
	{
		super.detach();
	}
}
