/*
 * Stand-in, not the real product: the test workbench's web-service data model, Base64 decoding (over the JDK's codec).
 */
package com.ibm.rational.test.lt.models.wscore.utils.util;

import java.util.Base64;

public class Base64Util {

	public static byte[] decodeBase64StringContent(String content) {
		return Base64.getMimeDecoder().decode(content);
	}
}
