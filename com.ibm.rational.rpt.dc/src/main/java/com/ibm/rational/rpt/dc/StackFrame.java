/*
 * Describes one entry pushed onto a per-thread stack: class, method name, signature, a method key,
 * a ticket value and a shadowed flag, all fixed at construction.
 */
package com.ibm.rational.rpt.dc;

public class StackFrame {
	private String className;

	private String methodName;

	private String methodSignature;

	private String methodKey;

	private long ticket;

	private boolean isShadowed;

	/**
	 * Shorthand that creates a frame with isShadowed set to false.
	 */
	public StackFrame(String className, String methodName, String methodSignature, String methodKey, long ticket) {
		this(className, methodName, methodSignature, methodKey, ticket, false);
	}

	public StackFrame(String className, String methodName, String methodSignature, String methodKey, long ticket, boolean isShadowed) {
		super();
		this.className = className;
		this.methodName = methodName;
		this.methodSignature = methodSignature;
		this.methodKey = methodKey;
		this.ticket = ticket;
		this.isShadowed = isShadowed;
	}

	public String getClassName() {
		return className;
	}

	public String getMethodName() {
		return methodName;
	}

	public String getMethodSignature() {
		return methodSignature;
	}

	public String getMethodKey() {
		return methodKey;
	}

	public boolean isShadowed() {
		return isShadowed;
	}

	public long getTicket() {
		return ticket;
	}

}
