/*
 * Stand-in, not the real product: the test workbench's execution kernel. Adds server time to the
 * schedule's page-response figures.
 */
package com.ibm.rational.test.lt.kernel.services.util;

import java.util.concurrent.atomic.AtomicLong;

public class TESUtil {

	private static final AtomicLong netServerTime = new AtomicLong();

	public static void addNetServerTime(long millis) {
		netServerTime.addAndGet(millis);
	}
}
