/*
 * Engine and worker lifecycle hooks for the SAP runtime. Engine start loads the native bridge
 * library and logs failures rather than throwing. Each worker thread initializes OLE on start and
 * uninitializes it on finish. Engine end initializes OLE on its own thread around the calls that
 * stop the GUI applications of both session kinds.
 */
package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.bridge2java.OleEnvironment;
import com.ibm.rational.test.lt.kernel.IKInitializeFinalize;
import com.ibm.rational.test.lt.kernel.library.NativeLibraryManager;
import com.ibm.rational.test.lt.runtime.sap.SapRuntimeSubComponent;
import com.ibm.rational.test.lt.runtime.sap.common.Util;

public class SAPInitializeFinalize implements IKInitializeFinalize {
	private static final String BRIDGE2JAVA = "bridge2java";

	@Override
	public void initializeEngine() {
		Util.trace("initializeEngine on thread "+Thread.currentThread().getName(), null);
		try {
			NativeLibraryManager loadLibrary = new NativeLibraryManager();
			loadLibrary.loadLibrary(BRIDGE2JAVA);
		} catch (Throwable t) {
			SapRuntimeSubComponent.log("RPSF0113E_LOAD_LIBRARY_EXCEPTION", t);
		}
	}

	@Override
	public void finalizeEngine() {
		Util.trace("finalizeEngine on thread "+Thread.currentThread().getName(), null);
		OleEnvironment.Initialize();
		SAPSessionBridge.stopGuiApplication();
		SAPSessionProxy.stopGuiApplication();
		OleEnvironment.UnInitialize();
	}

	@Override	public void initializeWorker() {
		Util.trace("initializeWorker on thread "+Thread.currentThread().getName(), null);
		OleEnvironment.Initialize();
	}

	@Override	public void finalizeWorker() {
		Util.trace("finalizeWorker on thread "+Thread.currentThread().getName(), null);
		OleEnvironment.UnInitialize();
	}
}
