/*
 * Stand-in, not the real product: the test workbench's behaviour model, what calls and returns share: the adaptation of
 * each of their referenced parts, and saving their web-service model.
 */
package com.ibm.rational.test.lt.models.behavior.webservices;

public interface WebServiceElement {

	/** @return the adaptation of that part of the element (a new one the first time) */
	RPTAdaptation getRPTAdaptation(Object referencedElement);

	/** Writes the element's web-service model back into the element. */
	void saveModel();
}
