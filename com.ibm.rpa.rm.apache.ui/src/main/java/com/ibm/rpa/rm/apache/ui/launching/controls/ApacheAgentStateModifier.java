/*
 * Agent state modifier that refuses attach and detach but lets terminate run the inherited detach.
 */
package com.ibm.rpa.rm.apache.ui.launching.controls;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier;

public class ApacheAgentStateModifier extends StandardAgentStateModifier
		implements IProcessStateModifier {

	public ApacheAgentStateModifier(){};
	
	public boolean canAttach() {
		return false;
	}

	public boolean canDetach() {
		return false;
	}

	/**
	 * Follows the inherited canDetach, since terminating is done by detaching.
	 */
	public boolean canTerminate() {
		return super.canDetach();
	}

	public void terminate() throws CoreException {
		// Because canDetach here returns false, terminate is the only path to the inherited
		// detach.
		super.detach();
	}

}
