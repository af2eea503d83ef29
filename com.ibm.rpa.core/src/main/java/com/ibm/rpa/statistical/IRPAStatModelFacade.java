package com.ibm.rpa.statistical;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.hyades.model.statistical.SDCounterDescriptor;
import org.eclipse.hyades.model.statistical.SDDescriptor;
import org.eclipse.hyades.model.statistical.SDTextObservation;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;

/**
 * This interface represents the statistical model facade which is used to import discrete, continuous and text metrics.
 * The statistical model facade deals with TRCNodes, TRCMonitors, TRCAgents and their counters and gauges.
 * Using the facade basically means having these artifacts (monitors, nodes, etc.) and then making the contributions.
 */
public interface IRPAStatModelFacade {
	
	/**
	 * Saves the contents of the loaded files to disk
	 */
	public abstract void saveResources();
	
	/**
	 * Obtains the SDCounterDescriptor represented by the given categoryPath array.
	 * Creates the CounterDescriptor as needed. 
	 * If categoryPath is not null but nodeName or AgentID is null, creates it under the current monitor. 
	 * If categoryPath is not null and nodeName and AgentID are available, 
	 * creates the CounterDescriptor under the agent under the node under the current monitor.
	 * If categoryPath is null, create the CounterDescriptor at the TRCMonitor level.
	 * If monitor is not available, returns null.
	 * 
	 * @param categoryPath The path under which the descriptor records will be created
	 * @param nodeName The name of the node
	 * @param agentID The ID of the agent
	 * @return The CounterDescriptor - null if monitor was not available.
	 */
	public SDCounterDescriptor getCounterDescriptorCreatingAsNeeded(EList categoryPath, String nodeName, String agentID) throws ModelFacadeException;
	
	/**
	 * Obtains the SDCounterDescriptor represented by the given categoryPath array.
	 * Creates the CounterDescriptor as needed. 
	 * If categoryPath is not null but nodeName or AgentID is null, creates it under the current monitor. 
	 * If categoryPath is not null and nodeName and AgentID are available, 
	 * creates the CounterDescriptor under the agent under the node under the current monitor.
	 * If categoryPath is null, create the CounterDescriptor at the TRCMonitor level.
	 * If monitor is not available, returns null.
	 * 
	 * @param categoryPath - the path under which the descriptor records will be created
	 * @param nodeName - the name of the node
	 * @param agentID - the ID of the agent
	 * @param isBase - whether this item is a base or derived
	 * @return the CounterDescriptor - null if monitor was not available.
	 */
	public SDCounterDescriptor getCounterDescriptorCreatingAsNeeded(EList categoryPath, String nodeName, String agentID, boolean isBase) throws ModelFacadeException;
	
	
	/**
	 * Obtains the SDDescriptor represented by the given categoryPath array,
	 * creates the CounterDescriptor as needed. 
	 * If categoryPath is not null but nodeName or AgentID is null, creates it under the current monitor. 
	 * If categoryPath is not null and nodeName and AgentID are available, 
	 * creates the CounterDescriptor under the agent under the node under the current monitor.
	 * If categoryPath is null, create the CounterDescriptor at the TRCMonitor level.
	 * If monitor is not available, returns null.
	 * 
	 * @param categoryPath The path under which the descriptor records will be created
	 * @param nodeName The name of the node
	 * @param agentID The ID of the agent
	 * @return The SDDescriptor - null if monitor was not available.
	 */
	public SDDescriptor getMemberDescriptorCreatingAsNeeded(EList categoryPath, String nodeName, String agentID) throws ModelFacadeException;
	
	/**
	 * Contribute a discrete value to the model, associated with the given SDCounterDescriptor and the given sampleTime
	 * Note that the model will use its current sampleWindowIndex.
	 * 
	 * @param counterDescriptor The descriptor
	 * @param value The value
	 * @param sampleTime The sample time
	 */
	public void contributeDiscreteValue(SDCounterDescriptor counterDescriptor, int value, double sampleTime);
	
	/**
	 * Contribute a discrete value to the model, associated with the given SDCounterDescriptor, the given sampleTime, and the given sampleWindowIndex
	 * 
	 * @param counterDescriptor The descriptor
	 * @param value The value
	 * @param sampleTime The sample time
	 * @param sampleWindowIndex The sample window index
	 */
	public void contributeDiscreteValue(SDCounterDescriptor counterDescriptor, int value, double sampleTime, int sampleWindowIndex);
	
	/**
	 * Contribute a text value to the model, associated with the given SDCounterDescriptor and the given sampleTime
	 * Note that the model will use its current sampleWindowIndex.
	 * 
	 * @param counterDescriptor The descriptor
	 * @param value The value
	 * @param sampleTime The sample time
	 */
	public void contributeTextValue(SDCounterDescriptor counterDescriptor, String value, double sampleTime);

	/**
	 * Contribute a text value to the model, associated with the given SDCounterDescriptor, the given sampleTime, and the given sampleWindowIndex
	 * 
	 * @param counterDescriptor The descriptor
	 * @param value The value
	 * @param sampleTime The sample time
	 * @param sampleWindowIndex The sample window index
	 */
	public void contributeTextValue(SDCounterDescriptor counterDescriptor, String value, double sampleTime, int sampleWindowIndex);
	
	/**
	 * Contribute a double value to the model, associated with the given SDCounterDescriptor and the given sampleTime
	 * Note that the model will use its current sampleWindowIndex.
	 * 
	 * @param counterDescriptor - the descriptor
	 * @param value The value
	 * @param sampleTime The sample time
	 */
	public void contributeContiguousValue(SDCounterDescriptor counterDescriptor, double value, double sampleTime);
	
	/**
	 * Contribute a double value to the model, associated with the given SDCounterDescriptor, the given sampleTime, and the given sampleWindowIndex
	 * 
	 * @param counterDescriptor The descriptor
	 * @param value The value
	 * @param sampleTime The sample time
	 * @param sampleWindowIndex The sample window index
	 */
	public void contributeContiguousValue(SDCounterDescriptor counterDescriptor, double value, double sampleTime, int sampleWindowIndex);
	
	/**
	 * Contributes a text value to the given SDTextObservation.
	 * 
	 * @param txtObs The observation
	 * @param testType The text value
	 * @param sampleTime The sample time
	 */
	public void contributeTextValue(SDTextObservation txtObs, String testType, Double sampleTime);
	
	/**
	 * Retrieves the current TRCMonitor
	 * @return the current monitor
	 */
	public TRCMonitor getMonitor();
	
	/**
	 * Create a new Agent for import
	 * @param hostName - the node to contain the dynamic agent
	 * @param AgentID - the ID of the agent
	 */
	public TRCAgent createAgentForImport(String hostName, String AgentID);
	/**
	 * Get the URI of the current monitor
	 * @return the monitor URI
	 */
	public URI getMonitorURI();
	
	/**
	 * Returns the name of the current monitor
	 * @return monitor name - null if there is no monitor
	 */
	public String getMonitorName();
	
	/**
	 * Returns whether a valid monitor is available
	 * @return whether the current monitor is valid
	 */
	public boolean hasValidMonitor();
	
	/**
	 * Determines whether the model facade is active a valid progress monitor
	 * and a valid load monitor are available.
	 */
	public boolean isActive();
	
	/**
	 * Gets the list of nodes.
	 */
	public EList getNodes();
	
	/**
	 * Gets the TRC node with the matching name
	 * @param nodeName
	 */
	public TRCNode getNodeByName(String nodeName);
	
	/**
	 * Saves the loaded TRCNodes and their child resources to 
	 * the file structure
	 * @param nodeName The node to save
	 * @param pm The progress monitor to update
	 */
	public void saveNodeAndChildResources(String nodeName, IProgressMonitor pm);
	
	
	/**
	 * Saves the monitor without saving the contained nodes
	 */
	public void saveMonitor();
	
	/**
	 * Sets the monitor to use
	 * @param monitor
	 */
	public void setMonitor(TRCMonitor monitor);
	
	
	/**
	 * Sets the monitor URI before monitor is available - 
	 * some load logic requires access to this before the
	 * monitor has actually been loaded
	 * @param monitorURIString
	 */
	public void setMonitorURIString(String monitorURIString);
	
	/**
	 * Deletes descriptor root represented by categoryPath
	 * @param categoryPath
	 * @param nodeName
	 * @param agentName
	 * @return whether delete was successful
	 */
	public boolean deleteDescriptorRoot(EList categoryPath, String nodeName, String agentName);
}
