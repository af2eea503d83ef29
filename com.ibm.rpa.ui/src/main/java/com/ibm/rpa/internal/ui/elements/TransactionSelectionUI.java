/*
 * Shows a checkable, sortable table of transaction instances grouped by host. The input is a map
 * from each TmtpPolicyStatusOnHost to a Vector of TmtpInstanceDetails. setTransactions first saves
 * the current checked selection, then swaps in the new map and rebuilds the instance-to-host
 * reverse map. It then checks again every new instance whose host has the same relation map id and
 * whose time and duration match an old selection. The reverse map gives each row its transaction
 * name for column 0 and for sorting, and durations are shown in the largest fitting unit.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.DecimalFormat;
import com.ibm.icu.text.NumberFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.model.trace.TransactionParameter;
import com.ibm.rpa.internal.ui.util.AbstractStatusTableUI;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpInstanceDetails;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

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

  /**
   * Given to the viewer to uncheck every row when setSelectedTransactions gets null.
   */
  private static final TmtpInstanceDetails[] EMPTY = new TmtpInstanceDetails[0];

  /**
   * Millisecond limits that formatDuration uses to pick a unit.
   */
  private static final long TIME_SECOND = 1000;
  private static final long TIME_MINUTE = 60000;
  private static final long TIME_HOUR = 3600000;

  private final DateFormat _dateFormat;
  private final NumberFormat _numberFormat;

  /**
   * Maps each instance back to its host key; it must be rebuilt whenever _transactions changes,
   * because column 0 text and sorting read it.
   */
  private Map _reverse;
  private Map _transactions;

  /**
   * Turns host -> Vector into instance -> host. Null keys, null values and non-Vector values are
   * skipped. If one instance appears under two hosts, the host iterated last in HashMap order
   * wins.
   */
  private static Map getReverseMap(Map map) {
    Map result = new HashMap(map.size());
    Iterator keys = map.keySet().iterator();
    while (keys.hasNext()) {
      Object key = keys.next(), values = map.get(key);
      if (key != null && values != null && values instanceof Vector) {
        Iterator valueIterator = ((Vector) values).iterator();
        while (valueIterator.hasNext()) {
          Object value = valueIterator.next();
          if (value != null) {
            result.put(value, key);
          }
        }
      }
    }
    return result;
  }

  /**
   * Merges every host's list into one list; a null map gives an empty list.
   */
  private static List getTransactions(Map map) {
    List list = new ArrayList();
    if (map != null) {
      Iterator lists = map.values().iterator();
      while (lists.hasNext()) {
        list.addAll((List) lists.next());
      }
      return list;
    }
    return list;
  }

  /**
   * Three columns 210, 130 and 90 pixels wide; the default sort is column 2 (duration),
   * descending, so the longest runs come first.
   */
  public TransactionSelectionUI(Runnable refreshHandler) {
    super(new String[] {
        RPAUIMessages.transactionColumn1, RPAUIMessages.transactionColumn2, RPAUIMessages.transactionColumn3 },
        new int[] { 210, 130, 90 }, refreshHandler);

    _dateFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
    _numberFormat = DecimalFormat.getInstance();
    // Fixed two decimals, so 1500 ms shows as "1.50" seconds, with a separator that depends on the
    // locale.
    _numberFormat.setMinimumFractionDigits(2);
    _numberFormat.setMaximumFractionDigits(2);

    _sortAscending = false;
    _sortedColumn = 2;
  }

  /**
   * For each host, collects the checked instances in that host's list order and leaves out hosts
   * with nothing checked. Returns null until setTransactions has supplied input.
   */
  public Map getSelectedTransactions() {
    if (_transactions != null) {
      List checked = Arrays.asList(_viewer.getCheckedElements());
      Map map = new HashMap();
      Iterator hosts = _transactions.keySet().iterator();
      while (hosts.hasNext()) {
        Object host = hosts.next();
        Iterator transactionIterator = ((List) _transactions.get(host)).iterator();
        Vector selected = new Vector();
        while (transactionIterator.hasNext()) {
          Object trans = transactionIterator.next();
          int index = checked.indexOf(trans);
          if (index != -1) {
            selected.add(checked.get(index));
          }
        }
        if (!selected.isEmpty()) {
          map.put(host, selected);
        }
      }
      return map;
    }
    return null;
  }

  public Map getTransactions() {
    return _transactions;
  }

  /**
   * The non-null branch needs _transactions to be set, because matchTransactions iterates it to
   * turn the given selection into current instances.
   */
  public void setSelectedTransactions(Map transactions) {
    if (transactions == null) {
      _viewer.setCheckedElements(EMPTY);
    } else {
      _viewer.setCheckedElements(getTransactions(matchTransactions(transactions)).toArray());
    }
    _viewer.refresh();
    uiChanged();
  }

  /**
   * The selection must be read before _transactions is replaced, since it is built from the old
   * map and the viewer's check state. The reverse map is rebuilt before setInput so labels can
   * find host names.
   */
  public void setTransactions(Map transactions) {
    Map selTransactions = getSelectedTransactions();
    _transactions = transactions;
    _reverse = getReverseMap(_transactions);
    _viewer.setInput(_transactions);
    setSelectedTransactions(selTransactions);
  }

  /**
   * Non-instances and unknown columns compare as equal.
   */
  protected int compareElements(Object first, Object second, int column) {
    if (first != null && second != null && first instanceof TmtpInstanceDetails
        && second instanceof TmtpInstanceDetails) {
      switch (column) {
        case 0:
          return ((TmtpPolicyStatusOnHost) _reverse.get(first)).getTransactionName()
              .compareTo(((TmtpPolicyStatusOnHost) _reverse.get(second)).getTransactionName());
        case 1:
          // The result is the sign of the long difference, not a cast to int, so large time gaps
          // cannot overflow into the wrong sign.
          long difference = ((TmtpInstanceDetails) first).getDate().getTimeInMillis()
              - ((TmtpInstanceDetails) second).getDate().getTimeInMillis();
          return difference < 0 ? -1 : difference > 0 ? 1 : 0;
        case 2:
          // Durations are cut to whole milliseconds before comparing, so 1.0004 s and 1.0001 s
          // both become 1000 and compare equal.
          difference = (long) (((TmtpInstanceDetails) first).getDurationSecs() * 1000) -
              (long) (((TmtpInstanceDetails) second).getDurationSecs() * 1000);
          return difference < 0 ? -1 : difference > 0 ? 1 : 0;
      }
    }
    return 0;
  }

  protected String getElementAttribute(Object element, int column) {
    if (element != null && element instanceof TmtpInstanceDetails) {
      switch (column) {
        case 0:
          TmtpPolicyStatusOnHost host = (TmtpPolicyStatusOnHost) _reverse.get(element);
          return host.getTransactionName();
        case 1:
          return formatDate(((TmtpInstanceDetails) element).getDate().getTimeInMillis());
        case 2:
          // formatDuration expects milliseconds
          return formatDuration((long) (((TmtpInstanceDetails) element).getDurationSecs() * 1000));
      }
    }
    return null;
  }

  protected Image getElementImage(Object element) {
    return RPAUIPluginImages.getImage("IMG_OBJ_TRANSACTION"); //$NON-NLS-1$
  }

  protected Object[] getElements() {
    if (_transactions != null) {
      return getTransactions(_transactions).toArray();
    }
    return null;
  }

  /**
   * Status code 8 for violation instances, 7 for other instances and 1 for any other element;
   * AbstractStatusTableUI interprets the codes.
   */
  protected int getElementStatus(Object element) {
    if (element != null && element instanceof TmtpInstanceDetails) {
      return ((TmtpInstanceDetails) element).isViolationInstance() ? 8 : 7;
    }
    return 1;
  }

  private String formatDate(long time) {
    return _dateFormat.format(new Date(time));
  }

  /**
   * Picks the largest unit the value reaches. For example 999 gives "999" milliseconds, 90000
   * gives 90000/60000 = "1.50" minutes, and 5400000 gives "1.50" hours.
   */
  private String formatDuration(long duration) {
    String number = null, unit = null;
    if (duration < TIME_SECOND) {
      number = String.valueOf(duration);
      unit = RPAUIMessages.timeUnitMillisecond;
    } else if (duration < TIME_MINUTE) {
      number = _numberFormat.format(duration / (float) TIME_SECOND);
      unit = RPAUIMessages.timeUnitSecond;
    } else if (duration < TIME_HOUR) {
      number = _numberFormat.format(duration / (float) TIME_MINUTE);
      unit = RPAUIMessages.timeUnitMinute;
    } else {
      number = _numberFormat.format(duration / (float) TIME_HOUR);
      unit = RPAUIMessages.timeUnitHour;
    }
    return OsgiStringUtil.getFormattedString(RPAUIMessages.timeDuration, new String[] { number, unit });
  }

  /**
   * Accepts both current instances and TransactionParameter selections, so either can be matched;
   * any other type gives -1.
   */
  private float getDurationSecs(Object item) {
    if (item instanceof TmtpInstanceDetails) {
      return ((TmtpInstanceDetails) item).getDurationSecs();
    } else if (item instanceof TransactionParameter) {
      return ((TransactionParameter) item).getDuration();
    }
    return -1;
  }

  /**
   * Hosts in a previous selection may be host objects or bare Integer ids; any other type gives
   * null.
   */
  private Integer getRelationMapID(Object item) {
    if (item instanceof TmtpPolicyStatusOnHost) {
      return new Integer(((TmtpPolicyStatusOnHost) item).getRelationMapID());
    } else if (item instanceof Integer) {
      return (Integer) item;
    }
    return null;
  }

  private long getTimeInMillis(Object item) {
    if (item instanceof TmtpInstanceDetails) {
      return ((TmtpInstanceDetails) item).getDate().getTimeInMillis();
    } else if (item instanceof TransactionParameter) {
      return ((TransactionParameter) item).getTime();
    }
    return -1;
  }

  /**
   * Joins the time and the float duration as text, e.g. time 1000 and 2.5 s give "10002.5".
   * Different pairs can produce the same text.
   */
  private String getTransactionKey(Object transaction) {
    return String.valueOf(getTimeInMillis(transaction)) + getDurationSecs(transaction);
  }

  /**
   * Indexes the previously selected hosts by relation map id. Each current host with the same id
   * gets the list of its instances that match that old host's selection. Current hosts with no
   * counterpart are left out.
   */
  private Map matchTransactions(Map selected) {
    Map olderHosts = new HashMap();
    if (selected != null) {
      Iterator selectedHosts = selected.keySet().iterator();
      while (selectedHosts.hasNext()) {
        Object host = selectedHosts.next();
        olderHosts.put(getRelationMapID(host), host);
      }
    }
    Map matched = new HashMap();
    Iterator hosts = _transactions.keySet().iterator();
    while (hosts.hasNext()) {
      TmtpPolicyStatusOnHost host = (TmtpPolicyStatusOnHost) hosts.next();
      Object olderHost = olderHosts.get(new Integer(host.getRelationMapID()));
      if (olderHost != null) {
        matched.put(host, matchTransactions((Vector) selected.get(olderHost), (Vector) _transactions.get(host)));
      }
    }
    return matched;
  }

  /**
   * Returns the newer instance objects, not the older ones, so the viewer can check rows from its
   * current input. If two older entries share a key, the later one is kept.
   */
  private Vector matchTransactions(Vector older, Vector newer) {
    Map olderByKey = new HashMap();
    if (older != null) {
      Iterator olderIterator = older.iterator();
      while (olderIterator.hasNext()) {
        Object trans = olderIterator.next();
        olderByKey.put(getTransactionKey(trans), trans);
      }
    }
    Vector matched = new Vector();
    Iterator newerIterator = newer.iterator();
    while (newerIterator.hasNext()) {
      TmtpInstanceDetails trans = (TmtpInstanceDetails) newerIterator.next();
      Object match = olderByKey.get(getTransactionKey(trans));
      // Comparing time and duration again rejects matches that came only from a collision of the
      // joined key strings.
      if (match != null
          && getTimeInMillis(match) == trans.getDate().getTimeInMillis() && getDurationSecs(match) == trans.getDurationSecs()) {
        matched.add(trans);
      }
    }
    return matched;
  }

  /**
   * Returns the error message when the table has no rows, otherwise null.
   */
  public String isValid() {
    if (_viewer.getTable().getItems().length == 0) {
      return RPAUIMessages.wizardImportPerformancePage3DescriptionErrorMsg;
    }
    return null;
  }
}
