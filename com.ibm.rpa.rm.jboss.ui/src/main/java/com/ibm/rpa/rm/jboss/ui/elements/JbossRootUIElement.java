/*
 * Builds the root node of a counter-selection tree for one JBoss server. On fetch it gets a
 * JbossClient, asks it for the root statistics and wraps each one as a JbossDescriptorUIElement
 * child. The client is built lazily from the stored connection settings and the client jar
 * preference, then cached in _jbossQuerier until a failure clears it or setJbossQuerier replaces
 * it. getDescriptors turns the checked children into a nested map keyed by escaped child names.
 * Errors are logged, optionally shown in a dialog, and make the next fetch build a new client.
 */
package com.ibm.rpa.rm.jboss.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.common.utils.XmlStringUtil;
import com.ibm.rpa.rm.jboss.runtime.impl.JbossClient;
import com.ibm.rpa.rm.jboss.runtime.impl.NoJbossJarFileException;
import com.ibm.rpa.rm.jboss.ui.Activator;
import com.ibm.rpa.rm.jboss.ui.JbossMessages;
import com.ibm.rpa.rm.jboss.ui.preferences.JbossClientPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IElementCollector;

public class JbossRootUIElement extends AbstractTreeUIElement {

	private String _hostName;
	private int _portNumber;
	private String _userName;
	private String _password;
	/**
	 * Cached client, reused across fetches; the connection setters below do not rebuild it, so a
	 * change reaches the server only after this is cleared.
	 */
	private JbossClient _jbossQuerier;
	private boolean _showErrMsg;
	private boolean _seurityEnabled;


	/**
	 * Constructor.
	 * @param showErrMsg if true, an error dialog will be presented to the user when there is an error
	 */
	public JbossRootUIElement(String hostName, int portNumber, boolean isSeurityEnabled, String userName, String password, boolean showErrMsg) {
		_hostName = hostName;
		_portNumber = portNumber;
		_userName = userName;
		_password = password;
		_showErrMsg = showErrMsg;
		setSeurityEnabled(isSeurityEnabled);
	}
	
	/**
	 * Constructor. Errors are presented to the user in an error dialog.
	 */
	public JbossRootUIElement(String hostName, int portNumber, boolean isSeurityEnabled, String userName, String password) {
		this(hostName, portNumber, isSeurityEnabled, userName, password, true);
	}



	/**
	 * @see com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement#getDescriptors(org.eclipse.jface.viewers.CheckboxTreeViewer)
	 */
	public Map getDescriptors(CheckboxTreeViewer viewer) {
		// _children stays null until performFetchDeferredChildren has run at least once.
		if (_children != null) {
			Map map = new HashMap();
			for (int i = 0; i < _children.length; i++) {
				// Only checked children contribute, each mapped to its own nested descriptor map;
				// with children A checked and B unchecked, the map holds just the escaped key for
				// A.
				if (viewer.getChecked(_children[i])) {
					map.put(XmlStringUtil.escapeXML(_children[i].getName()), _children[i].getDescriptors(viewer));
				}
			}
			return map;
		} else {
			Map map = new HashMap();
			// Nothing fetched yet, so the map holds the single key "*" with a null value instead
			// of being empty.
			map.put("*", null);
			return map;
		}
	}
	
	/**
	 * @see com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement#getName()
	 */
	public String getName() {
		return _hostName;
	}
	
	
	
	/**
	 * @see com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement#performFetchDeferredChildren(java.lang.Object, org.eclipse.ui.progress.IElementCollector, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void performFetchDeferredChildren(final Object parent,
			final IElementCollector collector,
			final IProgressMonitor monitor) throws IOException {

		// Replaces any earlier children; a failed query yields an empty array rather than null, so
		// the collector then receives zero elements.
		_children = getRootDescriptors(this, getHostName(), getUserName(), getPassword());
		if (collector != null && _children != null) {
			collector.add(_children, monitor);
		}
	}	
	
	
	
	
	/**
	 * Queries the JBoss server for its root statistics and wraps each one in a descriptor element.
	 * @return AbstractTreeUIElement[] the root descriptor elements; empty if the query failed
	 */
	private AbstractTreeUIElement[] getRootDescriptors(
			AbstractTreeUIElement parentUIElement, String hostName,
			String userName, String password) {
		
		List roots = new ArrayList();
		
		try {
			JbossClient querier = getJbossQuerier();
			// getJbossQuerier may construct the client here, so failures while building it are
			// caught below as well as failures in the query.
			CounterDescription[] stats = querier.getRootStats();
			
			for (int i = 0 ; i < stats.length ; i++)
			{
				JbossDescriptorUIElement descriptor = new JbossDescriptorUIElement(this, stats[i]);
				roots.add(descriptor);
			}
		} catch (NoJbossJarFileException e) {
			String errorMessage = JbossMessages.rmJbossNoClientJar;
			handleError(e, errorMessage);
		} catch (Throwable e) {
			String errorMessage = JbossMessages.rmJbossCanNotConnect;
			handleError(e, errorMessage);
		}
		// If the loop fails partway, the descriptors built so far are still returned; if the query
		// itself fails, the array is empty.
		return (AbstractTreeUIElement[]) roots.toArray(new AbstractTreeUIElement[0]);
	}
	
	
	private void handleError(final Throwable e, final String errorMessage) {
		// Logged whether or not a dialog is shown.
		RPAUIPlugin.log(e.getMessage(), e, (short) 30);
		// The cached client is discarded, so the next query builds a new one.
		if (_showErrMsg) {
			displayErrorDialog(e, errorMessage);
		}
		_jbossQuerier = null;
	}	
	
	protected void displayErrorDialog(final Throwable e, final String errorMessage) {
		// Without a running workbench there is no shell for a dialog, so the error is only logged.
		if (PlatformUI.isWorkbenchRunning()) {
			// syncExec runs the dialog on the UI thread and blocks the caller until it returns, so
			// this can be called from a non-UI thread.
			Display.getDefault().syncExec(new Runnable() {
				/**
				 * @see java.lang.Runnable#run()
				 */
				public void run() {
					ExceptionDialog.openException(Activator.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, errorMessage, e);
				}
			});
		} else {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError36, e, (short) 50);
		}
	}
	
	
	/**
	 * @see com.ibm.rpa.internal.ui.model.statistical.AbstractUIElement#getImageDescriptor(java.lang.Object)
	 */
	public ImageDescriptor getImageDescriptor(Object element) {
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_HOST");
	}
	
	/**
	 * @see com.ibm.rpa.internal.ui.model.statistical.AbstractUIElement#getLabel(java.lang.Object)
	 */
	public String getLabel(Object element) {
		return getName();
	}
	
	
	public String getHostName() {
		return _hostName;
	}
	
	/**
	 * Like the other connection setters, this affects the client only once it is rebuilt.
	 */
	public void setHostName(String name) {
		_hostName = name;
	}
	
	public int getPortNumber() {
		return _portNumber;
	}
	
	public void setPortNumber(int number) {
		_portNumber = number;
	}
	
	
	public String getUserName() {
		return _userName;
	}
	
	public void setUserName(String name) {
		_userName = name;
	}

	public String getPassword() {
		return _password;
	}

	public void setPassword(String _password) {
		this._password = _password;
	}
	
	/**
	 * Builds the client only when none is cached. A CoreException while reading the jar preference
	 * leaves clientJar null, and that null is passed to the constructor unchanged.
	 */
	public JbossClient getJbossQuerier() {
		String clientJar;
		if (_jbossQuerier == null) {
			try {
				clientJar = JbossClientPreferences.getClientJar();
			} catch (CoreException e) {
				clientJar = null;
			}
			
			@SuppressWarnings("unused")
			int i = (clientJar == null) ? 0 : clientJar.length();

			// With security on, the user name and password go to the client; otherwise the
			// constructor without credentials is used.
			if (isSeurityEnabled()){
				_jbossQuerier = new JbossClient(getHostName(), getPortNumber(),
					getUserName(), getPassword(), clientJar);
			}else{
				_jbossQuerier = new JbossClient(getHostName(), getPortNumber(), clientJar);
			}	
		}
		
		return _jbossQuerier;
	}
	
	/**
	 * Package-private; lets code in this package supply a client and skip the lazy construction.
	 */
	void setJbossQuerier(JbossClient jbossQuerier) {
		_jbossQuerier = jbossQuerier;
	}
	

	public void setSeurityEnabled(boolean seurityEnabled) {
		this._seurityEnabled = seurityEnabled;
	}

	public boolean isSeurityEnabled() {
		return _seurityEnabled;
	}
}
