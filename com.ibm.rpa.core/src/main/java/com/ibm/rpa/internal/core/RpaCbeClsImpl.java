/*
 * Bridges RPA logging to Eclipse common logging by sending Common Base Events to a log bound to
 * the plugin bundle. doInit creates the single root instance, then opens the log, obtains an event
 * factory for the plugin identifier and registers the instance with RPALogger. Each event is
 * filtered against the plugin's configured common logging level unless debug tracing is on, and is
 * also echoed to the tracer.
 */
package com.ibm.rpa.internal.core;

import com.ibm.etools.common.logging.CommonLoggingPlugin;
import com.ibm.etools.common.logging.internal.util.Converter;
import com.ibm.etools.common.logging.loggers.CommonBaseEventLog;
import com.ibm.etools.common.logging.loggers.ICommonBaseEventLog;
import com.ibm.etools.common.logging.util.Level;
import com.ibm.rpa.logging.RPALogger;
import com.ibm.rpa.logging.RpaCbeCls;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.impl.EventFactoryContext;

public class RpaCbeClsImpl implements RpaCbeCls {
    
    private static RpaCbeClsImpl rootInstance = null;
   
    private RpaTracer tracer = null;
    
    private ICommonBaseEventLog commonBaseEventLog = null;
    
    private EventFactory simpleLoggingEventFactory = null;
    
    protected RpaCbeClsImpl(){
        // Fetching the tracer here requires PdeTracer to have been initialized, which
        // RPACorePlugin.start does first.
        tracer = RpaTracer.getTracer(getClass());
        if(rootInstance == null) {
            createInstance();
        }
    }
    
    public static void doInit() {
        if(rootInstance == null) {
            new RpaCbeClsImpl();
            
            if(rootInstance == null) {
                System.err.println(
                "Unable to create a ClsCbeLogger instance");
                return;
            }
            
            // Runs only when this call created the root, so the log and factory are set up once.
            rootInstance.doEnvironmentInit();
        }
    }
    
    protected synchronized void createInstance() {
        if(rootInstance != null) {
            return;
        }
     
        rootInstance = this;
    }
    
    private void doEnvironmentInit() {
        tracer.debug("RpaCbeClsImpl.doEnvironmentInit()");
                
        commonBaseEventLog = new CommonBaseEventLog(RPACorePlugin.getDefault().getBundle());
        
        simpleLoggingEventFactory = EventFactoryContext.getInstance().getEventFactoryHome("org.eclipse.hyades.logging.events.cbe.impl.SimpleEventFactoryHomeImpl").getEventFactory(RPACorePlugin.getUniqueIdentifier());
                
        // Registration comes last, after the log and factory fields are filled.
        RPALogger.setEclipseCls(this);
    }
        
    /**
     * commonBaseEventLog is null until doEnvironmentInit runs, so events must arrive after doInit.
     */
    public void log(CommonBaseEvent cbe) {
        // the configured level filter applies unless debug tracing is enabled
        if(!tracer.isDebugEnabled()) {
            if(checkLoggingThisCbeSev(cbe.getSeverity())) {
                commonBaseEventLog.log(cbe);
            }
        } else {
            commonBaseEventLog.log(cbe);            
        }
        
        // Every event is echoed to the tracer whether or not it passed the level filter; the
        // tracer prints it only at its DEBUG or INFO level.
        tracer.info(cbe.toString());
    }
    
    public boolean isLogging(short cbeSev) {
        if(tracer.isDebugEnabled()) {
            return true;
        } else {
            return checkLoggingThisCbeSev(cbeSev); 
        }
    }
    
    private boolean checkLoggingThisCbeSev(short cbeSev) {
        // The preference key is the plugin identifier followed by ".level", read again on every
        // check so a changed preference applies to the next event.
        String configuredLevelStr 
            = CommonLoggingPlugin.getCommonLoggingPreferences()
                .getString(RPACorePlugin.getUniqueIdentifier()
                        .concat(".level")).trim();
        
        int configuredLevelVal 
            = Level.getLevel(configuredLevelStr);
        
        // 0 = all levels, 8 = logging off
        if(configuredLevelVal == 0) {
            return true;
        } else if(configuredLevelVal == 8) {
            return false;
        } else {
            java.util.logging.Level requestedLevel
                = Converter.convertCommonBaseEventSeverityToLevel(cbeSev);
            
            int requestedLevelVal 
                = Level.getLevel(requestedLevel.getName());

            // Both levels are compared on the scale Level.getLevel returns: with a configured
            // value of 3, an event mapping to 5 is logged and one mapping to 2 is dropped.
            if(configuredLevelVal <= requestedLevelVal) {
                return true;
            } else {
                return false;
            }
        }        
    }

    /**
     * The requested level is not applied; filtering always follows the preference read in
     * checkLoggingThisCbeSev.
     */
    public void setSeverity(short sev) {
        tracer.debug(
                "Ignoring Requested Common Logging service level set " 
                + sev);        
    }
    
    public EventFactory getEventFactory() {
        // Null until doEnvironmentInit has run.
        return simpleLoggingEventFactory;
    }
}
