package com.ibm.rational.test.lt.codegen.core.control;

import com.ibm.rational.test.lt.codegen.core.CodegenException;
import com.ibm.rational.test.lt.codegen.core.config.ICodegenConfiguration;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;

/**
 * A request whose input is a test suite. The generated class is named after the suite's file:
 * the folders between the project and the file give the package, the file name the class
 * (shop/Buy.testsuite gives shop.Buy); a name that is no Java identifier gives the request's
 * default class name.
 */
public abstract class AbstractSuiteBasedRequest extends AbstractCodegenRequest {

	protected String fullClassName;
	protected String containerId;
	protected String packageName;
	protected String simpleClassName;

	public AbstractSuiteBasedRequest(ICodegenConfiguration config, ITestSuite suite, IContainer output) throws CodegenException {
		super(config, suite, output);
	}

	public AbstractSuiteBasedRequest(ICodegenConfiguration config, String containerId, IContainer output) throws CodegenException {
		super(config, null, output);
		this.containerId = containerId;
	}

	protected abstract String getDefaultClassName();

	protected abstract void setChildren() throws CodegenException;

	public void init() throws CodegenException {
		setClassAndPkgName();
		setTargetList();
		setChildren();
	}

	/** @return the workspace file of the suite, or null */
	protected IFile getSuiteFile() {
		if (!(getInput() instanceof EObject) || ((EObject) getInput()).eResource() == null)
			return null;
		URI uri = ((EObject) getInput()).eResource().getURI();
		if (!uri.isPlatformResource())
			return null;
		return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
	}

	/**
	 * @return the package and class of the suite's file, with dots between
	 */
	protected String getFullClassName() throws CodegenException {
		IFile file = getSuiteFile();
		if (file == null)
			return getDefaultClassName();
		String[] folders = file.getProjectRelativePath().removeLastSegments(1).segments();
		StringBuffer buf = new StringBuffer();
		for (int idx = 0; idx < folders.length; idx++) {
			if (!isJavaIdentifier(folders[idx]))
				continue;
			buf.append(folders[idx]).append('.');
		}
		String name = file.getFullPath().removeFileExtension().lastSegment();
		buf.append(isJavaIdentifier(name) ? name : getDefaultClassName());
		return buf.toString();
	}

	private static boolean isJavaIdentifier(String name) {
		if (name == null || name.length() == 0 || !Character.isJavaIdentifierStart(name.charAt(0)))
			return false;
		for (int idx = 1; idx < name.length(); idx++) {
			if (!Character.isJavaIdentifierPart(name.charAt(idx)))
				return false;
		}
		return true;
	}

	protected void setClassAndPkgName() throws CodegenException {
		String fullName = getFullClassName();
		int dot = fullName.lastIndexOf('.');
		packageName = dot < 0 ? null : fullName.substring(0, dot);
		simpleClassName = fullName.substring(dot + 1);
	}

	protected void setTargetList() throws CodegenException {
		targets.clear();
		targets.add(new CodegenTarget(outputLoc, packageName, simpleClassName));
	}

	/**
	 * The suite file's time stamp; without a file, the input counts as new.
	 */
	protected long getInputTimeStamp() {
		IFile file = getSuiteFile();
		return file == null ? Long.MAX_VALUE : file.getLocalTimeStamp();
	}

	protected URI getInputObjectsPlatformURI() {
		return null;
	}
}
