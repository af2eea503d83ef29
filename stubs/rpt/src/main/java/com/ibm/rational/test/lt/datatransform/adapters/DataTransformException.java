/*
 * Stand-in, not the real product: failure to find or run a data transform.
 */
package com.ibm.rational.test.lt.datatransform.adapters;

public class DataTransformException extends Exception {

	public DataTransformException(String message) {
		super(message);
	}
}
