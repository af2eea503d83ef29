/*
 * Stand-in for TPTP's statistical model: a descriptor of a counter, a leaf of the descriptor tree.
 */
package org.eclipse.hyades.model.statistical;

public interface SDCounterDescriptor extends SDDescriptor {
}
