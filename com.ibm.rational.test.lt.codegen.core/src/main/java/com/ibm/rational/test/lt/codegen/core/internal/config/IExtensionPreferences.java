package com.ibm.rational.test.lt.codegen.core.internal.config;

import com.ibm.rational.test.lt.codegen.core.CodegenException;
import com.ibm.rational.test.lt.codegen.core.config.ICodegenConfiguration;
import com.ibm.rational.test.lt.codegen.core.control.ICodegenRequest;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;

/**
 * What a protocol extension (extension point codegenProtocolExtension) sets up a code generation
 * with: the ids of its model reader and structure definition, the model element types it
 * translates, and the request for a test.
 */
public interface IExtensionPreferences {

	/** @return the id of the codegenConfiguration extension that names the model reader */
	String getModelReaderType();

	/** @return the id of the codegenConfiguration extension that names the structure definition */
	String getStructureDefinitionType();

	String[] getSupportedModelElementTypes();

	/** @return these preferences when they support the test features (LTFeature), else null */
	IExtensionPreferences supportsFeatures(List featureList);

	ICodegenRequest createCodegenRequest(ICodegenConfiguration config, ITestSuite input, IContainer outputLoc)
			throws CodegenException;
}
