/*
 * Starts WMI performance monitoring for a resource-monitor launch. launch first uses the remote
 * and cloud flags to decide whether to run at all and whether to also post data to a remote
 * endpoint. It then reads the host, domain, user, stored password and polling interval, and builds
 * a WMIHostUIElement tree from the serialized descriptor map. discoverAllChildren collects the
 * selected counter descriptors from that tree, and they are handed to the host's PerfmonClient
 * before it starts. A shutdown hook set on the configuration stops the client, disposes the tree
 * and, when data is being posted remotely, sends a stop notice.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.ui.model.statistical.WMICounterDescriptorUIElement;
import com.ibm.rpa.internal.ui.model.statistical.WMIHostUIElement;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.util.ClientShutdownHook;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.perfmon.api.ExceptionListener;
import com.ibm.rpa.perfmon.api.PerfmonClient;
import com.ibm.rpa.rm.common.utils.RMPostDataUtil;
import com.ibm.rpa.ui.launching.IResourceMonitorExceptionListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.hyades.model.statistical.SDCounterDescriptor;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Launch configuration delegate to start monitoring targets for the WMI statistical type.
 * <p>
 * 
 */
public class WMIStatisticalLaunchConfigurationDelegate implements ILaunchConfigurationDelegate {
	/**
	 * Remote base URL, assigned only when sending; each launch overwrites it and bSendToSe.
	 */
	private String seUrl;
	private boolean bSendToSe;
	/**
	 * @see org.eclipse.debug.core.model.ILaunchConfigurationDelegate#launch(org.eclipse.debug.core.ILaunchConfiguration,
	 *      java.lang.String, org.eclipse.debug.core.ILaunch,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch,
			IProgressMonitor monitor) throws CoreException {

		if (!(configuration instanceof IResourceMonitorConfiguration)) {
			throw new IllegalArgumentException(
					"'configuration' param must be an instance of IResourceMonitorConfiguration"); //$NON-NLS-1$
		}

		IResourceMonitorConfiguration rconfiguration = (IResourceMonitorConfiguration) configuration;

		// Don't start perfmon for a remote launch whose configuration is not in the public cloud
		// Don't start perfmon for a local cloud launch whose configuration is in the public cloud
		// Do start perfmon for all other configurations
		boolean bLocationInCloud = ResourceMonitorConfiguration.isConfigInPublicCloud(rconfiguration);
		// Skips a remote launch whose configuration is not in the public cloud, and a local cloud
		// launch whose configuration is; for example, remote=false, cloudLaunch=true,
		// inCloud=false goes on with bSendToSe true.
		if ((rconfiguration.isRemote() && !bLocationInCloud)
				|| ((rconfiguration.isCloudLaunch() && !rconfiguration.isRemote())
				&& bLocationInCloud)) {
			// don't perform launch
			return;
		}
		
		bSendToSe = !bLocationInCloud && !rconfiguration.isRemote() && rconfiguration.isCloudLaunch();
		System.out.println("Send perfmon data to remote:" + rconfiguration.getRemoteSeURL() + " = " + bSendToSe);
		
		// Get required configuration attributes.
		String host = rconfiguration.getAttribute(
				"com.ibm.rpa.internal.preference.host.target.name", (String) null);
		// The host is required, while the domain falls back to an empty string.
		if (host == null) {
			throw new IllegalArgumentException("Cannot call delegate with a null hostname."); //$NON-NLS-1$
		}
		
		String domain = rconfiguration.getAttribute(
				"com.ibm.rpa.internal.preference.statistical.wmi.domainName", ""); //$NON-NLS-1$
		

		String username = rconfiguration.getAttribute(
				"com.ibm.rpa.internal.preference.statistical.wmi.userName", (String) null);
		// The password is looked up by host, user name and this launch type's id; the same key is
		// used when authListener saves it.
		String password = SecurityUtil.getServerPassword(
				host,
				username, "com.ibm.rpa.internal.ui.launching.type.statistical.wmi");
		
		//This is the interval at which wmi will be polling on the wmi server.
		//We always multiply by 1000 as the query counter take time in ms.
		int pollingInterval = rconfiguration.getAttribute(
				"com.ibm.rpa.internal.preference.statistical.wmi.pollingInterval", 2); //$NON-NLS-1$
		// The attribute is in seconds and the query counter works in milliseconds; the default of
		// 2 becomes 2000.
		pollingInterval*=1000;
			
		final IResourceMonitorExceptionListener exListener = rconfiguration.getExceptionListener();
		// The wrapper lets the client report errors even when the configuration has no exception
		// listener, in which case they are dropped.
		ExceptionListener exListenerWrapper = new ExceptionListener(){
			public void notifyException(Throwable t) {
				if (exListener != null)
					exListener.notifyException(t);	
			}
		};

		//The handle for saving and retriving the username.
		IAuthenticationInfoChangeListener authListener = new IAuthenticationInfoChangeListener() {

			// Stores the user and domain in the plugin preferences, and stores the password only
			// when savePassword is true; the getters below return null or false.
			public void authenticationInfoChanged(String domainName, String userName,
					String password, boolean savePassword) {
				// save data
				IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
				store.setValue("com.ibm.rpa.internal.preference.statistical.wmi.userName", userName);
				store.setValue("com.ibm.rpa.internal.preference.statistical.wmi.domainName", domainName);

				if (savePassword) {
					SecurityUtil.setServerPassword(host, userName, "com.ibm.rpa.internal.ui.launching.type.statistical.wmi", password, savePassword);
				}		
			}

			public String getHostName() {
				return null;
			}

			public String getDomainName() {
				return null;
			}

			public String getUserName() {
				return null;
			}

			public String getPassword() {
				return null;
			}

			public boolean getSavePassword() {
				return false;
			}
			
		};
		
		boolean showErrMsg = rconfiguration.showErrorMessages();
		TRCAgent trcAgent = null;
		String dsname = rconfiguration.getDataSourceName();
		// Metadata is posted before the element tree is built, and only when sending to the remote
		// endpoint.
		if(bSendToSe) {
			seUrl = rconfiguration.getRemoteSeURL();
			RMPostDataUtil.sendMetaData(seUrl + "/metadata/perfmon", host, dsname, "temp");
		}
		
		// Generate the tree of UI elements needed.
		Map<String, Map<?, ?>> counters = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.wmi.descriptors", (String)null));
		// Any exception from building the tree or starting the client goes to the exception
		// listener, if one exists, and launch returns normally.
		try{
			WMIHostUIElement hostElt = new WMIHostUIElement(host, domain, username, password, authListener, trcAgent, null, showErrMsg, pollingInterval,exListenerWrapper);
			hostElt.setHost(host);
			hostElt.setIsSendToSe(bSendToSe);
			// The data URL is set on the host element and the client whether or not sending is on.
			hostElt.setSeUrl(rconfiguration.getRemoteSeURL() + "/data/perfmon");
			hostElt.discoverLeafUIElements(counters);
			PerfmonClient client = hostElt.getQueryClient();
			client.setHost(host);
			client.setStatsOutput(rconfiguration.getStatsOutput(), rconfiguration.getDataSourceId());
			client.setSendToSe(bSendToSe);
			client.setRTime(rconfiguration.getRTime());
			client.setRemoteUrl(rconfiguration.getRemoteSeURL() + "/data/perfmon");
			System.out.println("Perfmon RemoteURL:" + client.getRemoteUrl());
			
			
			List<SDCounterDescriptor> childList = new LinkedList<SDCounterDescriptor>();
			// The walk starts at the host element with the full descriptor map and pruning off.
			discoverAllChildren(hostElt, counters, childList, false);
			SDCounterDescriptor[] leafs = childList.toArray(new SDCounterDescriptor[0]);
			if (leafs != null) {
				final boolean sendStopToSe = bSendToSe;
				final String stopSeUrl = seUrl;
				// The hook captures final copies of the send flag and URL, so a later launch that
				// overwrites the fields does not change what this hook sends.
				ClientShutdownHook csh = new ClientShutdownHook(){
					@Override
					public void shutdown() {
						if(client!=null) {
							client.terminate();
							client.closeStatsOutput();
						}
						hostElt.dispose();
						if(sendStopToSe) {
							RMPostDataUtil.sendStop(stopSeUrl + "/shutdown/perfmon", host);
							System.out.println("Send Perfmon Stop");
						}
					}
				};
				
				rconfiguration.setShutdownHook(csh);
				if (client != null) {
					for(int i=0; i<leafs.length; i++) {
						client.addToMonitorSet(leafs[i]);
					}
					// Monitoring starts only after every collected descriptor has been added.
					client.startMonitoring();
				}
			}
		}catch(Exception e){
			if (exListener != null) {
				exListener.notifyException(e);
			}
		}		
	}
	
	/**
	 * Walks the tree while descending the nested name map in step; a child whose name is not a key
	 * is pruned, along with all of its descendants. For example, with {"Processor": {...}}, a
	 * child named Processor recurses into the inner map and any other child stops at once. An
	 * element with no children, or reached with a null map, is added only if it is a
	 * WMICounterDescriptorUIElement.
	 */
	private void discoverAllChildren(AbstractTreeUIElement hostElt, Map counters,  List<SDCounterDescriptor> childList, boolean prune) {
		if(prune) {
			return;
		}
		Object[] children = hostElt.getChildren(null);
		if(children!=null && children.length!=0 && counters!=null) {
			for(int i=0; i<children.length; i++) {
				if(children[i]!=null) {
					AbstractTreeUIElement elt = (AbstractTreeUIElement)children[i];
					String childName = ((AbstractTreeUIElement)children[i]).getName();
					discoverAllChildren(elt, (Map)counters.get(childName), childList, !counters.containsKey(childName));
				}
			}
			return;
		} else if(hostElt instanceof WMICounterDescriptorUIElement) {
			WMICounterDescriptorUIElement welt = (WMICounterDescriptorUIElement)hostElt;
			childList.add(welt.getCounterDescriptor());
		} 
	}
}
