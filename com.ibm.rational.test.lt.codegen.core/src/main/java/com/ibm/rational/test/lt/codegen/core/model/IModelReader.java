package com.ibm.rational.test.lt.codegen.core.model;

import com.ibm.rational.test.lt.codegen.core.config.IInitializable;
import com.ibm.rational.test.lt.codegen.core.config.InitializationException;

/**
 * Reads a test model and hands out its elements one by one; initialised with the test suite.
 */
public interface IModelReader extends IInitializable {

	void loadModel();

	boolean hasNextElement();

	/** @return the next element, or null at the end or for an element without an adapter */
	IModelElement getNextElement();

	void setModel(Object model);

	boolean isValidForModel(Object model);

	Object getModel() throws InitializationException;

	void unloadModel();

	void setTestId(String testId);
}
