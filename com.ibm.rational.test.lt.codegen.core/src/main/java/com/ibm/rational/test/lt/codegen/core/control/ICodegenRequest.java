package com.ibm.rational.test.lt.codegen.core.control;

import com.ibm.rational.test.lt.codegen.core.CodegenException;
import com.ibm.rational.test.lt.codegen.core.config.ICodegenConfiguration;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;

/**
 * A piece of code generation work: its input model, the output location and the files
 * (CodegenTarget) it generates there, and the requests to run before it.
 */
public interface ICodegenRequest {

	/** Works out the targets and the child requests; called before the request is generated. */
	void init() throws CodegenException;

	ICodegenConfiguration getConfiguration();

	Object getInput();

	IContainer getOutputLoc();

	/** @return the file of the first target, or null before init */
	IFile getOutputFile();

	/** @return the CodegenTarget elements */
	List getTargets();

	/** @return the targets that are missing or older than the input */
	List getStaleTargets();

	/** @return the ICodegenRequest elements generated before this one */
	List getChildren();

	/** Lets go of the targets and children. */
	void clear();
}
