/*
 * Holds the agent reference and trace id of a trace start event, plus the timestamp kept by
 * BaseRecord. It renders all three through the base class XML printer when converted to a string.
 */
package com.ibm.rpa.runtime.trace.events;

import com.ibm.rpa.util.Timestamp;

public class TraceStartRecord
	extends BaseRecord {

	private String _agentUUIDRef;
	private String _traceId;


	public TraceStartRecord(String _agentUUIDRef, String _traceId,Timestamp _timestamp) {
		super(_timestamp) ;

		this._agentUUIDRef = _agentUUIDRef;
		this._traceId = _traceId;
	}

	
	public String getAgentUUIDRef() {
		return _agentUUIDRef;
	}

	public void setAgentUUIDRef(String _agentUUIDRef) {
		this._agentUUIDRef = _agentUUIDRef;
	}

	public String getTraceId() {
		return _traceId;
	}

	public void setTraceId(String _traceId) {
		this._traceId = _traceId;
	}

	public String toString() {

		// _time is inherited from BaseRecord and is set by the super constructor call.
		return super.getXmlPrinter().TraceStart(_agentUUIDRef, _traceId,_time);
	}
}
