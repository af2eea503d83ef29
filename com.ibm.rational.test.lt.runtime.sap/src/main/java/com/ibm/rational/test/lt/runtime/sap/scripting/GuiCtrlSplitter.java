/*
 * Wraps a splitter control behind one class that forwards each call to either a bridge object or a
 * proxy object, whichever was given or derived at construction. One of the two final fields holds
 * the backend and the other is null. Each method checks the bridge field first and otherwise calls
 * the proxy with the same arguments. Only the shared properties, hit testing, notification and
 * release are exposed; there are no click or menu methods.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiCtrlSplitter {
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlSplitter bridgeGuiCtrlSplitter;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlSplitter proxyGuiCtrlSplitter;
	
	/**
	 * Pass a non-null bridge object: the proxy field is set to null, so a null argument would
	 * leave every method calling on null.
	 */
	public GuiCtrlSplitter(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlSplitter bridgeGuiObject) {
		this.bridgeGuiCtrlSplitter = bridgeGuiObject;
		this.proxyGuiCtrlSplitter = null;
	}
	
	public GuiCtrlSplitter(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlSplitter proxyGuiObject) {
		this.proxyGuiCtrlSplitter = proxyGuiObject;
		this.bridgeGuiCtrlSplitter = null;
	}
	
	/**
	 * Chooses the bridge when the component's bridge object is non-null and wraps it in a new
	 * bridge splitter. Otherwise it wraps the component's proxy object in a new proxy splitter.
	 */
	public GuiCtrlSplitter(GuiComponent guiComponent) {
		if(guiComponent.getBridgeGuiComponent() != null) {
			this.bridgeGuiCtrlSplitter = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlSplitter(guiComponent.getBridgeGuiComponent());
			this.proxyGuiCtrlSplitter = null;
		} else {
			this.proxyGuiCtrlSplitter = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlSplitter(guiComponent.getProxyGuiComponent());
			this.bridgeGuiCtrlSplitter = null;
		}
	}
	
	/**
	 * Forwards the event pair unchanged to the backend picked at construction, because the bridge
	 * field's nullness never changes.
	 */
	public void notify(int eventType, int eventParam) {
		if(bridgeGuiCtrlSplitter != null) {
			bridgeGuiCtrlSplitter.Notify(eventType, eventParam);
		} else {
			proxyGuiCtrlSplitter.Notify(eventType, eventParam);
		}
	}

	public String hitTest(int x, int y) {
		if(bridgeGuiCtrlSplitter != null) {
			return bridgeGuiCtrlSplitter.HitTest(x, y);
		} else {
			return proxyGuiCtrlSplitter.HitTest(x, y);
		}
	}

	/**
	 * The index and the returned int pass through exactly as the backend gives them; no range
	 * check is made here.
	 */
	public int isReadOnlyCall(int index) {
		if(bridgeGuiCtrlSplitter != null) {
			return bridgeGuiCtrlSplitter.IsReadOnlyCall(index);
		} else {
			return proxyGuiCtrlSplitter.IsReadOnlyCall(index);
		}
	}

	public String getName() {
		if(bridgeGuiCtrlSplitter != null) {
			return bridgeGuiCtrlSplitter.get_Name();
		} else {
			return proxyGuiCtrlSplitter.get_Name();
		}
	}

	public String getType() {
		if(bridgeGuiCtrlSplitter != null) {
			return bridgeGuiCtrlSplitter.get_Type();
		} else {
			return proxyGuiCtrlSplitter.get_Type();
		}
	}

	public String getSubType() {
		if(bridgeGuiCtrlSplitter != null) {
			return bridgeGuiCtrlSplitter.get_SubType();
		} else {
			return proxyGuiCtrlSplitter.get_SubType();
		}
	}

	public String getId() {
		if(bridgeGuiCtrlSplitter != null) {
			return bridgeGuiCtrlSplitter.get_Id();
		} else {
			return proxyGuiCtrlSplitter.get_Id();
		}
	}

	public String getText() {
		if(bridgeGuiCtrlSplitter != null) {
			return bridgeGuiCtrlSplitter.get_Text();
		} else {
			return proxyGuiCtrlSplitter.get_Text();
		}
	}

	public void setText(String text) {
		if(bridgeGuiCtrlSplitter != null) {
			bridgeGuiCtrlSplitter.set_Text(text);
		} else {
			proxyGuiCtrlSplitter.set_Text(text);
		}
	}
	
	public String getTooltip() {
		if(bridgeGuiCtrlSplitter != null) {
			return bridgeGuiCtrlSplitter.get_Tooltip();
		} else {
			return proxyGuiCtrlSplitter.get_Tooltip();
		}
	}

	public boolean getChangeable() {
		if(bridgeGuiCtrlSplitter != null) {
			return bridgeGuiCtrlSplitter.get_Changeable();
		} else {
			return proxyGuiCtrlSplitter.get_Changeable();
		}
	}

	/**
	 * Calls DoRelease on whichever backend is active. Both fields remain assigned, so this wrapper
	 * does not refuse later calls.
	 */
	public void release() {
		if(bridgeGuiCtrlSplitter != null) {
			bridgeGuiCtrlSplitter.DoRelease();
		} else {
			proxyGuiCtrlSplitter.DoRelease();
		}
	}

}
