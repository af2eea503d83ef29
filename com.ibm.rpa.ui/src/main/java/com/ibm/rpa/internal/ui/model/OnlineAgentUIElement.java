/*
 * Models an online agent whose children are statistical descriptors loaded from the monitoring
 * server. performFetchDeferredChildren runs the superclass fetch and then builds a hidden model
 * agent, an XMLLoader that fills it and a stream that feeds the loader. It picks a historical or
 * live query client from the grandparent server's settings. It then waits for the root descriptor
 * named after the agent to appear in the model and asks ModelUtil for the child descriptors.
 * dispose and exposeModel act on the hidden agent built there, so both do nothing before a fetch.
 */
package com.ibm.rpa.internal.ui.model;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.util.ModelUtil;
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
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

/**
 * represents an agent that is online
 *
 */
public class OnlineAgentUIElement extends AgentUIElement {

	/**
	 * Set by each fetch; null beforehand, which is what dispose and exposeModel check.
	 */
	private TRCAgentProxy _trcAgentProxy;
	private XMLLoader _loader;
	private XMLLoaderOutputStream _xmlStream;
	private IITMQueryClient _client; // the ITM query client

	public OnlineAgentUIElement(AbstractUIElement parent, IITMAgentInfo agent) {
		super(parent, agent);
	}

	/**
	 * disposes of resources
	 */
	public void dispose() {
		// The loader is created right after the proxy, so it is non-null whenever the proxy is.
		// The hidden agent itself is disposed only while the proxy has no name.
		if (_trcAgentProxy != null) {
			if (_trcAgentProxy.getName() == null) {
				ModelUtil.dispose(_trcAgentProxy.getAgent());
			}
			_loader.cleanUp();
		}
	}

	/**
	 * exposes the model
	 * 
	 * @param projectName
	 * @param monitorName
	 * @throws CoreException
	 */
	public void exposeModel(String projectName, String monitorName)
			throws CoreException {
		if (_trcAgentProxy != null) {
			// The parent host node's name is passed in lowercase, and the agent name is passed
			// twice, alongside the agent's IP address.
			ModelUtil.exposeHiddenAgent(_trcAgentProxy, projectName,
					monitorName, _parent.getName().toLowerCase(),
					_agent.getHostIP(), _agent.getName(), _agent.getName(), "Statistical"); //$NON-NLS-1$
		}
	}

	/**
	 * @see com.ibm.rpa.internal.ui.model.AbstractUIElement#getDescriptors(org.eclipse.jface.viewers.CheckboxTreeViewer)
	 */
	public Map getDescriptors(CheckboxTreeViewer viewer) {
		// Builds the same nested map as the server node: checked children by name after a fetch,
		// or a lone "*" key with a null value before one.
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
		Map map = new HashMap();
		map.put("*", null); //$NON-NLS-1$
		return map;
	}

	/**
	 * @see com.ibm.rpa.internal.ui.model.AbstractUIElement#getImageDescriptor(java.lang.Object)
	 */
	public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages
				.getImageDescriptor("IMG_OBJ_AGENT"); //$NON-NLS-1$
	}

	/**
	 * @return the ITM query client
	 */
	public IITMQueryClient getQueryClient() {
		return _client;
	}

	/**
	 * gets TRCAgentProxy
	 *  
	 */
	public TRCAgentProxy getTRCAgentProxy() {
		return _trcAgentProxy;
	}

	/**
	 * @return gets the XMLLoader stream
	 */
	public XMLLoaderOutputStream getXMLStream() {
		return _xmlStream;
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
		// The superclass fetch runs before any model objects are built for this agent.
		super.performFetchDeferredChildren(object, collector, monitor);

		// Data written to the stream goes to the loader, which builds model objects under this
		// proxy's agent; getRootDescriptor listens on that agent.
		_trcAgentProxy = ModelUtil.createHiddenAgent();
		_loader = new XMLLoader(_trcAgentProxy);
		_xmlStream = new XMLLoaderOutputStream(_loader);

		// The parent is the host node, and its parent is the server that holds the connection
		// settings.
		ManagementServerUIElement ms = (ManagementServerUIElement) _parent
				.getParent(_parent);
		// Both clients get the same server settings and the same stream; only the historical flag
		// decides which one is built.
		if (ms.isHistorical()) {
			_client = new ITMHistoricalQueryClientImpl(ms.getHostName(), ms
					.getPortNumber(), ms.getUserName(), ms.getPassword(),
					_agent, _xmlStream, ms.getSecurity());
		} else {
			_client = new ITMLiveQueryClientImpl(ms.getHostName(), ms
					.getPortNumber(), ms.getUserName(), ms.getPassword(),
					_agent, _xmlStream, ms.getSecurity());
		}

		// retrieve the preference
		int timeout = RPAUIPlugin.getDefault().getPreferenceStore()
				.getInt("com.ibm.rpa.internal.preference.connection.timeout"); //$NON-NLS-1$
		SDDescriptor rootDescriptor = getRootDescriptor(_client, _trcAgentProxy, _agent.getName(),
				timeout * 1000);
		// Thread.interrupted clears the flag as it tests it. This is how an interruption that
		// getRootDescriptor caught and re-flagged becomes an InterruptedException.
		if (Thread.interrupted()) {
			throw new InterruptedException();
		}
		// A null root means no matching descriptor arrived within the timeout, so the fetch
		// reports it as a timeout.
		if (rootDescriptor == null) {
			throw new QueryTimeoutException(null);
		}
		// The collector and monitor are passed through, so ModelUtil delivers the children to the
		// tree itself.
		_children = ModelUtil.getChildDescriptors(_client, rootDescriptor, this, _xmlStream, timeout * 1000, collector,
				monitor);
	}
	
	/**
	 * Returns the first SDDescriptor added to the hidden agent whose name equals the given name,
	 * or null if none arrives within the timeout or the wait is interrupted.
	 */
	private SDDescriptor getRootDescriptor(final IITMQueryClient client, TRCAgentProxy trcAgentProxy, final String name, int timeout) throws QueryTimeoutException, QueryExecutionException, IOException {
		final SDDescriptor[] result = new SDDescriptor[1];
		AdapterImpl adapter = new AdapterImpl() {

			public void notifyChanged(Notification notification) {
				// The null test makes only the first matching descriptor count; later ADD events
				// are ignored.
				if (notification.getEventType() == Notification.ADD && result[0] == null) {
					Object obj = notification.getNewValue();
					if (obj != null && obj instanceof SDDescriptor) {
						SDDescriptor desc = (SDDescriptor) notification.getNewValue();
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
		// The adapter is attached before the query starts, so descriptors added while the query is
		// still running are not missed.
		trcAgentProxy.getAgent().eAdapters().add(adapter);
		try {
			client.queryForRootDescriptors(timeout);	
			synchronized (result) {
				// The check runs under the same lock the adapter takes. If the descriptor already
				// arrived, this does not wait; otherwise it waits up to the timeout.
				if (result[0] == null) {
					result.wait(timeout);
				}
			}
		} catch (InterruptedException e) {
			// An interruption is logged and the interrupt status restored; the method returns null in that case.
			RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.warn.5"), e, (short) 30); //$NON-NLS-1$
			Thread.currentThread().interrupt();
		} finally {
			// The adapter is removed on every path, so later loads into the same agent no longer
			// touch result.
			trcAgentProxy.getAgent().eAdapters().remove(adapter);
		}
		return result[0];
	}

}
