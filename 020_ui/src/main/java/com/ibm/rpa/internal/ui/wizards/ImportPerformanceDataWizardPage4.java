/*
 * Lists the hosts on which the chosen policies run and lets the user pick some of them.
 * populateList asks the data query client for per-host status records for the management policy
 * IDs of the chosen policies. It keeps every record in _all and shows one merged record per host
 * name in the host selection UI. performApply maps each selected merged host back to every record
 * in _all with the same host name, so the stored hosts keep one entry per policy. getNextPage goes
 * on to page5 when instance data was requested and to page6 otherwise.
 */
package com.ibm.rpa.internal.ui.wizards;

import DataQuery.IDataQueryClient;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.AbstractUI;
import com.ibm.rpa.internal.ui.elements.HostSelectionUI;
import com.ibm.rpa.webservices.exceptions.NoDataException;
import com.ibm.rpa.webservices.exceptions.TimeoutException;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicy;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

import java.net.ConnectException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.naming.AuthenticationException;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Display;

public class ImportPerformanceDataWizardPage4 extends ImportPerformanceDataWizardPage {
	/**
	 * Shared zero-length array put in the UI when there are no parameters, no data or a failed
	 * query.
	 */
	private static final TmtpPolicyStatusOnHost[] EMPTY;
	private HostSelectionUI _ui;
	/**
	 * Every host status record from the last successful query, before merging by host name;
	 * performApply reads it to expand the user's selection.
	 */
	private TmtpPolicyStatusOnHost[] _all;
	/**
	 * Parameters saved by initializeFrom; the refresh callback and getNextPage read them, and
	 * getNextPage uses the default page order while this is still null.
	 */
	private ImportPerformanceDataParameters _params;
	static {
		EMPTY = new TmtpPolicyStatusOnHost[0];
	}
	
	
	/**
	 * Get a set of all management policy IDs for a set of policies.
	 * 
	 * @param policies The policies to get management policy IDs for
	 * @return A set of management policy IDs
	 */
	private static Vector getMgmtPolicyIDs(TmtpPolicy[] policies) {
		// IDs are collected in policy order and duplicates are kept; an empty array gives an empty
		// Vector.
		Vector policyIDs = new Vector();
		for (int i = 0; i < policies.length; i ++) {
			policyIDs.add(policies[i].getMgmtPolicyID());
		}
		
		return policyIDs;
	}
	
	/**
	 * Calculate the worst status agent set for a given set of ARM hosts.
	 * 
	 * @param hosts The host set to calculate the worst statuses for
	 * @return A new array of TmtpPolicyStatusOnHost instances
	 */
	private static TmtpPolicyStatusOnHost[] getWorstStatusHosts(TmtpPolicyStatusOnHost[] hosts) {
		// Keyed by host name, so the first record seen for a host stays in the map and later
		// records for that host are folded into it. That first record is changed in place, so it
		// also carries the merged values inside the input array.
		Map map = new HashMap();
		for (int i= 0; i < hosts.length; i ++) {
			TmtpPolicyStatusOnHost host = hosts[i];
			if (map.containsKey(host.getArmHost().getHostName())) {
				TmtpPolicyStatusOnHost existing = (TmtpPolicyStatusOnHost)map.get(host.getArmHost().getHostName());
				// Each status is maximised on its own. For example, records for host "a" with
				// availability 2 and 0 and overall status 1 and 3 merge into availability 2 and
				// overall status 3, so the result can mix values from different records.
				existing.setAvailabilityStatus(Math.max(host.getAvailabilityStatus(), existing.getAvailabilityStatus()));
				existing.setPerformanceStatus(Math.max(host.getPerformanceStatus(), existing.getPerformanceStatus()));
				existing.setOverallStatus(Math.max(host.getOverallStatus(), existing.getOverallStatus()));
			} else {
				map.put(host.getArmHost().getHostName(), host);
			}
		}
		
		// Values come out in HashMap order, so the merged hosts are in no particular order.
		Collection values = map.values();
		TmtpPolicyStatusOnHost[] array = new TmtpPolicyStatusOnHost[values.size()];
		values.toArray(array);
		return array;
	}

	
	/**
	 * @param client
	 */
	public ImportPerformanceDataWizardPage4(IDataQueryClient client) {
		super(client, "page4");
		
		setTitle(RPAUIMessages.getString("wizard.import.performance.page4.title"));
		setDescription(RPAUIMessages.getString("wizard.import.performance.page4.description"));
		setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_WIZBAN_IMPORT_PERFORMANCE"));
		// The UI calls this to reload the list; it uses the _params field, which stays null until
		// initializeFrom has run.
		_ui = new HostSelectionUI(new Runnable() {
			public void run() {
				refreshContent(_params);
			}
		});
	}
	
	public IWizardPage getNextPage(){
		// With instance data the transaction page follows; otherwise it is skipped and the
		// destination page comes next.
		if(_params!=null){
			if(_params.getInstanceData()){
				return getWizard().getPage("page5");
			}else{
				return getWizard().getPage("page6");
			}
		}else{
			return super.getNextPage();
		}
	}
	
	/**
	 * @see com.ibm.rpa.internal.ui.wizards.IDynamicWizardPage#initializeFrom(com.ibm.rpa.internal.ui.wizards.IDynamicWizardParameters)
	 */
	public void initializeFrom(IDynamicWizardParameters dynamicWizardParams) {
		// Reloads only on the first visit, when the UI has no hosts yet, or when a refresh is
		// pending, so moving back and forth keeps the user's choices.
		if (_ui.getHosts() == null || pendingRefresh()) {
			ImportPerformanceDataParameters params = (ImportPerformanceDataParameters)dynamicWizardParams;
			refreshContent(params);
			// Prefers host records stored by an earlier performApply; otherwise it selects by the
			// relation map IDs held in the parameters.
			if (params.getHosts() != null) {
				_ui.setSelectedHosts(params.getHosts());
			} else {
				_ui.setSelectedHosts(params.getRelationMapIds());	
			}
			// Stored only after refreshContent, which therefore works from the argument rather
			// than this field.
			_params = params;
			setPendingRefresh(false);
		}
	}

	/**
	 * @see com.ibm.rpa.internal.ui.wizards.IDynamicWizardPage#performApply(com.ibm.rpa.internal.ui.wizards.IDynamicWizardParameters)
	 */
	public void performApply(IDynamicWizardParameters dynamicWizardParams) {
		ImportPerformanceDataParameters params = (ImportPerformanceDataParameters)dynamicWizardParams;
		
		// Selected entries are merged records, one per host. Matching host names against _all
		// brings back every policy record for that host: with x under policies p1 and p2 and y
		// under p3, selecting x yields the two records for p1 and p2. This relies on populateList
		// having filled _all.
		TmtpPolicyStatusOnHost[] selected = _ui.getSelectedHosts();
		List list = new ArrayList();
		for (int i = 0; i < selected.length; i ++) {
			for (int j = 0; j < _all.length; j ++) {
				if (_all[j].getArmHost().getHostName().equals(
					selected[i].getArmHost().getHostName()))
				{
					list.add(_all[j]);
				}
			}
		}
		TmtpPolicyStatusOnHost[] array = new TmtpPolicyStatusOnHost[list.size()];
		list.toArray(array);
		params.setHosts(array);
	}

	/**
	 * @see com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataWizardPage#getContextHelpId()
	 */
	protected String getContextHelpId() {
		return "com.ibm.rpa.doc.user.wizard_import_performance_page_4";
	}

	/**
	 * @see com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataWizardPage#getUI()
	 */
	protected AbstractUI getUI() {
		return _ui;
	}

	/**
	 * @see com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataWizardPage#populateList(com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataParameters)
	 */
	protected void populateList(ImportPerformanceDataParameters params)
		throws ConnectException, AuthenticationException, RemoteException, NoDataException, TimeoutException
	{
		if (params != null) {
			try {
				// The connection is made before the query that uses _client.
				ensureConnected(params);
				List list = _client.getHosts(getMgmtPolicyIDs(params.getPolicies()));
				_all = new TmtpPolicyStatusOnHost[list.size()];
				list.toArray(_all);
				// The UI gets the merged records, while _all keeps one record per host and policy
				// for performApply.
				setHosts(getWorstStatusHosts(_all));
			} catch (com.ibm.rpa.webservices.exceptions.TimeoutException e) {
				setHosts(EMPTY);
				throw e;
			} catch (ConnectException e) {
				setHosts(EMPTY);
				throw e;
			} catch (AuthenticationException e) {
				setHosts(EMPTY);
				throw e;
			} catch (RemoteException e) {
				setHosts(EMPTY);
				throw e;
			} catch (NoDataException e) {
				setHosts(EMPTY);
			}
		} else {
			setHosts(EMPTY);
		}
	}

	/**
	 * Set the list of hosts to be displayed by the host selection ui.
	 * 
	 * @param hosts The list of hosts to set
	 */
	private void setHosts(final TmtpPolicyStatusOnHost[] hosts) {
		// syncExec runs the widget update on the display's UI thread and blocks until it has
		// finished, so this can be called from any thread.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				_ui.setHosts(hosts);
			}
		});
	}

}
