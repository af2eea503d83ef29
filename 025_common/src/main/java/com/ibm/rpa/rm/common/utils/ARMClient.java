/*
 * Holds the remote URL, host, time offset and send mode for a monitoring client, and builds the
 * stats writer that monitors use when not sending remotely. setStatsOutput creates that writer
 * from the session data and names it after the host and the last dotted segment of the source id,
 * while closeStatsOutput closes it.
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

	public void setRTime(long time) {
		this.rTime = time;
	}

	public long getRTime() {
		return this.rTime;
	}

	public void setRemoteUrl(String remoteUrl) {
		this.remoteUrl = remoteUrl;
	}

	public String getRemoteUrl() {
		return this.remoteUrl;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getHost() {
		return this.host;
	}

	public boolean isSendToSe() {
		return bSendToSe;
	}

	public void setSendToSe(boolean sendToSe) {
		this.bSendToSe = sendToSe;
	}

	/**
	 * setHost should be called first, because the host goes into both the shortname property and
	 * the writer description.
	 */
	public void setStatsOutput(IStatsOutput statsOutput, String sourceId) {
		this.statsOutput = statsOutput;
		this.dataSourceId = sourceId;
		if (statsOutput != null) {
			ILiveStatsData statsSessionData = statsOutput.getStatsSessionData();
			if (statsSessionData != null) {
				try {
					Map<String, String> properties = new HashMap<String, String>();
					// For a source id such as "a.b.Cpu", this gives "Cpu", so the description
					// becomes "RM_Cpu" and the writer name becomes "host (Cpu)".
					String sourceType = computeShortSourceType(sourceId);
					properties.put("shortname", host);
					properties.put("description", "RM_" + sourceType);
					String description = NLS.bind("{0} ({1})", host, sourceType);
					statsStore = statsSessionData.createWriter(description, "rm", properties, 0L, false);
				} catch (PersistenceException e) {
					// On failure the store is left null, so monitors built afterwards get no store
					// unless they send remotely.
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

	private static String computeShortSourceType(String sourceType) {
		// The regex matches a literal dot, so an id with no dot is returned whole.
		String[] split = sourceType.split("\\.");
		return split[split.length - 1];
	}
}
