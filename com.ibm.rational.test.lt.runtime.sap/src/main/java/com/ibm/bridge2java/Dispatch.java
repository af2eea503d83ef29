/*
 * Holds a COM dispatch pointer as an int and routes every call through native methods that take
 * that pointer first. The clsid constructors create the object natively, in-process, on a canvas
 * window or on a named remote server, while the others adopt an existing pointer. invoke_method,
 * invoke_propget and invoke_propput then call members by dispatch id, such as one returned by
 * GetIDsOfNames, and give back a fresh Jvariant that the native call fills in. addListener keeps
 * one native listener handle, which removeListener later passes back.
 */
package com.ibm.bridge2java;

import java.util.EventListener;

/**
 * Wraps a COM IDispatch pointer, accessed through native Bridge2Java methods.
 * 
 */
public class Dispatch {
	public int IDispatch;
	public int pCEventListener;

	private synchronized native int CreateObjectB2J(String clsid)
			throws ComException;

	private synchronized native int CreateObjectDCOM(String clsid,
			String dcomServer);

	private synchronized native int CreateObjectCanvas(String clsid,
			int canvasHWND);

	protected synchronized native int ReleaseObject(int dispatch);

	private native void IDispatch_Invoke(int dispatch, Jvariant[] args,
			int dispid, short wFlags, Jvariant result) throws ComException;

	private native void IDispatch_Invoke_CLSID(int dispatch, String clsid,
			Jvariant[] args, int dispid, short wFlags, Jvariant result)
			throws ComException;

	private native void IDispatch_Invoke_propget(int dispatch, int dispid,
			Jvariant result);

	private native void IDispatch_Invoke_propput(int dispatch, Jvariant arg,
			int dispid);

	private native int IDispatch_addListener(int dispatch, String iidEvents,
			java.util.EventListener listener, String packageName);

	private native void IDispatch_removeListener(int listener);

	private native int IDispatch_GetIDsOfNames(int dispatch, String name);

	private native int IDispatch_QueryInterface(int dispatch, String refiid);

	public Dispatch(String clsid) {
		IDispatch = CreateObjectB2J(clsid);
	}

	public Dispatch(String clsid, int canvasHWND) {
		IDispatch = CreateObjectCanvas(clsid, canvasHWND);
	}

	public Dispatch(String clsid, String DCOMServer) {
		IDispatch = CreateObjectDCOM(clsid, DCOMServer);
	}

	public Dispatch(int IDispatch) {
		this.IDispatch = IDispatch;
	}

	/**
	 * Accepts either another Dispatch, copying its pointer value, or an Integer holding a pointer;
	 * any other type throws ClassCastException.
	 */
	public Dispatch(Object theObj) {
		if (theObj instanceof Dispatch) {
			IDispatch = ((Dispatch) theObj).IDispatch;
		} else {
			IDispatch = ((java.lang.Integer) theObj).intValue();
		}
	}

	/**
	 * Returns 0 instead of passing on a ComException, whereas DoRelease lets it reach the caller.
	 */
	public int ReleaseObject() {
		try {
			return ReleaseObject(IDispatch);
		} catch (ComException e) {
			return 0;
		}
	}
	
	public int DoRelease() {
		return ReleaseObject(IDispatch);
	}

	public int GetIDsOfNames(String name) {
		return IDispatch_GetIDsOfNames(IDispatch, name);
	}

	public int QueryInterface(String refiid) {
		return IDispatch_QueryInterface(IDispatch, refiid);
	}

	public Jvariant invoke_method(Jvariant[] args, int dispid, short wFlags) {
		Jvariant varResult = new Jvariant();
		IDispatch_Invoke(IDispatch, args, dispid, wFlags, varResult);
		return varResult;
	}

	public Jvariant invoke_method_clsid(Jvariant[] args, int dispid,
			String clsiddisp, short wFlags) {
		Jvariant varResult = new Jvariant();
		IDispatch_Invoke_CLSID(IDispatch, clsiddisp, args, dispid, wFlags,
				varResult);
		return varResult;
	}

	public void invoke_method_void(Jvariant[] args, int dispid, short wFlags) {
		// Passes null as the result holder, so the call yields no value.
		IDispatch_Invoke(IDispatch, args, dispid, wFlags, null);
	}

	public Jvariant invoke_propget(int dispid) {
		Jvariant varResult = new Jvariant();
		IDispatch_Invoke_propget(IDispatch, dispid, varResult);
		return varResult;
	}

	public void invoke_propput(Jvariant arg, int dispid) {
		IDispatch_Invoke_propput(IDispatch, arg, dispid);
	}

	public void addListener(String iidEvents, java.util.EventListener l) {
		// The package comes from the listener's superclass, not its own class; a listener
		// extending com.x.Events gives "com.x", and a superclass with no package makes lastIndexOf
		// return -1 so substring throws.
		String className = l.getClass().getSuperclass().getName();
		int index = className.lastIndexOf(".");
		String packageName = className.substring(0, index);
		// Only one handle is kept, so a second addListener replaces the first, and removeListener,
		// which ignores its arguments, removes just the latest.
		pCEventListener = IDispatch_addListener(IDispatch, iidEvents, l,
				packageName);
	}

	public void removeListener(String iidEvents, java.util.EventListener l) {
		IDispatch_removeListener(pCEventListener);
	}

	public String getClassName(Object obj) {
		return obj.getClass().getName();
	}
}
