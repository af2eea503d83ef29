package com.ibm.rational.test.lt.execution.html.events;

/**
 * One detail of an event log element, contributed by a data provider: a verdict, message or
 * failure found in the page's events, with the ids of its test log event and test element.
 */
public abstract class EventDetail {

	private final int type;
	private String testLogID = null;
	private String testModelID = null;
	private String name = null;
	private String parent = null;
	private String text = null;

	/**
	 * @param type the kind of detail, as the contributing provider numbers them
	 */
	protected EventDetail(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/** @return the kind of detail in words */
	public abstract String getTypeName();

	public String getTestLogID() {
		return testLogID;
	}

	public void setTestLogID(String testLogID) {
		this.testLogID = testLogID;
	}

	public String getTestModelID() {
		return testModelID;
	}

	public void setTestModelID(String testModelID) {
		this.testModelID = testModelID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** @return the name of the event the detail's event happened within */
	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String toString() {
		return getTypeName() + ": " + name + " (" + parent + "): " + text; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
