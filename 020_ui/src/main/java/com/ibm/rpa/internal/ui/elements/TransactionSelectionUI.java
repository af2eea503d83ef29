/*
 * Shows transaction instances grouped by host in a checkable status table, with a map from
 * TmtpPolicyStatusOnHost keys to Vectors of TmtpInstanceDetails as input. When new input arrives,
 * setTransactions reads the checked items and swaps the map. It then rebuilds a reverse map from
 * each instance back to its host and re-checks the new instances that match the old selection.
 * Hosts are matched by relation map ID and instances by start time plus duration, so checks
 * survive a reload that brings new objects. Columns and sorting both use transaction name, start
 * date and duration.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.util.TransactionParameter;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpInstanceDetails;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.swt.graphics.Image;

public class TransactionSelectionUI extends AbstractStatusTableUI {
  
  
  private static final long TIME_HOUR = 60 * 60 * 1000;
  
  
  private static final long TIME_MINUTE = 60 * 1000;
  
  
  private static final long TIME_SECOND = 1000;
  
  
  /**
   * Short date with medium time, in the default locale.
   */
  private final DateFormat _dateFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
  
  
  /**
   * Locale number format, fixed to exactly two fraction digits by the constructor.
   */
  private final NumberFormat _numberFormat = DecimalFormat.getInstance();
  /**
   * Passed to the viewer to clear every check.
   */
  private static final TmtpInstanceDetails[] EMPTY = new TmtpInstanceDetails[0];
  
  /**
   * Maps each instance back to its host key; the name column and name sorting read it, so it must
   * be rebuilt whenever _transactions changes.
   */
  private Map _reverse;
  
  
  /**
   * Current input, host key to list of instances; null until setTransactions is first called.
   */
  private Map _transactions;
  
  
  /**
   * Inverts the input so each non-null instance points to its host; null keys, null values and
   * non-Vector values are skipped, and an instance listed under two hosts keeps whichever host is
   * visited last.
   */
  @SuppressWarnings("unchecked")
  private static Map getReverseMap(Map map) {
    Map result = new HashMap(map.size());
    Iterator keys = map.keySet().iterator();
    
    while (keys.hasNext()) {
      Object key = keys.next();
      Object values = map.get(key);
      
      if (key == null || values == null) {
        continue;
      }
      
      if (values instanceof Vector) {
        Iterator vals = ((Vector)values).iterator();
        
        while (vals.hasNext()) {
          Object value = vals.next();
          
          if (value != null) {
            result.put(value, key);
          }
        }
      }
    }
    return result;
  }
  
  
  /**
   * Flattens every host's list into one list in map iteration order; a null map gives an empty
   * list, and each value must be a List or the cast fails.
   */
  @SuppressWarnings("unchecked")
  private static List getTransactions(Map map) {
    List list = new ArrayList();
    
    if (map != null) {
      Iterator lists = map.values().iterator();
      
      while (lists.hasNext()) {
        list.addAll((List)lists.next());
      }
      return list;
    }
    else {
      return list;
    }
  }
  
  public TransactionSelectionUI(Runnable refreshHandler) {
    super(new String[] {
      RPAUIMessages.getString("transaction.column.1"), //$NON-NLS-1$
      RPAUIMessages.getString("transaction.column.2"), //$NON-NLS-1$
      RPAUIMessages.getString("transaction.column.3")}, //$NON-NLS-1$
      new int[] {210, 130, 90}, refreshHandler);
    
    _numberFormat.setMinimumFractionDigits(2);
    _numberFormat.setMaximumFractionDigits(2);
  }
  
  
  /**
   * Returns host to Vector of checked instances, leaving out hosts with nothing checked; returns
   * null when no input has been set.
   */
  public Map getSelectedTransactions() {
    
    if (_transactions != null) {
      List list = Arrays.asList(_viewer.getCheckedElements());
      Map map = new HashMap();
      
      Iterator hosts = _transactions.keySet().iterator();
      
      while (hosts.hasNext()) {
        Object host = hosts.next();
        Iterator transactions = ((List)_transactions.get(host)).iterator();
        Vector selected = new Vector();
        
        while (transactions.hasNext()) {
          Object trans = transactions.next();
          // indexOf uses equals, so an instance counts as selected when a checked element equals
          // it.
          int index = list.indexOf(trans);
          
          if (index != -1) {
            selected.add(list.get(index));
          }
        }
        
        if (!selected.isEmpty()) {
          map.put(host, selected);
        }
      }
      return map;
    }
    else {
      return null;
    }
  }
  
  public Map getTransactions(){
	  
	  return _transactions;
  }
  
  /**
   * A null map unchecks everything; otherwise only instances in the current input that match the
   * given selection get checked.
   */
  public void setSelectedTransactions(Map transactions) {
    if (transactions == null) {
      _viewer.setCheckedElements(EMPTY);
    }
    else {
      _viewer.setCheckedElements(getTransactions(matchTransactions(transactions)).toArray());
    }
    
    _viewer.refresh();
    uiChanged();
  }
  
  
  public void setTransactions(Map transactions) {
    // Must run before _transactions is replaced, because the selection is read against the old
    // input.
    Map selTransactions = getSelectedTransactions();
    _transactions = transactions;
    // Rebuilt before setInput so label and sort lookups find each instance's host.
    _reverse = getReverseMap(_transactions);
    _viewer.setInput(_transactions);
    setSelectedTransactions(selTransactions);
  }
  
  /**
   * Elements that are not instances compare as equal.
   */
  protected int compareElements(Object e1, Object e2, int col) {
    long d;
    
    if (e1 == null || e2 == null || !(e1 instanceof TmtpInstanceDetails) || !(e2 instanceof TmtpInstanceDetails)) {
      return 0;
    }
    
    switch (col) {
      case 0: {
        return ((TmtpPolicyStatusOnHost)_reverse.get(e1)).getTransactionName().compareTo(((TmtpPolicyStatusOnHost)_reverse.get(e2)).getTransactionName());
      }
      
      case 1: {
        d = ((TmtpInstanceDetails)e1).getDate().getTimeInMillis() - ((TmtpInstanceDetails)e2).getDate().getTimeInMillis();
        // Reduced to a sign rather than cast, because the long difference could overflow an int.
        return (d < 0) ? -1 : (d > 0 ? 1 : 0);
      }
      
      case 2: {
        // Durations are scaled to milliseconds and truncated first, so 1.2341 s and 1.2349 s both
        // become 1234 and compare equal.
        d = (long)(((TmtpInstanceDetails)e1).getDurationSecs() * 1000) - (long)(((TmtpInstanceDetails)e2).getDurationSecs() * 1000);
        return (d < 0) ? -1 : (d > 0 ? 1 : 0);
      }
      
      default: {
        return 0;
      }
    }
  }
  
  protected String getElementAttribute(Object element, int col) {
    if (element != null && element instanceof TmtpInstanceDetails) {
      TmtpInstanceDetails details = (TmtpInstanceDetails)element;
      
      switch (col) {
        case 0:
          TmtpPolicyStatusOnHost host = (TmtpPolicyStatusOnHost)_reverse.get(element);
          
          return host.getTransactionName();
          
        case 1:
          return formatDate(details.getDate().getTimeInMillis());
          
        case 2:
          // Seconds become milliseconds, e.g. 2.5 s gives 2500.
          return formatDuration((long)(details.getDurationSecs() * TIME_SECOND));
          
        default:
          return null;
      }
    }
    else {
      return null;
    }
  }
  
  protected Image getElementImage(Object element) {
    return RPAUIPluginImages.getImage("IMG_OBJ_TRANSACTION"); //$NON-NLS-1$
  }
  
  @SuppressWarnings("unchecked")
  protected Object[] getElements() {
    if (_transactions != null) {
      return getTransactions(_transactions).toArray();
    }
    else {
      return null;
    }
  }
  
  /**
   * Returns 8 for a violation instance, 7 for any other instance and 1 for anything else.
   */
  protected int getElementStatus(Object element) {
    if (element == null || !(element instanceof TmtpInstanceDetails)) {
      return 1;
    }
    else {
      return ((TmtpInstanceDetails)element).isViolationInstance() ? 8 : 7;
    }
  }
  
  private String formatDate(long time) {
    return _dateFormat.format(new Date(time));
  }
  
  /**
   * Picks the largest unit that keeps the value at least one: 999 gives "999" milliseconds, 2500
   * gives 2.50 seconds, and 90000 gives 1.50 minutes.
   */
  private String formatDuration(long duration) {
    String number = null;
    String unit = null;
    
    if (duration < TIME_SECOND) {
      number = String.valueOf(duration);
      unit = RPAUIMessages.getString("time.unit.millisecond"); //$NON-NLS-1$
    }
    else if (duration < TIME_MINUTE) {
      number = _numberFormat.format(duration / ((float)TIME_SECOND));
      unit = RPAUIMessages.getString("time.unit.second"); //$NON-NLS-1$
    }
    else if (duration < TIME_HOUR) {
      number = _numberFormat.format(duration / ((float)TIME_MINUTE));
      unit = RPAUIMessages.getString("time.unit.minute"); //$NON-NLS-1$
    }
    else {
      number = _numberFormat.format(duration / ((float)TIME_HOUR));
      unit = RPAUIMessages.getString("time.unit.hour"); //$NON-NLS-1$
    }
    
    return RPAUIMessages.getFormattedString("time.duration", new String[] {number, unit}); //$NON-NLS-1$
  }
  
  /**
   * Accepts either a current instance or a TransactionParameter, so a selection passed in may hold
   * either type; anything else gives -1.
   */
  private float getDurationSecs(Object item) {
    if (item instanceof TmtpInstanceDetails) {
      return ((TmtpInstanceDetails)item).getDurationSecs();
    }
    else if (item instanceof TransactionParameter) {
      return ((TransactionParameter)item).getDuration();
    }
    else {
      return -1F;
    }
  }
  
  /**
   * An old host key may be a host object or a bare Integer ID; anything else gives null.
   */
  private Integer getRelationMapID(Object item) {
    if (item instanceof TmtpPolicyStatusOnHost) {
      return new Integer(((TmtpPolicyStatusOnHost)item).getRelationMapID());
    }
    else if (item instanceof Integer) {
      return (Integer)item;
    }
    else {
      return null;
    }
  }
  
  private long getTimeInMillis(Object item) {
    if (item instanceof TmtpInstanceDetails) {
      return ((TmtpInstanceDetails)item).getDate().getTimeInMillis();
    }
    else if (item instanceof TransactionParameter) {
      return ((TransactionParameter)item).getTime();
    }
    else {
      return -1;
    }
  }
  
  /**
   * Concatenates start millis and duration, e.g. 1000 and 2.5 give "10002.5".
   */
  private String getTransactionKey(Object transaction) {
    return new StringBuffer(String.valueOf(getTimeInMillis(transaction))).append(getDurationSecs(transaction)).toString();
  }
  
  /**
   * Builds an ID-to-old-host lookup, then pairs each current host with the old host that has the
   * same relation map ID. Current hosts without a partner are left out of the result.
   */
  @SuppressWarnings("unchecked")
  private Map matchTransactions(Map selected) {
    Map olderHosts = new HashMap();
    
    if (selected != null) {
      Iterator olderKeys = selected.keySet().iterator();
      
      while (olderKeys.hasNext()) {
        Object host = olderKeys.next();
        // If two old hosts share an ID, the one seen later wins.
        olderHosts.put(getRelationMapID(host), host);
      }
    }
    
    Map matched = new HashMap();
    Iterator hosts = _transactions.keySet().iterator();
    
    while (hosts.hasNext()) {
      TmtpPolicyStatusOnHost host = (TmtpPolicyStatusOnHost)hosts.next();
      Object obj = olderHosts.get(new Integer(host.getRelationMapID()));
      
      if (obj == null) {
        continue;
      }
      
      // The old Vector is fetched by the old host object, the new one by the current host.
      matched.put(host, matchTransactions((Vector)selected.get(obj), (Vector)_transactions.get(host)));
    }
    
    return matched;
  }
  
  @SuppressWarnings("unchecked")
  private Vector matchTransactions(Vector older, Vector newer) {
    Map all = new HashMap();
    
    if (older != null) {
      Iterator olderIt = older.iterator();
      
      while (olderIt.hasNext()) {
        Object trans = olderIt.next();
        all.put(getTransactionKey(trans), trans);
      }
    }
    
    Vector matched = new Vector();
    Iterator newerIt = newer.iterator();
    
    while (newerIt.hasNext()) {
      TmtpInstanceDetails trans = (TmtpInstanceDetails)newerIt.next();
      Object obj = all.get(getTransactionKey(trans));
      
      // Keys can collide: 1000 with 12.5 and 10001 with 2.5 both give "100012.5", so time and
      // duration are compared again.
      if (obj != null && getTimeInMillis(obj) == trans.getDate().getTimeInMillis() &&
      getDurationSecs(obj) == trans.getDurationSecs()) {
        matched.add(trans);
      }
    }
    
    return matched;
  }
}
