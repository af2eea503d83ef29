/*
 * Stand-in, not the real product: the SAP Java Connector (JCo). Makes a destination from the
 * properties that the registered provider gives for its name. Reaching the ABAP system needs SAP's
 * RFC protocol, which this stand-in does not have: getRepository opens a connection to the
 * system's gateway (jco.client.ashost, port 33 followed by jco.client.sysnr) and then fails with
 * the reason, so a run takes the code's own connection error path.
 */
package com.sap.conn.jco;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Properties;

import com.sap.conn.jco.ext.DestinationDataProvider;
import com.sap.conn.jco.ext.Environment;

public class JCoDestinationManager {

	public static JCoDestination getDestination(final String name) throws JCoException {
		DestinationDataProvider provider = Environment.getDestinationDataProvider();
		final Properties properties = provider == null ? null : provider.getDestinationProperties(name);
		if (properties == null) {
			throw new JCoException("Destination " + name + " does not exist", null); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return new JCoDestination() {
			public JCoRepository getRepository() throws JCoException {
				String host = properties.getProperty("jco.client.ashost"); //$NON-NLS-1$
				String sysnr = properties.getProperty("jco.client.sysnr", "00"); //$NON-NLS-1$ //$NON-NLS-2$
				if (host == null) {
					throw new JCoException("Destination " + name + " names no application server (jco.client.ashost)", null); //$NON-NLS-1$ //$NON-NLS-2$
				}
				int port;
				try {
					port = 3300 + Integer.parseInt(sysnr.trim());
				} catch (NumberFormatException e) {
					throw new JCoException("Invalid system number " + sysnr, e); //$NON-NLS-1$
				}
				try (Socket socket = new Socket()) {
					socket.connect(new InetSocketAddress(host, port), 10000);
				} catch (IOException e) {
					throw new JCoException("Connection to " + host + ":" + port + " failed: " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				throw new JCoException("The gateway " + host + ":" + port //$NON-NLS-1$ //$NON-NLS-2$
						+ " answered, but this stand-in of the Java Connector has no RFC protocol", null); //$NON-NLS-1$
			}
		};
	}
}
