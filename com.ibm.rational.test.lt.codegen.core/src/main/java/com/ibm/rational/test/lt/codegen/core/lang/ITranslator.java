package com.ibm.rational.test.lt.codegen.core.lang;

import com.ibm.rational.test.lt.codegen.core.config.IInitializable;
import com.ibm.rational.test.lt.codegen.core.model.IModelElement;

import java.util.Collection;

/**
 * Turns a model element into language elements (ILanguageElement); initialised with the
 * ICodegenConfiguration.
 */
public interface ITranslator extends IInitializable {

	/** The roles of a language element's templates: its creation and its declaration. */
	String CREATE_TEMPLATE = "createTemplate"; //$NON-NLS-1$
	String DECL_TEMPLATE = "declTemplate"; //$NON-NLS-1$

	Collection getTranslationFor(IModelElement modelElement) throws TranslationException;
}
