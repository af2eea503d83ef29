/*
 * Extends the recording configuration factory so that elements with the annotation protocol become
 * annotation objects, and any other protocol is handed to the parent factory. A single shared
 * instance is built in the static initializer.
 */
package com.ibm.rational.test.lt.recorder.core.annotations;

import com.ibm.rational.test.lt.recorder.core.config.RecordingConfigurationFactory;
import com.ibm.rational.test.lt.recorder.core.property.AbstractConfiguration;

public class RecorderAnnotationFactory extends RecordingConfigurationFactory {
    public static final String ANNOTATION_PROTOCOL = "annotation";
    public static final String ANNOTATION_PREFIX = "ann";

    public static final RecorderAnnotationFactory INSTANCE;
    static {
        INSTANCE = new RecorderAnnotationFactory();
    }

    @Override
    protected AbstractConfiguration createConfiguration(String protocol, String namespace, String name) {
        if (ANNOTATION_PROTOCOL.equals(protocol)) {
            // The type is rebuilt as namespace, dot, name. For example, namespace
            // com.ibm.rational.test.lt.recorder.core with name sessionAmendment equals
            // SESSION_AMENDMENT_TYPE and gets the amendment subclass, while any other annotation
            // name yields a plain RecorderAnnotation.
            String qualifiedName = namespace + '.' + name;
            if (RecorderAnnotation.SESSION_AMENDMENT_TYPE.equals(qualifiedName))
                return new RecordingSessionAmendmentAnnotation();
            else
                return new RecorderAnnotation(qualifiedName);
        } else
            return super.createConfiguration(protocol, namespace, name);
    }
}
