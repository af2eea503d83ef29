/*
 * Links one client configuration to one recorder configuration by object reference. XML cannot
 * hold references, so before writing, the owning session maps each recorder and client to its id,
 * and the binding stores those ids as string attributes. After reading, the session passes
 * id-to-object maps, and the binding resolves its references from them.
 */
package com.ibm.rational.test.lt.recorder.core.config;

import com.ibm.rational.test.lt.recorder.core.property.AbstractConfiguration;

import java.util.Map;

public class RecorderClientBindingConfiguration extends AbstractConfiguration {
    private static final long serialVersionUID = 712593988621427496L;
    private static final String RECORDER_REF_ATTRIBUTE = "recorder";//$NON-NLS-N$
    private static final String CLIENT_REF_ATTRIBUTE = "client";//$NON-NLS-N$
    private ClientConfiguration clientConfiguration;
    private RecorderConfiguration recorderConfiguration;

    /**
     * Package-private no-arg constructor used by the factory when reading XML; both references
     * stay null until afterXmlDeserialization resolves them.
     */
    RecorderClientBindingConfiguration() {
    }

    public RecorderClientBindingConfiguration(ClientConfiguration clientConfiguration, RecorderConfiguration recorderConfiguration) {
        super();
        this.clientConfiguration = clientConfiguration;
        this.recorderConfiguration = recorderConfiguration;
    }

    public final ClientConfiguration getClientConfiguration() {
        return clientConfiguration;
    }

    public final RecorderConfiguration getRecorderConfiguration() {
        return recorderConfiguration;
    }

    void setClientConfiguration(ClientConfiguration clientConfiguration) {
        this.clientConfiguration = clientConfiguration;
    }

    void setRecorderConfiguration(RecorderConfiguration recorderConfiguration) {
        this.recorderConfiguration = recorderConfiguration;
    }

    /**
     * Shallow copy with no properties: the clone points at the same client and recorder objects.
     * The session's clone then redirects them to its own cloned children.
     */
    @Override
    public RecorderClientBindingConfiguration clone() {
        RecorderClientBindingConfiguration ret = new RecorderClientBindingConfiguration();
        ret.clientConfiguration = this.clientConfiguration;
        ret.recorderConfiguration = this.recorderConfiguration;
        return ret;
    }

    @Override
    protected String getElementName() {
        return "binding";
    }

    @Override
    protected String getNamespace() {
        return null;
    }

    @Override
    protected String getProtocol() {
        return RecordingConfigurationFactory.RPT_PROTOCOL;
    }

    @Override
    protected String getPreferedPrefix() {
        return RecordingConfigurationFactory.RPT_PREFIX;
    }

    /**
     * A recorder or client missing from the maps is looked up as null, and that null is what gets
     * passed to setString.
     */
    void beforeXmlSerialization(Map<RecorderConfiguration, String> recorderIds, Map<ClientConfiguration, String> clientsIds) {
        setString(RECORDER_REF_ATTRIBUTE, recorderIds.get(recorderConfiguration));
        setString(CLIENT_REF_ATTRIBUTE, clientsIds.get(clientConfiguration));
    }

    void afterXmlDeserialization(Map<String, RecorderConfiguration> recorders, Map<String, ClientConfiguration> clients) {
        // An unknown or absent id resolves to a null reference.
        recorderConfiguration = recorders.get(getString(RECORDER_REF_ATTRIBUTE));
        clientConfiguration = clients.get(getString(CLIENT_REF_ATTRIBUTE));
        // The ids are only needed to resolve references. The next serialization sets them afresh
        // from the session's maps.
        setString(RECORDER_REF_ATTRIBUTE, null);
        setString(CLIENT_REF_ATTRIBUTE, null);
    }
}
