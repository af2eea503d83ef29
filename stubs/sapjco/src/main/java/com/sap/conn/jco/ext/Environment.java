/*
 * Stand-in, not the real product: the SAP Java Connector (JCo). Holds the one destination data
 * provider of the process, and listens to its changes.
 */
package com.sap.conn.jco.ext;

public class Environment {

	private static DestinationDataProvider provider;

	public static synchronized void registerDestinationDataProvider(DestinationDataProvider newProvider) {
		if (provider != null) {
			throw new IllegalStateException("A destination data provider is already registered"); //$NON-NLS-1$
		}
		provider = newProvider;
		if (newProvider.supportsEvents()) {
			newProvider.setDestinationDataEventListener(new DestinationDataEventListener() {
				public void updated(String destinationName) {
				}

				public void deleted(String destinationName) {
				}
			});
		}
	}

	public static synchronized DestinationDataProvider getDestinationDataProvider() {
		return provider;
	}
}
