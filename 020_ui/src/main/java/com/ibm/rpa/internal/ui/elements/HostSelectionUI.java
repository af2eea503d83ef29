/*
 * Shows hosts in a status table with check boxes and a single host-name column, with the table
 * inherited from AbstractStatusTableUI. Rows sort by host name, and each row's status is the
 * host's overall status divided by ten. setHosts replaces the rows but keeps the check marks: it
 * reads the checked hosts, swaps in the new array, then checks again every new host whose relation
 * map ID matches one checked before. Callers can also check hosts by passing host objects or bare
 * Integer relation map IDs.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.graphics.Image;

public class HostSelectionUI extends AbstractStatusTableUI {

  private static final TmtpPolicyStatusOnHost[] EMPTY = new TmtpPolicyStatusOnHost[0];
  private TmtpPolicyStatusOnHost[] _hosts;
  
  /**
   * Constructor.
   */
  public HostSelectionUI(Runnable refreshHandler) {
    super(
        new String[]{ RPAUIMessages.getString("hosts.column") },
        new int[] { 100 },
        refreshHandler);
  }

  public TmtpPolicyStatusOnHost[] getHosts(){
    if (_hosts != null){
      // Returns a copy, so a caller who changes the returned array does not change the table's
      // backing array.
      TmtpPolicyStatusOnHost[] copy = new TmtpPolicyStatusOnHost[_hosts.length];
      System.arraycopy(_hosts, 0, copy, 0, _hosts.length);
      return copy;
    }
    return null;
  }

  public TmtpPolicyStatusOnHost[] getSelectedHosts(){
    Object[] checked = _viewer.getCheckedElements();
    TmtpPolicyStatusOnHost[] hosts = 
      new TmtpPolicyStatusOnHost[checked.length];
    // Copies the checked Object[] into a typed array, so callers get hosts without casting.
    System.arraycopy(checked, 0, hosts, 0, checked.length);
    
    return hosts;
  }

  public void setHosts(TmtpPolicyStatusOnHost[] hosts){
    // Remember the current selections
    TmtpPolicyStatusOnHost[] selHosts = getSelectedHosts();
    
    // Replace the table contents.
    _hosts = hosts;
    _viewer.setInput(_hosts);

    // Set the selections to be what were selected before
    setSelectedHosts(selHosts);
  }
  
  public void setSelectedHosts(Object[] hosts){
    if (hosts == null){
      _viewer.setCheckedElements(EMPTY);
    }
    else {
      // A null argument clears every check mark. Otherwise only hosts present in the current input
      // are checked.
      _viewer.setCheckedElements(matchHosts(hosts));
    }
    _viewer.refresh();
    // Tells listeners that the selection changed, including when this runs from setHosts.
    uiChanged();
  }


  protected int compareElements(Object e1, Object e2, int col) {
    // Compares by host name whatever the column. A null or non-host element compares as equal,
    // which leaves its order unchanged.
    if (e1 != null && e2 != null 
        && e1 instanceof TmtpPolicyStatusOnHost 
        && e2 instanceof TmtpPolicyStatusOnHost)
      return ((TmtpPolicyStatusOnHost)e1).getArmHost().getHostName().compareTo(((TmtpPolicyStatusOnHost)e2).getArmHost().getHostName());
    return 0;
  }


  protected String getElementAttribute(Object element, int col) {
    if (element != null && element instanceof TmtpPolicyStatusOnHost)
      return ((TmtpPolicyStatusOnHost)element).getArmHost().getHostName();
    return null;
  }


  protected Image getElementImage(Object element) {
    return RPAUIPluginImages.getImage("IMG_OBJ_HOST");
  }


  protected Object[] getElements(){
    return _hosts;
  }
  
  protected int getElementStatus(Object element){
    if (element != null && element instanceof TmtpPolicyStatusOnHost){
        // Integer division, so an overall status of 25 gives 2. An element that is not a host gets
        // status 1.
        return  ((TmtpPolicyStatusOnHost)element).getOverallStatus() 
                    / 10;
    }
    return 1;
  }

  /**
   * Get the ID of a relation map or host.
   */
  private Integer getRelationMapID(Object item){
    if (item instanceof TmtpPolicyStatusOnHost){
      // Returns null for any other type. That null becomes a map key that no host lookup can
      // match.
      return new Integer(((TmtpPolicyStatusOnHost)item).getRelationMapID());
    }
    if (item instanceof Integer){
      return (Integer)item;
    }
    return null;
  }
  
  private TmtpPolicyStatusOnHost[] matchHosts(Object[] selected){
    // Put the selected elements into a map using the relation map ID
    // as the key.  This will enable the hosts to be matched up below.
    Map all = new HashMap();
    if (selected != null){
      for (int i=0; i<selected.length; i++){
        all.put(getRelationMapID(selected[i]), selected[i]);
      }
    }
    
    // Go through each of the hosts and put the corresponding
    // object in the list.
    List matched = new ArrayList();
    for (int i=0; i<_hosts.length; i++){
      // If the selection is Integer 7 plus a host with ID 9, and _hosts has IDs 7 and 8, then only
      // host 7 is returned. The result follows the order of _hosts.
      Object obj  = all.get(new Integer(_hosts[i].getRelationMapID()));
      if (obj != null)
          matched.add(_hosts[i]);
    }
    
    TmtpPolicyStatusOnHost[] array = new TmtpPolicyStatusOnHost[matched.size()];
    matched.toArray(array);
    return array;

  }
}
