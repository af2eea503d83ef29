package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.core.exceptions.NoDataException;
import com.ibm.rpa.internal.core.exceptions.TimeoutException;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.TransactionSelectionUI;
import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.webservices.dataquery.impl.IDataQueryClient;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

import java.net.ConnectException;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.naming.AuthenticationException;

import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.swt.widgets.Display;

/**
 * @see ImportPerformanceDataWizard
 */
public class ImportPerformanceDataWizardPage4 extends
		ImportPerformanceDataWizardPage {
	/**
	 * One shared instance is handed to the UI for every clear.
	 */
	private static final Map EMPTY = new HashMap();

	private ImportPerformanceDataParameters _params; // the parameters object
																										// that we are attached to

	private TransactionSelectionUI _ui;
	private TmtpPolicyStatusOnHost[] _hosts;
	private Map _transactions;

	/**
	 * Constructor for ImportPerformanceDataWizardPage4.
	 */
	public ImportPerformanceDataWizardPage4(IDataQueryClient client) {
		super(client, "page4");
		setTitle(RPAUIMessages.wizardImportPerformancePage4Title);
		setDescription(RPAUIMessages.wizardImportPerformancePage4Description);
		setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_WIZBAN_IMPORT_PERFORMANCE"));

		// With null hosts, the reuse check in populateList fails on the first load unless the
		// parameters also have null hosts.
		_hosts = null;

		_ui = new TransactionSelectionUI(new Runnable() {
			public void run() {
				refreshContent(_params);
			}
		});
	}

	/**
	 * loads the transactions and restores the selected transactions from the
	 * wizard parameters object
	 */
	public void initializeFrom(IDynamicWizardParameters dynamicWizardParams) {
		// only fetch the transactions if they have not yet been fetched (null).
		// otherwise use those already loaded.
		ImportPerformanceDataParameters params = (ImportPerformanceDataParameters) dynamicWizardParams;
		// Also reloads when the earlier load found no transactions.
		if (_ui.getTransactions() == null || pendingRefresh() || _ui.getTransactions().isEmpty()) {
			refreshContent(params);
			// if previously selected transactions exist, then set the checked
			// transactions.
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
	 * stores the selected transactions in the wizard parameters object
	 */
	public void performApply(IDynamicWizardParameters dynamicWizardParams) {
		ImportPerformanceDataParameters params = (ImportPerformanceDataParameters) dynamicWizardParams;
		params.setTransactions(_ui.getSelectedTransactions());
	}

	protected String getContextHelpId() {
		return "com.ibm.rpa.ui.wizard_import_performance_page_5";
	}

	public AbstractUI getUI() {
		return _ui;
	}

	protected void populateList(ImportPerformanceDataParameters params,
			SubProgressMonitor monitor) throws ConnectException,
			AuthenticationException, RemoteException, NoDataException,
			TimeoutException {

		// The loaded transactions are reused only when the host array matches the previous one
		// element by element and the UI list is not empty.
		if (params != null) {
			// reuse the loaded transactions if the hosts have not changed
			if (Arrays.equals(_hosts, params.getHosts())
					&& !_ui.getTransactions().isEmpty()) {
				setTransactions(_transactions); // already set it

			} else {
				try {
					ensureConnected(params);
					// _transactions is filled only after every host was queried, so a partial load
					// is never kept for reuse.
					_transactions = new HashMap();
					Map transactions = new HashMap();
					_hosts = params.getHosts();

					// One unit of work per host, e.g. 4 hosts give 4 units.
					monitor.beginTask("", _hosts.length);

					int i;
					// The loop also stops when the user cancels or leaves the page.
					for (i = 0; i < _hosts.length && !monitor.isCanceled()
							&& isCurrentPage(); i++) {
						Vector transactionDetails = _client
								.getTransactionDetails(_hosts[i], new Date(
										params.calculateStartTime()), new Date(
										params.calculateEndTime()));

						// if user cancelled we are done regardless of how
						// many transactions were found.
						if (monitor.isCanceled())
							break;

						monitor.worked(1);

						// continuously set the new transactions list
						if (!transactionDetails.isEmpty()) {
							// Hosts with no transactions are left out of the map.
							transactions.put(_hosts[i], transactionDetails);
							if (isCurrentPage()) {
								// The UI gets the growing map after each host, so rows appear
								// while loading continues.
								setTransactions(transactions);
							}
						}
					}

					// check for early termination
					if (i != _hosts.length) {
						// i falls short of _hosts.length after a cancel or page change, and a
						// partial result clears the list.
						setTransactions(EMPTY);
					} else {
						_transactions.putAll(transactions);
					}

					monitor.done();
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
					// No data clears the list without rethrowing.
					setTransactions(EMPTY);
				}
			}
		} else {
			// A fresh empty map here, not the shared EMPTY.
			setTransactions(new HashMap());
		}
	}

	public void setTransactions(final Map transactions) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				_ui.setTransactions(transactions);
			}
		});
	}
}
