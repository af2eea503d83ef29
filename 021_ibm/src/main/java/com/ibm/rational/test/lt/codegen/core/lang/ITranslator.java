package com.ibm.rational.test.lt.codegen.core.lang;

import com.ibm.rational.test.lt.codegen.core.config.IInitializable;
import com.ibm.rational.test.lt.codegen.core.model.IModelElement;

import java.util.Collection;

/**
 * Turns a model element into language elements (ILanguageElement); initialised with the
 * ICodegenConfiguration.
 */
public interface ITranslator extends IInitializable {

	Collection getTranslationFor(IModelElement modelElement) throws TranslationException;
}
