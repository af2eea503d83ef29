/*
 * Turns an XML element's protocol and name into a new, empty configuration object of the matching
 * class. The rpt protocol yields a session or a binding, chosen by element name. Recorder and
 * client elements become typed configurations whose type is the namespace and name joined by a
 * dot. A shared instance is built once in the static initializer.
 */
package com.ibm.rational.test.lt.recorder.core.config;

import com.ibm.rational.test.lt.recorder.core.property.AbstractConfiguration;
import com.ibm.rational.test.lt.recorder.core.property.ConfigurationFactory;

public class RecordingConfigurationFactory extends ConfigurationFactory {
    static final String RPT_PROTOCOL = "rpt";
    static final String RECORDER_PROTOCOL = "recorder";
    static final String CLIENT_PROTOCOL = "client";

    static final String RPT_PREFIX = "rpt";
    static final String RECORDER_PREFIX = "rec";
    static final String CLIENT_PREFIX = "cli";

    static final String SESSION = "session";
    static final String BINDING = "binding";

    public static final RecordingConfigurationFactory INSTANCE;
    static {
        INSTANCE = new RecordingConfigurationFactory();
    }

    @Override
    protected AbstractConfiguration createConfiguration(String protocol, String namespace, String name) {
        // A null protocol makes equals throw here. An rpt element with any other name, or any
        // unknown protocol, falls through to return null.
        if (protocol.equals(RPT_PROTOCOL)) {
            if (name.equals(SESSION))
                return new RecordingSessionConfiguration();
            else if (name.equals(BINDING))
                return new RecorderClientBindingConfiguration();
        } else if (protocol.equals(RECORDER_PROTOCOL))
            return new RecorderConfiguration(namespace + "." + name);
        else if (protocol.equals(CLIENT_PROTOCOL))
            return new ClientConfiguration(namespace + "." + name);
        return null;
    }
}
