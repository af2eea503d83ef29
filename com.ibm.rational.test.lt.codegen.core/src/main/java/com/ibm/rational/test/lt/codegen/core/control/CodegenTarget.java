package com.ibm.rational.test.lt.codegen.core.control;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;

/**
 * A Java class that a request generates: its package, its simple name and its source file below
 * the output location.
 */
public class CodegenTarget {

	private final String packageName;
	private final String simpleClassName;
	private final IFile file;

	/**
	 * @param packageName the package, or null for the default package
	 */
	public CodegenTarget(IContainer outputLoc, String packageName, String simpleClassName) {
		this.packageName = packageName;
		this.simpleClassName = simpleClassName;
		String dir = packageName == null ? "" : packageName.replace('.', '/') + "/"; //$NON-NLS-1$ //$NON-NLS-2$
		this.file = outputLoc.getFile(new Path(dir + simpleClassName + ".java")); //$NON-NLS-1$
	}

	public String getPackageName() {
		return packageName;
	}

	public String getSimpleClassName() {
		return simpleClassName;
	}

	public IFile getFile() {
		return file;
	}

	/**
	 * @return whether the file is missing or older than the input's time stamp
	 */
	public boolean isStale(long inputTimeStamp) {
		return !file.exists() || file.getLocalTimeStamp() < inputTimeStamp;
	}
}
