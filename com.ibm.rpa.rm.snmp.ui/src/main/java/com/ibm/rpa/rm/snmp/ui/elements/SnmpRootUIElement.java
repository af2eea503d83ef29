/*
 * Represents one SNMP host as the root node of a deferred checkbox tree, holding either
 * community-string settings for SNMP v1/v2 or user-based settings for SNMP v3. Children are
 * fetched through performFetchDeferredChildren, which calls getRootDescriptors, which queries a
 * lazily built, cached SnmpClient for root counter descriptions. Authentication failures prompt
 * for new credentials on the UI thread, drop the cached client and retry until the user cancels.
 * Missing MIB files are logged and may be shown in a warning whose "show again" choice goes back
 * to the warning listener. getDescriptors later turns the checked children into a map keyed by
 * escaped name.
 */
package com.ibm.rpa.rm.snmp.ui.elements;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.common.utils.XmlStringUtil;
import com.ibm.rpa.rm.snmp.runtime.impl.InvalidMibFileException;
import com.ibm.rpa.rm.snmp.runtime.impl.MibFileNotFoundException;
import com.ibm.rpa.rm.snmp.runtime.impl.NoMibFileSpecifiedException;
import com.ibm.rpa.rm.snmp.runtime.impl.SnmpClient;
import com.ibm.rpa.rm.snmp.ui.Activator;
import com.ibm.rpa.rm.snmp.ui.ISnmpAuthenticationInfoChangeListener;
import com.ibm.rpa.rm.snmp.ui.ISnmpWarningInfoChangeListener;
import com.ibm.rpa.rm.snmp.ui.SnmpMessages;
import com.ibm.rpa.rm.snmp.ui.dialogs.SnmpAuthenticationDialog;
import com.ibm.rpa.rm.snmp.ui.dialogs.SnmpV3AuthenticationDialog;
import com.ibm.rpa.rm.snmp.ui.dialogs.SnmpWarningDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IElementCollector;

public class SnmpRootUIElement extends AbstractTreeUIElement
{
	private String						_hostName;
	private int							_portNumber;
	private String						_communityString;
	private String						_mibPath;
	private boolean						_isSnmpV3;
	private boolean						_isNoAuthNoPriv;
	private boolean						_isAuthNoPriv;
	private boolean						_isMD5;
	private boolean						_isAES;
	private String						_userName;
	private String						_password;
	/**
	 * Starts from the warning listener's setting and is updated only when the user confirms the
	 * missing-MIB warning dialog.
	 */
	private boolean						_showMissingMIBFiles;
	/**
	 * Cached client; null means getSnmpQuerier rebuilds it from the current fields, which is how
	 * new credentials and settings take effect.
	 */
	private SnmpClient					_snmpQuerier;
	private IAuthenticationInfoChangeListener _authenticationHandler;
	private ISnmpWarningInfoChangeListener _warningListener;
	/**
	 * When true, handleError shows a dialog and drops the cached client; both convenience
	 * constructors pass true.
	 */
	private boolean						_showErrMsg;
	
	
	public SnmpRootUIElement(
		String hostName, 
		int portNumber, 
		String mibPath, 
		String communityString,
		boolean isSnmpV3,
		boolean isNoAuthNoPriv,
		boolean isAuthNoPriv,
		boolean isMD5,
		boolean isAES,
		String userName,
		String password,
		boolean showErrMsg,
		ISnmpAuthenticationInfoChangeListener authenticationHandler,
		ISnmpWarningInfoChangeListener warningListener)
	{
		this._hostName = hostName;
		this._portNumber = portNumber;
		this._mibPath = mibPath;
		this._communityString = communityString;
		this._isSnmpV3 = isSnmpV3;
		this._isNoAuthNoPriv = isNoAuthNoPriv;
		this._isAuthNoPriv = isAuthNoPriv;
		this._isMD5 = isMD5;
		this._isAES = isAES;
		this._userName = userName;
		this._password = password;

		this._showErrMsg = showErrMsg;
		this._authenticationHandler = authenticationHandler;
		this._warningListener = warningListener;
		// The warning listener is dereferenced here, so it must not be null.
		this._showMissingMIBFiles = warningListener.getShowMissingMIBFiles();
	}

    /**
     * SNMP v1/v2 form: all v3 flags are false, user name and password are null, and error dialogs
     * are enabled.
     */
    public SnmpRootUIElement(String hostName, int portNumber, String mibPath, String communityString, 
    		ISnmpAuthenticationInfoChangeListener authenticationHandler, ISnmpWarningInfoChangeListener warningListener)
    {
    	this(hostName, portNumber, mibPath, communityString, false, false, false, false, false, null, null, true, authenticationHandler, warningListener);
    }
    
    /**
     * SNMP v3 form: the community string is null and the v3 flag is set.
     */
    public SnmpRootUIElement(String hostName, int portNumber, String mibPath, boolean isNoAuthNoPriv,
			boolean isAuthNoPriv, boolean isMD5, boolean isAES, String userName, String password, 
			ISnmpAuthenticationInfoChangeListener authenticationHandler, ISnmpWarningInfoChangeListener warningListener)
    {
    	this(hostName, portNumber, mibPath, null, true, isNoAuthNoPriv, isAuthNoPriv, isMD5, isAES, userName, password, true, authenticationHandler, warningListener);
    }
    
	public IAuthenticationInfoChangeListener getAuthenticationHandler()
    {
    	return this._authenticationHandler;
    }
    
    public ISnmpWarningInfoChangeListener getWarningHandler()
    {
    	return _warningListener;
    }

	/**
	 * With children fetched, each checked child's escaped name maps to that child's own descriptor
	 * map, and unchecked children are left out, so an empty map means nothing was checked. Before
	 * any fetch, the map holds the single key "*" with a null value.
	 */
	public Map getDescriptors(CheckboxTreeViewer viewer)
	{
		if(_children != null)
		{
			Map map = new HashMap();
			
			for(int i = 0; i < _children.length; i++)
			{
				if(viewer.getChecked(_children[i]))
					map.put(XmlStringUtil.escapeXML(_children[i].getName()), _children[i].getDescriptors(viewer));
			}
			return map;
		}
		else
		{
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
    	if(!isSnmpV3())
    		_children = getRootDescriptors(this, getHostName(), getCommunityString());
    	else
    		_children = getRootDescriptors(this, getHostName(), getPassword());
    		
        // getRootDescriptors returns an empty array rather than null on errors, so the collector
        // receives an empty batch; a null collector only skips the hand-off.
        if ((collector != null) && (_children != null)) 
        {
        	collector.add(_children, monitor);
        }
	}

    /**
     * Builds one SnmpDescriptorUIElement per root counter description. On an authentication
     * failure that the user answers with new credentials, it recurses with a freshly built client.
     * Any other failure is handled and ends with whatever roots were collected.
     */
    private AbstractTreeUIElement[] getRootDescriptors(AbstractTreeUIElement parentUIElement, String hostName, String password) 
    {
	    List roots = new ArrayList();
	
	    try
		{
	    	SnmpClient querier = getSnmpQuerier();
	    	
	        CounterDescription[] counterDescriptions = querier.getRootStats();
	        
		    // For missing files A and B, the logged text is the message followed by " A, B". The
		    // warning is logged even when the dialog is suppressed.
		    if (querier.getMissingMIBFiles().size() > 0)
		    {
		    	StringBuffer sb = new StringBuffer();
		    	
		    	sb.append(SnmpMessages.rmSnmpMibFilesNeededByImport);
		    	
		    	for(int i = 0; i < querier.getMissingMIBFiles().size(); i++)
		    	{
		    		if(i != 0)
		    			sb.append(",");
		    		
		    		sb.append(" ");
		    		sb.append(querier.getMissingMIBFiles().get(i));
		    	}
		    	
		    	IStatus status= new Status(IStatus.WARNING, RPAUIPlugin.getUniqueIdentifier(), 120, sb.toString(), null);
		    	
		    	RPAUIPlugin.getDefault().getLog().log(status);

		    	if (_showMissingMIBFiles)
		    	{
		    		// Show a warning to the user indicating that there are some MIB files missing from the system.
		    		displayMissingMIBFiles(querier.getMissingMIBFiles());
		    	}
		    }
		    	
		    // Descriptors are still built when MIB files are missing; the warning does not stop
		    // the fetch.
		    for(int i = 0; i < counterDescriptions.length; i++)
		    {
		        SnmpDescriptorUIElement descriptor = new SnmpDescriptorUIElement(this, counterDescriptions[i]);
		        roots.add(descriptor);
		    }
		}
		catch(AuthenticationException ae)
		{
			// retryNewCredentials has already replaced the credentials and cleared the cached
			// client, so the recursive call queries with the new settings.
			if(retryNewCredentials())
			{
				return getRootDescriptors(parentUIElement, hostName, isSnmpV3() ? getPassword() : getCommunityString());
			}
			else
			{
				// The v3 or community-string wording is chosen from the current mode, with host
				// and port filled in.
				String message = isSnmpV3() ? OsgiStringUtil.getFormattedString(SnmpMessages.rmSnmpV3AuthenticationErrorDialog, new String[] { _hostName, Integer.toString(_portNumber) }) :
					OsgiStringUtil.getFormattedString(SnmpMessages.rmSnmpAuthenticationErrorDialog, new String[] { _hostName, Integer.toString(_portNumber) });
				handleError(ae, message);
			}
		}
		catch (AuthenticationRequiredException are)
		{
			if(retryNewCredentials())
			{
				return getRootDescriptors(parentUIElement, hostName, isSnmpV3() ? getPassword() : getCommunityString());
			}
			else
			{
				String message = isSnmpV3() ? OsgiStringUtil.getFormattedString(SnmpMessages.rmSnmpV3NoAuthentication, new String[] { _hostName, Integer.toString(_portNumber) }) :
					OsgiStringUtil.getFormattedString(SnmpMessages.rmSnmpNoAuthentication, new String[] { _hostName, Integer.toString(_portNumber) });
				handleError(are, message);
			}
		}
		catch (MibFileNotFoundException fnf)
		{
			handleError(fnf, fnf.getMessage());

			// Do not add the root element
		}
		catch (InvalidMibFileException imf)
		{
			handleError(imf, imf.getMessage());

			// Do not add the root element
		}
		catch (NoMibFileSpecifiedException nfs)
		{
			handleError(nfs, nfs.getMessage());

			// Do not add the root element
		}
	    catch (Throwable t)
		{
			// Catches anything not handled above, including runtime errors, and reports it with a
			// generic connection message.
			String message = SnmpMessages.rmSnmpCanNotConnect;

			handleError(t, message);
		}

		// If an exception occurred after some descriptors were added, the partial list is
		// returned.
		return (AbstractTreeUIElement[])roots.toArray(new AbstractTreeUIElement[0]);
    }
    
    /**
     * Returns false when no workbench is running or the user cancels. syncExec blocks until the
     * dialog closes, and the one-element arrays carry the dialog and its result out of the
     * anonymous Runnable.
     */
    private boolean retryNewCredentials()
    {
    	if (PlatformUI.isWorkbenchRunning())
		{
    		final int[] result = new int[1];

    		if(!_isSnmpV3)
    		{
    			final SnmpAuthenticationDialog [] dlg = new SnmpAuthenticationDialog[1];
    			Display.getDefault().syncExec(new Runnable() 
    			{
    				public void run()
    				{
    					// The persisted-password check uses a fixed user name for community-string
    					// access, and its result is passed to the dialog.
    					boolean toSave = SecurityUtil.isServerPasswordPersisted(_hostName, "rpt_snmp_default_user_name", "com.ibm.rpa.rm.snmp.ui.launching.type.statistical.snmp");
    					dlg[0] = new SnmpAuthenticationDialog(RPAUIPlugin.getActiveWorkbenchShell(), SnmpMessages.rmSnmpAuthenticationRejectedDialog, 
    							_hostName, _communityString, toSave);
    					result[0] = dlg[0].open();
    				}
    			});
    			
    			SnmpAuthenticationDialog snmpAuthDlg = dlg[0];
    			
    			if (result[0] == Dialog.OK) // If we didn't cancel.
    			{
    				// Stores the new community string and drops the client, then notifies the
    				// listener. The cast holds because every constructor takes an
    				// ISnmpAuthenticationInfoChangeListener.
    				_communityString = snmpAuthDlg.getPassword();

					setSnmpQuerier(null);

					((ISnmpAuthenticationInfoChangeListener)getAuthenticationHandler()).authenticationInfoChanged(_hostName, "rpt_snmp_default_user_name", _communityString, snmpAuthDlg.getSavePassword());
					
					return true;
				}
    		}
    		else
    		{
    			final SnmpV3AuthenticationDialog [] dlg = new SnmpV3AuthenticationDialog[1];
    			Display.getDefault().syncExec(new Runnable() 
    			{
    				public void run()
    				{
    					boolean toSave = SecurityUtil.isServerPasswordPersisted(_hostName, _userName, "com.ibm.rpa.rm.snmp.ui.launching.type.statistical.snmp");
    					dlg[0] = new SnmpV3AuthenticationDialog(RPAUIPlugin.getActiveWorkbenchShell(), SnmpMessages.rmSnmpV3AuthenticationRejectedDialog,
    							_hostName, _isNoAuthNoPriv, _isAuthNoPriv, _userName, _isMD5, _password, _isAES, toSave);
    					result[0] = dlg[0].open();
    				}
    			});
    			
    			SnmpV3AuthenticationDialog snmpAuthDlg = dlg[0];
    			
    			if (result[0] == Dialog.OK) // If we didn't cancel.
    			{
    				// All v3 settings are replaced from the dialog before the client is dropped,
    				// so the next build uses the full new combination.
    				_userName = snmpAuthDlg.getUsername();
    				_password = snmpAuthDlg.getPassword();
    				_isNoAuthNoPriv = snmpAuthDlg.getNoAuthNoPriv();
    				_isAuthNoPriv = snmpAuthDlg.getAuthNoPriv();
    				_isMD5 = snmpAuthDlg.getMD5();
    				_isAES= snmpAuthDlg.getAES();

					setSnmpQuerier(null);

					((ISnmpAuthenticationInfoChangeListener)getAuthenticationHandler()).authenticationInfoChangedSnmpV3(_hostName, _userName, _password, snmpAuthDlg.getSavePassword(), 
							_isNoAuthNoPriv, _isAuthNoPriv, _isMD5, _isAES);
					
					return true;
				}
    		}
		}
    	
    	return false;
    }
    
	/**
	 * Always logs. The dialog and the client reset happen only when _showErrMsg is true, so
	 * otherwise the cached client is kept for the next fetch.
	 */
	private void handleError(Throwable t, String message)
	{
		RPAUIPlugin.log(t.getMessage(), t, (short) 30);

	    if (_showErrMsg)
		{
	    	displayErrorDialog(t, message);

			_snmpQuerier = null;
		}
	}

	/**
	 * Without a running workbench, a fixed logging message is written instead of showing the
	 * dialog.
	 */
	protected void displayErrorDialog(Throwable throwable, String message)
	{
		if (PlatformUI.isWorkbenchRunning())
		{
			final Throwable t = throwable;
			final String m = message;
			Display.getDefault().syncExec(new Runnable() 
			{
				public void run() 
				{
					ExceptionDialog.openException(Activator.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, m, t);
				}
			});
		}
		else
		{
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError36, throwable, (short) 50);
		}
	}

	/**
	 * Lists each missing file on its own line with a dash prefix. Only an OK result updates the
	 * preference, both here and in the warning listener; any other result leaves it unchanged.
	 */
	private void displayMissingMIBFiles(final List missingMIBFiles)
	{
		if (PlatformUI.isWorkbenchRunning())
		{
			final int[] result = new int[1];
			
			final SnmpWarningDialog [] dlg = new SnmpWarningDialog[1];
			Display.getDefault().syncExec(new Runnable() 
			{
				public void run()
				{
					StringBuffer sb = new StringBuffer();
					
					sb.append(SnmpMessages.rmSnmpMibFilesNeededByImport);

					for(int i = 0; i < missingMIBFiles.size(); i++)
					{
						sb.append("\n   - ");
						sb.append(missingMIBFiles.get(i));
					}

					dlg[0] = new SnmpWarningDialog(RPAUIPlugin.getActiveWorkbenchShell(), sb.toString());
					result[0] = dlg[0].open();
				}
			});
			
			if (result[0] == Dialog.OK)
			{
				_showMissingMIBFiles = dlg[0].getShowThisMessageAgain();
				
				getWarningHandler().setShowMissingMIBFiles(_showMissingMIBFiles);
			}
		}
	}
	
	public ImageDescriptor getImageDescriptor(Object object) 
	{
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_HOST");
	}

	/**
	 * The tree label is the host name, the same value getName returns.
	 */
	public String getLabel(Object object) 
	{
		return getName();
	}

	public String getHostName()
	{
		return _hostName;
	}

	/**
	 * Setters only change fields; a cached client keeps its old settings until
	 * setSnmpQuerier(null) forces a rebuild.
	 */
	public void setHostName(String hostName)
	{
		_hostName = hostName;
	}

	public int getPortNumber()
	{
		return _portNumber;
	}

	public void setPortNumber(int portNumber)
	{
		_portNumber = portNumber;
	}

	public String getCommunityString()
	{
		return _communityString;
	}

	public void setCommunityString(String communityString)
	{
		_communityString = communityString;
	}

	public String getMibPath()
	{
		return _mibPath;
	}

	public void setMibPath(String mibPath)
	{
		_mibPath = mibPath;
	}
	
	public String getUserName()
	{
		return _userName;
	}
	
	public void setUserName(String userName)
	{
		this._userName = userName;
	}
	
	public String getPassword()
	{
		return _password;
	}
	
	public void setPassword(String password)
	{
		this._password = password;
	}
	
	public boolean isSnmpV3()
	{
		return _isSnmpV3;
	}

	/**
	 * Decides which SnmpClient constructor getSnmpQuerier uses, and which credential dialog
	 * retryNewCredentials shows.
	 */
	public void setSnmpV3(boolean isSnmpV3)
	{
		_isSnmpV3 = isSnmpV3;
	}
	
	public boolean isNoAuthNoPriv()
	{
		return _isNoAuthNoPriv;
	}
	
	public void setNoAuthNoPriv(boolean isNoAuthNoPriv)
	{
		_isNoAuthNoPriv = isNoAuthNoPriv;
	}

	public boolean isAuthNoPriv()
	{
		return _isAuthNoPriv;
	}
	
	public void setAuthNoPriv(boolean isAuthNoPriv)
	{
		_isAuthNoPriv = isAuthNoPriv;
	}

	public boolean isMD5()
	{
		return _isMD5;
	}
	
	public void setMD5(boolean isMD5)
	{
		_isMD5 = isMD5;
	}
	
	public boolean isAES()
	{
		return _isAES;
	}
	
	public void setAES(boolean isAES)
	{
		_isAES = isAES;
	}
	
	/**
	 * Reflects the latest confirmed choice from the missing-MIB warning dialog.
	 */
	public boolean showMissingMIBFilesAgain()
	{
		return _showMissingMIBFiles;
	}

	/**
	 * Builds the client on first use from the current fields, a community-string client unless v3
	 * is set, and returns the same instance until it is cleared.
	 */
	public SnmpClient getSnmpQuerier()
	{
		if(_snmpQuerier == null)
		{
			if(!_isSnmpV3)
				_snmpQuerier = new SnmpClient(getHostName(), getPortNumber(), getMibPath(), getCommunityString());
			else
				_snmpQuerier = new SnmpClient(getHostName(), getPortNumber(), getMibPath(), isNoAuthNoPriv(), isAuthNoPriv(), isMD5(), isAES(), getUserName(), getPassword());
		}
		return _snmpQuerier;
	}

	/**
	 * Passing null forces the next getSnmpQuerier call to build a new client.
	 */
	protected void setSnmpQuerier(SnmpClient snmpQuerier)
	{
		_snmpQuerier = snmpQuerier;
	}
}
