package com.ibm.rpa.rm.db2.ui.launching.controls;

import org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IControlItem;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;

/**
 * Supplies the control items for the DB2 agent. One Db2AgentStateModifier, created in the
 * constructor, is returned as both the agent and the process state modifier. Because of this,
 * agents and processes share the same attach, detach and terminate rules.
 */
public class Db2AgentToolbar extends AbstractAgentControlProvider {

	private Db2AgentStateModifier	stateModifier;

	public Db2AgentToolbar() {
		super();
		stateModifier = new Db2AgentStateModifier();
	}

	/**
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider#getAgentStateModifier()
	 */
	public IAgentStateModifier getAgentStateModifier() {
		return stateModifier;
	}

	/**
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider#getProcessStateModifier()
	 */
	public IProcessStateModifier getProcessStateModifier() {
		return stateModifier;
	}

	/**
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider#initializeControlItems()
	 */
	protected void initializeControlItems() {
		// The order of these calls is the order in which the items are added; Db2AgentContextMenu
		// appends its own items after these.
		addControlItem(createStartMonitoringControlItem());
		addControlItem(createPauseMonitoringControlItem());
		addControlItem(createTerminateControlItem());
		addControlItem(createRefreshViewsControlItem());
	}
	
	/**
	 * The inherited terminate item is reused but placed in the "monitoringGroup" group; subclasses
	 * get the same item through initializeControlItems.
	 */
	protected IControlItem createTerminateControlItem(){
		IControlItem superControl = super.createTerminateControlItem();
		superControl.setGroup("monitoringGroup");
		return superControl;
}
}
