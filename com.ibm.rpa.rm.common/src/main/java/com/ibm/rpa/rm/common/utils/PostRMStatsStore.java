/*
 * Serializing stats store that passes every flushed payload to RMPostDataUtil.sendPostData with
 * its fixed url, host and POST_DATA_KEY.
 */
package com.ibm.rpa.rm.common.utils;

public class PostRMStatsStore extends SerializerFlushableStatsStore {
	private final String url;
	private final String host;

	public PostRMStatsStore(String url, String host) {
		super(false, false);
		
		this.url = url;
		this.host = host;
	}
	
	@Override
	protected void send(String data) {
		RMPostDataUtil.sendPostData(url, host, RMOnCloudConstants.POST_DATA_KEY, data);
	}
}
