package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.util.XMLLoaderOutputStream;
import com.ibm.rpa.itm.api.IITMLiveQueryClient;

/**
 * Holds a live query client together with its IDs, output stream and
 * polling interval; the polling interval can be updated.
 *
 */
public class ITMLiveQueryClientContext {
	
	private IITMLiveQueryClient _client;
	private String[] _ids;
	private XMLLoaderOutputStream _out;
	/**
	 * The only field with a setter; client, ids and stream are fixed at construction.
	 */
	private int _pollingInterval;
	
	public ITMLiveQueryClientContext(IITMLiveQueryClient client, String[] ids, XMLLoaderOutputStream out, int pollingInterval) {
		_client = client;
		_ids = ids;
		_out = out;
		_pollingInterval = pollingInterval;
	}
	
	public IITMLiveQueryClient getClient() {
		return _client;
	}
	
	public String[] getIDs() {
		// Returns the stored array itself, so changes a caller makes to it show in this context.
		return _ids;
	}
	
	public int getPollingInterval() {
		return _pollingInterval;
	}
	
	public XMLLoaderOutputStream getXMLStream() {
		return _out;
	}
	
	public void setPollingInterval(int value) {
		_pollingInterval = value;
	}
}
