/*
 * Prints only the message of a record that wraps a Common Base Event, followed by a blank line.
 */
package com.ibm.rpa.logging;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.java.CommonBaseEventLogRecord;

public class PlainTextFormatter extends Formatter
{
  
 
	public String format(LogRecord record)
	{
		if (record instanceof CommonBaseEventLogRecord) {
			CommonBaseEventLogRecord cbeRecord = (CommonBaseEventLogRecord) record;
			CommonBaseEvent cbe = cbeRecord.getCommonBaseEvent();
			if (cbe != null)
			{
				return cbe.getMsg() + "\n\n";
			}
		} 
		// Reached for plain records and for wrappers holding no event.
		return "Not a CBE msg";
	}
  
}
