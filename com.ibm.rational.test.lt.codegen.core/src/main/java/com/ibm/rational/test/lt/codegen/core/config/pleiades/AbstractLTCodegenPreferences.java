package com.ibm.rational.test.lt.codegen.core.config.pleiades;

import com.ibm.rational.test.lt.codegen.core.CodegenException;
import com.ibm.rational.test.lt.codegen.core.config.ICodegenConfiguration;
import com.ibm.rational.test.lt.codegen.core.control.ICodegenRequest;
import com.ibm.rational.test.lt.codegen.core.internal.config.IExtensionPreferences;
import com.ibm.rational.test.lt.codegen.core.model.ICoreElementConstants;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;

/**
 * Base of the preferences of the performance test extensions: the core element types, and a
 * request built by the class the codegenConfiguration extension of the structure definition
 * names.
 */
public abstract class AbstractLTCodegenPreferences implements IExtensionPreferences {

	public String[] getSupportedModelElementTypes() {
		return new String[] { ICoreElementConstants.TYPE_SYNC_POINT, ICoreElementConstants.TYPE_DATAVAR_CONTAINER };
	}

	public abstract IExtensionPreferences supportsFeatures(List featureList);

	public ICodegenRequest createCodegenRequest(ICodegenConfiguration config, ITestSuite input, IContainer outputLoc)
			throws CodegenException {
		return config.createRequest(input, outputLoc);
	}
}
