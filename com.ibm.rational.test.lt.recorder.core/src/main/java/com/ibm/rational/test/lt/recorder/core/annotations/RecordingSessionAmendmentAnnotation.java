/*
 * Annotation of the session amendment type that carries a whole recording session configuration as
 * a nested child. Reading attaches that child through addChildConfiguration, writing emits it
 * after the inherited children, and clone copies both the properties and a cloned session.
 */
package com.ibm.rational.test.lt.recorder.core.annotations;

import com.ibm.rational.test.lt.recorder.core.config.InvalidConfigurationException;
import com.ibm.rational.test.lt.recorder.core.config.RecordingSessionConfiguration;
import com.ibm.rational.test.lt.recorder.core.property.AbstractConfiguration;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class RecordingSessionAmendmentAnnotation extends RecorderAnnotation {

    private static final long serialVersionUID = -7807571872661446368L;

    public RecordingSessionAmendmentAnnotation() {
        super(SESSION_AMENDMENT_TYPE);
    }

    /**
     * A user friendly description for this session amendment. (Optional)
     */
    public static final String DESCRIPTION_ATTRIBUTE = "description";

    /**
     * Stays null until set through the setter or read from XML.
     */
    private RecordingSessionConfiguration configuration;

    /**
     * Returns the session configuration associated with this annotation.
     *
     * @return
     */
    public RecordingSessionConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(RecordingSessionConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    protected void addChildConfiguration(AbstractConfiguration config, String operandName) throws InvalidConfigurationException {
        // Only an unnamed session configuration is captured here, and a second one replaces the
        // first. A named operand or any other child type goes to the inherited handling.
        if (config instanceof RecordingSessionConfiguration && operandName == null)
            configuration = (RecordingSessionConfiguration) config;
        else
            super.addChildConfiguration(config, operandName);

    }

    @Override
    protected void writeChildConfigurations(XMLStreamWriter writer) throws XMLStreamException {
        super.writeChildConfigurations(writer);
        // Runs after the inherited children, so the session element is written last under this
        // annotation.
        writeChildConfiguration(writer, configuration, null);
    }

    @Override
    public RecordingSessionAmendmentAnnotation clone() {
        RecordingSessionAmendmentAnnotation ret = new RecordingSessionAmendmentAnnotation();
        cloneProperties(ret);
        // Deep copy, so changes to the clone's session do not reach the original's; a null session
        // stays null.
        ret.configuration = configuration == null ? null : configuration.clone();
        return ret;
    }
}
