/*
 * Represents a monitoring management server as the root of a statistical tree. It holds the
 * connection settings and credentials, queries the server for its agents, groups them by host and
 * creates an online or offline host element for each group. If authentication fails, it prompts
 * for new credentials on the UI thread, retries the query and reports the change to the
 * authentication listener. It also owns a writable stats store, created on demand from a stats
 * output, whose current value is handed to online host children and which closeStatsOutput closes.
 */
package com.ibm.rpa.internal.ui.model.statistical;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.core.session.ILiveStatsData;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.internal.core.IStatsOutput;
import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.AuthenticationDialog;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.internal.util.ITMMetadataDBInitializer;
import com.ibm.rpa.itm.adapter.ITMAgentInfoImpl;
import com.ibm.rpa.itm.api.IITMAgentInfo;
import com.ibm.rpa.itm.api.ITMQueryClientImpl;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;
import com.ibm.rpa.itm.descriptortree.ITMAgentMapper;
import com.ibm.rpa.itm.util.communication.AuthenticationException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IElementCollector;

public class ITMManagementServerUIElement extends
		AbstractTreeUIElement {
	/**
	 * Writer created at most once by createSeStatsStore; whatever value it holds when the host
	 * children are built is passed to each online host element.
	 */
	private IWritableRawStatsStore statsStore;

	/**
	 * Text searched for in the cause's message, so a failure counts as an authentication problem
	 * even when the cause is not an AuthenticationException.
	 */
	private static final String MISSING_USERID_PASSWORD = "Missing Userid or Password"; //$NON-NLS-1$

	private TreeViewer _treeViewer;

	private String _hostName;

	/**
	 * The user name and password start as given to the constructor and are replaced by the dialog
	 * values after an accepted prompt, so later readers such as online agents see the updated
	 * pair.
	 */
	private String _userName;

	private String _password;

	private int _portNumber;

	private boolean _security;

	private boolean _historical;

	private IAuthenticationInfoChangeListener _authenticationHandler;

	/**
	 * Result of the last successful agent query; null until performFetchDeferredChildren succeeds.
	 */
	private IITMAgentInfo[] _allAgents;

	/**
	 * Optional filter applied to the host elements after they are built; null keeps all of them.
	 */
	private ViewerFilter _filter;

	public ITMManagementServerUIElement(String hostName, String userName,
			String password, int portNumber, boolean security,
			boolean historical,
			IAuthenticationInfoChangeListener authenticationHandler,
			ViewerFilter filter, TreeViewer treeViewer) {
		super();
		_hostName = hostName;
		_userName = userName;
		_password = password;
		_portNumber = portNumber;
		_security = security;
		_historical = historical;
		_authenticationHandler = authenticationHandler;
		_filter = filter;
		_treeViewer = treeViewer;
	}

	public TreeViewer getViewer() {
		return _treeViewer;
	}

	public IITMAgentInfo[] getAllAgents() {
		return _allAgents;
	}

	public IAuthenticationInfoChangeListener getAuthenticationHandler() {
		return _authenticationHandler;
	}

	/**
	 * Maps the name of each checked host child to that child's own descriptor map, so the result
	 * nests down the tree and unchecked children are left out. Before children have been fetched
	 * it returns a single "*" key mapped to null.
	 */
	public Map getDescriptors(CheckboxTreeViewer viewer) {
		if (_children != null) {
			Map map = new HashMap();
			for (int i = 0; i < _children.length; i++) {
				if (viewer.getChecked(_children[i])) {
					map
							.put(_children[i].getName(), _children[i]
									.getDescriptors(viewer));
				}
			}
			return map;
		}
		Map map = new HashMap();
		map.put("*", null); //$NON-NLS-1$
		return map;
	}

	public String getHostName() {
		return _hostName;
	}

	public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages
				.getImageDescriptor("IMG_OBJ_MANAGEMENT_SERVER"); //$NON-NLS-1$
	}

	public String getLabel(Object o) {
		return OsgiStringUtil.getFormattedString(
				RPAUIMessages.statisticalTreeManagementServer, _hostName);
	}

	public String getName() {
		return _hostName;
	}

	public String getPassword() {
		return _password;
	}

	public int getPortNumber() {
		return _portNumber;
	}

	public String getUserName() {
		return _userName;
	}

	public boolean getSecurity() {
		return _security;
	}

	public boolean isHistorical() {
		return _historical;
	}

	public void performFetchDeferredChildren(Object object,
			IElementCollector collector, IProgressMonitor monitor)
			throws IOException, QueryTimeoutException, QueryExecutionException,
			InterruptedException {
		ITMMetadataDBInitializer.init();
		// The preference value is multiplied by 1000 before it is passed to the query, so a
		// setting of 30 is passed as 30000.
		int timeout = RPAUIPlugin
				.getDefault()
				.getPreferenceStore()
				.getInt(
						"com.ibm.rpa.internal.preference.connection.timeout"); //$NON-NLS-1$
		// One-element arrays let the anonymous Runnable, run on the UI thread, hand back the
		// dialog and its return code. syncExec blocks until run finishes, so the values are set
		// when read afterwards.
		final int[] result = new int[1];
		final AuthenticationDialog[] dialog = new AuthenticationDialog[1];
		// Loops only while the user accepts new credentials. A successful query breaks out, and
		// every other outcome either returns without building children or rethrows.
		do {
			boolean tryAgain = false;
			try {
				_allAgents = ITMQueryClientImpl.queryForAgents(_hostName,
						_portNumber, _userName, _password,
						timeout * 1000, _security);
				break; // break out of the loop in the normal case
			} catch (QueryExecutionException e) {
				Throwable cause = e.getCause();
				// A failure is treated as authentication when the cause is an
				// AuthenticationException or its message contains MISSING_USERID_PASSWORD.
				boolean isAuthException = cause != null && cause instanceof AuthenticationException;
				if (!isAuthException && cause != null) {
					String msg = cause.getMessage();
					if (msg != null) {
						isAuthException = msg.indexOf(MISSING_USERID_PASSWORD) != -1;
					}
				}
				if (isAuthException) {
					RPAUIPlugin.log(e.getMessage(), e, (short) 10);
					// Without a running workbench there is no shell to prompt on, so the error is
					// logged and the fetch ends without children.
					if (PlatformUI.isWorkbenchRunning()) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								dialog[0] = new AuthenticationDialog(
										RPAUIPlugin.getActiveWorkbenchShell(),
										RPAUIMessages.dialogAuthenticationItmMessage,
										_hostName,_userName,_password,
										SecurityUtil
										.isServerPasswordPersisted(
												_hostName,
												_userName,
												"com.ibm.rpa.internal.ui.launching.type.statistical.itm")); //$NON-NLS-1$
								result[0] = dialog[0].open();
							}
						});
						if (result[0] == Dialog.OK) {
							tryAgain = true;
							_userName = dialog[0].getUsername();
							_password = dialog[0].getPassword();
							// The new credentials are stored before the retry and passed on with
							// the save-password choice, so the listener can persist them.
							getAuthenticationHandler().authenticationInfoChanged(_hostName, _userName, _password, dialog[0].getSavePassword());
						} else {
							// Cancelling the dialog ends the fetch, and _children keeps whatever
							// value it had.
							return;
						}
					} else {
						RPAUIPlugin.log(RPAUIInternalMessages.loggingError36e, e, (short) 50);
						return;
					}
				} else if (cause != null && cause instanceof UnknownHostException) {
					RPAUIPlugin.log(e.getMessage(), e, (short) 30);
					if (PlatformUI.isWorkbenchRunning()) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								ExceptionDialog.openException(
										RPAUIPlugin.getActiveWorkbenchShell(),
										RPAUIMessages.commonErrorDialogTitle,
										OsgiStringUtil
												.getFormattedString(
														RPAUIMessages.dialogItmMshostUnknownError,
														_hostName), e);
							}
						});
					} else {
						RPAUIPlugin.log(RPAUIInternalMessages.loggingError36f, e, (short) 50);
					}
					return;
				} else if (cause != null && cause instanceof ConnectException) {
					RPAUIPlugin.log(e.getMessage(), e, (short) 30);
					if (PlatformUI.isWorkbenchRunning()) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								ExceptionDialog.openException(
										RPAUIPlugin.getActiveWorkbenchShell(),
										RPAUIMessages.commonErrorDialogTitle,
										OsgiStringUtil
												.getFormattedString(
														RPAUIMessages.dialogItmMshostConnectError,
														_hostName), e);
							}
						});
					} else {
						RPAUIPlugin.log(RPAUIInternalMessages.loggingError36g, e, (short) 50);
					}
					return;
				} else {
					// Failures with any other cause propagate to the caller unchanged.
					throw e;
				}
			}
			if (!tryAgain) {
				break;
			}
		} while (true);

		// hostMap goes from host name to a map of the agents on that host; the mapper fills
		// childList alongside it.
		Map<String, Map<String, IITMAgentInfo>> hostMap = new HashMap<String, Map<String, IITMAgentInfo>>();
		ArrayList<IITMAgentInfo> childList = new ArrayList<IITMAgentInfo>();

		ITMAgentMapper.createHostnameAgentMap(hostMap, childList, _allAgents);

		// Keys are snapshotted before mapUnknownHostAgents runs, and _children is sized from this
		// snapshot.
		Object[] hostKeys = hostMap.keySet().toArray();

		ITMAgentMapper.mapUnknownHostAgents(hostMap, childList, hostKeys);

		_children = new AbstractTreeUIElement[hostKeys.length];

		for (int i = 0; i < hostKeys.length; i++) {
			Map<String, IITMAgentInfo> agentMap = (HashMap<String, IITMAgentInfo>) hostMap
					.get(hostKeys[i]);
			IITMAgentInfo[] array = new IITMAgentInfo[agentMap.size()];
			agentMap.values().toArray(array);
			// Status 1 yields an online host that receives the current statsStore; 0 and -1 both
			// yield an offline host.
			int _subSystemStatus = computeHostStatus(array);
			switch (_subSystemStatus) {
			case 1:
				_children[i] = new ITMOnlineHostUIElement(this, hostKeys[i].toString(), array, null, statsStore);
				break;
			case 0:
			case -1:
				_children[i] = new ITMOfflineHostUIElement(this, hostKeys[i]
						.toString(), array, null);
				break;
			}
		}
		if (_filter != null) {
			// ViewerFilter.filter returns Object[], so the kept elements are copied into a new
			// typed array.
			Object[] _filterList = _filter.filter(null, this, _children);
			_children = new AbstractTreeUIElement[_filterList.length];
			System.arraycopy(_filterList, 0, _children, 0, _filterList.length);
		}
		if (collector != null && _children != null) {
			collector.add(_children, monitor);
		}
	}

	/**
	 * Returns 1 as soon as a configured agent has a status without "OFFLINE" in any case, -1 if
	 * configured agents exist but each is offline or has no status, and 0 if no agent is
	 * configured. For example, (configured, "Offline") then (configured, "ONLINE") moves the
	 * result from -1 to 1. Each agent must be an ITMAgentInfoImpl because of the cast.
	 */
	private int computeHostStatus(IITMAgentInfo[] agentsInContext) {
		int _subSystemStatus = 0;
		for (int j = 0; j < agentsInContext.length; j++) {
			ITMAgentInfoImpl _agent = (ITMAgentInfoImpl) agentsInContext[j];
			if (_agent.isConfigured()) {
				if (_agent.getStatus() != null
						&& (_agent.getStatus().toUpperCase().indexOf(
								"OFFLINE") == -1)) { //$NON-NLS-1$
					_subSystemStatus = 1;

					break;
				}
				_subSystemStatus = -1;

			}
		}
		return _subSystemStatus;
	}

	/**
	 * Creates the writer only when a stats output with session data is given and no store exists
	 * yet, using the name from computeAgentName as its description. In every other case, including
	 * a store already present, it returns null.
	 */
	private IWritableRawStatsStore createSeStatsStore(IStatsOutput statsOutput,
			String name) throws PersistenceException {
		ILiveStatsData data;
		if (statsOutput != null) {
			data = statsOutput.getStatsSessionData();
			if (data != null) {
				int seIdFetchTimeout = 0;
				if (statsStore == null) {
					statsStore = data.createWriter(host, null,
							java.util.Collections.singletonMap("description", computeAgentName(name)), seIdFetchTimeout, false); //$NON-NLS-1$
					return statsStore;
				}
			}
		}		
		return null;

	}

	/**
	 * Keeps the text after the last dot and prefixes it with "RM_", so "a.b.agent" gives
	 * "RM_agent"; a name with no dot is used whole.
	 */
	private static String computeAgentName(String name) {
		String[] parts = name.split("\\."); //$NON-NLS-1$

		return new StringBuilder("RM_").append(parts[parts.length - 1]) //$NON-NLS-1$
				.toString();
	}
	
	/**
	 * The data source id becomes the writer description through computeAgentName.
	 */
	public IWritableRawStatsStore setStatsOutput(IStatsOutput statsOutput,
			String dataSourceId) throws PersistenceException {
		return createSeStatsStore(statsOutput, dataSourceId);
	}
	
	/**
	 * Close failures are printed and not rethrown.
	 */
	public void closeStatsOutput() {
		try {
			if(statsStore != null) statsStore.close();
		} catch (PersistenceException e) {
			e.printStackTrace();
		}
	}

}
