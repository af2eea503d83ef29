package com.ibm.rational.test.rapa.rtb.agent.logging;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;

/**
 *
 *  This class formats a LogRecord as XML in the standard Common Base Event format
 *
 */
public class CBEFormatter extends Formatter {
 
 /* (non-Javadoc)
  * @see java.util.logging.Formatter#format(java.util.logging.LogRecord)
  */
 public String format(LogRecord logRecord) {
  
  // NOTE: Exceptions, unlike all the rest of the information in a LogRecord, are not included in the CBE, but as a special ExtendedDataElement.  
  //   This exception is formatted to include the Java exception stack. 
  CommonBaseEvent commonBaseEvent = LogRecordCBEConverter.convertLogRecord(logRecord);
  
  // This call generates the actual XML.
  return EventFormatter.toCanonicalXMLString(commonBaseEvent);
 }
 
}
