package com.ibm.rational.test.lt.codegen.core.config;

import com.ibm.rational.test.lt.codegen.core.CodeGenerator;
import com.ibm.rational.test.lt.codegen.core.CodegenException;
import com.ibm.rational.test.lt.codegen.core.control.ICodegenRequest;
import com.ibm.rational.test.lt.codegen.core.internal.lang.IStructureDefinition;
import com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement;
import com.ibm.rational.test.lt.codegen.core.lang.ITranslator;
import com.ibm.rational.test.lt.codegen.core.model.IElementAdapter;
import com.ibm.rational.test.lt.codegen.core.model.IModelReader;

import org.eclipse.core.resources.IContainer;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;

/**
 * The components of one code generation: its generator, model reader, structure definition, and
 * per element type its adapter, translator and language element.
 */
public interface ICodegenConfiguration {

	CodeGenerator getCodeGenerator();

	IModelReader getModelReader();

	IStructureDefinition getStructureDefinition();

	/** @return the translator of the type, or null */
	ITranslator getTranslatorForType(String type);

	/** @return the model element adapter of the type, or null */
	IElementAdapter getAdapterForType(String type);

	/**
	 * @return a new language element of the type, with a fresh copy of each of its templates
	 * @throws ConfigurationException when the type has no language element
	 */
	ILanguageElement getLanguageElement(String type) throws ConfigurationException;

	/**
	 * @return the request for the test, of the class that the structure definition's
	 *         codegenConfiguration extension names
	 */
	ICodegenRequest createRequest(ITestSuite input, IContainer outputLoc) throws CodegenException;
}
