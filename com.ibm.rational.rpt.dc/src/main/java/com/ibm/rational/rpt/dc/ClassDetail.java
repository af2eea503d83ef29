/*
 * Pairs a numeric id with a class name; both are set once and only read.
 */
package com.ibm.rational.rpt.dc;

public class ClassDetail {

	private int id;

	private String className;

	public ClassDetail(int id, String className) {
		super();
		this.id = id;
		this.className = className;
	}

	public int getId() {
		return id;
	}

	public String getClassName() {
		return className;
	}

}
