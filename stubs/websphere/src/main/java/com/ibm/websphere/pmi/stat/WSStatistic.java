/*
 * Stand-in for the PMI WSStatistic: one statistic of a stats group, with its id in the group, name, description and
 * data type (getDataInfo().getType()).
 */
package com.ibm.websphere.pmi.stat;

import com.ibm.websphere.pmi.PmiDataInfo;

import java.io.Serializable;

public abstract class WSStatistic implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int id;
	private final String name;
	private final String description;
	private final PmiDataInfo dataInfo;

	protected WSStatistic(int id, String name, String description, int type) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.dataInfo = new PmiDataInfo(type);
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public PmiDataInfo getDataInfo() {
		return dataInfo;
	}

	/**
	 * Resets this statistic on the client side: with an earlier reading of the same statistic, the values become
	 * those gathered since that reading; with null, the statistic starts again from nothing.
	 */
	public abstract void resetOnClient(WSStatistic baseline);
}
