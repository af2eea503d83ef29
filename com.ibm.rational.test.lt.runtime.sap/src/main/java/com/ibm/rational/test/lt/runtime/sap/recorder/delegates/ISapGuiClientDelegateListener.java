/*
 * Declares how captured SAP packets reach a listener; SapRecorderDelegate.getProperty returns
 * itself under the "instance" key as that listener.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.delegates;

import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderContext;
import com.ibm.rational.test.lt.runtime.sap.recorder.packet.ISapPacket;

public interface ISapGuiClientDelegateListener {

	static final String CLIENT_LISTENER_INSTANCE_PROPERTY = "instance";

	public IRecorderContext getRecorderContext();

	void sapPacketCaptured(ISapPacket packet);

}
