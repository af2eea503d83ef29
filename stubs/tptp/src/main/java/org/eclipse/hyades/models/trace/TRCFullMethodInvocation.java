/*
 * Stand-in for TPTP's trace model: a method invocation recorded with its entry and exit.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.ecore.EObject;

public interface TRCFullMethodInvocation extends TRCMethodInvocation {
}
