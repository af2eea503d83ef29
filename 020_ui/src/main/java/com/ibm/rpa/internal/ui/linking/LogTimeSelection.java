/*
 * Turns a log event, a pair of log events or a time range into a TimeSelection by filling the
 * inherited start, end and object fields after the empty superclass constructor.
 */
package com.ibm.rpa.internal.ui.linking;

import org.eclipse.hyades.loaders.cbe.CBEUtils;
import org.eclipse.hyades.models.cbe.CBECommonBaseEvent;
import org.eclipse.hyades.uml2sd.ui.core.ITimeRange;

public class LogTimeSelection extends TimeSelection {


    public LogTimeSelection(CBECommonBaseEvent cbe) {
        
        super();
        startTime = getAbsoluteStartTime(cbe);
        endTime = getAbsoluteEndTime(cbe);
        anObject = cbe;
        
    }

    public LogTimeSelection(CBECommonBaseEvent source, CBECommonBaseEvent target) {

        super();
        startTime = getAbsoluteStartTime(source);
        // The pair spans from the source's creation to the target's creation, and the target's
        // elapsed time is not added.
        endTime = getAbsoluteStartTime(target);
        anObject = source;
        
    }
   
    public LogTimeSelection(ITimeRange itr) {
        
        super();
        startTime = getAbsoluteStartTime(itr);
        endTime = getAbsoluteEndTime(itr);
        anObject = null;
        
    }
    
    
    
    private double getAbsoluteStartTime(ITimeRange itr) {
    	
     	double absTime = (double)itr.getFirstTime();     
    	return absTime;
    	
    }


	private double getAbsoluteEndTime(ITimeRange itr) {
    	
    	double absTime = (double)itr.getLastTime(); 
    	// A last time of zero is read as no end, so the range collapses onto startTime, which the
    	// constructor has already set.
    	if (absTime == 0.0)
    		absTime = startTime;
    	
    	return absTime;
    	
    }


	private double getAbsoluteStartTime(CBECommonBaseEvent cbe) {
		
		double aTime = CBEUtils.computeAdjustedCreationTime(cbe);
		
		short value = cbe.getTimeZone();

		// Divides the adjusted creation time by 1000 and adds the time zone value times 60000; for
		// example 5,000,000 with zone 60 gives 5000 + 3,600,000 = 3,605,000.
		return ((aTime / 1000.0) + (value * 60 * 1000));		
	}

	private double getAbsoluteEndTime(CBECommonBaseEvent cbe) {

    	double aTime = CBEUtils.computeAdjustedCreationTime(cbe);
		// The end adds the event's elapsed time before the same scaling.
		aTime += (double) cbe.getElapsedTime();
		short value = cbe.getTimeZone();

		return ((aTime / 1000.0) + (value * 60 * 1000));
	}
	
}
