/*
 * Holds one monitoring client's settings (remote URL, host, send mode, rTime offset, data source
 * id) and its stats writer. setStatsOutput creates that writer from the output's live session
 * data, naming and tagging it from the host and the last dot-separated part of the data source id.
 * closeStatsOutput closes the writer.
 */
package com.ibm.rpa.rm.common.utils;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.core.session.ILiveStatsData;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.internal.core.IStatsOutput;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.osgi.util.NLS;

public abstract class ARMClient {
	private String remoteUrl = null;
	private boolean bSendToSe;
	private String host;
	protected long rTime;
	private IWritableRawStatsStore statsStore;
	private IStatsOutput statsOutput;

	private String dataSourceId;
	
	public void setRTime(long rTime) {
		this.rTime = rTime;
	}

	public long getRTime() {
		return rTime;
	}

	public void setRemoteUrl(String url) {
		this.remoteUrl = url;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getHost() {
		return host;
	}

	public boolean isSendToSe() {
		return bSendToSe;
	}

	public void setSendToSe(boolean bSendToSe) {
		this.bSendToSe = bSendToSe;
	}

	/**
	 * setHost must run first, because host goes into the writer's name and shortname tag. With a
	 * null output or no session data, the previous store is kept. Example: host srv1 and id
	 * a.b.cpu give the name srv1 (cpu) and the description RM_cpu.
	 */
	public void setStatsOutput(IStatsOutput statsOutput, String dataSourceId) {

		this.statsOutput = statsOutput;
		this.dataSourceId = dataSourceId;
		if (statsOutput != null) {
			ILiveStatsData data = statsOutput.getStatsSessionData();
			if (data != null) {

				try {
					Map<String, String> tags = new HashMap<String, String>();
					String shortType = computeShortSourceType(dataSourceId);
					tags.put("shortname", host);
					tags.put("description", "RM_"+shortType); //$NON-NLS-1$
					String name = NLS.bind("{0} ({1})", host, shortType);
					statsStore = data.createWriter(name, "rm", tags, 0, false);
				} catch (PersistenceException e) {
					// With no store, monitoring threads built from this client drop their
					// observations unless they send to the remote URL.
					statsStore = null;
					e.printStackTrace();
				}
			}
		}
	}

	public IWritableRawStatsStore getStatsStore() {
		return statsStore;
	}

	public String getDataSourceId() {
		return dataSourceId;
	}

	public void closeStatsOutput() {
		if (statsStore != null) {
			try {
				statsStore.close();
			} catch (PersistenceException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns the text after the last dot, or the whole id when it has no dot: a.b.cpu gives cpu.
	 */
	private static String computeShortSourceType(String id) {
		String[] parts = id.split("\\.");
		return parts[parts.length - 1];
	}
}
