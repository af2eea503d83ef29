/*
 * Stand-in for the ARM engine's started transaction instance: what the engine records when a
 * transaction starts (names, start time, thread, call-tree position, correlator suffixes).
 * Built by ArmEngineController.start.
 */
package com.ibm.tivoli.transperf.arm.impl;

import com.ibm.tivoli.transperf.arm.plugin.ArmMetric;
import com.ibm.tivoli.transperf.arm.plugin.ArmTransactionUUID;
import com.ibm.tivoli.transperf.arm.plugin.IArmStartedTransactionInstance;
import com.ibm.tivoli.transperf.arm.plugin.IInstanceRoot;
import com.ibm.tivoli.transperf.arm.plugin.IIterCount;

public class ArmStartedTransactionInstance implements IArmStartedTransactionInstance
{
	String _applicationName;
	String _transactionName;
	String _transactionDetail;
	ArmMetric[] _metrics;
	int _startTimeSec;
	int _startTimeNS;
	/** System.nanoTime() at the start, for the response time. */
	long _startNanos;
	IInstanceRoot _instanceRoot;
	IIterCount _iterCount;
	IIterCount _parentIterCount;
	int _currentThreadID;
	int _parentThreadID;
	byte[] _currentCorrelatorSuffix;
	byte[] _parentCorrelatorSuffix;
	ArmTransactionUUID _rootTransactionUUID;
	ArmTransactionUUID _parentTransactionUUID;
	ArmTransactionUUID _currentTransactionUUID;
	/** Iteration counts handed out in this call tree so far; shared by all its instances. */
	int[] _treeCounter;

	ArmStartedTransactionInstance()
	{
	}

	/**
	 * Copies the start data of another instance.
	 */
	ArmStartedTransactionInstance(ArmStartedTransactionInstance s)
	{
		_applicationName = s._applicationName;
		_transactionName = s._transactionName;
		_transactionDetail = s._transactionDetail;
		_metrics = s._metrics;
		_startTimeSec = s._startTimeSec;
		_startTimeNS = s._startTimeNS;
		_startNanos = s._startNanos;
		_instanceRoot = s._instanceRoot;
		_iterCount = s._iterCount;
		_parentIterCount = s._parentIterCount;
		_currentThreadID = s._currentThreadID;
		_parentThreadID = s._parentThreadID;
		_currentCorrelatorSuffix = s._currentCorrelatorSuffix;
		_parentCorrelatorSuffix = s._parentCorrelatorSuffix;
		_rootTransactionUUID = s._rootTransactionUUID;
		_parentTransactionUUID = s._parentTransactionUUID;
		_currentTransactionUUID = s._currentTransactionUUID;
		_treeCounter = s._treeCounter;
	}

	public String getApplicationName()
	{
		return _applicationName;
	}

	public String getTransactionName()
	{
		return _transactionName;
	}

	public String getTransactionDetail()
	{
		return _transactionDetail;
	}

	public ArmMetric[] getMetrics()
	{
		return _metrics;
	}

	public int getStartTimeSec()
	{
		return _startTimeSec;
	}

	public int getStartTimeNS()
	{
		return _startTimeNS;
	}

	public IInstanceRoot getInstanceRoot()
	{
		return _instanceRoot;
	}

	public IIterCount getIterCount()
	{
		return _iterCount;
	}

	public IIterCount getParentIterCount()
	{
		return _parentIterCount;
	}

	public int getCurrentThreadID()
	{
		return _currentThreadID;
	}

	public int getParentThreadID()
	{
		return _parentThreadID;
	}

	public byte[] getCurrentCorrelatorSuffix()
	{
		return _currentCorrelatorSuffix;
	}

	public byte[] getParentCorrelatorSuffix()
	{
		return _parentCorrelatorSuffix;
	}

	public ArmTransactionUUID getRootTransactionUUID()
	{
		return _rootTransactionUUID;
	}

	public ArmTransactionUUID getParentTransactionUUID()
	{
		return _parentTransactionUUID;
	}

	public ArmTransactionUUID getCurrentTransactionUUID()
	{
		return _currentTransactionUUID;
	}

	public String toString()
	{
		return new StringBuffer(_applicationName).append('/').append(_transactionName)
				.append(" (root=").append(_instanceRoot).append(",iter=").append(_iterCount)
				.append(",parentIter=").append(_parentIterCount).append(",thread=").append(_currentThreadID)
				.append(",start=").append(_startTimeSec).append('.').append(_startTimeNS).append(')').toString();
	}
}
