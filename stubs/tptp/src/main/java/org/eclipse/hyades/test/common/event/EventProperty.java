/*
 * Stand-in, not the real product: TPTP's test execution events. A named, typed value attached
 * to an event.
 */
package org.eclipse.hyades.test.common.event;

public class EventProperty {

	private String name;
	private String type;
	private String value;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
}
