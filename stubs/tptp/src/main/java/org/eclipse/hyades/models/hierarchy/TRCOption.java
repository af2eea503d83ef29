/*
 * Stand-in for TPTP's hierarchy model: a key/value option of an agent configuration.
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.ecore.EObject;

public interface TRCOption extends EObject {
	public String getKey();

	public void setKey(String value);

	public String getValue();

	public void setValue(String value);
}
