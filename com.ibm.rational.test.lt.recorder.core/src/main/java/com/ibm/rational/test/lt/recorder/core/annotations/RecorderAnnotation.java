package com.ibm.rational.test.lt.recorder.core.annotations;

import com.ibm.rational.test.lt.recorder.core.property.AbstractTypedConfiguration;

/**
 * A typed configuration used as an annotation during recording.
 *
 */
public class RecorderAnnotation extends AbstractTypedConfiguration {
    /** Type of annotations meant to leave a comment. */
    public final static String INSERT_COMMENT_TYPE = "com.ibm.rational.test.lt.recorder.core.insertComment";

    /** Property holding the inserted comment. */
    public final static String COMMENT_PROPERTY = "comment";

    /** Type of annotations meant to inject a start transaction boundary. */
    public final static String START_TRANSACTION_TYPE = "com.ibm.rational.test.lt.recorder.core.startTransaction";

    /** Property holding the transaction name. */
    public final static String NAME_PROPERTY = "name";

    /** Type of annotations meant to inject an end transaction boundary. */
    public final static String END_TRANSACTION_TYPE = "com.ibm.rational.test.lt.recorder.core.endTransaction";

    /** Type of annotations meant to split the current test into two. */
    public final static String SPLIT_TEST_TYPE = "com.ibm.rational.test.lt.recorder.core.splitTest";

    /** Type of annotations meant to not record the current transaction. */
    public final static String IGNORE_TYPE = "com.ibm.rational.test.lt.recorder.core.ignore";

    /** Type of annotations that provides state change information. */
    public final static String RECORDING_STATE_TYPE = "com.ibm.rational.test.lt.recorder.core.recordingState";

    /** Whether this annotation indicates a resumption of recording. */
    public final static String RESUMED_ATTRIBUTE = "resumed";

    /** The id of the recorder that is concerned with this state change. */
    public final static String RECORDER_ID_ATTRIBUTE = "recorderId";

    /** Type of annotations for temporary configuration amendments */
    public final static String SESSION_AMENDMENT_TYPE = "com.ibm.rational.test.lt.recorder.core.sessionAmendment";

    /**
     * Type of annotations for screenshots
     */
    public final static String SCREENSHOT_TYPE = "com.ibm.rational.test.lt.recorder.core.screenshot";

    /**
     * Type of annotations for synchronization points.
     */
    public final static String SYNCHRONIZATION_POINT_TYPE = "com.ibm.rational.test.lt.recorder.core.synchroPoint";

    /**
     * Encoded screenshot data
     */
    public static final String SCREENSHOT_DATA_ATTRIBUTE = "data";

    /**
     * Timestamp
     */
    public static final String TIMESTAMP_PROPERTY = "timestamp";

    /**
     * Generated serialVersionUID
     */
    private static final long serialVersionUID = -2677456171497419598L;

    /**
     * The type is the qualified annotation name, such as INSERT_COMMENT_TYPE.
     * RecorderAnnotationFactory rebuilds it as namespace, a dot, then name.
     */
    public RecorderAnnotation(String type) {
        super(type);
    }

    @Override
    protected String getProtocol() {
        // Must equal RecorderAnnotationFactory.ANNOTATION_PROTOCOL, or the element is not routed
        // back to an annotation when read.
        return "annotation";
    }

    @Override
    public RecorderAnnotation clone() {
        // Only the type and the properties are copied into a new plain RecorderAnnotation.
        RecorderAnnotation ret = new RecorderAnnotation(type);
        cloneProperties(ret);
        return ret;
    }

    @Override
    protected String getPreferedPrefix() {
        // Must equal RecorderAnnotationFactory.ANNOTATION_PREFIX.
        return "ann";
    }
}
