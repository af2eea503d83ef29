/*
 * Stand-in for TPTP's query model: the condition part of a query.
 */
package org.eclipse.hyades.models.hierarchy.extensions;

public interface WhereExpression {
}
