/*
 * Stand-in for TPTP's hierarchy model: a named list of text values attached to a model object.
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TRCAnnotation extends EObject {
	public String getName();

	public void setName(String value);

	/** @return the String values */
	public EList getValues();
}
