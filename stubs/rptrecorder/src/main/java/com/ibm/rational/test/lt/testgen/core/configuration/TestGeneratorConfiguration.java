/*
 * Stand-in, not the real product: the test workbench's test generation, the options of one test
 * generator (a typed configuration of the recorder core).
 */
package com.ibm.rational.test.lt.testgen.core.configuration;

import com.ibm.rational.test.lt.recorder.core.property.AbstractTypedConfiguration;

public class TestGeneratorConfiguration extends AbstractTypedConfiguration {

	private static final long serialVersionUID = 1L;

	public TestGeneratorConfiguration(String type) {
		super(type);
	}

	/** @return the option's value, or the default when it is not set */
	public String getString(String name, String defaultValue) {
		String v = getString(name);
		return v == null ? defaultValue : v;
	}

	@Override
	protected String getProtocol() {
		return "testgen"; //$NON-NLS-1$
	}

	@Override
	protected String getPreferedPrefix() {
		return "tg"; //$NON-NLS-1$
	}

	@Override
	public TestGeneratorConfiguration clone() {
		TestGeneratorConfiguration c = new TestGeneratorConfiguration(type);
		cloneProperties(c);
		return c;
	}
}
