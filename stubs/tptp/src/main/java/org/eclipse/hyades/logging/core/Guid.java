/*
 * Stand-in for TPTP's Guid: globally unique identifiers for events.
 */
package org.eclipse.hyades.logging.core;

import java.util.UUID;

public class Guid {

	/** @return a new 32 hexadecimal digit identifier, prefixed with "A" as CBE ids must start with a letter */
	public static String generate() {
		return "A" + UUID.randomUUID().toString().replace("-", "").toUpperCase(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
