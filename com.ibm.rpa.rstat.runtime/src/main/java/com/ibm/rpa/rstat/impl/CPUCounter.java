/*
 * Reports the share, as a percent, of the CPU ticks between two samples that fell in the state
 * chosen by the extractor. For example, 200 ticks in total with 50 of them in that state gives
 * 25.0.
 */
package com.ibm.rpa.rstat.impl;

public class CPUCounter extends Counter
{
  public CPUCounter(String id, String name, String description, ValueExtractor extractor)
  {
    super(id, name, description, extractor);
  }
  protected double calcObservationValue(Statstime obs1, Statstime obs2, ValueExtractor extractor)
  {
    long totcpu = 0;
    int [] cputime = obs1.cp_time;
    int [] cputime2 = obs2.cp_time;
    for(int i = 0; i < cputime.length; ++i)
      totcpu += cputime2[i] - cputime[i];
      
      int lastvalue = (int)extractor.getValue(obs1);
      int curvalue = (int) extractor.getValue(obs2);
      
  // If no ticks elapsed, the divisor is zero and the double division gives NaN or infinity instead
  // of throwing.
  return 100.0*(curvalue - lastvalue)/totcpu;
  }
}
