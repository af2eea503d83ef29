/*
 * Stand-in, not the real product: the test workbench's behaviour model, the Arbitrary element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.data;

import org.eclipse.emf.common.util.EList;

public interface Arbitrary extends DataSource {
	String getClassName();
	EList getInputs();
}
