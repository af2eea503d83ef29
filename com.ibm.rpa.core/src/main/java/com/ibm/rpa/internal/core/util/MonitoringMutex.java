/*
 * Holds one lazily created shared instance; synchronized getInstance ensures concurrent first
 * callers all get the same object.
 */
package com.ibm.rpa.internal.core.util;

/**
 * Shared singleton instance.
 */
public class MonitoringMutex {

	private static MonitoringMutex _instance;

	/** 
	 * Private ctor.
	 */
	private MonitoringMutex() {}

	public static synchronized MonitoringMutex getInstance() {
		if (_instance == null) {
			_instance = new MonitoringMutex();
		}
		return _instance;
	}
}
