/*
 * Stand-in for TPTP's behavioral facade of a test suite: a test with a type, the id of the tool
 * (test kind) that made it.
 */
package org.eclipse.hyades.models.common.facades.behavioral;

public interface ITestSuite extends ITest {
	public String getType();

	/** @return the suite's id */
	public String getId();
}
