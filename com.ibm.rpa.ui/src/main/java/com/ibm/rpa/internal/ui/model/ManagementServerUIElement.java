/*
 * Models a monitoring server node in a checkbox tree and fetches its agents on demand, grouped by
 * host. performFetchDeferredChildren queries the server for all agents. When the query fails on
 * authentication, it shows a credentials dialog on the UI thread and retries. It then groups the
 * agents by lowercased host name into HostUIElement children, drops the unknown-host group and
 * passes the children to the collector. The fetch also stores the full agent list, which agent
 * nodes read through getAllAgents, so it must run before they ask. getDescriptors turns the
 * checked children into a nested map keyed by name.
 */
package com.ibm.rpa.internal.ui.model;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.AuthenticationDialog;
import com.ibm.rpa.internal.ui.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.internal.ui.util.ITMMetadataDBInitializer;
import com.ibm.rpa.itm.api.IITMAgentInfo;
import com.ibm.rpa.itm.api.ITMQueryClientImpl;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;
import com.ibm.rpa.itm.util.communication.AuthenticationException;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.IElementCollector;

/**
 * Represents a Tivoli Enterprise Monitoring Server
 * 
 */
public class ManagementServerUIElement extends AbstractUIElement {

	private String _hostName;
	private String _userName;
	/**
	 * The user name and password are replaced with the dialog's values whenever the user confirms
	 * new credentials during a fetch, so later readers see the updated pair.
	 */
	private String _password;
	private int _portNumber;
	private boolean _security;
	private boolean _historical;
	private IAuthenticationInfoChangeListener _authenticationHandler;
	/**
	 * Null until performFetchDeferredChildren completes a query, and overwritten by each
	 * successful query.
	 */
	private IITMAgentInfo[] _allAgents;

	public ManagementServerUIElement(String hostName, String userName,
			String password, int portNumber, boolean security,
			boolean historical, IAuthenticationInfoChangeListener authenticationHandler) {
		_hostName = hostName;
		_userName = userName;
		_password = password;
		_portNumber = portNumber;
		_security = security;
		_historical = historical;
		_authenticationHandler = authenticationHandler;
	}

	/**
	 * Only children are disposed; if no fetch has run, _children is null and nothing happens.
	 */
	public void dispose() {
		if (_children != null) {
			for (int i = 0; i < _children.length; i++) {
				_children[i].dispose();
			}
		}
	}

	/**
	 * @return the list of all the ITM agents
	 */
	public IITMAgentInfo[] getAllAgents() {
		return _allAgents;
	}

	public IAuthenticationInfoChangeListener getAuthenticationHandler() {
		return _authenticationHandler;
	}

	/**
	 * @see com.ibm.rpa.internal.ui.model.AbstractUIElement#getDescriptors(org.eclipse.jface.viewers.CheckboxTreeViewer)
	 */
	public Map getDescriptors(CheckboxTreeViewer viewer) {
		// After a fetch, only checked children contribute, each mapped from its name to its own
		// descriptor map; with nothing checked the result is an empty map.
		if (_children != null) {
			Map map = new HashMap();

			for (int i = 0; i < _children.length; i++) {
				if (viewer.getChecked(_children[i])) {
					map.put(_children[i].getName(), _children[i]
							.getDescriptors(viewer));
				}
			}
			return map;
		}
		// Before any fetch, the result is a single entry with key "*" and a null value rather than
		// an empty map, which keeps it distinct from the nothing-checked case.
		Map map = new HashMap();
		map.put("*", null); //$NON-NLS-1$
		return map;
	}

	/**
	 * @return the Tivoli Enterprise Monitoring Server's hostname
	 */
	public String getHostName() {
		return _hostName;
	}

	/**
	 * @see com.ibm.rpa.internal.ui.model.AbstractUIElement#getImageDescriptor(java.lang.Object)
	 */
	public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages
				.getImageDescriptor("IMG_OBJ_MANAGEMENT_SERVER"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.rpa.internal.ui.model.AbstractUIElement#getLabel(java.lang.Object)
	 */
	public String getLabel(Object o) {
		return RPAUIMessages.getFormattedString(
				"statistical.tree.managementServer", _hostName); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.rpa.internal.ui.model.AbstractUIElement#getName()
	 */
	public String getName() {
		return _hostName;
	}

	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return _password;
	}

	/**
	 * @return Returns the portNumber.
	 */
	public int getPortNumber() {
		return _portNumber;
	}

	/**
	 * @return Returns the username.
	 */
	public String getUserName() {
		return _userName;
	}

	/**
	 * @return Returns the security.
	 */
	public boolean getSecurity() {
		return _security;
	}

	/**
	 * @return Returns the historical.
	 */
	public boolean isHistorical() {
		return _historical;
	}

	/**
	 * @see org.eclipse.ui.progress.IDeferredWorkbenchAdapter#performFetchDeferredChildren(java.lang.Object,
	 *      org.eclipse.ui.progress.IElementCollector,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void performFetchDeferredChildren(Object object,
			IElementCollector collector, IProgressMonitor monitor)
			throws IOException, QueryTimeoutException,
			QueryExecutionException, InterruptedException {

		ITMMetadataDBInitializer.init();

		// The preference is in seconds and is passed in milliseconds, so a value of 30 becomes
		// 30000.
		int timeout = RPAUIPlugin.getDefault().getPreferenceStore()
				.getInt("com.ibm.rpa.internal.preference.connection.timeout"); //$NON-NLS-1$
		final IITMAgentInfo[][] agents = new IITMAgentInfo[1][];
		// The loop ends on one of three paths: a successful query breaks out, a cancelled dialog
		// returns with no children set, and any other failure is rethrown.
		while (true) {
			try {
				agents[0] = _allAgents = 
					ITMQueryClientImpl.queryForAgents(_hostName, 
				_portNumber, _userName, _password, timeout * 1000, _security);
				
				break;
			} catch (QueryExecutionException e) {
				Throwable throwable = e.getCause();
				// Only a failure caused by an AuthenticationException leads to the dialog; the
				// instanceof test alone already rejects a null cause.
				if ((throwable != null) && (throwable instanceof AuthenticationException)) {
					RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.info.3"), e, (short) 10); //$NON-NLS-1$
					// The single-element arrays carry the dialog and its return code out of the
					// anonymous Runnable. syncExec blocks this fetch thread until the dialog
					// closes on the UI thread.
					final int[] result = new int[1];
					final AuthenticationDialog[] dialog = new AuthenticationDialog[1];
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							dialog[0] = new AuthenticationDialog(RPAUIPlugin
									.getActiveWorkbenchShell(), RPAUIMessages
									.getString("dialog.authentication.message"), _hostName, _userName, _password, //$NON-NLS-1$
									SecurityUtil.isServerPasswordPersisted(_hostName, _userName, "com.ibm.rpa.internal.ui.launching.type.statistical.itm"));
							result[0] = dialog[0].open();
						}
					});
					// On OK, the new credentials are stored and reported to the listener together
					// with the save-password choice, and the query is retried with them.
					if (result[0] == Window.OK) {
						_userName = dialog[0].getUsername();
						_password = dialog[0].getPassword();

						getAuthenticationHandler()
								.authenticationInfoChanged(_userName, _password, dialog[0].getSavePassword());
						continue;
					} else {
						// On cancel, the fetch ends without touching _children and without adding
						// anything to the collector.
						return;
					}
				} else {
					throw e;
				}
			}
		}

		// Agents are grouped by lowercased host name, so "HostA" and "hosta" end up in one set.
		Map map = new HashMap();
		for (int i = 0; i < agents[0].length; i++) {
			String hostName = getAgentHostname(agents[0][i]);
			if (map.containsKey(hostName)) {
				Set agentSet = (Set) map.get(hostName);
				agentSet.add(agents[0][i]);
			} else {
				Set agentSet = new HashSet();
				agentSet.add(agents[0][i]);
				map.put(hostName, agentSet);
			}
		}
		Set hosts = map.keySet();
		// The array is sized for every host group, and count tracks how many slots are actually
		// filled.
		HostUIElement[] children = new HostUIElement[hosts.size()];
		Iterator iter = hosts.iterator();
		int count = 0;
		for (int i = 0; i < children.length; i++) {
			String hostname = (String) iter.next();
			Set agentSet = (Set) map.get(hostname);
			IITMAgentInfo[] agentList = new IITMAgentInfo[agentSet.size()];
			agentSet.toArray(agentList);
			// Every agent in a group shares the same key, so checking the first agent is enough.
			// The group keyed by the unknown-host label is skipped; with three groups, one of them
			// unknown, count ends at 2.
			if (!getAgentHostname(agentList[0]).equals(
					RPAUIMessages.getString("statistical.tree.host.unknown"))) { //$NON-NLS-1$
				children[count++] = new HostUIElement(this,
						getAgentHostname(agentList[0]), agentList);
			}
		}
		// The array is trimmed to the filled slots so no null entries reach the tree.
		_children = new HostUIElement[count];
		System.arraycopy(children, 0, _children, 0, _children.length);
		if (collector != null) {
			collector.add(_children, monitor);
		}
	}
	
	/**
	 * Returns the lowercased host name, or the unknown-host label when the agent is null or its
	 * host name is null or blank.
	 */
	private String getAgentHostname(IITMAgentInfo agent) {
		if (agent != null) {
			String hostname = agent.getHostname();
			if (hostname != null && hostname.trim().length() > 0) {
				return hostname.toLowerCase();
			}
		}
		return RPAUIMessages.getString("statistical.tree.host.unknown"); //$NON-NLS-1$
	}

}
