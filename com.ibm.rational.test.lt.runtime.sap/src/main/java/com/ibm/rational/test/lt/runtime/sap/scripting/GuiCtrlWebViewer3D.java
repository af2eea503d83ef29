/*
 * Wraps one 3D web viewer object from either a bridge or a proxy back end and forwards each call
 * to whichever one was supplied. Each constructor sets exactly one final field and nulls the
 * other. Every method tests the bridge field first and falls back to the proxy. It offers the same
 * event, hit-test, property and release calls as GuiCtrlWebViewer2D, but none of the annotation or
 * redlining calls.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiCtrlWebViewer3D {

	/**
	 * Non-null only for bridge-backed wrappers; when set, it takes priority in every method.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlWebViewer3D bridgeGuiCtrlWebViewer3D;
	/**
	 * Used only when the bridge field is null, so in that case it must be non-null.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlWebViewer3D proxyGuiCtrlWebViewer3D;

	/**
	 * Passing null leaves both fields null. Every later call would then take the proxy branch and
	 * throw NullPointerException.
	 */
	public GuiCtrlWebViewer3D(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlWebViewer3D bridgeGuiObject){
		this.bridgeGuiCtrlWebViewer3D = bridgeGuiObject;
		this.proxyGuiCtrlWebViewer3D  = null;
	}
	
	public GuiCtrlWebViewer3D(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlWebViewer3D proxyGuiObject){
		this.proxyGuiCtrlWebViewer3D   = proxyGuiObject;
		this.bridgeGuiCtrlWebViewer3D  = null;
	}
	
	/**
	 * When the component has a bridge object, that side is used and any proxy object is ignored.
	 * Only otherwise is a typed proxy built from the component's proxy object.
	 */
	public GuiCtrlWebViewer3D(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			this.bridgeGuiCtrlWebViewer3D = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlWebViewer3D(guiComponent.getBridgeGuiComponent());
			this.proxyGuiCtrlWebViewer3D  = null;
		} else {
			this.proxyGuiCtrlWebViewer3D  = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlWebViewer3D(guiComponent.getProxyGuiComponent());
			this.bridgeGuiCtrlWebViewer3D = null;
		}
	}
	
	/**
	 * The event and its info int go to Notify unchanged in both branches.
	 */
	public void  notify(int pTopWebEvent, 
			            int pTopWebEventInfo) {
		if (this.bridgeGuiCtrlWebViewer3D != null) {
			this.bridgeGuiCtrlWebViewer3D.Notify(pTopWebEvent, pTopWebEventInfo);
		} else {
			this.proxyGuiCtrlWebViewer3D.Notify(pTopWebEvent, pTopWebEventInfo);
		}
	}
	
	/**
	 * The coordinates and the returned string pass through unchanged; the wrapper adds no bounds
	 * check.
	 */
	public String   hitTest(int pTopWebX, 
			                int pTopWebY) {
		if (this.bridgeGuiCtrlWebViewer3D != null) {
			return this.bridgeGuiCtrlWebViewer3D.HitTest(pTopWebX, pTopWebY);
		} else {
			return this.proxyGuiCtrlWebViewer3D.HitTest(pTopWebX, pTopWebY);
		}
	}
	public int      isReadOnlyCall(int ppCall) {
		if (this.bridgeGuiCtrlWebViewer3D != null) {
			return this.bridgeGuiCtrlWebViewer3D.IsReadOnlyCall(ppCall);
		} else {
			return this.proxyGuiCtrlWebViewer3D.IsReadOnlyCall(ppCall);
		}
	}
	
	public String getName() {
		if (this.bridgeGuiCtrlWebViewer3D != null) {
			return this.bridgeGuiCtrlWebViewer3D.get_Name();
		} else {
			return this.proxyGuiCtrlWebViewer3D.get_Name();
		}
	}
	
	public String getType() {
		if (this.bridgeGuiCtrlWebViewer3D != null) {
			return this.bridgeGuiCtrlWebViewer3D.get_Type();
		} else {
			return this.proxyGuiCtrlWebViewer3D.get_Type();
		}
	}
	
	public String getSubType() {
		if (this.bridgeGuiCtrlWebViewer3D != null) {
			return this.bridgeGuiCtrlWebViewer3D.get_SubType();
		} else {
			return this.proxyGuiCtrlWebViewer3D.get_SubType();
		}
	}
	
	public String getId() {
		if (this.bridgeGuiCtrlWebViewer3D != null) {
			return this.bridgeGuiCtrlWebViewer3D.get_Id();
		} else {
			return this.proxyGuiCtrlWebViewer3D.get_Id();
		}
	}
	
	public String getText() {
		if (this.bridgeGuiCtrlWebViewer3D != null) {
			return this.bridgeGuiCtrlWebViewer3D.get_Text();
		} else {
			return this.proxyGuiCtrlWebViewer3D.get_Text();
		}
	}
	
	/**
	 * rhs is forwarded as given, with no validation in the wrapper.
	 */
	public void setText(String rhs) {
		if (this.bridgeGuiCtrlWebViewer3D != null) {
			this.bridgeGuiCtrlWebViewer3D.set_Text(rhs);
		} else {
			this.proxyGuiCtrlWebViewer3D.set_Text(rhs);
		}
	}
	
	public String getTooltip() {
		if (this.bridgeGuiCtrlWebViewer3D != null) {
			return this.bridgeGuiCtrlWebViewer3D.get_Tooltip();
		} else {
			return this.proxyGuiCtrlWebViewer3D.get_Tooltip();
		}
	}
	
	public boolean  getChangeable() {
		if (this.bridgeGuiCtrlWebViewer3D != null) {
			return this.bridgeGuiCtrlWebViewer3D.get_Changeable();
		} else {
			return this.proxyGuiCtrlWebViewer3D.get_Changeable();
		}
	}
	
	/**
	 * Only forwards DoRelease. The final fields keep their references, so this wrapper does not
	 * record that it was released, and further calls still reach the delegate.
	 */
	public void release() {
		if (this.bridgeGuiCtrlWebViewer3D != null) {
			this.bridgeGuiCtrlWebViewer3D.DoRelease();
		} else {
			this.proxyGuiCtrlWebViewer3D.DoRelease();
		}
	}

}
