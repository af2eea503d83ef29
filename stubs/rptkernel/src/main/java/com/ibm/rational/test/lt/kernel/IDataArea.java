/*
 * Stand-in, not the real product: the test workbench's execution kernel. A named store of values
 * that the kernel keeps for a virtual user or a container.
 */
package com.ibm.rational.test.lt.kernel;

public interface IDataArea {

	Object get(Object key);

	Object put(String key, Object value);

	Object remove(Object key);
}
