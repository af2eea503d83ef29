/*
 * Represents one monitored JVM host as the root of a statistics tree. It holds the host, port,
 * user and password, and getJVMQuerier builds a JVMClient from them on first use.
 * performFetchDeferredChildren asks that client for the root counter descriptions and wraps each
 * one as a JVMDescriptorUIElement child. A fetch failure is logged, and if error messages are
 * enabled it is also shown in a dialog on the UI thread and the cached client is dropped, so the
 * next fetch reconnects. getDescriptors turns the checked children into a name-to-descriptors map
 * for collection.
 */
package com.ibm.rpa.rm.jvm.ui.elements;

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
import com.ibm.rpa.rm.jvm.runtime.impl.JVMClient;
import com.ibm.rpa.rm.jvm.ui.Activator;
import com.ibm.rpa.rm.jvm.ui.IJVMMessages;
import com.ibm.rpa.rm.jvm.ui.JVMUIConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IElementCollector;

public class JVMRootUIElement extends AbstractTreeUIElement {

    
    //-----------------------------------------------
    // Private variables
    //-----------------------------------------------

    private IAuthenticationInfoChangeListener _authenticationHandler;
    private JVMUIConstants _constants;
    private String _hostName = null;
    private String _userName = null;
    private String _password = null;
    private int _portNumber;
    private JVMClient _jvmQuerier;
    private IJVMMessages _messages;
    /**
     * When false, failures are only logged: no dialog appears and the cached client is kept.
     */
    private boolean _showErrMsg=true; //show error message by default.

    //-----------------------------------------------
    // Member methods
    //-----------------------------------------------

    public JVMRootUIElement(JVMUIConstants constants, IJVMMessages messages, String hostName, int portNumber, String userName, 
                            String password, boolean showErrMsg, IAuthenticationInfoChangeListener authenticationHandler ) {
        _constants = constants;
        _messages = messages;
        _hostName = hostName;
        _portNumber = portNumber;
        _userName = userName;
        _password = password;
        _showErrMsg = showErrMsg;
        _authenticationHandler = authenticationHandler;
    }
    
    public JVMRootUIElement(JVMUIConstants constants, IJVMMessages messages, String hostName, int portNumber, String userName, 
            String password, IAuthenticationInfoChangeListener authenticationHandler ) {
		// Same as the full constructor, with error dialogs turned on.
		this (constants, messages, hostName, portNumber, userName, 
				password, true, authenticationHandler);
	}

	public IAuthenticationInfoChangeListener getAuthenticationHandler() {
        return _authenticationHandler;
    }

    /**
     * If children were never fetched, _children is null and the map is {"*": null}. After a failed
     * fetch it is an empty array, so the result is an empty map. Otherwise each checked child maps
     * its name to its own descriptors, and a child with a repeated name replaces the earlier
     * entry.
     */
    public Map getDescriptors(CheckboxTreeViewer viewer) {
        // Null categories implies that all statistics should be collected. Put
        // a null descriptor with a name of "*" to indicate that.
        if (_children != null) {
            Map map = new HashMap();
            for (int i=0; i<_children.length; i++) {
              if (viewer.getChecked(_children[i])) {
                map.put(_children[i].getName(), _children[i].getDescriptors(viewer));
              }
            }
            return map;
        }
        Map map = new HashMap();
        map.put("*", null); //$NON-NLS-1$
        return map;
    }

    public String getName() {
        return _hostName;
    }

    public void performFetchDeferredChildren(Object object,IElementCollector collector, IProgressMonitor monitor) throws IOException{
    	// Connection errors are caught inside getRootDescriptors, so a failed fetch leaves an
    	// empty array here instead of throwing.
    	_children = getRootDescriptors(this, getHostName(), getUserName(), getPassword());

        if (collector != null && _children != null) {
        	collector.add(_children, monitor);
        }
    }

    /**
     * Retrieves the descriptors at the next level in the hierarchy.
     */
    private AbstractTreeUIElement[] getRootDescriptors(AbstractTreeUIElement parentUIElement, String hostName, String userName, String password) {
        // Any Throwable is caught, and descriptors created before the failure are still returned
        // in the array.
        List roots = new ArrayList();
        try {
            JVMClient querier = getJVMQuerier();
            CounterDescription[] counterDescriptions = querier.getRootStats();
            for (int i = 0; i < counterDescriptions.length; i++) {
                JVMDescriptorUIElement descriptor = new JVMDescriptorUIElement(_messages, this, counterDescriptions[i]);
                roots.add(descriptor);
            }
        } catch(Throwable e) {
            String errorMessage = _messages.getRmJVMCanNotConnect();
            handleError(e, errorMessage);
        }
        return (AbstractTreeUIElement[]) roots.toArray(new AbstractTreeUIElement[0]);
    }


    private boolean retryNewCredentials() {
        if (PlatformUI.isWorkbenchRunning()) {
            // One-element arrays let the anonymous Runnable pass its results back, since it can
            // only capture final locals; syncExec blocks until the dialog closes, so both slots
            // are filled before they are read.
            final int[] result = new int[1];
            final AuthenticationDialog[] dialog = new AuthenticationDialog[1];
            Display.getDefault().syncExec(
                    new Runnable() {
                        public void run() {
                            // Tells the dialog whether a password is already stored for this host
                            // and user under the JVM preference key.
                            boolean passwordPersisted = SecurityUtil.isServerPasswordPersisted(_hostName, _userName, _constants.PREFERENCE_KEY_STATISTICAL_JVM_ID);
                            dialog[0] = new AuthenticationDialog(RPAUIPlugin.getActiveWorkbenchShell(), _messages.getRmJVMAuthenticationRejectedDialog(), _hostName, _userName,_password, passwordPersisted);
                            result[0] = dialog[0].open();
                        }
                    });

            // On OK, the new credentials replace the old ones and the cached client is cleared so
            // getJVMQuerier reconnects with them; the handler is told, along with the save choice.
            // On cancel, or with no workbench running, nothing changes and false is returned.
            if (result[0] == Window.OK) {
                _userName = dialog[0].getUsername();
                _password = dialog[0].getPassword();
                setJVMQuerier(null);
                getAuthenticationHandler().authenticationInfoChanged(_hostName, _userName, _password, dialog[0].getSavePassword());
                return true;
            }
        }
        return false;
    }
    

    private void handleError(Throwable e, String errorMessage) {
        // Every failure is logged first, whether or not a dialog follows.
        RPAUIPlugin.log(e.getMessage(), e, (short) 30);
        if (_showErrMsg) {
        	displayErrorDialog(e, errorMessage);
        	// The cached client is dropped only on this path, so the next getJVMQuerier call
        	// builds a fresh connection.
        	_jvmQuerier = null;
        }
    }

    protected void displayErrorDialog(final Throwable e, final String errorMessage) {
		if (PlatformUI.isWorkbenchRunning()) {
			// asyncExec queues the dialog on the UI thread without blocking the thread that did
			// the fetch.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
                    ExceptionDialog.openException(Activator.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, errorMessage, e);
				}
			});
		}
		else {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError36l, e, (short) 50);
		}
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

    public void setHostName( String name ) {
    	_hostName = name;
    }
    
    public int getPortNumber() {
        return _portNumber;
    }

    public void setPortNumber( int number ) {
    	_portNumber = number;
    }

    public String getUserName() {
        return _userName;
    }

    public void setUserName( String name ) {
        _userName = name;
    }

    public String getPassword() {
        return _password;
    }

    public void setPassword(String _password) {
        this._password = _password;
    }

    public JVMClient getJVMQuerier() {
        if (_jvmQuerier == null) {
        	// A null or empty user name builds a client with only host and port. The client is
        	// then reused until it is cleared, so setHostName, setPortNumber, setUserName and
        	// setPassword take effect only after setJVMQuerier(null) or a shown error.
        	if (getUserName()!=null&&getUserName().length()>0)
                _jvmQuerier = new JVMClient(getHostName(), getPortNumber(), getUserName(), getPassword());
	        else
                _jvmQuerier = new JVMClient(getHostName(), getPortNumber());
        }
        return _jvmQuerier;
    }

    protected void setJVMQuerier(JVMClient jvmQuerier) {
        _jvmQuerier = jvmQuerier;
    }

}
