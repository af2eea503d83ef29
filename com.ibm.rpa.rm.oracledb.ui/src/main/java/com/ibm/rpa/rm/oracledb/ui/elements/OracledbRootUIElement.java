/*
 * Acts as the root tree node for one Oracle host. It lazily builds an OracledbClient from the
 * stored connection fields and the client JAR path preference, then turns the client's root
 * statistics into child descriptor nodes. performFetchDeferredChildren drives getRootDescriptors,
 * which maps each failure type to a message for handleError; authentication failures can prompt
 * for new credentials on the UI thread, reset the client, notify the authentication handler and
 * retry. The cached client is shared state that setOracledbQuerier, handleError and dispose close
 * and clear, so the next getOracledbQuerier call rebuilds it.
 */
package com.ibm.rpa.rm.oracledb.ui.elements;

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
import com.ibm.rpa.rm.common.utils.XmlStringUtil;
import com.ibm.rpa.rm.oracledb.runtime.OracledbRuntimeMessages;
import com.ibm.rpa.rm.oracledb.runtime.impl.InvalidOracledbMetaDataException;
import com.ibm.rpa.rm.oracledb.runtime.impl.NoOracledbJarFileException;
import com.ibm.rpa.rm.oracledb.runtime.impl.NoSuchDatabaseException;
import com.ibm.rpa.rm.oracledb.runtime.impl.OracledbClient;
import com.ibm.rpa.rm.oracledb.runtime.impl.OracledbCounterDescription;
import com.ibm.rpa.rm.oracledb.ui.Activator;
import com.ibm.rpa.rm.oracledb.ui.OracledbMessages;
import com.ibm.rpa.rm.oracledb.ui.preferences.OracledbClientPreferences;

import java.io.IOException;
import java.net.ConnectException;
import java.sql.SQLException;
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
 * The setters change the connection fields but leave any cached client untouched, so new values
 * only take effect once the client has been cleared and rebuilt.
 */
public class OracledbRootUIElement extends AbstractTreeUIElement {
  private String _hostName;
  private int _portNumber;
  private String _userName;
  private String _password;
  /**
   * Null until getOracledbQuerier first builds it; it is cleared again after credential changes,
   * error handling with messages enabled, and dispose.
   */
  private OracledbClient _oracledbQuerier;
  private IAuthenticationInfoChangeListener _authenticationHandler;
  /**
   * When false, handleError only logs, and the cached client stays open for later calls.
   */
  private boolean _showErrMsg;
  private String _databaseName;

  public OracledbRootUIElement(
    String hostName,
    int portNumber,
    String userName,
    String password,
    String databaseName,
    boolean showErrMsg,
    IAuthenticationInfoChangeListener authenticationHandler) {
    super();

    this._hostName = hostName;
    this._portNumber = portNumber;
    this._userName = userName;
    this._password = password;
    this._showErrMsg = showErrMsg;
    this._databaseName = databaseName;
    this._authenticationHandler = authenticationHandler;
  }

  public OracledbRootUIElement(
    String hostName,
    int portNumber,
    String userName,
    String password,
    String databaseName,
    IAuthenticationInfoChangeListener authenticationHandler) {
    // Error dialogs are enabled by default.
    this(hostName, portNumber, userName, password, databaseName, true, authenticationHandler);
  }

  public IAuthenticationInfoChangeListener getAuthenticationHandler() {
    return _authenticationHandler;
  }

  // Override
  public Map getDescriptors(CheckboxTreeViewer viewer) {
    // Keys are the XML-escaped names of checked children and values are each child's own
    // descriptor map; unchecked children are left out. The wildcard applies only when no fetch has
    // run, because a failed fetch leaves an empty array and so yields an empty map.
    if (_children != null) {
      Map map = new HashMap();
      for (int i = 0; i < _children.length; ++i) {
        if (viewer.getChecked(_children[i])) {
          map.put(XmlStringUtil.escapeXML(_children[i].getName()), _children[i].getDescriptors(viewer));
        }
      }
      return map;
    } else {
      // Didn't even get to the point of fetching the statistics, so monitor all
      Map map = new HashMap();
      map.put("*", null);
      return map;
    }
  }

  // Override
  public String getName() {
    return _hostName;
  }

  public void performFetchDeferredChildren(
    Object object,
    IElementCollector collector,
    IProgressMonitor monitor)
    throws IOException {

    // Get the root descriptors
    _children = getRootDescriptors(this, getHostName(), getUserName(), getPassword());
    // getRootDescriptors returns an empty array rather than null on failure, so the collector may
    // be handed an empty result.
    if (collector != null && _children != null) {
      collector.add(_children, monitor);
    }
  }

  /**
   * Fetch the top level roots from the Oracle database.
   *
   * @param parentUIElement The parent UI element of the created elements
   */
  private AbstractTreeUIElement[] getRootDescriptors(
    AbstractTreeUIElement parentUIElement,
    String hostName,
    String userName,
    String password) {

    // Exceptions are caught below rather than propagated, so whatever was collected before a
    // caught exception is still returned.
    List roots = new ArrayList();

    try {
      // This can throw NoOracledbJarFileException or AuthenticationRequiredException before any
      // database call is made.
      OracledbClient querier = getOracledbQuerier();
      CounterDescription[] rootStats = querier.getRootStats();
      for (int i = 0; i < rootStats.length; ++i) {
        OracledbCounterDescription counterDescription = (OracledbCounterDescription) rootStats[i];
        OracledbDescriptorUIElement descriptor = new OracledbDescriptorUIElement(this, counterDescription);
        roots.add(descriptor);
      }
    } catch (AuthenticationException e) {
      // A rejected login with a user name offers a retry. Each accepted dialog recurses with the
      // fresh fields, so repeated rejections keep prompting until the user cancels. With an empty
      // user name, the general error is shown without prompting.
      String errorMessage;
      if (userName != null && userName.length() > 0) {
        if (retryNewCredentials()) {
          // Try again with new credentials
          return getRootDescriptors(parentUIElement, hostName, getUserName(), getPassword());
        }
        errorMessage =
          OsgiStringUtil.getFormattedString(
            OracledbMessages.rmOracledbAuthenticationErrorDialog,
            new String[] { _hostName, Integer.toString(_portNumber), _userName });
      } else {
        errorMessage = OracledbMessages.rmOracledbGeneralError;
      }
      handleError(e, errorMessage);
    } catch (AuthenticationRequiredException e) {
      // Raised when no user name is stored; the same retry flow applies, and on cancel the message
      // names the host and port.
      if (retryNewCredentials()) {
        // Try again with new credentials
        return getRootDescriptors(parentUIElement, hostName, getUserName(), getPassword());
      }
      String errorMessage =
        OsgiStringUtil.getFormattedString(
          OracledbMessages.rmOracledbNoAuthentication,
          new String[] { _hostName, Integer.toString(_portNumber)});
      handleError(e, errorMessage);
    } catch (NoOracledbJarFileException e) {
      String errorMessage = OracledbMessages.rmOracledbNoClientJar;
      handleError(e, errorMessage);
    } catch (InvalidOracledbMetaDataException e) {
      String errorMessage =
        OsgiStringUtil.getFormattedString(
          OracledbRuntimeMessages.rmOracledbInvalidMetaData,
          new String[] { _databaseName });
      handleError(e, errorMessage);
    } catch (ConnectException e) {
      String errorMessage = OracledbMessages.rmOracledbCanNotConnect;
      handleError(e, errorMessage);
    } catch (NoSuchDatabaseException e) {
      String errorMessage =
        OsgiStringUtil.getFormattedString(
          OracledbMessages.rmOracledbNoSuchDatabase,
          new String[] { _databaseName });
      handleError(e, errorMessage);
    } catch (SQLException e) {
      String errorMessage;
      // Only this error code and SQLState pair is reported as too many open cursors; every other
      // SQL error gets the general message.
      if (e.getErrorCode() == 604 && e.getSQLState().equals("60000")) {
        errorMessage = OracledbMessages.rmOracledbMaxOpenCursorsExceeded;
      } else {
        errorMessage = OracledbMessages.rmOracledbGeneralError;
      }
      handleError(e, errorMessage);
    }

    // On failure this is an empty array, never null.
    return (AbstractTreeUIElement[]) roots.toArray(new AbstractTreeUIElement[0]);
  }

  /**
    *  Let the user try again by entering credentials right now
    *
    */
  private boolean retryNewCredentials() {
    // Outside a running workbench no dialog can be shown, so it returns false and the caller
    // reports the error.
    if (PlatformUI.isWorkbenchRunning()) {
      // Single-element arrays let the anonymous Runnable hand results back. syncExec blocks until
      // the dialog closes, so result[0] is set before it is read.
      final int[] result = new int[1];
      final AuthenticationDialog dialog[] = new AuthenticationDialog[1];
      // Synchronously invoke in the UI thread
      Display.getDefault().syncExec(new Runnable() {

        public void run() {
          // The persisted flag for this host, user and launch-type id is passed to the dialog
          // along with the current credentials.
          boolean passwordPersisted = SecurityUtil.isServerPasswordPersisted(
            _hostName,
            _userName,
            "com.ibm.rpa.rm.oracledb.ui.launching.type.statistical.oracledb");
          dialog[0] =
            new AuthenticationDialog(
              RPAUIPlugin.getActiveWorkbenchShell(),
              OracledbMessages.rmOracledbAuthenticationRejectedDialog,
              _hostName,
              _userName,
              _password,
              passwordPersisted);
          result[0] = dialog[0].open();
        }
      });
      // Any outcome other than OK, such as cancel, leaves the credentials unchanged and returns
      // false.
      if (result[0] == Window.OK) {
        // The new credentials are stored before the client is cleared, so the rebuilt client in
        // getOracledbQuerier uses them. The handler is then told about them together with the
        // dialog's save-password choice.
        _userName = dialog[0].getUsername();
        _password = dialog[0].getPassword();

        // Set the new connector & listeners
        setOracledbQuerier(null);

        // Update agent password
        getAuthenticationHandler().authenticationInfoChanged(
          _hostName,
          _userName,
          _password,
          dialog[0].getSavePassword());

        return true;
      }
    }
    return false;
  }

  /**
   *  Handle the error. This is to separate the UI from the data fetching.
   */
  private void handleError(Throwable e, String errorMessage) {
    // Log everything to support diagnostics
    RPAUIPlugin.log(e.getMessage(), e, (short) 30);

    // Every error is logged first. Only when messages are enabled is the dialog shown and the
    // client closed and dropped, so the next fetch rebuilds it.
    if (_showErrMsg) {
      displayErrorDialog(e, errorMessage);
      if (hasOracledbQuerier()) {
        _oracledbQuerier.close();
      }
      _oracledbQuerier = null;
    }
  }

  /**
   * Construct a dialog to display the specified error message.
   */
  protected void displayErrorDialog(final Throwable e, final String errorMessage) {
    // Outside the workbench the error is logged instead of shown; syncExec keeps the caller
    // waiting until the dialog is dismissed.
    if (PlatformUI.isWorkbenchRunning()) {
      // Synchronously invoke in the UI thread
      Display.getDefault().syncExec(new Runnable() {

        public void run() {
          ExceptionDialog.openException(
              Activator.getActiveWorkbenchShell(),
              RPAUIMessages.commonErrorDialogTitle,
              errorMessage,
              e);
        }
      });
    }
    else {
      RPAUIPlugin.log(RPAUIInternalMessages.loggingError36, e, (short) 50);
    }
  }

  // Override
  public ImageDescriptor getImageDescriptor(Object element) {
    return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_HOST");
  }

  // Override
  public String getLabel(Object element) {
    return getName();
  }

  // Property getters and setters

  public String getHostName() {
    return _hostName;
  }

  public void setHostName(String name) {
    this._hostName = name;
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
    this._userName = name;
  }

  public String getPassword() {
    return _password;
  }

  public void setPassword(String _password) {
    this._password = _password;
  }

  /**
   * Checks run in order: a missing or unreadable JAR path preference (a CoreException counts as
   * missing) throws first, then an empty user name throws. For example, user "" with a valid JAR
   * path gives AuthenticationRequiredException. Otherwise the client is built once from the
   * current fields and reused.
   */
  public OracledbClient getOracledbQuerier() throws NoOracledbJarFileException, AuthenticationRequiredException {
    if (_oracledbQuerier == null) {
      String clientJarPath;
      try {
        clientJarPath = OracledbClientPreferences.getClientJarPath();
      } catch (CoreException e) {
        clientJarPath = null;
      }
      if (clientJarPath == null || clientJarPath.length() == 0) {
        throw new NoOracledbJarFileException();
      }
      if (getUserName() == null || getUserName().length() <= 0) {
        throw new AuthenticationRequiredException();
      }
      _oracledbQuerier =
        new OracledbClient(getHostName(), getPortNumber(), getUserName(), getPassword(), getDatabaseName(), clientJarPath);
    }
    return _oracledbQuerier;
  }

  protected void setOracledbQuerier(OracledbClient oracledbQuerier) {
    // The old client is closed only when it differs from the new one, so passing the current
    // instance does nothing.
    if (hasOracledbQuerier() && _oracledbQuerier != oracledbQuerier)
      _oracledbQuerier.close();
    this._oracledbQuerier = oracledbQuerier;
  }

  public boolean hasOracledbQuerier() {
    if (_oracledbQuerier != null)
      return true;
    else
      return false;
  }

  /**
   * @return Returns the _databaseName.
   */
  public String getDatabaseName() {
    return _databaseName;
  }

  /**
   * @param name The _databaseName to set.
   */
  public void setDatabaseName(String name) {
    this._databaseName = name;
  }

  // Override
  public void dispose() {
    // The client is closed and cleared before the superclass disposes the rest of the node.
    if (hasOracledbQuerier()) {
      _oracledbQuerier.close();
      _oracledbQuerier = null;
    }
    super.dispose();
  }
}
