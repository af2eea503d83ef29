/*
 * Stand-in for TPTP's CBE event factory: creates the parts of an event.
 */
package org.eclipse.hyades.logging.events.cbe;

/**
 * A plain class here, not TPTP's interface; each call returns a new, empty object.
 */
public class EventFactory {

	public CommonBaseEvent createCommonBaseEvent() {
		return new CommonBaseEvent();
	}

	public ComponentIdentification createComponentIdentification() {
		return new ComponentIdentification();
	}

	public Situation createSituation() {
		return new Situation();
	}

	public ReportSituation createReportSituation() {
		return new ReportSituation();
	}

	public StartSituation createStartSituation() {
		return new StartSituation();
	}

	public DependencySituation createDependencySituation() {
		return new DependencySituation();
	}

	public ExtendedDataElement createExtendedDataElement() {
		return new ExtendedDataElement();
	}
}
