/*
 * Formats each log record as canonical XML after converting it to a Common Base Event with
 * LogRecordCBEConverter.
 */
package com.ibm.rpa.logging;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;

public class CBEFormatter extends Formatter
{
	public String format(LogRecord record)
	{
		CommonBaseEvent cbe = LogRecordCBEConverter.convertLogRecord(record);
		return EventFormatter.toCanonicalXMLString(cbe);
	}
  
}
