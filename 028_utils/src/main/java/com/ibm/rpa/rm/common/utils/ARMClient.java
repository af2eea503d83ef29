/*
 * Holds connection settings (remote URL, host, a send flag and a long rTime value) for subclasses,
 * and manages a writable stats store. setStatsOutput registers the host in the output's stats
 * session, creates an unregulated, non-aggregating agent named from the data source id, and keeps
 * that agent's write store; closeStatsOutput closes it. setHost must be called before
 * setStatsOutput, because the host name is read there.
 */
package com.ibm.rpa.rm.common.utils;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.core.session.ILiveStatsAgent;
import com.ibm.rational.test.lt.execution.stats.core.session.IStatsHost;
import com.ibm.rational.test.lt.execution.stats.core.session.IStatsSession;
import com.ibm.rational.test.lt.execution.stats.core.session.NewStatsAgentOptions;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.internal.core.IStatsOutput;

public abstract class ARMClient {

	private String remoteUrl = null;
	
	private boolean bSendToSe;
	
	private String host;
	
	protected long rTime;
	
	// stats
	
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
	
	public void setSendToSe(boolean bSendToSe) {
		this.bSendToSe = bSendToSe;
	}
	
	public void setStatsOutput(IStatsOutput statsOutput, String dataSourceId) {
		this.statsOutput = statsOutput;
		this.dataSourceId = dataSourceId;	
		
		// The output and id are saved before this check, so getDataSourceId still works when no
		// store gets created; a store created earlier is then left unchanged.
		if (statsOutput == null) {
			return;
		}	
		IStatsSession statsSession = statsOutput.getStatsSession();
		if (statsSession == null) {
			return;
		}
		try {
			// create an agent
			NewStatsAgentOptions options = new NewStatsAgentOptions();
			options.setRegulated(false);
			options.setAggregateOnAgent(false);
			// Takes the host name from the field, which this local variable shadows.
			IStatsHost host = statsSession.getHostsList().addHost(this.host);
			String agentName = computeAgentName(dataSourceId);
			ILiveStatsAgent agent = host.createAgent(agentName, options); 
			statsStore = agent.getWriteStatsStore(); 
		} catch (PersistenceException e) {
			// With a null store, getStatsStore returns null and closeStatsOutput closes nothing.
			statsStore = null;
			e.printStackTrace();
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
				statsStore.close(); // need to call this after termination of the test
			} catch (PersistenceException e) {
				e.printStackTrace();
			}
		}		
	}
	

	/**
	 * Example: "a.b.source" splits into three segments and gives "RM_source"; an id without dots
	 * is used whole.
	 */
	private static String computeAgentName(String dataSourceId) {
		String[] segs = dataSourceId.split("\\."); //$NON-NLS-1$
		return "RM_" + segs[segs.length - 1];	   //$NON-NLS-1$
	}

}
