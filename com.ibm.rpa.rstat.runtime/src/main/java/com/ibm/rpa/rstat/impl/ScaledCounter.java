/*
 * A counter whose value is only the second observation's extracted value divided by 256; the first
 * observation is ignored. For example, 512 gives 2.0.
 */
package com.ibm.rpa.rstat.impl;

public class ScaledCounter extends Counter {

	public ScaledCounter(String id, String name, String description, ValueExtractor extractor) {
		super(id, name, description, extractor);
	}

	@Override
	protected double calcObservationValue(Statstime obs1, Statstime obs2, ValueExtractor extractor) {
		return extractor.getValue(obs2) / 256.0;
	}

}
