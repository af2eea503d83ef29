package com.ibm.rational.test.lt.recorder.core.config;

import com.ibm.rational.test.lt.recorder.core.property.AbstractTypedConfiguration;

/**
 * Configuration of one recorder. Its type is the qualified name that the factory builds as
 * namespace + "." + name.
 */
public class RecorderConfiguration extends AbstractTypedConfiguration {

    private static final long serialVersionUID = 2138338263091463740L;

    /**
     * Specifies wether recorders will automatically start recording on recording session start.
     * Used for batch processing.
     */
    public static final String RECORDER_ACTIVE_ON_STARTUP = "recorderActiveOnStartup"; //$NON-NLS-1$

    /** For use with the JDWP protocol. Not used when {@link #DEPLOYMENT_MODE} is REMOTE. */
    public static final String RECORDER_DEBUG_PORT = "debugPort";//$NON-NLS-N$

    /** For use with the JDWP protocol. Not used when {@link #DEPLOYMENT_MODE} is REMOTE. */
    public static final String RECORDER_DEBUG_SUSPEND = "debugSuspend";//$NON-NLS-N$

    /** Whether to use a deployed or local installation of the recorder. */
    public static final String DEPLOYMENT_MODE = "deploymentMode";//$NON-NLS-N$

    public RecorderConfiguration(String type) {
        super(type);
    }

    @Override
    protected String getProtocol() {
        // Must equal RecordingConfigurationFactory.RECORDER_PROTOCOL so that reading turns the
        // element back into a RecorderConfiguration.
        return "recorder";
    }

    @Override
    protected String getPreferedPrefix() {
        // Must equal RecordingConfigurationFactory.RECORDER_PREFIX.
        return "rec";
    }

    @Override
    public RecorderConfiguration clone() {
        // Only the type and the properties are copied.
        RecorderConfiguration ret = new RecorderConfiguration(type);
        cloneProperties(ret);
        return ret;
    }

}
