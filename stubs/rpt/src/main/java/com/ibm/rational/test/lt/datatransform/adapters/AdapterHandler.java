/*
 * Stand-in, not the real product: the test workbench's registry of data transforms. The transforms
 * (protocol plug-ins of the test workbench) are not to be had, so none is registered here.
 */
package com.ibm.rational.test.lt.datatransform.adapters;

import java.util.HashMap;
import java.util.Map;

public class AdapterHandler {

	private static final AdapterHandler INSTANCE = new AdapterHandler();

	private final Map<String, IDataTransform> adapters = new HashMap<String, IDataTransform>();

	private AdapterHandler() {
	}

	public static AdapterHandler getInstance() {
		return INSTANCE;
	}

	/** @return the transform of the given id, or null when none is registered under it */
	public IDataTransform getAdapterForId(String id) {
		return adapters.get(id);
	}
}
