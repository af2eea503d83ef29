/*
 * Runs a polling loop that fetches WebSphere PMI statistics and writes one observation per
 * configured counter. The shared map pairs each StatDescriptor with its Counter array.
 * createCounterTree registers a store counter under each Counter id, and run later reads each
 * statistic by Counter name and writes under the same id, so both must use the same map.
 * Termination, the interval, the exception listener and writeObservation/flush come from the
 * inherited base class.
 */
package com.ibm.rpa.rm.was.runtime.impl;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.descriptor.definition.AggregationType;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterFolderHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterTreeHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IDictionaryHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ITermHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.runtime.impl.AbstractMonitoringThread;
import com.ibm.rpa.rm.common.utils.ARMClient;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.pmi.stat.StatDescriptor;
import com.ibm.websphere.pmi.stat.WSAverageStatistic;
import com.ibm.websphere.pmi.stat.WSCountStatistic;
import com.ibm.websphere.pmi.stat.WSRangeStatistic;
import com.ibm.websphere.pmi.stat.WSStatistic;
import com.ibm.websphere.pmi.stat.WSStats;
import com.ibm.websphere.pmi.stat.WSTimeStatistic;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.management.ObjectName;

public class MonitoringThread extends AbstractMonitoringThread implements
		Runnable
{
	/**
	 * Keys are StatDescriptor, values Counter arrays; the same map is handed to the base class.
	 */
	private Map _statsDescriptorMap;
	private AdminClient _adminClient;
	private ObjectName _perfMBean;
	private boolean _resetCounters = false;

	/**
	 * Constructor
	 * @param statsDescriptorMap the descriptor map instance
	 * @param pollingInterval the polling interval
	 * @param listener the exception listener
	 * @param adminClient the admin client instance
	 * @param perfMBean the MBean object
	 * @param resetCounters whether count statistics are reset on the first iteration
	 * @param client ARM client
	 */
	public MonitoringThread(Map statsDescriptorMap,
			long pollingInterval, ExceptionListener listener,
			AdminClient adminClient, ObjectName perfMBean,
			boolean resetCounters, ARMClient client) 
	{
		super(statsDescriptorMap, pollingInterval, listener,
				"WebSphere PMI Monitoring Thread", client); //$NON-NLS-1$
		_statsDescriptorMap = statsDescriptorMap;
		_adminClient = adminClient;
		_perfMBean = perfMBean;
		_resetCounters = resetCounters;
	}

	public void run()
	{
		Set statsDescriptors = _statsDescriptorMap.keySet();
		// The array order is fixed once, and each fetched statsArray[i] is paired with
		// statsDescriptorArray[i] by position.
		StatDescriptor[] statsDescriptorArray = (StatDescriptor[]) statsDescriptors
				.toArray(new StatDescriptor[0]);
		boolean firstIteration = true;
		while (!_isTerminated)
		{
			try
			{
				WSStats[] statsArray = WebSphereJMXClient.getStatsArray(
						_adminClient, _perfMBean, statsDescriptorArray);
				// Taken after the fetch; every observation of one iteration shares this timestamp.
				long iterationStartTime = System.currentTimeMillis();				
				for (int i = 0; i < statsArray.length; i++)
				{
					WSStats stats = statsArray[i];
					// Per-group try: a failure in one descriptor, such as a failed cast, is
					// reported and the remaining groups are still written.
					try
					{
						StatDescriptor descriptor = statsDescriptorArray[i];
						Counter[] counters = (Counter[]) _statsDescriptorMap
								.get(descriptor);
						for (int j = 0; j < counters.length; j++)
						{
							WSStatistic stat = stats.getStatistic(counters[j]
									.getName());
							// A statistic the server does not report is skipped without error.
							if (stat == null)
								continue;
							// With reset requested, the first pass resets count statistics and
							// writes nothing for any statistic.
							if (_resetCounters && firstIteration)
							{
								// Only count statistics are reset; nothing is written in this iteration
								if (stat instanceof WSCountStatistic)
								{
									stat.resetOnClient(null);
								}
								continue;
							}
							long timestamp = iterationStartTime;
							// Each handled type code is read through the statistic class it is
							// cast to; codes not listed write nothing.
							int type = stat.getDataInfo().getType();
							switch (type)
							{
							case 6:
								WSAverageStatistic a = (WSAverageStatistic) stat;
								writeObservation(counters[j].getId(),
										a.getMean(), timestamp);
								break;
							case 5:
								writeObservation(counters[j].getId(),
										((WSRangeStatistic) stat).getCurrent(),
										timestamp);
								break;
							case 4:
								writeObservation(counters[j].getId(),
										((WSTimeStatistic) stat).getMean(),
										timestamp);
								break;
							case 2:
								writeObservation(counters[j].getId(),
										((WSCountStatistic) stat).getCount(),
										timestamp);
								break;
							case 7:
								writeObservation(counters[j].getId(),
										((WSRangeStatistic) stat)
												.getCurrent(), timestamp);
								break;
							}
						}
					} catch (Exception e)
					{
						if (_exListener != null)
						{
							_exListener.notifyException(e);
						}
					}
				}
				// Runs once per iteration, after all groups, so observations of one poll are
				// flushed together.
				flush();
			} catch (Exception e)
			{
				if (_exListener != null)
				{
					_exListener.notifyException(e);
				}
				// A failed fetch or flush ends the thread; no further polling happens.
				return;
			}
			// Skipping the wait makes the second pass, the first that writes values, start right
			// after the reset.
			if (firstIteration && _resetCounters)
			{
				firstIteration = false;
				// Do not wait for the first polling interval after resetting counters
				continue;
			}	

			// wait for next polling interval while tracking the real time spent
			long nextCollectTime = System.currentTimeMillis()
					+ _pollingInterval;
			long timeLeft = _pollingInterval;
			// The loop rechecks the deadline and termination after every wake-up; an interrupt
			// does not stop the thread, it only shortens the next wait to the time remaining, e.g.
			// 40 ms left of a 100 ms interval.
			synchronized (this)
			{
				while (System.currentTimeMillis() < nextCollectTime
						&& !_isTerminated)
				{
					try
					{
						wait(timeLeft);
					} catch (InterruptedException e)
					{
						long curtime = System.currentTimeMillis();
						timeLeft = nextCollectTime - curtime;
					}
				}

			}
		}
	}

	/**
	 * Creates a RESOURCE dictionary under RESOURCE_TYPE, a ResourceMonitoring root folder and a
	 * RESOURCE_DC_WAS folder beneath it, then one value-range counter per Counter. The returned
	 * map holds "RootFolder", "DcFolder" and each Counter id, so ids share that key space.
	 */
	protected Map<String, ICounterTreeHandle> createCounterTree(Map<?, ?> statsDescriptorMap) throws PersistenceException
	{
		IWritableRawStatsStore statsStore = getStatStore();
		Map<String, ICounterTreeHandle> ret = new HashMap<String, ICounterTreeHandle>();

		IDictionaryHandle resourceTypeDictionary = statsStore.addDictionary("RESOURCE_TYPE", null); //$NON-NLS-1$
		IDictionaryHandle resourceDictionary = statsStore.addDictionary("RESOURCE", resourceTypeDictionary); //$NON-NLS-1$

		ICounterFolderHandle root = statsStore.addCounterFolder("ResourceMonitoring", null); //$NON-NLS-1$
		ret.put("RootFolder", root); //$NON-NLS-1$

		ITermHandle resourceType = statsStore.addTerm("RESOURCE_DC_WAS", resourceTypeDictionary, null); //$NON-NLS-1$
		
		ICounterFolderHandle dcFolder = statsStore.addCounterFolder(resourceType, root);
		ret.put("DcFolder", dcFolder); //$NON-NLS-1$
		
		ICounterHandle handle;
		
		Set statsDescriptors = statsDescriptorMap.keySet();	
		StatDescriptor[] statsDescriptorArray = (StatDescriptor[]) statsDescriptors.toArray(new StatDescriptor[0]);
		for (int i = 0; i < statsDescriptorArray.length; i++)
		{
			try {
				StatDescriptor descriptor = statsDescriptorArray[i];
				String[] path = descriptor.getPath();
				String pathStr = ""; //$NON-NLS-1$
				// Each path element is followed by a colon, e.g. ["Thread Pools","WebContainer"]
				// gives "Thread Pools:WebContainer:"; an empty path gives "".
				for (int j=0; j<path.length; j++) {
					pathStr += path[j] + ":"; //$NON-NLS-1$
				}
				
				Counter[] counters = (Counter[]) statsDescriptorMap.get(descriptor);
				for (int j=0; j<counters.length; j++) {
					// E.g. prefix plus "JVM Runtime:" plus "UpTime" gives "WebSphere Application
					// Server -- JVM Runtime:UpTime".
					String name = counters[j].getDatasourceNamePrefix() + pathStr + counters[j].getName();
					ITermHandle resourceTerm = statsStore.addTerm(name, resourceDictionary, resourceType);
					handle = statsStore.addCounter(resourceTerm, AggregationType.VALUE_RANGE, dcFolder);
					// A duplicate id replaces the handle stored earlier.
					ret.put(counters[j].getId(), handle);
				}
			}
			catch (Exception e) {
				// A failing descriptor is skipped; counters it added before the failure keep their
				// handles, the rest get none.
				e.printStackTrace();
			}
		}
		
		return ret;
	}	
}
