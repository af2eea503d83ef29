/*
 * Implements every status reporter method as a no-op so subclasses override only the events they
 * need; it keeps no listeners, and registration calls are ignored.
 */
package com.ibm.rational.test.lt.codegen.core;

import java.util.Collection;

/**
 *	Adapter for Status Reporter to be used as base class to implement specific status reporters.
 */
public class StatusReporterAdapter implements IStatusReporter {
	
    public StatusReporterAdapter() {
        super();
    }
	
    public void addStatusListener(IStatusListener listener) {
    }
    public void removeStatusListener(IStatusListener listener){
    }
    /**
     * Returns null, not an empty collection, because no listeners are kept.
     */
    public Collection getStatusListeners(){
    	return null;
    }
    public void reportOperationStart(String statusMsg) {
    }
    public void reportOperationEnd(int status, String statusMsg) {
    }
    public void reportTaskStart(String taskName) {
    }
    public void reportTaskEnd(String taskName) {
    }
    public void reportTaskStatus(String taskName, String statusMsg) {
    }
    public void reportError(String taskName, String errorMsg, Throwable error) {
    }
}
