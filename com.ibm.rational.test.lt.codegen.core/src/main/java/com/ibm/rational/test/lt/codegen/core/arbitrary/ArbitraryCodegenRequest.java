package com.ibm.rational.test.lt.codegen.core.arbitrary;

import com.ibm.rational.test.lt.codegen.core.CodegenException;
import com.ibm.rational.test.lt.codegen.core.config.ICodegenConfiguration;
import com.ibm.rational.test.lt.codegen.core.control.AbstractCodegenRequest;
import com.ibm.rational.test.lt.codegen.core.control.CodegenTarget;
import com.ibm.rational.test.lt.models.behavior.data.Arbitrary;

import org.eclipse.core.resources.IContainer;
import org.eclipse.emf.common.util.URI;

/**
 * A request for the class of a custom code element (Arbitrary) of a test: the class its element
 * names, written once and then left to the user.
 */
public class ArbitraryCodegenRequest extends AbstractCodegenRequest {

	public ArbitraryCodegenRequest(ICodegenConfiguration config, Arbitrary arbitrary, IContainer outputLoc) {
		super(config, arbitrary, outputLoc);
	}

	public void init() throws CodegenException {
		String className = ((Arbitrary) getInput()).getClassName();
		int dot = className.lastIndexOf('.');
		targets.clear();
		targets.add(new CodegenTarget(outputLoc, dot < 0 ? null : className.substring(0, dot), className.substring(dot + 1)));
	}

	/** The user's class never goes stale. */
	protected long getInputTimeStamp() {
		return 0;
	}

	protected URI getInputObjectsPlatformURI() {
		return null;
	}
}
