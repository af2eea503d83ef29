/*
 * Stand-in, not the real product: the test workbench's registry of data transforms. No
 * transform is installed here, so every id is refused.
 */
package com.ibm.rational.test.lt.datatransform.adapters;

public class AdapterHandler {

	private static final AdapterHandler INSTANCE = new AdapterHandler();

	public static AdapterHandler getInstance() {
		return INSTANCE;
	}

	public IDataTransform getAdapterForId(String transformId) throws DataTransformException {
		throw new DataTransformException("No data transform is installed for " + transformId); //$NON-NLS-1$
	}
}
