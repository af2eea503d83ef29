package com.ibm.rpa.rm.db2.ui.launching.controls;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier;

/**
 * This agent cannot be attached to or detached from. Terminate follows the inherited detach,
 * which it performs.
 */
public class Db2AgentStateModifier extends StandardAgentStateModifier implements
		IProcessStateModifier {

	public Db2AgentStateModifier() {
		super();
	}

	/**
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier#canAttach()
	 */
	public boolean canAttach() {
		return false;
	}

	/**
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier#canDetach()
	 */
	public boolean canDetach() {
		return false;
	}

	/**
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier#canTerminate()
	 */
	public boolean canTerminate() {
		// Terminate is offered only when the inherited detach is.
		return super.canDetach();
	}

	/**
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier#terminate()
	 */
	public void terminate() throws CoreException {
		// Terminate is carried out as a detach of the agent.
		super.detach();
	}
}
