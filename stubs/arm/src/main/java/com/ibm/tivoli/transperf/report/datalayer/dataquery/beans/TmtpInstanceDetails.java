/*
 * Stand-in for the TMTP data-query beans: one recorded instance of a transaction: when it ran, how long it took and whether it broke its policy.
 */
package com.ibm.tivoli.transperf.report.datalayer.dataquery.beans;

import java.io.Serializable;
import java.util.Calendar;

public class TmtpInstanceDetails implements Serializable {
	private static final long serialVersionUID = 1L;

	private Calendar date;

	public Calendar getDate() {
		return date;
	}

	public void setDate(Calendar value) {
		date = value;
	}

	private float durationSecs;

	public float getDurationSecs() {
		return durationSecs;
	}

	public void setDurationSecs(float value) {
		durationSecs = value;
	}

	private boolean violationInstance;

	public boolean isViolationInstance() {
		return violationInstance;
	}

	public void setViolationInstance(boolean value) {
		violationInstance = value;
	}
}
