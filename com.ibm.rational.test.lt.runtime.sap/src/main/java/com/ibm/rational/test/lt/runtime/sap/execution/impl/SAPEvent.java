/*
 * Container action for an SAP GUI event that can emit a start event and enforces a minimum think
 * time. The minimum is the number of open GUI connections times a per-connection rate read once
 * from the rptSapMinThinkTimeRate system property.
 */
package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.impl.Container;
import com.ibm.rational.test.lt.kernel.engine.impl.VirtualUser;
import com.ibm.rational.test.lt.runtime.sap.SapRuntimeSubComponent;

import org.eclipse.hyades.test.common.event.TypedEvent;

public class SAPEvent extends Container {

	/**
	 * Parameter constructor
	 */
	public SAPEvent(IContainer parent, String name,
			String id, String sapType, boolean isMultiEvent) {
		super(parent, name, id);
		sapComponentId = sapType;
		this.isMultiEvent = isMultiEvent;
		setHistoryType(60);
	}

	public String getSapComponentId() {
		return sapComponentId;
	}

	/**
	 * Only multi-event actions build a fresh start event on each call; other actions return the
	 * stored field, initially null. An aborted test or any failure yields null.
	 */
	public TypedEvent getStartEvent() {
		if (isMultiEvent) {
			try {
				if (SAPTestScript.testIsAborted(this)) {
					return null;
				} else {
					startEvent = new TypedEvent();
					startEvent.setType(0);
					startEvent.setEventType("com.ibm.rational.test.lt.sap.event.event");
					startEvent.setOwnerId(getId());
					startEvent.setName(getName());
					startEvent.setParentId(getParent().getId());
				}
			} catch (Throwable e) {
				startEvent = null;
				SapRuntimeSubComponent.log("RPSF0007E_EVENT_START_EXCEPTION", e);
			}
		}
		return startEvent;
	}

	private final String sapComponentId;
	private final boolean isMultiEvent;
	private TypedEvent startEvent = null;

	/**
	 * Per-connection minimum think time rate; an unparsable value or one outside 0 to 10000 keeps
	 * 100.
	 */
	static int mttpu = 100;
	static {
		try {
			String propery = System.getProperty("rptSapMinThinkTimeRate");
			if (propery != null) {
				int value = Integer.parseInt(propery);
				if (value >= 0 && value <= 10000) mttpu = value;
			}
		} catch (Throwable e) {
			mttpu = 100;
		}
	}

	@Override
	public long getThinkActual(long nominal, VirtualUser vu) {
		final long thinkActual = super.getThinkActual(nominal, vu);
		final long minThinkActual = SAPSession.getGuiConnectionsCount() * mttpu;
		return (thinkActual < minThinkActual) ? minThinkActual : thinkActual;
	}
}
