/*
 * Stand-in for the Update Manager's base class of feature install handlers: the Update Manager
 * sets the feature being installed before it calls the handler.
 */
package org.eclipse.update.core;

public abstract class BaseInstallHandler {

	/** The feature being installed, configured or removed. */
	protected IFeature feature;
}
