package com.ibm.rational.test.lt.recorder.core.config;

import com.ibm.rational.test.lt.recorder.core.property.AbstractTypedConfiguration;

/**
 * A configuration holder for the subsystem that is the target of the recording.
 *
 */
public class ClientConfiguration extends AbstractTypedConfiguration {

    private static final long serialVersionUID = 6311352676266422519L;

    /** For use with the JDWP protocol.  Not used when {@link #DEPLOYMENT_MODE} is REMOTE. */
    public static final String CLIENT_DEBUG_PORT = "debugPort";//$NON-NLS-N$

    /** For use with the JDWP protocol.  Not used when {@link #DEPLOYMENT_MODE} is REMOTE. */
    public static final String CLIENT_DEBUG_SUSPEND = "debugSuspend";//$NON-NLS-N$

    /** Whether to use a deployed or local installation of the client. */
    public static final String DEPLOYMENT_MODE = "deploymentMode";//$NON-NLS-N$

    /**
     * The type is the qualified name. RecordingConfigurationFactory rebuilds it as namespace + "."
     * + name.
     */
    public ClientConfiguration(String type) {
        super(type);
    }

    @Override
    protected String getProtocol() {
        // Must equal RecordingConfigurationFactory.CLIENT_PROTOCOL so that reading turns the
        // element back into a ClientConfiguration.
        return "client";
    }

    @Override
    protected String getPreferedPrefix() {
        // Must equal RecordingConfigurationFactory.CLIENT_PREFIX.
        return "cli";
    }

    @Override
    public ClientConfiguration clone() {
        // Only the type and the properties are copied.
        ClientConfiguration ret = new ClientConfiguration(type);
        cloneProperties(ret);
        return ret;
    }

}
