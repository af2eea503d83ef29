package com.ibm.rational.test.lt.recorder.core.property;

/**
 * A configuration whose element is named by its type: the type "a.b.c" is the element "c" in the
 * namespace "a.b".
 */
public abstract class AbstractTypedConfiguration extends AbstractConfiguration {

	private static final long serialVersionUID = 2420040981406312795L;

	protected final String type;

	public AbstractTypedConfiguration(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	@Override
	protected String getElementName() {
		int dot = type.lastIndexOf('.');
		return dot < 0 ? type : type.substring(dot + 1);
	}

	@Override
	protected String getNamespace() {
		int dot = type.lastIndexOf('.');
		return dot < 0 ? null : type.substring(0, dot);
	}

	@Override
	public abstract AbstractTypedConfiguration clone();
}
