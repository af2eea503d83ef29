/*
 * Stand-in for TPTP's Common Base Event (CBE 1.0.1): one event with its source component,
 * situation, severity, message and extended data.
 */
package org.eclipse.hyades.logging.events.cbe;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain mutable class in this stub, whereas TPTP's CommonBaseEvent is an EMF model interface; an
 * event never set keeps severity 0, creation time 0 and null references.
 */
public class CommonBaseEvent {

	private String globalInstanceId;
	private ComponentIdentification sourceComponentId;
	private Situation situation;
	private long creationTime;
	private short severity;
	private String msg;
	private final List extendedDataElements = new ArrayList();

	public String getGlobalInstanceId() {
		return globalInstanceId;
	}

	public void setGlobalInstanceId(String globalInstanceId) {
		this.globalInstanceId = globalInstanceId;
	}

	public ComponentIdentification getSourceComponentId() {
		return sourceComponentId;
	}

	public void setSourceComponentId(ComponentIdentification sourceComponentId) {
		this.sourceComponentId = sourceComponentId;
	}

	public Situation getSituation() {
		return situation;
	}

	public void setSituation(Situation situation) {
		this.situation = situation;
	}

	/** @return the creation time in milliseconds since 1970 */
	public long getCreationTimeAsLong() {
		return creationTime;
	}

	public void setCreationTimeAsLong(long creationTime) {
		this.creationTime = creationTime;
	}

	public short getSeverity() {
		return severity;
	}

	public void setSeverity(short severity) {
		this.severity = severity;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/** @return the ExtendedDataElement list */
	public List getExtendedDataElements() {
		return extendedDataElements;
	}

	public void addExtendedDataElement(ExtendedDataElement element) {
		extendedDataElements.add(element);
	}

	public String toString() {
		return "CommonBaseEvent[severity=" + severity + ", msg=" + msg + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
