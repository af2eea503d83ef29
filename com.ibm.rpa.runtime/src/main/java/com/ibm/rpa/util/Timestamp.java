package com.ibm.rpa.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Representation of a time value returned from ARM
 * 
 * It has separate second and nanosecond parts &
 * has methods to add a time to a Timestamp &
 * multiply a Timestamp by an integer
 */
public class Timestamp {

	private long _timeSec;
	private long _timeNanoSec;

	/**
	 * Constructor for a Timestamp
	 * 
	 * @param timeSec
	 * @param timeNanoSec
	 */
	public Timestamp(int timeSec, int timeNanoSec) {
		_timeSec = timeSec;
		_timeNanoSec = timeNanoSec;
	}

	public Timestamp(long timeMilliSec) {

		_timeSec = timeMilliSec / 1000;
		_timeNanoSec = (timeMilliSec % 1000) * 1000000;
	}
	
	/**
	 * Adds the given values to the
	 *	current Timestamp
	 * @param timeSec
	 * @param timeNanoSec
	 */
	public void add(int timeSec, int timeNanoSec) {
		_timeSec += timeSec;
		_timeNanoSec += timeNanoSec;
		if(_timeNanoSec >= 1000000000) {
			_timeSec += 1;
			_timeNanoSec -= 1000000000;
		}
	}
	
	/**
	 * Multiplies the current Timestamp
	 *	by some constant
	 * @param times
	 */
	public void multiply(int times) {

		_timeSec = _timeSec * times + (int)Math.floor(((double)_timeNanoSec * times) / 1000000000);

		_timeNanoSec = (int)((_timeNanoSec * times) % 1000000000);
	}
	
	/**
	 * Returns the seconds part of a Timestamp
	 * @return long
	 */
	public long getTimeSec() {
		return _timeSec;
	}
	
	/**
	 * Returns the nanoseconds part of a Timestamp
	 * @return long
	 */
	public long getTimeNanoSec() {
		return _timeNanoSec;
	}

	
	public String toString() {
		StringBuffer tmpBuf = new StringBuffer(24);

		// get seconds
		tmpBuf.append(_timeSec);

		tmpBuf.append(".");

		// find out how many digits are in _timeNanoSec, if
		// less than 9 then add '0' until we get to 9
		int numZeros;
		int numDigits = Long.toString(_timeNanoSec).length();

		numZeros = 9 - numDigits;

		for (int i=0; i<numZeros; i++) {
			tmpBuf.append("0");
		}

		tmpBuf.append(_timeNanoSec);

		return tmpBuf.toString();
	}
	
	/**
	 * Compares a Timestamp to another Timestamp
	 * @param time2
	 * @return (0 = equal, 1 = this Timestamp is after time2,
	 * 	-1: = this Timestamp is before time2)
	 */
	public int compareTo(Timestamp time2) {
		if (getTimeSec() > time2.getTimeSec()) {
			return 1;
		} else if (getTimeSec() < time2.getTimeSec()) {
			return -1;
		} else if (getTimeNanoSec() > time2.getTimeNanoSec()) {
			return 1;
		} else if (getTimeNanoSec() < time2.getTimeNanoSec()) {
			return -1;
		} else {
			return 0;
		}
	}
	
	/**
	 * Returns a time in milli sec since 01/01/1970 00:00:00 GMT
	 * @param _date
	 * @return long
	 */
	public static long getTimeInMilliSeconds(Date _date){
		long _msec = 0;
		Calendar _calendar = Calendar.getInstance();
		_calendar.setTime(_date);
		_msec = _calendar.getTimeInMillis();
		return _msec;
	}
}
