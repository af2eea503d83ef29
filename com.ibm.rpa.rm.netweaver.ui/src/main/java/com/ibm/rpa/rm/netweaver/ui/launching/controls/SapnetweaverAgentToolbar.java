/*
 * Supplies the agent controls for this monitor. A single state modifier answers both agent-state
 * and process-state queries. The toolbar holds start, pause, terminate and refresh-views items,
 * and the context-menu subclass calls initializeControlItems first and adds its own items after
 * these.
 */
package com.ibm.rpa.rm.netweaver.ui.launching.controls;

import org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IControlItem;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;

/**
 * Netweaver Agent Toolbar provider.
 */
public class SapnetweaverAgentToolbar extends AbstractAgentControlProvider
{
	/**
	 * Shared by both getters, so enabling decisions for agent and process always agree.
	 */
	private SapnetweaverAgentStateModifier stateModifier = new SapnetweaverAgentStateModifier();
	
	public IAgentStateModifier getAgentStateModifier()
	{
		return stateModifier;
	}
	
	public IProcessStateModifier getProcessStateModifier()
	{
		return stateModifier;
	}
	
	protected void initializeControlItems()
	{
		addControlItem(createStartMonitoringControlItem());
		addControlItem(createPauseMonitoringControlItem());
		addControlItem(createTerminateControlItem());
		addControlItem(createRefreshViewsControlItem());
	}
	
	protected IControlItem createTerminateControlItem()
	{
		// The inherited terminate item is reused; only its group assignment changes.
		IControlItem superControl = super.createTerminateControlItem();
		
		// place the terminate item in the monitoring group
		superControl.setGroup("monitoringGroup"); //$NON-NLS-1$
		
		return superControl;
	}
}
