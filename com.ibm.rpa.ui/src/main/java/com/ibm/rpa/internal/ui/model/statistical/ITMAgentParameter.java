/*
 * Stores the three references given to the constructor and returns them through getters; with no
 * setters they stay fixed for the object's life, and null arguments are kept as given.
 */
package com.ibm.rpa.internal.ui.model.statistical;

import com.ibm.rpa.itm.api.IITMAgentInfo;
import com.ibm.rpa.itm.api.IITMHistoricalQueryClient;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;

/**
 * A wrapper class to consolidate parameters used to 
 * create ITM agent UI elements
 *
 */
public class ITMAgentParameter 
{
	private IITMHistoricalQueryClient _client;
	private IITMAgentInfo _agentInfo;
	private TRCAgentProxy _trcAgentProxy;
	
	public ITMAgentParameter(IITMHistoricalQueryClient client
			, IITMAgentInfo agentInfo
			, TRCAgentProxy trcAgentProxy)
	{
		_client = client;
		_agentInfo = agentInfo;
		_trcAgentProxy = trcAgentProxy;
	}
	
	public IITMHistoricalQueryClient getQueryClient()
	{
		return _client;
	}
	
	public IITMAgentInfo getAgentInfo()
	{
		return _agentInfo;
	}
	
	public TRCAgentProxy getTRCAgentProxy()
	{
		return _trcAgentProxy;
	}
}
