package com.ibm.rpa.rm.weblogic.ui.launching.controls;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier;

/**
 * Attach and detach are never offered, so terminate is never offered either. If terminate is
 * invoked anyway, it detaches.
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
		/* terminate is allowed exactly when detach is */
		return canDetach() ;
	}

	public void terminate() throws CoreException {
		/* terminate performs a detach */
		super.detach() ;
	}
}
