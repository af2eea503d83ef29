/*
 * Stand-in for TPTP's sequence diagram (UML2SD) model: a lifeline with its executions.
 */
package org.eclipse.hyades.uml2sd.ui.core;

import java.util.ArrayList;
import java.util.List;

public class Lifeline extends GraphNode {

	private final List executions = new ArrayList();
	private int category;

	public void addExecution(BasicExecutionOccurrence execution) {
		executions.add(execution);
	}

	/** @return the BasicExecutionOccurrence elements */
	public List getExecutions() {
		return executions;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}
}
