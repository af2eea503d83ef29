/*
 * Stand-in, not the real product: the think time of a generated HTTP test after a page.
 */
package com.ibm.rational.test.lt.execution.http.impl;

import com.ibm.rational.test.lt.kernel.action.impl.KAction;
import com.ibm.rational.test.lt.kernel.action.impl.KContainer;

public class HTTPThink extends KAction {

	/** Timeout schemes: a timed-out action goes on, or is tried again. */
	public static final String CONTINUE = "CONTINUE"; //$NON-NLS-1$
	public static final String RETRY = "RETRY"; //$NON-NLS-1$

	private final long thinkTime;

	public HTTPThink(KContainer parent, long thinkTime, String id) {
		super(parent, "think", id); //$NON-NLS-1$
		this.thinkTime = thinkTime;
	}
}
