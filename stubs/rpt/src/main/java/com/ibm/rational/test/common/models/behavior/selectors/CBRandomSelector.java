/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBRandomSelector element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.selectors;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import org.eclipse.emf.common.util.EList;

public interface CBRandomSelector extends CBActionElement {
	EList getWeightedBlocks();
}
