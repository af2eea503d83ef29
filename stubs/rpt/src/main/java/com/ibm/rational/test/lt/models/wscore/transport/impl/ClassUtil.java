/*
 * Stand-in, not the real product: the test workbench's web-service transport, the user classes it loads, one
 * instance per class name.
 */
package com.ibm.rational.test.lt.models.wscore.transport.impl;

import java.util.HashMap;
import java.util.Map;

public class ClassUtil {

	private static final Map<String, Object> INSTANCES = new HashMap<String, Object>();

	@SuppressWarnings("unchecked")
	public static synchronized <T> T getInstanceOfClassOrCreateIt(String className) throws Exception {
		Object o = INSTANCES.get(className);
		if (o == null) {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			o = Class.forName(className, true, loader != null ? loader : ClassUtil.class.getClassLoader()).getDeclaredConstructor().newInstance();
			INSTANCES.put(className, o);
		}
		return (T) o;
	}
}
