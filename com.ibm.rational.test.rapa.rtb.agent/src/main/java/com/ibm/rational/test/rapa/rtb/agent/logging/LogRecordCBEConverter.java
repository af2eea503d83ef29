package com.ibm.rational.test.rapa.rtb.agent.logging;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.impl.EventFactoryContext;

/**
 * Builds a Common Base Event from a java.util.logging LogRecord. The logger name, level, sequence
 * number and any Throwable go into extended data elements named under the
 * CommonBaseEventLogRecord: prefix.
 */
public class LogRecordCBEConverter {

 
 public static final String EXTENDED_DATA_ELEMENT_NAME_NAMESPACE = "CommonBaseEventLogRecord:";                                       // namespace for LogRecord specific items
 public static final String EXTENDED_DATA_ELEMENT_NAME_LOGGER_NAME = EXTENDED_DATA_ELEMENT_NAME_NAMESPACE + "loggerName";         // logger name of the source LogRecord   
 public static final String EXTENDED_DATA_ELEMENT_NAME_LEVEL = EXTENDED_DATA_ELEMENT_NAME_NAMESPACE + "level";                     // log level at which the issue was logged
 public static final String EXTENDED_DATA_ELEMENT_NAME_LEVEL_NAME = EXTENDED_DATA_ELEMENT_NAME_NAMESPACE + "name";                // log level name
 public static final String EXTENDED_DATA_ELEMENT_NAME_LEVEL_VALUE = EXTENDED_DATA_ELEMENT_NAME_NAMESPACE + "value";              // log level value as int
 public static final String EXTENDED_DATA_ELEMENT_NAME_SEQUENCE_NUMBER = EXTENDED_DATA_ELEMENT_NAME_NAMESPACE + "sequenceNumber";// sequence number of the log record
 public static final String EXTENDED_DATA_ELEMENT_NAME_THROWN = EXTENDED_DATA_ELEMENT_NAME_NAMESPACE + "stackTrace";              // separate out any source Throwable
 /**
  * This name has no prefix. The numbering starts at 1 and continues across the whole cause chain.
  */
 public static final String EXTENDED_DATA_ELEMENT_NAME_THROWN_STACK_FRAME = "stackFrame";                                         // used as a prefix, stackFrame1, stackFrame2, etc.
 
 
 /**
  * The IP address of local host.
  */
 private static String localHostIP = null;


 /**
  * The initialization of IP address of local host.
  */
 static {
  // Resolved once, when the class loads. If the local host cannot be resolved, the loopback
  // address is used, so every event still has a location.
  try {
   localHostIP = InetAddress.getLocalHost().getHostAddress();
  }
  catch( UnknownHostException e ) {
   localHostIP = "127.0.0.1";
  }
 }
    /**
     * Convert a 
     * standard <code>LogRecord</code> into a CBE version of the
     * <code>LogRecord</code> information.
     * @param logRecord
     * the <code>LogRecord</code> to be converted
     */
 
 
 public static CommonBaseEvent convertLogRecord(LogRecord logRecord) {
  // A factory is looked up by the record's logger name, through the simple factory home
  // implementation named here.
  EventFactory eventFactory = EventFactoryContext.getInstance().getEventFactoryHome("org.eclipse.hyades.logging.events.cbe.impl.SimpleEventFactoryHomeImpl").getEventFactory(logRecord.getLoggerName());
  
  // Create the ReportSituation, containing the ReasoningScope, and ReportCategory  
  ReportSituation reportSituation = eventFactory.createReportSituation();
  reportSituation.setReasoningScope("INTERNAL"); // fixed to say this was recorded internally to RPA
  reportSituation.setReportCategory("LOG");      // fixed to say this is just a log entry, internal to RPA
  
  // Create the Situation, containing the ReportSituation and SituationCategory
  Situation situation = eventFactory.createSituation();
  situation.setCategoryName("ReportSituation");
  situation.setSituationType(reportSituation);
  
  // Build the Source Component Identification from information in the logRecord
  ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
  sourceComponentId.setLocation(localHostIP);
  sourceComponentId.setLocationType("IPV4");
  sourceComponentId.setExecutionEnvironment("Java");
  sourceComponentId.setComponent("RPA");
  // A null source class or method appears as the text "null", for example "null.null".
  sourceComponentId.setSubComponent(logRecord.getSourceClassName() + "." + logRecord.getSourceMethodName());
  sourceComponentId.setComponentIdType("Application");
  sourceComponentId.setComponentType("RPA");
  sourceComponentId.setThreadId(Integer.toString(logRecord.getThreadID()));

  // create the Common Base Event
  CommonBaseEvent commonBaseEvent = eventFactory.createCommonBaseEvent();
  // Each event gets a fresh GUID, so converting the same record twice gives two distinct events.
  commonBaseEvent.setGlobalInstanceId(Guid.generate());
  commonBaseEvent.setSourceComponentId(sourceComponentId);
  commonBaseEvent.setSituation(situation);
  commonBaseEvent.setCreationTimeAsLong((logRecord).getMillis());
  commonBaseEvent.setSeverity(mapToSeverity((logRecord).getLevel().intValue()));
  
  Level level;

  // Append an Extended Element for loggerName
  ExtendedDataElement loggerNameExtendedDataElement = eventFactory.createExtendedDataElement();
  loggerNameExtendedDataElement.setName(EXTENDED_DATA_ELEMENT_NAME_LOGGER_NAME);
  // type 7 is string
  loggerNameExtendedDataElement.setTypeAsInt(7);
  commonBaseEvent.addExtendedDataElement(loggerNameExtendedDataElement);
  loggerNameExtendedDataElement.setValues(new String[] {logRecord.getLoggerName()});

  // Append an Extended Element for level (which has two children)
  ExtendedDataElement levelNameExtendedDataElement = eventFactory.createExtendedDataElement();
  // The parent level element has no value of its own. Its two children carry the level, for
  // example "WARNING" and "900".
  levelNameExtendedDataElement.setName(EXTENDED_DATA_ELEMENT_NAME_LEVEL_NAME);            // has a name and a value
  levelNameExtendedDataElement.setTypeAsInt(7);
  ExtendedDataElement levelValueExtendedDataElement = eventFactory.createExtendedDataElement();
  levelValueExtendedDataElement.setName(EXTENDED_DATA_ELEMENT_NAME_LEVEL_VALUE);          // has a name and a value
  // type 3 is int
  levelValueExtendedDataElement.setTypeAsInt(3);
  
  ExtendedDataElement levelExtendedDataElement = eventFactory.createExtendedDataElement(); // only holds the two children
  levelExtendedDataElement.setName(EXTENDED_DATA_ELEMENT_NAME_LEVEL);
  // type 0 is no value
  levelExtendedDataElement.setTypeAsInt(0);
  // add children, as children
  levelExtendedDataElement.addChild(levelNameExtendedDataElement);
  levelExtendedDataElement.addChild(levelValueExtendedDataElement);
    
  commonBaseEvent.addExtendedDataElement(levelExtendedDataElement);
  // set the level name and value
  level = logRecord.getLevel();
  levelNameExtendedDataElement.setValues(new String[] {level.getName()});
  levelValueExtendedDataElement.setValues(new String[] {Integer.toString(level.intValue())});

  // Append an Extended Element for sequence number
  ExtendedDataElement sequenceNumberExtendedDataElement = eventFactory.createExtendedDataElement();
  sequenceNumberExtendedDataElement.setName(EXTENDED_DATA_ELEMENT_NAME_SEQUENCE_NUMBER);
  // type 4 is long
  sequenceNumberExtendedDataElement.setTypeAsInt(4);
  commonBaseEvent.addExtendedDataElement(sequenceNumberExtendedDataElement);
  // All extended data values are passed as strings, including this long and the int level value.
  sequenceNumberExtendedDataElement.setValues(new String[] {Long.toString(logRecord.getSequenceNumber())});

  // Append an Extended Element for any Throwable
  if (logRecord.getThrown() != null)
      commonBaseEvent.addExtendedDataElement(convertToExtendedDataElement(logRecord.getThrown(), eventFactory));
                                                                                                                       
  // use the LogRecord's message text as the CBE's message
  commonBaseEvent.setMsg(logRecord.getMessage());
                                                                                                                    
  // The returned event's message is the record's raw message text.
  return commonBaseEvent;
 }
    
   /**
    * Map LOG levels to event severities.
    * 
    * @param level Java Log level
    */
   private static short mapToSeverity(int level){
    // Maps a Level value to a CBE severity, using INFO=800, WARNING=900 and SEVERE=1000. Values up
    // to 800 give 10, including FINE and CONFIG. Values 801-899 give 20, 900-932 give 30, 933-965
    // give 40, and 966-999 give 50. SEVERE and anything above give 60. For example, level 950
    // gives 40.
    short severity;

    // get any severity mapped to CBE levels
 
    if (level <= Level.INFO.intValue())          // less than or equal to info
        severity = 10;
     else if (level > Level.INFO.intValue() && level < Level.WARNING.intValue()) // between info and warning
         severity = 20;
     else if (level >= Level.WARNING.intValue() && level < Level.WARNING.intValue() + 33) // bottom third above warning
         severity = 30;
     else if (level >= Level.WARNING.intValue() + 33 && level < Level.WARNING.intValue() + 66) // middle third above warning
         severity = 40;
     else if (level >= Level.WARNING.intValue() + 66 && level < Level.SEVERE.intValue()) // top third below severe
         severity = 50;
     else 
         severity = 60;
    return severity;
   }
 
   /**
    * The element's value is a one-line summary of the exception and its cause chain. Its children
    * are every frame of the exception and of each cause. For an exception with 3 frames caused by
    * one with 2, the children are stackFrame1 to stackFrame5, and the value reads like
    * "java.lang.RuntimeException: outer: Cause: java.io.IOException: inner".
    */
   private static ExtendedDataElement convertToExtendedDataElement(Throwable thrown, EventFactory eventFactory) {
    ExtendedDataElement extendedDataElement = eventFactory.createExtendedDataElement();
    extendedDataElement.setName(EXTENDED_DATA_ELEMENT_NAME_THROWN);

    // type 7 is string; the value is the exception text, the children are the stack frames
    extendedDataElement.setTypeAsInt(7);
    
    // If there is an actual throwable, extract appropriate child extended data elements
    if (thrown != null){

     ExtendedDataElement childExtendedDataElement = null;
     StackTraceElement[] stackTraceElements = thrown.getStackTrace(); 
     StringBuffer stringBuffer;
     // One counter is shared, so cause frames continue the numbering after the outer frames
     // instead of restarting at 1.
     int stackTraceElementCount = 0;

     // if there is a stack trace, create sub-ExtendedDataElements
     // for each stack frame as stackFrame1, stackFrame2, etc.

     if (stackTraceElements != null) { // stack trace elements
      for (int counter=0; counter < stackTraceElements.length; counter++) {
       childExtendedDataElement = eventFactory.createExtendedDataElement();
       childExtendedDataElement.setName(EXTENDED_DATA_ELEMENT_NAME_THROWN_STACK_FRAME + (++stackTraceElementCount));
       childExtendedDataElement.setTypeAsInt(7);
       childExtendedDataElement.setValues(new String[] {String.valueOf(stackTraceElements[counter])});
       // Append the child to the original exception   
       extendedDataElement.addChild(childExtendedDataElement);
      }
     } // stack trace elements

     // re-create the throwable, class: message: cause: class

     stringBuffer = new StringBuffer(thrown.getClass().getName()); // add exception class name
     String message = thrown.getMessage();
     // A blank or whitespace-only message is left out, so only the class name appears. A kept
     // message is trimmed.
     if (message != null && message.trim().length() > 0) {
      stringBuffer.append(": ");
      stringBuffer.append(message.trim());
     }
                                                                                                                             
     // Extract the chain of causes
     Throwable cause = thrown.getCause();
                                                                                                                             
     while (cause != null) {
      stringBuffer.append(": Cause: "); // add cause label to the exception class name
      stringBuffer.append(cause.getClass().getName()); // add exception class name
      message = cause.getMessage();
      if (message != null && message.trim().length() > 0) {
       stringBuffer.append(": ");
       stringBuffer.append(message.trim());
      }
      // add the cause stack trace
      stackTraceElements = cause.getStackTrace();
      if (stackTraceElements != null) {
       for (int counter=0; counter < stackTraceElements.length; counter++) {
        childExtendedDataElement = eventFactory.createExtendedDataElement();
        childExtendedDataElement.setName(EXTENDED_DATA_ELEMENT_NAME_THROWN_STACK_FRAME + (++stackTraceElementCount));
        childExtendedDataElement.setTypeAsInt(7);
        childExtendedDataElement.setValues(new String[] {String.valueOf(stackTraceElements[counter])});
        // Append the child to the original exception   
        extendedDataElement.addChild(childExtendedDataElement);
       }
      }
      // Each cause's frames are all listed, even those repeated from the enclosing exception.
      cause = cause.getCause();
     } // while there is a cause
     // The summary is set after the children are built, because cause text is appended inside the
     // loop.
     extendedDataElement.setValues(new String[] {String.valueOf(stringBuffer)}); // for stackTrace the string is the exception, in string format
    } else
     extendedDataElement.setValues(new String[1]); // if there is no Throwable, still pass on the element with a single null value
    
    return extendedDataElement;
 }
}
