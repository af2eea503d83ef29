/*
 * Stand-in, not the real product: the test workbench's list type of results data.
 */
package com.ibm.rational.test.lt.execution.results.data.collections;

import java.util.ArrayList;

public class ResultsList extends ArrayList<Object> {
	private static final long serialVersionUID = 1L;
}
