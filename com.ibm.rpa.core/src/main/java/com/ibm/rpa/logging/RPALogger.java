package com.ibm.rpa.logging;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.DependencySituation;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.SituationType;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.impl.EventFactoryContext;
import org.eclipse.hyades.logging.java.CommonBaseEventLogRecord;

/**
 * The RPA logger. Messages carry a CBE severity: 1-9 for debug messages, 10 information,
 * 20 harmless, 30 warning, 40 minor, 50 critical, 60 fatal. A message is logged when its
 * severity is at least the configured one: the java.util.logging property
 * <code>com.ibm.rpa.logger.severity</code> (set by <code>com.ibm.rpa.runtime.LogConfig</code> from
 * -Dlog.rpa.severity), 10 when it is not set.
 * <p>
 * Each message becomes a Common Base Event (built by {@link LogRecordCBEConverter}) with the
 * situation of the call. In the workbench, once the core plug-in has set its Common Base Event
 * logging service with {@link #setEclipseCls(RpaCbeCls)}, events go to that service, which also
 * decides what is logged. Elsewhere (the agent process) they are published as
 * {@link CommonBaseEventLogRecord}s to the java.util.logging logger of the same name, whose
 * handlers (FileHandler with {@link CBEFormatter} or {@link PlainTextFormatter},
 * {@link RPALoggingAgentHandler}) write them.
 */
public class RPALogger {

	/** The java.util.logging property that holds the lowest severity logged. */
	public static final String SEVERITY_PROPERTY = "com.ibm.rpa.logger.severity"; //$NON-NLS-1$

	private static final short DEFAULT_SEVERITY = 10;

	private static final Map loggers = new HashMap();

	private static volatile RpaCbeCls eclipseCls = null;

	private final Logger logger;

	private RPALogger(String name) {
		logger = Logger.getLogger(name);
		// the severity property decides what is logged, so the logger passes every record on
		logger.setLevel(Level.ALL);
	}

	/**
	 * @param name the logger name, usually a package or class name
	 * @return the logger of this name (the same object for the same name)
	 */
	public static synchronized RPALogger getLogger(String name) {
		RPALogger rpaLogger = (RPALogger) loggers.get(name);
		if (rpaLogger == null) {
			rpaLogger = new RPALogger(name);
			loggers.put(name, rpaLogger);
		}
		return rpaLogger;
	}

	/**
	 * Sends the events of every RPALogger to this logging service from now on.
	 * @param cls the service, or null to go back to java.util.logging
	 */
	public static void setEclipseCls(RpaCbeCls cls) {
		eclipseCls = cls;
	}

	/**
	 * @param severity a CBE severity
	 * @return whether a message of this severity is logged
	 */
	public boolean isLogging(short severity) {
		RpaCbeCls cls = eclipseCls;
		if (cls != null) {
			return cls.isLogging(severity);
		}
		return severity >= getConfiguredSeverity();
	}

	private static short getConfiguredSeverity() {
		String value = LogManager.getLogManager().getProperty(SEVERITY_PROPERTY);
		if (value != null) {
			try {
				return Short.parseShort(value.trim());
			} catch (NumberFormatException e) {
				// not a number: the default applies
			}
		}
		return DEFAULT_SEVERITY;
	}

	/**
	 * Logs a debug message.
	 * @param level 1 (finest) to 9
	 * @param msg the message
	 */
	public void logDebug(short level, String msg) {
		log(level, null, msg, null, null);
	}

	/**
	 * Logs a report (a ReportSituation of this category, such as "LOG").
	 */
	public void logReport(short severity, String msgId, String msg, String category) {
		logReport(severity, msgId, msg, category, null);
	}

	public void logReport(short severity, String msgId, String msg, String category, Throwable t) {
		if (isLogging(severity)) {
			ReportSituation situation = getEventFactory().createReportSituation();
			situation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
			situation.setReportCategory(category);
			log(severity, msgId, msg, t, situation);
		}
	}

	/**
	 * Logs the start of a component (a StartSituation).
	 * @param disposition "SUCCESSFUL" or "UNSUCCESSFUL"
	 * @param qualifier such as "START INITIATED", "START COMPLETED"
	 */
	public void logStart(short severity, String msgId, String msg, String disposition, String qualifier) {
		logStart(severity, msgId, msg, disposition, qualifier, null);
	}

	public void logStart(short severity, String msgId, String msg, String disposition, String qualifier, Throwable t) {
		if (isLogging(severity)) {
			StartSituation situation = getEventFactory().createStartSituation();
			situation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
			situation.setSuccessDisposition(disposition);
			situation.setSituationQualifier(qualifier);
			log(severity, msgId, msg, t, situation);
		}
	}

	/**
	 * Logs that a component this one needs is (not) there (a DependencySituation).
	 * @param disposition such as "AVAILABLE", "NOT AVAILABLE"
	 */
	public void logDependency(short severity, String msgId, String msg, String disposition) {
		if (isLogging(severity)) {
			DependencySituation situation = getEventFactory().createDependencySituation();
			situation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
			situation.setDependencyDisposition(disposition);
			log(severity, msgId, msg, null, situation);
		}
	}

	/**
	 * Logs a message of no particular situation.
	 * @param msgId the message id, may be null
	 */
	public void logOther(short severity, String msgId, String msg) {
		log(severity, msgId, msg, null, null);
	}

	public void logOther(short severity, String msgId, String msg, Throwable t) {
		log(severity, msgId, msg, t, null);
	}

	private EventFactory getEventFactory() {
		RpaCbeCls cls = eclipseCls;
		if (cls != null && cls.getEventFactory() != null) {
			return cls.getEventFactory();
		}
		return EventFactoryContext.getInstance().getEventFactoryHome("org.eclipse.hyades.logging.events.cbe.impl.SimpleEventFactoryHomeImpl").getEventFactory(logger.getName()); //$NON-NLS-1$
	}

	/**
	 * @param situationType the situation of the event, null for the converter's LOG report
	 */
	private void log(short severity, String msgId, String msg, Throwable t, SituationType situationType) {
		if (!isLogging(severity)) {
			return;
		}
		String text = msgId != null ? msgId + ": " + msg : msg; //$NON-NLS-1$
		LogRecord record = new LogRecord(toLevel(severity), text);
		record.setLoggerName(logger.getName());
		record.setThrown(t);
		setSource(record);

		CommonBaseEvent cbe = LogRecordCBEConverter.convertLogRecord(record);
		// the converter maps the level back to a coarser severity; the event keeps the exact one
		cbe.setSeverity(severity);
		if (situationType != null) {
			cbe.getSituation().setCategoryName(situationCategory(situationType));
			cbe.getSituation().setSituationType(situationType);
		}

		RpaCbeCls cls = eclipseCls;
		if (cls != null) {
			cls.log(cbe);
		} else {
			CommonBaseEventLogRecord cbeRecord = new CommonBaseEventLogRecord(cbe);
			cbeRecord.setLevel(record.getLevel());
			cbeRecord.setLoggerName(record.getLoggerName());
			cbeRecord.setThrown(t);
			cbeRecord.setSourceClassName(record.getSourceClassName());
			cbeRecord.setSourceMethodName(record.getSourceMethodName());
			logger.log(cbeRecord);
		}
	}

	private static String situationCategory(SituationType situationType) {
		if (situationType instanceof StartSituation) {
			return "StartSituation"; //$NON-NLS-1$
		}
		if (situationType instanceof DependencySituation) {
			return "DependencySituation"; //$NON-NLS-1$
		}
		return "ReportSituation"; //$NON-NLS-1$
	}

	/**
	 * The caller is the first frame outside this class.
	 */
	private static void setSource(LogRecord record) {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		for (int i = 0; i < stack.length; i++) {
			if (!stack[i].getClassName().equals(RPALogger.class.getName())) {
				record.setSourceClassName(stack[i].getClassName());
				record.setSourceMethodName(stack[i].getMethodName());
				return;
			}
		}
	}

	/**
	 * The java.util.logging level of a CBE severity; LogRecordCBEConverter maps it back to the
	 * same severity from 10 up.
	 */
	private static Level toLevel(short severity) {
		if (severity < 10) {
			return Level.FINE;
		}
		if (severity < 20) {
			return Level.INFO;
		}
		if (severity < 30) {
			return RPALevel.HARMLESS;
		}
		if (severity < 40) {
			return Level.WARNING;
		}
		if (severity < 50) {
			return RPALevel.MINOR;
		}
		if (severity < 60) {
			return RPALevel.CRITICAL;
		}
		return Level.SEVERE;
	}

	/**
	 * The levels between INFO, WARNING and SEVERE that the CBE severities 20, 40 and 50 need.
	 */
	private static class RPALevel extends Level {
		private static final long serialVersionUID = 1L;

		static final Level HARMLESS = new RPALevel("HARMLESS", 850); //$NON-NLS-1$
		static final Level MINOR = new RPALevel("MINOR", 933); //$NON-NLS-1$
		static final Level CRITICAL = new RPALevel("CRITICAL", 966); //$NON-NLS-1$

		private RPALevel(String name, int value) {
			super(name, value);
		}
	}
}
