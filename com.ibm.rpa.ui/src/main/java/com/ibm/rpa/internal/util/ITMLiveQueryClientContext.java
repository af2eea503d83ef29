package com.ibm.rpa.internal.util;

import com.ibm.rpa.itm.api.IITMLiveQueryClient;

/**
 * Defines an ITM query client context for a given agent.
 */
public class ITMLiveQueryClientContext {
	/**
	 * The client, ids and stream are fixed at construction. Only the polling interval can change
	 * afterwards.
	 */
	private IITMLiveQueryClient _client;
	private String[] _ids;
	private XMLLoaderOutputStream _out;
	private int _pollingInterval;

	
	/**
	 * Create an ITM live query client context for a given agent.
	 * @param client	The ITM query client.
	 * @param ids   The Ids used by the ITM live query.
	 * @param out   The XML loader output stream.
	 * @param pollingInterval   The frequency at which the agent is polled.
	 */
	public ITMLiveQueryClientContext(IITMLiveQueryClient client, String[] ids, XMLLoaderOutputStream out, int pollingInterval) {
		_client = client;
		// The array is kept as given, and getIDs returns that same instance.
		_ids = ids;
		_out = out;
		_pollingInterval = pollingInterval;
	}

	/**
	 * @return the client.
	 */
	public IITMLiveQueryClient getClient() {
		return _client;
	}

	/**
	 * @return the ids.
	 */
	public String[] getIDs() {
		return _ids;
	}

	/**
	 * @return the polling interval.
	 */
	public int getPollingInterval() {
		return _pollingInterval;
	}
	
	/**
	 * @return the XML stream.
	 */
	public XMLLoaderOutputStream getXMLStream() {
		return _out;
	}
	
	/**
	 * Set the polling interval.
	 * 
	 * @param value The polling interval.
	 */
	public void setPollingInterval(int value) {
		_pollingInterval = value;
	}
}
