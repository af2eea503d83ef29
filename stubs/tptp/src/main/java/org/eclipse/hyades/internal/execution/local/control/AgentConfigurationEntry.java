/*
 * Stand-in for TPTP's Agent Controller client: one option (name, value, type) of an agent's
 * configuration.
 */
package org.eclipse.hyades.internal.execution.local.control;

public class AgentConfigurationEntry {

	private String name;
	private String value;
	private String type;
	private boolean enabled;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
