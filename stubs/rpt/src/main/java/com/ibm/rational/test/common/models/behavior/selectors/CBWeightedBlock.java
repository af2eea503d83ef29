/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBWeightedBlock element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.selectors;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.CBBlock;

public interface CBWeightedBlock extends CBActionElement, CBBlock {
	int getWeight();
}
