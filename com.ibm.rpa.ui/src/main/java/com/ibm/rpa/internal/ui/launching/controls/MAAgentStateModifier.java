package com.ibm.rpa.internal.ui.launching.controls;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier;

/**
 * MAAgentStateModifier disables attach, detach and termination
 * on the standard agent state modifier.
 */
public class MAAgentStateModifier 
	extends StandardAgentStateModifier 
	implements IProcessStateModifier {

	/**
	 * Return false. Always.
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier#canAttach()
	 */
	public boolean canAttach() {
		// Attach and detach are never offered, while attach() and detach() themselves are
		// inherited unchanged.
		return false;
	}
    
    /**
     * Return false. Always
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier#canDetach()
     */
    public boolean canDetach() {
        return false;
    }
	
    /**
     * Return false. Always
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier#canTerminate()
     */
	public boolean canTerminate() {
		// Paired with the empty terminate() below, so an agent can never be terminated through
		// this modifier.
		return false;
	}

	/**
	 * Does nothing.
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier#terminate()
	 */
	public void terminate() throws CoreException {
		// do nothing
	}
}
