/*
 * Supplies the toolbar items for a WMI agent: start monitoring, pause monitoring, terminate and
 * refresh views. One WMIAgentStateModifier serves as both the agent and the process state
 * modifier. It reports attach and detach as unavailable and carries out terminate by detaching.
 * WMIAgentContextMenu reuses this list and extends it.
 */
package com.ibm.rpa.internal.ui.launching.controls;

import org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IControlItem;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;

/**
 * <code>WMIAgentToolbar</code>
 *
 */
public class WMIAgentToolbar
		extends AbstractAgentControlProvider {

	private WMIAgentStateModifier stateModifier = new WMIAgentStateModifier();
	
	public IAgentStateModifier getAgentStateModifier() {
		return stateModifier;
	}

	public IProcessStateModifier getProcessStateModifier() {
		return stateModifier;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider#initializeControlItems()
	 */
	protected void initializeControlItems() {
		addControlItem(createStartMonitoringControlItem());
		addControlItem(createPauseMonitoringControlItem());
		// Goes through the override below, so the item carries the "monitoringGroup" group, and
		// WMIAgentContextMenu inherits this too.
		addControlItem(createTerminateControlItem());
		addControlItem(createRefreshViewsControlItem());
	}
	
	//insert control in group
	protected IControlItem createTerminateControlItem() {
		IControlItem superControl = super.createTerminateControlItem();
		superControl.setGroup("monitoringGroup"); //$NON-NLS-1$
		return superControl;
	}

}
