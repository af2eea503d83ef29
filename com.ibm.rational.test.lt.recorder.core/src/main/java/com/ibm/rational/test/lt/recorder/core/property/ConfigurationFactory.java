/*
 * Rebuilds a configuration tree from XML with a streaming parser. Each start element's namespace
 * URI is split at its first colon into protocol and namespace, and these with the local name pick
 * a new configuration through createConfiguration. Its attributes fill it, except operand, which
 * is held aside. Configurations are pushed on a stack; at their end element they are popped and
 * finished through endRead, then added to the parent under their operand, or kept as the root when
 * the stack empties.
 */
package com.ibm.rational.test.lt.recorder.core.property;

import com.ibm.rational.test.lt.recorder.core.config.InvalidConfigurationException;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads configurations written by {@link AbstractConfiguration#write}: each element's namespace
 * "protocol:namespace" and name select the configuration class through
 * {@link #createConfiguration(String, String, String)}.
 */
public abstract class ConfigurationFactory {

	/**
	 * @return a new configuration for the element, or null if this factory knows no such element
	 */
	protected abstract AbstractConfiguration createConfiguration(String protocol, String namespace, String name);

	/** Reads the document's root configuration. */
	public AbstractConfiguration read(InputStream is) throws XMLStreamException, InvalidConfigurationException {
		XMLStreamReader reader = XMLInputFactory.newInstance().createXMLStreamReader(is);
		Deque<AbstractConfiguration> stack = new ArrayDeque<AbstractConfiguration>();
		Deque<String> operands = new ArrayDeque<String>();
		AbstractConfiguration root = null;
		try {
			while (reader.hasNext()) {
				int event = reader.next();
				if (event == XMLStreamConstants.START_ELEMENT) {
					String uri = reader.getNamespaceURI();
					if (uri == null)
						uri = ""; //$NON-NLS-1$
					int colon = uri.indexOf(':');
					String protocol = colon < 0 ? uri : uri.substring(0, colon);
					// No colon or a trailing colon gives a null namespace, so "proto:", the form
					// namespaceUri writes for a null namespace, reads back as protocol "proto" and
					// namespace null.
					String namespace = colon < 0 || colon == uri.length() - 1 ? null : uri.substring(colon + 1);
					AbstractConfiguration config = createConfiguration(protocol, namespace, reader.getLocalName());
					if (config == null)
						throw new InvalidConfigurationException(uri + " " + reader.getLocalName()); //$NON-NLS-1$
					String operand = null;
					for (int i = 0; i < reader.getAttributeCount(); i++) {
						String name = reader.getAttributeLocalName(i);
						if (AbstractConfiguration.OPERAND_ATTRIBUTE.equals(name))
							operand = reader.getAttributeValue(i);
						else
							config.readAttribute(name, reader.getAttributeValue(i));
					}
					stack.push(config);
					// ArrayDeque refuses nulls, so an empty string stands for no operand and is
					// turned back into null at the end element.
					operands.push(operand == null ? "" : operand); //$NON-NLS-1$
				} else if (event == XMLStreamConstants.END_ELEMENT) {
					AbstractConfiguration config = stack.pop();
					String operand = operands.pop();
					config.endRead();
					if (stack.isEmpty())
						root = config;
					else
						stack.peek().addChild(config, operand.isEmpty() ? null : operand);
				}
			}
		} finally {
			reader.close();
		}
		return root;
	}
}
