/*
 * Controls which lifecycle actions the agent offers. Attach and detach are never offered.
 * Terminate is enabled exactly when the inherited logic would allow detaching, and terminating
 * runs that inherited detach. The toolbar uses one instance of this class for both agent and
 * process state.
 */
package com.ibm.rpa.rm.netweaver.ui.launching.controls;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier;

/**
 * Netweaver Agent State Modifier.
 */
public class SapnetweaverAgentStateModifier extends StandardAgentStateModifier 
implements IProcessStateModifier {

	/**
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier#canAttach()
	 */
	public boolean canAttach () {
		// A constant false keeps attach disabled whatever the agent's state is.
		return false; 
	}
    /**
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier#canDetach()
     */
    public boolean canDetach () {
    	return false; 
    }
    
    /**
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier#canTerminate()
     */
     public boolean canTerminate () { 
     	// Terminate is enabled exactly when the inherited detach is.
     	return super.canDetach();
     }
     
     /**
      * @see org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier#terminate()
      */
      public void terminate() throws CoreException    { 
      	// Termination delegates entirely to the inherited detach logic.
      	super.detach();
      }
}
