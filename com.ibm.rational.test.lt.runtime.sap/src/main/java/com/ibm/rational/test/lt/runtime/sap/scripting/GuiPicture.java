/*
 * Presents a picture control through one API that forwards every call to either a bridge delegate
 * or a proxy delegate with the same simple name. The constructors fix which one is used, and each
 * method checks the bridge field for null before falling back to the proxy. Besides plain property
 * getters and setters, it forwards mouse actions, both whole-control clicks and clicks at x and y
 * positions, and context-menu actions to the chosen delegate.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiPicture {

	/**
	 * Bridge delegate; checked first in every method, so when set it receives all calls.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiPicture bridgeGuiPicture;
	/**
	 * Proxy delegate, used only while the bridge field is null; both fields are final and no
	 * constructor sets both.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiPicture proxyGuiPicture;

	/**
	 * A null argument leaves both fields null, so later calls take the proxy branch and throw
	 * NullPointerException.
	 */
	public GuiPicture (com.ibm.rational.test.lt.runtime.sap.bridge.GuiPicture bridgeGuiObject) {
		bridgeGuiPicture = bridgeGuiObject;
		proxyGuiPicture = null;
	}

	public GuiPicture (com.ibm.rational.test.lt.runtime.sap.proxy.GuiPicture proxyGuiObject) {
		proxyGuiPicture = proxyGuiObject;
		bridgeGuiPicture = null;
	}

	/**
	 * Prefers the bridge: if the component exposes a bridge component, a new bridge picture is
	 * built from it and the proxy side is never consulted; otherwise a proxy picture is built from
	 * the component's proxy object.
	 */
	public GuiPicture (GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiPicture = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiPicture(guiComponent.getBridgeGuiComponent());
			proxyGuiPicture = null;
		}
		else {
			proxyGuiPicture = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiPicture(guiComponent.getProxyGuiComponent());
			bridgeGuiPicture = null;
		}
	}


    /**
     * Whole-control click with no coordinates, forwarded as is.
     */
    public void click() {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.Click();
		}
		else {
			proxyGuiPicture.Click();
		}
	}

    public void doubleClick() {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.DoubleClick();
		}
		else {
			proxyGuiPicture.DoubleClick();
		}
	}

    /**
     * x and y go to the delegate unchanged; no bounds or sign check is made here, so any
     * translation between coordinate systems is the delegate's job.
     */
    public void clickPictureArea(int x, int y) {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.ClickPictureArea( x,  y);
		}
		else {
			proxyGuiPicture.ClickPictureArea( x,  y);
		}
	}

    public void doubleClickPictureArea(int x, int y) {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.DoubleClickPictureArea( x,  y);
		}
		else {
			proxyGuiPicture.DoubleClickPictureArea( x,  y);
		}
	}

    /**
     * Same forwarding as the picture-area variant but to the control-area call; the two differ
     * only in which delegate method receives x and y.
     */
    public void clickControlArea(int x, int y) {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.ClickControlArea( x,  y);
		}
		else {
			proxyGuiPicture.ClickControlArea( x,  y);
		}
	}

    public void doubleClickControlArea(int x, int y) {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.DoubleClickControlArea( x,  y);
		}
		else {
			proxyGuiPicture.DoubleClickControlArea( x,  y);
		}
	}

    /**
     * contextMenu and selectContextMenuItem are separate calls with no order enforced here; each
     * goes straight to the delegate.
     */
    public void contextMenu(int x, int y) {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.ContextMenu( x,  y);
		}
		else {
			proxyGuiPicture.ContextMenu( x,  y);
		}
	}

    /**
     * The item string is passed through unchanged, with no lookup or validation in this class.
     */
    public void selectContextMenuItem(String item) {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.SelectContextMenuItem( item);
		}
		else {
			proxyGuiPicture.SelectContextMenuItem( item);
		}
	}


	/**
	 * Properties are not cached; every get reads from the delegate and every set writes to it at
	 * once.
	 */
	public String getName() {
		if (bridgeGuiPicture != null) {
            return bridgeGuiPicture.get_Name();
		}
		else {
		    return proxyGuiPicture.get_Name();
		}
	}
	
	public void setName(String name) {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.set_Name(name);
		}
		else {
			proxyGuiPicture.set_Name(name);
		}
	}
	
	public String getType() {
		if (bridgeGuiPicture != null) {
            return bridgeGuiPicture.get_Type();
		}
		else {
		    return proxyGuiPicture.get_Type();
		}
	}
	
	public void setType(String type) {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.set_Type(type);
		}
		else {
			proxyGuiPicture.set_Type(type);
		}
	}
	
	public String getSubType() {
		if (bridgeGuiPicture != null) {
            return bridgeGuiPicture.get_SubType();
		}
		else {
		    return proxyGuiPicture.get_SubType();
		}
	}
	
	public void setSubType(String subType) {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.set_SubType(subType);
		}
		else {
			proxyGuiPicture.set_SubType(subType);
		}
	}
	
	public String getId() {
		if (bridgeGuiPicture != null) {
            return bridgeGuiPicture.get_Id();
		}
		else {
		    return proxyGuiPicture.get_Id();
		}
	}
	
	public void setId(String id) {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.set_Id(id);
		}
		else {
			proxyGuiPicture.set_Id(id);
		}
	}
	
	public String getText() {
		if (bridgeGuiPicture != null) {
            return bridgeGuiPicture.get_Text();
		}
		else {
		    return proxyGuiPicture.get_Text();
		}
	}
	
	public void setText(String text) {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.set_Text(text);
		}
		else {
			proxyGuiPicture.set_Text(text);
		}
	}
	
	public String getTooltip() {
		if (bridgeGuiPicture != null) {
            return bridgeGuiPicture.get_Tooltip();
		}
		else {
		    return proxyGuiPicture.get_Tooltip();
		}
	}
	
	public void setTooltip(String tooltip) {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.set_Tooltip(tooltip);
		}
		else {
			proxyGuiPicture.set_Tooltip(tooltip);
		}
	}
	
	public boolean getChangeable() {
		if (bridgeGuiPicture != null) {
            return bridgeGuiPicture.get_Changeable();
		}
		else {
		    return proxyGuiPicture.get_Changeable();
		}
	}
	
	public void setChangeable(boolean changeable) {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.set_Changeable(changeable);
		}
		else {
			proxyGuiPicture.set_Changeable(changeable);
		}
	}
	
	public String getDisplayMode() {
		if (bridgeGuiPicture != null) {
            return bridgeGuiPicture.get_DisplayMode();
		}
		else {
		    return proxyGuiPicture.get_DisplayMode();
		}
	}
	
	public void setDisplayMode(String displayMode) {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.set_DisplayMode(displayMode);
		}
		else {
			proxyGuiPicture.set_DisplayMode(displayMode);
		}
	}
	
	public String getIcon() {
		if (bridgeGuiPicture != null) {
            return bridgeGuiPicture.get_Icon();
		}
		else {
		    return proxyGuiPicture.get_Icon();
		}
	}
	
	public void setIcon(String icon) {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.set_Icon(icon);
		}
		else {
			proxyGuiPicture.set_Icon(icon);
		}
	}

	/**
	 * The URL is passed through as a plain string in both directions, with no parsing here.
	 */
	public String getUrl() {
		if (bridgeGuiPicture != null) {
            return bridgeGuiPicture.get_Url();
		}
		else {
		    return proxyGuiPicture.get_Url();
		}
	}
	
	public void setUrl(String url) {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.set_Url(url);
		}
		else {
			proxyGuiPicture.set_Url(url);
		}
	}

	public String getAltText() {
		if (bridgeGuiPicture != null) {
            return bridgeGuiPicture.get_AltText();
		}
		else {
		    return proxyGuiPicture.get_AltText();
		}
	}
	
	public void setAltText(String altText) {
		if (bridgeGuiPicture != null) {
			bridgeGuiPicture.set_AltText(altText);
		}
		else {
			proxyGuiPicture.set_AltText(altText);
		}
	}

	/**
	 * Releases the active delegate via DoRelease; the field is not cleared, so the wrapper still
	 * forwards to it afterwards.
	 */
	public void release() {
		if (bridgeGuiPicture != null) {
		    bridgeGuiPicture.DoRelease();
		}
		else {
		    proxyGuiPicture.DoRelease();
		}
	}


}
