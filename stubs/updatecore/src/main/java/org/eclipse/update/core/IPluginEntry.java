/*
 * Stand-in for the Update Manager's entry of a plug-in that a feature holds.
 */
package org.eclipse.update.core;

public interface IPluginEntry {

	VersionedIdentifier getVersionedIdentifier();
}
