/*
 * Starts JVM statistical monitoring for one resource-monitor configuration. launch skips
 * configurations whose remote and cloud flags don't match the current run. It then reads the host,
 * port, intervals, reset flag, user name and stored password, and may announce the data source to
 * a remote endpoint. With a non-empty descriptor map it builds a JVMClient, registers a shutdown
 * hook that stops and closes it, and starts monitoring. The connection fields are set by launch
 * and also read and updated by retryNewCredentials, which asks the user for new credentials on the
 * UI thread.
 */
package com.ibm.rpa.rm.jvm.ui.launching;

import com.ibm.rpa.internal.core.util.HostUtil;
import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.AuthenticationDialog;
import com.ibm.rpa.internal.ui.launching.IResourceMonitorConfiguration;
import com.ibm.rpa.internal.ui.launching.ResourceMonitorConfiguration;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.util.ClientShutdownHook;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.utils.RMPostDataUtil;
import com.ibm.rpa.rm.jvm.runtime.impl.JVMClient;
import com.ibm.rpa.rm.jvm.ui.IJVMMessages;
import com.ibm.rpa.rm.jvm.ui.JVMMessages;
import com.ibm.rpa.rm.jvm.ui.JVMUIConstants;
import com.ibm.rpa.ui.launching.IResourceMonitorExceptionListener;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * The JVMStatisticalLaunchConfigurationDelegate is responsible for launching a JVM
 * Resource Monitor from one of the configurations defined in the JVM Statistical
 * Configuration launch configuration dialog.
 * 
 */
public class JVMStatisticalLaunchConfigurationDelegate implements ILaunchConfigurationDelegate {

   /**
    * Constructor
    */
   public JVMStatisticalLaunchConfigurationDelegate() {
      super();
   }

   /**
    * The connection fields below are overwritten by each launch; retryNewCredentials reads them
    * and replaces username and password.
    */
   private String username;

   private String password;

   private String host;

   private String seUrl;

   private boolean isRemote;

   private boolean bSendToSe;

   protected JVMUIConstants constants = new JVMUIConstants();

   protected IJVMMessages messages = new JVMMessages();

   /*
    * (non-Javadoc)
    * @seeorg.eclipse.debug.core.model.LaunchConfigurationDelegate# launch(org.eclipse.debug.core.
    * ILaunchConfiguration, java.lang.String, org.eclipse.debug.core.ILaunch,
    * org.eclipse.core.runtime.IProgressMonitor)
    */
   public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor)
      throws CoreException {
      // Only IResourceMonitorConfiguration provides the remote, cloud, output and
      // exception-listener accessors used below.
      if (configuration instanceof IResourceMonitorConfiguration == false) {
         throw new IllegalArgumentException(
            "'configuration' param must be an instance of IResourceMonitorConfiguration");
      }

      // Check if the user is launching on local/remote target. If we are in standard local
      // execution, we get configuration objects of both remote and local targets. So we need
      // to skip the remote ones. Opposite case will get you only remote target configurations
      IResourceMonitorConfiguration rconfiguration = (IResourceMonitorConfiguration) configuration;
      boolean bLocationInCloud = ResourceMonitorConfiguration.isConfigInPublicCloud(rconfiguration);
      // Two cases are skipped. A remote configuration not located in the public cloud is skipped.
      // So is a local configuration located in the cloud during a cloud launch. Example:
      // remote=false, cloudLaunch=true, inCloud=false passes this check.
      if ((rconfiguration.isRemote() == true && bLocationInCloud == false)
         || (rconfiguration.isCloudLaunch() == true && rconfiguration.isRemote() == false && bLocationInCloud == true)) {
         return;
      }
      // Data is forwarded only for a local, non-cloud-located configuration in a cloud launch; in
      // the example above this becomes true.
      bSendToSe =
         (!bLocationInCloud && !rconfiguration.isRemote() && rconfiguration.isCloudLaunch()) ? true : false;

      // Get the data for Host Connection
      host =
         rconfiguration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", "localhost");

      // Get the monitoring options
      int pollingInterval =
         rconfiguration.getAttribute(constants.getPREFERENCE_KEY_STATISTICAL_JVM_POLLING_INTERVAL(),
            5);
      // The attribute is in seconds and the client works in milliseconds, so the default of 5
      // becomes 5000.
      pollingInterval = pollingInterval * 1000;
      boolean resetCounters =
         rconfiguration.getAttribute(constants.getPREFERENCE_KEY_STATISTICAL_JVM_COUNTER_RESET(),
            constants.DEFAULT_RESET_COUNTERS);
      // Port defaults to 8880; it is also appended to the data source name below.
      final int portNum =
         rconfiguration.getAttribute(constants.getPREFERENCE_KEY_STATISTICAL_JVM_PORT_NUMBER(), 8880);
      int timeout =
         rconfiguration.getAttribute(constants.getPREFERENCE_KEY_STATISTICAL_JVM_TIMEOUT_INTERVAL(),
            10);
      // Seconds to milliseconds, as for the polling interval: the default of 10 becomes 10000.
      timeout = timeout * 1000;

      // Get the username for Host Connection
      username =
         rconfiguration.getAttribute(constants.getPREFERENCE_KEY_STATISTICAL_JVM_USER_NAME(), "");
      // The stored password is looked up under the host as entered, before the canonical name
      // replaces it below.
      password =
         SecurityUtil.getServerPassword(host, username,
            constants.getPREFERENCE_KEY_STATISTICAL_JVM_ID());

      final IResourceMonitorExceptionListener rpaExceptionListener =
         rconfiguration.getExceptionListener();

      // get the canonical host name
      host = HostUtil.getCanonicalHostName(host);
      String dsname = rconfiguration.getDataSourceName();
      // For example, a data source named "Server" on the default port becomes "Server (8880)".
      dsname = dsname + " (" + portNum + ")";
      if (bSendToSe) {
         seUrl = rconfiguration.getRemoteSeURL();
         RMPostDataUtil.sendMetaData(seUrl + "/metadata/jvm", host, dsname, "temp");
      }

      // Adapts the client's ExceptionListener type to the launch's exception listener, so runtime
      // failures reach the launch UI.
      ExceptionListener listener = new ExceptionListener() {

         public void notifyException(Throwable t) {
            rpaExceptionListener.notifyException(t);
         }
      };
      // Descriptors are stored as one string attribute and parsed into a map; they select what the
      // client monitors.
      final Map<String, ?> descriptors =
         PreferenceUtility.stringToMap(configuration.getAttribute(
            constants.getPREFERENCE_KEY_STATISTICAL_JVM_DESCRIPTORS(), (String) null));
      // With no descriptors, no client is created and no shutdown hook is set.
      if (!descriptors.isEmpty()) {
         JVMClient client = new JVMClient(host, portNum, username, password);
         client.setHost(host);
         client.setStatsOutput(rconfiguration.getStatsOutput(), rconfiguration.getDataSourceId());
         client.setRTime(rconfiguration.getRTime());
         client.setSendToSe(bSendToSe);
         client.setRemoteUrl(seUrl + "/data/jvm");
         client.setMonitoringParams(timeout, pollingInterval, resetCounters, listener);

         // add shutdown hook
         final boolean hookSendToSe = bSendToSe;
         final String hookSeUrl = seUrl;
         final String hookHost = host;
         ClientShutdownHook csh = new ClientShutdownHook() {

            public void shutdown() {
               // Shutdown runs in this order: stop monitoring the same descriptors, close the
               // client, close the stats output, then notify the remote endpoint if data was being
               // sent.
               client.stopMonitoring(descriptors);
               client.close();
               client.closeStatsOutput();
               if (hookSendToSe) {
                  RMPostDataUtil.sendStop(hookSeUrl + "/shutdown/jvm", hookHost);
               }
            }
         };
         // The hook is set before monitoring starts, so it stays registered even if
         // startMonitoring throws.
         rconfiguration.setShutdownHook(csh);

         try {
            // Any Throwable from starting is reported to the launch UI rather than propagated out
            // of launch.
            client.startMonitoring(descriptors);
         } catch (Throwable e) {
            // send exception to launch gui
            rpaExceptionListener.notifyException(e);
         }
      }
   }

   /**
    * Shows the authentication dialog with syncExec, which blocks the caller until the dialog
    * closes. One-element arrays carry the dialog and its result out of the Runnable. The method
    * returns true and replaces username and password only when the user presses OK. It returns
    * false if the user cancels or no workbench is running.
    */
   private boolean retryNewCredentials() {
      if (PlatformUI.isWorkbenchRunning()) {
         final int[] result = new int[1];
         final AuthenticationDialog[] dialog = new AuthenticationDialog[1];
         Display.getDefault().syncExec(new Runnable() {

            public void run() {
               // The dialog is told whether a password is already stored for this host, user and
               // monitor id.
               boolean persisted =
                  SecurityUtil.isServerPasswordPersisted(host, username,
                     constants.getPREFERENCE_KEY_STATISTICAL_JVM_ID());
               dialog[0] =
                  new AuthenticationDialog(RPAUIPlugin.getActiveWorkbenchShell(),
                     messages.getRmJVMAuthenticationRejectedDialog(), host, username, password,
                     persisted);
               result[0] = dialog[0].open();
            }
         });
         if (result[0] == Window.OK) {
            username = dialog[0].getUsername();
            password = dialog[0].getPassword();
            return true;
         }
      }
      return false;
   }

}
