/*
 * Tests both routes of RPALogger. Through java.util.logging, with the severity property set to 30,
 * only messages at 30 and above reach a handler on the test.rpa logger, as
 * CommonBaseEventLogRecords carrying the exact severity, message id, situation, exception and
 * calling class. Once an RpaCbeCls is set, its own threshold decides, and events go to it rather
 * than to the handler.
 */
package com.ibm.rpa.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.java.CommonBaseEventLogRecord;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RPALoggerTest {

	private final List records = new ArrayList();

	private final Handler handler = new Handler() {
		public void publish(LogRecord record) {
			records.add(record);
		}

		public void flush() {
		}

		public void close() {
		}
	};

	@Before
	public void setUp() throws Exception {
		// the configuration LogConfig writes, with warnings and up logged
		LogManager.getLogManager().readConfiguration(new ByteArrayInputStream("com.ibm.rpa.logger.severity=30\n".getBytes("ISO-8859-1")));
		// readConfiguration resets the LogManager and removes handlers from existing loggers, so
		// the handler is attached only after it.
		Logger.getLogger("test.rpa").addHandler(handler);
	}

	@After
	public void tearDown() throws Exception {
		// The service is a static shared by every RPALogger, so it must be cleared, or later tests
		// would log into this test's stub.
		RPALogger.setEclipseCls(null);
		Logger.getLogger("test.rpa").removeHandler(handler);
		LogManager.getLogManager().readConfiguration();
	}

	@Test
	public void routesMessagesAtAndAboveTheConfiguredSeverity() {
		RPALogger logger = RPALogger.getLogger("test.rpa");
		// Severities 9 and 20 are below the configured 30 and are dropped, so only the report and
		// the start event are recorded, in call order.
		logger.logDebug((short) 9, "debug");
		logger.logOther((short) 20, null, "harmless");
		logger.logReport((short) 30, "IWAY0001W", "warning", "LOG");
		logger.logStart((short) 60, "IWAY0004E", "failed", "UNSUCCESSFUL", "START COMPLETED", new IllegalStateException("cause"));

		assertFalse(logger.isLogging((short) 20));
		assertTrue(logger.isLogging((short) 30));
		assertEquals(2, records.size());
		CommonBaseEvent warning = ((CommonBaseEventLogRecord) records.get(0)).getCommonBaseEvent();
		assertEquals(30, warning.getSeverity());
		assertEquals("IWAY0001W: warning", warning.getMsg());
		assertEquals("IWAY0001W: warning\n\n", new PlainTextFormatter().format((LogRecord) records.get(0)));

		CommonBaseEventLogRecord fatal = (CommonBaseEventLogRecord) records.get(1);
		assertEquals(60, fatal.getCommonBaseEvent().getSeverity());
		assertEquals("UNSUCCESSFUL", ((StartSituation) fatal.getCommonBaseEvent().getSituation().getSituationType()).getSuccessDisposition());
		assertEquals("cause", fatal.getThrown().getMessage());
		// The source is this test class because RPALogger takes the first stack frame outside
		// itself.
		assertEquals(getClass().getName(), fatal.getSourceClassName());
		String xml = new CBEFormatter().format(fatal);
		assertTrue(xml, xml.indexOf("severity=\"60\"") > 0 && xml.indexOf("java.lang.IllegalStateException: cause") > 0);
	}

	@Test
	public void sendsEventsToTheEclipseLoggingServiceOnceSet() {
		final List events = new ArrayList();
		// While this stub is set, its threshold of 10 replaces the configured 30, so the
		// severity-10 message is delivered though the java.util.logging route would drop it, and
		// the severity-1 message is not.
		RPALogger.setEclipseCls(new RpaCbeCls() {
			public void log(CommonBaseEvent cbe) {
				events.add(cbe);
			}

			public boolean isLogging(short cbeSev) {
				return cbeSev >= 10;
			}

			public void setSeverity(short sev) {
			}

			public EventFactory getEventFactory() {
				return null;
			}
		});
		RPALogger logger = RPALogger.getLogger("test.rpa");
		logger.logOther((short) 10, null, "info");
		logger.logDebug((short) 1, "debug");

		assertTrue(records.isEmpty());
		assertEquals(1, events.size());
		assertEquals("info", ((CommonBaseEvent) events.get(0)).getMsg());
	}
}
