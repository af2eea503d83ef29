/*
 * Stand-in, not the real product: a data transform of the test workbench (an adapter that
 * encodes or decodes the data of requests).
 */
package com.ibm.rational.test.lt.datatransform.adapters;

public interface IDataTransform {
	/** @return the data as text */
	Object transformData(byte[] data);

	/** @return the text as encoded data (a byte[]) */
	Object unTransformData(String text);
}
