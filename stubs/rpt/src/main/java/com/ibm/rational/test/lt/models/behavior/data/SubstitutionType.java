/*
 * Stand-in, not the real product: the test workbench's behaviour model, the SubstitutionType element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.data;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface SubstitutionType extends CBActionElement {
}
