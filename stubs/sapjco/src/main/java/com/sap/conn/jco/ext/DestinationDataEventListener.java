/*
 * Stand-in, not the real product: the SAP Java Connector (JCo). Told when a provider's
 * destination properties change.
 */
package com.sap.conn.jco.ext;

public interface DestinationDataEventListener {

	void updated(String destinationName);

	void deleted(String destinationName);
}
