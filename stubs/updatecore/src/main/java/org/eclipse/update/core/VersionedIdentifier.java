/*
 * Stand-in for the Update Manager's identifier and version of a feature or plug-in.
 */
package org.eclipse.update.core;

import org.eclipse.core.runtime.PluginVersionIdentifier;

public class VersionedIdentifier {

	private final String id;
	private final PluginVersionIdentifier version;

	/**
	 * @param version a version text, e.g. 1.0.0
	 */
	public VersionedIdentifier(String id, String version) {
		this.id = id;
		this.version = new PluginVersionIdentifier(version);
	}

	public String getIdentifier() {
		return id;
	}

	public PluginVersionIdentifier getVersion() {
		return version;
	}
}
