/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBBlock element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior;

import org.eclipse.emf.common.util.EList;

public interface CBBlock extends CBActionElement {
	EList getElements();
}
