/*
 * Stand-in for TPTP's CommonBaseEventLogRecord: a java.util.logging record that carries a
 * Common Base Event.
 */
package org.eclipse.hyades.logging.java;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public class CommonBaseEventLogRecord extends LogRecord {

	private static final long serialVersionUID = 1L;

	private final transient CommonBaseEvent commonBaseEvent;

	/**
	 * The record takes the message, time and the level of the event's severity (60 and 50 are
	 * SEVERE, 40 and 30 WARNING, the rest INFO).
	 */
	public CommonBaseEventLogRecord(CommonBaseEvent commonBaseEvent) {
		super(toLevel(commonBaseEvent.getSeverity()), commonBaseEvent.getMsg());
		this.commonBaseEvent = commonBaseEvent;
		setMillis(commonBaseEvent.getCreationTimeAsLong());
	}

	private static Level toLevel(short severity) {
		if (severity >= 50) {
			return Level.SEVERE;
		}
		if (severity >= 30) {
			return Level.WARNING;
		}
		return Level.INFO;
	}

	public CommonBaseEvent getCommonBaseEvent() {
		return commonBaseEvent;
	}
}
