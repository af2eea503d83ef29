/*
 * Reports the change in the extracted value divided by the change in the samples' time. For
 * example, a count going from 1000 to 1600 while the time goes from 10.0 to 20.0 gives 60.0.
 */
package com.ibm.rpa.rstat.impl;

public class PerSecondCounter extends Counter
{
    public PerSecondCounter(String id, String name,
                            String description, ValueExtractor extractor)
    {
        super(id, name, description, extractor);
    }
    protected double calcObservationValue(Statstime obs1,
                                          Statstime obs2,
                                          ValueExtractor extractor)
    {
        long lastobservation = extractor.getValue(obs1);
        long curobservation = extractor.getValue(obs2);
        double lasttime = obs1.curtime.gettimedouble();
        double curtime = obs2.curtime.gettimedouble();
        // Equal timestamps make the divisor zero, which gives infinity or NaN.
        double value = ((double)curobservation - lastobservation)/(curtime-lasttime);
        return value;
    }
}
