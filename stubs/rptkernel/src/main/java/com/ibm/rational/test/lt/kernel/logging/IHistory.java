/*
 * Stand-in, not the real product: the test workbench's execution kernel. The test log (execution
 * history) that actions report their events to.
 */
package com.ibm.rational.test.lt.kernel.logging;

import org.eclipse.hyades.test.common.event.ExecutionEvent;

public interface IHistory {

	void write(ExecutionEvent event);
}
