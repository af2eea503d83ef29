package com.ibm.rational.test.lt.recorder.core.internal.remote.agent;

/**
 * The clock of a recording virtual machine: nanoseconds, the frequency of its time reference.
 */
public class NativeTime {

	public static final long FREQUENCY = 1000000000L;

	public long getBestTime() {
		return System.nanoTime();
	}
}
