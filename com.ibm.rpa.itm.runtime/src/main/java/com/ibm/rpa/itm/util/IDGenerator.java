/*
 * Hands out decimal string IDs from one shared counter starting at 0.
 */
package com.ibm.rpa.itm.util;

public class IDGenerator {
	
	private static long _next = 0;
	
	synchronized public static String next() {
		return Long.toString(_next++);
	}

}
