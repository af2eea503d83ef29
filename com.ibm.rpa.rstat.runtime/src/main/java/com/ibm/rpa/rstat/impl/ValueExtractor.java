/*
 * An accessor that pulls one long value out of a Statstime observation.
 */
package com.ibm.rpa.rstat.impl;

@FunctionalInterface
public interface ValueExtractor {
	public long getValue(Statstime observation);
}
