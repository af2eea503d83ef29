/*
 * Fetches the hosts of one policy from the data query client and passes them to the wizard page.
 * run starts an inner thread for the remote call and waits on it. If the waiting thread is
 * interrupted, a flag is set so that whatever the inner thread later gets back, result or failure,
 * is not applied to the page. On success the policy's overall status is derived from its hosts,
 * and the page receives the host list and the updated policy at the policy's index.
 */
package com.ibm.rpa.internal.ui.jobs;

import com.ibm.rpa.internal.core.exceptions.NoDataException;
import com.ibm.rpa.internal.core.exceptions.TimeoutException;
import com.ibm.rpa.internal.ui.elements.PolicyTrapSelectionUI;
import com.ibm.rpa.internal.ui.model.trace.TmtpPolicyWithStatus;
import com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataWizardPage3;
import com.ibm.rpa.webservices.dataquery.impl.IDataQueryClient;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

import java.net.ConnectException;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.naming.AuthenticationException;

public class ImportHostsDataJob extends Thread {
  private TmtpPolicyWithStatus _policy;
  protected IDataQueryClient _client;
  private static final TmtpPolicyWithStatus[] EMPTY = new TmtpPolicyWithStatus[0];
  private ImportPerformanceDataWizardPage3 _page3;
  private int _policyIndex;
  private Integer _policyId;
  /**
   * Written by the outer thread and read by the inner one, hence volatile.
   */
  private volatile boolean _interrupt = false;

  public ImportHostsDataJob(int index, Integer policyId,
      TmtpPolicyWithStatus policy, IDataQueryClient client,
      ImportPerformanceDataWizardPage3 page3) {
    this._policy = policy;
    this._client = client;
    this._page3 = page3;
    this._policyIndex = index;
    this._policyId = policyId;
  }

  public void run() {
    Thread t = new Thread() {
      public void run() {
        try {
          Vector temp = new Vector(1);
          temp.add(_policyId);
          Vector tempHosts = _client.getHosts(temp);
          if (!_interrupt) {
            int status = 1;
            for (int j = 0; j < tempHosts.size(); j++) {
              TmtpPolicyStatusOnHost host = (TmtpPolicyStatusOnHost) tempHosts
                  .get(j);
              // The status is the highest host status divided by 10 with integer division, with a
              // floor of 1: hosts with 25 and 31 give 3, while no hosts, or only values below 20,
              // leave 1.
              if (host.getOverallStatus() / 10 > status)
                status = host.getOverallStatus() / 10;
            }
            _policy.setOverallStatus(status);
            _page3.setHostsForPolicy(_policyId, tempHosts);
            _page3.setPolicy(_policyIndex, _policy);
          }
        }
        catch (TimeoutException e) {
          if (!_interrupt) {
            ((PolicyTrapSelectionUI) _page3.getUI()).setConnectFailure(true);
            _page3.setPolicies(EMPTY);
          }
        }
        catch (java.net.ConnectException e) {
          if (!_interrupt) {
            ((PolicyTrapSelectionUI) _page3.getUI()).setConnectFailure(true);
            _page3.setPolicies(EMPTY);
          }
        }
        catch (AuthenticationException e) {
          if (!_interrupt) {
            ((PolicyTrapSelectionUI) _page3.getUI()).setConnectFailure(true);
            _page3.setPolicies(EMPTY);
          }
        }
        catch (java.rmi.RemoteException e) {
          if (!_interrupt) {
            ((PolicyTrapSelectionUI) _page3.getUI()).setConnectFailure(true);
            _page3.setPolicies(EMPTY);
          }
        }
        catch (NoDataException e) {
          if (!_interrupt)
            _page3.setPolicies(EMPTY);
        }
      }
    };
    t.start();
    try {
      // Interrupting this thread ends only the wait; the inner thread still runs to completion but
      // then skips every page update.
      t.join();
    }
    catch (InterruptedException e) {
      _interrupt = true;
    }
  }
}
