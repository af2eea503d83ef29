/*
 * Stand-in for TPTP's hierarchy model: a named set of options of an agent.
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TRCConfiguration extends EObject {
	public String getName();

	public void setName(String value);

	/** @return the TRCOption elements */
	public EList getOptions();
}
