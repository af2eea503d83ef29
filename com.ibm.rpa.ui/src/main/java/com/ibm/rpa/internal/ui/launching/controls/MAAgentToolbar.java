package com.ibm.rpa.internal.ui.launching.controls;

import org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;

/**
 * An agent toolbar that adds no control items of its own.
 */
public class MAAgentToolbar extends AbstractAgentControlProvider {

	/**
	 * One instance answers both getAgentStateModifier and getProcessStateModifier, so both roles
	 * share the same input and state.
	 */
	private MAAgentStateModifier stateModifier = new MAAgentStateModifier();

	/**
	 * Return the state modifier that knows how to interact w/ this agent.
	 * @see org.eclipse.tptp.trace.ui.provisional.control.IAgentControlProvider
	 * #getAgentStateModifier()
	 */
	public IAgentStateModifier getAgentStateModifier() {
		return stateModifier;
	}

	/**
	 * Return the state modifier that knows how to interact w/ this agent.
	 * @see org.eclipse.tptp.trace.ui.provisional.control.IAgentControlProvider
	 * #getProcessStateModifier()
	 */
	public IProcessStateModifier getProcessStateModifier() {
		return stateModifier;
	}

	/**
	 * Do nothing.
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider#initializeControlItems()
	 */
	protected void initializeControlItems() {
		// do nothing
	}
}
