package com.ibm.rpa.rm.netweaver.ui.elements;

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
import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.netweaver.runtime.impl.NoNetweaverJarFileException;
import com.ibm.rpa.rm.netweaver.runtime.impl.SapnetweaverClient;
import com.ibm.rpa.rm.netweaver.ui.Activator;
import com.ibm.rpa.rm.netweaver.ui.SapnetweaverMessages;
import com.ibm.rpa.rm.netweaver.ui.preferences.SapnetweaverClientPreferences;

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
 * A UI element for the SAP NetWeaver top-level model: the host. When it is expanded it asks the
 * server for its monitor tree through a SapnetweaverClient, created lazily and cached, and creates
 * a SapnetweaverDescriptorUIElement for each root group.
 */
public class SapnetweaverRootUIElement extends AbstractTreeUIElement {

	private String _hostName;

	private int _portNumber;

	private String _userName;

	private String _password;

	private SapnetweaverClient _sapnetweaverQuerier;

	private IAuthenticationInfoChangeListener _authenticationHandler;

	public SapnetweaverRootUIElement(String hostName, int portNumber, String userName, String password, IAuthenticationInfoChangeListener authenticationHandler) {
		super();
		_hostName = hostName;
		_portNumber = portNumber;
		_userName = userName;
		_password = password;
		_authenticationHandler = authenticationHandler;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see AbstractTreeUIElement#getDescriptors(CheckboxTreeViewer)
	 */
	public Map getDescriptors(CheckboxTreeViewer viewer) {
		// Once children have been fetched, only the checked ones contribute, keyed by their names
		// as they are (canonical ObjectNames holding quotes), so that a stored selection matches the
		// tree's names again when it is restored.
		if (_children != null) {
			Map map = new HashMap();
			for (int i = 0; i < _children.length; i++) {
				if (viewer.getChecked(_children[i])) {
					map.put(_children[i].getName(), _children[i].getDescriptors(viewer));
				}
			}
			return map;
		}

		// default, select everything
		Map map = new HashMap();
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
		// On failure the array is empty rather than null, so the collector gets an empty batch.
		_children = getRootDescriptors();
		if (collector != null && _children != null) {
			collector.add(_children, monitor);
		}
	}

	/**
	 * Queries the server for its root groups and wraps each in a UI element. A rejected login
	 * with a user name offers the authentication dialog and, when it is confirmed, tries again
	 * with the new credentials; every other error is shown and an empty array returned.
	 */
	private AbstractTreeUIElement[] getRootDescriptors() {
		List roots = new ArrayList();
		try {
			SapnetweaverClient querier = getSapnetweaverQuerier();
			CounterDescription[] stats = querier.getRootStats();
			for (int i = 0; i < stats.length; i++) {
				roots.add(new SapnetweaverDescriptorUIElement(this, stats[i]));
			}
		} catch (NoNetweaverJarFileException e) {
			handleError(e, SapnetweaverMessages.rmSapnetweaverNoClientJar);
		} catch (AuthenticationException e) {
			if (_userName == null || _userName.length() == 0) {
				// no credentials were sent
				handleError(e, OsgiStringUtil.getFormattedString(SapnetweaverMessages.rmSapnetweaverNoAuthentication, new String[] { _hostName, Integer.toString(_portNumber) }));
			} else if (retryNewCredentials()) {
				return getRootDescriptors();
			} else {
				handleError(e, OsgiStringUtil.getFormattedString(SapnetweaverMessages.rmSapnetweaverAuthenticationErrorDialog, new String[] { _hostName, Integer.toString(_portNumber), _userName }));
			}
		} catch (Throwable e) {
			handleError(e, SapnetweaverMessages.rmSapnetweaverCanNotConnect);
		}

		return (AbstractTreeUIElement[]) roots.toArray(new AbstractTreeUIElement[0]);
	}

	/**
	 * Prompts for new credentials on the UI thread and returns true only if the dialog was
	 * confirmed; the new credentials go to the authentication handler (the location tab). Outside
	 * a running workbench it returns false without prompting.
	 */
	private boolean retryNewCredentials() {
		if (PlatformUI.isWorkbenchRunning()) {
			final int[] result = new int[1];
			final AuthenticationDialog[] dialog = new AuthenticationDialog[1];
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					boolean passwordPersisted = SecurityUtil.isServerPasswordPersisted(_hostName, _userName, "com.ibm.rpa.rm.netweaver.ui.launching.type.statistical.sapnetweaver"); //$NON-NLS-1$
					dialog[0] = new AuthenticationDialog(RPAUIPlugin.getActiveWorkbenchShell(), SapnetweaverMessages.rmSapnetweaverAuthenticationRejectedDialog, _hostName, _userName, _password, passwordPersisted);
					result[0] = dialog[0].open();
				}
			});

			if (result[0] == Window.OK) {
				_userName = dialog[0].getUsername();
				_password = dialog[0].getPassword();
				// the next getSapnetweaverQuerier builds a client with the new credentials
				setSapnetweaverQuerier(null);
				_authenticationHandler.authenticationInfoChanged(_hostName, _userName, _password, dialog[0].getSavePassword());
				return true;
			}
		}
		return false;
	}

	/**
	 * Logs the error, shows it to the user and drops the client, so that the next query builds a
	 * new one.
	 */
	private void handleError(Throwable e, String errorMessage) {
		RPAUIPlugin.log(e.getMessage(), e, (short) 30);
		displayErrorDialog(e, errorMessage);
		_sapnetweaverQuerier = null;
	}

	/**
	 * Shows an error dialog, or logs the error if the workbench is not running.
	 */
	protected void displayErrorDialog(final Throwable e, final String errorMessage) {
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

	public String getHostName() {
		return _hostName;
	}

	/**
	 * Returns the client used to query the host, built on first use with the client jar directory
	 * of the preferences (null when it cannot be read). A missing user name or password is sent
	 * as an empty one.
	 */
	public SapnetweaverClient getSapnetweaverQuerier() {
		if (_sapnetweaverQuerier == null) {
			String location;
			try {
				location = SapnetweaverClientPreferences.getClientJarPath();
			} catch (CoreException ce) {
				location = null;
			}
			_sapnetweaverQuerier = new SapnetweaverClient(_hostName, _portNumber, _userName == null ? "" : _userName, //$NON-NLS-1$
					_password == null ? "" : _password, location); //$NON-NLS-1$
		}
		return _sapnetweaverQuerier;
	}

	/**
	 * Replaces the cached client; null makes the next query build a new one.
	 */
	protected void setSapnetweaverQuerier(SapnetweaverClient sapnetweaverQuerier) {
		_sapnetweaverQuerier = sapnetweaverQuerier;
	}
}
