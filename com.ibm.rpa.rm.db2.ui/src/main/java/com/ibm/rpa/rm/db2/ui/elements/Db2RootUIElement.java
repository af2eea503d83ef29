/*
 * Represents one DB2 host as the root of a checkbox tree of counters, holding the connection
 * settings and a lazily created Db2Client. When the tree asks for children,
 * performFetchDeferredChildren queries the client for root statistics and wraps each one as a
 * Db2DescriptorUIElement. Authentication failures prompt for new credentials on the UI thread,
 * drop the cached client, notify the authentication handler and retry. Other failures are logged
 * and, when error messages are enabled, shown in a dialog. getDescriptors turns the checked
 * children into a name-keyed map, and dispose closes the client.
 */
package com.ibm.rpa.rm.db2.ui.elements;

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
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.db2.runtime.Db2RuntimeMessages;
import com.ibm.rpa.rm.db2.runtime.impl.Db2Client;
import com.ibm.rpa.rm.db2.runtime.impl.Db2CounterDescription;
import com.ibm.rpa.rm.db2.runtime.impl.InvalidDB2MetaDataException;
import com.ibm.rpa.rm.db2.runtime.impl.NoSuchDatabaseException;
import com.ibm.rpa.rm.db2.ui.Activator;
import com.ibm.rpa.rm.db2.ui.Db2Messages;

import java.io.IOException;
import java.net.ConnectException;
import java.sql.SQLException;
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

public class Db2RootUIElement extends AbstractTreeUIElement {

    private String _hostName;

    private int _portNumber;

    private String _userName;

    private String _password;

    /**
     * Created on first use by getDb2Querier from the fields below, and cleared by
     * retryNewCredentials, handleError and dispose. Changes made through the setters reach the
     * connection only after it is cleared.
     */
    private Db2Client _db2Querier;

    private IAuthenticationInfoChangeListener _authenticationHandler;

    /**
     * When false, failures are only logged and the cached client is kept.
     */
    private boolean _showErrMsg;
    
    private String _databaseName;
    
    private int _partitionNumber;

    public Db2RootUIElement(String hostName, int portNumber, String userName, String password, String databaseName, int partition, boolean showErrMsg,
            IAuthenticationInfoChangeListener authenticationHandler) {
        super();
        _hostName = hostName;
        _portNumber = portNumber;
        _userName = userName;
        _password = password;
        _showErrMsg = showErrMsg;
        _databaseName = databaseName;
        _partitionNumber = partition;
        _authenticationHandler = authenticationHandler;
    }

    /**
     * Same as the full constructor, with error dialogs enabled.
     */
    public Db2RootUIElement(String hostName, int portNumber, String userName, String password, String databaseName, 
    		int partition, IAuthenticationInfoChangeListener authenticationHandler) {
        this(hostName, portNumber, userName, password, databaseName, partition, true, authenticationHandler);
    }

    public IAuthenticationInfoChangeListener getAuthenticationHandler() {
        return _authenticationHandler;
    }

    /**
     * After fetching, only checked children appear, keyed by name with their own descriptors as
     * values. For example, child A checked and child B unchecked give {A: descriptors of A}. Two
     * checked children with the same name keep only the later one.
     */
    public Map getDescriptors(CheckboxTreeViewer viewer) {
        if (_children != null) {
            Map map = new HashMap();
            for (int i = 0; i < _children.length; i++) {
                if (viewer.getChecked(_children[i])) {
                    map.put(_children[i].getName(), _children[i].getDescriptors(viewer));
                }
            }
            return map;
        }

        // Pretend all children selected
        Map map = new HashMap();
        map.put("*", null); //$NON-NLS-1$
        return map;
    }

    public String getName() {
        return _hostName;
    }

    /**
     * Stores the fetched children before handing them on; the collector may be null, in which case
     * the result is only kept in _children. A caught failure leaves _children as an empty array
     * rather than null, so getDescriptors then returns an empty map instead of the wildcard.
     */
    public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) throws IOException {
        _children = getRootDescriptors(this, getHostName(), getUserName(), getPassword());

        if ((collector != null) && (_children != null)) {
            collector.add(_children, monitor);
        }
    }

    /**
     * The two authentication catches may retry recursively with the credentials the dialog just
     * stored, repeating until the query succeeds or no new credentials are confirmed. Every caught
     * failure that is not retried is reported and falls through to return what was collected,
     * which is empty when getRootStats throws.
     */
    private AbstractTreeUIElement[] getRootDescriptors(AbstractTreeUIElement parentUIElement, String hostName, String userName, String password) {
        
    	String errorMessage;
        List roots = new ArrayList();
        try {
            Db2Client querier = getDb2Querier();
            CounterDescription[] rootStats = querier.getRootStats();
            
            // process the root stats
            for (int i = 0; i < rootStats.length; i++) {
                Db2CounterDescription counterDescription = (Db2CounterDescription) rootStats[i];
                Db2DescriptorUIElement descriptor = new Db2DescriptorUIElement(this, counterDescription);
                roots.add(descriptor);
            }
        } 
        catch (AuthenticationException e) {
            // With a null or empty user name, no prompt is shown and the general error message is
            // used.
            if (userName != null && userName.length() > 0) {
                if (retryNewCredentials()) // retry connecting with new credentials
                    return getRootDescriptors(parentUIElement, hostName, getUserName(), getPassword());
                errorMessage = OsgiStringUtil.getFormattedString(Db2Messages.rmDb2AuthenticationErrorDialog,
                        new String[] { _hostName, Integer.toString(_portNumber), _userName });
            } 
            else
                errorMessage = Db2Messages.rmDb2GeneralError;
            
            handleError(e, errorMessage);
        } 
        catch (AuthenticationRequiredException e) {
            // Unlike the rejected-login case, a missing-credentials failure prompts even when no
            // user name is set.
            if (retryNewCredentials()) // retry connecting with new credentials
                return getRootDescriptors(parentUIElement, hostName, getUserName(), getPassword());
            errorMessage = OsgiStringUtil.getFormattedString(Db2Messages.rmDb2NoAuthentication, new String[] { _hostName, Integer.toString(_portNumber)
                    });
            handleError(e, errorMessage);
        } 
        catch(NoSuchDatabaseException e){
        	errorMessage = OsgiStringUtil.getFormattedString(Db2Messages.rmDb2NoSuchDatabase, new String[] {_databaseName});
        	handleError(e, errorMessage);
        }
        catch(InvalidDB2MetaDataException e){
        	errorMessage = OsgiStringUtil.getFormattedString(Db2RuntimeMessages.rmDb2InvalidMetaData, new String[] {_databaseName});
        	handleError(e, errorMessage);
        }
        catch (SQLException e) {
            // Hit a general error
        	errorMessage = Db2Messages.rmDb2GeneralError;
        	handleError(e, errorMessage);        	
        } catch (ConnectException e) {
        	errorMessage = Db2Messages.rmDb2CanNotConnect;
        	handleError(e, errorMessage);
		}

        // Always returns an array, possibly empty.
        return (AbstractTreeUIElement[]) roots.toArray(new AbstractTreeUIElement[] {});
    }

    /**
     * Returns true only when the workbench is running and the user confirms the dialog; otherwise
     * callers report the error. One-element arrays carry the results out of the Runnable, because
     * an anonymous class can only read final locals. syncExec blocks this thread until the dialog
     * closes, so result[0] is set before it is read.
     */
    private boolean retryNewCredentials() {
        if (PlatformUI.isWorkbenchRunning()) {
            final int result[] = new int[1];
            final AuthenticationDialog dialog[] = new AuthenticationDialog[1];
            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    boolean passwordPersisted = SecurityUtil.isServerPasswordPersisted(_hostName, _userName,
                    "com.ibm.rpa.rm.db2.ui.launching.type.statistical.db2"/* launch mode id */);//$NON-NLS-1$
                    dialog[0] = new AuthenticationDialog(RPAUIPlugin.getActiveWorkbenchShell(), Db2Messages.rmDb2AuthenticationRejectedDialog, _hostName,
                            _userName, _password, passwordPersisted);
                    result[0] = dialog[0].open();
                }
            });

            if (result[0] == Dialog.OK) {
                _userName = dialog[0].getUsername();
                _password = dialog[0].getPassword();

                // Clearing the client makes the next getDb2Querier build a new one with the new
                // user name and password.
                setDb2Querier(null);

                // The handler also receives whether the user chose to save the password.
                getAuthenticationHandler().authenticationInfoChanged(_hostName, _userName, _password, dialog[0].getSavePassword());
                return true;
            }
        }
        return false;
    }

    /**
     * Logs every failure. Only when error messages are enabled is the dialog shown and the client
     * dropped, so the next fetch reconnects.
     */
    private void handleError(Throwable e, String errorMessage) {
        RPAUIPlugin.log(e.getMessage(), e, (short) 30);
        if (_showErrMsg) {
            displayErrorDialog(e, errorMessage);
            _db2Querier = null;
        }
    }

    /**
     * syncExec runs the dialog on the UI thread and waits for it to close, so the fetch does not
     * continue while the error is on screen. Without a running workbench, the error is logged
     * instead.
     */
    protected void displayErrorDialog(final Throwable e, final String errorMessage) {
        if (PlatformUI.isWorkbenchRunning()) {
            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    ExceptionDialog.openException(Activator.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, errorMessage, e);
                }
            });
        } else
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError36j, e, (short) 50);		
    }

    public ImageDescriptor getImageDescriptor(Object element) {
        return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_HOST"); //$NON-NLS-1$
    }

    public String getLabel(Object element) {
        return getName();
    }

    public String getHostName() {
        return _hostName;
    }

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
     * Builds the client from the current getters; the same instance is returned until
     * setDb2Querier(null), handleError or dispose clears it.
     */
    public Db2Client getDb2Querier() {
        if (_db2Querier == null)
        	_db2Querier = new Db2Client(getHostName(), getPortNumber(), getUserName(), getPassword(), getDatabaseName(), getPartitionNumber());
        
        return _db2Querier;
    }
    
    public boolean hasDb2Querier(){
    	if (_db2Querier != null) 
    		return true;
    	else
    		return false;
    }

    protected void setDb2Querier(Db2Client db2Querier) {
        this._db2Querier = db2Querier;
    }

    public String getDatabaseName(){
    	return _databaseName;    
    }
    
    public void setDatabaseName(String name){
    	_databaseName = name;
    }
    
    public int getPartitionNumber(){
    	return _partitionNumber;
    }
    
    public void setPartitionNumber(int number){
    	_partitionNumber = number;
    }
    
    /**
     * Checks hasDb2Querier rather than calling getDb2Querier, so disposing an element that never
     * connected does not create a client just to close it.
     */
    public void dispose() {
        if (this.hasDb2Querier()) {
        	this._db2Querier.close();
            this._db2Querier = null;
        }
        super.dispose();
    }    
}
