/*
 * Stand-in, not the real product: the test workbench's web-service data model, a project's catalog of XSD files: each path with
 * its kind.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.xsd;

import java.util.LinkedHashMap;
import java.util.Map;

public class XSDCatalog {

	private final Map<String, XSDPathKind> entries = new LinkedHashMap<String, XSDPathKind>();

	public Map<String, XSDPathKind> getEntries() {
		return entries;
	}
}
