/*
 * Ties an LTTest load test suite, given either as a suite object or as a container id, to a code
 * generation configuration and an output container. The suite-based superclass does the
 * processing; this class supplies only the default class name and an empty child list.
 */
package com.ibm.rational.test.lt.codegen.lttest.control;

import com.ibm.rational.test.lt.codegen.core.CodegenException;
import com.ibm.rational.test.lt.codegen.core.config.ICodegenConfiguration;
import com.ibm.rational.test.lt.codegen.core.control.AbstractSuiteBasedRequest;

import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;

/**
 * Class responsible for identifying a Load Test (.testsuite) file to process and 
 * initiating and controlling the processing
 */
public class LTTestCodegenRequest extends AbstractSuiteBasedRequest {

	/********************************************************************************
	 * Constructors 
	 ********************************************************************************/
	
	public LTTestCodegenRequest(ICodegenConfiguration config, ITestSuite suite, IContainer output) 
		throws CodegenException {

		// The subclass adds no state of its own, so everything the request holds comes from this
		// superclass constructor.
		super(config, suite, output);
	}

	public LTTestCodegenRequest(ICodegenConfiguration config, String containerId, IContainer output) 
		throws CodegenException {

		super(config, containerId, output);
	}

	/********************************************************************************
	 * Abstract methods implementation
	 ********************************************************************************/
	
	protected String getDefaultClassName() {
		// This fixed literal is returned for every suite. The NON-NLS marker tells Eclipse string
		// externalization that it is not text to translate.
		return "RPTTest"; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.control.AbstractSuiteBasedRequest#setChildren()
	 */
	protected void setChildren() throws CodegenException {
		// Each call replaces the inherited list with a new empty one, so this request has no child
		// requests.
		children = new ArrayList();
	}
}
