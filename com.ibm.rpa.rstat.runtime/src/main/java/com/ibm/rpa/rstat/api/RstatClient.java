/*
 * Public entry point for polling a host's rstat statistics. A static, ordered table of counters is
 * built once per class load. Each counter pairs a name looked up in RPARstatMessages with a
 * ValueExtractor, which reads one field of a Statstime sample, and a Counter subclass, which turns
 * two samples into a value. An instance checks its connection settings and creates one
 * MonitoringThread. Callers then start and stop counters by the string ids from the table, and
 * close cancels the thread together with its connection.
 */
package com.ibm.rpa.rstat.api;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.rm.common.utils.ARMClient;
import com.ibm.rpa.rstat.impl.CPUCounter;
import com.ibm.rpa.rstat.impl.Counter;
import com.ibm.rpa.rstat.impl.MonitoringThread;
import com.ibm.rpa.rstat.impl.PerSecondCounter;
import com.ibm.rpa.rstat.impl.ScaledCounter;
import com.ibm.rpa.rstat.impl.Statstime;
import com.ibm.rpa.rstat.impl.ValueExtractor;
import com.ibm.rpa.rstat.runtime.RPARstatMessages;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;

public class RstatClient extends ARMClient
{
  public static final int TRANSPORT_UDP=17;
  public static final int TRANSPORT_TCP=6;
  
  private MonitoringThread monitorThread;
  
  /**
   * Keyed by counter id and shared by every instance. LinkedHashMap keeps registration order, so
   * ids run from "1" to "19" in the order added below, and getCounterDescriptions returns the
   * counters in that order.
   */
  private static final Map counters = populateCountersMap();
  private String hostname;
  private ExceptionListener listener;
  private int pmapPort;
  private int pollingInterval;
  private int protocol;
  private int timeout;

  /**
   * Registers 19 counters: four CPUCounter entries, twelve PerSecondCounter entries and three
   * ScaledCounter entries that read avenrun.
   */
  private static Map populateCountersMap()
  {
    Map m = new LinkedHashMap();
    // Each CPU counter picks one slot of cp_time. CPUCounter divides that slot's change by the
    // change summed over all slots.
    addCPUCounter(m, "rstatInfoUser_cpu_name", "rstatInfoUser_cpu_desc", new ValueExtractor(){
          public long getValue(Statstime statstime) {
            return statstime.cp_time[0];
          }
        });
    addCPUCounter(m, "rstatInfoNice_cpu_name", "rstatInfoNice_cpu_desc", new ValueExtractor(){
          public long getValue(Statstime statstime) {
            return statstime.cp_time[1];
          }
        });
    addCPUCounter(m, "rstatInfoSystem_cpu_name", "rstatInfoSystem_cpu_desc", new ValueExtractor(){
          public long getValue(Statstime statstime) {
            return statstime.cp_time[2];
          }
        });
    addCPUCounter(m, "rstatInfoIdle_cpu_name", "rstatInfoIdle_cpu_desc", new ValueExtractor(){
      public long getValue(Statstime statstime) {
        return statstime.cp_time[3];
      }
    });
    addPerSecondCounter(m, "rstatInfoDisk_tx_name", "rstatInfoDisk_tx_desc", new ValueExtractor(){
      public long getValue(Statstime statstime) {
        // Sums every drive's transfers so the counter reports one combined rate; an empty dk_xfer
        // gives 0.
        long tot = 0;
        for(int i = 0; i < statstime.dk_xfer.length; ++i)
          tot += statstime.dk_xfer[i];
        return tot;
      }
    });
    
    addPerSecondCounter(m, "rstatInfoV_pgpgin_name", "rstatInfoV_pgpgin_desc", new ValueExtractor(){
      public long getValue(Statstime statstime) {
        return statstime.v_pgpgin;
      }
    });
    
    addPerSecondCounter(m, "rstatInfoV_pgpgout_name", "rstatInfoV_pgpgout_desc", new ValueExtractor(){
      public long getValue(Statstime statstime) {
        return statstime.v_pgpgout;
      }
    });
    
    addPerSecondCounter(m, "rstatInfoV_pswpin_name", "rstatInfoV_pswpin_desc", new ValueExtractor(){
      public long getValue(Statstime statstime) {
        return statstime.v_pswpin;
      }
    });

    addPerSecondCounter(m, "rstatInfoV_pswpout_name", "rstatInfoV_pswpout_desc", new ValueExtractor(){
      public long getValue(Statstime statstime) {
        return statstime.v_pswpout;
      }
    });

    addPerSecondCounter(m, "rstatInfoV_intr_name", "rstatInfoV_intr_desc", new ValueExtractor(){
      public long getValue(Statstime statstime) {
        return statstime.v_intr;
      }
    });

    addPerSecondCounter(m, "rstatInfoIf_ipackets_name", "rstatInfoIf_ipackets_desc", new ValueExtractor(){
      public long getValue(Statstime statstime) {
        return statstime.if_ipackets;
      }
    });

    addPerSecondCounter(m, "rstatInfoIf_ierrors_name", "rstatInfoIf_ierrors_desc", new ValueExtractor(){
      public long getValue(Statstime statstime) {
        return statstime.if_ierrors;
      }
    });

    addPerSecondCounter(m, "rstatInfoIf_opackets_name", "rstatInfoIf_opackets_desc", new ValueExtractor(){
      public long getValue(Statstime statstime) {
        return statstime.if_opackets;
      }
    });

    addPerSecondCounter(m, "rstatInfoIf_oerrors_name", "rstatInfoIf_oerrors_desc", new ValueExtractor(){
      public long getValue(Statstime statstime) {
        return statstime.if_oerrors;
      }
    });

    addPerSecondCounter(m, "rstatInfoIf_collisions_name", "rstatInfoIf_collisions_desc", new ValueExtractor(){
      public long getValue(Statstime statstime) {
        return statstime.if_collisions;
      }
    });

    addPerSecondCounter(m, "rstatInfoV_swtch_name", "rstatInfoV_swtch_desc", new ValueExtractor(){
      public long getValue(Statstime statstime) {
        return statstime.v_swtch;
      }
    });
    
    addScaledCounter(m, "rstatInfoAvenrun_1_name", "rstatInfoAvenrun_1_desc",new ValueExtractor(){
      public long getValue(Statstime statstime) {
        return statstime.avenrun[0];
      }
    });
 
    addScaledCounter(m, "rstatInfoAvenrun_5_name", "rstatInfoAvenrun_5_desc",new ValueExtractor(){
      public long getValue(Statstime statstime) {
        return statstime.avenrun[1];
      }
    });

    addScaledCounter(m, "rstatInfoAvenrun_15_name", "rstatInfoAvenrun_15_desc",new ValueExtractor(){
      public long getValue(Statstime statstime) {
        return statstime.avenrun[2];
      }
    });
    return m;
  }

  /**
   * Each add helper takes the next id and looks up the name and description keys in
   * RPARstatMessages. Display text therefore depends on the messages, while ids depend only on
   * call order.
   */
  private static void addCPUCounter(Map m, String nameKey, String descKey, ValueExtractor extractor)
  {
    Counter c = new CPUCounter(nextid(), OsgiStringUtil.getDynamicString(RPARstatMessages.class, nameKey), OsgiStringUtil.getDynamicString(RPARstatMessages.class, descKey), extractor);
    m.put(c.getId(),c);
  }
  private static void addPerSecondCounter(Map m, String nameKey, String descKey, ValueExtractor extractor)
  {
    Counter c = new PerSecondCounter(nextid(), OsgiStringUtil.getDynamicString(RPARstatMessages.class, nameKey), OsgiStringUtil.getDynamicString(RPARstatMessages.class, descKey), extractor);
    m.put(c.getId(),c);
  }
  private static void addScaledCounter(Map m, String nameKey, String descKey, ValueExtractor extractor)
  {
    Counter c = new ScaledCounter(nextid(), OsgiStringUtil.getDynamicString(RPARstatMessages.class, nameKey), OsgiStringUtil.getDynamicString(RPARstatMessages.class, descKey), extractor);
    m.put(c.getId(),c);
  }

  /**
   * Static initializers run in textual order, so populateCountersMap has already taken ids 1 to
   * 19, starting from the default 0, before this line sets the counter back to 0.
   */
  private static int idcounter = 0;
  /**
   * Increments before converting, so the first call returns "1".
   */
  private static String nextid()
  {
    return new String(new StringBuilder().append(++idcounter).toString());
  }
  /**
   * Returns a new array holding the shared Counter objects themselves; callers pass their getId
   * values to startMonitoring, stopMonitoring and isMonitoring.
   */
  public static CounterDescription [] getCounterDescriptions()
  {
    return (CounterDescription [])counters.values().toArray(new CounterDescription[0]);
  }
    /**
     * Throws IllegalArgumentException for an empty or null host, a protocol other than the two
     * transport constants, a negative pmapPort (zero passes), a timeout or polling interval that
     * is not positive, or a null listener. The host is lower-cased before it is stored.
     */
    public RstatClient(String host, int protocol, int pmapPort, int timeout, int pollingInterval, ExceptionListener listener, boolean bSendToSe, String url) throws UnknownHostException, IOException, RPCException
  {
        if(host == null || host.length() == 0) throw new IllegalArgumentException("Non-null, non-zero length host name required.");
        host = host.toLowerCase();
        setRemoteUrl( url );
        setHost( host );
        setSendToSe( bSendToSe );

        if( protocol != TRANSPORT_TCP && protocol != TRANSPORT_UDP) throw new IllegalArgumentException("Must specify IProductConstants.TRANSPORT_TCP or _UDP as protocol.");
        if( pmapPort < 0 ) throw new IllegalArgumentException("Must specify a valid port number for pmapPort. Passed in value: " + pmapPort);
        if( timeout <= 0) throw new IllegalArgumentException("Must specify positive timeout. Passed in value: " + timeout);
        if( pollingInterval <= 0 ) throw new IllegalArgumentException("Must specify positive polling interval. Passed in value: " + pollingInterval);
        if( listener == null ) throw new IllegalArgumentException("Must specify non-null exception listener.");
        
        this.hostname = host;
        this.listener = listener;
        this.pmapPort = pmapPort;
        this.pollingInterval = pollingInterval;
        this.protocol = protocol;
        this.timeout = timeout;
    
        // Building the thread performs the portmapper lookup at once, so lookup failures surface
        // from this constructor; the thread itself is not started yet.
        monitorThread = new MonitoringThread(getHost(), this.protocol, this.pmapPort, this.pollingInterval, this.timeout, this.listener);
  }
  /**
   * Each call first hands the time offset and stats store to the thread, which rebuilds its folder
   * handles, and then registers the ids in array order. Ids are checked one by one, so an unknown
   * id throws after the earlier ids have already started. After close, the thread throws
   * IllegalStateException.
   */
  public void startMonitoring(String [] id)
  {
    monitorThread.setRTime( getRTime() );
    monitorThread.onStartMonitoring( getStatsStore(), isSendToSe(), getRemoteUrl() );
    for(int i = 0; i < id.length; ++i)
    {
      if(counters.containsKey(id[i]))
      {
            monitorThread.startMonitoring((Counter)counters.get(id[i]));
      }
      else
        throw new IllegalArgumentException("Id " + id[i] + " does not correspond to a valid counter.");
    }
  }
  /**
   * Uses the same per-id check, so an unknown id throws after the earlier ids are removed.
   * Stopping an id that is not being monitored has no effect.
   */
  public void stopMonitoring(String [] id)
  {
    for(int i = 0; i < id.length; ++i)
    {
      if(counters.containsKey(id[i]))
      {
        if( monitorThread != null )
          monitorThread.stopMonitoring((Counter)counters.get(id[i]));
      }
      else
      throw new IllegalArgumentException("Id " + id[i] + " does not correspond to a valid counter.");
    }
  }
  /**
   * Unknown ids throw IllegalArgumentException, as in the other id methods.
   */
  public boolean isMonitoring(String id)
  {
    if( monitorThread == null ) return false;
    if(counters.containsKey(id))
      return  monitorThread == null ? false : monitorThread.isMonitoring((Counter)counters.get(id));
    else
      throw new IllegalArgumentException("Id " + id + " does not correspond to a valid counter.");
  }
  /**
   * Cancels the thread, which also closes the rstat connection; any later startMonitoring on this
   * instance throws IllegalStateException.
   */
  public void close()
  {
        if( monitorThread != null )
            monitorThread.cancel();
  }
  /**
   * Runs close as a fallback when the object is collected without an explicit close.
   */
  protected void finalize()
  throws Throwable
  {
    try
    {
    close();
    }
    finally
    {
    super.finalize();
    }
  }
}
