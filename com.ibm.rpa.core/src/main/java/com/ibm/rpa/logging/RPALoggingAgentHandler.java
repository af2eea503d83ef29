/*
 * Converts each incoming record to a Common Base Event, wraps it in a CommonBaseEventLogRecord and
 * passes that to the inherited agent handler.
 */
package com.ibm.rpa.logging;

import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.java.CommonBaseEventLogRecord;
import org.eclipse.hyades.logging.java.LoggingAgentHandler;

public class RPALoggingAgentHandler extends LoggingAgentHandler 
{
private static final String LOGGING_AGENT_NAME = "RPA Agent Logger";
	
	public void publish(LogRecord logRecord)
	{
		CommonBaseEvent commonBaseEvent = LogRecordCBEConverter.convertLogRecord(logRecord);
		CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord(commonBaseEvent);
		// The wrapper gets a fixed logger name; the source logger name survives only in the
		// event's extended data.
		commonBaseEventLogRecord.setLoggerName(LOGGING_AGENT_NAME);
		super.publish(commonBaseEventLogRecord);

	}
	
}
