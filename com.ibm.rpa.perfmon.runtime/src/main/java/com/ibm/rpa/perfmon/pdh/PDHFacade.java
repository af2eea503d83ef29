/*
 * Wraps PDH calls for one remote host. The constructor checks that the name resolves and connects
 * with the given credentials. Object lists and each object's counter and instance lists are
 * fetched once and cached. addCounter opens one shared query when first needed, and every added
 * counter joins it. Added counters are tracked in three structures that must stay in step: a key
 * set to catch duplicates, a handle-to-key map, and a packed array of handles whose first
 * _handlesLen entries go to the native value fetch. Callers add counters, call invokeQuery to
 * sample, then call retrieveData with arrays at least getNumCounters long.
 */
package com.ibm.rpa.perfmon.pdh;

import com.ibm.rpa.perfmon.api.AuthenticationException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PDHFacade
{
  /**
   * Growth step for _counterHandles: capacity starts at 25 and grows to 50, 75 and so on as
   * handles are added.
   */
  private static final int HANDLE_INCREMENT = 25;

  private String _hostname;
  private String _user;
  private String _password;

  /**
   * Meaningful only while _isQueryHandleSet is true; opened by addCounter and closed by
   * removeAllCounters.
   */
  private long   _queryHandle;
  private boolean _isQueryHandleSet;
  /**
   * Filled by the first getObjects call and then returned as is, never refreshed.
   */
  private String[] _objects;
  private Map      _itemsMap; // map<String(object), String[][](counters, instances)>

  private Map _descriptionCache; // map<String(object-counter), String>

  private Map  _monitoredHandles;  // map<Long, String(object-instance-counter)>
  private Set  _monitoredCounters; // set<String(object-instance-counter)>
  /**
   * Handles in the order they were added; only entries below _handlesLen are live, and capacity
   * can exceed that count.
   */
  private long[]  _counterHandles;
  private int     _handlesLen;

  public PDHFacade(String hostname, String user, String password)
    throws UnknownHostException, AuthenticationException
  {
    // test for DNS presence, and to make sure hostname is spelled correctly
    InetAddress.getByName(hostname);

    // Prefixes two backslashes, so host srv01 becomes \\srv01, the form passed to every native
    // call.
    _hostname = new StringBuffer("\\\\").append(hostname).toString();
    // Null credentials become empty strings so the native connect never receives null.
    _user = user != null ? user : "";
    _password = password != null ? password : "";

    _monitoredCounters = new HashSet();
    _monitoredHandles = new HashMap();
    _descriptionCache = new HashMap();

    _counterHandles = new long[HANDLE_INCREMENT];
    _handlesLen = 0;

    _itemsMap = new HashMap();

    // test for invalid authentication attempt
    PDH.connectToHost(_hostname, _user, _password);
  }

  public synchronized String[] getObjects()
  {
    if (_objects != null) return _objects;
    _objects = PDH.pdhEnumObjects(_hostname);
    return _objects;
  }

  public synchronized String[] getCounters(String objectName)
  {
    populateItems(objectName);
    String[][] items = (String[][])_itemsMap.get(objectName);
    // Index 0 holds counter names and index 1 instance names, as returned by the enumeration in
    // populateItems.
    return items[0];
  }

  public synchronized String[] getInstances(String objectName)
  {
    populateItems(objectName);
    String[][] items = (String[][])_itemsMap.get(objectName);
    return items[1];
  }

  public synchronized Long addCounter(String object,
                                      String instance,
                                      String counter)
  {
    // The query is opened lazily and reused by every later counter until removeAllCounters closes
    // it.
    if (!_isQueryHandleSet)
    {
      _queryHandle = PDH.pdhOpenQuery();
      _isQueryHandleSet = true;
    }
    // Joins the parts with no separator; a null part is appended as the text null, so object A,
    // instance null, counter B gives AnullB.
    String key = new StringBuffer(String.valueOf(object))
                          .append(instance).append(counter).toString();
    if (_monitoredCounters.contains(key))
    {
      throw new IllegalStateException(new StringBuffer(
          "The counter specified by ").append(object)
          .append("\\").append(instance).append("\\").append(counter)
          .append(" is already being monitored.").toString());
    }
    Long handle = new Long(PDH.pdhAddCounter(_queryHandle,
                                             _hostname,
                                             object,
                                             instance,
                                             counter));
    // Bookkeeping happens only after the native add returns, so an add that throws leaves no entry
    // behind.
    addCounterHandle(key, handle);
    return handle;
  }

  private void addCounterHandle(Object key, Long handle)
  {
    _monitoredCounters.add(key);
    _monitoredHandles.put(handle, key);
    // When the array is full, its contents are copied into one that is HANDLE_INCREMENT longer.
    if (_handlesLen == _counterHandles.length)
    {
      long[] tmp = _counterHandles;
      _counterHandles = new long[_counterHandles.length + HANDLE_INCREMENT];
      System.arraycopy(tmp, 0, _counterHandles, 0, tmp.length);
    }
    _counterHandles[_handlesLen++] = handle.longValue();
  }

  public synchronized void removeCounter(Long handle)
  {
    // Unknown handles are rejected before any native removal is attempted.
    if (!_monitoredHandles.containsKey(handle))
    {
      throw new IllegalStateException(new StringBuffer(
          "The counter specified by the given handle is not being monitored; handle = ")
          .append(handle.toString()).toString());
    }
    PDH.pdhRemoveCounter(handle.longValue());
    removeCounterHandle(handle);
  }

  private void removeCounterHandle(Long handle)
  {
    Object key = _monitoredHandles.remove(handle);
    _monitoredCounters.remove(key);
    // Finds the handle's slot, then copies the entries before and after it into an array one
    // shorter, closing the gap so live handles stay packed at the front.
    int pos = 0;
    for (int i = 0; i < _handlesLen; i++)
    {
      if (_counterHandles[i] == handle.longValue())
      {
        pos = i;
        break;
      }
    }
    long[] tmp = _counterHandles;
    _counterHandles = new long[tmp.length - 1];
    for (int i = 0; i < pos; i++)
      _counterHandles[i] = tmp[i];
    for (int i = pos + 1; i - 1 < _counterHandles.length; i++)
      _counterHandles[i - 1] = tmp[i];
    _handlesLen--;
  }

  public synchronized void removeAllCounters()
  {
    if (!_isQueryHandleSet) return;
    // Removing through the iterator keeps the map usable during traversal; every counter is
    // removed natively before the query itself is closed.
    Set allCounters = _monitoredHandles.entrySet();
    for (Iterator it = allCounters.iterator(); it.hasNext();)
    {
      Map.Entry e = (Map.Entry)it.next();
      long chandle = ((Long)e.getKey()).longValue();
      Object counter = e.getValue();
      _monitoredCounters.remove(counter);
      PDH.pdhRemoveCounter(chandle);
      it.remove();
    }
    PDH.pdhCloseQuery(_queryHandle);
    _isQueryHandleSet = false;
    // Capacity is reset, so the next addCounter opens a fresh query and starts a new handle array.
    _counterHandles = new long[HANDLE_INCREMENT];
    _handlesLen = 0;
  }

  public synchronized void invokeQuery()
  {
    // Sampling needs both an open query and at least one monitored counter.
    if (!_isQueryHandleSet || _monitoredCounters.isEmpty())
      throw new IllegalStateException(new StringBuffer("Data collection ")
          .append("is being invoked, however, no counters have been added for ")
          .append("monitoring.  Please ensure that the configuration of the ")
          .append("data source is correct and the connection to the target ")
          .append("machine is active.  [ No counters have been added using ")
          .append("the addCounter() method, or all added counters have been ")
          .append("subsequently removed using removeCounter(). ]").toString());
    PDH.pdhCollectQueryData(_queryHandle);
  }

  public synchronized int getNumCounters() { return _handlesLen; }

  public synchronized String getDescription(String object,
                                            String instance,
                                            String counter)
  {
    // The cache key leaves out the instance, so all instances of a counter share the first
    // description fetched; for example, object Memory and counter Pages give the key MemoryPages.
    String key = new StringBuffer(String.valueOf(object))
                          .append(counter).toString();
    if (_descriptionCache.containsKey(key))
      return (String)_descriptionCache.get(key);
    String description = PDH.getCounterDescription(_hostname,
                                                   object, instance, counter);
    _descriptionCache.put(key, description);
    return description;
  }

  public synchronized long[] retrieveData(double[] data, int[][] times)
  {
    // NOTE: allow for larger than normal arrays to be passed in
    if (data.length < _handlesLen || times.length < _handlesLen)
      throw new IllegalArgumentException(new StringBuffer(
          "data and times arrays must be long enough to contain data for all ")
          .append("the counters. data.length == ").append(data.length)
          .append(", times.length == ").append(times.length)
          .append(", required length == ").append(_handlesLen)
          .append("; use getNumCounters() to determine proper length ")
          .append("prior to invoking this method.").toString());
    // The returned array is the internal handle array, so position i in data and times lines up
    // with the handle at position i; only the first getNumCounters entries hold live handles.
    PDH.pdhGetFormattedCounterValues(_counterHandles, _handlesLen, times, data);
    return _counterHandles;
  }

  private void populateItems(String objectName)
  {
    // Each object is enumerated once; later calls read the cached counter and instance arrays.
    if (_itemsMap.containsKey(objectName)) return;
    String[][] results = PDH.pdhEnumObjectItems(_hostname, objectName);
    _itemsMap.put(objectName, results);
  }
}
