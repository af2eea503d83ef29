/*
 * Wraps one 2D web viewer object from one of two back ends, a bridge object or a proxy object, and
 * exposes its calls under camelCase names. Each constructor sets exactly one of the two final
 * fields and leaves the other null. Every method tests the bridge field first and otherwise
 * forwards to the proxy field with the same arguments, returning the delegate's result unchanged.
 * The wrapper keeps no state beyond these two references, so each getter reads the delegate again,
 * and release() only forwards DoRelease to whichever delegate is held.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiCtrlWebViewer2D {
	
	/**
	 * Non-null only for bridge-backed wrappers; a non-null value here sends every method to the
	 * bridge, and the proxy field is then never used.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlWebViewer2D bridgeGuiCtrlWebViewer2D;
	/**
	 * Reached only through the else branch of each method, so it must be non-null whenever the
	 * bridge field is null.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlWebViewer2D proxyGuiCtrlWebViewer2D;

	/**
	 * The argument must be non-null: a null would leave both fields null, and every later call
	 * would take the proxy branch and throw NullPointerException.
	 */
	public GuiCtrlWebViewer2D(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlWebViewer2D bridgeGuiObject){
		this.bridgeGuiCtrlWebViewer2D = bridgeGuiObject;
		this.proxyGuiCtrlWebViewer2D  = null;
	}
	
	public GuiCtrlWebViewer2D(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlWebViewer2D proxyGuiObject){
		this.proxyGuiCtrlWebViewer2D   = proxyGuiObject;
		this.bridgeGuiCtrlWebViewer2D  = null;
	}
	
	/**
	 * The bridge side wins whenever getBridgeGuiComponent() is non-null, even if the component
	 * also has a proxy object. Only otherwise is a typed proxy built from getProxyGuiComponent().
	 * In both cases the typed delegate is created with new from the generic object, not cast. A
	 * null guiComponent throws NullPointerException on the first getter call.
	 */
	public GuiCtrlWebViewer2D(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			this.bridgeGuiCtrlWebViewer2D = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlWebViewer2D(guiComponent.getBridgeGuiComponent());
			this.proxyGuiCtrlWebViewer2D  = null;
		} else {
			this.proxyGuiCtrlWebViewer2D  = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlWebViewer2D(guiComponent.getProxyGuiComponent());
			this.bridgeGuiCtrlWebViewer2D = null;
		}
	}
	
	/**
	 * Both ints are passed to Notify unchanged; no range check or mapping happens in the wrapper.
	 */
	public void notify(int pTopWebEvent, 
			           int pTopWebEventInfo) {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			this.bridgeGuiCtrlWebViewer2D.Notify(pTopWebEvent, pTopWebEventInfo);
		} else {
			this.proxyGuiCtrlWebViewer2D.Notify(pTopWebEvent, pTopWebEventInfo);
		}
	}
	
	/**
	 * The coordinates go through as given, and the delegate's HitTest string is returned without
	 * conversion.
	 */
	public String hitTest(final int pTopWebX,
			          final int pTopWebY) {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			return this.bridgeGuiCtrlWebViewer2D.HitTest(pTopWebX, pTopWebY);
		} else {
			return this.proxyGuiCtrlWebViewer2D.HitTest(pTopWebX, pTopWebY);
		}
	}
	
	/**
	 * ppCall is passed through, and the delegate's int result is returned without interpretation.
	 */
	public int isReadOnlyCall(final int ppCall) {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			return this.bridgeGuiCtrlWebViewer2D.IsReadOnlyCall(ppCall);
		} else {
			return this.proxyGuiCtrlWebViewer2D.IsReadOnlyCall(ppCall);
		}
	}
	
	public String getName() {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			return this.bridgeGuiCtrlWebViewer2D.get_Name();
		} else {
			return this.proxyGuiCtrlWebViewer2D.get_Name();
		}
	}
	
	public String getType() {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			return this.bridgeGuiCtrlWebViewer2D.get_Type();
		} else {
			return this.proxyGuiCtrlWebViewer2D.get_Type();
		}
	}

	public String getSubType() {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			return this.bridgeGuiCtrlWebViewer2D.get_SubType();
		} else {
			return this.proxyGuiCtrlWebViewer2D.get_SubType();
		}
	}
	
	public String getId() {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			return this.bridgeGuiCtrlWebViewer2D.get_Id();
		} else {
			return this.proxyGuiCtrlWebViewer2D.get_Id();
		}
	}
	
	public String getText() {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			return this.bridgeGuiCtrlWebViewer2D.get_Text();
		} else {
			return this.proxyGuiCtrlWebViewer2D.get_Text();
		}
	}
	
	/**
	 * The text is forwarded without a null or length check. Since nothing is cached here, a
	 * following getText asks the delegate again.
	 */
	public void setText(final String text) {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			this.bridgeGuiCtrlWebViewer2D.set_Text(text);
		} else {
			this.proxyGuiCtrlWebViewer2D.set_Text(text);
		}
	}
	
	public String getTooltip() {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			return this.bridgeGuiCtrlWebViewer2D.get_Tooltip();
		} else {
			return this.proxyGuiCtrlWebViewer2D.get_Tooltip();
		}
	}
	
	public boolean getChangeable() {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			return this.bridgeGuiCtrlWebViewer2D.get_Changeable();
		} else {
			return this.proxyGuiCtrlWebViewer2D.get_Changeable();
		}
	}

	/**
	 * The flag is an int rather than a boolean and is passed through unchanged.
	 * getAnnotationEnabled reads it back from the delegate, not from a field here.
	 */
	public void setAnnotationEnabled(int b) {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			this.bridgeGuiCtrlWebViewer2D.set_AnnotationEnabled(b);
		} else {
			this.proxyGuiCtrlWebViewer2D.set_AnnotationEnabled(b);
		}
	}
	
	public int getAnnotationEnabled() {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			return this.bridgeGuiCtrlWebViewer2D.get_AnnotationEnabled();
		} else {
			return this.proxyGuiCtrlWebViewer2D.get_AnnotationEnabled();
		}
	}
	
	/**
	 * Same pass-through as the enabled flag: the wrapper keeps no copy of the mode, so
	 * getAnnotationMode always reflects the delegate.
	 */
	public void setAnnotationMode(int b) {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			this.bridgeGuiCtrlWebViewer2D.set_AnnotationMode(b);
		} else {
			this.proxyGuiCtrlWebViewer2D.set_AnnotationMode(b);
		}
	}
	
	public int getAnnotationMode() {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			return this.bridgeGuiCtrlWebViewer2D.get_AnnotationMode();
		} else {
			return this.proxyGuiCtrlWebViewer2D.get_AnnotationMode();
		}
	}
	
	
	/**
	 * The stream is read from the delegate on each call. Nothing is cached between this getter and
	 * setRedliningStream.
	 */
	public String getRedliningStream() {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			return this.bridgeGuiCtrlWebViewer2D.get_RedliningStream();
		} else {
			return this.proxyGuiCtrlWebViewer2D.get_RedliningStream();
		}
	}
	
	public void setRedliningStream(final String stream) {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			this.bridgeGuiCtrlWebViewer2D.set_RedliningStream(stream);
		} else {
			this.proxyGuiCtrlWebViewer2D.set_RedliningStream(stream);
		}
	}
	
	
	/**
	 * This is the one delegate call in this class whose name is neither capitalised nor prefixed
	 * with get_ or set_; s is forwarded as given.
	 */
	public void annotationTextRequest(final String s) {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			this.bridgeGuiCtrlWebViewer2D.annotationTextRequest(s);
		} else {
			this.proxyGuiCtrlWebViewer2D.annotationTextRequest(s);
		}
	}
	
	/**
	 * Only forwards DoRelease. Both fields are final, so the wrapper keeps its delegate reference
	 * afterwards and later calls are still forwarded to it.
	 */
	public void release() {
		if (this.bridgeGuiCtrlWebViewer2D != null) {
			this.bridgeGuiCtrlWebViewer2D.DoRelease();
		} else {
			this.proxyGuiCtrlWebViewer2D.DoRelease();
		}
	}

}
