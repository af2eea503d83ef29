/*
 * Stand-in for the ARM plug-in's ArmManagementPolicy: a transaction pattern with the settings to
 * measure matching transactions by. Serializable, as a client sends it to the agent in a custom
 * command. Two policies are the same when their ids are.
 */
package com.ibm.tivoli.transperf.arm.plugin;

import java.io.Serializable;

public class ArmManagementPolicy implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final int _id;
	private final ArmTransactionPattern _pattern;
	private final ArmSettings _settings;

	public ArmManagementPolicy(int id, ArmTransactionPattern pattern, ArmSettings settings)
	{
		_id = id;
		_pattern = pattern;
		_settings = settings;
	}

	public boolean equals(Object object)
	{
		return object instanceof ArmManagementPolicy && ((ArmManagementPolicy) object)._id == _id;
	}

	public int hashCode()
	{
		return _id;
	}

	public String toString()
	{
		return new StringBuffer("ArmManagementPolicy[id=").append(_id).append(",pattern=(").append(_pattern)
				.append("),settings=(").append(_settings).append(")]").toString();
	}
}
