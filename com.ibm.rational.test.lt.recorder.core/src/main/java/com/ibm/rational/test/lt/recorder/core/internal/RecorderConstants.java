/*
 * Holds shared string constants: the core plugin identifier, the annotation recorder identifier
 * and a message prefix.
 */
package com.ibm.rational.test.lt.recorder.core.internal;

public class RecorderConstants {

	public static final String PLUGIN_ID = "com.ibm.rational.test.lt.recorder.core"; //$NON-NLS-1$
	public static final String ANNOTATION_RECORDER_ID = "com.ibm.rational.test.lt.recorder.core.annotationRecorder"; //$NON-NLS-1$
	public static final String MSG_PREFIX = "msg:";
	
}
