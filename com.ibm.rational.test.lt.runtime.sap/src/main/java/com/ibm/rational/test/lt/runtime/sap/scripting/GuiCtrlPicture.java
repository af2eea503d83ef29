/*
 * Wraps a picture control so that script code can drive it through one class, whichever backend
 * holds it: a bridge object or a proxy object from the sibling bridge and proxy packages. At
 * construction one of the two final fields gets the backend and the other is set to null. Each
 * method tests the bridge field first and otherwise forwards the same arguments to the proxy.
 * Results and exceptions come straight from the backend call, and no state is kept beyond the two
 * fields.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiCtrlPicture {
	/**
	 * Non-null only when the object was built from a bridge object, or from a GuiComponent whose
	 * bridge component is present. Whether it is null alone decides which backend every call
	 * reaches.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlPicture bridgeGuiCtrlPicture;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlPicture proxyGuiCtrlPicture;
	
	/**
	 * The argument should not be null: the proxy field is null here, so a null bridge would make
	 * every method fall through to a call on null.
	 */
	public GuiCtrlPicture(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlPicture bridgeGuiObject) {
		this.bridgeGuiCtrlPicture = bridgeGuiObject;
		this.proxyGuiCtrlPicture = null;
	}
	
	public GuiCtrlPicture(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlPicture proxyGuiObject) {
	    this.proxyGuiCtrlPicture = proxyGuiObject;
	    this.bridgeGuiCtrlPicture = null;
	}
	
	/**
	 * Prefers the bridge. A new bridge picture is built around the component's bridge object
	 * whenever that object is non-null. Only otherwise is a proxy picture built from the
	 * component's proxy object, which is passed on without a check.
	 */
	public GuiCtrlPicture(GuiComponent guiComponent) {
		if(guiComponent.getBridgeGuiComponent() != null) {
			this.bridgeGuiCtrlPicture = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlPicture(guiComponent.getBridgeGuiComponent());
			this.proxyGuiCtrlPicture = null;
		} else {
			this.proxyGuiCtrlPicture = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlPicture(guiComponent.getProxyGuiComponent());
			this.bridgeGuiCtrlPicture = null;
		}
	}
		
	/**
	 * Every method below has this shape: a non-null bridge field means the bridge call, otherwise
	 * the proxy call, with arguments and return value passed through unchanged.
	 */
	public void notify(int eventType, int eventParam) {
		if (bridgeGuiCtrlPicture != null) {
			bridgeGuiCtrlPicture.Notify(eventType, eventParam);
		} else {
			proxyGuiCtrlPicture.Notify(eventType, eventParam);
		}
	}
	
	/**
	 * The string returned is whatever the chosen backend's HitTest gives for the point; x and y
	 * are not translated here.
	 */
	public String hitTest(int x, int y) {
		if (bridgeGuiCtrlPicture != null) {
			return bridgeGuiCtrlPicture.HitTest(x, y);
		} else {
			return proxyGuiCtrlPicture.HitTest(x, y);
		}
	}
	
	public int isReadOnlyCall(int index) {
		if (bridgeGuiCtrlPicture != null) {
			return bridgeGuiCtrlPicture.IsReadOnlyCall(index);
		} else {
			return proxyGuiCtrlPicture.IsReadOnlyCall(index);
		}
	}
	
	public String getName() {
		if (bridgeGuiCtrlPicture != null) {
			return bridgeGuiCtrlPicture.get_Name();
		} else {
			return proxyGuiCtrlPicture.get_Name();
		}
	}
	
	public String getType() {
		if (bridgeGuiCtrlPicture != null) {
			return bridgeGuiCtrlPicture.get_Type();
		} else {
			return proxyGuiCtrlPicture.get_Type();
		}
	}
	
	public String getSubType() {
		if (bridgeGuiCtrlPicture != null) {
			return bridgeGuiCtrlPicture.get_SubType();
		} else {
			return proxyGuiCtrlPicture.get_SubType();
		}
	}
	
	public String getId() {
		if (bridgeGuiCtrlPicture != null) {
			return bridgeGuiCtrlPicture.get_Id();
		} else {
			return proxyGuiCtrlPicture.get_Id();
		}
	}
	
	public String getText() {
		if (bridgeGuiCtrlPicture != null) {
			return bridgeGuiCtrlPicture.get_Text();
		} else {
			return proxyGuiCtrlPicture.get_Text();
		}
	}
	
	public void setText(String text) {
		if (bridgeGuiCtrlPicture != null) {
			bridgeGuiCtrlPicture.set_Text(text);
		} else {
			proxyGuiCtrlPicture.set_Text(text);
		}
	}
	
	public String getTooltip() {
		if (bridgeGuiCtrlPicture != null) {
			return bridgeGuiCtrlPicture.get_Tooltip();
		} else {
			return proxyGuiCtrlPicture.get_Tooltip();
		}
	}
	
	public boolean getChangeable() {
		if (bridgeGuiCtrlPicture != null) {
			return bridgeGuiCtrlPicture.get_Changeable();
		} else {
			return proxyGuiCtrlPicture.get_Changeable();
		}
	}
	
	public void click() {
		if (bridgeGuiCtrlPicture != null) {
			bridgeGuiCtrlPicture.Click();
		} else {
			proxyGuiCtrlPicture.Click();
		}
	}
	
	public void doubleClick() {
		if (bridgeGuiCtrlPicture != null) {
			bridgeGuiCtrlPicture.DoubleClick();
		} else {
			proxyGuiCtrlPicture.DoubleClick();
		}
	}
	
	/**
	 * The picture-area and control-area click methods differ only in which backend method they
	 * reach; each passes x and y through as given.
	 */
	public void clickPictureArea(int x, int y) {
		if (bridgeGuiCtrlPicture != null) {
			bridgeGuiCtrlPicture.ClickPictureArea(x, y);
		} else {
			proxyGuiCtrlPicture.ClickPictureArea(x, y);
		}
	}
	
	public void doubleClickPictureArea(int x, int y) {
		if (bridgeGuiCtrlPicture != null) {
			bridgeGuiCtrlPicture.DoubleClickPictureArea(x, y);
		} else {
			proxyGuiCtrlPicture.DoubleClickPictureArea(x, y);
		}
	}
	
	public void clickControlArea(int x, int y) {
		if (bridgeGuiCtrlPicture != null) {
			bridgeGuiCtrlPicture.ClickControlArea(x, y);
		} else {
			proxyGuiCtrlPicture.ClickControlArea(x, y);
		}
	}
	
	public void doubleClickControlArea(int x, int y) {
		if (bridgeGuiCtrlPicture != null) {
			bridgeGuiCtrlPicture.DoubleClickControlArea(x, y);
		} else {
			proxyGuiCtrlPicture.DoubleClickControlArea(x, y);
		}
	}
	
	/**
	 * Opens the menu at the given point. A later selectContextMenuItem call goes to the same
	 * backend, since the field choice never changes after construction.
	 */
	public void contextMenu(int x, int y) {
		if (bridgeGuiCtrlPicture != null) {
			bridgeGuiCtrlPicture.ContextMenu(x, y);
		} else {
			proxyGuiCtrlPicture.ContextMenu(x, y);
		}
	}
	
	public void selectContextMenuItem(String item) {
		if (bridgeGuiCtrlPicture != null) {
			bridgeGuiCtrlPicture.SelectContextMenuItem(item);
		} else {
			proxyGuiCtrlPicture.SelectContextMenuItem(item);
		}
	}
	
	public String getDisplayMode() {
		if (bridgeGuiCtrlPicture != null) {
			return bridgeGuiCtrlPicture.get_DisplayMode();
		} else {
			return proxyGuiCtrlPicture.get_DisplayMode();
		}
	}
	
	public String getIcon() {
		if (bridgeGuiCtrlPicture != null) {
			return bridgeGuiCtrlPicture.get_Icon();
		} else {
			return proxyGuiCtrlPicture.get_Icon();
		}
	}
	
	public String getUrl() {
		if (bridgeGuiCtrlPicture != null) {
			return bridgeGuiCtrlPicture.get_Url();
		} else {
			return proxyGuiCtrlPicture.get_Url();
		}
	}

	/**
	 * Forwards to DoRelease on the active backend. The fields stay assigned afterwards, so nothing
	 * in this class blocks further calls on the wrapper.
	 */
	public void release() {
		if (bridgeGuiCtrlPicture != null) {
			bridgeGuiCtrlPicture.DoRelease();
		} else {
			proxyGuiCtrlPicture.DoRelease();
		}
	}
}
