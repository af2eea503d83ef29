/*
 * Stand-in, not the real product: TPTP's test profile model, the implementation of TPFTypedEvent.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.testprofile.TPFTypedEvent;

public class TPFTypedEventImpl extends TPFExecutionEventImpl implements TPFTypedEvent {

	public TPFTypedEventImpl() {
		super(ExecutionModel.TPF_TYPED_EVENT);
	}
}
