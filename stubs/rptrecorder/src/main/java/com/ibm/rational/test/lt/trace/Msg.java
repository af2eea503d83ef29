/*
 * Stand-in, not the real product: a message of the test workbench's old recording format, stamped
 * when it is made.
 */
package com.ibm.rational.test.lt.trace;

import java.io.Serializable;

public abstract class Msg implements Serializable {

	private static final long serialVersionUID = 1L;

	private final long timestamp = System.currentTimeMillis();

	public long getTimestamp() {
		return timestamp;
	}
}
