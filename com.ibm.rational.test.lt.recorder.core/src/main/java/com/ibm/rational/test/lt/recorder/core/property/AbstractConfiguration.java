package com.ibm.rational.test.lt.recorder.core.property;

import com.ibm.rational.test.lt.recorder.core.config.InvalidConfigurationException;

import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A set of named string properties, with optional named child configurations, written to and read
 * from XML. The element of a configuration is named by {@link #getElementName()} in the namespace
 * "protocol:namespace" (see {@link ConfigurationFactory}); its properties are the element's
 * attributes; its children are child elements, a named child carrying its name in the "operand"
 * attribute.
 */
public abstract class AbstractConfiguration implements Serializable, Cloneable {

	private static final long serialVersionUID = -4411768405016521390L;

	static final String ID_ATTRIBUTE = "id"; //$NON-NLS-1$
	static final String OPERAND_ATTRIBUTE = "operand"; //$NON-NLS-1$

	private final LinkedHashMap<String, String> properties = new LinkedHashMap<String, String>();
	private final LinkedHashMap<String, AbstractConfiguration> namedChildren = new LinkedHashMap<String, AbstractConfiguration>();
	private String id;

	// --- properties

	/** @return the value of a property, or null when it is not set */
	public String getString(String name) {
		return properties.get(name);
	}

	/** Sets a property; a null value removes it. */
	public void setString(String name, String value) {
		if (value == null)
			properties.remove(name);
		else
			properties.put(name, value);
	}

	public boolean getBoolean(String name, boolean defaultValue) {
		String s = getString(name);
		return s == null ? defaultValue : Boolean.parseBoolean(s);
	}

	public void setBoolean(String name, boolean value) {
		setString(name, Boolean.toString(value));
	}

	public int getInteger(String name, int defaultValue) {
		String s = getString(name);
		if (s == null)
			return defaultValue;
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public void setInteger(String name, int value) {
		setString(name, Integer.toString(value));
	}

	/**
	 * Sets a property to a list of strings, held as one value: "" for an empty list, else "[" and
	 * the items, each with its "\\" and ";" escaped by a "\\", joined by ";". Null removes it.
	 */
	public void setList(String name, List<String> values) {
		if (values == null) {
			setString(name, null);
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.size(); i++) {
			sb.append(i == 0 ? '[' : ';');
			sb.append(values.get(i).replace("\\", "\\\\").replace(";", "\\;")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		setString(name, sb.toString());
	}

	/** @return the list of strings a property holds (see {@link #setList}), or null when it is not set */
	public List<String> getList(String name) {
		String s = getString(name);
		if (s == null)
			return null;
		List<String> ret = new ArrayList<String>();
		if (s.isEmpty())
			return ret;
		StringBuilder item = new StringBuilder();
		for (int i = 1; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length()) {
				item.append(s.charAt(++i));
			} else if (c == ';') {
				ret.add(item.toString());
				item.setLength(0);
			} else {
				item.append(c);
			}
		}
		ret.add(item.toString());
		return ret;
	}

	/** @return the names of the properties set, in the order they were first set */
	public Set<String> getPropertyNames() {
		return properties.keySet();
	}

	// --- named children

	public AbstractConfiguration getConfiguration(String operandName) {
		return namedChildren.get(operandName);
	}

	public void setConfiguration(String operandName, AbstractConfiguration config) {
		if (config == null)
			namedChildren.remove(operandName);
		else
			namedChildren.put(operandName, config);
	}

	// --- identity within a document

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Gives each configuration of the list an id that no other of the list has, keeping the ids
	 * already set and unique.
	 */
	protected static void assignUniqueIds(List<? extends AbstractConfiguration> configs) {
		Set<String> used = new HashSet<String>();
		List<AbstractConfiguration> toAssign = new ArrayList<AbstractConfiguration>();
		for (AbstractConfiguration c : configs) {
			if (c.id != null && used.add(c.id))
				continue;
			toAssign.add(c);
		}
		int next = 0;
		for (AbstractConfiguration c : toAssign) {
			String candidate;
			do {
				candidate = c.getPreferedPrefix() + next++;
			} while (used.contains(candidate));
			used.add(candidate);
			c.id = candidate;
		}
	}

	// --- copy

	@Override
	public abstract AbstractConfiguration clone();

	/** Copies the properties and (cloned) named children of this configuration into target. */
	protected void cloneProperties(AbstractConfiguration target) {
		target.properties.putAll(this.properties);
		for (Map.Entry<String, AbstractConfiguration> e : namedChildren.entrySet())
			target.namedChildren.put(e.getKey(), e.getValue().clone());
	}

	// --- XML form

	protected abstract String getElementName();

	/** @return the namespace of the element within its protocol, or null */
	protected abstract String getNamespace();

	protected abstract String getProtocol();

	protected abstract String getPreferedPrefix();

	/** Called before the element is written. */
	protected void beforeXmlSerialization() {
		// Nothing by default.
	}

	/** Called once the element and all its children are read. */
	protected void afterXmlDeserialization() {
		// Nothing by default.
	}

	/** Takes a child element read from XML; only named children are accepted here. */
	protected void addChildConfiguration(AbstractConfiguration config, String operandName) throws InvalidConfigurationException {
		if (operandName == null)
			throw new InvalidConfigurationException(config.getElementName());
		namedChildren.put(operandName, config);
	}

	protected void writeChildConfigurations(XMLStreamWriter writer) throws XMLStreamException {
		for (Map.Entry<String, AbstractConfiguration> e : namedChildren.entrySet())
			writeChildConfiguration(writer, e.getValue(), e.getKey());
	}

	protected void writeChildConfiguration(XMLStreamWriter writer, AbstractConfiguration config, String operandName) throws XMLStreamException {
		if (config != null)
			config.writeElement(writer, operandName);
	}

	static String namespaceUri(String protocol, String namespace) {
		return protocol + ":" + (namespace == null ? "" : namespace); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void writeElement(XMLStreamWriter writer, String operandName) throws XMLStreamException {
		beforeXmlSerialization();
		String uri = namespaceUri(getProtocol(), getNamespace());
		String prefix = writer.getPrefix(uri);
		boolean declare = prefix == null;
		if (declare) {
			prefix = getPreferedPrefix();
			int n = 1;
			while (writer.getNamespaceContext().getNamespaceURI(prefix) != null
					&& !writer.getNamespaceContext().getNamespaceURI(prefix).isEmpty())
				prefix = getPreferedPrefix() + n++;
		}
		writer.writeStartElement(prefix, getElementName(), uri);
		if (declare) {
			writer.writeNamespace(prefix, uri);
			writer.setPrefix(prefix, uri);
		}
		if (operandName != null)
			writer.writeAttribute(OPERAND_ATTRIBUTE, operandName);
		if (id != null)
			writer.writeAttribute(ID_ATTRIBUTE, id);
		for (Map.Entry<String, String> e : properties.entrySet())
			writer.writeAttribute(e.getKey(), e.getValue());
		writeChildConfigurations(writer);
		writer.writeEndElement();
	}

	/** Writes this configuration as an XML document. */
	public void write(OutputStream os) throws XMLStreamException {
		XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(os, "UTF-8"); //$NON-NLS-1$
		writer.writeStartDocument("UTF-8", "1.0"); //$NON-NLS-1$ //$NON-NLS-2$
		writeElement(writer, null);
		writer.writeEndDocument();
		writer.close();
	}

	void readAttribute(String name, String value) {
		if (ID_ATTRIBUTE.equals(name))
			id = value;
		else
			properties.put(name, value);
	}

	void endRead() {
		afterXmlDeserialization();
	}

	void addChild(AbstractConfiguration child, String operandName) throws InvalidConfigurationException {
		addChildConfiguration(child, operandName);
	}
}
