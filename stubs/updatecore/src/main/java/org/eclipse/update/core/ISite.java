/*
 * Stand-in for the Update Manager's install site (the folder holding features/ and plugins/).
 */
package org.eclipse.update.core;

import java.net.URL;

public interface ISite {

	URL getURL();
}
