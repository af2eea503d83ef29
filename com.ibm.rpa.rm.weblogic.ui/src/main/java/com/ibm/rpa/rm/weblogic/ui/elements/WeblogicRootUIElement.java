package com.ibm.rpa.rm.weblogic.ui.elements;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.AuthenticationDialog;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.common.utils.XmlStringUtil;
import com.ibm.rpa.rm.weblogic.runtime.impl.NoWebLogicJarFileException;
import com.ibm.rpa.rm.weblogic.runtime.impl.WeblogicClient;
import com.ibm.rpa.rm.weblogic.ui.Activator;
import com.ibm.rpa.rm.weblogic.ui.WeblogicMessages;
import com.ibm.rpa.rm.weblogic.ui.preferences.WebLogicClientPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IElementCollector;

/**
 * A UI element for the weblogic top-level model. This object will request the
 * model and create UI elements to reflect it when the root element is expanded.
 */
public class WeblogicRootUIElement extends AbstractTreeUIElement {

	private String _hostName;

	private int _portNumber;

	private String _userName;

	private String _password;

	private WeblogicClient _weblogicQuerier;

	private IAuthenticationInfoChangeListener _authenticationHandler;
	
	// if true show an error message when getting counters
	// if false ignore errors 
	private boolean _showErrMsg;

	/**
	 * The constructor.
	 * 
	 * @param hostName
	 * @param portNumber
	 * @param userName
	 * @param password
	 * @param displayErrorMessage
	 * @param authenticationHandler
	 */
	public WeblogicRootUIElement(String hostName, int portNumber, String userName, String password, boolean displayErrorMessage, IAuthenticationInfoChangeListener authenticationHandler) {
		super();
		_hostName = hostName;
		_portNumber = portNumber;
		_userName = userName;
		_password = password;
		_showErrMsg = displayErrorMessage;
		_authenticationHandler = authenticationHandler;
	}
	
	/**
	 * Error dialogs are shown by default.
	 */
	public WeblogicRootUIElement(String hostName, int portNumber, String userName, String password, IAuthenticationInfoChangeListener authenticationHandler) {
		this(hostName, portNumber, userName, password, true, authenticationHandler);
	}


	/**
	 * Returns the handler notified of authentication changes.
	 * 
	 * @return the authentication handler.
	 */
	public IAuthenticationInfoChangeListener getAuthenticationHandler() {
		return _authenticationHandler;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see AbstractTreeUIElement#getDescriptors(CheckboxTreeViewer)
	 */
	public Map getDescriptors(CheckboxTreeViewer viewer) {
		// Once children have been fetched, only the checked ones contribute. Each key is the
		// child's name, XML-escaped, and maps to that child's own descriptors. If nothing is
		// checked, the result is an empty map.
		if (_children != null) {
			Map map = new HashMap();
			for (int i = 0; i < _children.length; i++) {
				if (viewer.getChecked(_children[i])) {
					map.put(XmlStringUtil.escapeXML(_children[i].getName()), _children[i].getDescriptors(viewer));
				}
			}
			return map;
		} 

		// default, select everything
		Map map = new HashMap();
		// Before expansion there are no children, so the wildcard key with a null value stands for
		// every counter.
		map.put("*", null); //$NON-NLS-1$
		return map;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see AbstractTreeUIElement#getName()
	 */
	public String getName() {
		return _hostName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see AbstractTreeUIElement#performFetchDeferredChildren(java.lang.Object,
	 *      org.eclipse.ui.progress.IElementCollector,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) throws IOException {
		// Replaces any earlier children. On failure the array is empty rather than null, so the
		// collector gets an empty batch.
		_children = getRootDescriptors(this, getHostName(), getUserName(), getPassword());
		if (collector != null && _children != null) {
			collector.add(_children, monitor);
		}
	}

	/**
	 * Queries the host for its root statistics and wraps each in a UI element.
	 * Errors are reported through {@link #handleError(Throwable, String)}.
	 */
	private AbstractTreeUIElement[] getRootDescriptors(AbstractTreeUIElement parentUIElement, String hostName, String userName, String password) {
		// Errors never propagate from here. The caller always gets an array, holding whatever was
		// collected before any failure.
		List roots = new ArrayList();
		try {
			WeblogicClient querier = getWeblogicQuerier();
			CounterDescription[] stats = querier.getRootStats();
			for (int i = 0; i < stats.length; i++) {
				WeblogicDescriptorUIElement descriptor = new WeblogicDescriptorUIElement(this, stats[i]);
				roots.add(descriptor);
			}
		} catch (IOException e) {
			// The failure is classified by the text of its cause (or of itself, when it has none). A
			// NO_PERMISSION marker means access was refused, and a connect exception means the host
			// was unreachable. An IOException that matches neither is reported as a connection failure.
			String strErr = (e.getCause() != null ? e.getCause() : e).toString();
			if (strErr.contains("NO_PERMISSION")) { //$NON-NLS-1$				// permission
				// An empty user name means no credentials were sent, so the message names host and
				// port instead of reporting a rejection.
				if (userName == null || userName.length() == 0) { 				// no authentication was specified
					String errorMessage = OsgiStringUtil.getFormattedString(WeblogicMessages.rmWeblogicNoAuthentication, new String[] { _hostName, Integer.toString(_portNumber) });
					handleError(e, errorMessage);
				}
				else { 															// wrong credentials
					String errorMessage = WeblogicMessages.rmWeblogicAuthenticationRejectedDialog;
					handleError(e, errorMessage);
				}
			}
			else if (strErr.toLowerCase().contains("connectexception")) { //$NON-NLS-1$
				// unable to connect at all
				String errorMessage = WeblogicMessages.rmWeblogicCanNotConnect;
				handleError(e, errorMessage);
			}
			else {
				String errorMessage = WeblogicMessages.rmWeblogicCanNotConnect;
				handleError(e, errorMessage);
			}
		} catch (NoWebLogicJarFileException e) {
			String errorMessage = WeblogicMessages.rmWeblogicUnspecifiedClientJar;
			handleError(e, errorMessage);
		} catch (Throwable e) {
			String errorMessage = WeblogicMessages.rmWeblogicCanNotConnect;
			handleError(e, errorMessage);
		}

		return (AbstractTreeUIElement[]) roots.toArray(new AbstractTreeUIElement[0]);
	}

	/**
	 * Prompts for new credentials on the UI thread and returns true only if the dialog was
	 * confirmed. Outside a running workbench it returns false without prompting.
	 */
	private boolean retryNewCredentials() {
		if (PlatformUI.isWorkbenchRunning()) {
			// One-element arrays let the Runnable pass the dialog and its return code back, since
			// captured locals must be final.
			final int[] result = new int[1];
			final AuthenticationDialog[] dialog = new AuthenticationDialog[1];
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					boolean passwordPersisted = SecurityUtil.isServerPasswordPersisted(WeblogicRootUIElement.this._hostName, WeblogicRootUIElement.this._userName, "com.ibm.rpa.rm.weblogic.ui.launching.type.statistical.weblogic"); //$NON-NLS-1$
					dialog[0] = new AuthenticationDialog(RPAUIPlugin.getActiveWorkbenchShell(), WeblogicMessages.rmWeblogicAuthenticationRejectedDialog, _hostName, _userName, _password, passwordPersisted);
					result[0] = dialog[0].open();
				}
			});

			if (result[0] == Window.OK) {
				_userName = dialog[0].getUsername();
				_password = dialog[0].getPassword();
				// Dropping the cached client makes the next getWeblogicQuerier call build one with
				// the new credentials.
				setWeblogicQuerier(null);
				// The handler must be non-null here. It is told whether the user chose to save the
				// password.
				getAuthenticationHandler().authenticationInfoChanged(_hostName, _userName, _password, dialog[0].getSavePassword());
				return true;
			}
		}
		return false;
	}

	/**
	 * Logs the error and, if enabled, shows it to the user.
	 * 
	 * @param e
	 * @param errorMessage
	 */
	private void handleError(Throwable e, String errorMessage) {
		// The error is always logged, but the dialog and the client reset happen only when error
		// display is enabled.
		RPAUIPlugin.log(e.getMessage(), e, (short) 30);
		if(_showErrMsg == true) {
			displayErrorDialog(e, errorMessage);
			// Discarding the client forces a fresh one on the next query. With display disabled,
			// the cached client is kept.
			_weblogicQuerier = null;
		}
	}

	/**
	 * Shows an error dialog, or logs the error if the workbench is not running.
	 * 
	 * @param e
	 * @param errorMessage
	 */
	protected void displayErrorDialog(final Throwable e, final String errorMessage) {
		// syncExec blocks the calling thread until the dialog is dismissed, so this can be called
		// from a non-UI thread.
		if (PlatformUI.isWorkbenchRunning()) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					ExceptionDialog.openException(Activator.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, errorMessage, e);
				}
			});
		} else {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError36, e, (short) 50);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see AbstractTreeUIElement#getImageDescriptor(Object)
	 */
	public ImageDescriptor getImageDescriptor(Object element) {
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_HOST"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see AbstractTreeUIElement#getLabel(Object)
	 */
	public String getLabel(Object element) {
		return getName();
	}

	/**
	 * Returns the host name.
	 * 
	 * @return the host name.
	 */
	public String getHostName() {
		return _hostName;
	}

	/**
	 * Sets the host name.
	 * 
	 * @param hostName
	 *            the host name.
	 */
	public void setHostName(String hostName) {
		_hostName = hostName;
	}

	/**
	 * Returns the port number.
	 * 
	 * @return the port number.
	 */
	public int getPortNumber() {
		return _portNumber;
	}

	/**
	 * Sets the port number.
	 * 
	 * @param portNumber the port number.
	 */
	public void setPortNumber(int portNumber) {
		_portNumber = portNumber;
	}

	/**
	 * Returns the authentication user name.
	 * 
	 * @return the authentication user name.
	 */
	public String getUserName() {
		return _userName;
	}

	/**
	 * Sets the user name.
	 * 
	 * @param userName
	 *            the user name.
	 */
	public void setUserName(String userName) {
		_userName = userName;
	}

	/**
	 * Returns the authentication password.
	 * 
	 * @return the authentication password.
	 */
	public String getPassword() {
		return _password;
	}

	/**
	 * Sets the password.
	 * 
	 * @param password
	 *            the password.
	 */
	public void setPassword(String password) {
		_password = password;
	}

	/**
	 * Returns the client used to query the host.
	 * 
	 * @return the client used to query the host.
	 */
	public WeblogicClient getWeblogicQuerier() {
		// The client is built lazily and cached. Later changes to host, port or credentials
		// through the setters do not affect a cached client until it is cleared.
		if (_weblogicQuerier == null) {
			String location = null;
			// If the preference cannot be read, location stays null and is passed to the client as
			// is.
			try {
				location = WebLogicClientPreferences.getClientJarPath();
			} catch (CoreException ce) {
				// ignore
				location = null;
			}
			if (location != null && location.length() > 0) {
				// nothing
			}
			// Credentials are used only with a non-empty user name. Otherwise the client is built
			// without them and the password is ignored.
			if (getUserName() != null && getUserName().length() > 0) {
				 _weblogicQuerier = new WeblogicClient(getHostName(), getPortNumber(), getUserName(), getPassword(), location);
			}
			else {
				 _weblogicQuerier = new WeblogicClient(getHostName(), getPortNumber(), location);
			}
		}
		return _weblogicQuerier;
	}

	/**
	 * Sets the host querier.
	 * 
	 * @param weblogicQuerier
	 *            the querier.
	 */
	protected void setWeblogicQuerier(WeblogicClient weblogicQuerier) {
		_weblogicQuerier = weblogicQuerier;
	}
}
