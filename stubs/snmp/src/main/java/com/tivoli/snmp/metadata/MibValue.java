/*
 * Stand-in for the Tivoli SNMP API's MIB value: the value of an assignment, mostly an OBJECT
 * IDENTIFIER such as { ucdavis 4 }. Its text is the dotted number (1.3.6.1.4.1.2021.4) once every
 * name in it resolves (through its module, the modules it imports from, and the nodes of the SMI),
 * else the value as written.
 */
package com.tivoli.snmp.metadata;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MibValue {

	/** The nodes of the SMI (RFC 2578, RFC 1155), by name. */
	static final Map<String, long[]> SMI_NODES = new HashMap<String, long[]>();

	static {
		SMI_NODES.put("ccitt", new long[] { 0 }); //$NON-NLS-1$
		SMI_NODES.put("iso", new long[] { 1 }); //$NON-NLS-1$
		SMI_NODES.put("joint-iso-ccitt", new long[] { 2 }); //$NON-NLS-1$
		SMI_NODES.put("zeroDotZero", new long[] { 0, 0 }); //$NON-NLS-1$
		SMI_NODES.put("org", new long[] { 1, 3 }); //$NON-NLS-1$
		SMI_NODES.put("dod", new long[] { 1, 3, 6 }); //$NON-NLS-1$
		SMI_NODES.put("internet", new long[] { 1, 3, 6, 1 }); //$NON-NLS-1$
		String[] internet = { "directory", "mgmt", "experimental", "private", "security", "snmpV2" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		for (int i = 0; i < internet.length; i++) {
			SMI_NODES.put(internet[i], new long[] { 1, 3, 6, 1, i + 1 });
		}
		SMI_NODES.put("mib-2", new long[] { 1, 3, 6, 1, 2, 1 }); //$NON-NLS-1$
		SMI_NODES.put("transmission", new long[] { 1, 3, 6, 1, 2, 1, 10 }); //$NON-NLS-1$
		SMI_NODES.put("enterprises", new long[] { 1, 3, 6, 1, 4, 1 }); //$NON-NLS-1$
		SMI_NODES.put("snmpDomains", new long[] { 1, 3, 6, 1, 6, 1 }); //$NON-NLS-1$
		SMI_NODES.put("snmpProxys", new long[] { 1, 3, 6, 1, 6, 2 }); //$NON-NLS-1$
		SMI_NODES.put("snmpModules", new long[] { 1, 3, 6, 1, 6, 3 }); //$NON-NLS-1$
	}

	private final MibModule module;

	/** Names (String) and numbers (Long), as written; name(n) is kept as n. */
	private final List<Object> components;

	MibValue(MibModule module, List<Object> components) {
		this.module = module;
		this.components = components;
	}

	/** The arcs, or null if a name does not resolve. */
	long[] resolve(int depth) {
		if (components.isEmpty() || depth > 64) {
			return null;
		}
		long[] arcs;
		Object first = components.get(0);
		if (first instanceof Long) {
			arcs = new long[] { ((Long) first).longValue() };
		} else {
			arcs = module.resolveName((String) first, depth + 1);
			if (arcs == null) {
				return null;
			}
		}
		int length = arcs.length;
		arcs = Arrays.copyOf(arcs, length + components.size() - 1);
		for (int i = 1; i < components.size(); i++) {
			if (!(components.get(i) instanceof Long)) {
				return null;
			}
			arcs[length + i - 1] = ((Long) components.get(i)).longValue();
		}
		return arcs;
	}

	public String toString() {
		long[] arcs = resolve(0);
		StringBuilder sb = new StringBuilder();
		if (arcs != null) {
			for (int i = 0; i < arcs.length; i++) {
				sb.append(i == 0 ? "" : ".").append(arcs[i]); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else {
			sb.append('{');
			for (Object component : components) {
				sb.append(' ').append(component);
			}
			sb.append(" }"); //$NON-NLS-1$
		}
		return sb.toString();
	}
}
