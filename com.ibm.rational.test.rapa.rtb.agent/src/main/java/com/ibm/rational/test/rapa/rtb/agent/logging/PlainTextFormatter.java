package com.ibm.rational.test.rapa.rtb.agent.logging;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.java.CommonBaseEventLogRecord;

/**
 * 
 * <code>Formatter</code> adapter to format <code>CommonBaseEventLogRecord</code>
 * objects.
 * <p>
 * Extracts the logger message from the common base event contained within
 * the log record.
 */
public class PlainTextFormatter extends Formatter {
    

   /**
     * Format the given LogRecord.
     * @param logRecord the log record to be formatted.
     * @return a formatted log record as plain text.
     */
    public String format(LogRecord logRecord) {
        
        // Only a CommonBaseEventLogRecord that carries an event yields its message followed by a
        // blank line. Anything else gives the fixed text "Not a CBE msg" with no newline.
        if (logRecord instanceof CommonBaseEventLogRecord) {
            
            CommonBaseEventLogRecord cbeLogRecord = (CommonBaseEventLogRecord) logRecord;
            CommonBaseEvent cbe = cbeLogRecord.getCommonBaseEvent();
            
            if (cbe != null) {
                // A null message prints as "null".
                return cbe.getMsg() + "\n\n";  //$NON-NLS-1$
            }
        }
        return "Not a CBE msg";    //$NON-NLS-1$
    }
}
