/*
 * Stand-in for TPTP's CBE report situation: an event that reports something (a log entry).
 */
package org.eclipse.hyades.logging.events.cbe;

public class ReportSituation extends SituationType {

	private String reportCategory;

	public String getReportCategory() {
		return reportCategory;
	}

	public void setReportCategory(String reportCategory) {
		this.reportCategory = reportCategory;
	}
}
