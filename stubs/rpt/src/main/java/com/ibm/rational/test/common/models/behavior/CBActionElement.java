/*
 * Stand-in, not the real product: an element of a test's behaviour in the test workbench's common
 * behaviour model.
 */
package com.ibm.rational.test.common.models.behavior;

import org.eclipse.emf.ecore.EObject;

public interface CBActionElement extends EObject {
	public String getId();
}
