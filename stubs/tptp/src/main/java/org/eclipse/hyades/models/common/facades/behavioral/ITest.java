/*
 * Stand-in for TPTP's behavioral facade of a test: what every kind of test (suite or case) offers.
 */
package org.eclipse.hyades.models.common.facades.behavioral;

public interface ITest {
	public String getName();
}
