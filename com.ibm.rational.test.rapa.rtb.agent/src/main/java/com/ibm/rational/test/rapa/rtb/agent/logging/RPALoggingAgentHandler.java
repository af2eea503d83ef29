package com.ibm.rational.test.rapa.rtb.agent.logging;

import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.java.CommonBaseEventLogRecord;
import org.eclipse.hyades.logging.java.LoggingAgentHandler;

/**
 * Converts before publishing, so the agent always receives CBE-wrapped records.
 */
public class RPALoggingAgentHandler extends LoggingAgentHandler {
	
	// logger name given to every published record
	private static final String LOGGING_AGENT_NAME = "RPA Agent Logger"; //$NON-NLS-1$
	
	/**
	 * The overridden <code>publish</code> method transforms the
	 * <code>LogRecord</code> into a <code>CommonBaseEventLogRecord</code>
	 * and sets its logger name to <code>LOGGING_AGENT_NAME</code>.
	 * 
	 * @param logRecord
	 * 
	 * @see java.util.logging.Handler#publish(LogRecord)
	 */
    public void publish(LogRecord logRecord) {
    	// The original logger name is kept inside the event's extended data. Only the wrapper
    	// record is renamed, so every record reaching the agent carries the same logger name.
    	CommonBaseEvent commonBaseEvent = LogRecordCBEConverter.convertLogRecord(logRecord);
    	CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord(commonBaseEvent);

    	commonBaseEventLogRecord.setLoggerName(LOGGING_AGENT_NAME);
    	super.publish(commonBaseEventLogRecord);
    }
}
