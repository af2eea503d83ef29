/*
 * Starts rstatd statistics collection for a resource monitor launch. launch reads host, protocol,
 * port, polling interval, timeout and a counter selection from the configuration, turns counter
 * names into ids through lookupCounter, builds an RstatClient and starts monitoring. Before
 * monitoring starts, a shutdown hook is registered on the configuration. The hook stops the
 * counters, closes the client and its stats output, and posts a stop message when results go to a
 * remote endpoint. Some combinations of the remote, cloud-launch and public-cloud flags end the
 * launch without doing anything.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.core.util.HostUtil;
import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.util.ClientShutdownHook;
import com.ibm.rpa.rm.common.utils.RMPostDataUtil;
import com.ibm.rpa.rstat.api.CounterDescription;
import com.ibm.rpa.rstat.api.ExceptionListener;
import com.ibm.rpa.rstat.api.RPCException;
import com.ibm.rpa.rstat.api.RstatClient;
import com.ibm.rpa.ui.launching.IResourceMonitorExceptionListener;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;

public class RstatdStatisticalLaunchConfigurationDelegate implements ILaunchConfigurationDelegate {
  /**
   * The shutdown hook uses copies of these fields taken at its own launch, so a later launch on
   * this delegate instance does not change them.
   */
  private boolean bSendToSe;
  private String seUrl;
  private String host;
  
  public RstatdStatisticalLaunchConfigurationDelegate() {
    super();
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.debug.core.model.ILaunchConfigurationDelegate#launch(org.eclipse.debug.core.ILaunchConfiguration, java.lang.String, org.eclipse.debug.core.ILaunch, org.eclipse.core.runtime.IProgressMonitor)
   */
  public void launch(final ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor)
  throws CoreException {
    // Only IResourceMonitorConfiguration instances carry the attributes and hooks used below;
    // anything else is rejected with an unchecked exception.
    if (!(configuration instanceof IResourceMonitorConfiguration)) {
      throw new IllegalArgumentException("'configuration' param must be an instance of IResourceMonitorConfiguration"); //$NON-NLS-1$
    }
    
    final IResourceMonitorConfiguration rconfiguration = (IResourceMonitorConfiguration) configuration;
    
    boolean bLocationInCloud = ResourceMonitorConfiguration.isConfigInPublicCloud(rconfiguration);
    // Returns early for a remote launch whose location is not in the public cloud, and for a local
    // cloud launch whose location is in the public cloud; every other combination continues.
    if ((rconfiguration.isRemote() && !bLocationInCloud) || 
        (rconfiguration.isCloudLaunch() && !rconfiguration.isRemote() && bLocationInCloud)) {
      return;
    }
    
    // True only for a local cloud launch whose location is not in the public cloud. For example, a
    // remote launch in the public cloud still continues past the check above, but with this flag
    // false.
    bSendToSe = (!bLocationInCloud && !rconfiguration.isRemote() && rconfiguration.isCloudLaunch());
    
    host = rconfiguration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", "localhost"); //$NON-NLS-1$ //$NON-NLS-2$
    int protocol = rconfiguration.getAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.protocol", //$NON-NLS-1$
        17);
    int pollingInterval = rconfiguration.getAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.pollingInterval", //$NON-NLS-1$
        IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
    // The stored value is multiplied by 1000 for the client, e.g. 5 becomes 5000.
    pollingInterval = pollingInterval * 1000;      
    int portNum = rconfiguration.getAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.portNumber", //$NON-NLS-1$
        111);
    // An unset timeout falls back to 10, which becomes 10000 after the multiplication below.
    int timeout = rconfiguration.getAttribute("com.ibm.rpa.internal.preference.statistical.rstatd.timeoutInterval", //$NON-NLS-1$
        10);
    timeout = timeout * 1000;        
    final IResourceMonitorExceptionListener rpaExceptionListener = rconfiguration.getExceptionListener();
    
    // Canonicalized before any use, so the metadata post, the client and the stop message all use
    // the same host name.
    host = HostUtil.getCanonicalLocalHostName(host);
    String dsname = rconfiguration.getDataSourceName();
    
    // Metadata is posted before the client is created, and only when sending to the remote
    // endpoint.
    if (bSendToSe) {
      seUrl = rconfiguration.getRemoteSeURL();
      RMPostDataUtil.sendMetaData(seUrl + "/metadata/rstatd", host, dsname, "temp");
    }
    
    // Adapts rstat exceptions to the configuration's listener, so monitoring errors reach the same
    // place as launch errors.
    ExceptionListener listener = new ExceptionListener() {
      public void notifyException(Throwable t) {
        rpaExceptionListener.notifyException(t);
      }
    };
    
    try {
      final RstatClient client = new RstatClient(host, protocol, portNum, timeout, pollingInterval, listener, bSendToSe, seUrl + "/data/rstatd");
      client.setHost(host);
      client.setStatsOutput(rconfiguration.getStatsOutput(), rconfiguration.getDataSourceId());
      client.setRTime(rconfiguration.getRTime());
      client.setSendToSe(bSendToSe);
      client.setRemoteUrl(seUrl + "/data/rstatd");
      
      // this is a map of (counter, whether to collect) data
      Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute(
                                                      "com.ibm.rpa.internal.preference.statistical.rstatd.descriptors", //$NON-NLS-1$
                                                      (String) null));
      Set keys = descriptors.keySet();
      Iterator it = keys.iterator();
      List idlist = new ArrayList();
      // Names that match no known counter are reported and skipped; monitoring still starts with
      // the rest, even if the list ends up empty.
      while (it.hasNext()) {
        String counter = (String) it.next();
        CounterDescription cd = lookupCounter(counter);
        if (cd == null) {
          rpaExceptionListener.notifyException(new RuntimeException("No counter exists with the name: " + counter));
        } else {
          idlist.add(cd.getId());
        }
      }
      // Captured for the hook, so shutdown stops exactly the counters that were started.
      final String ids[] = (String[])idlist.toArray(new String[0]);
      final boolean hookSendToSe = bSendToSe;
      final String hookSeUrl = seUrl;
      final String hookHost = host;
      // Create and register the client ShutdownHook
      ClientShutdownHook csh = new ClientShutdownHook() {
        public void shutdown() {
          client.stopMonitoring(ids);
          client.close();
          client.closeStatsOutput();
          if (hookSendToSe) {
            RMPostDataUtil.sendStop(hookSeUrl + "/shutdown/rstatd", hookHost);
          }
        }    
      };
      // The hook is registered before startMonitoring, so a failure while starting still leaves a
      // hook that can close the client.
      rconfiguration.setShutdownHook(csh);
      client.startMonitoring((String[])idlist.toArray(new String[0]));
    } catch (UnknownHostException e) {
      rpaExceptionListener.notifyException(e);
    } catch (IOException e) {
      rpaExceptionListener.notifyException(e);
    } catch (RPCException e) {
      rpaExceptionListener.notifyException(e);
    }
  }
  /**
   * Scans every description from RstatClient in order and returns the first exact, case-sensitive
   * name match, or null if none matches.
   */
  private CounterDescription lookupCounter(String name) {
    CounterDescription[] cds = RstatClient.getCounterDescriptions();
    for (int i = 0; i < cds.length; i++) {
      if (cds[i].getName().equals(name)) {
        return cds[i];
      }
    }
    // no counter exists with the specified name
    return null;
  }
}
