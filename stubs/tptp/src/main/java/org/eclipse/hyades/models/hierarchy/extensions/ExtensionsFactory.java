/*
 * Stand-in for TPTP's query model factory.
 */
package org.eclipse.hyades.models.hierarchy.extensions;

/**
 * In TPTP this is an interface extending EFactory.
 */
public class ExtensionsFactory {

	public static final ExtensionsFactory eINSTANCE = new ExtensionsFactory();

	public SimpleSearchQuery createSimpleSearchQuery() {
		return new SimpleSearchQuery();
	}

	public LogicalExpression createLogicalExpression() {
		return new LogicalExpression();
	}

	public BinaryExpression createBinaryExpression() {
		return new BinaryExpression();
	}

	public SimpleOperand createSimpleOperand() {
		return new SimpleOperand();
	}
}
