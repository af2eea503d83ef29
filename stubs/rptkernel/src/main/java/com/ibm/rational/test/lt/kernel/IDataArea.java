/*
 * Stand-in, not the real product: the test workbench's execution kernel. A named store of values
 * that the kernel keeps for a virtual user or a container.
 */
package com.ibm.rational.test.lt.kernel;

public interface IDataArea {

	/** the names of the data areas of a virtual user and of a test */
	String VIRTUALUSER = "VirtualUserDataArea"; //$NON-NLS-1$
	String TEST = "TestDataArea"; //$NON-NLS-1$

	Object get(Object key);

	Object put(String key, Object value);

	Object remove(Object key);
}
