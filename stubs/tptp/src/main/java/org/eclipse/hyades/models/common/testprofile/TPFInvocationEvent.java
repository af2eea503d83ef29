/*
 * Stand-in, not the real product: TPTP's test profile model, an event where another test was run,
 * pointing at that test's result.
 */
package org.eclipse.hyades.models.common.testprofile;

public interface TPFInvocationEvent extends TPFExecutionEvent {
	public TPFExecutionResult getInvokedExecutionResult();
}
