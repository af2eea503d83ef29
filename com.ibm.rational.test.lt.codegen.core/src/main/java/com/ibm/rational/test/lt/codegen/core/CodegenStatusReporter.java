/*
 * Broadcasts codegen status events to every registered listener: operation start and end, task
 * start, end and status, and errors. Listeners are kept in a HashSet, so adding one twice has no
 * effect and the call order is not defined. Each callback runs in its own try/catch: a listener
 * that throws is logged under a message key specific to the event type, and the remaining
 * listeners still receive the event.
 */
package com.ibm.rational.test.lt.codegen.core;

import com.ibm.rational.test.lt.core.logging.IPDLog;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 *	Status Reporter for Codegen.  Forwards status events to all registered listeners.
 */
public class CodegenStatusReporter implements IStatusReporter {
    private static IPDLog log = CodegenPlugin.getInstance().getCodegenLog();
    private static CodegenPlugin codegenPlugin = CodegenPlugin.getInstance();
 
    /**
     * Raw set that is also handed out to callers through getStatusListeners.
     */
    private Set listeners = new HashSet();
	
    public CodegenStatusReporter() {
        super();
    }
	
    public void addStatusListener(IStatusListener listener) {
    	listeners.add(listener);
    }
    public void removeStatusListener(IStatusListener listener){
    	// Removing a listener that was never added does nothing.
    	if (listeners.contains(listener)) {
    		listeners.remove(listener);
    	}
    }
    /**
     * Returns the backing set itself; CodegenService iterates it to copy listeners into the
     * arbitrary service.
     */
    public Collection getStatusListeners(){
    	return listeners;
    }
    public void reportOperationStart(String statusMsg) {
    	Iterator iter = listeners.iterator();
    	while(iter.hasNext()) {
    		IStatusListener listener = (IStatusListener)iter.next();
    		try {
    			listener.operationStarted(statusMsg);
    		} catch (Throwable t) {
    			log.log(codegenPlugin, 
    		        	"RPTA9000E_CALLBACK",
    		        	69,
    		         	t
    		        );

    		}
    	}
    }
    /**
     * CodegenService's private listener stores the status passed here; a value of 1 makes its
     * generation abort.
     */
    public void reportOperationEnd(int status, String statusMsg) {
    	Iterator iter = listeners.iterator();
    	while(iter.hasNext()) {
    		IStatusListener listener = (IStatusListener)iter.next();
    		try {
    			listener.operationEnded(status, statusMsg);
    		} catch (Throwable t) {
    			log.log(codegenPlugin, 
    		        	"RPTA9001E_CALLBACK",
    		        	69,
    		         	t
    		        );
    		}
    	}
    }
    public void reportTaskStart(String taskName) {
    	Iterator iter = listeners.iterator();
    	while(iter.hasNext()) {
    		IStatusListener listener = (IStatusListener)iter.next();
    		try {
    			listener.taskStarted(taskName);
    		} catch (Throwable t) {
    			log.log(codegenPlugin, 
    		        	"RPTA9002E_CALLBACK",
    		        	69,
    		         	t
    		        );
    		}
    	}
    }
    public void reportTaskEnd(String taskName) {
    	Iterator iter = listeners.iterator();
    	while(iter.hasNext()) {
    		IStatusListener listener = (IStatusListener)iter.next();
    		try {
    			listener.taskEnded(taskName);
    		} catch (Throwable t) {
    			log.log(codegenPlugin, 
    		        	"RPTA9003E_CALLBACK",
    		        	69,
    		         	t
    		        );
    		}
    	}
    }
    public void reportTaskStatus(String taskName, String statusMsg) {
    	Iterator iter = listeners.iterator();
    	while(iter.hasNext()) {
    		IStatusListener listener = (IStatusListener)iter.next();
    		try {
    			listener.statusReported(taskName, statusMsg);
    		} catch (Throwable t) {
    			log.log(codegenPlugin, 
    		        	"RPTA9004E_CALLBACK",
    		        	69,
    		         	t
    		        );
    		}
    	}
    }
    /**
     * Errors go to the same listeners as progress events, and a listener that throws does not stop
     * delivery to the others.
     */
    public void reportError(String taskName, String errorMsg, Throwable error) {
    	Iterator iter = listeners.iterator();
    	while(iter.hasNext()) {
    		IStatusListener listener = (IStatusListener)iter.next();
    		try {
    			listener.errorOccurred(taskName, errorMsg, error);
    		} catch (Throwable t) {
    			log.log(codegenPlugin, 
    		        	"RPTA9005E_CALLBACK",
    		        	69,
    		         	t
    		        );
    		}
    	}
    }
}
