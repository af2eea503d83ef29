/*
 * Stand-in, not the real product: the test workbench's web-service data model, an element that the test's data correlation can
 * refer to (XML text, properties, strings).
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.adaptation;

public interface IElementReferencable {
}
