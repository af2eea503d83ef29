/*
 * Stand-in for the Update Manager's feature: its identity, where it lies and its plug-ins.
 */
package org.eclipse.update.core;

import java.net.URL;

public interface IFeature {

	VersionedIdentifier getVersionedIdentifier();

	/** @return the feature's folder or jar, or null when it lies in its site's features folder */
	URL getURL();

	ISite getSite();

	IPluginEntry[] getPluginEntries();
}
