package com.ibm.rational.test.lt.codegen.lttest.control;

import com.ibm.rational.test.lt.codegen.core.CodegenException;
import com.ibm.rational.test.lt.codegen.core.config.ICodegenConfiguration;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;

/**
 * Test case generation request that uses late loading of the model object graph
 * from the .testsuite file
 */
public final class LTTestLateModelLoadingCodegenRequest extends LTTestCodegenRequest {

	private IFile ltTestFile;
	
	public LTTestLateModelLoadingCodegenRequest(ICodegenConfiguration config, String containerId, 
			IFile ltTestFile, String fullClassNameArg, IContainer output) 
		throws CodegenException {
		
		// Built from the container id only, and the model is read later from ltTestFile.
		super(config, containerId, output);
		this.ltTestFile = ltTestFile;
		// Set after super() so the given name is what getFullClassName() returns.
		fullClassName = fullClassNameArg;
	}

	/********************************************************************************
	 * Overridden abstract methods
	 ********************************************************************************/
	protected String getDefaultClassName() {
		return "RPTTest"; //$NON-NLS-1$
	}
	
	protected String getFullClassName() throws CodegenException {
		return fullClassName;
	}

	protected long getInputTimeStamp() {
		// The timestamp comes from the file, so it is known without loading the model.
		return ltTestFile.getLocalTimeStamp();
	}
	
	public Object getInput() {
		try {
			// Loads the model on first access. A load failure is rethrown unchecked, since this
			// method declares no exceptions.
			super.ensureInputObjectIsLoaded();
		} catch(CodegenException ex) {
			throw new IllegalStateException(ex);
		}
		return super.getInput();
	}

	protected URI getInputObjectsPlatformURI() {
		// For example, the workspace path /Proj/tests/a.testsuite becomes
		// platform:/resource/Proj/tests/a.testsuite.
		return URI.createPlatformResourceURI(ltTestFile.getFullPath().toString());
	}
	
	public void init() throws CodegenException {
		setClassAndPkgName();
		setTargetList();
		setChildren();
	}

}
