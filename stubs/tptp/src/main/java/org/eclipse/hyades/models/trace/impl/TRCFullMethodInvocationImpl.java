/*
 * Stand-in for TPTP's trace model: the implementation of TRCFullMethodInvocation.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.hyades.models.trace.*;

public class TRCFullMethodInvocationImpl extends TRCMethodInvocationImpl implements TRCFullMethodInvocation {

	public TRCFullMethodInvocationImpl() {
		this(TraceModel.TRC_FULL_METHOD_INVOCATION);
	}

	protected TRCFullMethodInvocationImpl(EClass eClass) {
		super(eClass);
	}
}
