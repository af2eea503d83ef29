/*
 * Describes one method by id, name and signature, linked to a ClassDetail; all values are set in
 * the constructor and only read afterwards.
 */
package com.ibm.rational.rpt.dc;

public class MethodDetail {

	private int methodId;

	private String methodName;

	private String methodSignature;

	private ClassDetail classDetail;

	public MethodDetail(int methodId, ClassDetail classDetail, String methodName, String methodSignature) {
		super();
		this.methodId = methodId;
		this.methodName = methodName;
		this.methodSignature = methodSignature;
		this.classDetail = classDetail;
	}

	public ClassDetail getClassDetail() {
		return classDetail;
	}

	public int getMethodId() {
		return methodId;
	}

	public String getMethodName() {
		return methodName;
	}

	public String getMethodSignature() {
		return methodSignature;
	}

}
