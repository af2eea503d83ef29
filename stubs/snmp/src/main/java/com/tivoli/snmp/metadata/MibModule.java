/*
 * Stand-in for the Tivoli SNMP API's MIB module: the assignments of one module definition (values,
 * OBJECT-TYPEs, types, macros) and its imports.
 */
package com.tivoli.snmp.metadata;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MibModule {

	private final String name;
	private final Map<String, MibValue> values = new LinkedHashMap<String, MibValue>();
	private final Map<String, MibObject> objects = new HashMap<String, MibObject>();
	private final Map<String, MibType> types = new HashMap<String, MibType>();
	private final Set<String> macros = new HashSet<String>();

	/** Imported symbol -> name of the module it comes from, in the order written. */
	final Map<String, String> imports = new LinkedHashMap<String, String>();

	/** Imported symbol -> the given module defining it; filled by MibMetadata.resolveImports. */
	final Map<String, MibModule> resolvedImports = new HashMap<String, MibModule>();

	MibModule(String name) {
		this.name = name;
	}

	String getName() {
		return name;
	}

	/** The names of the module's value assignments, in the order written. */
	public Enumeration getValues() {
		return Collections.enumeration(values.keySet());
	}

	public MibValue getValue(String valueName) {
		return values.get(valueName);
	}

	/** The OBJECT-TYPE of this name, or null if the value is not an OBJECT-TYPE. */
	public MibObject getObject(String valueName) {
		return objects.get(valueName);
	}

	void addValue(String valueName, MibValue value, MibObject object) {
		values.put(valueName, value);
		if (object != null) {
			objects.put(valueName, object);
		}
	}

	void addType(String typeName, MibType type) {
		types.put(typeName, type);
	}

	void addMacro(String macroName) {
		macros.add(macroName);
	}

	boolean defines(String symbol) {
		return values.containsKey(symbol) || types.containsKey(symbol) || macros.contains(symbol);
	}

	/** The type assigned to this name here or in the given module it is imported from, or null. */
	MibType findType(String typeName) {
		MibType type = types.get(typeName);
		MibModule from = resolvedImports.get(typeName);
		return type == null && from != null ? from.types.get(typeName) : type;
	}

	/** The arcs of the value of this name: here, in the module it is imported from, or the SMI's. */
	long[] resolveName(String valueName, int depth) {
		MibValue value = values.get(valueName);
		if (value != null) {
			return value.resolve(depth);
		}
		MibModule from = resolvedImports.get(valueName);
		if (from != null && from.values.containsKey(valueName)) {
			return from.resolveName(valueName, depth);
		}
		return MibValue.SMI_NODES.get(valueName);
	}
}
