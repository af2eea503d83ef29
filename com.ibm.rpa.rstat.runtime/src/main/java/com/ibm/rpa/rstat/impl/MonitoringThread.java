/*
 * Background poller that fetches the remote rstat statistics once per polling interval. For each
 * registered counter, it turns the previous and current samples into a value and writes it to a
 * stats store. The synchronized counter set is both the registry and the lock: run waits on it
 * while it is empty, startMonitoring and cancel notify it, and the handle map is read and filled
 * only while holding it. onStartMonitoring must run before startMonitoring so the store and
 * folders exist. The first startMonitoring starts the thread, and it exits once cancel sets the
 * flag.
 */
package com.ibm.rpa.rstat.impl;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.descriptor.definition.AggregationType;
import com.ibm.rational.test.lt.execution.stats.store.value.PositiveLongValue;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterFolderHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterTreeHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IDictionaryHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IFlushableWritableRawStatsStore;
import com.ibm.rational.test.lt.execution.stats.store.write.ITermHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.rm.common.utils.PostRMStatsStore;
import com.ibm.rpa.rstat.api.ExceptionListener;
import com.ibm.rpa.rstat.api.RPCException;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MonitoringThread extends Thread
{
  private boolean _isCancelled = false;
  private boolean _isRunning = false;
  private int _pollingInterval;
  private Rstat _rstat;
  private Set<Counter> _counters;
  private ExceptionListener _listener;
  private Statstime _lastObs;
  private String host;
  private long rTime;
  private IWritableRawStatsStore statsStore;
  /**
   * Holds the two folder handles under "RootFolder" and "DcFolder" alongside the counter handles,
   * which are keyed by counter id.
   */
  private Map<String,ICounterTreeHandle> statsHandles;
  private IDictionaryHandle resourceDictionary;
  private ITermHandle resourceType;

  public MonitoringThread(String host,int protocol, int pmapPort, int pollingInterval, int timeout, ExceptionListener listener) throws UnknownHostException, IOException, RPCException
  {
    this.host = host;
    _pollingInterval = pollingInterval;
    _listener = listener;
    _rstat = new Rstat(host, protocol, pmapPort, timeout, false);
    _counters = Collections.synchronizedSet(new HashSet());
  }
  /**
   * When sendToSe is set, the given store is ignored and observations go to a PostRMStatsStore for
   * remoteUrl. Each call replaces the handle map, so a counter added earlier that is not started
   * again finds no handle and is reported on System.err. A PersistenceException is printed, and
   * the handles built up to that point are kept.
   */
  public void onStartMonitoring(IWritableRawStatsStore statsStore, boolean sendToSe, String remoteUrl )
  {
	if( sendToSe )
    {
       this.statsStore = new PostRMStatsStore( remoteUrl, host );
    } else
    {
       this.statsStore = statsStore;
    }
    try {
		statsHandles = new HashMap<String,ICounterTreeHandle>(); 

		IDictionaryHandle resourceTypeDictionary = this.statsStore.addDictionary("RESOURCE_TYPE",null);
		resourceDictionary = this.statsStore.addDictionary( "RESOURCE", resourceTypeDictionary );
		ICounterFolderHandle root = this.statsStore.addCounterFolder("ResourceMonitoring",null);
		statsHandles.put( "RootFolder", root );
		resourceType = this.statsStore.addTerm("RESOURCE_DC_RSTATD",resourceTypeDictionary,null);
		ICounterFolderHandle dcFolder = this.statsStore.addCounterFolder(resourceType,root);
		statsHandles.put( "DcFolder", dcFolder );
	} catch (PersistenceException e) {
		e.printStackTrace();
	}
	flush();
  }

  public void run()
  {
    while(!isCancelled())
    {
      synchronized(_counters)
      {
          // With nothing to monitor, the thread waits until startMonitoring or cancel notifies,
          // then loops to recheck the cancel flag.
          if(_counters.isEmpty())
          {
            try
            {
              _counters.wait();
            }
            catch(InterruptedException ie)
            {
            }
            continue;
          }
      }
      try
      {
        Statstime curObs = _rstat.RSTATPROC_STATS();
        // The first sample only becomes the baseline, because every value needs two samples.
        if(_lastObs != null)
        {
          synchronized(_counters)
          {
            Iterator<Counter> it = _counters.iterator();
            while(it.hasNext())
            {
              Counter c = it.next();
              if( statsStore != null )
              {
	              ICounterTreeHandle h = statsHandles.get( c.getId() );
	              if( h != null && h instanceof ICounterHandle )
	              {
	                // Local time shifted by the offset passed to setRTime.
	                long time = System.currentTimeMillis() + this.rTime;
	                long value = (long)c.getObservationValue(_lastObs, curObs);
	                // The double is truncated to long, so NaN becomes 0 and positive infinity
	                // becomes Long.MAX_VALUE, and both are skipped along with zero and negative
	                // results. For example, a CPU share of 0.7 percent truncates to 0 and is not
	                // recorded.
	                if (value > 0L && value < Long.MAX_VALUE) {
						PositiveLongValue v = new PositiveLongValue(value);
						statsStore.addObservation(time, v, (ICounterHandle) h);
	                }
	              } else
	              {
	            	  System.err.println( "Counter Handle null for counter id: " + c.getId() );
	              }
              }
            }
            flush();
          }
        }
        // Not reached when the poll fails, so the next good sample is compared with the last good
        // one.
        _lastObs = curObs;
      }
      catch(Throwable t)
      {
          // Any failure goes to the listener, and polling continues after the usual sleep. A
          // failure caused by cancel() closing the connection is not reported.
          if(!isCancelled())
            _listener.notifyException(t);
      }
      // Also runs after a failure, so a failing host is retried once per interval.
      sleep();
    }
  }
  private void sleep()
  {
    try
    {
      Thread.sleep(_pollingInterval);
    }
    catch(InterruptedException ie)
    {
    }
  }
  public synchronized boolean isCancelled()
  {
    return _isCancelled;
  }
  /**
   * Wakes a waiting run loop and closes the RPC connection so that a pending call ends. The sleep
   * is not interrupted, so the thread may still sleep up to one interval before it exits.
   */
  public synchronized void cancel()
  {
    _isCancelled = true;
    synchronized(_counters)
    {
      _counters.notify();
    }
    _rstat.close();
  }
  private void flush() {
	  if( statsStore instanceof IFlushableWritableRawStatsStore )
	  {
    	  try {
    		((IFlushableWritableRawStatsStore)statsStore).flush();
		} catch (PersistenceException e) {
			e.printStackTrace();
		}    		  
  	  }
	
  }
  public void startMonitoring(Counter c)
  {
	// The counter is entered in the store's tree before the cancel check, so this happens even
	// when the check then throws.
	addToCounterTree( c );
	if(_isCancelled)
	  throw new IllegalStateException("Monitor thread has been previously cancelled");
    _counters.add(c);
    synchronized(_counters)
    {
      _counters.notify();
    }
    // Thread.start may be called only once, so _isRunning guards it under this object's monitor.
    synchronized(this)
    {
      if(!_isRunning)
      {
        setName("RSTATD Monitoring Thread");
        start();
        _isRunning = true;
      }
    }
  }
  private void addToCounterTree(Counter c) {
    synchronized(_counters) {
      // Does nothing without a store or when the counter already has a handle. Otherwise the
      // series is named with the counter's prefix, for example "RSTATD -- " followed by its name,
      // and placed under DcFolder.
      if (statsStore != null && !statsHandles.containsKey(c.getId())) {
    	  String name = c.getDatasourceNamePrefix() + c.getName();
          try {
				ITermHandle resourceTerm = statsStore.addTerm( name, resourceDictionary, resourceType );
				ICounterHandle handle = statsStore.addCounter( resourceTerm, AggregationType.VALUE_RANGE, (ICounterFolderHandle) statsHandles.get( "DcFolder") );
				statsHandles.put( c.getId(), handle );
	        } catch (PersistenceException e) {
				e.printStackTrace();
			}
      }
         
      }
    }
	
  /**
   * Only removes the counter from the polled set; its store handle stays in the map.
   */
  public void stopMonitoring(Counter c)
  {
    _counters.remove(c);
  }
  public boolean isMonitoring(Counter c)
  {
    return _counters.contains(c);
  }
  public void setRTime(long rTime) {
	    this.rTime = rTime;
  }
  
}
