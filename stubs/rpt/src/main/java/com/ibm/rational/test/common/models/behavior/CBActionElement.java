/*
 * Stand-in, not the real product: the test workbench's behaviour model, the element that every
 * action of a test is. Called members only.
 */
package com.ibm.rational.test.common.models.behavior;

import com.ibm.rational.test.common.models.behavior.errors.CBErrorHost;

import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public interface CBActionElement extends EObject, CBErrorHost {
	String getId();

	String getName();

	/** @return the name of the model interface of the element */
	String getType();

	boolean isEnabled();

	/** @return the element that holds this one, or null */
	CBActionElement getParent();

	/** @return the id of the data transform of the element, or null */
	String getTransformID();

	/** @return the lists of child elements (none for an element without children) */
	List[] getInheritedCBActionElements();

	/** Temporary attributes: kept with the object while it is loaded, never saved. */
	Object getTempAttribute(String key);

	void setTempAttribute(String key, Object value);

	HashMap getTempAttributes();
}
