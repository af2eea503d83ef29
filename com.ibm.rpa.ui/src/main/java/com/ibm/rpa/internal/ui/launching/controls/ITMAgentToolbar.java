package com.ibm.rpa.internal.ui.launching.controls;

import org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IControlItem;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;

/**
 * An agent toolbar which allows users to start/stop monitoring
 * their ITM agents...
 * 
 */
public class ITMAgentToolbar extends AbstractAgentControlProvider {

	// the modifier that knows how to interact with this agent
    private ITMAgentStateModifier stateModifier = new ITMAgentStateModifier();

    /**
     * @see org.eclipse.tptp.trace.ui.provisional.control.IAgentControlProvider#getAgentStateModifier()
     */
    public IAgentStateModifier getAgentStateModifier() {
        // One modifier instance serves both the agent and the process role, so the proxy set
        // through setInput is shared by both.
        return stateModifier;
    }

    /**
     * @see org.eclipse.tptp.trace.ui.provisional.control.IAgentControlProvider#getProcessStateModifier()
     */
    public IProcessStateModifier getProcessStateModifier() {
        return stateModifier;
    }

    /**
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider#initializeControlItems()
     */
    protected void initializeControlItems() {
        // The context-menu subclass calls this first and appends its own items after these.
        addControlItem(createStartMonitoringControlItem());
        addControlItem(createPauseMonitoringControlItem());
        addControlItem(createTerminateControlItem());
        addControlItem(createRefreshViewsControlItem());
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentControlProvider
     * #createTerminateControlItem()
     */
    protected IControlItem createTerminateControlItem() {
        // Starts from the standard terminate item so its behaviour stays that of the base
        // provider; only the group changes.
        IControlItem superControl = super.createTerminateControlItem();
        // Place the terminate item in the monitoring group
        superControl.setGroup("monitoringGroup"); //$NON-NLS-1$
        return superControl;
    }
}
