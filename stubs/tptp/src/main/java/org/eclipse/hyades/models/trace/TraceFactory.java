/*
 * Stand-in for TPTP's trace model factory.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.hyades.models.trace.impl.TRCProcessImpl;
import org.eclipse.hyades.models.trace.impl.TRCThreadImpl;
import org.eclipse.hyades.models.trace.impl.TRCObjectValueImpl;
import org.eclipse.hyades.models.trace.impl.TRCPackageImpl;
import org.eclipse.hyades.models.trace.impl.TRCClassImpl;
import org.eclipse.hyades.models.trace.impl.TRCMethodImpl;
import org.eclipse.hyades.models.trace.impl.TRCFullMethodInvocationImpl;
import org.eclipse.hyades.models.trace.impl.TRCThreadRunningEventImpl;

/**
 * A plain class, while TPTP's TraceFactory is an interface extending EFactory, so this one cannot
 * be used as an EFactory.
 */
public class TraceFactory {

	public static final TraceFactory eINSTANCE = new TraceFactory();

	protected TraceFactory() {
	}

	public TRCProcess createTRCProcess() {
		return new TRCProcessImpl();
	}

	public TRCThread createTRCThread() {
		return new TRCThreadImpl();
	}

	public TRCPackage createTRCPackage() {
		return new TRCPackageImpl();
	}

	public TRCClass createTRCClass() {
		return new TRCClassImpl();
	}

	public TRCMethod createTRCMethod() {
		return new TRCMethodImpl();
	}

	public TRCFullMethodInvocation createTRCFullMethodInvocation() {
		return new TRCFullMethodInvocationImpl();
	}

	public TRCObjectValue createTRCObjectValue() {
		return new TRCObjectValueImpl();
	}

	public TRCThreadRunningEvent createTRCThreadRunningEvent() {
		return new TRCThreadRunningEventImpl();
	}
}
