/*
 * Stand-in, not the real product: the test workbench's ARM broker. One started ARM transaction:
 * its names, its parent and its start time.
 */
package com.ibm.rational.test.lt.arm;

public class ArmInfo {

	public final ArmInfo parent;
	public final String user;
	public final String name;
	public final long start = System.currentTimeMillis();

	public ArmInfo(ArmInfo parent, String user, String name) {
		this.parent = parent;
		this.user = user;
		this.name = name;
	}
}
