/*
 * Stand-in, not the real product: TPTP's test profile model, the result of running a test (the
 * test log), holding the history of its execution events.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.ecore.EObject;

public interface TPFExecutionResult extends EObject {
	public String getId();

	public String getName();

	/** @return the kind of the test that ran, as TPFTestSuite.getType() */
	public String getType();

	public TPFExecutionHistory getExecutionHistory();
}
