/*
 * Supplies the monitoring agent's toolbar actions. One WeblogicAgentStateModifier answers both the
 * agent and process state queries, so attach and detach are never offered. Terminate is offered
 * when the inherited detach is allowed, and it performs a detach. The toolbar holds start, pause,
 * terminate and refresh-views items, with terminate moved into "monitoringGroup".
 */
package com.ibm.rpa.rm.weblogic.ui.launching.controls;

import org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IControlItem;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;

public class WeblogicAgentToolbar extends AbstractAgentControlProvider {
	/**
	 * Created once per toolbar and returned by both getAgentStateModifier and
	 * getProcessStateModifier.
	 */
	private WeblogicAgentStateModifier stateModifier;
	
	public WeblogicAgentToolbar() {
		stateModifier = new WeblogicAgentStateModifier();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentControlProvider#getAgentStateModifier()
	 */
	public IAgentStateModifier getAgentStateModifier() {
		return stateModifier;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentControlProvider#getProcessStateModifier()
	 */
	public IProcessStateModifier getProcessStateModifier() {
		return stateModifier;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider#initializeControlItems()
	 */
	protected void initializeControlItems() {		
		addControlItem(createStartMonitoringControlItem());
		addControlItem(createPauseMonitoringControlItem());
		addControlItem(createTerminateControlItem());
		addControlItem(createRefreshViewsControlItem());
	}
	
	
	/**
	 * Keeps the inherited terminate item but places it in "monitoringGroup" beside start and
	 * pause.
	 */
	protected IControlItem createTerminateControlItem() {
		IControlItem superControl = super.createTerminateControlItem();
		superControl.setGroup("monitoringGroup");
		return superControl;
	}
	

}
