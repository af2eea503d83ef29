package com.ibm.rpa.internal.ui.launching.controls;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier;

/**
 * RstatAgentStateModifier
 * Terminating detaches the agent.
 */
public class RstatAgentStateModifier 
	extends StandardAgentStateModifier 
	implements IProcessStateModifier {

	public boolean canAttach() {
		return false;
	}
    
    public boolean canDetach() {
        return false;
    }
    
    public boolean canTerminate() {
        // Follows the inherited canDetach, so terminate is offered only if the agent can be detached.
        return super.canDetach();
    }    

    public void terminate() throws CoreException {
        // Terminating only detaches through the inherited detach.
        super.detach();
    }
}
