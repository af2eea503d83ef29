/*
 * Provides the Apache agent's controls: one state modifier instance answers both the agent and the
 * process queries, and the control items are start, pause, terminate and refresh views.
 */
package com.ibm.rpa.rm.apache.ui.launching.controls;

import org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IControlItem;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;

public class ApacheAgentToolbar extends AbstractAgentControlProvider{

    /**
     * A single instance, so agent and process state share one object.
     */
    private ApacheAgentStateModifier stateModifier = new ApacheAgentStateModifier();

	
	public IAgentStateModifier getAgentStateModifier()
	{ 
		return stateModifier; 
	}
	public IProcessStateModifier getProcessStateModifier()
	{ 
		return stateModifier; 
	}
	/**
	 * ApacheAgentContextMenu calls this first and then appends its own items after these.
	 */
	protected void initializeControlItems()
	{		
		addControlItem(createStartMonitoringControlItem());
		addControlItem(createPauseMonitoringControlItem());
		addControlItem(createTerminateControlItem());
		addControlItem(createRefreshViewsControlItem());
	}
	
  protected IControlItem createTerminateControlItem() {
	  IControlItem superControl = super.createTerminateControlItem();
	  // Places the inherited terminate item in the monitoringGroup group.
	  superControl.setGroup("monitoringGroup");
	  return superControl;
  }
	
}
