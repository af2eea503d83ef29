/*
 * Runs a performance data import as an Eclipse job. It creates the profiling project and monitor
 * and asks the data query client for instance or aggregate data. It also serves as the client's
 * data sink generator, so each host that returns data gets its own node, process and agent in the
 * model, plus an XML loader stream to write into. After the import it saves the resource, then
 * always refreshes agents, closes streams, disconnects and shows any recorded error. Failures
 * become a message and an optional exception, held in fields until showError; an authentication
 * failure prompts for new credentials and retries.
 */
package com.ibm.rpa.internal.ui.jobs;

import DataQuery.IDataQueryClientDataSinkGenerator;

import com.ibm.rpa.internal.core.exceptions.NoDataException;
import com.ibm.rpa.internal.core.exceptions.TimeoutException;
import com.ibm.rpa.internal.core.util.ModelUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.AuthenticationDialog;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.util.ViewUtil;
import com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataParameters;
import com.ibm.rpa.internal.util.EventUtil;
import com.ibm.rpa.internal.util.XMLLoaderOutputStream;
import com.ibm.rpa.webservices.dataquery.impl.DataQueryClient;
import com.ibm.rpa.webservices.dataquery.impl.IDataQueryClient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.naming.AuthenticationException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.hyades.loaders.util.XMLLoader;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCCollectionMode;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * This is a long running operation which display a progress monitor for the
 * accessing performance data of servers.
 * 
 */
public class ImportPerformanceDataJob extends Job implements
    IDataQueryClientDataSinkGenerator {
  private ImportPerformanceDataParameters _params;
  private IDataQueryClient _client;
  private Collection _notifyListeners;
  /**
   * Holds every stream handed out by getDataSink, so cleanUp can close them after the query.
   */
  private Set _outStreams;
  /**
   * Holds the nodes, processes and agents created per host: the UUID lookups search the first two,
   * and refreshUi notifies the agents.
   */
  private Set _profileNodes;
  private Set _profileProcessProxies;
  private Set _profileAgentProxies;
  private TRCMonitor _profileMonitor;
  /**
   * Set by the catch blocks in run and read by showError; null means no dialog is shown.
   */
  private String _errorMessage;
  private Exception _exception;
  /**
   * Starts as OK each run. Both the canceled-operation catch and a dismissed credential dialog in
   * importData set it to cancel.
   */
  private IStatus _returnStatus;

  public ImportPerformanceDataJob(ImportPerformanceDataParameters params,
      IDataQueryClient client, Collection notifyListeners) {
    super(RPAUIMessages.jobImportPerformanceName);
    this._params = params;
    this._client = client;
    this._notifyListeners = notifyListeners;
  }

  protected IStatus run(IProgressMonitor monitor) {
    try {

      // Initialize variables
      _errorMessage = null;
      // Per-run state is built first so that refreshUi and cleanUp, which run after any failure,
      // find fresh sets rather than null or stale ones.
      _exception = null;
      _outStreams = new HashSet();
      _profileNodes = new HashSet();
      _profileProcessProxies = new HashSet();
      _profileAgentProxies = new HashSet();
      _returnStatus = Status.OK_STATUS;

      if (_params.showResultsInDefaultView()) {
        ViewUtil.switchPerspective("org.eclipse.hyades.trace.internal.ui.tracePerspective");
        ViewUtil
            .switchView("org.eclipse.hyades.trace.internal.ui.PDProjectExplorer");
      }
      // The project and monitor must exist before importData, because getDataSink attaches each
      // host's node to _profileMonitor.
      IContainer profileProject = ModelUtil.createProject(new Path(_params
          .getProjectName()));
      _profileMonitor = ModelUtil.createMonitor(profileProject, _params
          .getMonitorName());

      // Import the data
      importData(monitor);
      // A save failure is shown at once in its own dialog and logged. It leaves _errorMessage
      // unset, so showError adds nothing and the return status is unchanged.
      try {
        ModelUtil.saveResource(_params.getProjectName(), _params
            .getMonitorName());
      }
      catch (final Exception finalException) {
        Display.getDefault().asyncExec(new Runnable() {
          public void run() {
            ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(),
                RPAUIMessages.jobImportError6, finalException.getMessage(),
                finalException);
          }
        });
        RPAUIPlugin.log(finalException.getMessage(), finalException,
            (short) 50);
      }
    }
    catch (UnsupportedOperationException e) {
      _errorMessage = RPAUIMessages.jobImportError5;
      RPAUIPlugin.log(RPAUIInternalMessages.loggingWarn3, e, (short) 30);
    }
    catch (TimeoutException e) {
      _errorMessage = RPAUIMessages.jobImportError4;
      RPAUIPlugin.log(RPAUIInternalMessages.loggingWarn1, e, (short) 30);
    }
    catch (java.net.ConnectException e) {
      _errorMessage = RPAUIMessages.jobImportError1;
      RPAUIPlugin.log(RPAUIInternalMessages.loggingWarn2, e, (short) 30);
    }
    catch (IOException e) {
      _errorMessage = RPAUIMessages.jobImportError2;
      RPAUIPlugin.log(RPAUIInternalMessages.loggingError3, e, (short) 50);
    }
    catch (NoDataException e) {
      _errorMessage = e.getMessage();
      RPAUIPlugin.log(_errorMessage, e, (short) 10);
    }
    catch (OperationCanceledException e) {
      RPAUIPlugin.log(e.getMessage(),e,(short) 10);
      _returnStatus = Status.CANCEL_STATUS;
    }
    catch (Exception e) {
      _errorMessage = RPAUIMessages.jobImportError3;
      _exception = e;
      RPAUIPlugin.log(RPAUIInternalMessages.loggingError4, e, (short) 50);
    }
    // These steps follow every path through the try: agents are notified of whatever data arrived,
    // and streams are closed and the client disconnected before any error is shown.
    refreshUi(monitor);
    cleanUp();
    showError();
    return _returnStatus;
  }

  private void showError() {
    if (_errorMessage == null)
      return;
    // Copied into final locals so the runnable, which runs later on the UI thread, can capture
    // them.
    final String finalMessage = _errorMessage;
    final Exception finalException = _exception;
    Display.getDefault().asyncExec(new Runnable() {
      public void run() {
        if (finalException == null)
          MessageDialog.openError(RPAUIPlugin.getActiveWorkbenchShell(),
              RPAUIMessages.jobImportError, finalMessage);
        else
          ExceptionDialog.openException(
              RPAUIPlugin.getActiveWorkbenchShell(),
              RPAUIMessages.jobImportError, finalMessage, finalException);
      }
    });
  }

  /**
   * Queries the performance data described by the parameters, asking for
   * credentials again when authentication fails.
   * 
   * @param monitor
   *          The progress monitor.
   * @see com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataParameters
   */
  private void importData(IProgressMonitor monitor)
      throws java.net.ConnectException, RemoteException, NoDataException,
      TimeoutException {
    Map options = new HashMap();
    options.put("com.ibm.rpa.internal.ui.profiling.type.pseudo", "com.ibm.rpa.internal.ui.type.pseudo.performance");
    // The loop ends only by returning, either after a query completes or when the credential
    // dialog is cancelled; any other exception propagates to run.
    boolean relogin = false;
    while (true) {
      try {
        // After a login was accepted, the client first logs in with the new credentials; a
        // refusal asks again.
        if (relogin)
          _client.authenticate(_params.getUserName(), _params.getPassword());
        // Instance queries take the selected transactions, while aggregate queries take the hosts
        // and a time range instead.
        if (_params.getInstanceData())
          _client.performInstanceQuery(_params.getTransactions(), this,
              monitor, options);
        else {
          // Get the hosts and the time range
          Vector hostVector = (_params.getHosts() == null ? null : new Vector(
              Arrays.asList(_params.getHosts())));
          Date startTime = new Date(_params.calculateStartTime());
          Date stopTime = new Date(_params.calculateEndTime());

          // start the data query
          _client.performAggregateQuery(hostVector, startTime, stopTime, this,
              options, monitor);
        }

        return;
      }
      catch (AuthenticationException e) {
        RPAUIPlugin.log(RPAUIInternalMessages.loggingInfo3, e, (short) 10);
        // One-element arrays carry the dialog and its result out of the runnable, which can only
        // capture final locals.
        final AuthenticationDialog[] dialogHolder = new AuthenticationDialog[1];
        final int[] resultHolder = new int[1];
        // syncExec blocks this job thread until the user answers the dialog on the UI thread.
        Display.getDefault().syncExec(new Runnable() {
          public void run() {
            dialogHolder[0] = new AuthenticationDialog(RPAUIPlugin
                .getActiveWorkbenchShell(),
                RPAUIMessages.dialogAuthenticationMessage, _params.getHostName(),
                _params.getUserName(), _params.getPassword(), _params
                    .getSavePassword());
            resultHolder[0] = dialogHolder[0].open();
          }
        });
        AuthenticationDialog dialog = dialogHolder[0];
        int result = resultHolder[0];

        // A result of 0 is taken as acceptance. The new credentials are stored in the parameters
        // and the preference store, and the next pass authenticates with them before querying
        // again.
        if (result == 0) {
          _params.setUserName(dialog.getUsername());
          _params.setPassword(dialog.getPassword());
          _params.setSavePassword(dialog.getSavePassword());
          _params.save(RPAUIPlugin.getDefault().getPreferenceStore());
          relogin = true;
        }
        else {
          // the user pressed cancel
          _returnStatus = Status.CANCEL_STATUS;
          return;
        }
      }
    }
  }

  private void cleanUp() {
    // Each stream is closed separately so that one failing close does not stop the rest. The outer
    // catch covers a missing stream set, and the client is disconnected in every case.
    try {
      Iterator i = _outStreams.iterator();
      while (i.hasNext()) {
        try {
          OutputStream entry = (OutputStream) i.next();
          entry.close();
        }
        catch (IOException io) {
          continue;
        }
        catch (NullPointerException npe) {
          continue;
        }
      }
    }
    catch (NullPointerException npe) {
    }
    _client.disconnect();
  }

  private void refreshUi(IProgressMonitor monitor) {
    Iterator i = _profileAgentProxies.iterator();
    // Every agent created during the run is notified with event code 4, and the monitor is then
    // credited one unit of work.
    while (i.hasNext())
      EventUtil.notify(4, (TRCAgentProxy) i.next());
    monitor.worked(1);
  }

  // ------------------------------------------------------------------------
  // Implements IDataQueryClientDataSinkGenerator
  // ------------------------------------------------------------------------
  public OutputStream getDataSink(String hostname) {
    // Called by the client for a host with data. Every call builds a new node, process and agent,
    // each with a fresh runtime UUID, even for a host seen before.
    TRCNode profileNode = ModelUtil.createNode(_profileMonitor, hostname,
        hostname);
    profileNode.setRuntimeId(DataQueryClient.createUUID());
    _profileNodes.add(profileNode);

    TRCProcessProxy profileProcessProxy = ModelUtil.createProcess(profileNode,
        "Management Agent", true);
    profileProcessProxy.setRuntimeId(DataQueryClient.createUUID());
    _profileProcessProxies.add(profileProcessProxy);

    TRCAgentProxy profileAgentProxy = ModelUtil.createAgent(
        profileProcessProxy, "Management Agent", false);
    profileAgentProxy
        .setCollectionMode(TRCCollectionMode.EXECUTION_FULL_LITERAL);
    profileAgentProxy.setType("Profiler");
    _profileAgentProxies.add(profileAgentProxy);

    // The returned stream wraps an XML loader bound to the new agent and is recorded for cleanUp
    // to close.
    XMLLoader xmlLoader = new XMLLoader(profileAgentProxy);
    xmlLoader.setCollectionMode(6);
    OutputStream xmlStream = new XMLLoaderOutputStream (xmlLoader);

    _outStreams.add(xmlStream);
    return xmlStream;
  }

  public String getNodeUuid(String hostname) {
    // Searches the nodes made by getDataSink and returns null if none has the host name; if
    // several share the name, HashSet order decides which UUID comes back.
    Iterator i = _profileNodes.iterator();
    while (i.hasNext()) {
      TRCNode node = (TRCNode) i.next();
      if (node.getName().equals(hostname))
        return node.getRuntimeId();
    }
    return null;
  }

  public String getProcessUuid(String hostname, String processName) {
    Iterator i = _profileProcessProxies.iterator();
    while (i.hasNext()) {
      TRCProcessProxy process = (TRCProcessProxy) i.next();
      // Both the process name and its node's host name must match, since every host gets a process
      // with the same name.
      if (process.getName().equals(processName)
          && process.getNode().getName().equals(hostname))
        return process.getRuntimeId();
    }
    return null;
  }

  /**
   * Notifies the listeners.
   * 
   * @param e
   *          The event to send
   */
  protected void notifyListeners(Event e) {
    // A null listener collection means no one is notified. Null entries are skipped, and every
    // other entry is cast to Listener.
    if (_notifyListeners != null) {
      Iterator iter = _notifyListeners.iterator();
      // The loop exits only through the break, once the iterator is exhausted.
      do {
        if (!iter.hasNext())
          break;
        Object obj = iter.next();
        if (obj != null) {
          ((Listener) obj).handleEvent(e);
          continue;
        }
      }
      while (true);
    }
  }
}
