package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.model.trace.TmtpPolicyWithStatus;
import com.ibm.rpa.internal.ui.util.AbstractStatusTableUI;
import com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.graphics.Image;

/**
 * Selection low-level controls.
 * 
 * This UI also allows easy setting of the content and overall status.
 */
public class PolicyTrapSelectionUI extends AbstractStatusTableUI
{

  /**
   * Shared empty array used to clear all checks.
   */
  private static final TmtpPolicyWithStatus[] EMPTY = {};

  private TmtpPolicyWithStatus[] _policies;
  /**
   * When true, isValid reports the timeout message whatever the table holds.
   */
  private boolean _connectFailure = false; //no policies because of connect failure
  private ImportPerformanceDataParameters _params;
  
  /**
   * @param refreshHandler -the handler to run when the refresh button is pressed. May be null.
   */
  public PolicyTrapSelectionUI(Runnable refreshHandler)
  {
	  // One column; 100 is that column's entry in the width array.
	  super(new String[] {RPAUIMessages.policiesColumn}, new int[] { 100 }, refreshHandler);
  }
  
  /**
   * Explicitly set the TMTP strings.
   */
  public void setTMTPStrings() {
    // Only the column header changes; the policies shown stay the same.
    super.setColumnNames(new String[] {RPAUIMessages.policiesColumnTmtp});
  }
  
  /**
   * Explicitly set the TCAMWAS strings.
   */
  public void setTCAMWASStrings() {
    super.setColumnNames(new String[] {RPAUIMessages.policiesColumnTcamwas});
  }
 
  /**
   * Explicitly set the vanilla strings.
   */
  public void setUnknownStrings() {
    super.setColumnNames(new String[] {RPAUIMessages.policiesColumn});
  }
  
  /**
   * @return the policies in this UI
   */
  public TmtpPolicyWithStatus[] getPolicies()
  {
    // Returns a copy of the array so callers cannot replace entries in the held one; null when no
    // policies were set.
    if (_policies != null)
    {
      TmtpPolicyWithStatus[] copy = new TmtpPolicyWithStatus[_policies.length];
      System.arraycopy(_policies, 0, copy, 0, _policies.length);
      return copy;
    }
    return null;
  }

  /**
   * @return the policies selected
   */
  public TmtpPolicyWithStatus[] getSelectedPolicies()
  {
    Object[] checked = _viewer.getCheckedElements();
    TmtpPolicyWithStatus[] policies = new TmtpPolicyWithStatus[checked.length];
    // Every checked element must be a TmtpPolicyWithStatus, or this typed copy throws
    // ArrayStoreException.
    System.arraycopy(checked, 0, policies, 0, checked.length);
    return policies;
  }

  /**
   * Sets all of the policies shown in this table, keeping the current selection where possible.
   * 
   * @param policies - an array of policies
   */
  public void setPolicies(TmtpPolicyWithStatus[] policies)
  {
    // Current checks are captured before the input is replaced and then re-matched by management
    // policy ID, so a policy stays checked when the new array holds one with the same ID, even as
    // a different object.
    TmtpPolicyWithStatus[] selPolicies = getSelectedPolicies();
    _policies = policies;
    _viewer.setInput(_policies);
    setSelectedPolicies(selPolicies);
  }

  /**
   * @param policies - the policies that should be selected
   */
  public void setSelectedPolicies(Object[] policies)
  {
    // Null clears all checks; the refresh and the change notification run in both cases.
    if (policies == null)
    {
      _viewer.setCheckedElements(EMPTY);
    }
    else
    {
      _viewer.setCheckedElements(matchPolicies(policies));
    }
    _viewer.refresh();
    uiChanged();
  }

  /*
   * Compares policies by name.
   */
  protected int compareElements(Object e1, Object e2, int col)
  {
    // Sorts by name regardless of column; nulls and non-policy elements compare as equal to
    // anything.
    if (e1 != null && e2 != null && e1 instanceof TmtpPolicyWithStatus &&
        e2 instanceof TmtpPolicyWithStatus)
    {
      return ((TmtpPolicyWithStatus) e1).getName().compareTo(
          ((TmtpPolicyWithStatus) e2).getName());
    }
    return 0;
  }

  protected String getElementAttribute(Object element, int col)
  {
    if (element != null && element instanceof TmtpPolicyWithStatus)
    {
      return ((TmtpPolicyWithStatus) element).getName();
    }
    return null;
  }

  /* (non-Javadoc)
   * @see com.ibm.rpa.internal.ui.util.AbstractStatusTableUI#getElementImage(Object)
   */
  protected Image getElementImage(Object element)
  {
    return RPAUIPluginImages.getImage("IMG_OBJ_POLICY");
  }

  /* (non-Javadoc)
   * @see com.ibm.rpa.internal.ui.util.AbstractStatusTableUI#getElements()
   */
  protected Object[] getElements()
  {
    return _policies;
  }

  /* (non-Javadoc)
   * @see com.ibm.rpa.internal.ui.util.AbstractStatusTableUI#getElementStatus(Object)
   */
  protected int getElementStatus(Object element)
  {
    if (element != null && element instanceof TmtpPolicyWithStatus)
    {
      return ((TmtpPolicyWithStatus) element).getOverallStatus();
    }
    // Elements that are not policies report status 1.
    return 1;
  }

  /**
   * @param item - the policy or policy ID to check
   * @return the management policy ID associated with the passed-in object
   */
  private Integer getMgmtPolicyId(Object item)
  {
    // Accepts either a policy or an Integer ID; anything else maps to a null key.
    if (item instanceof TmtpPolicyWithStatus)
    {
      return ((TmtpPolicyWithStatus) item).getMgmtPolicyID();
    }
    if (item instanceof Integer)
    {
      return (Integer) item;
    }
    return null;
  }

  /**
   * @param selected - an array of policies or management policy IDs
   * @return an array of policies with status that were matched from the passed-in selection
   */
  private TmtpPolicyWithStatus[] matchPolicies(Object[] selected)
  {
    // Create our table from the passed-in policies
    Map all = new HashMap();
    if (selected != null)
    {
      for (int i = 0; i < selected.length; i++)
      {
        // Keyed by ID, so duplicate IDs collapse to the last entry; only the key matters for the
        // match.
        all.put(getMgmtPolicyId(selected[i]), selected[i]);
      }
    }

    // Create our list from the policies in our map
    List matched = new ArrayList();
    // Result order follows the table's policies, not the passed-in selection; _policies must be
    // non-null here.
    for (int i = 0; i < _policies.length; i++)
    {
      Object obj = all.get(_policies[i].getMgmtPolicyID());
      if (obj != null)
      {
        matched.add(_policies[i]);
      }
    }

    // Return a typed array
    TmtpPolicyWithStatus[] array = new TmtpPolicyWithStatus[matched.size()];
    matched.toArray(array);
    return array;
  }

  /* (non-Javadoc)
   * @see com.ibm.rpa.internal.ui.util.AbstractUI#isComplete()
   */
  public boolean isComplete()
  {
    // Needs both no validation message and the base class's own completion.
    if (isValid() == null && super.isComplete())
    {
      return true;
    }
    return false;
  }

  public String isValid()
  {
    if (_connectFailure) {
      return RPAUIMessages.wizardImportPerformanceTimeoutErrorMsg;
    }
    // An empty table is an error only once parameters are set; product mode 1 appends the instance
    // or aggregate message, and any other mode appends nothing.
    if (_viewer.getTable().getItems().length == 0 && _params != null) {
      String newError;
      if (_params.getProductMode() == 1) {
        if (_params.getInstanceData()) {
          newError = RPAUIMessages.wizardImportPerformancePage3InstanceMsg;
        } else {
          newError = RPAUIMessages.wizardImportPerformancePage3AggregateMsg;
        }
      } else {
        newError = "";
      }
      return RPAUIMessages.wizardImportPerformancePage3DescriptionErrorMsg + newError;
    }
    return null;
  }

  public void setConnectFailure(boolean connectFailure) {
    _connectFailure = connectFailure;
  }
  
  public void setParams(ImportPerformanceDataParameters params) {
    _params = params;
  }
  
}
