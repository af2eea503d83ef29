/*
 * Stand-in for the ARM engine controller: one in-process ARM engine per JVM. An instrumented
 * caller (see ArmDriver) measures transactions with start and stop; each stop is reported to the
 * completion listeners registered through ArmDataController. A transaction started with a parent
 * instance (the parent's correlator) joins the parent's call tree. Management policies are kept,
 * not matched: every transaction is measured.
 */
package com.ibm.tivoli.transperf.arm.impl;

import com.ibm.tivoli.transperf.arm.plugin.ArmGenericException;
import com.ibm.tivoli.transperf.arm.plugin.ArmManagementPolicy;
import com.ibm.tivoli.transperf.arm.plugin.ArmMetric;
import com.ibm.tivoli.transperf.arm.plugin.ArmTransactionUUID;
import com.ibm.tivoli.transperf.arm.plugin.IArmTransactionCompletionListener;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.nio.ByteBuffer;

public class ArmEngineController implements com.ibm.tivoli.transperf.arm.plugin.IArmEngineController
{
	private static boolean _running = false;
	private static byte[] _correlatorSuffix = null;
	private static final List _policies = new ArrayList();
	/** Registered completion listeners, each as {listener, transaction name pattern or null}. */
	private static final List _completionListeners = new ArrayList();
	private static final SecureRandom _random = new SecureRandom();

	public boolean isArmRunning()
	{
		synchronized (_policies)
		{
			return _running;
		}
	}

	/**
	 * Starts the engine; the directory, host and management ids are those of the real engine's
	 * installation and are not needed in process.
	 */
	public void startEngine(String rootDirectory, String hostName, String msUUID, String maUUID, String[] options)
			throws ArmGenericException
	{
		synchronized (_policies)
		{
			if (_running)
				throw new ArmGenericException("The ARM engine is already running.");
			_running = true;
		}
	}

	public void setCorrelatorSuffix(byte[] suffix) throws ArmGenericException
	{
		if (suffix == null)
			throw new ArmGenericException("No correlator suffix given.");
		synchronized (_policies)
		{
			_correlatorSuffix = suffix.clone();
		}
	}

	public void addManagementPolicy(ArmManagementPolicy policy) throws ArmGenericException
	{
		synchronized (_policies)
		{
			if (_policies.contains(policy))
				throw new ArmGenericException("The management policy is already active: " + policy);
			_policies.add(policy);
		}
	}

	public void removeManagementPolicy(ArmManagementPolicy policy) throws ArmGenericException
	{
		synchronized (_policies)
		{
			if (!_policies.remove(policy))
				throw new ArmGenericException("The management policy is not active: " + policy);
		}
	}

	/**
	 * Starts measuring a transaction on the calling thread.
	 * 
	 * @param parent the instance whose correlator the caller received, or null for the root of a
	 *            new call tree
	 */
	public ArmStartedTransactionInstance start(String applicationName, String transactionName,
			String transactionDetail, ArmMetric[] metrics, ArmStartedTransactionInstance parent)
			throws ArmGenericException
	{
		ArmStartedTransactionInstance s = new ArmStartedTransactionInstance();
		synchronized (_policies)
		{
			if (!_running)
				throw new ArmGenericException("The ARM engine is not running.");
			s._currentCorrelatorSuffix = _correlatorSuffix;
		}
		Instant now = Instant.now();
		s._startNanos = System.nanoTime();
		s._startTimeSec = (int) now.getEpochSecond();
		s._startTimeNS = now.getNano();
		s._applicationName = applicationName;
		s._transactionName = transactionName;
		s._transactionDetail = transactionDetail;
		s._metrics = metrics;
		s._currentThreadID = (int) Thread.currentThread().getId();
		// one transaction definition per application and transaction name
		UUID definition = UUID.nameUUIDFromBytes((applicationName + '/' + transactionName)
				.getBytes(StandardCharsets.UTF_8));
		s._currentTransactionUUID = new ArmTransactionUUID(ByteBuffer.allocate(16)
				.putLong(definition.getMostSignificantBits()).putLong(definition.getLeastSignificantBits()).array());
		if (parent == null)
		{
			byte[] root = new byte[16];
			_random.nextBytes(root);
			s._instanceRoot = new InstanceRoot(root);
			s._treeCounter = new int[1];
			s._iterCount = new IterCount(new byte[] { 0 });
			s._parentIterCount = s._iterCount;
			s._rootTransactionUUID = s._currentTransactionUUID;
		}
		else
		{
			s._instanceRoot = parent._instanceRoot;
			s._treeCounter = parent._treeCounter;
			int count;
			synchronized (s._treeCounter)
			{
				count = ++s._treeCounter[0];
			}
			if (count > 255)
				throw new ArmGenericException("Too many transactions in one call tree.");
			s._iterCount = new IterCount(new byte[] { (byte) count });
			s._parentIterCount = parent._iterCount;
			s._rootTransactionUUID = parent._rootTransactionUUID;
			s._parentTransactionUUID = parent._currentTransactionUUID;
			s._parentThreadID = parent._currentThreadID;
			s._parentCorrelatorSuffix = parent._currentCorrelatorSuffix;
		}
		return s;
	}

	/**
	 * Stops measuring a started transaction and reports the completed instance to the listeners.
	 * 
	 * @param status ARM status: 0 good, 1 aborted, 2 failed, 3 unknown
	 */
	public ArmCompletedTransactionInstance stop(ArmStartedTransactionInstance started, int status)
			throws ArmGenericException
	{
		if (!isArmRunning())
			throw new ArmGenericException("The ARM engine is not running.");
		ArmCompletedTransactionInstance completed = new ArmCompletedTransactionInstance(started, status,
				System.nanoTime() - started._startNanos);
		Object[] listeners;
		synchronized (_completionListeners)
		{
			listeners = _completionListeners.toArray();
		}
		for (int i = 0; i < listeners.length; i++)
		{
			Object[] entry = (Object[]) listeners[i];
			String pattern = (String) entry[1];
			if (pattern == null || completed.getTransactionName().matches(pattern))
				((IArmTransactionCompletionListener) entry[0]).transactionCompletionEvent(completed);
		}
		return completed;
	}

	static void addCompletionListener(IArmTransactionCompletionListener listener, String transactionNamePattern)
	{
		synchronized (_completionListeners)
		{
			_completionListeners.add(new Object[] { listener, transactionNamePattern });
		}
	}
}
