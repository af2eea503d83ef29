/*
 * Stand-in, not the real product: TPTP's test profile model, the implementation of TPFInvocationEvent.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;

public class TPFInvocationEventImpl extends TPFExecutionEventImpl implements TPFInvocationEvent {

	public TPFInvocationEventImpl() {
		super(ExecutionModel.TPF_INVOCATION_EVENT);
	}

	public TPFExecutionResult getInvokedExecutionResult() {
		return (TPFExecutionResult) get("invokedExecutionResult");
	}
}
