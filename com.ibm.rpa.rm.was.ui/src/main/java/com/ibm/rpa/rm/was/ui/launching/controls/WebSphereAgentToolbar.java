/*
 * Supplies the toolbar for a WebSphere agent: start, pause, terminate and refresh views items. One
 * WebSphereAgentStateModifier serves as both the agent and the process state modifier, so attach
 * and detach are disabled and terminate only detaches. The context menu subclass extends
 * initializeControlItems with further items.
 */
package com.ibm.rpa.rm.was.ui.launching.controls;

import org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IControlItem;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;

/**
 * Provide toolbar content for the WebSphere agent.
 */
public class WebSphereAgentToolbar extends AbstractAgentControlProvider 
{
	/**
	 * A single instance, created in the constructor and returned by both getters, so agent and
	 * process state share one modifier.
	 */
	private WebSphereAgentStateModifier stateModifier;

	public WebSphereAgentToolbar() {
		super();
		stateModifier = new WebSphereAgentStateModifier();
	}

	
	/**
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider#getAgentStateModifier()
	 */
	public IAgentStateModifier getAgentStateModifier() 
	{
		return stateModifier;
	}
	
	/**
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider#getProcessStateModifier()
	 */
	public IProcessStateModifier getProcessStateModifier() 
	{
		return stateModifier;
	}
	
	/**
	 * Add the monitoring control items.
	 */
	protected void initializeControlItems() 
	{
		addControlItem(createStartMonitoringControlItem());
		addControlItem(createPauseMonitoringControlItem());
		addControlItem(createTerminateControlItem());
		addControlItem(createRefreshViewsControlItem());
	}
	
	/**
	 * Place the terminate item in the monitoring group.
	 */	
	protected IControlItem createTerminateControlItem() 
	{
		IControlItem superControl = super.createTerminateControlItem();
		// Moves the inherited terminate item into the group named monitoringGroup, replacing the
		// group the superclass set.
		superControl.setGroup("monitoringGroup");
		return superControl;
	}
}
