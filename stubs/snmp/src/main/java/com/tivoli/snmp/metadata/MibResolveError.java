/*
 * Stand-in for the Tivoli SNMP API's import error: an import of a module that was not given, or of
 * a symbol that the given module does not define.
 */
package com.tivoli.snmp.metadata;

public class MibResolveError {

	/** The module imported from. */
	public String ModuleName;

	MibResolveError(String moduleName) {
		ModuleName = moduleName;
	}
}
