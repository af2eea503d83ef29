/*
 * Stand-in for TPTP's CBE component identification: where an event comes from.
 */
package org.eclipse.hyades.logging.events.cbe;

/**
 * A plain class of nullable strings in this stub, not TPTP's EMF model interface; each field stays
 * null until its setter is called.
 */
public class ComponentIdentification {

	private String location;
	private String locationType;
	private String executionEnvironment;
	private String component;
	private String subComponent;
	private String componentIdType;
	private String componentType;
	private String threadId;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocationType() {
		return locationType;
	}

	public void setLocationType(String locationType) {
		this.locationType = locationType;
	}

	public String getExecutionEnvironment() {
		return executionEnvironment;
	}

	public void setExecutionEnvironment(String executionEnvironment) {
		this.executionEnvironment = executionEnvironment;
	}

	public String getComponent() {
		return component;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	public String getSubComponent() {
		return subComponent;
	}

	public void setSubComponent(String subComponent) {
		this.subComponent = subComponent;
	}

	public String getComponentIdType() {
		return componentIdType;
	}

	public void setComponentIdType(String componentIdType) {
		this.componentIdType = componentIdType;
	}

	public String getComponentType() {
		return componentType;
	}

	public void setComponentType(String componentType) {
		this.componentType = componentType;
	}

	public String getThreadId() {
		return threadId;
	}

	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}
}
