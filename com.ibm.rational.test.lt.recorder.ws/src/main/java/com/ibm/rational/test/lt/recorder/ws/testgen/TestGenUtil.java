package com.ibm.rational.test.lt.recorder.ws.testgen;

/**
 * The web-service test generation's first utility class; its utilities are in TestGenUtil2. Test
 * generation logs its errors under this class.
 */
public final class TestGenUtil {

	private TestGenUtil() {
	}
}
