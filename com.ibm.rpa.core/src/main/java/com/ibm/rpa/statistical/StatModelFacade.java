/*
 * Keeps a single TRCMonitor, set through setMonitor, and uses it for saving, reporting its name,
 * checking validity and creating import agents. The lookup, contribution, save-node and descriptor
 * methods record nothing and return null, false or nothing. saveResources writes the monitor
 * through SaveUtil with a NullProgressMonitor and logs any failure instead of throwing. setMonitor
 * needs to be called first for the monitor-based methods to find a monitor.
 */
package com.ibm.rpa.statistical;

import com.ibm.rpa.internal.core.RPACoreInternalMessages;
import com.ibm.rpa.internal.core.RPACorePlugin;
import com.ibm.rpa.internal.core.util.ModelUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.hyades.model.statistical.SDCounterDescriptor;
import org.eclipse.hyades.model.statistical.SDDescriptor;
import org.eclipse.hyades.model.statistical.SDTextObservation;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.util.SaveUtil;

/**
 * This class provides a stub implementation of
 * the methods in IRPAStatModelFacade.  It does not actually perform any 
 * modelling operations on files that are needed.
 */
public class StatModelFacade implements IRPAStatModelFacade {

	/**
	 * The only state; it stays null until setMonitor is called, and every monitor-based method
	 * reads it directly or through getMonitor.
	 */
	TRCMonitor _monitor;
	
	public void setMonitor(TRCMonitor monitor){
		_monitor = monitor;
	}
	
	/**
	 * Saves the monitor only
	 */
	public void saveResources(){
		// Any Exception from the save is caught and logged, so callers get no signal that the save
		// failed.
		try{
			SaveUtil.save(this.getMonitor(), new NullProgressMonitor());
		} catch (Exception e){
			RPACorePlugin.log(RPACoreInternalMessages.statModelFacadeError1, e, (short) 50);
		}
	}
	
	/**
	 * This overload takes no progress monitor and, like the interface overload below, does
	 * nothing.
	 */
	public void saveNodeAndChildResources(String nodeName){
		
	}
	
	public void saveNodeAndChildResources(String nodeName, IProgressMonitor pm){

	}
	
	
	public TRCNode getNodeByName(String nodeName){
		return null;
	}
	
	public void contributeDiscreteValue(SDCounterDescriptor descriptor, int value, double time){
		
	}
	
	public void contributeTextValue(SDCounterDescriptor descriptor, String value, double time){
		
	}
	
	public void contributeContiguousValue(SDCounterDescriptor descriptor, double value, double time){
		
	}
	
	public void contributeTextValue(SDTextObservation observation, String testType, Double time){
		
	}
	
	public EList getNodes(){
		return null;
	}
	/**
	 * Reports inactive whether or not a monitor is set.
	 */
	public boolean isActive(){
		return false;
	}
	
	/**
	 * Returns null for every input, the same result the interface gives for an unavailable
	 * monitor, and never throws.
	 */
	public SDCounterDescriptor getCounterDescriptorCreatingAsNeeded(EList categoryPath, String nodeName, String agentID) throws ModelFacadeException{
		return null;
	}
	public SDDescriptor getMemberDescriptorCreatingAsNeeded(EList categoryPath, String nodeName, String agentID) throws ModelFacadeException{
		return null;
	}
	public void contributeContiguousValue(SDCounterDescriptor counterDescriptor, double value, double sampleTime, int sampleWindowIndex){
		
	}
	
	public void contributeDiscreteValue(SDCounterDescriptor counterDescriptor, int value, double sampleTime, int sampleWindowIndex){
		
	}
	public void contributeTextValue(SDCounterDescriptor counterDescriptor, String value, double sampleTime, int sampleWindowIndex){
		
	}
	
	/**
	 * Always null, even with a monitor set; setMonitorURIString below also stores nothing.
	 */
	public URI getMonitorURI(){return null;}
	
	public String getMonitorName(){
		// Guarding on hasValidMonitor returns null instead of dereferencing a missing monitor.
		if (hasValidMonitor()){
			return _monitor.getName();
		} else {
			return null;
		}
	}
	
	public boolean hasValidMonitor(){
		if (_monitor != null){
			return true;
		} else {
			return false;
		}
	}
	
	public TRCMonitor getMonitor(){
		return _monitor;
	}
	
	public TRCAgent createAgentForImport(String hostName, String AgentID){
		// The node is created under whatever monitor is current at call time, and the agent is
		// then created inside that node.
		TRCNode node = ModelUtil.createNode(getMonitor(), hostName, "");
		return ModelUtil.createExposedHiddenAgent(AgentID, node);
	}
	
	public void saveMonitor(){
		
	}
	public void setMonitorURIString(String monitorURIString){
		
	}
	
	/**
	 * Nothing is deleted, so this always reports failure.
	 */
	public boolean deleteDescriptorRoot(EList categoryPath, String nodeName, String agentName){
		return false;
	}
	
	public SDCounterDescriptor getCounterDescriptorCreatingAsNeeded(EList categoryPath, String nodeName, String agentID, boolean isBase) throws ModelFacadeException{
		return null;
	}
}
