/*
 * Stand-in, not the real product: TPTP's test profile model, the implementation of TPFMessageEvent.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.testprofile.TPFMessageEvent;
import org.eclipse.hyades.models.common.testprofile.TPFSeverity;

public class TPFMessageEventImpl extends TPFExecutionEventImpl implements TPFMessageEvent {

	public TPFMessageEventImpl() {
		super(ExecutionModel.TPF_MESSAGE_EVENT);
	}

	public TPFSeverity getSeverity() {
		return TPFSeverity.get(getInt("severity"));
	}
}
