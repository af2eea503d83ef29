/*
 * Stand-in, not the real product: a data transform of the test workbench, which turns a protocol's
 * encoded data into text and back.
 */
package com.ibm.rational.test.lt.datatransform.adapters;

public interface IDataTransform {
	/** @return the data as text */
	public Object transformData(byte[] data);

	/** @return the text as encoded data (a byte[]) */
	public Object unTransformData(String text);
}
