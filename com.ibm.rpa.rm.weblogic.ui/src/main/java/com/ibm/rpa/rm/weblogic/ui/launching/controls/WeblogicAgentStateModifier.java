package com.ibm.rpa.rm.weblogic.ui.launching.controls;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier;

/**
 * Attach and detach are never offered. Terminate is offered when the inherited detach is, and
 * it detaches.
 */
public class WeblogicAgentStateModifier extends StandardAgentStateModifier
implements IProcessStateModifier {
	
	public WeblogicAgentStateModifier() {		
	}

	
	public boolean canAttach() {
		return false ;
	}
	
	public boolean canDetach() {
		return false;
	}
	
	public boolean canTerminate() {
		/* terminate is allowed exactly when the inherited detach is */
		return super.canDetach() ;
	}

	public void terminate() throws CoreException {
		/* terminate performs a detach */
		super.detach() ;
	}
}
