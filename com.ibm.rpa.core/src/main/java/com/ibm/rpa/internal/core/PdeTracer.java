/*
 * Implements the one tracer used by the plugin, printing "RPA"-prefixed lines to standard output
 * or to a trace file in the workspace. doInit creates the first instance, which registers itself
 * as both this class's root and RpaTracer's shared instance, then reads the plugin's debug flag
 * and debug options to pick the trace level and output stream. Every later getTracer request
 * returns that same root, so the level and stream are shared by all callers. doInit needs
 * RPACorePlugin's shared instance to exist, because the level comes from its isDebugging.
 */
package com.ibm.rpa.internal.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

public class PdeTracer extends RpaTracer {
    
    private static PdeTracer rootInstance = null;
    
    //trace levels
    static final int OFF = 0;
    static final int DEBUG = 1;
    static final int INFO = 2;
    static final int ALL = 3;
      
    /**
     * Starts OFF so nothing prints until doEnvironmentInit runs; it becomes DEBUG or INFO only
     * when the plugin is debugging.
     */
    private int m_trace = OFF;    
    /**
     * Defaults to standard output and is replaced only when a trace file opens.
     */
    private PrintStream m_ps = System.out;
    
    public PdeTracer() {
        super();

        // Only the first instance becomes the root; later instances are created but never
        // registered.
        if(rootInstance == null) {
            createInstance();
        }
        
    }
    
    /**
     * Returns early when a root already exists, so the first registered instance is kept.
     */
    protected synchronized void createInstance() {
        if(rootInstance != null) {
            return;
        }
     
        rootInstance = this;
    
        RpaTracer.setTracerInstance((RpaTracer) rootInstance);
    }
    
    public static void doInit() {
        if(rootInstance == null) {
            new PdeTracer();
            
            if(rootInstance == null) {
                System.err.println("Unable to create a PdeTracer instance");
                return;
            }
            
            rootInstance.doEnvironmentInit();
        }
    }
    
    private void doEnvironmentInit() {
        // When the plugin is not debugging the level stays OFF and the debug options are not read.
        if(RPACorePlugin.getDefault().isDebugging()) {
            System.out.println("com.ibm.rpa.core.isDebugging gave true");

            m_trace = DEBUG;
            
            String isInfoOnlyStr 
                = Platform.getDebugOption(
                        "com.ibm.rpa.core/traceinformationalonly");
            System.out.println(
                    "com.ibm.rpa.core/traceinformationalonly: " 
                    + isInfoOnlyStr);
            // The option set to true, in any case, lowers output to INFO so debug messages stop
            // printing; any other value or none keeps DEBUG.
            if(isInfoOnlyStr != null 
                    && isInfoOnlyStr.equalsIgnoreCase("true")) {
                m_trace = INFO;
            }
            
            String toFile 
                = Platform.getDebugOption(
                        "com.ibm.rpa.core/tracetofile");
            System.out.println(
                    "com.ibm.rpa.core/tracetofile: " + toFile);
            if(toFile != null 
                    && toFile.equalsIgnoreCase("true")) {
                // Set up tracing to a file under the workspace folder
                IPath wrksPath 
                    = ResourcesPlugin.getWorkspace()
                        .getRoot().getLocation();
                IPath tracePath 
                    = wrksPath.addTrailingSeparator();
                // The file sits directly under the workspace root location; FileOutputStream is
                // opened without append, so an existing trace file is truncated on each
                // initialization.
                tracePath = tracePath.append("com_ibm_rpa.trace");
                File traceFile = new File(tracePath.toOSString());
                try {
                    FileOutputStream traceFileStrm 
                        = new FileOutputStream(traceFile);
                    m_ps = new PrintStream(traceFileStrm);
                    System.out.println("com.ibm.rpa Tracing to: " 
                            + tracePath.toOSString());
                } catch(FileNotFoundException e) {
                    // If the file cannot be opened, m_ps keeps standard output and tracing
                    // continues there.
                    System.err.println("Could not open trace file: " 
                            + tracePath.toOSString());
                    e.printStackTrace();
                }
            }

        } else {
            m_trace = OFF;
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.rpa.internal.core.RpaTracer#getHierarchyTracer(java.lang.String)
     */
    protected RpaTracer getHierarchyTracer(String name) {
        // Both overloads ignore the name or class and hand back the single root, registering this
        // object as root if none exists.
        if(rootInstance == null) {
            createInstance();
        }
        
        return rootInstance;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.rpa.internal.core.RpaTracer#getHierarchyTracer(java.lang.Class)
     */
    protected RpaTracer getHierarchyTracer(Class clazz) {
        if(rootInstance == null) {
            createInstance();
        }
        
        return rootInstance;
    }
    
    public boolean isDebugEnabled() {
        // True only when the level is DEBUG, since DEBUG is the lowest non-OFF level; at INFO
        // debug messages do not print.
        if(m_trace > OFF && DEBUG >= m_trace) {
            return true;
        }
        return false;
    }    
    
    public void debug(Object message) {
        trace(DEBUG, message);
    }
    
    public void debug(Object message, Throwable t) {
        trace(DEBUG, message, t);
    }
    
    public boolean isInfoEnabled() {
        // True at DEBUG and INFO, where info messages print.
        if(m_trace > OFF && INFO >= m_trace) {
            return true;
        }
        return false;
    }    
    
    public void info(Object message) {
        trace(INFO, message);
    }
    
    public void info(Object message, Throwable t) {
        trace(INFO, message, t);
    }
    
    private void trace(int priority, Object message) {
        trace(priority, message, null);
    }
    
    private void trace(int priority, Object message, 
            Throwable execption) {
        
        // A message prints when its priority is at least the current level: at DEBUG (1) both
        // debug (1) and info (2) print, at INFO (2) only info does. Nothing prints while OFF or
        // with no stream.
        if(m_trace > OFF 
                && priority >= m_trace
                && m_ps != null) {

            StringBuffer msgStrBuff = new StringBuffer();
            
            msgStrBuff.append("RPA");
            msgStrBuff.append(getLevelStr(priority));
            msgStrBuff.append(message.toString());
            
            m_ps.println(msgStrBuff.toString());
            
            // The throwable's string is printed without a line break, followed directly by its
            // stack trace on the same stream.
            if(execption != null) {
                m_ps.print(execption.toString());
                execption.printStackTrace(m_ps);
            }
        }
    }
    
    /**
     * Example output: info("x") gives "RPA INFO: x" and debug("x") gives "RPA: x"; any priority
     * other than INFO uses the plain ": " separator.
     */
    private String getLevelStr(int priority) {
        String level = null;
        switch(priority) {
            case INFO:
                level = " INFO: ";
                break;
            case DEBUG:
            default:
                level = ": ";
                break;
        }
        
        return level;
    }
}
