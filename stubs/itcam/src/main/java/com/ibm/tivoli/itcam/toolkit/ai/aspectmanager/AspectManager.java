/*
 * Stand-in, not the real product: an application-monitoring agent's aspect manager, one per process.
 * The agent's woven code reports each event to it, and it hands the event on to every listener added.
 */
package com.ibm.tivoli.itcam.toolkit.ai.aspectmanager;

import java.util.concurrent.CopyOnWriteArrayList;

import com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager.IAspectListener;
import com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager.IAspectManager;

public class AspectManager implements IAspectManager, IAspectListener {

	private static final AspectManager INSTANCE = new AspectManager();

	private final CopyOnWriteArrayList<IAspectListener> listeners = new CopyOnWriteArrayList<IAspectListener>();

	public static AspectManager getInstance() {
		return INSTANCE;
	}

	public void addListener(IAspectListener listener) {
		listeners.addIfAbsent(listener);
	}

	public void removeListener(IAspectListener listener) {
		listeners.remove(listener);
	}

	public void methodRegistered(int classId, String className, int methodId, String methodName, String methodSignature) {
		for (IAspectListener listener : listeners) {
			listener.methodRegistered(classId, className, methodId, methodName, methodSignature);
		}
	}

	public void methodEntry(int threadId, int methodId) {
		for (IAspectListener listener : listeners) {
			listener.methodEntry(threadId, methodId);
		}
	}

	public void methodExit(int threadId, int methodId) {
		for (IAspectListener listener : listeners) {
			listener.methodExit(threadId, methodId);
		}
	}
}
