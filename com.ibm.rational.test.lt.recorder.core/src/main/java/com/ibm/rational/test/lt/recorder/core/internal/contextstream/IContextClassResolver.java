/*
 * Loads a named class for a context id; throwing ClassNotFoundException makes the reader fall back
 * to default loading.
 */
package com.ibm.rational.test.lt.recorder.core.internal.contextstream;

public interface IContextClassResolver {
	
	Class<?> resolveClass(String name, String contextId) throws ClassNotFoundException;

}
