/*
 * Bridges SAP packet capture and the recorder framework. A capture source finds this object
 * through the "instance" property, then calls sapPacketCaptured for each packet. Each packet is
 * forwarded to the context only while recording is enabled. start, pause and resume set that flag
 * and report the state change through the base class's send methods.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.delegates;

import com.ibm.rational.test.lt.recorder.core.extensibility.BaseRecorderDelegate;
import com.ibm.rational.test.lt.recorder.core.extensibility.DelegateInitializeException;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderContext;
import com.ibm.rational.test.lt.recorder.core.extensibility.UnsupportedPropertyException;
import com.ibm.rational.test.lt.runtime.sap.recorder.packet.ISapPacket;

/**
 *
 * This class forwards the captured SAP packets to the recorder context.
 * It also controls the start/stop/pause/resume feature of the recorder.
 *
 */
public class SapRecorderDelegate extends BaseRecorderDelegate implements
		ISapGuiClientDelegateListener {

	/**
	 * The recorder identifier
	 */
	public static final String RECORDER_ID = "com.ibm.rational.test.lt.runtime.sap.sapRecorder";

	private IRecorderContext recorderContext;
	/**
	 * Starts false, so packets are dropped until start(true) or resume() is called.
	 */
	private boolean recordingEnabled;

	public SapRecorderDelegate() {
		super();
	}

	@Override
	public void initialize(IRecorderContext context) throws DelegateInitializeException {
		recorderContext = context;
		super.initialize(context);
	}

	public void pause() {
		recordingEnabled = false;
		sendPaused();
	}

	public void resume() {
		recordingEnabled = true;
		sendResumed();
	}

	public void start(boolean recordingEnabled) {
		this.recordingEnabled = recordingEnabled;
		sendStarted(recordingEnabled);
	}

	/**
	 * Leaves recordingEnabled unchanged; only the stopped notice is sent.
	 */
	public void stop() {
		sendStopped(false);
	}

	public void sapPacketCaptured(ISapPacket packet) {
		if (recordingEnabled) {
			// Each forwarded packet gets this component's unique id and the context's current time
			// before it is handed to packetCaptured.
			packet.setRecorderId(getContext().getComponentUniqueId());
			packet.setTimeStamp(getContext().currentTime());
			getContext().packetCaptured(packet);
		}
	}

	public Object getProperty(String name) throws UnsupportedPropertyException {
		if (CLIENT_LISTENER_INSTANCE_PROPERTY.equals(name))
			return this;
		else
			return super.getProperty(name);
	}

	public IRecorderContext getRecorderContext() {
		return recorderContext;
	}
}
