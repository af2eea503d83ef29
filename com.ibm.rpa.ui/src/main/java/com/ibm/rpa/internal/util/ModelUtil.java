package com.ibm.rpa.internal.util;

import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMCounterDescriptorUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMDescriptorUIElement;
import com.ibm.rpa.itm.api.IITMQueryClient;
import com.ibm.rpa.itm.api.NoServerDataListener;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.loaders.util.LoadersUtils;
import org.eclipse.hyades.model.statistical.SDCounterDescriptor;
import org.eclipse.hyades.model.statistical.SDDescriptor;
import org.eclipse.hyades.models.hierarchy.HierarchyFactory;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCOption;
import org.eclipse.hyades.trace.ui.ProfileUIManager;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.IElementCollector;

/**
 * UI extensions for the model utility class present in the
 * engine.
 */
public class ModelUtil extends com.ibm.rpa.internal.core.util.ModelUtil {
	
	/**
	 * Return the children descriptors for a given parent.
	 * 
	 * @param client  The ITM query client.
	 * @param parent  The SD descriptor parent where children are needed.
	 * @param parentElement  The parent element.
	 * @param rootElement  The root UI element which is enumerating children descriptors.
	 * @param out  The output stream on which the ITM records are written.
	 * @param timeout  The maximum time to wait for receiving the ITM buffers.
	 * @param collector  An element collector to be used to add elements in the progress activity.
	 * @param monitor  A monitor to check for cancellation in the progress activity.
	 * 
	 * @return the array of children descriptors (or the empty array).
	 * 
	 * @throws QueryTimeoutException  Thrown if the timeout is expired.
	 * @throws QueryExecutionException  Thrown if the query cannot be fired to the agent.
	 * @throws IOException  Thrown if there are errors while downloading the ITM buffer.
	 * @throws InterruptedException  Thrown if the wait mechanism is interrupted.
	 */
	public static AbstractTreeUIElement[] getChildDescriptors(final IITMQueryClient client, final SDDescriptor parent,
			           													       final AbstractTreeUIElement parentElement, final AbstractTreeUIElement rootElement,
			           													       final OutputStream out,
			           													       int timeout,
			           													       final IElementCollector collector,
			           													       final IProgressMonitor monitor) 
                   throws QueryTimeoutException,
                           QueryExecutionException,
                           IOException,
                           InterruptedException {

		// Set of results
		final Set result = new HashSet();
		
		// Add an EMF adapter on the parent to receive new elements
		AdapterImpl adapter = new AdapterImpl() {
			// Only ADD notifications for an SDDescriptor whose parent is exactly this parent are
			// collected. Other additions are ignored.
			public void notifyChanged(Notification notification) {
				if (notification.getEventType() == Notification.ADD) {
					Object obj = notification.getNewValue();
					if ((obj != null) && (obj instanceof SDDescriptor)) {
						SDDescriptor desc = (SDDescriptor) notification.getNewValue();
						
						if (parent == desc.getParent()) {
							Object element = null;
							
							// Counter descriptors become leaf elements. Other descriptors keep the
							// client and the stream so their own children can be queried later.
							if (desc instanceof SDCounterDescriptor)
								element = new ITMCounterDescriptorUIElement(parentElement, (SDCounterDescriptor) desc);
							else
								element = new ITMDescriptorUIElement(parentElement, desc, client, out);
							
							// A HashSet drops elements that compare equal, so repeated
							// notifications do not produce duplicates.
							result.add(element);
						} 
					}
				}
			}
		};
		// The adapter must be attached before the query starts so that descriptors added while the
		// query runs are caught.
		parent.eAdapters().add(adapter);
		
		// Query
		try {
			// The call blocks for up to the timeout. A server reply with no data grays the parent
			// element instead of failing.
			client.queryForChildDescriptors(new String[] {parent.getId()}, timeout, new NoServerDataListener() {
				public void notifyNoServerData(String[] id, String query, String queryResult) {
					parentElement.setGrayed(true);
				}
			});
		}
		finally {
			// Remove the adapter from the parent element
			parent.eAdapters().remove(adapter);
		}
		
		// Convert the result into an array
		AbstractTreeUIElement[] array = new AbstractTreeUIElement[result.size()];
		// The order follows HashSet iteration, not arrival order. The array is empty if nothing
		// was added.
		result.toArray(array);
		
		// If a collector is supplied, call add() to display the loaded elements
		if (collector != null)
			collector.add(array, monitor);
		
		return array;
	}

	/**
	 * This method configures a TRC agent proxy for resource monitoring by
	 * marking it as a statistics agent with the statistical pseudo type.
	 * 
	 * @param agentProxy	The proxy to configure.
	 */
	public static void configureForResourceMonitoring(TRCAgentProxy agentProxy) {
		// Mark the proxy as a statistics agent
		agentProxy.setType("Statistics");
	
		// Create a configuration object with the statistical pseudo type option
		TRCConfiguration conf = HierarchyFactory.eINSTANCE.createTRCConfiguration();
		TRCOption option = HierarchyFactory.eINSTANCE.createTRCOption();
		option.setKey("com.ibm.rpa.internal.ui.profiling.type.pseudo");
		option.setValue("com.ibm.rpa.internal.ui.type.pseudo.statistical");
		conf.getOptions().add(option);
	
		// Add the configuration to the proxy
		agentProxy.getConfigurations().add(conf);
	}
	
	/**
	 * This method configures a TRC agent proxy for resource monitoring by
	 * marking it as a statistics agent with the statistical pseudo type.
	 * 
	 * @param agentProxy	The proxy to configure.
	 * @param workbenchTimestamps	If TRUE, data timestamps should be converted to workbench time.
	 */
	public static void configureForResourceMonitoring(TRCAgentProxy agentProxy, boolean workbenchTimestamps) {
		// Mark the proxy as a statistics agent
		agentProxy.setType("Statistics");
	
		// Create a configuration object with the statistical pseudo type option
		TRCConfiguration conf = HierarchyFactory.eINSTANCE.createTRCConfiguration();
		TRCOption option = HierarchyFactory.eINSTANCE.createTRCOption();
		option.setKey("com.ibm.rpa.internal.ui.profiling.type.pseudo");
		option.setValue("com.ibm.rpa.internal.ui.type.pseudo.statistical");
		conf.getOptions().add(option);
		
		// The timestamp option is added only when requested. When false, the result matches the
		// single-argument overload.
		if (workbenchTimestamps) {
			// Create an option to indicate to the loader that the timestamps should be converted to local time.
			option = HierarchyFactory.eINSTANCE.createTRCOption();
			option.setKey("workbench.timestamped.datasource");
			option.setValue(Boolean.toString(true));
			conf.getOptions().add(option);
		}
	
		// Add the configuration to the proxy
		agentProxy.getConfigurations().add(conf);
	}
	
	/**
	 * This method returns the Hyades agent instance attached to a 
	 * proxy if it exists.
	 * 
	 * @param agentProxy	The proxy for which we need the Hyades agent.
	 * 
	 * @return Hyades agent when found else null.
	 */
	public static Agent getAgent(TRCAgentProxy agentProxy) {
		if (agentProxy != null) {
			// Returns null for a null proxy or when the located instance is not an Agent.
			Object obj = LoadersUtils.locateAgentInstance(agentProxy);
			if ((obj != null) && (obj instanceof Agent))
				return (Agent) obj;
		}
		
		return null;
	}
	
	/**
	 * This method starts the monitoring of the agent proxy asynchronously
	 * on the UI thread.
	 * 
	 * @param agent	The proxy to monitor.
	 */
	public static void startMonitoring(final TRCAgentProxy agent) {
		// Runs later on the UI thread, so monitoring has not started when this method returns, and
		// it can be called from any thread.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				ProfileUIManager.getInstance().startMonitoring(agent);
			}
		});
	}

	/**
	 * Keeps only the first analysis type option (com.ibm.rpa.internal.ui.profiling.type.pseudo)
	 * of the proxy's configurations; later ones are removed.
	 */
	public static void remoteDuplicateAnalysisType(TRCAgentProxy agent) {
		boolean found = false;
		for (Iterator i = agent.getConfigurations().iterator(); i.hasNext();) {
			Object obj = i.next();
			if (!(obj instanceof TRCConfiguration))
				continue;
			for (Iterator j = ((TRCConfiguration) obj).getOptions().iterator(); j.hasNext();) {
				Object option = j.next();
				if ((option instanceof TRCOption)
						&& "com.ibm.rpa.internal.ui.profiling.type.pseudo".equals(((TRCOption) option).getKey())) { //$NON-NLS-1$
					if (found)
						j.remove();
					found = true;
				}
			}
		}
	}

	/**
	 * The flag is the presence of a configuration with this name. Its options are not examined.
	 */
	public static boolean getMonitoringFlag(TRCAgentProxy agent) {
		// Look in the proxy for a defined configuration with the name of
		// com.ibm.rpa.internal.core.start.monitoring
		List list = agent.getConfigurations();
		for (Iterator i = list.iterator(); i.hasNext();) {
			Object obj = i.next();
			
			// Check that it's not null and the class type
			if ((obj == null) || (!(obj instanceof TRCConfiguration)))
				continue;
			
			TRCConfiguration conf = (TRCConfiguration) obj;
			
			if ("com.ibm.rpa.internal.core.start.monitoring".equals(conf.getName())) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Adds without checking, so repeated calls create several flag configurations.
	 */
	public static void setMonitoringFlag(TRCAgentProxy agent) {
		TRCConfiguration flag = HierarchyFactory.eINSTANCE.createTRCConfiguration();
		flag.setName("com.ibm.rpa.internal.core.start.monitoring");
		
		agent.getConfigurations().add(flag);
	}

	public static void unsetMonitoringFlag(TRCAgentProxy agent) {
		// Look in the proxy for a defined configuration with the name of
		// com.ibm.rpa.internal.core.start.monitoring
		List list = agent.getConfigurations();
		for (Iterator i = list.iterator(); i.hasNext();) {
			Object obj = i.next();
			
			// Check that it's not null and the class type
			if ((obj == null) || (!(obj instanceof TRCConfiguration)))
				continue;
			
			TRCConfiguration conf = (TRCConfiguration) obj;
			
			if ("com.ibm.rpa.internal.core.start.monitoring".equals(conf.getName())) {
				// Removes only the first match. If the flag was set twice, getMonitoringFlag still
				// returns true afterwards. The loop stops right after the removal so the iterator
				// is not advanced over the modified list.
				list.remove(conf);
				break;
			}
		}
	}
}
