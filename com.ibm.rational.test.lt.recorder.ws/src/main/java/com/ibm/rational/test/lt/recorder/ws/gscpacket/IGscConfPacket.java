package com.ibm.rational.test.lt.recorder.ws.gscpacket;

import org.eclipse.emf.ecore.EObject;

/**
 * Public interface for a packet which contains Generic Soap Client configuration data.
 *
 */
public interface IGscConfPacket extends IGscPacket {

	/**
	 * Retrieves the configuration from this packet
	 * @return the configuration
	 * @throws Exception
	 */
	 EObject getConfiguration() throws Exception ;
}
