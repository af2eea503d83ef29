/*
 * Disables attach and detach for the monitored agent and turns terminate into a detach. Terminate
 * is offered exactly when the base class would allow a detach.
 */
package com.ibm.rpa.rm.oracledb.ui.launching.controls;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier;

public class OracledbAgentStateModifier extends StandardAgentStateModifier implements IProcessStateModifier {
     public boolean canAttach() {
          return false;
     }
     public boolean canDetach() {
          return false;
     }
     public boolean canTerminate() {
          return super.canDetach();
     }
     public void terminate() throws CoreException {
          super.detach();
     }
}
