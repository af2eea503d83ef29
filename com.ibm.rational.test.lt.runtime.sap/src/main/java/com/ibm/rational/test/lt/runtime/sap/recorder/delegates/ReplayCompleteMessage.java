package com.ibm.rational.test.lt.runtime.sap.recorder.delegates;

import com.ibm.rational.test.lt.recorder.core.message.Message;

/**
 * Message sent to the session when replay is complete
 */
public class ReplayCompleteMessage extends Message {

	private static final long serialVersionUID = -2293957453344487603L;

	public ReplayCompleteMessage() {
		// Always addressed to the session, never to a single component.
		super(Destination.SESSION, null);
	}
	
	public String getPluginId() {
		return "com.ibm.rational.test.lt.runtime.sap";
	}

}
