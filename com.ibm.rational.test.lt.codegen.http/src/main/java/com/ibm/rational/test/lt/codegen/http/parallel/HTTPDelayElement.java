package com.ibm.rational.test.lt.codegen.http.parallel;

/**
 * Temporary attribute of a request of a parallel group: how long it waits before it is sent, and
 * the id of the request (the page's primary request) that it waits for, if any.
 */
public class HTTPDelayElement {

	public static final String KEY = HTTPDelayElement.class.getName();

	private final int delay;
	private String dependencyId;

	public HTTPDelayElement(int delay) {
		this.delay = delay;
	}

	public int getDelay() {
		return delay;
	}

	/** @return the id of the request waited for, or null */
	public String getDependencyId() {
		return dependencyId;
	}

	public void setDependencyId(String dependencyId) {
		this.dependencyId = dependencyId;
	}
}
