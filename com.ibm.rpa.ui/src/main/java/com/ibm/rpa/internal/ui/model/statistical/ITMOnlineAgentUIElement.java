/*
 * Represents an online monitoring agent whose statistical descriptors load on demand. Fetching
 * children finds the ancestor management server, builds a live or historical query client from its
 * settings, and streams query results into an XML loader that fills a model agent proxy. The root
 * descriptor is awaited through a model change adapter, and child descriptors are then built from
 * it. The element owns the loader, stream and client and releases them in dispose.
 */
package com.ibm.rpa.internal.ui.model.statistical;

import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.util.ModelUtil;
import com.ibm.rpa.internal.util.XMLLoaderOutputStream;
import com.ibm.rpa.itm.api.IITMAgentInfo;
import com.ibm.rpa.itm.api.IITMQueryClient;
import com.ibm.rpa.itm.api.ITMHistoricalQueryClientImpl;
import com.ibm.rpa.itm.api.ITMLiveQueryClientImpl;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.hyades.loaders.util.XMLLoader;
import org.eclipse.hyades.model.statistical.SDDescriptor;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public class ITMOnlineAgentUIElement extends ITMAgentUIElement {
	/**
	 * Set by performFetchDeferredChildren to the given agent's proxy or a new hidden one; null
	 * before the first fetch.
	 */
	private TRCAgentProxy _trcAgentProxy;
	private XMLLoader _loader;
	private XMLLoaderOutputStream _xmlStream;
	private IITMQueryClient _client;
	private IWritableRawStatsStore statsStore;
	
	public ITMOnlineAgentUIElement(AbstractTreeUIElement parent,
			IITMAgentInfo agent, TRCAgent trcAgent) {
		super(parent, agent, trcAgent);
	}
	
	/**
	 * The send flag, URL, time and host given here are set on the client before the root query,
	 * and all but the flag setter are also passed to the live client.
	 */
	public ITMOnlineAgentUIElement(ITMOnlineHostUIElement parent,
			IITMAgentInfo agent, TRCAgent trcAgent, IWritableRawStatsStore statsStore, String seUrl, boolean bSendToSe, long rTime, String host) {
		super(parent, agent, trcAgent);
		this.bSendToSe = bSendToSe;
		this.seUrl = seUrl;
		this.rTime = rTime;
		this.host = host;
		this.statsStore = statsStore;
	}

	public void dispose() {
		// The agent of a proxy with a null name is disposed along with this element; a named proxy
		// keeps its agent.
		if (_trcAgentProxy != null && _trcAgentProxy.getName() == null) {
			ModelUtil.dispose(_trcAgentProxy.getAgent());
		}
		if (_loader != null) {
			_loader.cleanUp();
			_loader = null;
		}
		if (_client != null) {
			_client.dispose();
			_client = null;
		}
		super.dispose();
	}

	public void exposeModel(String projectName, String monitorName)
			throws CoreException {
		// Does nothing before a fetch has set the proxy; the host name passed is the parent's name
		// in lower case.
		if (_trcAgentProxy != null) {
			ModelUtil.exposeHiddenAgent(_trcAgentProxy, projectName,
					monitorName, _parent.getName().toLowerCase(), _agent
							.getHostIP(), _agent.getName(), _agent
							.getDescription(), "Statistics", "0"); //$NON-NLS-1$
		}
	}

	public String getDescription() {
		return OsgiStringUtil.getFormattedString(
				RPAUIMessages.statisticalTreeAgentOnlineLabel,
				super.getDescription()).trim();
	}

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

	public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages
				.getImageDescriptor("IMG_OBJ_AGENT"); //$NON-NLS-1$
	}

	public IITMQueryClient getQueryClient() {
		return _client;
	}

	public TRCAgentProxy getTRCAgentProxy() {
		return _trcAgentProxy;
	}

	public XMLLoaderOutputStream getXMLStream() {
		return _xmlStream;
	}

	public void performFetchDeferredChildren(Object object,
			IElementCollector collector, IProgressMonitor monitor)
			throws IOException, QueryTimeoutException, QueryExecutionException,
			InterruptedException {
		// add a hidden agent wrapper if it doesn't exist
		if (_trcAgent != null) {
			// Reusing the supplied model agent's proxy makes the query results land in that
			// existing agent.
			_trcAgentProxy = _trcAgent.getAgentProxy();
		} else {
			_trcAgentProxy = ModelUtil.createHiddenAgent();
		}

		// The loader parses XML written to _xmlStream into the proxy, so the client built below
		// delivers its results through this stream.
		_loader = new XMLLoader(_trcAgentProxy);
		_xmlStream = new XMLLoaderOutputStream(_loader);
		AbstractTreeUIElement _myParent = _parent;
		ITMManagementServerUIElement ms = null;
		// The assignment runs before the test, so the search starts at the parent's parent and
		// stops at the first management server found.
		while ((_myParent = (AbstractTreeUIElement) _myParent.getParent(_myParent)) != null) {
			if (_myParent instanceof ITMManagementServerUIElement) {
				ms = (ITMManagementServerUIElement) _myParent;
				break;
			}
		}
		// Unconfigured agents get no query client and no children.
		if (_agent.isConfigured()) {
			if (ms.isHistorical()) {
				_client = new ITMHistoricalQueryClientImpl(ms.getHostName(), 
						ms.getPortNumber(), ms.getUserName(), ms.getPassword(), 
						_agent, _xmlStream, statsStore, ms.getSecurity());
			} else {
				_client = new ITMLiveQueryClientImpl(ms.getHostName(), 
						ms.getPortNumber(), ms.getUserName(), ms.getPassword(), 
						_agent, _xmlStream, statsStore, ms.getSecurity(), bSendToSe, seUrl, host, rTime);
			}
			int timeout = RPAUIPlugin
					.getDefault()
					.getPreferenceStore()
					.getInt(
							"com.ibm.rpa.internal.preference.connection.timeout"); //$NON-NLS-1$
			SDDescriptor rootDescriptor = getRootDescriptor(_client,
					_trcAgentProxy, _agent.getName(), timeout * 1000);
			// Thread.interrupted clears the flag that getRootDescriptor restores after an
			// interrupted wait, and turns it into an InterruptedException.
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}
			// A null root with no pending interrupt means the wait ran out of time.
			if (rootDescriptor == null) {
				throw new QueryTimeoutException(null);
			}
			// Child descriptors are built with the same client, stream and millisecond timeout,
			// and are reported to the collector.
			_children = ModelUtil.getChildDescriptors(_client, rootDescriptor,
					this, getRootElement(), _xmlStream, timeout * 1000,
					collector, monitor);
		}
	}

	/**
	 * Starts the root query and blocks until the loader adds an SDDescriptor with the given name,
	 * then returns it. It returns null if the wait is interrupted or the timeout passes.
	 */
	private SDDescriptor getRootDescriptor(final IITMQueryClient client,
			TRCAgentProxy trcAgentProxy, final String name, int timeout)
			throws QueryTimeoutException, QueryExecutionException, IOException {
		final SDDescriptor[] result = new SDDescriptor[1];
		// Only the first ADD of an SDDescriptor with the requested name is kept, because later
		// notifications find result[0] already set.
		AdapterImpl adapter = new AdapterImpl() {
			public void notifyChanged(Notification notification) {
				if (notification.getEventType() == Notification.ADD
						&& result[0] == null) {
					Object obj = notification.getNewValue();
					if (obj != null && obj instanceof SDDescriptor) {
						SDDescriptor desc = (SDDescriptor) notification
								.getNewValue();
						if (name.equals(desc.getName())) {
							synchronized (result) {
								result[0] = desc;
								result.notifyAll();
							}
						}
					}
				}
			}
		};
		// The adapter is attached before the query starts, so descriptors added while the query
		// runs are seen. The finally block removes it, so it does not outlive this call.
		trcAgentProxy.getAgent().eAdapters().add(adapter);
		try {
			// The SE settings are pushed to the client before the query so this request uses them.
			client.setIsSendToSe(bSendToSe);
			client.setRTime(rTime);
			client.setSeUrl(seUrl);
			client.queryForRootDescriptors(timeout);
			// The check is made under the same lock used by notifyAll, so a match that arrives
			// before the wait is not lost. The wait is bounded by the timeout.
			synchronized (result) {
				if (result[0] == null) {
					// Object.wait(0) waits without limit, so a timeout preference of 0 blocks
					// until a match arrives.
					result.wait(timeout);
				}
			}
		} catch (InterruptedException e) {
			RPAUIPlugin
			.log(RPAUIInternalMessages.loggingWarn5, e, (short) 30);		
			// Restores the interrupt flag that wait cleared, which performFetchDeferredChildren
			// then checks.
			Thread.currentThread().interrupt();
		} finally {
			trcAgentProxy.getAgent().eAdapters().remove(adapter);
		}
		return result[0];
	}
}
