/*
 * A polling thread that re-reads the status page each interval, applies each counter's pattern to
 * the lines and writes the values into a stats store. run loops until _isTerminated is set: it
 * writes one observation per counter that matches, flushes, then waits. createCounterTree builds
 * the folder and term hierarchy and returns the counter handles keyed by the same ids that
 * writeObservation passes on.
 */
package com.ibm.rpa.rm.apache.runtime.impl;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.descriptor.definition.AggregationType;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterFolderHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterTreeHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IDictionaryHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ITermHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.rm.apache.runtime.IApacheConstants;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.runtime.impl.AbstractMonitoringThread;
import com.ibm.rpa.rm.common.utils.ARMClient;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class ApacheMonitoringThread extends AbstractMonitoringThread implements Runnable 
{
	private Map _statsDescriptorMap;
	private boolean _resetCounters;
	private URL _url;
	private ApacheClient _apacheClient; 
	
	public ApacheMonitoringThread(Map statsDescriptorMap, long pollingInterval, 
			URL url, boolean resetCounters,
			ApacheClient apacheClient, 
			ExceptionListener listener, ARMClient client)
	{
		super(statsDescriptorMap, pollingInterval, listener, 
				"Apache HTTP Server Monitoring Thread", client);
		_statsDescriptorMap = statsDescriptorMap;
		_url=url;
		_resetCounters = resetCounters;
		_apacheClient = apacheClient;		
	}

	public void run() 
	{
		boolean firstIteration = true;
		List lines;
		      
		// Takes only the first map entry, which is the single null-keyed entry that ApacheClient
		// puts in the map.
		Map.Entry entry = (Map.Entry)_statsDescriptorMap.entrySet().iterator().next();
        Counter[] requiredCounters = (Counter[]) entry.getValue();
		while (!_isTerminated)
		{
			try 
			{
				long iterationStartTime=System.currentTimeMillis();

				// getLinesFromURL reports I/O errors itself and returns the lines read so far,
				// possibly none. Counters with no matching line then get no observation for that
				// pass.
				lines= _apacheClient.getLinesFromURL(_url);
				for (int i=0; i<requiredCounters.length; i++)
				{
					writeObservation(requiredCounters[i], lines, iterationStartTime,  firstIteration);					
				}
				flush();
				// When counters are reset, the first pass only records baselines, and the loop
				// reads again at once without waiting.
				if(firstIteration && _resetCounters)
				{
					firstIteration=false;
				}
				else
				{
					long nextCollectTime = System.currentTimeMillis() + _pollingInterval;
					long timeLeft = _pollingInterval;
	
					synchronized (this) {
						// Waits in a loop until the deadline, so an early wake-up does not cut the
						// interval short. After an interrupt the remaining time is recomputed.
						while (System.currentTimeMillis() < nextCollectTime && !_isTerminated) {
							try {
								wait(timeLeft);
							} catch (InterruptedException e) {
								long curtime = System.currentTimeMillis();
								timeLeft = nextCollectTime - curtime;
							}
						}
					}
				}
			} catch (Exception e)
			{
				// After any error, the thread waits one interval before retrying, unless it has
				// been terminated or the interval is 0.
				if (_exListener!=null)
					_exListener.notifyException (e);
				synchronized (this) {
					try {
						if (!_isTerminated && _pollingInterval > 0)
							wait(_pollingInterval);
					} catch (InterruptedException ie) {
					}
				}
			}
		}	
	}
	/**
	 * Scans from the last line backward and stops at the first match, so the last matching line on
	 * the page supplies the value. Example: "1.5 kB/second" gives 1.5 * 1024 = 1536.
	 */
	private void writeObservation(Counter counter, List lines, long timestamp, boolean firstIteration) 
			throws PersistenceException 
	{
		boolean done=false;
		
		for(int cpt=lines.size()-1;!done && cpt>=0;cpt--)
		{

			Matcher m=counter.getPattern().matcher((CharSequence)lines.get(cpt));
			if(m.find())
			{
				done=true;
				double value=Double.parseDouble(m.group(1));
				// Only patterns that have a unit group reach this check. An empty unit leaves the
				// value unscaled.
				if (m.groupCount()>1)
				{
					if (m.group(2).equals(IApacheConstants.KILOBYTES))
					{
						value*=1024;
					}
					else if (m.group(2).equals(IApacheConstants.MEGABYTES))
					{
						value*=1024*1024;
					}
					else if (m.group(2).equals(IApacheConstants.GIGABYTES))
					{
						// 1024*1024*1024 is 1,073,741,824, which still fits in an int before it is
						// widened to double.
						value*=1024*1024*1024;
					}

				}
				// Example: 500 accesses on the first pass is stored as the baseline and written as
				// 0. 530 on the next pass is written as 30.
				if(counter.isResettableCounter() && _resetCounters)
				{
					if(firstIteration)
					{
						counter.setInitialValue(value);
						value=0;
					}
					else
					{
						value-= counter.getInitialValue();
					}
				}
				writeObservation(counter.getId(), value, timestamp);

			}
		    
		}
		
	}
	
	protected Map<String, ICounterTreeHandle> createCounterTree(Map<?, ?> statsDescriptorMap)
		      throws PersistenceException 
    {
        IWritableRawStatsStore statsStore = getStatStore();
        Map<String, ICounterTreeHandle> ret = new HashMap<String, ICounterTreeHandle>();
 
        IDictionaryHandle resourceTypeDictionary = statsStore.addDictionary("RESOURCE_TYPE", null);
        IDictionaryHandle resourceDictionary = statsStore.addDictionary("RESOURCE", resourceTypeDictionary);
 
        ICounterFolderHandle root = statsStore.addCounterFolder("ResourceMonitoring", null);
        ret.put("RootFolder", root);
       
        ITermHandle resourceType = statsStore.addTerm("RESOURCE_DC_APACHE_HTTPD", resourceTypeDictionary, null);
 
        ICounterFolderHandle dcFolder = statsStore.addCounterFolder(resourceType, root);
        ret.put("DcFolder", dcFolder);
 
		Map.Entry entry = (Map.Entry)statsDescriptorMap.entrySet().iterator().next();
        Counter[] requiredCounters = (Counter[]) entry.getValue();
        for (int i=0; i<requiredCounters.length; i++)
        {
        	Counter counter = requiredCounters[i];
        	// Example: the name "Total accesses" becomes the term "Apache HTTP Server -- Total
        	// accesses".
        	String name = counter.getDatasourceNamePrefix() + counter.getName();
            ITermHandle resourceTerm = statsStore.addTerm(name, resourceDictionary, resourceType);
            ICounterHandle handle = statsStore.addCounter(resourceTerm, AggregationType.VALUE_RANGE, dcFolder);
            // Keyed by counter id so that writeObservation(counter.getId(), ...) can find this
            // handle.
            ret.put(counter.getId(), handle);
            
        }
        return ret;
    }

	
}
