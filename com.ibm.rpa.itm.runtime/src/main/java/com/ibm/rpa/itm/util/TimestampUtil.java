/*
 * Converts between Date and a 16-character timestamp string: a century digit, then two-digit year,
 * month, day, hour, minute and second, then three-digit milliseconds. Both directions use the
 * default time zone.
 */
package com.ibm.rpa.itm.util;

import com.ibm.rpa.itm.api.GeneralFailureException;
import com.ibm.rpa.itm.runtime.RPAITMInternalMessages;
import com.ibm.rpa.itm.runtime.RPAITMPlugin;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimestampUtil {
	
	static public String convertToITMFormat(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);		
		
	    // variables used to store timestamp information
	    String centuryGuard;		
	    String year;
	    String month;
	    String day; 
	    String hour; 
	    String minutes; 
	    String seconds; 
	    String milliseconds;
		
	    // century guard value
		int fullYear = cal.get(Calendar.YEAR);
	    // 1999 gives "0" and 2005 gives "1"; parsing maps '0' back to 1900 plus the two digits.
	    if (fullYear < 2000)
	      centuryGuard = "0"; //$NON-NLS-1$
	    else
	      centuryGuard = "1"; //$NON-NLS-1$
		
		// year
		year = Integer.toString(cal.get(Calendar.YEAR));
		// Keeps what follows the first two digits, so 2005 becomes "05".
		year = year.substring(2);
		
		// month
		month = Integer.toString(cal.get(Calendar.MONTH) + 1);
		
		// day
		day = Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
		
		// hour
		hour = Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
		
		// minutes
		minutes = Integer.toString(cal.get(Calendar.MINUTE));
		
		// seconds
		seconds = Integer.toString(cal.get(Calendar.SECOND));
		
		// milliseconds
		milliseconds = Integer.toString(cal.get(Calendar.MILLISECOND));

		// Fixed widths keep the fields aligned for parsing: month index 0 becomes "1" after the +1
		// above and then "01", and millisecond 7 becomes "007".
		month = padWithZeros(month, 2);
		day = padWithZeros(day, 2);
		
		hour = padWithZeros(hour, 2);
		minutes = padWithZeros(minutes, 2);
		seconds = padWithZeros(seconds, 2);
		milliseconds = padWithZeros(milliseconds, 3);
    
	    StringBuffer buf = new StringBuffer();
	    buf.append(centuryGuard);
		buf.append(year);
		buf.append(month);
		buf.append(day);
		buf.append(hour);
		buf.append(minutes);
		buf.append(seconds);
		buf.append(milliseconds);
		
		return buf.toString();
	}

	/**
	 * Prepends at most two zeros. A value that needs more padding is logged and returned
	 * unchanged.
	 */
	private static String padWithZeros(String val, int precision) {
		int valLen = val.length();
		
		if (valLen < precision) {
			int pad = precision - valLen;
	      switch (pad) {
		      case 2:
			    val = new StringBuffer("00").append(val).toString(); //$NON-NLS-1$
			    break;
		      case 1:
			    val =  new StringBuffer("0").append(val).toString(); //$NON-NLS-1$
				break;
		      default:
		    	  RPAITMPlugin.log(RPAITMInternalMessages.timestampUtilError1, (short) 50);
		    	  break;
	      }
		}
		
		return val;
	}

	static public Date convertFromITMFormat(String timestampStr) {
		
		try {
			// Reads year at positions 1-2, month 3-4, day 5-6, hour 7-8, minute 9-10, second 11-12
			// and milliseconds 13-15.
			char centuryField = timestampStr.charAt(0);
			int year = convertToInt(timestampStr, 1,2);
			int month = convertToInt(timestampStr, 3,2);
			int day = convertToInt(timestampStr, 5,2);
			int hour = convertToInt(timestampStr, 7,2);
			int minutes = convertToInt(timestampStr, 9,2);
			int seconds = convertToInt(timestampStr, 11,2);
			int milliseconds = convertToInt(timestampStr, 13,3);
			
			if (centuryField == '0') {
				year = 1900 + year;
			}
			
			else {
				year = 2000 + year;
			}
			
			GregorianCalendar cal = new GregorianCalendar(year, month-1, day, hour, minutes, seconds);
			cal.set(Calendar.MILLISECOND, milliseconds);
			
			return cal.getTime();
		}
		
		catch (Throwable t) {
			// Any failure, such as a string shorter than 16 characters, is rethrown as
			// GeneralFailureException.
			throw new GeneralFailureException(t);
		}
	}
	
	private static int convertToInt(String source, int offset, int size) {
		int retValue;
		
		switch(size) {
			case 2:
				// Subtracting '0' turns each digit character into its value, so "42" gives 10*4 +
				// 2 = 42.
				retValue = 10 * (source.charAt(offset) - '0') + ((source.charAt(offset+1) - '0'));
				break;
			case 3:
				retValue = (100 * (source.charAt(offset) - '0') + 
						10 * (source.charAt(offset+1) - '0') + 
						(source.charAt(offset+2) - '0'));
				break;
			default:
				throw new UnsupportedOperationException(new StringBuffer("Unhandled size == ").append(size).toString()); //$NON-NLS-1$
		}
		
		return retValue;
	}
}
