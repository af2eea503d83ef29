/*
 * Control provider for SNMP agents: a single SnmpAgentStateModifier answers both the agent and the
 * process state queries, and the toolbar offers start, pause, terminate and refresh actions.
 */
package com.ibm.rpa.rm.snmp.ui.launching.controls;

import org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IControlItem;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;

public class SnmpAgentToolbar extends AbstractAgentControlProvider {
    private SnmpAgentStateModifier stateModifier;

    public SnmpAgentToolbar() {
        super();
        // Created once per toolbar, so both getters return the same instance.
        stateModifier = new SnmpAgentStateModifier();
    }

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
    
    /**
     * Reuses the inherited terminate item and places it in the monitoring group beside the start
     * and pause items.
     */
    protected IControlItem createTerminateControlItem() {
        IControlItem superControl = super.createTerminateControlItem();
        superControl.setGroup("monitoringGroup"); //$NON-NLS-1$
        return superControl;
    }
}
