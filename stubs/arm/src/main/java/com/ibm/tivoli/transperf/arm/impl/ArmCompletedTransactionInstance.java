/*
 * Stand-in for the ARM engine's completed transaction instance: a started instance together with
 * its response time and ARM status. Built by ArmEngineController.stop.
 */
package com.ibm.tivoli.transperf.arm.impl;

import com.ibm.tivoli.transperf.arm.plugin.IArmCompletedTransactionInstance;

public class ArmCompletedTransactionInstance extends ArmStartedTransactionInstance implements
		IArmCompletedTransactionInstance
{
	private final int _responseTimeSec;
	private final int _responseTimeNS;
	private final int _status;

	ArmCompletedTransactionInstance(ArmStartedTransactionInstance started, int status, long responseNanos)
	{
		super(started);
		_status = status;
		_responseTimeSec = (int) (responseNanos / 1000000000L);
		_responseTimeNS = (int) (responseNanos % 1000000000L);
	}

	public int getResponseTimeSec()
	{
		return _responseTimeSec;
	}

	public int getResponseTimeNS()
	{
		return _responseTimeNS;
	}

	public int getStatus()
	{
		return _status;
	}

	public String toString()
	{
		return new StringBuffer(super.toString()).append(" completed (status=").append(_status)
				.append(",response=").append(_responseTimeSec).append('.').append(_responseTimeNS).append(')').toString();
	}
}
