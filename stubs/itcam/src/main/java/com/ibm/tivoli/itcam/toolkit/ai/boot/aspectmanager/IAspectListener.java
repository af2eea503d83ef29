/*
 * Stand-in, not the real product: the events that an application-monitoring agent's aspect manager
 * hands on. A method is registered once, with its class, before its first entry; entry and exit carry
 * the id of the thread that runs the method.
 */
package com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager;

public interface IAspectListener {

	public void methodRegistered(int classId, String className, int methodId, String methodName, String methodSignature);

	public void methodEntry(int threadId, int methodId);

	public void methodExit(int threadId, int methodId);
}
