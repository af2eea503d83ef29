/*
 * Represents one Apache server as the root of a counter tree. When its children are fetched, it
 * asks an ApacheClient for the server's root counters and wraps each one in an
 * ApacheCounterDescriptorUIElement. The client is built lazily from the host and port, plus
 * credentials when a user name is set, and is cached in this object. If authentication fails, the
 * user is prompted on the UI thread for new credentials; these replace the stored ones, reset the
 * cached client and are reported to the listener before the query runs again. Other failures are
 * logged and can also be shown in a dialog, and the tree is then left with no children.
 */
package com.ibm.rpa.rm.apache.ui.elements;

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
import com.ibm.rpa.rm.apache.runtime.impl.ApacheClient;
import com.ibm.rpa.rm.apache.runtime.impl.Counter;
import com.ibm.rpa.rm.apache.runtime.impl.InvalidApacheServerException;
import com.ibm.rpa.rm.apache.runtime.impl.ServerStatusUnreachableException;
import com.ibm.rpa.rm.apache.ui.Activator;
import com.ibm.rpa.rm.apache.ui.ApacheMessages;
import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.utils.XmlStringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IElementCollector;

public class ApacheRootUIElement extends AbstractTreeUIElement
	{

	private String _hostName;
	private int _portNumber;
	private String _userName;
	private String _password;
	/**
	 * Cached client returned by getApacheQuerier; setting it to null forces the next query to
	 * build a new client from the current credentials.
	 */
	private ApacheClient _apacheQuerier;
	private IAuthenticationInfoChangeListener _authenticationHandler;
	/**
	 * When true, a failure is also shown in a dialog and the cached client is dropped; when false,
	 * it is only logged.
	 */
	private boolean _showErrMsg;

	public ApacheRootUIElement( String hostName, int portNumber, String userName, String password, boolean showErrMsg, IAuthenticationInfoChangeListener authenticationHandler)
		{
		_hostName = hostName;
		_portNumber = portNumber;
		_userName = userName;
		_password = password;
		_showErrMsg = showErrMsg;
		_authenticationHandler = authenticationHandler;
		}
	/**
	 * Same as the full constructor with error dialogs turned on.
	 */
	public ApacheRootUIElement( String hostName, int portNumber, String userName, String password, IAuthenticationInfoChangeListener authenticationHandler) 
		{
		this( hostName, portNumber, userName, password, true, authenticationHandler );
		}

	public IAuthenticationInfoChangeListener getAuthenticationHandler()
		{
		return _authenticationHandler;
		}

	/**
	 * Builds a map keyed by the XML-escaped name of each checked child, with that child's own
	 * descriptor map as the value. If the children were never fetched (_children is null), it
	 * returns the single entry "*" mapped to null instead.
	 */
	public Map getDescriptors(CheckboxTreeViewer viewer) 
		{
		if (_children != null) {
			Map map = new HashMap();
			for (int i = 0; i < _children.length; i++)
			{
				if (viewer.getChecked(_children[i]))
				{
					map.put( XmlStringUtil.escapeXML(_children[i].getName()), _children[i].getDescriptors(viewer) );
				}
			}
			return map;
		} else {
			Map map = new HashMap();
			map.put("*", null);
			return map;
		}
	}

	public String getName() 
		{
		return _hostName;
		}

	public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) throws IOException 
		{
		// The result of getRootDescriptors is stored in the inherited _children, so getDescriptors
		// later reads the same elements that the collector receives.
		_children = getRootDescriptors(this, getHostName(), getUserName(), getPassword());
		if (collector != null)
		{
			if (_children != null)
			{
				collector.add(_children, monitor);
			}
		}
		}
	/**
	 * Queries the server for its root counters, asking for new credentials
	 * when the server rejects or requires authentication.
	 */
	private AbstractTreeUIElement[] getRootDescriptors(AbstractTreeUIElement parentUIElement, String hostName, String userName, String password)
		{
		// Collects one element per root counter; it stays empty, or partly filled, if the query
		// throws.
		List roots = new ArrayList();
		String errorMessage = null;

		try
			{
			ApacheClient querier = getApacheQuerier();
			Counter[] rootStats = querier.getRootStats();
			for( int i = 0; i < rootStats.length; i++ )
				{
				ApacheCounterDescriptorUIElement counter = new ApacheCounterDescriptorUIElement(this, rootStats[i]);
				roots.add(counter);
				}
			}
		catch (AuthenticationException e)
			{
			// A rejection when a user name was sent gets a credentials prompt and a message naming
			// host, port and user; an anonymous rejection gets only the general error.
			if (userName != null && userName.length() > 0)
				{
				if (retryNewCredentials())
					{
					// Recurses with the credentials just entered. This repeats while the server
					// keeps rejecting and the user keeps pressing OK, and stops when the query
					// succeeds or the dialog is cancelled.
					return getRootDescriptors(parentUIElement, hostName, getUserName(), getPassword());
					}
				errorMessage = OsgiStringUtil.getFormattedString(ApacheMessages.rmApacheAuthenticationErrorDialog, 
					new String[] { _hostName,
								   Integer.toString(_portNumber),
								   _userName });
				}
			else
				{
				errorMessage = ApacheMessages.rmApacheGeneralError;
				}	
			
			handleError(e, errorMessage);
			}
		catch (AuthenticationRequiredException e)
			{
			// The server demanded credentials that were not supplied; the user is prompted whether
			// or not a user name is set.
			if (retryNewCredentials())
				{
				return getRootDescriptors(parentUIElement, hostName, getUserName(), getPassword());
				}
			errorMessage = OsgiStringUtil.getFormattedString(ApacheMessages.rmApacheNoAuthentication, new String[] { _hostName, Integer.toString(_portNumber)});
			
			handleError(e, errorMessage);
			}
		catch (InvalidApacheServerException e)
			{
			errorMessage = OsgiStringUtil.getFormattedString(ApacheMessages.rmApacheInvalidServer, new String[] { _hostName });
			handleError(e, errorMessage);
			}
		catch (ServerStatusUnreachableException e)
			{
			errorMessage = OsgiStringUtil.getFormattedString(ApacheMessages.rmApacheServerStatusUnreachable, new String[] { _hostName });
			handleError(e, errorMessage);
			}
		catch (Throwable e)
			{
			// Catch-all for any other failure, including runtime errors from the client, so that a
			// fetch yields an empty tree rather than propagating.
			errorMessage = ApacheMessages.rmApacheCanNotConnect;
			handleError(e, errorMessage);
			}
		
		return (AbstractTreeUIElement[])roots.toArray(new AbstractTreeUIElement[0]);
		}
	/**
	 * @return true if the user entered new credentials
	 */
	private boolean retryNewCredentials()
		{
		// Without a running workbench no dialog can be opened, so no retry happens and the caller
		// reports the error instead.
		if( PlatformUI.isWorkbenchRunning() )
			{
			// One-element arrays let the Runnable hand the dialog and its return code back to this
			// thread, since the anonymous class can only capture final locals.
			final int[] result = new int[1];
			final AuthenticationDialog[] dialog = new AuthenticationDialog[1];
			// syncExec blocks until the user closes the dialog, so result[0] is set before it is
			// read below.
			Display.getDefault().syncExec( new Runnable()
				{
				public void run()
					{
					boolean passwordPersisted = SecurityUtil.isServerPasswordPersisted(_hostName, _userName, "com.ibm.rpa.rm.apache.ui.launching.type.statistical.apache");
					dialog[0] = new AuthenticationDialog( RPAUIPlugin.getActiveWorkbenchShell(),
										   ApacheMessages.rmApacheAuthenticationRejectedDialog,
										   _hostName,
										   _userName,
										   _password,
											passwordPersisted);
					result[0] = dialog[0].open();
				     }
			     });;

			// Only OK counts as new credentials; cancelling or closing the dialog leaves the
			// stored user name and password unchanged.
			if( result[0] == Dialog.OK  )
				{
				_userName = dialog[0].getUsername();
				_password = dialog[0].getPassword();

				// Drops the cached client so the retried query builds one with the new user name
				// and password.
				setApacheQuerier(null);
				// Passes the new credentials and the save choice to the listener, which can update
				// the owning launch tab.
				getAuthenticationHandler().authenticationInfoChanged(_hostName, _userName,  _password, dialog[0].getSavePassword());
					
				return true;
				}

			}
		return false;
		}
		
	/**
	 * error handling
	 * @param e
	 * @param errorMessage
	 */
	private void handleError(Throwable e, String errorMessage)
		{	
		// Every failure is logged with the exception's own message, whether or not a dialog
		// follows.
		RPAUIPlugin.log( e.getMessage(), e, (short) 30 );
		if (_showErrMsg)
			{
			displayErrorDialog(e, errorMessage);
			// The client is discarded after a displayed error, so the next fetch builds a fresh
			// one.
			_apacheQuerier = null;
			}
		}
	/**
	 * Display error message to user
	 * @param e
	 * @param errorMessage
	 */
	protected void displayErrorDialog( final Throwable e, final String errorMessage )
		{
		// Outside the workbench the exception is logged again under a separate message instead of
		// being shown.
		if( PlatformUI.isWorkbenchRunning() )
			{
			Display.getDefault().syncExec( new Runnable()
				{
				public void run()
					{
					ExceptionDialog.openException( Activator.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, errorMessage, e );
			     }
			     });
			}
		else
			{
			RPAUIPlugin.log( RPAUIInternalMessages.loggingError36, e, (short) 50 );
			}
		}

	public ImageDescriptor getImageDescriptor(Object arg0) 
		{
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_HOST");
		}

	public String getLabel(Object arg0) 
		{
		return getName();
		}

	/**
	 * @return Returns the hostName.
	 */
	public String getHostName()
		{
		return _hostName;
		}

	/**
	 * @param name The hostName to set.
	 */
	public void setHostName(String name)
		{
		_hostName = name;
		}

	/**
	 * @return Returns the portNumber.
	 */
	public int getPortNumber()
		{
		return _portNumber;
		}

	/**
	 * @param number The portNumber to set.
	 */
	public void setPortNumber(int number)
		{
		_portNumber = number;
		}

	/**
	 * @return Returns the userName.
	 */
	public String getUserName()
		{
		return _userName;
		}
	
	/**
	 * @param name The userName to set.
	 */
	public void setUserName(String name)
		{
		_userName = name;
		}
	
	/**
	 * @return _password
	 */
	public String getPassword()
		{
		return _password;
		}

	/**
	 * @param _password
	 */
	public void setPassword( String _password )
		{
		this._password = _password;
		}

	/**
	 * @return Returns the Apache client, created on first use.
	 */
	public ApacheClient getApacheQuerier()
		{
		if (_apacheQuerier == null)
			{
			// An empty or null user name gives an anonymous client; otherwise the stored password
			// is sent along with the user name.
			if (getUserName() != null && getUserName().length() > 0)
				_apacheQuerier = new ApacheClient(getHostName(), getPortNumber(), getUserName(), getPassword());
			else
				_apacheQuerier = new ApacheClient(getHostName(), getPortNumber());
			}
		
		return _apacheQuerier;
		}
	
	/**
	 * @param apacheQuerier The Apache client to set.
	 */
	protected void setApacheQuerier(ApacheClient apacheQuerier)
		{
		_apacheQuerier = apacheQuerier;
		}
	
	}
