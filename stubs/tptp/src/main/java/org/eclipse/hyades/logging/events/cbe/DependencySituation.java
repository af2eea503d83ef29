/*
 * Stand-in for TPTP's CBE dependency situation: a component that another one needs is
 * (not) available.
 */
package org.eclipse.hyades.logging.events.cbe;

public class DependencySituation extends SituationType {

	private String dependencyDisposition;

	public String getDependencyDisposition() {
		return dependencyDisposition;
	}

	public void setDependencyDisposition(String dependencyDisposition) {
		this.dependencyDisposition = dependencyDisposition;
	}
}
