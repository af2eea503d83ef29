/*
 * Holds a time as whole seconds plus a nanosecond remainder, built from either that pair or
 * milliseconds, and supports adding, scaling, ordering and printing with nine fractional digits.
 */
package com.ibm.rpa.internal.core.util;

import java.util.Calendar;
import java.util.Date;

public class TimestampUtil  
{
	private long _timeSec;
	private long _timeNanoSec;
	
	private static final String[] zeros = new String[] {".", ".0", ".00", ".000", ".0000", ".00000", ".000000", ".0000000", ".00000000", ".000000000"};
	
	public TimestampUtil(int timeSec, int timeNanoSec)
	{
		_timeSec = timeSec;
		_timeNanoSec = timeNanoSec;
	}
	
	public TimestampUtil(long timeMilliSec)
	{
		// Splits milliseconds, e.g. 1234 becomes 1 second and 234000000 nanoseconds.
		_timeSec = timeMilliSec/1000;
		_timeNanoSec = (timeMilliSec % 1000) * 1000000;
	}
	
	public void add(int timeSec, int timeNanoSec)
	{
		_timeSec += timeSec;
		_timeNanoSec += timeNanoSec;
		
		// Carries at most one second, so each nanosecond part added should stay below one billion.
		if (_timeNanoSec >= 1000000000)
		{
			_timeSec += 1;
			_timeNanoSec -= 1000000000;
		}
	}
	
	public void multiply(int times)
	{
		// The carry comes from the scaled nanoseconds: 600000000 times 3 is 1.8 billion, adding 1
		// second and leaving 800000000.
		_timeSec = _timeSec * times + (int)Math.floor((double)_timeNanoSec * (double)times / (double)1000000000);
		_timeNanoSec = (int)(_timeNanoSec * times % 1000000000);
	}
	
	public long getTimeSec()
	{
		return _timeSec;
	}
	
	public long getTimeNanoSec()
	{
		return _timeNanoSec;
	}
	
	public String toString()
	{
		StringBuffer tmpBuf = new StringBuffer(24);
		long nanos = Math.abs(_timeNanoSec);
		if (_timeNanoSec < 0 && _timeSec == 0) tmpBuf.append('-');
		tmpBuf.append(_timeSec);
		int numDigits = Long.toString(nanos).length();
		// Left-pads nanoseconds to nine digits: 1500 has 4 digits, picks ".00000", so 5 seconds
		// print as 5.000001500.
		tmpBuf.append(zeros[9-numDigits]);
		tmpBuf.append(nanos);
		return tmpBuf.toString();
	}
	
	public int compareTo(TimestampUtil time)
	{
		if (this.getTimeSec() > time.getTimeSec()) return 1;
		if (this.getTimeSec() < time.getTimeSec()) return -1;
		if (this.getTimeNanoSec() > time.getTimeNanoSec()) return 1;
		if (this.getTimeNanoSec() < time.getTimeNanoSec()) return -1;
		return 0;
	}
	
	public static long getTimeInMilliSeconds(final Date _date)
	{
		final Calendar _calendar = Calendar.getInstance();
		_calendar.setTime(_date);
		return _calendar.getTimeInMillis();
	}
	
}
