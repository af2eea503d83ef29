/*
 * Stand-in for TPTP's trace sequence diagram loader: a traced process shown in a diagram.
 */
package org.eclipse.hyades.uml2sd.trace.loaders.internal;

import org.eclipse.hyades.models.trace.TRCProcess;

public class TraceProcess {

	private final TRCProcess process;

	public TraceProcess(TRCProcess process) {
		this.process = process;
	}

	public TRCProcess getProcess() {
		return process;
	}
}
