package com.ibm.rpa.internal.ui.linking;

import org.eclipse.hyades.loaders.cbe.CBEUtils;
import org.eclipse.hyades.models.cbe.CBECommonBaseEvent;
import org.eclipse.hyades.uml2sd.ui.core.ITimeRange;

/**
 * LogTimeSelection: A time selection holding a common base event or a time range
 */
public class LogTimeSelection extends TimeSelection{

    public LogTimeSelection( CBECommonBaseEvent cbe ) {
        startTime = getAbsoluteStartTime(cbe);
        endTime = getAbsoluteEndTime(cbe);
        anObject = cbe;
    }
        
    /**
     * The range runs from the start of the first event to the start of the second. anObject holds
     * the first event.
     */
    public LogTimeSelection(CBECommonBaseEvent start, CBECommonBaseEvent end) {
        startTime = getAbsoluteStartTime(start);
        endTime = getAbsoluteStartTime(end);
        anObject = start;
    }
    
    public LogTimeSelection( ITimeRange itr ) {
        // startTime must be set first, because getAbsoluteEndTime(ITimeRange) falls back to it.
        startTime = getAbsoluteStartTime(itr);
        endTime = getAbsoluteEndTime(itr);
        anObject = null;
    }
        
    private double getAbsoluteStartTime(ITimeRange itr) {
        return itr.getFirstTime();
    }
    
    private double getAbsoluteEndTime(ITimeRange itr) {
        double absTime = itr.getLastTime();
        // A last time of 0 is replaced by the start time, giving a zero-length range.
        if (absTime == 0)
            absTime = startTime;
        return absTime;
    }

    /**
     * method for retrieving the absolute start time of the CBE
     * 
     * @return double containing the absolute start time
     */
    private double getAbsoluteStartTime(CBECommonBaseEvent cbe) {

        // The adjusted creation time is cast to double before dividing by 1000, so fractions are
        // kept: 1500 gives 1.5.
        return (double) CBEUtils.computeAdjustedCreationTime(cbe) / 1000L;
    }

    /**
     * method for retrieving the absolute end time of the CBE
     * 
     * @return double containing the absolute end time
     */
    private double getAbsoluteEndTime(CBECommonBaseEvent cbe) {

        double aTime = ((double) CBEUtils.computeAdjustedCreationTime(cbe));
        // The end is the creation time plus the elapsed time, scaled the same way: 1500 plus 500
        // gives 2.0.
        aTime = aTime + (double) cbe.getElapsedTime();
        return aTime / 1000L;
    }
    
}
