/*
 * Stand-in for TPTP's trace model: the values passed into and out of the method invocations of a
 * process, by invocation, in the order recorded.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EMap;

public class TRCInputOutputContainer {

	private final EMap entries = new BasicEMap();

	/** @return the TRCObjectValue lists (EList) by TRCMethodInvocation */
	public EMap getEntries() {
		return entries;
	}
}
