package com.ibm.rpa.internal.ui.model.trace;

import java.util.ArrayList;

import org.eclipse.hyades.models.trace.TRCMethodInvocation;
import org.eclipse.hyades.models.trace.TRCThread;

/**
 * The invocations of one thread that have been entered and not yet exited, innermost last. The
 * current invocation is the innermost one, which is the next of the thread to exit.
 */
public class TraceCallStack extends ArrayList {

	private static final long serialVersionUID = 1L;

	private AbstractSDEditorTraceLoader _loader;
	private TRCThread _eThread;

	public TraceCallStack(AbstractSDEditorTraceLoader loader, TRCThread eThread) {
		_loader = loader;
		_eThread = eThread;
	}

	public TRCThread getEThread() {
		return _eThread;
	}

	public AbstractSDEditorTraceLoader getLoader() {
		return _loader;
	}

	/**
	 * @return the innermost open invocation, or null when the stack is empty
	 */
	public TRCMethodInvocation getCurrent() {
		return isEmpty() ? null : (TRCMethodInvocation) get(size() - 1);
	}

	/**
	 * An empty stack answers Double.MAX_VALUE, so that it sorts after every stack with an open
	 * invocation.
	 */
	public double getCurrentExitTime() {
		return isEmpty() ? Double.MAX_VALUE : getCurrent().getExitTime();
	}

	public long getCurrentTicket() {
		return isEmpty() ? Long.MAX_VALUE : getCurrent().getTicket();
	}

	public short getCurrentStackDepth() {
		return isEmpty() ? Short.MAX_VALUE : (short) getCurrent().getStackDepth();
	}
}
