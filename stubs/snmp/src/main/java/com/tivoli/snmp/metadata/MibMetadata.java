/*
 * Stand-in for the Tivoli SNMP API's MIB metadata: the modules the parser has read, and the import
 * errors resolveImports found. The SMI's own modules (SNMPv2-SMI, SNMPv2-TC, SNMPv2-CONF,
 * RFC1155-SMI, RFC-1212, RFC-1215) are known without a file (see MibType, MibValue); an import from
 * any other module that was not read is an error.
 */
package com.tivoli.snmp.metadata;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class MibMetadata {

	static final Set<String> SMI_MODULES = new HashSet<String>(Arrays.asList("SNMPv2-SMI", "SNMPv2-TC", "SNMPv2-CONF", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"RFC1155-SMI", "RFC-1212", "RFC-1215")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private final Map<String, MibModule> modules = new LinkedHashMap<String, MibModule>();
	private final Vector<MibResolveError> importErrors = new Vector<MibResolveError>();

	void addModule(MibModule module) {
		modules.put(module.getName(), module);
	}

	/** The modules read, in the order read. */
	public Enumeration getModules() {
		return Collections.enumeration(modules.values());
	}

	/**
	 * Links each imported symbol to the module read that defines it. An import from a module not
	 * read, or of a symbol its module does not define, is recorded as an error.
	 */
	public void resolveImports() {
		importErrors.clear();
		for (MibModule module : modules.values()) {
			module.resolvedImports.clear();
			Set<String> missing = new HashSet<String>();
			for (Map.Entry<String, String> entry : module.imports.entrySet()) {
				MibModule from = modules.get(entry.getValue());
				if (from != null && from.defines(entry.getKey())) {
					module.resolvedImports.put(entry.getKey(), from);
				} else if ((from != null || !SMI_MODULES.contains(entry.getValue())) && missing.add(entry.getValue())) {
					importErrors.add(new MibResolveError(entry.getValue()));
				}
			}
		}
	}

	/** The MibResolveErrors of the last resolveImports. */
	public Vector getImportErrors() {
		return importErrors;
	}
}
