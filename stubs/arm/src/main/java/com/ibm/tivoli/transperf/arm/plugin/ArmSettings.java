/*
 * Stand-in for the ARM plug-in's ArmSettings: the measurement settings of a management policy.
 * The Java flags hold one 2-bit trace level per Java component, at the bit position the
 * component's flag names (0, 2, 4, ...).
 */
package com.ibm.tivoli.transperf.arm.plugin;

import java.io.Serializable;

public class ArmSettings implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static final byte JAVA_TRACE_LEVEL_NONE = 0;
	public static final byte JAVA_TRACE_LEVEL_MIN = 1;
	public static final byte JAVA_TRACE_LEVEL_MED = 2;
	public static final byte JAVA_TRACE_LEVEL_MAX = 3;

	private boolean _collectInstanceData;
	private short _collectOnFailureCount;
	private byte _daysOfWeekToMeasure;
	private int _startDateTime;
	private int _endDateTime;
	private int _startHourOfDay;
	private int _startMinOfDay;
	private int _endHourOfDay;
	private int _endMinOfDay;
	private int _javaFlags;
	private boolean _measureByPattern;
	private int _percentSampleRate;
	private int _perMinuteSampleRate;
	private byte _uploadInterval;
	private int _uploadStartTime;

	public void setTraceLevel(byte flag, byte level)
	{
		_javaFlags = (_javaFlags & ~(3 << flag)) | ((level & 3) << flag);
	}

	public byte getTraceLevel(byte flag)
	{
		return (byte) ((_javaFlags >> flag) & 3);
	}

	public int getJavaFlags()
	{
		return _javaFlags;
	}

	public void setJavaFlags(int javaFlags)
	{
		_javaFlags = javaFlags;
	}

	public void setCollectInstanceData(boolean collectInstanceData)
	{
		_collectInstanceData = collectInstanceData;
	}

	public void setCollectOnFailureCount(short collectOnFailureCount)
	{
		_collectOnFailureCount = collectOnFailureCount;
	}

	public void setDaysOfWeekToMeasure(byte daysOfWeekToMeasure)
	{
		_daysOfWeekToMeasure = daysOfWeekToMeasure;
	}

	public void setStartDateTime(int startDateTime)
	{
		_startDateTime = startDateTime;
	}

	public void setEndDateTime(int endDateTime)
	{
		_endDateTime = endDateTime;
	}

	public void setStartHourOfDay(int startHourOfDay)
	{
		_startHourOfDay = startHourOfDay;
	}

	public void setStartMinOfDay(int startMinOfDay)
	{
		_startMinOfDay = startMinOfDay;
	}

	public void setEndHourOfDay(int endHourOfDay)
	{
		_endHourOfDay = endHourOfDay;
	}

	public void setEndMinOfDay(int endMinOfDay)
	{
		_endMinOfDay = endMinOfDay;
	}

	public void setMeasureByPattern(boolean measureByPattern)
	{
		_measureByPattern = measureByPattern;
	}

	public void setPercentSampleRate(int percentSampleRate)
	{
		_percentSampleRate = percentSampleRate;
	}

	public void setPerMinuteSampleRate(int perMinuteSampleRate)
	{
		_perMinuteSampleRate = perMinuteSampleRate;
	}

	public void setUploadInterval(byte uploadInterval)
	{
		_uploadInterval = uploadInterval;
	}

	public void setUploadStartTime(int uploadStartTime)
	{
		_uploadStartTime = uploadStartTime;
	}

	public String toString()
	{
		return new StringBuffer("javaFlags=0x").append(Integer.toHexString(_javaFlags))
				.append(",percentSampleRate=").append(_percentSampleRate)
				.append(",perMinuteSampleRate=").append(_perMinuteSampleRate).toString();
	}
}
