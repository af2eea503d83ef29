package com.ibm.rational.test.lt.recorder.core.config;

import com.ibm.rational.test.lt.recorder.core.property.AbstractConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Root configuration element for a recording session. It holds the recorders, the clients and the
 * {@link RecorderClientBindingConfiguration} bindings between them.
 */
public class RecordingSessionConfiguration extends AbstractConfiguration {
    private static final long serialVersionUID = -3158399943920636987L;

    /**
     * The path where this session will write down its recording data.
     */
    public static final String REC_SESSION_PATH = "recSessionPath";

    /**
     * The configuration file name used to store that configuration.
     */
    public static final String CONFIGURATION_FILE_NAME = "configFileName";

    /**
     * Should recording automatically stop when a client disconnects or should some termination message be given to proceed with the
     * shutdown sequence.
     */
    public static final String AUTO_STOP = "autoStop";

    /**
     * Tells if the recording was upgraded when reloaded
     */
    public static final String UPGRADED = "upgraded";

    /**
     * Tells if the recording has to log debug messages
     */
    public static final String LOG_DEBUG_MESSAGES = "logDebug";

    /**
     * Children are kept in insertion order. The getters return these lists themselves, so callers
     * add and remove children through them.
     */
    private final ArrayList<RecorderConfiguration> recorderConfigurations = new ArrayList<RecorderConfiguration>();
    private final ArrayList<ClientConfiguration> clientConfigurations = new ArrayList<ClientConfiguration>();
    private final ArrayList<RecorderClientBindingConfiguration> recorderclientBindings = new ArrayList<RecorderClientBindingConfiguration>();

    /**
     * Gets all the recorder descriptions.
     * @return
     *      The list of all recorders.
     */
    public List<RecorderConfiguration> getRecorderConfigurations() {
        return recorderConfigurations;
    }

    /**
     * Gets all the client descriptions.
     * @return
     *      The list of all clients.
     */
    public List<ClientConfiguration> getClientConfigurations() {
        return clientConfigurations;
    }

    /**
     * Gets all the recorder-client bindings descriptions.
     * @return
     *      The list of all bindings.
     */
    public List<RecorderClientBindingConfiguration> getRecorderClientBindings() {
        return recorderclientBindings;
    }

    /**
     * Gets all the recorder descriptions of a specific type.
     *
     * @param type
     * @return
     */
    public List<RecorderConfiguration> getRecorderConfigurations(String type) {
        // type must not be null. Types are compared with equals, and the result is a new list,
        // empty when nothing matches.
        ArrayList<RecorderConfiguration> ret = new ArrayList<RecorderConfiguration>();
        for (RecorderConfiguration rc : recorderConfigurations)
            if (type.equals(rc.getType()))
                ret.add(rc);
        return ret;
    }

    /**
     * Gets the first recorder description of a specific type.
     *
     * @param type
     * @return
     */
    public RecorderConfiguration getRecorderConfiguration(String type) {
        // Returns the first match in list order, or null.
        for (RecorderConfiguration rc : recorderConfigurations)
            if (type.equals(rc.getType()))
                return rc;
        return null;
    }

    /**
     * Gets all the bindings associated with the specified client.
     *
     * @param clientConfiguration
     * @return
     */
    public List<RecorderClientBindingConfiguration> getRecorderClientBindings(ClientConfiguration clientConfiguration) {
        // Bindings are matched by identity, so pass the same instance this session holds. An equal
        // copy finds nothing.
        ArrayList<RecorderClientBindingConfiguration> ret = new ArrayList<RecorderClientBindingConfiguration>();
        for (RecorderClientBindingConfiguration rcc : recorderclientBindings)
            if (rcc.getClientConfiguration() == clientConfiguration)
                ret.add(rcc);
        return ret;
    }

    /**
     * Gets the binding associated with the specified recorder and client.
     *
     * @param recorderConfiguration
     * @param clientConfiguration
     * @return
     */
    public RecorderClientBindingConfiguration getRecorderClientBinding(RecorderConfiguration recorderConfiguration,
            ClientConfiguration clientConfiguration) {
        // Both ends are matched by identity. Returns the first binding linking the pair, or null.
        for (RecorderClientBindingConfiguration rcc : recorderclientBindings)
            if (rcc.getRecorderConfiguration() == recorderConfiguration && rcc.getClientConfiguration() == clientConfiguration)
                return rcc;
        return null;
    }

    /**
     * Gets all the client descriptions of a specific type.
     *
     * @param type
     * @return
     */
    public List<ClientConfiguration> getClientConfigurations(String type) {
        // type must not be null. The result is a new list, empty when nothing matches.
        ArrayList<ClientConfiguration> ret = new ArrayList<ClientConfiguration>();
        for (ClientConfiguration cc : clientConfigurations)
            if (type.equals(cc.getType()))
                ret.add(cc);
        return ret;
    }

    /**
     * Gets the client description of a specific type.
     *
     * @param type
     * @return
     */
    public ClientConfiguration getClientConfiguration(String type) {
        // Returns the first match in list order, or null.
        for (ClientConfiguration rc : clientConfigurations)
            if (type.equals(rc.getType()))
                return rc;
        return null;
    }

    /**
     * Gets all the bindings associated with the specified recorder.
     *
     * @param recorderConfiguration
     * @return
     */
    public List<RecorderClientBindingConfiguration> getRecorderClientBindings(RecorderConfiguration recorderConfiguration) {
        // Matched by identity. The result is a new list, empty when nothing matches.
        ArrayList<RecorderClientBindingConfiguration> ret = new ArrayList<RecorderClientBindingConfiguration>();
        for (RecorderClientBindingConfiguration rcc : recorderclientBindings)
            if (rcc.getRecorderConfiguration() == recorderConfiguration)
                ret.add(rcc);
        return ret;
    }

    @Override
    protected String getElementName() {
        return RecordingConfigurationFactory.SESSION;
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

    @Override
    protected void beforeXmlSerialization() {
      // Ids are assigned first because the maps below read getId.
      assignUniqueIds(recorderConfigurations);
      assignUniqueIds(clientConfigurations);
      Map<RecorderConfiguration, String> recorderIds = new HashMap<RecorderConfiguration, String>();
      Map<ClientConfiguration, String> clientIds = new HashMap<ClientConfiguration, String>();
      for (RecorderConfiguration rc : recorderConfigurations)
        recorderIds.put(rc, rc.getId());
      for (ClientConfiguration cc : clientConfigurations)
          clientIds.put(cc, cc.getId());
      // Each binding turns its two references into ids. A partner missing from this session's
      // lists is written with a null id.
      for (RecorderClientBindingConfiguration rcc : recorderclientBindings)
          rcc.beforeXmlSerialization(recorderIds, clientIds);
    }

    @Override
    protected void writeChildConfigurations(XMLStreamWriter writer) throws XMLStreamException {
        // Inherited children are written first, then recorders and clients, then the bindings that
        // refer to them by id.
        super.writeChildConfigurations(writer);

        for (RecorderConfiguration rc : recorderConfigurations)
            writeChildConfiguration(writer, rc, null);
        for (ClientConfiguration cc : clientConfigurations)
            writeChildConfiguration(writer, cc, null);

        for (RecorderClientBindingConfiguration rcc : recorderclientBindings)
            writeChildConfiguration(writer, rcc, null);
    }

    @Override
    protected void addChildConfiguration(AbstractConfiguration config, String operandName) throws InvalidConfigurationException {
        // Session children are always unnamed, so a named operand is rejected.
        if (operandName != null)
            throw new InvalidConfigurationException();
        if (config instanceof RecorderConfiguration)
            recorderConfigurations.add((RecorderConfiguration) config);
        else if (config instanceof ClientConfiguration)
            clientConfigurations.add((ClientConfiguration) config);
        else if (config instanceof RecorderClientBindingConfiguration)
            recorderclientBindings.add((RecorderClientBindingConfiguration) config);
        else
            super.addChildConfiguration(config, operandName);
    }

    @Override
    protected void afterXmlDeserialization() {
        // Bindings are resolved through id maps. If two recorders or two clients share an id, the
        // later one in list order wins.
        Map<String, RecorderConfiguration> recorders = new HashMap<String, RecorderConfiguration>();
        Map<String, ClientConfiguration> clients = new HashMap<String, ClientConfiguration>();
        for (RecorderConfiguration rc : recorderConfigurations)
            recorders.put(rc.getId(), rc);
        for (ClientConfiguration cc : clientConfigurations)
            clients.put(cc.getId(), cc);
        for (RecorderClientBindingConfiguration rcc : recorderclientBindings)
            rcc.afterXmlDeserialization(recorders, clients);
    }

    @Override
    public RecordingSessionConfiguration clone() {
        RecordingSessionConfiguration ret = new RecordingSessionConfiguration();

        // Properties are copied first and bindings last, because bindings need the recorder and
        // client clone maps built before them.
        cloneProperties(ret);
        // Clone children & maintain mapping:
        Map<RecorderConfiguration, RecorderConfiguration> recorderMappings = new HashMap<RecorderConfiguration, RecorderConfiguration>();
        Map<ClientConfiguration, ClientConfiguration> clientMappings = new HashMap<ClientConfiguration, ClientConfiguration>();

        // Maps each original to its copy so that the bindings can be rewired below.
        for (RecorderConfiguration child : this.recorderConfigurations) {
            RecorderConfiguration clone = child.clone();
            recorderMappings.put(child, clone);
            ret.getRecorderConfigurations().add(clone);
        }

        for (ClientConfiguration child : this.clientConfigurations) {
            ClientConfiguration clone = child.clone();
            clientMappings.put(child, clone);
            ret.getClientConfigurations().add(clone);
        }

        for (RecorderClientBindingConfiguration child : this.recorderclientBindings) {
            RecorderClientBindingConfiguration clone = child.clone();
            // Each binding is rewired to the cloned partners. A partner missing from this
            // session's lists maps to null.
            clone.setRecorderConfiguration(recorderMappings.get(child.getRecorderConfiguration()));
            clone.setClientConfiguration(clientMappings.get(child.getClientConfiguration()));
            ret.getRecorderClientBindings().add(clone);
        }

        return ret;
    }

}
