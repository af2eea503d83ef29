/*
 * Stand-in for the test workbench's requirements API: a resource monitoring counter of a host's
 * data source, aggregated over the run (Mean, Min or Max).
 */
package com.ibm.rational.test.lt.requirements.impl;

import java.util.List;

public class ResourceRequirementCandidate extends RequirementCandidate {

	private final List<String> path;
	private final String counterName;
	private final String nodeName;
	private final String agentName;
	private final String aggregation;

	/**
	 * @param path        the descriptor path down to the counter, without the counter
	 * @param counterName the counter
	 * @param displayName the candidate's label, for example "Average CPU for run"
	 * @param nodeName    the monitored host
	 * @param agentName   the data source type's name
	 * @param aggregation "Mean", "Min" or "Max"
	 */
	public ResourceRequirementCandidate(List<String> path, String counterName, String displayName, String nodeName, String agentName, String aggregation) {
		super(displayName);
		this.path = path;
		this.counterName = counterName;
		this.nodeName = nodeName;
		this.agentName = agentName;
		this.aggregation = aggregation;
	}

	public List<String> getPath() {
		return path;
	}

	public String getCounterName() {
		return counterName;
	}

	public String getNodeName() {
		return nodeName;
	}

	public String getAgentName() {
		return agentName;
	}

	public String getAggregation() {
		return aggregation;
	}
}
