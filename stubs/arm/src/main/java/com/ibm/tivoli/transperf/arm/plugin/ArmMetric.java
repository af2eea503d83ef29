/*
 * Stand-in for the ARM plug-in's ArmMetric: one named, typed metric value that an instrumented
 * application attaches to a transaction instance.
 */
package com.ibm.tivoli.transperf.arm.plugin;

public class ArmMetric
{
	private final String _name;
	private final int _type;
	private final Object _value;

	public ArmMetric(String name, int type, Object value)
	{
		_name = name;
		_type = type;
		_value = value;
	}

	public String getMetricName()
	{
		return _name;
	}

	public int getMetricType()
	{
		return _type;
	}

	public Object getMetricValue()
	{
		return _value;
	}
}
