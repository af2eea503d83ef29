/*
 * Stand-in for TPTP's trace model: the implementation of TRCProcess.
 */
package org.eclipse.hyades.models.trace.impl;

import java.util.Iterator;
import java.util.List;

import org.eclipse.hyades.loaders.trace.TraceEventLoader;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubEObject;
import org.eclipse.hyades.models.trace.*;

public class TRCProcessImpl extends StubEObject implements TRCProcess {

	/**
	 * Public here so callers can build the object directly; EMF's generated implementation classes
	 * keep a protected no-argument constructor and are created through the model's factory.
	 */
	public TRCProcessImpl() {
		this(TraceModel.TRC_PROCESS);
	}

	protected TRCProcessImpl(EClass eClass) {
		super(eClass);
	}

	public String getId() {
		return getString("id");
	}

	public void setId(String value) {
		set("id", value);
	}

	public int getPid() {
		return getInt("pid");
	}

	public void setPid(int value) {
		set("pid", Integer.valueOf(value));
	}

	public EList getThreads() {
		return list("threads");
	}
	public TRCAgent getAgent() {
		return (TRCAgent) get("agent");
	}

	/** Also makes this process the process of the agent. */
	public void setAgent(TRCAgent value) {
		set("agent", value);
		if (value != null && value.getProcess() != this) {
			value.setProcess(this);
		}
	}

	public double getBaseTime() {
		return getDouble("baseTime");
	}

	public void setBaseTime(double value) {
		set("baseTime", Double.valueOf(value));
	}

	public double getCumulativeTime() {
		return getDouble("cumulativeTime");
	}

	public void setCumulativeTime(double value) {
		set("cumulativeTime", Double.valueOf(value));
	}

	public int getCalls() {
		return getInt("calls");
	}

	public void setCalls(int value) {
		set("calls", Integer.valueOf(value));
	}

	public double getInheritedBaseTime() {
		return getDouble("inheritedBaseTime");
	}

	public void setInheritedBaseTime(double value) {
		set("inheritedBaseTime", Double.valueOf(value));
	}

	public double getInheritedCumulativeTime() {
		return getDouble("inheritedCumulativeTime");
	}

	public void setInheritedCumulativeTime(double value) {
		set("inheritedCumulativeTime", Double.valueOf(value));
	}

	public int getInheritedCalls() {
		return getInt("inheritedCalls");
	}

	public void setInheritedCalls(int value) {
		set("inheritedCalls", Integer.valueOf(value));
	}

	public double getLastEventTime() {
		return getDouble("lastEventTime");
	}

	public void setLastEventTime(double value) {
		set("lastEventTime", Double.valueOf(value));
	}

	public EList getPackages() {
		return list("packages");
	}

	private TRCInputOutputContainer inputOutputContainer;

	public TRCInputOutputContainer getInputOutputContainer() {
		// read back from a saved trace: the options in force, which the file does not hold, are
		// those of the agent, as the loader recorded them for each invocation
		if (inputOutputContainer == null && eResource() != null && getAgent() != null && getAgent().getAgentProxy() != null) {
			inputOutputContainer = new TRCInputOutputContainer();
			List options = TraceEventLoader.optionsInForce(getAgent().getAgentProxy());
			for (Iterator p = getPackages().iterator(); p.hasNext();)
				for (Iterator c = ((TRCPackage) p.next()).getClasses().iterator(); c.hasNext();)
					for (Iterator m = ((TRCClass) c.next()).getMethods().iterator(); m.hasNext();)
						for (Iterator i = ((TRCMethod) m.next()).getInvocations().iterator(); i.hasNext();)
							inputOutputContainer.getEntries().put(i.next(), options);
		}
		return inputOutputContainer;
	}

	public void setInputOutputContainer(TRCInputOutputContainer value) {
		inputOutputContainer = value;
	}
}
