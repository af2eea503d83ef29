/*
 * Stand-in, not the real product: the test workbench's execution kernel. A hook that a protocol
 * plug-in registers so that the engine calls it when it starts and stops, and on each of its
 * worker threads (extension point com.ibm.rational.test.lt.kernel.initializeFinalize).
 */
package com.ibm.rational.test.lt.kernel;

public interface IKInitializeFinalize {

	void initializeEngine();

	void finalizeEngine();

	void initializeWorker();

	void finalizeWorker();
}
