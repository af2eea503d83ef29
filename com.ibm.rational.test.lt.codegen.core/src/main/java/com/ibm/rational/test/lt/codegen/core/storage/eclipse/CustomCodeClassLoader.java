/*
 * Turns raw class bytes into a Class with defineClass, delegating other lookups to the given
 * parent loader.
 */
package com.ibm.rational.test.lt.codegen.core.storage.eclipse;

public class CustomCodeClassLoader extends ClassLoader {
	public CustomCodeClassLoader(ClassLoader parent) {
		super(parent);
	}
	
	public Class findCustomCodeClass(String className, byte[] classBytes) {
		Class clazz = defineClass(className, classBytes, 0, classBytes.length);
		return clazz;
	}
}
