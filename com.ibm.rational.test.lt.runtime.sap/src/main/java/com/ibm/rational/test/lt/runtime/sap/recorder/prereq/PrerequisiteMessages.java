/*
 * Loads the localized text of the SAP recorder's prerequisite check from the messages bundle into
 * its public static field, through NLS.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.prereq;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the SAP recorder's prerequisite check.
 */
public class PrerequisiteMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.rational.test.lt.runtime.sap.recorder.prereq.messages"; //$NON-NLS-1$

	public static String SAPGUI_NOT_AVAILABLE;

	static {
		NLS.initializeMessages(BUNDLE_NAME, PrerequisiteMessages.class);
	}

	private PrerequisiteMessages() {
	}
}
