/*
 * Stand-in, not the real product: TPTP's test profile model, the implementation of TPFVerdictEvent.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.testprofile.TPFVerdict;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent;

public class TPFVerdictEventImpl extends TPFExecutionEventImpl implements TPFVerdictEvent {

	public TPFVerdictEventImpl() {
		super(ExecutionModel.TPF_VERDICT_EVENT);
	}

	public TPFVerdict getVerdict() {
		return TPFVerdict.get(getString("verdict"));
	}
}
