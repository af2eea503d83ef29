/*
 * Holds the recorder core's translatable texts as public static String fields, which NLS fills
 * when the class is first loaded from the properties bundle named below; each field takes the
 * value whose key equals its name.
 */
package com.ibm.rational.test.lt.recorder.core.internal;

import org.eclipse.osgi.util.NLS;

public class RecorderMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.rational.test.lt.recorder.core.internal.messages"; //$NON-NLS-1$

	/**
	 * Renaming a field means renaming its key in the properties file too, since the binding is by
	 * exact name.
	 */
	public static String RECSESSION_RESTORE_PROBLEM;
	public static String RECSESSION_FACTORY_MSSING_CLIENT_LABEL;
	public static String RECSESSION_FACTORY_MISSING_RECORDER_LABEL;
	public static String RECSESSION_FACTORY_UNKNOWN_RECORDER;
	public static String RECSESSION_FACTORY_UNKNOWN_CLIENT;
	public static String RECSESSION_FACTORY_REC_DECORATOR_INTERROR;
	public static String RECSESSION_FACTORY_CLIENT_DECORATOR_INTERROR;
	public static String RECSESSION_FACTORY_SESSION_DECORATOR_INTERROR;
	public static String RECSESSION_PRODUCER_OPEN_OUTPUT_FAILED;
	public static String RECSESSION_OPEN_OUTPUT_FAILED;
	public static String RECSESSION_NO_PATH;
	public static String RECSESSION_DELEGATE_INIT_FAILED;
	public static String RECSESSION_WRITE_FAILED;
	public static String REGISTRY_UNKNOWN_RECORDER;
	public static String REGISTRY_UNKNOWN_CLIENT;
	public static String REGISTRY_CREATE_FAILED;

	static {
		// The fields hold no text until this runs.
		NLS.initializeMessages(BUNDLE_NAME, RecorderMessages.class);
	}

	/**
	 * Private so the class is used only through its static fields.
	 */
	private RecorderMessages() {
	}
}
