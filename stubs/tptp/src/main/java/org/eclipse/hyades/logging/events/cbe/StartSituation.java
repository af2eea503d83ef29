/*
 * Stand-in for TPTP's CBE start situation: a component starting, with its outcome.
 */
package org.eclipse.hyades.logging.events.cbe;

public class StartSituation extends SituationType {

	private String successDisposition;
	private String situationQualifier;

	public String getSuccessDisposition() {
		return successDisposition;
	}

	public void setSuccessDisposition(String successDisposition) {
		this.successDisposition = successDisposition;
	}

	public String getSituationQualifier() {
		return situationQualifier;
	}

	public void setSituationQualifier(String situationQualifier) {
		this.situationQualifier = situationQualifier;
	}
}
