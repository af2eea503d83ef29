/*
 * Tree node for one monitored host: on the first deferred fetch it opens a PerfmonClient
 * connection with the stored credentials and turns each SDDescriptor that the query adds to the
 * agent model into a WMIDescriptorUIElement child. Query output goes through an
 * XMLLoaderOutputStream into an XMLLoader bound to the agent proxy, and the proxy is created
 * hidden if none was given. A failed login can re-prompt through a dialog, which updates the
 * credential fields and the authentication handler before the connection is tried again.
 * getDescriptors reports the checked children, and dispose releases the loader and, for an unnamed
 * proxy, its agent.
 */
package com.ibm.rpa.internal.ui.model.statistical;

import com.ibm.rpa.internal.core.util.ModelUtil;
import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.dialogs.WindowsAuthenticationDialog;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.internal.util.XMLLoaderOutputStream;
import com.ibm.rpa.perfmon.api.AccessDeniedException;
import com.ibm.rpa.perfmon.api.AuthenticationException;
import com.ibm.rpa.perfmon.api.ExceptionListener;
import com.ibm.rpa.perfmon.api.NoMachineException;
import com.ibm.rpa.perfmon.api.PerfmonClient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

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
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IElementCollector;

public class WMIHostUIElement extends AbstractTreeUIElement {
	
	/**
	 * The four credential fields are not final: handleAuthenticationFailure overwrites domain,
	 * user and password when the dialog is accepted, so later getters return the new values.
	 */
	private String _hostName;
	private String _domainName;
	private String _userName;
	private String _password;
	private IAuthenticationInfoChangeListener _authenticationHandler;
	/**
	 * Comes from the agent passed to the constructor, or is created as a hidden agent on the first
	 * fetch when that agent was null.
	 */
	private TRCAgentProxy _trcAgentProxy;
	private XMLLoader _loader;
	private XMLLoaderOutputStream _xmlStream;
	/**
	 * Stays null until a PerfmonClient is built successfully, and dispose sets it back to null.
	 */
	private PerfmonClient _client;
	
	private TreeViewer _treeViewer;
	/**
	 * When false, an authentication failure is only logged and no dialog is shown.
	 */
	private boolean _showErrMsg;
	private long _pollingInterval;
	private ExceptionListener _exListener;
	
	/**
	 * Register WMIHost UIElement.
	 * @param hostName
	 * 			Host name.
	 * @param domainName 
	 * 			Domain name.
	 * @param userName 
	 * 			User id.
	 * @param password 
	 * 			Password.
	 */
	public WMIHostUIElement(String hostName, String domainName, String userName, String password, IAuthenticationInfoChangeListener authenticationHandler, TreeViewer treeViewer){
		// Same as the full constructor with no agent, so the proxy is created later in
		// performFetchDeferredChildren.
		this(hostName, domainName, userName, password, authenticationHandler, null, treeViewer);
	}
	
	/**
	 * Register WMIHost UIElement.
	 * @param hostName
	 * 			Host name.
	 * @param domainName 
	 * 			Domain name.
	 * @param userName 
	 * 			User id.
	 * @param password 
	 * 			Password.
	 * @param trcAgent
	 * 			TRCAgent
	 */
	public WMIHostUIElement(String hostName, String domainName, String userName, String password, IAuthenticationInfoChangeListener authenticationHandler, TRCAgent trcAgent, TreeViewer treeViewer){
		// Defaults: error dialogs shown, polling interval of 1000 passed to PerfmonClient, no
		// exception listener.
		this(hostName, domainName, userName, password, authenticationHandler, trcAgent, treeViewer, true, 1000, null);
	}

	public WMIHostUIElement(String hostName, String domainName, String userName, String password, IAuthenticationInfoChangeListener authenticationHandler, TRCAgent trcAgent, TreeViewer treeViewer, boolean showErrMsg, long pollingInterval, ExceptionListener exListener){
		_hostName = hostName;
		_domainName = domainName;
		_userName = userName;
		_password = password;
		_authenticationHandler = authenticationHandler;
		if (trcAgent != null)
			_trcAgentProxy = trcAgent.getAgentProxy();
		_treeViewer = treeViewer;
		_showErrMsg = showErrMsg;
		_pollingInterval = pollingInterval;
		_exListener = exListener;
	}	

	public void dispose() {
		// Loader cleanup and the client reset happen only when a proxy exists, which is the case
		// once a fetch has run or an agent was supplied.
		if (_trcAgentProxy != null) {
			// The agent is disposed only when its proxy has no name, so the agent of a named proxy
			// is kept.
			if (_trcAgentProxy.getName() == null)
				ModelUtil.dispose(_trcAgentProxy.getAgent());
			if (_loader != null)
				_loader.cleanUp();
			_client = null;
		}
		super.dispose();
	}
	
	public TreeViewer getViewer(){
		return _treeViewer;
	}

	public void exposeModel(String projectName, String monitorName) throws CoreException {
	}

	public IAuthenticationInfoChangeListener getAuthenticationHandler(){
		return _authenticationHandler;
	}

	/**
	 * Gets the descriptors for this WMIHost UIElement.
	 * 
	 * @return map of the checked children's names to their descriptors
	 */
	public Map getDescriptors(CheckboxTreeViewer viewer){
		// Example: children A (checked) and B (unchecked) give {A -> A's own descriptor map},
		// built recursively through each child's getDescriptors.
		if (_children != null) {
			Map map = new HashMap();
			for (int i=0; i<_children.length; i++)
				if (viewer.getChecked(_children[i]))
					map.put(_children[i].getName(), _children[i].getDescriptors(viewer));
			return map;
		}
		// When _children is null the result is a single entry of "*" mapped to null.
		Map map = new HashMap();
		map.put("*", null);
		return map;
	}

	/**
	 * Gets the host name for this WMIHost
	 * 
	 */
	public String getHostName(){
		return _hostName;
	}

	/**
	 * Gets the domain name for this WMIHost
	 * 
	 */
	public String getDomainName(){
		return _domainName;
	}

	public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_HOST");
	}

	public String getLabel(Object o) {
		return getName();
	}

	public String getName() {
		return _hostName;
	}

	/**
	 * Gets the password for this WMIHost
	 * 
	 */
	public String getPassword(){
		return _password;
	}

	/**
	 * Gets the user name for this WMIHost
	 * 
	 */
	public String getUserName(){
		return _userName;
	}

	public PerfmonClient getQueryClient(){
		return _client;
	}

	public XMLLoaderOutputStream getXMLStream(){
		return _xmlStream;
	}

	public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) throws IOException, InterruptedException {
		// Reuses the proxy if one exists, so repeated fetches share the same agent.
		if (_trcAgentProxy == null)
			_trcAgentProxy = ModelUtil.createHiddenAgent();
		_loader = new XMLLoader(_trcAgentProxy);
		_xmlStream = new XMLLoaderOutputStream(_loader);
		// Replaces the child array with the query result, which is an empty array when the
		// connection or query failed.
		_children = getRootDescriptors(this, _trcAgentProxy, _xmlStream, getHostName(), getUserName(), getDomainName(),getPassword());
		// The collector may be null, in which case the children are only stored.
		if(collector != null && _children != null)
			collector.add(_children, monitor);
	}
	
	private AbstractTreeUIElement[] getRootDescriptors(final AbstractTreeUIElement parentElement, TRCAgentProxy trcAgentProxy, final OutputStream out, final String hostName, String userName, String domainName, String password) {
		// Filled by the adapter below while queryForRootDescriptors runs, so the children are only
		// those reported while the adapter is attached.
		final Set result = new HashSet();
		AdapterImpl o = new AdapterImpl() {
			public void notifyChanged(Notification notification) {
		  		// Only ADD notifications whose new value is an SDDescriptor become children, and
		  		// every other change is ignored.
		  		if (notification.getEventType() == Notification.ADD) {
					Object obj = notification.getNewValue();
					if (obj != null && obj instanceof SDDescriptor) {
						SDDescriptor desc = (SDDescriptor)notification.getNewValue();
						// Reads the _client field when the notification fires, and the adapter is
						// attached only after _client is assigned.
						WMIDescriptorUIElement element = new WMIDescriptorUIElement(parentElement, desc, _client, out);
						result.add(element);
					}
				}
			}
		};
		
		try {
			// Repeats until a client is built, the user cancels the dialog, or error dialogs are
			// off.
			do {
				try {
					// Example: domain "CORP" and user "bob" give "CORP\bob", while a blank domain
					// leaves the user name as it is.
					if (domainName.trim().length() > 0) {
						userName = domainName.concat("\\").concat(userName); //$NON-NLS-01$
					}
					_client = new PerfmonClient(hostName, userName, password, out, _exListener, _pollingInterval);
					break;
				} catch (AuthenticationException e) {
					if(_showErrMsg) {
						boolean retry = handleAuthenticationFailure();
						if (retry) {
							// Reloads from the fields the dialog just updated, so the domain
							// prefix is applied to the fresh user name and not added to an already
							// prefixed one.
							userName = _userName;
							domainName = _domainName;
							password = _password;
						} else {
							break;
						}
					} else {
						RPAUIPlugin.log(RPAUIInternalMessages.loggingInfo4, e, (short) 10);
						break;
					}
				}
			} while(true);			
			// _client is null here if authentication was abandoned, and then no query runs and no
			// children are produced.
			if (_client != null) {
				// The adapter is attached before the query so that descriptors added to the agent
				// during the query reach the result set.
				trcAgentProxy.getAgent().eAdapters().add(o);
				_client.queryForRootDescriptors();
			}		
		} catch (final UnknownHostException e) {
			// Error dialogs open only inside a running workbench, and syncExec runs them on the UI
			// thread while this thread waits.
			if(PlatformUI.isWorkbenchRunning()) {
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, OsgiStringUtil.getFormattedString(RPAUIMessages.rmDialogWmiHostError, hostName), e);
					}
				});
			}
		} catch (final Exception e) {
			if(PlatformUI.isWorkbenchRunning()) {
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						// The message follows the cause: access denied, no machine, otherwise a
						// generic host-unreachable error.
						if (e.getCause() instanceof AccessDeniedException) {
							ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, OsgiStringUtil.getFormattedString(RPAUIMessages.rmAccessDeniedError, hostName), e);
						} else if (e.getCause() instanceof NoMachineException) {
							ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, OsgiStringUtil.getFormattedString(RPAUIMessages.rmNoMachineError, hostName), e);
						} else {
							ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, OsgiStringUtil.getFormattedString(RPAUIMessages.rmDialogHostUnreachableError, hostName), e);
						}
					}
				});
			}
		} finally {
			// Runs on every path, so the adapter never outlives this call and later model changes
			// do not add children.
			trcAgentProxy.getAgent().eAdapters().remove(o);
		}
		
		// The order of the array follows HashSet iteration and not the order of the notifications.
		AbstractTreeUIElement[] array = new AbstractTreeUIElement[result.size()];
		result.toArray(array);

		return array;
	}
	
	/**
	 * Returns true only when the workbench is running and the dialog is closed with return code 0,
	 * after storing the new credentials and notifying the authentication handler, including the
	 * save-password choice.
	 */
	private boolean handleAuthenticationFailure() {
        if (PlatformUI.isWorkbenchRunning()) {
            // One-element arrays let the Runnable pass the dialog and its return code back, since
            // a captured local must be final.
            final int[] result = new int[1];
            final WindowsAuthenticationDialog[] dialog = new WindowsAuthenticationDialog[1];
            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    // The dialog starts with the current credentials and a flag from SecurityUtil
                    // saying whether a password is stored for this host, user and launch type id.
                    dialog[0] = new WindowsAuthenticationDialog(RPAUIPlugin.getActiveWorkbenchShell(), 
                            RPAUIMessages.dialogAuthenticationWmiMessage, _domainName, _hostName, 
                            _userName, _password, SecurityUtil.isServerPasswordPersisted(_hostName, _userName, "com.ibm.rpa.internal.ui.launching.type.statistical.wmi"));
                    result[0] = dialog[0].open();
                }
            });
            if (result[0] == 0) {
                _domainName = dialog[0].getDomainName();
                _userName = dialog[0].getUsername();
                _password = dialog[0].getPassword();
                getAuthenticationHandler().authenticationInfoChanged(_domainName, _userName, _password, dialog[0].getSavePassword());
                return true;
            }
        }
        return false;
    }

}
