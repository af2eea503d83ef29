/*
 * Stand-in, not the real product: a page of a generated HTTP test: its requests, think time and
 * primary request.
 */
package com.ibm.rational.test.lt.execution.http.impl;

import com.ibm.rational.test.lt.kernel.action.impl.KContainer;

public class HTTPPage extends KContainer {

	private final boolean armEnabled;
	private final String primaryRequestId;
	private final boolean parallel;

	public HTTPPage(KContainer parent, String name, String id, boolean armEnabled, String primaryRequestId, boolean parallel) {
		super(parent, name, id);
		this.armEnabled = armEnabled;
		this.primaryRequestId = primaryRequestId;
		this.parallel = parallel;
	}
}
