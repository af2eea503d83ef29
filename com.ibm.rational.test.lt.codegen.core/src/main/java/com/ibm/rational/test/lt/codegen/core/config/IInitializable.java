package com.ibm.rational.test.lt.codegen.core.config;

/**
 * A code generation component that is set up with data its kind defines before it is used.
 */
public interface IInitializable {

	void init(Object initData) throws InitializationException;
}
