package com.ibm.rpa.internal.ui.launching.controls;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier;

/**
 * <code>WMIAgentStateModifier</code>
 *
 */
public class WMIAgentStateModifier
		extends StandardAgentStateModifier
		implements IProcessStateModifier {

	public boolean canAttach() {
		return false;
	}

	public boolean canDetach() {
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier#terminate()
	 */
	public void terminate() throws CoreException {
		// Terminating the process is done by detaching from the agent.
		super.detach();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier#canTerminate()
	 */
	public boolean canTerminate() {
		// Follows the inherited canDetach, since terminating is done by detaching from the agent.
		return super.canDetach();
	}
}
