/*
 * Stand-in, not the real product: TPTP's test profile model, the implementation of TPFExecutionResult.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.testprofile.TPFExecutionHistory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.tptp.stub.emf.StubEObject;

public class TPFExecutionResultImpl extends StubEObject implements TPFExecutionResult {

	public TPFExecutionResultImpl() {
		super(ExecutionModel.TPF_EXECUTION_RESULT);
	}

	public String getId() {
		return getString("id");
	}

	public String getName() {
		return getString("name");
	}

	public String getType() {
		return getString("type");
	}

	public TPFExecutionHistory getExecutionHistory() {
		return (TPFExecutionHistory) get("executionHistory");
	}
}
