/*
 * Checks two ways a log record is handled: CBEFormatter renders it as Common Base Event XML
 * carrying the severity, the logger name and the exception chain, and RPALoggingAgentHandler
 * writes the formatted text, after its prefix, to standard error.
 */
package com.ibm.rational.test.rapa.rtb.agent.logging;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * java.util.logging records turned into Common Base Events: as XML by CBEFormatter, and handed to
 * the logging agent by RPALoggingAgentHandler.
 */
public class AgentLoggingTest {

	@Test
	public void recordAsCommonBaseEventXml() {
		LogRecord record = new LogRecord(Level.SEVERE, "transaction lost");
		record.setLoggerName("com.ibm.rpa.test");
		record.setThrown(new IllegalStateException("no agent", new RuntimeException("root")));
		String xml = new CBEFormatter().format(record);
		assertTrue(xml, xml.contains("transaction lost"));
		// The SEVERE level is expected to appear as severity 60.
		assertTrue(xml, xml.contains("severity=\"60\""));
		assertTrue(xml, xml.contains("CommonBaseEventLogRecord:loggerName") && xml.contains("com.ibm.rpa.test"));
		// Both the exception message and its cause's message must appear, so the cause chain is
		// included.
		assertTrue(xml, xml.contains("CommonBaseEventLogRecord:stackTrace") && xml.contains("no agent") && xml.contains("root"));
	}

	@Test
	public void handlerPublishesToTheAgent() {
		Logger logger = Logger.getLogger("com.ibm.rpa.test.handler");
		// Sends the record only to this handler, not to the parent loggers' handlers.
		logger.setUseParentHandlers(false);
		RPALoggingAgentHandler handler = new RPALoggingAgentHandler();
		handler.setFormatter(new PlainTextFormatter());
		logger.addHandler(handler);
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush puts the text in the buffer before the logging call returns.
		System.setErr(new PrintStream(out, true));
		try {
			logger.warning("agent started");
		} finally {
			// Standard error and the logger are global, so both are put back even if logging
			// throws.
			System.setErr(err);
			logger.removeHandler(handler);
		}
		// The PlainTextFormatter text must follow the handler's prefix and end with a blank line.
		assertTrue(out.toString(), out.toString().contains("[RPA Agent Logger] agent started\n\n"));
	}
}
