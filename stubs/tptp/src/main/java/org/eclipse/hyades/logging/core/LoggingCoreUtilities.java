/*
 * Stand-in, not the real product: TPTP's logging core utilities. Time conversions of the logging
 * formats.
 */
package org.eclipse.hyades.logging.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class LoggingCoreUtilities {

	/** @return the time as an XML Schema dateTime in UTC, e.g. 1970-01-01T00:00:01.000Z */
	public static String convertMillisecondsToXsdDateTime(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); //$NON-NLS-1$
		format.setTimeZone(TimeZone.getTimeZone("UTC")); //$NON-NLS-1$
		return format.format(new Date(millis));
	}
}
