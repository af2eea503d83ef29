/*
 * Converts selected objects into TimeSelections: the single-object method unwraps EObject
 * selections and picks a subclass by the object's type, and the array method merges the results
 * into one range covering them all. Unknown inputs yield null and are only logged at debug level.
 */
package com.ibm.rpa.internal.ui.linking;

import com.ibm.rpa.internal.core.RpaTracer;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.hyades.models.cbe.CBECommonBaseEvent;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.hyades.sd.logc.internal.uml2sd.LogAsyncReturnMessage;
import org.eclipse.hyades.uml2sd.trace.selection.IEObjectSelection;
import org.eclipse.hyades.uml2sd.ui.core.ITimeRange;

/**
 * Translates a selection from UAML, PDA or other sources in to a TimeSelection.
 *
 */
public class TimeSelectionFactory {
  
   private static RpaTracer tracer = null;  
   static Class tracerClass;  
   static {
      // tracerClass is still null while this initializer runs, so the class is always looked up by
      // name, and a failed lookup surfaces as NoClassDefFoundError.
      Class c = tracerClass;
      if (c == null) {
          try {
            c = Class.forName("com.ibm.rpa.internal.ui.linking.TimeSelectionFactory"); //$NON-NLS-1$
          } catch (ClassNotFoundException e) {
             throw new NoClassDefFoundError(e.getMessage());
          }
          tracerClass = c;
        }
		tracer = RpaTracer.getTracer(c);    
   }
  
	/**
	 * Private, so the class is used only through its static methods.
	 */
	private TimeSelectionFactory() {
		super();
	}

    public static TimeSelection getTimeSelection(Object[] things) {
//       Aggregate all of the times together to form a union of all target times
        ArrayList timeSelections = new ArrayList();
        
        for (int i=0; i<things.length; i++) {
            timeSelections.add(getTimeSelection(things[i])); 
        }
        
        Iterator iter = timeSelections.iterator();
        // Starting the minimum at Double.MAX_VALUE and the maximum at 0 means an empty array, or
        // one holding only unknown items, returns start MAX_VALUE and end 0, and an end time below
        // 0 never lowers the maximum.
        double minTime = Double.MAX_VALUE;
        double maxTime = 0;
         
            while (iter.hasNext()) {
            TimeSelection ts = (TimeSelection)iter.next();
            // unknown selections yield no time selection
            if (ts == null) continue;
            // Example: ranges [10,20], an unknown item and [5,15] merge to [5,20].
            minTime = Math.min(minTime, ts.getStartDate());
            maxTime = Math.max(maxTime, ts.getEndDate());           
            
        }
		
        // The merged selection carries no EObject, so its isEmpty returns true.
        TimeSelection timePeriodSelection = new TimeSelection(minTime, maxTime, null);
        if (tracer.isDebugEnabled()){            
			String debugString = new String("Time Period selected: ");  //$NON-NLS-1$
			tracer.debug(new StringBuffer(String.valueOf(debugString)).append(timePeriodSelection.toString()).toString());
        }    
        
        return timePeriodSelection;
    }
	
    public static TimeSelection getTimeSelection(Object thing) {
    	TimeSelection timeSelection = null;
        
		// Unwrapping first lets the wrapped EObject be matched against the types below.
		if (thing instanceof IEObjectSelection){
			
			IEObjectSelection eSelection = (IEObjectSelection)thing;
			thing = eSelection.getEObject();						
			
		}

        // Checks run in this order, so an object that is both a log event and a time range is
        // treated as a log event.
        if (thing instanceof TRCFullMethodInvocation) {
            timeSelection = new TraceTimeSelection((TRCFullMethodInvocation)thing);
        }
        else if (thing instanceof TRCThread) {
            timeSelection = new TraceTimeSelection((TRCThread)thing);
        }
        else if (thing instanceof CBECommonBaseEvent) {
            timeSelection = new LogTimeSelection((CBECommonBaseEvent)thing);           
        }
        else if (thing instanceof LogAsyncReturnMessage) {
             // An async return message is timed by its source event alone.
             timeSelection = new LogTimeSelection(((LogAsyncReturnMessage)thing).getSource());
        }
        else if (thing instanceof ITimeRange) {
            timeSelection = new LogTimeSelection((ITimeRange)thing);           
        }
		else if (thing instanceof Double) {
			// A Double is taken as one instant, with start equal to end and no object.
			timeSelection = new TimeSelection(((Double)thing).doubleValue(),null);           
		}
        else if (tracer.isDebugEnabled()) {
			String debugString = new String("Unknown selection of class: ");  //$NON-NLS-1$
			tracer.debug(new StringBuffer(String.valueOf(debugString)).append(thing == null ? null : thing.getClass().getName()).toString());
        }
        return timeSelection;
    }
}
