package com.ibm.rpa.rm.snmp.ui.launching.controls;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier;

/**
 * Monitoring can be neither attached, detached nor terminated from the UI.
 */
public class SnmpAgentStateModifier extends StandardAgentStateModifier implements IProcessStateModifier {

    public boolean canAttach() {
        return false;
    }

    public boolean canDetach() {
        return false;
    }

    public boolean canTerminate() {
        // Follows the inherited canDetach, so terminate is offered only if the agent can be detached.
        return super.canDetach();
    }

    public void terminate() throws CoreException {
        // Terminating is carried out as a detach.
        super.detach();
    }

}
