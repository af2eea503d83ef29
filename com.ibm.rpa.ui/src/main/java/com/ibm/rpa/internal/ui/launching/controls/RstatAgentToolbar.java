/*
 * Supplies the control items for an Rstat agent: start monitoring, pause monitoring, terminate and
 * refresh views, with terminate placed in the "monitoringGroup" group. One RstatAgentStateModifier
 * instance answers both the agent and the process state queries, so both come from the same
 * object.
 */
package com.ibm.rpa.internal.ui.launching.controls;

import org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IControlItem;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;

public class RstatAgentToolbar extends AbstractAgentControlProvider 
{
	private RstatAgentStateModifier stateModifier = new RstatAgentStateModifier();
	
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
		// Terminate is built through the override below, so this item carries the
		// "monitoringGroup" group.
		addControlItem(createTerminateControlItem());
		addControlItem(createRefreshViewsControlItem());
	}		
	
	//insert control in group
	protected IControlItem createTerminateControlItem() {
		// The superclass builds the item, and only its group is changed before it is returned.
		IControlItem superControl = super.createTerminateControlItem();
		superControl.setGroup("monitoringGroup"); //$NON-NLS-1$
		return superControl;
	}
}
