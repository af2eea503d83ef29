package com.ibm.rational.test.lt.codegen.core.model;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

/**
 * Turns a test's action element into the model element its translator takes (extension point
 * modelElementAdapter).
 */
public interface IElementAdapter {

	/** @return the model element, or null when the adapter does not handle the type */
	IModelElement getAdapterFor(CBActionElement element, String elemType);
}
