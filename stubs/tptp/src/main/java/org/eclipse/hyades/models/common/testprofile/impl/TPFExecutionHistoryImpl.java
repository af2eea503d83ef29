/*
 * Stand-in, not the real product: TPTP's test profile model, the implementation of TPFExecutionHistory.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionHistory;
import org.eclipse.tptp.stub.emf.StubEObject;

public class TPFExecutionHistoryImpl extends StubEObject implements TPFExecutionHistory {

	public TPFExecutionHistoryImpl() {
		super(ExecutionModel.TPF_EXECUTION_HISTORY);
	}

	public EList getExecutionEvents() {
		return list("executionEvents");
	}
}
