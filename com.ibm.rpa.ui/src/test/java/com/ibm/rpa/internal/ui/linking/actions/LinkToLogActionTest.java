package com.ibm.rpa.internal.ui.linking.actions;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The start time of the selected range as the log view is searched for it: the time (in
 * milliseconds) in the log view's date format, then its fraction of a second in microseconds.
 */
public class LinkToLogActionTest {

	@Test
	public void searchValueCarriesTheMillisecondsOfTheStartTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		assertEquals("2009-02-13 23:31:30.123000", LinkToLogAction.formatCreationTime(1234567890123d, format));
	}
}
