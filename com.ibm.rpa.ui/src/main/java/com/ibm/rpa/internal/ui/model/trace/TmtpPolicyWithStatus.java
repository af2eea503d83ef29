/*
 * Adds an integer overall status to a copy of a TmtpPolicy. The constructor copies only the ID,
 * name and type, and equality depends only on the management policy ID.
 */
package com.ibm.rpa.internal.ui.model.trace;

import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicy;

/**
 * Class used to add a status to TmtpPolicy.
 */
public class TmtpPolicyWithStatus extends TmtpPolicy{

  private static final long serialVersionUID = 7203011591065506921L;
  private int _status;
  
  public TmtpPolicyWithStatus(TmtpPolicy policy,int status) {
    super();
    setMgmtPolicyID(policy.getMgmtPolicyID());
    setName(policy.getName());
    setType(policy.getType());
    _status=status;
  }

  public int getOverallStatus() {
    return _status;
  }

  public void setOverallStatus(int status) {
    _status = status;
  }
  
  /**
   * Two wrappers are equal when their policy IDs have the same int value; status, name and type
   * are ignored.
   */
  public boolean equals(Object obj) {
    if (obj==null || !(obj instanceof TmtpPolicyWithStatus)) {
      return false;
    }
    else if  (((TmtpPolicyWithStatus)obj).getMgmtPolicyID().intValue()==getMgmtPolicyID().intValue()) {
      return true;
    } else {
      return false;
    }
  }
  
}
