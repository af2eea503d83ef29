package com.ibm.rpa.logging;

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

public class LogRecordCBEConverter
{
	/**
	 * This is the base name for the extended data elements used to store
	 * details of the original log record.
	 */
	public static final String EXTENDED_DATA_ELEMENT_NAME_NAMESPACE 
		= "CommonBaseEventLogRecord:";
	
	/**
	 * This is the extended data element name used for the logger name.
	 */
	public static final String EXTENDED_DATA_ELEMENT_NAME_LOGGER_NAME 
		= EXTENDED_DATA_ELEMENT_NAME_NAMESPACE.concat("loggerName");
	
	/**
	 * This is the extended data element name used for the level.
	 */
	public static final String EXTENDED_DATA_ELEMENT_NAME_LEVEL 
		= EXTENDED_DATA_ELEMENT_NAME_NAMESPACE.concat("level");
	
	/**
	 * This is the extended data element name used for the level's name.
	 */
	public static final String EXTENDED_DATA_ELEMENT_NAME_LEVEL_NAME 
		= EXTENDED_DATA_ELEMENT_NAME_NAMESPACE.concat("name");
	
	/**
	 * This is the extended data element name used for the level's value.
	 */
	public static final String EXTENDED_DATA_ELEMENT_NAME_LEVEL_VALUE 
		= EXTENDED_DATA_ELEMENT_NAME_NAMESPACE.concat("value");
	
	/**
	 * This is the extended data element name used for the sequence number.
	 */
	public static final String EXTENDED_DATA_ELEMENT_NAME_SEQUENCE_NUMBER 
		= EXTENDED_DATA_ELEMENT_NAME_NAMESPACE.concat("sequenceNumber");
		
	/**
	 * This is the extended data element name used for stack trace information.
	 */
	public static final String EXTENDED_DATA_ELEMENT_NAME_THROWN
		= EXTENDED_DATA_ELEMENT_NAME_NAMESPACE.concat("stackTrace");
	
	/**
	 * This string is used to create a name for each stack frame.
	 * This name is used for its own extended data element.
	 */
	public static final String EXTENDED_DATA_ELEMENT_NAME_THROWN_STACK_FRAME
		= "stackFrame";
		
	private static String localHostIP = null;
	
	static {
		// get the local host IP
		try {
			// Resolved once at class load. If the local host cannot be resolved, loopback is used.
			localHostIP = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			localHostIP = "127.0.0.1";
		}
	}

	

	
	
	/**
	 * Converts a log record to a CommonBaseEvent.
	 * 
	 * @param logRecord the log record to convert.
	 * @return The CommonBaseEvent representing and describing the
	 *    log record.
	 */
	public static CommonBaseEvent convertLogRecord(LogRecord logRecord)
	{
		// The factory home is looked up by class name on every call. The factory is chosen by the
		// record's logger name.
		EventFactory eventFactory = EventFactoryContext.getInstance()
				.getEventFactoryHome( "org.eclipse.hyades.logging.events.cbe.impl.SimpleEventFactoryHomeImpl").getEventFactory(logRecord.getLoggerName());
		 ReportSituation reportSituation = eventFactory.createReportSituation();
		 reportSituation.setReasoningScope("INTERNAL");
		 reportSituation.setReportCategory("LOG");
		 
		 Situation situation = eventFactory.createSituation();
		 situation.setCategoryName("ReportSituation");
		 situation.setSituationType(reportSituation);
		 
		 ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		 sourceComponentId.setLocation(localHostIP);
		 // The location type is always IPV4, even when getHostAddress returns an IPv6 address.
		 sourceComponentId.setLocationType("IPV4");
		 sourceComponentId.setExecutionEnvironment("Java");
		 sourceComponentId.setComponent("RPA");
		 // A record with no source class or method gives "null.null".
		 sourceComponentId.setSubComponent(logRecord.getSourceClassName()+"."+logRecord.getSourceMethodName());
		 sourceComponentId.setComponentIdType("Application");
		 sourceComponentId.setComponentType("RPA");
		 // This is the logging thread id from java.util.logging, not an operating-system thread
		 // id.
		 sourceComponentId.setThreadId(Integer.toString(logRecord.getThreadID()));
		
		 
		 CommonBaseEvent commonBaseEvent = eventFactory.createCommonBaseEvent();
		 // A new GUID per conversion keeps every event distinct, even for repeated records.
		 commonBaseEvent.setGlobalInstanceId(Guid.generate());
		 commonBaseEvent.setSourceComponentId( sourceComponentId);
		 commonBaseEvent.setSituation(situation);
		 commonBaseEvent.setCreationTimeAsLong(logRecord.getMillis());
		 commonBaseEvent.setSeverity( mapToSeverity(logRecord.getLevel().intValue()));
		 // Add the logger name as an extended data element (type 7: string)
		 ExtendedDataElement loggerNameExtendedDataElement = eventFactory.createExtendedDataElement();
		 // The original logger name is kept here. Handlers may replace the record's own logger
		 // name.
		 loggerNameExtendedDataElement.setName(EXTENDED_DATA_ELEMENT_NAME_LOGGER_NAME);
		 loggerNameExtendedDataElement.setTypeAsInt(7);
		 commonBaseEvent.addExtendedDataElement(loggerNameExtendedDataElement); 
		 loggerNameExtendedDataElement.setValues(new String[]{logRecord.getLoggerName()});
		 
		 // Add level parameters as extended data elements.  Use a level
		 // element that has the name and value child elements.

		 ExtendedDataElement levelNameExtendedDataElement = eventFactory.createExtendedDataElement();
		 levelNameExtendedDataElement.setName(EXTENDED_DATA_ELEMENT_NAME_LEVEL_NAME);
		 levelNameExtendedDataElement.setTypeAsInt(7);
		 
		 ExtendedDataElement levelValueExtendedDataElement = eventFactory.createExtendedDataElement();
		 levelValueExtendedDataElement.setName(EXTENDED_DATA_ELEMENT_NAME_LEVEL_VALUE);
		 levelValueExtendedDataElement.setTypeAsInt(3);
		 
		 // The level is one parent element with the name and value elements as its two children.
		 ExtendedDataElement levelExtendedDataElement = eventFactory.createExtendedDataElement();
		 levelExtendedDataElement.setName(EXTENDED_DATA_ELEMENT_NAME_LEVEL);
		 levelExtendedDataElement.setTypeAsInt(0);
		 levelExtendedDataElement.addChild(levelNameExtendedDataElement);
		 levelExtendedDataElement.addChild(levelValueExtendedDataElement);
		 commonBaseEvent.addExtendedDataElement(levelExtendedDataElement);


		 
		 Level level = logRecord.getLevel();
		 levelNameExtendedDataElement.setValues(new String[]{level.getName()});
		 levelValueExtendedDataElement.setValues(new String[]{Integer.toString(level.intValue())});
		
		 //Add sequence number as an extended data element
		 ExtendedDataElement sequenceNumberExtendedDataElement = eventFactory.createExtendedDataElement();
		 sequenceNumberExtendedDataElement.setName(EXTENDED_DATA_ELEMENT_NAME_SEQUENCE_NUMBER);
		 sequenceNumberExtendedDataElement.setTypeAsInt(4);
		 commonBaseEvent.addExtendedDataElement(sequenceNumberExtendedDataElement);
		 sequenceNumberExtendedDataElement.setValues(new String[]{Long.toString(logRecord.getSequenceNumber())});
	
		 // With no throwable, the stackTrace element is left out entirely.
		 if (logRecord.getThrown() != null)
		 {
			    // Add the exception and its stack frames as an extended data element.
		        commonBaseEvent.addExtendedDataElement(convertToExtendedDataElement(logRecord.getThrown(),eventFactory));
		 }
		 // The raw message is used. LogRecord parameters are not substituted into it.
		 commonBaseEvent.setMsg(logRecord.getMessage());
		  
		  
		  
	
		 
		 return commonBaseEvent;
	}
	

	
	/**
	 * Maps the log record level to a CBE severity.
	 */
	 
	private static short mapToSeverity(int level) 
	{
		// INFO is 800, WARNING 900 and SEVERE 1000. So up to 800 gives 10, 801-899 gives 20,
		// 900-932 gives 30, 933-965 gives 40, 966-999 gives 50, and 1000 or more gives 60. For
		// example, FINE maps to 10, WARNING to 30 and SEVERE to 60.
		if (level <= Level.INFO.intValue())
			return 10;
		else if (level > Level.INFO.intValue()
				&& level < Level.WARNING.intValue()) 
		{
			return 20;
		} 
		else if (level >= Level.WARNING.intValue()
				&& level < Level.WARNING.intValue() + 33) 
		{
			return 30;
		} 
		else if (level >= Level.WARNING.intValue() + 33
				&& level < Level.WARNING.intValue() + 66) 
		{
			return 40;
		} 
		else if (level >= Level.WARNING.intValue() + 66
				&& level < Level.SEVERE.intValue()) 
		{
			return 50;
		} 
		else 
		{
			return 60;
		}
	}
	
	  
	 
	/*
	  * Converts a Throwable into an ExtendedDataElement type
	  * for use in the CBE. 
	  */
	 private static ExtendedDataElement convertToExtendedDataElement(Throwable throwable,EventFactory eventFactory) 
	 {
		   
		 
	    	// The value reads "Type: msg: Cause: Type2: msg2". The children are the frames of the
	    	// throwable and of every cause, named stackFrame1, stackFrame2 and so on.
	    	ExtendedDataElement extendedDataElement = eventFactory.createExtendedDataElement();
			 extendedDataElement.setName(EXTENDED_DATA_ELEMENT_NAME_THROWN);
			 extendedDataElement.setTypeAsInt(7);
			
			  if (throwable != null) 
				{
					ExtendedDataElement childExtendedDataElement = null;
					
					StackTraceElement[] stackTraceElements = throwable.getStackTrace();
					
					int stackTraceElementCount = 0;
					if (stackTraceElements != null) 
					{
						for (int counter = 0; counter < stackTraceElements.length; counter++) 
						{
							childExtendedDataElement = eventFactory.createExtendedDataElement();;
							// The count is raised before naming, so numbering starts at
							// stackFrame1.
							stackTraceElementCount++;
							childExtendedDataElement.setName(EXTENDED_DATA_ELEMENT_NAME_THROWN_STACK_FRAME
									.concat(String.valueOf(stackTraceElementCount)));
							childExtendedDataElement.setTypeAsInt(7);
							childExtendedDataElement.setValues(new String[]{String.valueOf(stackTraceElements[counter])});
							extendedDataElement.addChild(childExtendedDataElement);
						}
					}
					
					 
					StringBuffer thrownString = new StringBuffer(throwable.getClass().getName());
					String thrownMessage = throwable.getMessage();
					// Blank messages are left out. Others are trimmed.
					if (thrownMessage != null && thrownMessage.trim().length() > 0) 
					{
						
						thrownString.append(": ");
						thrownString.append(thrownMessage.trim());
					}
					
					//Append each cause in the chain, together with its stack frames.
					Throwable cause = throwable.getCause();
					// Throwable.getCause returns null for a self-cause, which ends the loop.
					while (cause != null) 
					{
						thrownString.append(": Cause: ");
						thrownString.append(cause.getClass().getName());
							
						thrownMessage = cause.getMessage();
							if (thrownMessage != null && thrownMessage.trim().length() > 0) 
							{
								thrownString.append(": ");
								thrownString.append(thrownMessage.trim());
							}
							stackTraceElements = cause.getStackTrace();
							if (stackTraceElements != null) 
							{
								for (int counter = 0; counter < stackTraceElements.length; counter++) 
								{
									childExtendedDataElement = eventFactory.createExtendedDataElement();;
									//Keep incremental counter
									stackTraceElementCount++;
									childExtendedDataElement.setName(EXTENDED_DATA_ELEMENT_NAME_THROWN_STACK_FRAME
											.concat(String.valueOf(stackTraceElementCount)));
									childExtendedDataElement.setTypeAsInt(7);
									childExtendedDataElement.setValues(new String[]{String.valueOf(stackTraceElements[counter])});
									extendedDataElement.addChild(childExtendedDataElement);
									
								}
							}
							cause = cause.getCause();
					}
					extendedDataElement.setValues(new String[]{String.valueOf(thrownString)});
			 } 
			  else 
			 {
				  	
				 // set the value to null if no exception found 
				 extendedDataElement.setValues(new String[1]);
			 }
			 return extendedDataElement;
	 
	 }
	
	
	
}
