/*
 * Stand-in, not the real product: the test workbench's behaviour model, an element that holds
 * error conditions. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.errors;

import org.eclipse.emf.common.util.EList;

public interface CBErrorHost {
	/** @return the CBError elements */
	EList getCBErrors();
}
