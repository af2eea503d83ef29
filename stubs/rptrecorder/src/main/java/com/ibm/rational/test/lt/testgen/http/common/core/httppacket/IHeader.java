/*
 * Stand-in, not the real product: a header of a recorded HTTP message.
 */
package com.ibm.rational.test.lt.testgen.http.common.core.httppacket;

public interface IHeader {

	String getKey();

	String getValue();
}
