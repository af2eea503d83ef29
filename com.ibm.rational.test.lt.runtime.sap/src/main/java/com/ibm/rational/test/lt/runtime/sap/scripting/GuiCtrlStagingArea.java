/*
 * Wraps a staging-area control so that callers use one class whether a bridge object or a proxy
 * object backs it. The constructors fill one of two final fields and set the other to null. Each
 * method then checks the bridge field first and otherwise delegates to the proxy with the same
 * arguments. Return values come straight from the backend, and nothing is cached between calls.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiCtrlStagingArea {
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlStagingArea bridgeGuiCtrlStagingArea;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlStagingArea proxyGuiCtrlStagingArea;

	/**
	 * The bridge argument should be non-null: the proxy field is null here, and every method falls
	 * back to the proxy whenever the bridge is null.
	 */
	public GuiCtrlStagingArea(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlStagingArea bridgeGuiObject) {
		this.bridgeGuiCtrlStagingArea = bridgeGuiObject;
		this.proxyGuiCtrlStagingArea = null;
	}
	
	public GuiCtrlStagingArea(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlStagingArea proxyGuiObject) {
		this.proxyGuiCtrlStagingArea = proxyGuiObject;
		this.bridgeGuiCtrlStagingArea = null;
	}
	
	/**
	 * A GuiComponent with a non-null bridge component yields a bridge-backed wrapper. Otherwise a
	 * proxy staging area is built from the component's proxy object, which is not checked for
	 * null.
	 */
	public GuiCtrlStagingArea(GuiComponent guiComponent) {
		if(guiComponent.getBridgeGuiComponent() != null) {
			this.bridgeGuiCtrlStagingArea = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlStagingArea(guiComponent.getBridgeGuiComponent());
			this.proxyGuiCtrlStagingArea = null;
		} else {
			this.proxyGuiCtrlStagingArea = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlStagingArea(guiComponent.getProxyGuiComponent());
			this.bridgeGuiCtrlStagingArea = null;
		}
	}
	
	/**
	 * Every method below uses this test, so a wrapper keeps using the same backend for its whole
	 * life.
	 */
	public void notify(int eventType, int eventParam) {
		if(bridgeGuiCtrlStagingArea != null) {
			bridgeGuiCtrlStagingArea.Notify(eventType, eventParam);
		} else {
			proxyGuiCtrlStagingArea.Notify(eventType, eventParam);
		}
	}

	public String hitTest(int x, int y) {
		if(bridgeGuiCtrlStagingArea != null) {
			return bridgeGuiCtrlStagingArea.HitTest(x, y);
		} else {
			return proxyGuiCtrlStagingArea.HitTest(x, y);
		}
	}

	public int isReadOnlyCall(int index) {
		if(bridgeGuiCtrlStagingArea != null) {
			return bridgeGuiCtrlStagingArea.IsReadOnlyCall(index);
		} else {
			return proxyGuiCtrlStagingArea.IsReadOnlyCall(index);
		}
	}

	public String getName() {
		if(bridgeGuiCtrlStagingArea != null) {
			return bridgeGuiCtrlStagingArea.get_Name();
		} else {
			return proxyGuiCtrlStagingArea.get_Name();
		}
	}

	public String getType() {
		if(bridgeGuiCtrlStagingArea != null) {
			return bridgeGuiCtrlStagingArea.get_Type();
		} else {
			return proxyGuiCtrlStagingArea.get_Type();
		}
	}

	public String getSubType() {
		if(bridgeGuiCtrlStagingArea != null) {
			return bridgeGuiCtrlStagingArea.get_SubType();
		} else {
			return proxyGuiCtrlStagingArea.get_SubType();
		}
	}

	public String getId() {
		if(bridgeGuiCtrlStagingArea != null) {
			return bridgeGuiCtrlStagingArea.get_Id();
		} else {
			return proxyGuiCtrlStagingArea.get_Id();
		}
	}

	public String getText() {
		if(bridgeGuiCtrlStagingArea != null) {
			return bridgeGuiCtrlStagingArea.get_Text();
		} else {
			return proxyGuiCtrlStagingArea.get_Text();
		}
	}

	/**
	 * The text is handed to the backend as given, including null or empty strings; no check is
	 * made here.
	 */
	public void setText(String text) {
		if(bridgeGuiCtrlStagingArea != null) {
			bridgeGuiCtrlStagingArea.set_Text(text);
		} else {
			proxyGuiCtrlStagingArea.set_Text(text);
		}
	}
	
	public String getTooltip() {
		if(bridgeGuiCtrlStagingArea != null) {
			return bridgeGuiCtrlStagingArea.get_Tooltip();
		} else {
			return proxyGuiCtrlStagingArea.get_Tooltip();
		}
	}

	public boolean getChangeable() {
		if(bridgeGuiCtrlStagingArea != null) {
			return bridgeGuiCtrlStagingArea.get_Changeable();
		} else {
			return proxyGuiCtrlStagingArea.get_Changeable();
		}
	}

	/**
	 * Forwards to DoRelease on the active backend without clearing either field, so later calls
	 * still reach that backend.
	 */
	public void release() {
		if(bridgeGuiCtrlStagingArea != null) {
			bridgeGuiCtrlStagingArea.DoRelease();
		} else {
			proxyGuiCtrlStagingArea.DoRelease();
		}
	}
}
