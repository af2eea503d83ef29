package com.ibm.rational.test.lt.recorder.core.deploy;

/** A Java virtual machine being prepared to run recording components. */
public interface IVirtualMachine {

	void addClasspathEntry(IClasspathEntry entry);

	/** Sets a system property of the virtual machine. */
	void setProperty(String name, String value);
}
