package com.ibm.rpa.rm.jboss.ui.launching.controls;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier;

/**
 * Modifier to update the state of the agent.
 */
public class JbossAgentStateModifier extends StandardAgentStateModifier implements IProcessStateModifier {

	/* (non-Javadoc)
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier#canAttach()
	 */
	public boolean canAttach() {
		// Attach and detach are never offered for this agent.
		return false;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier#canDetach()
	 */
	public boolean canDetach() {
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier#canTerminate()
	 */
	public boolean canTerminate() {
		
		// Tied to the inherited canDetach, since terminating is done by detaching.
		return super.canDetach();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier#terminate()
	 */
	public void terminate() throws CoreException {
		
		// Termination is done as a detach of the agent.
		super.detach();
	}
}
