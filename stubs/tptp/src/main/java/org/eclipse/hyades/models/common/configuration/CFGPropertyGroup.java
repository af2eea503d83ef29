/*
 * Stand-in for TPTP's common configuration model: a group of properties identified by an id.
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CFGPropertyGroup extends EObject {
	public String getPropertyGroupID();

	public void setPropertyGroupID(String value);

	/** @return the BVRProperty elements */
	public EList getProperties();
}
