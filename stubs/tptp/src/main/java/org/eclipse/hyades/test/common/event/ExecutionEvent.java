/*
 * Stand-in, not the real product: TPTP's test execution events. An event of a test run's log:
 * its ids, name, text, type and properties.
 */
package org.eclipse.hyades.test.common.event;

import java.util.ArrayList;
import java.util.List;

public class ExecutionEvent {

	private String id;
	private String parentId;
	private String ownerId;
	private String name;
	private String text;
	private String eventType;
	private final long timestamp = System.currentTimeMillis();
	private final List<EventProperty> properties = new ArrayList<EventProperty>();

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getParentId() { return parentId; }
	public void setParentId(String parentId) { this.parentId = parentId; }
	public String getOwnerId() { return ownerId; }
	public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getText() { return text; }
	public void setText(String text) { this.text = text; }
	public String getEventType() { return eventType; }
	public void setEventType(String eventType) { this.eventType = eventType; }
	public long getTimestamp() { return timestamp; }

	public List<EventProperty> getProperties() {
		return properties;
	}

	public void addProperty(EventProperty property) {
		properties.add(property);
	}

	/**
	 * This stub gives a one-line summary, with property values cut to 40 characters, while TPTP's
	 * execution event writes itself as an XML fragment.
	 */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder(getClass().getSimpleName()).append(" id=").append(id).append(" parent=")
				.append(parentId).append(" owner=").append(ownerId).append(" type=").append(eventType).append(" name=")
				.append(name).append(details());
		if (text != null) {
			b.append(" text=").append(text);
		}
		for (EventProperty p : properties) {
			String value = p.getValue();
			b.append(" [").append(p.getName()).append('=')
					.append(value != null && value.length() > 40 ? value.substring(0, 40) + "..." : value).append(']');
		}
		return b.toString();
	}

	protected String details() {
		return "";
	}
}
