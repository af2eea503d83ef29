/*
 * Stand-in for TPTP's statistical model: a node of the descriptor tree of statistical data (a category or a counter).
 */
package org.eclipse.hyades.model.statistical;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface SDDescriptor extends EObject {
	public String getId();

	public void setId(String value);

	public String getName();

	public void setName(String value);

	public SDDescriptor getParent();

	public void setParent(SDDescriptor value);

	/** @return the SDDescriptor elements */
	public EList getChildren();

	public String getDescription();

	public void setDescription(String value);
}
