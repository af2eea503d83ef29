/*
 * Stand-in for TPTP's sequence diagram (UML2SD) model: the execution of a lifeline between two
 * event occurrences.
 */
package org.eclipse.hyades.uml2sd.ui.core;

public class BasicExecutionOccurrence extends GraphNode {
}
