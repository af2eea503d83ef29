/*
 * Stand-in for TPTP's common configuration model: a location (a host) with groups of properties.
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CFGLocation extends EObject {
	public String getName();

	public void setName(String value);

	public String getDescription();

	public void setDescription(String value);

	public String getHostname();

	public void setHostname(String value);

	/** @return the CFGPropertyGroup elements */
	public EList getPropertyGroups();
}
