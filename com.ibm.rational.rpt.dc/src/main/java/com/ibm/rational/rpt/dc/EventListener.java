package com.ibm.rational.rpt.dc;

import java.util.ArrayList;
import java.util.List;

import com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager.IAspectListener;
import com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager.IAspectManager;

/**
 * Turns the aspect manager's events into per-thread call stacks, kept in a StackManager. Each
 * method entry gets a new ticket; entries and exits are written with DebugWriter, an entry with the
 * frame it was called from.
 */
public class EventListener {

	private final IAspectManager aspectMgr;

	private final StackManager stackManager = new StackManager();

	private final List<IAspectListener> listeners = new ArrayList<IAspectListener>();

	private long lastTicket = 0;

	public EventListener(IAspectManager aspectMgr) {
		this.aspectMgr = aspectMgr;
	}

	/**
	 * Removes the listeners from the aspect manager and drops the call stacks.
	 */
	public void shutdown() {
		synchronized (listeners) {
			for (IAspectListener listener : listeners) {
				aspectMgr.removeListener(listener);
			}
			listeners.clear();
		}
		stackManager.emptyStacks();
	}

	private synchronized long nextTicket() {
		return ++lastTicket;
	}

	/**
	 * Listens to the entries and exits of plain Java methods; added to the aspect manager when built.
	 */
	public class POJOListener implements IAspectListener {

		public POJOListener(IAspectManager aspectMgr) {
			synchronized (listeners) {
				listeners.add(this);
			}
			aspectMgr.addListener(this);
		}

		public void methodRegistered(int classId, String className, int methodId, String methodName, String methodSignature) {
			ClassDetail classDetail = new ClassDetail(classId, className);
			stackManager.addClass(classId, classDetail);
			stackManager.addMethod(methodId, new MethodDetail(methodId, classDetail, methodName, methodSignature));
		}

		public void methodEntry(int threadId, int methodId) {
			MethodDetail method = stackManager.getMethodDetail(methodId);
			String className = method.getClassDetail().getClassName();
			String methodKey = className + "." + method.getMethodName() + method.getMethodSignature(); //$NON-NLS-1$
			StackFrame caller = stackManager.peek(threadId);
			StackFrame frame = new StackFrame(className, method.getMethodName(), method.getMethodSignature(), methodKey, nextTicket());
			stackManager.push(threadId, frame);
			DebugWriter.println("entry thread " + threadId + " ticket " + frame.getTicket() + " " + methodKey //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ (caller == null ? "" : " called by ticket " + caller.getTicket() + " " + caller.getMethodKey())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		public void methodExit(int threadId, int methodId) {
			StackFrame frame = stackManager.pop(threadId);
			if (frame != null) {
				DebugWriter.println("exit thread " + threadId + " ticket " + frame.getTicket() + " " + frame.getMethodKey()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
	}
}
