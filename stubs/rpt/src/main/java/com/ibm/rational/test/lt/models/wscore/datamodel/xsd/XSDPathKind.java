/*
 * Stand-in, not the real product: the test workbench's web-service data model, where an XSD of a catalog lives.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.xsd;

public enum XSDPathKind {
	WORKSPACE_LITERAL
}
