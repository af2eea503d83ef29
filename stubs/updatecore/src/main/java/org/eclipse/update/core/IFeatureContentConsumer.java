/*
 * Stand-in for the Update Manager's writer of an installed feature's content.
 */
package org.eclipse.update.core;

public interface IFeatureContentConsumer {

	/** @return the feature being installed */
	IFeature getFeature();
}
