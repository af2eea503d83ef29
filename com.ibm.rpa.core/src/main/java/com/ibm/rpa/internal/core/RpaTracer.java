/*
 * Holds the single tracer implementation registered with setTracerInstance and hands it out
 * through static getTracer calls, which delegate to the subclass's getHierarchyTracer so the
 * subclass decides which tracer each name or class receives.
 */
package com.ibm.rpa.internal.core;

public abstract class RpaTracer {
    
    private static RpaTracer instance = null;
    
    public static void setTracerInstance(RpaTracer theInstance) {
        instance = theInstance;
    }
    
    public static RpaTracer getRootTracer() {
        // When nothing is registered the error is printed and null is returned.
        if(instance == null) {
            errorNoInstance();
        }
        
        return instance;
    }
    
    private static void errorNoInstance() {
        System.err.println("No instance in RpaTracer");
    }
    
    public static RpaTracer getTracer(String name) {
        // setTracerInstance must be called first: with no instance the message prints and the
        // following call then throws NullPointerException.
        if(instance == null) {
            errorNoInstance();
        }
        
        return instance.getHierarchyTracer(name);
    }
    
    protected abstract RpaTracer getHierarchyTracer(String name);
    
    public static RpaTracer getTracer(Class clazzName) {
        // Same precondition as the name overload.
        if(instance == null) {
            errorNoInstance();                
        }    
        
        return instance.getHierarchyTracer(clazzName);
    }
    
    protected abstract RpaTracer getHierarchyTracer(Class clazz);

    public abstract void debug(Object message);
    
    public abstract void debug(Object message, Throwable t);
    
    public abstract void info(Object message);
    
    public abstract void info(Object message, Throwable t);
    
    public abstract boolean isDebugEnabled();
    
    public abstract boolean isInfoEnabled();
}
