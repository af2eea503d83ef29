/*
 * Stand-in, not the real product: the test workbench's list of the active virtual users of a user
 * group, by display id.
 */
package com.ibm.rational.test.lt.core.execution;

import java.util.ArrayList;

public class UserList extends ArrayList<Integer> {
	private static final long serialVersionUID = 1L;
}
