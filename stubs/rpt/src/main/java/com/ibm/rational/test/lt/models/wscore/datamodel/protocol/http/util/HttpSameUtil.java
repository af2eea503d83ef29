/*
 * Stand-in, not the real product: the test workbench's web-service data model, whether two HTTP configurations hold the same
 * settings.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.util;

import java.util.Arrays;
import java.util.List;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.HttpCallConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.HttpConfigurationValues;

public class HttpSameUtil {

	public static boolean equals(HttpCallConfiguration a, HttpCallConfiguration b) {
		return values(a).equals(values(b));
	}

	private static List<Object> values(HttpCallConfiguration c) {
		return Arrays.asList(HttpConfigurationValues.of(c));
	}
}
