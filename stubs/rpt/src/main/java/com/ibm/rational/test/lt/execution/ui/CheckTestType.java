/*
 * Stand-in for the test workbench's property tester of test types: whether the receiver (a
 * .testsuite file, a test suite, a test's behaviour or a navigator node of a test) is a test
 * suite of the expected type.
 */
package com.ibm.rational.test.lt.execution.ui;

import com.ibm.rational.common.test.editor.framework.navigator.TestSuiteProxyNode;
import com.ibm.rational.test.common.models.behavior.CBTest;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;
import org.eclipse.hyades.test.ui.internal.model.EMFUtil;

public class CheckTestType extends PropertyTester {

	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		if (receiver instanceof TestSuiteProxyNode) {
			receiver = ((TestSuiteProxyNode) receiver).getUnderlyingResource();
		}
		if (receiver instanceof CBTest) {
			receiver = ((CBTest) receiver).getTest();
		}
		if (receiver instanceof IFile && "testsuite".equals(((IFile) receiver).getFileExtension())) { //$NON-NLS-1$
			EObject[] objects = EMFUtil.load(new ResourceSetImpl(), (IFile) receiver);
			receiver = objects.length > 0 ? objects[0] : null;
		}
		return receiver instanceof ITestSuite && ((ITestSuite) receiver).getType() != null
				&& ((ITestSuite) receiver).getType().equals(expectedValue);
	}
}
