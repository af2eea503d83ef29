/*
 * Stand-in, not the real product: the test workbench's behaviour model, ties one part of a call or return (an XML text,
 * a property, the URL) to the substituters and harvesters of data correlation.
 */
package com.ibm.rational.test.lt.models.behavior.webservices;

import org.eclipse.emf.common.util.EList;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface RPTAdaptation extends CBActionElement {

	/** @return the Substituter elements */
	EList getSubstituters();

	/** @return the CorrelationHarvester elements */
	EList getHarvesters();

	Object getReferencedElement();
}
