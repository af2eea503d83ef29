package com.ibm.rpa.rm.jboss.ui.launching.controls;

import org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IControlItem;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;

/**
 * Control provider for the JBoss agent. One state modifier instance answers both agent and process
 * state queries.
 */
public class JbossAgentToolbar extends AbstractAgentControlProvider {
	/** {@link IAgentStateModifier} */
    private JbossAgentStateModifier stateModifier = new JbossAgentStateModifier();

    /**
     * Construct an {@link JbossAgentToolbar} object.
     */
    public JbossAgentToolbar() {
        super();
    }

    /**
     * Return the state modifier of this agent.
     * @return a <code>IAgentStateModifier</code> object
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentControlProvider#getAgentStateModifier()
     */
    public IAgentStateModifier getAgentStateModifier() {
        // This is the same instance that getProcessStateModifier returns.
        return stateModifier;
    }

    /**
     * Return the <code>JbossAgentStateModifier</code> that deals with the
     * states of the <code>JbossAgentToolbar</code>.
     * @return a <code>JbossAgentStateModifier</code> object
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentControlProvider#getProcessStateModifier()
     */
    public IProcessStateModifier getProcessStateModifier() {
        return stateModifier;
    }

    /**
     * Create the standard agent control items.
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider#initializeControlItems()
     */
    protected void initializeControlItems() {
        // Items are added in this order: start, pause, terminate, refresh.
        addControlItem(createStartMonitoringControlItem());
        addControlItem(createPauseMonitoringControlItem());
        addControlItem(createTerminateControlItem());
        addControlItem(createRefreshViewsControlItem());
    }
    
	protected IControlItem createTerminateControlItem() {
		IControlItem superControl = super.createTerminateControlItem();
		// The inherited terminate item is moved into the "monitoringGroup" group.
		superControl.setGroup("monitoringGroup");
		return superControl;
	}    
}
