package com.ibm.rational.test.lt.codegen.core.model;

/**
 * A model object as the translators see it: its element type and the object itself.
 */
public interface IModelElement {

	String getType();

	Object getContentAsObject();
}
