/*
 * Lists the transactions recorded on the hosts chosen earlier within the import time window, and
 * lets the user pick some. populateList asks the client for transaction details of each host
 * between the start and end times held in the parameters. It builds a map from each host record to
 * its details, leaving out hosts that have none. initializeFrom loads that map and restores any
 * earlier selection, and performApply writes the UI selection back into the parameters.
 */
package com.ibm.rpa.internal.ui.wizards;

import DataQuery.IDataQueryClient;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.AbstractUI;
import com.ibm.rpa.internal.ui.elements.TransactionSelectionUI;
import com.ibm.rpa.webservices.exceptions.NoDataException;
import com.ibm.rpa.webservices.exceptions.TimeoutException;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

import java.net.ConnectException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.naming.AuthenticationException;

import org.eclipse.swt.widgets.Display;

public class ImportPerformanceDataWizardPage5 extends ImportPerformanceDataWizardPage {
	/**
	 * Shared empty map put in the UI after a failed query or when no data is found.
	 */
	private static final Map EMPTY;
	private TransactionSelectionUI _ui;
	/**
	 * Saved by initializeFrom for the refresh callback; null before the first initialization.
	 */
	private ImportPerformanceDataParameters _params;
	static {
		EMPTY = new HashMap();
	}
	
	/**
	 * @param client
	 */
	public ImportPerformanceDataWizardPage5(IDataQueryClient client) {
		super(client, "page5");
		
		setTitle(RPAUIMessages.getString("wizard.import.performance.page5.title"));
		setDescription(RPAUIMessages.getString("wizard.import.performance.page5.description"));
		setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_WIZBAN_IMPORT_PERFORMANCE"));		
		_ui = new TransactionSelectionUI(new Runnable() {
			public void run() {
				refreshContent(_params);
			}
		});	
	}
	
	/**
	 * @see com.ibm.rpa.internal.ui.wizards.IDynamicWizardPage#initializeFrom(com.ibm.rpa.internal.ui.wizards.IDynamicWizardParameters)
	 */
	public void initializeFrom(IDynamicWizardParameters dynamicWizardParams) {
		// Reloads only on the first visit or when a refresh is pending, so the user's picks
		// survive navigation between pages.
		if (_ui.getTransactions() == null || pendingRefresh()) {
			ImportPerformanceDataParameters params = (ImportPerformanceDataParameters)dynamicWizardParams;	
			refreshContent(params);	
			// Prefers transactions stored by an earlier performApply; otherwise it selects by the
			// transaction IDs and dates held in the parameters.
			if (params.getTransactions() != null) {
				_ui.setSelectedTransactions(params.getTransactions());
			} else {
				_ui.setSelectedTransactions(params.getTransactionsIDsDates());	
			}
			_params = params;
			setPendingRefresh(false);
		}		
	}

	/**
	 * @see com.ibm.rpa.internal.ui.wizards.IDynamicWizardPage#performApply(com.ibm.rpa.internal.ui.wizards.IDynamicWizardParameters)
	 */
	public void performApply(IDynamicWizardParameters dynamicWizardParams) {
		ImportPerformanceDataParameters params = (ImportPerformanceDataParameters)dynamicWizardParams;
		params.setTransactions(_ui.getSelectedTransactions());
	}

	/**
	 * @see com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataWizardPage#getContextHelpId()
	 */
	protected String getContextHelpId() {
		return "com.ibm.rpa.doc.user.wizard_import_performance_page_5";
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
				ensureConnected(params);
				// Keyed by host record. The host page stores one record per host and policy, so
				// one host name can appear under several keys.
				Map transactions = new HashMap();
				// Relies on the host page's performApply having stored the chosen hosts.
				TmtpPolicyStatusOnHost[] hosts = params.getHosts();
				for (int i = 0; i < hosts.length; i ++) {
					// The start and end times are worked out again and wrapped in new Date objects
					// for each host's query.
					Vector details = _client.getTransactionDetails(
						hosts[i], new Date(params.calculateStartTime()), new Date(params.calculateEndTime()));	
					// Hosts without transactions are left out, so the UI only lists hosts that
					// have some.
					if (!details.isEmpty()) {
						transactions.put(hosts[i], details);
					}
				}
				setTransactions(transactions);
			} catch (TimeoutException e) {
				setTransactions(EMPTY);
				throw e;
			} catch (ConnectException e) {
				setTransactions(EMPTY);
				throw e;
			} catch (AuthenticationException e) {
				setTransactions(EMPTY);
				throw e;
			} catch (RemoteException e) {
				setTransactions(EMPTY);
				throw e;
			} catch (NoDataException e) {
				setTransactions(EMPTY);
			}
		} else {
			setTransactions(new HashMap());
		}
	}

	/**
	 * Set the list of transactions for the transaction selection ui.
	 * 
	 * @param transactions The transactions to set
	 */
	private void setTransactions(final Map transactions) {
		// syncExec runs the update on the UI thread and waits for it to finish.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				_ui.setTransactions(transactions);
			}
		});
	}
}
