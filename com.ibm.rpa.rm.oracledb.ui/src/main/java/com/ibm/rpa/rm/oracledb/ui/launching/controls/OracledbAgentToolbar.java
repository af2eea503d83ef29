/*
 * Provides the control items for an Oracle monitoring agent: start, pause, terminate and refresh
 * views. A single OracledbAgentStateModifier instance serves as both the agent and the process
 * state modifier. The terminate item is placed in the "monitoringGroup" group.
 */
package com.ibm.rpa.rm.oracledb.ui.launching.controls;

import org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IControlItem;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;

public class OracledbAgentToolbar extends AbstractAgentControlProvider {

	/**
	 * One instance is returned by both getters, so agent and process state come from the same
	 * object.
	 */
	private OracledbAgentStateModifier stateModifier = new OracledbAgentStateModifier();

	public IAgentStateModifier getAgentStateModifier() {
		return stateModifier;
	}

	public IProcessStateModifier getProcessStateModifier() {
		return stateModifier;
	}
	
    protected void initializeControlItems() {
    	addControlItem(createStartMonitoringControlItem());
    	addControlItem(createPauseMonitoringControlItem());
    	addControlItem(createTerminateControlItem());
		addControlItem(createRefreshViewsControlItem());		
	}
    
    protected IControlItem createTerminateControlItem() {
		IControlItem superControl = super.createTerminateControlItem();
		
		// Moves the inherited terminate item into the monitoring group alongside start and pause.
		superControl.setGroup("monitoringGroup");
		return superControl;
	}


}
