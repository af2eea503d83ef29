package com.ibm.rational.test.lt.recorder.core.extensibility;

/**
 * Interface implemented by recorder monitor.
 * <p>
 * Recorder monitors have access to the Recorder log. They can also amend
 * the recording session configuration.
 * </p>
 */
public interface IRecorderMonitor {

	/**
	 * Initialize the monitor.
	 * @param context the monitor context object
	 */
	void initialize(IRecorderMonitorContext context);
	
}
