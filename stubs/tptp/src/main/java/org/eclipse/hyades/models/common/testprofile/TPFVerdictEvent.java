/*
 * Stand-in, not the real product: TPTP's test profile model, an event recording a verdict.
 */
package org.eclipse.hyades.models.common.testprofile;

public interface TPFVerdictEvent extends TPFExecutionEvent {
	public TPFVerdict getVerdict();
}
