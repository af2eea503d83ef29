package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.itm.api.IITMAgentInfo;
import com.ibm.rpa.itm.api.IITMHistoricalQueryClient;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;

/**
 * Wrapper class for the parameters of a historical query client.
 *
 */
public class AgentParameter {

	/**
	 * The fields are set only in the constructor and have no setters.
	 */
	private IITMHistoricalQueryClient _client;
	private IITMAgentInfo _agentInfo;
	private TRCAgentProxy _trcAgentProxy;

	/**
	 * Constructs a wrapper class for the following parameters:
	 * 
	 * @param client
	 *            historical query client
	 * @param agentInfo
	 *            agent info about how to connect to the agent
	 * @param trcAgentProxy
	 *            trc agent proxy of the model
	 */
	public AgentParameter(IITMHistoricalQueryClient client,
			IITMAgentInfo agentInfo, TRCAgentProxy trcAgentProxy) {
		// Arguments are stored as given; none is checked for null.
		_client = client;
		_agentInfo = agentInfo;
		_trcAgentProxy = trcAgentProxy;
	}

	/**
	 * Gets historical query client
	 */
	public IITMHistoricalQueryClient getQueryClient() {
		return _client;
	}

	/**
	 * Gets agent connection information for finding the agent
	 */
	public IITMAgentInfo getAgentInfo() {
		return _agentInfo;
	}

	/**
	 * Gets the model's TRC agent proxy
	 */
	public TRCAgentProxy getTRCAgentProxy() {
		return _trcAgentProxy;
	}

}
