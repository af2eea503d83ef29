/*
 * Represents a trace stop event that carries only a timestamp, rendered by the inherited XML
 * printer.
 */
package com.ibm.rpa.runtime.trace.events;

import com.ibm.rpa.util.Timestamp;

public class TraceStopRecord
	extends BaseRecord {

	public TraceStopRecord(Timestamp timestamp) {
		super(timestamp);
    }


    public String toString() {

		return super.getXmlPrinter().TraceStop(_time);
	}
	
}
