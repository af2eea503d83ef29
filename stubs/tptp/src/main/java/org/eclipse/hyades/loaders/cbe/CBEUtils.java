/*
 * Stand-in for TPTP's Common Base Event loader utilities.
 */
package org.eclipse.hyades.loaders.cbe;

import org.eclipse.hyades.models.cbe.CBECommonBaseEvent;

public class CBEUtils {

	/** @return the event's creation time in microseconds */
	public static long computeAdjustedCreationTime(CBECommonBaseEvent event) {
		return (long) event.getCreationTime();
	}
}
