/*
 * Root node of the WebSphere counter tree for one server. Fetching its children lazily creates a
 * WebSphereJMXClient, reads the root PMI stats and wraps each one in a
 * WebSphereDescriptorUIElement. When authentication is rejected and a workbench is running, it
 * opens a credentials dialog, stores the new user and password, drops the cached client and tries
 * again. This repeats until the user cancels or the fetch no longer fails on authentication. Any
 * other failure is logged and, if enabled, shown in a dialog, and an empty child list results.
 */
package com.ibm.rpa.rm.was.ui.elements;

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
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.utils.XmlStringUtil;
import com.ibm.rpa.rm.was.runtime.impl.PMIDisabledException;
import com.ibm.rpa.rm.was.runtime.impl.WebSphereJMXClient;
import com.ibm.rpa.rm.was.ui.Activator;
import com.ibm.rpa.rm.was.ui.IWebSphereUIConstants;
import com.ibm.rpa.rm.was.ui.WebSphereMessages;
import com.ibm.websphere.pmi.stat.WSStats;
import com.ibm.ws.exception.WsException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.JMException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IElementCollector;

public class WebSphereHostUIElement extends AbstractTreeUIElement
{
	private String _hostName;
	private int _portNumber;
	private String _userName;
	private String _password;
	/**
	 * Cached client created by getJmxQuerier and cleared to force a rebuild with new credentials.
	 */
	private WebSphereJMXClient _jmxQuerier;
	private IAuthenticationInfoChangeListener _authenticationHandler;
	/**
	 * When false, failures are only logged: no dialog is shown and the cached client is kept.
	 */
	private boolean _showErrMsg;

	public WebSphereHostUIElement(String hostName, int portNumber, String userName, String password, boolean showErrMsg, IAuthenticationInfoChangeListener authenticationHandler)
	{
		_hostName = hostName;
		_portNumber = portNumber;
		_userName = userName;
		_password = password;
		_showErrMsg = showErrMsg; 
		_authenticationHandler = authenticationHandler; 
	}
	
	/**
	 * Shows error dialogs by default.
	 */
	public WebSphereHostUIElement(String hostName, int portNumber, String userName, String password, IAuthenticationInfoChangeListener authenticationHandler)
	{
        this(hostName, portNumber, userName, password, true, authenticationHandler);
	}

	public IAuthenticationInfoChangeListener getAuthenticationHandler()
	{
		return _authenticationHandler;
	}
	
	/**
	 * Same as the folder version, except that the keys are XML-escaped group names.
	 */
	public Map getDescriptors(CheckboxTreeViewer viewer)
	{
		if (_children != null)
		{
			Map map = new HashMap();
			for (int i=0; i<_children.length; i++)
			{
				if (viewer.getChecked(_children[i]))
				{
					map.put(XmlStringUtil.escapeXML(_children[i].getName()), _children[i].getDescriptors(viewer));
				}	
			}
			return map;
		}
		
		Map map = new HashMap();
		map.put("*", null); //$NON-NLS-1$
		
		return map;
		
	}

	public String getName()
	{
		return _hostName;
	}


	/**
	 * The collector may be null, in which case the children are only stored.
	 */
	public void performFetchDeferredChildren(Object object, IElementCollector collector,
											 IProgressMonitor monitor) throws IOException
	{
		_children = getRootDescriptors(this, getHostName(), getUserName(), getPassword());
		if (collector != null && _children != null)
		{
			collector.add(_children, monitor);
		}
	}

        /**
         * If getRootStats throws, the result is an empty array. Each successful retry calls this
         * method again with the updated credentials.
         */
        private AbstractTreeUIElement[] getRootDescriptors(AbstractTreeUIElement parentUIElement, String hostName, String userName, String password)
	{
		List roots = new ArrayList();
		try
		{
			WebSphereJMXClient querier = getJmxQuerier();
			WSStats[] wsStats = querier.getRootStats();
			for (int i=0; i<wsStats.length; i++)
			{
				WebSphereDescriptorUIElement descriptor = new WebSphereDescriptorUIElement(this, wsStats[i]);
				roots.add(descriptor);
			}
		}
		catch(GeneralSecurityException e)
        {
            // A security failure always offers new credentials first, before reporting an error.
            if (retryNewCredentials())
            {
                return getRootDescriptors(parentUIElement, hostName, getUserName(), getPassword());
            }
            
            final String errorMessage = OsgiStringUtil.getFormattedString(WebSphereMessages.rmWebSphereAuthenticationErrorDialog,
                new String[]{_hostName, Integer.toString(_portNumber), _userName});
            handleError(e, errorMessage);

        }		
		catch(AuthenticationException e)
        {
            String errorMessage = null;
            // A retry is offered only when a user name was supplied. An anonymous connection that
            // fails here gets the general error instead.
            if (userName != null && userName.length() > 0)
            {
                if (retryNewCredentials())
                {
                    return getRootDescriptors(parentUIElement, hostName, getUserName(), getPassword());
                }
                errorMessage = OsgiStringUtil.getFormattedString(WebSphereMessages.rmWebSphereAuthenticationErrorDialog,
                    new String[]{_hostName, Integer.toString(_portNumber), _userName});
            }
            else
            {
                errorMessage = WebSphereMessages.rmWebSphereGeneralError;     
            }
            handleError(e, errorMessage);
        }
		catch(AuthenticationRequiredException e)
        {
            if (retryNewCredentials())
            {
                return getRootDescriptors(parentUIElement, hostName, getUserName(), getPassword());
            }
            
            final String errorMessage = OsgiStringUtil.getFormattedString(WebSphereMessages.rmWebSphereNoAuthentication,
                new String[]{_hostName, Integer.toString(_portNumber)});
            handleError(e, errorMessage);
        }				
		catch(IOException e)
        {
            String errorMessage = WebSphereMessages.rmWebSphereGeneralError;
            handleError(e, errorMessage);
        }
		catch(JMException e)
        {
            String errorMessage = WebSphereMessages.rmWebSphereCanNotConnect;
            handleError(e, errorMessage);
        }
		catch(WsException e)
        {
            String errorMessage = WebSphereMessages.rmWebSphereCanNotConnect;
            handleError(e, errorMessage);
        }
		catch(PMIDisabledException e)
        {
            String errorMessage = WebSphereMessages.rmWebSpherePMIDisabled;
            handleError(e, errorMessage);
        } 
		
		return (AbstractTreeUIElement[]) roots.toArray(new AbstractTreeUIElement[0]);		
	}

	/**
	 * Returns true only when a workbench is running and the user presses OK. The one-element
	 * arrays carry the dialog and its result out of the Runnable. syncExec blocks until the dialog
	 * closes, so both are set before they are read.
	 */
	private boolean retryNewCredentials() {
		if (PlatformUI.isWorkbenchRunning())
		{	
			final int[] result = new int[1];
			final AuthenticationDialog[] dialog = new AuthenticationDialog[1];
			Display.getDefault().syncExec(new Runnable()
			{
				public void run()
				{
					boolean passwordPersisted = SecurityUtil.isServerPasswordPersisted(_hostName, _userName, IWebSphereUIConstants.PREFERENCE_KEY_STATISTICAL_WEBSPHERE_ID);
					dialog[0] = new AuthenticationDialog(RPAUIPlugin.getActiveWorkbenchShell(), WebSphereMessages.rmWebSphereAuthenticationRejectedDialog,
																												  _hostName, _userName, _password, passwordPersisted);
					result[0] = dialog[0].open();
				}			
			});

			if (result[0] == IDialogConstants.OK_ID)			
			{
				_userName = dialog[0].getUsername();
				_password = dialog[0].getPassword();
				// Clearing the client makes the next getJmxQuerier build one with the new
				// credentials. The listener is then told of the change, including whether to save
				// the password.
				setJmxQuerier(null);
				getAuthenticationHandler().authenticationInfoChanged(_hostName, _userName, _password, dialog[0].getSavePassword());

				return true;
			}			
		}
		return false;
	}

	/**
	 * The error is always logged. The dialog and the clearing of the cached client happen only
	 * when _showErrMsg is set.
	 */
	private void handleError(Throwable e, String errorMessage)
	{
		RPAUIPlugin.log(e.getMessage(), e, (short) 30);
		if (_showErrMsg) {
			displayErrorDialog(e, errorMessage);
			_jmxQuerier = null;
		}
	}

	/**
	 * Without a running workbench, the error is logged instead of shown.
	 */
	protected void displayErrorDialog(final Throwable e, final String errorMessage)
	{
		if (PlatformUI.isWorkbenchRunning())
		{
			Display.getDefault().syncExec(new Runnable()
			{
				public void run()
				{
					ExceptionDialog.openException(Activator.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, errorMessage, e);
				}			
			});
		}
		else
		{
			// some headless mode
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError36, e, (short) 50);
		}
	}


	public ImageDescriptor getImageDescriptor(Object object)
	{
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_HOST"); //$NON-NLS-1$
	}

	public String getLabel(Object object)
	{
		return getName();
	}

	public String getHostName()
	{
		return _hostName;
	}

	/**
	 * The setters change only the stored values. A client that is already cached keeps its old
	 * host, port and credentials until it is cleared.
	 */
	public void setHostName(String name)
	{
		_hostName = name;
	}

	public int getPortNumber()
	{
		return _portNumber;
	}

	public void setPortNumber(int number)
	{
		_portNumber = number;
	}

	public String getUserName()
	{
		return _userName;
	}

	public void setUserName(String name)
	{
		_userName = name;
	}

	public String getPassword()
	{
		return _password;
	}

	public void setPassword(String _password)
	{
		this._password = _password;
	}
	
	/**
	 * Created on first use. Credentials are passed only for a non-empty user name, so a null or ""
	 * user gets the host-and-port constructor.
	 */
	private WebSphereJMXClient getJmxQuerier()
	{
		if (_jmxQuerier == null)
		{
			if (getUserName() != null && getUserName().length() > 0)
			{
				_jmxQuerier = new WebSphereJMXClient(getHostName(), getPortNumber(),
													   getUserName(), getPassword());
			} 
			else 
			{
				_jmxQuerier = new WebSphereJMXClient(getHostName(), getPortNumber());
			}
		}

        return _jmxQuerier;
	}
	
	protected void setJmxQuerier(WebSphereJMXClient jmxQuerier)
	{
	    _jmxQuerier = jmxQuerier;
	}
	
}
