/*
 * Presents a single status-bar API to scripting code over one of two backend status-bar objects, a
 * bridge one or a proxy one, chosen when the wrapper is built. Both references are final, and each
 * constructor sets one of them and nulls the other. Every method tests the bridge reference first
 * and otherwise forwards to the proxy, translating names such as getText to get_Text or setFocus
 * to SetFocus. Results that are backend objects are wrapped again in this package's GuiCollection,
 * GuiComponent or GuiComponentCollection types. No other state is kept, so calls may come in any
 * order, with release forwarding DoRelease to whichever backend is held.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiStatusbar {

    /**
     * Non-null only when this wrapper was built from a bridge object or from a component exposing
     * one; it decides the branch in every method.
     */
    private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiStatusbar bridgeGuiStatusbar;
    /**
     * Used whenever the bridge reference is null, so it must be non-null in that case or each
     * forwarded call throws NullPointerException.
     */
    private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiStatusbar proxyGuiStatusbar;
    
    /**
     * The argument must be non-null, because a null here leaves both references null and every
     * later call falls through to the proxy branch and fails.
     */
    public GuiStatusbar(com.ibm.rational.test.lt.runtime.sap.bridge.GuiStatusbar bridgeGuiObject) {
        this.bridgeGuiStatusbar = bridgeGuiObject; 
        this.proxyGuiStatusbar = null;
    }
	
    /**
     * Pins the wrapper to the proxy path for its whole life, since the bridge reference can never
     * be set afterwards.
     */
    public GuiStatusbar(com.ibm.rational.test.lt.runtime.sap.proxy.GuiStatusbar proxyGuiObject) {
        this.proxyGuiStatusbar = proxyGuiObject; 
        this.bridgeGuiStatusbar = null;
	}

    /**
     * Converts a generic scripting component into a status-bar wrapper by building a new typed
     * backend object around the component's underlying backend object; a null guiComponent throws
     * at the first call.
     */
    public GuiStatusbar(GuiComponent guiComponent) {
        // The bridge side is preferred: when the component holds both a bridge and a proxy object,
        // only the bridge one is used.
        if (guiComponent.getBridgeGuiComponent() != null) {
            bridgeGuiStatusbar = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiStatusbar(guiComponent.getBridgeGuiComponent());
            proxyGuiStatusbar = null;
        } else {
            // Reached when the component has no bridge object; if its proxy object is also null, a
            // proxy status bar is still built around that null value.
            proxyGuiStatusbar = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiStatusbar(guiComponent.getProxyGuiComponent());
            bridgeGuiStatusbar = null;
        }
    }
    
	/**
	 * As in all methods below, the choice is made per call only from which reference is non-null,
	 * so the behavior stays fixed after construction.
	 */
	public void setFocus() {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.SetFocus();
		else
			proxyGuiStatusbar.SetFocus();
	}

	/**
	 * Returns the boolean reported by the backend unchanged; this wrapper adds no meaning of its
	 * own to the visible flag or the result.
	 */
	public boolean visualize(boolean visible) {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.Visualize(visible);
		else
			return proxyGuiStatusbar.Visualize(visible);
	}

	/**
	 * The backend's dump result is not returned raw but wrapped in a new GuiCollection, so each
	 * call yields a fresh wrapper object.
	 */
	public GuiCollection dumpState(String fileName) {
		if (bridgeGuiStatusbar != null)
            return new GuiCollection(bridgeGuiStatusbar.DumpState(fileName));
		else
            return new GuiCollection(proxyGuiStatusbar.DumpState(fileName));
	}

	/**
	 * The index is passed through without range checks, so any bounds rule for message parameters
	 * is enforced by the backend.
	 */
	public String getMessageParameter(int index) {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_MessageParameter(index);
		else
			return proxyGuiStatusbar.get_MessageParameter(index);
	}

	public void doubleClick() {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.DoubleClick();
		else
			proxyGuiStatusbar.DoubleClick();
	}

	/**
	 * Plain getters and setters from here on map one-to-one onto the backend's get_ and set_
	 * properties, with no caching, so every read queries the backend again.
	 */
	public String getName() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_Name();
		else
			return proxyGuiStatusbar.get_Name();
	}

	public void setName(String name) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_Name(name);
		else
			proxyGuiStatusbar.set_Name(name);
	}

	public String getType() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_Type();
		else
			return proxyGuiStatusbar.get_Type();
	}

	public void setType(String type) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_Type(type);
		else
			proxyGuiStatusbar.set_Type(type);
	}

	/**
	 * Numeric form of the type is read separately from getType; the two are not derived from each
	 * other here.
	 */
	public int getTypeAsNumber() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_TypeAsNumber();
		else
			return proxyGuiStatusbar.get_TypeAsNumber();
	}

	public void setTypeAsNumber(int typeAsNumber) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_TypeAsNumber(typeAsNumber);
		else
			proxyGuiStatusbar.set_TypeAsNumber(typeAsNumber);
	}

	public boolean getContainerType() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_ContainerType();
		else
			return proxyGuiStatusbar.get_ContainerType();
	}

	public void setContainerType(boolean containerType) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_ContainerType(containerType);
		else
			proxyGuiStatusbar.set_ContainerType(containerType);
	}

	public String getId() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_Id();
		else
			return proxyGuiStatusbar.get_Id();
	}

	public void setId(String id) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_Id(id);
		else
			proxyGuiStatusbar.set_Id(id);
	}

	/**
	 * A new GuiComponent wraps the backend parent on every call, so two calls return distinct
	 * wrapper objects even for the same parent.
	 */
	public GuiComponent getParent() {
		if (bridgeGuiStatusbar != null)
            return new GuiComponent(bridgeGuiStatusbar.get_Parent());
		else
            return new GuiComponent(proxyGuiStatusbar.get_Parent());
	}

	public String getText() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_Text();
		else
			return proxyGuiStatusbar.get_Text();
	}

	public void setText(String text) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_Text(text);
		else
			proxyGuiStatusbar.set_Text(text);
	}

	/**
	 * Size and screen position values are plain ints forwarded as is; no unit conversion or
	 * clamping happens in this class.
	 */
	public int getWidth() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_Width();
		else
			return proxyGuiStatusbar.get_Width();
	}

	public void setWidth(int width) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_Width(width);
		else
			proxyGuiStatusbar.set_Width(width);
	}

	public int getHeight() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_Height();
		else
			return proxyGuiStatusbar.get_Height();
	}

	public void setHeight(int height) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_Height(height);
		else
			proxyGuiStatusbar.set_Height(height);
	}

	public int getScreenLeft() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_ScreenLeft();
		else
			return proxyGuiStatusbar.get_ScreenLeft();
	}

	public void setScreenLeft(int screenLeft) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_ScreenLeft(screenLeft);
		else
			proxyGuiStatusbar.set_ScreenLeft(screenLeft);
	}

	public int getScreenTop() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_ScreenTop();
		else
			return proxyGuiStatusbar.get_ScreenTop();
	}


	public void setScreenTop(int screenTop) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_ScreenTop(screenTop);
		else
			proxyGuiStatusbar.set_ScreenTop(screenTop);
	}

	public String getTooltip() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_Tooltip();
		else
			return proxyGuiStatusbar.get_Tooltip();
	}

	public void setTooltip(String tooltip) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_Tooltip(tooltip);
		else
			proxyGuiStatusbar.set_Tooltip(tooltip);
	}

	/**
	 * Boolean flags such as changeable and modified are forwarded both ways without any check that
	 * the backend accepts a write.
	 */
	public boolean getChangeable() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_Changeable();
		else
			return proxyGuiStatusbar.get_Changeable();
	}

	public void setChangeable(boolean changeable) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_Changeable(changeable);
		else
			proxyGuiStatusbar.set_Changeable(changeable);
	}

	public boolean getModified() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_Modified();
		else
			return proxyGuiStatusbar.get_Modified();
	}

	public void setModified(boolean modified) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_Modified(modified);
		else
			proxyGuiStatusbar.set_Modified(modified);
	}

	public String getIconName() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_IconName();
		else
			return proxyGuiStatusbar.get_IconName();
	}

	public void setIconName(String iconName) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_IconName(iconName);
		else
			proxyGuiStatusbar.set_IconName(iconName);
	}

	public String getAccTooltip() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_AccTooltip();
		else
			return proxyGuiStatusbar.get_AccTooltip();
	}

	public void setAccTooltip(String accTooltip) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_AccTooltip(accTooltip);
		else
			proxyGuiStatusbar.set_AccTooltip(accTooltip);
	}

	/**
	 * The backend's label collection is wrapped in a GuiComponentCollection, giving callers the
	 * scripting-layer collection type instead of a backend one.
	 */
	public GuiComponentCollection getAccLabelCollection() {
		if (bridgeGuiStatusbar != null)
            return new GuiComponentCollection(bridgeGuiStatusbar.get_AccLabelCollection());
		else
            return new GuiComponentCollection(proxyGuiStatusbar.get_AccLabelCollection());
	}

	public String getAccText() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_AccText();
		else
			return proxyGuiStatusbar.get_AccText();
	}

	public void setAccText(String accText) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_AccText(accText);
		else
			proxyGuiStatusbar.set_AccText(accText);
	}

	public String getAccTextOnRequest() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_AccTextOnRequest();
		else
			return proxyGuiStatusbar.get_AccTextOnRequest();
	}

	public void setAccTextOnRequest(String accTextOnRequest) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_AccTextOnRequest(accTextOnRequest);
		else
			proxyGuiStatusbar.set_AccTextOnRequest(accTextOnRequest);
	}

	/**
	 * Same wrapping rule as getParent: a fresh GuiComponent is created around the backend's parent
	 * frame on each call.
	 */
	public GuiComponent getParentFrame() {
		if (bridgeGuiStatusbar != null)
            return new GuiComponent(bridgeGuiStatusbar.get_ParentFrame());
		else
            return new GuiComponent(proxyGuiStatusbar.get_ParentFrame());
	}

	/**
	 * Message type, id and number are all handled as strings, so callers parsing a numeric message
	 * number must convert it themselves.
	 */
	public String getMessageType() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_MessageType();
		else
			return proxyGuiStatusbar.get_MessageType();
	}

	public void setMessageType(String messageType) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_MessageType(messageType);
		else
			proxyGuiStatusbar.set_MessageType(messageType);
	}

	public String getMessageId() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_MessageId();
		else
			return proxyGuiStatusbar.get_MessageId();
	}

	public void setMessageId(String messageId) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_MessageId(messageId);
		else
			proxyGuiStatusbar.set_MessageId(messageId);
	}

	public String getMessageNumber() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_MessageNumber();
		else
			return proxyGuiStatusbar.get_MessageNumber();
	}

	public void setMessageNumber(String messageNumber) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_MessageNumber(messageNumber);
		else
			proxyGuiStatusbar.set_MessageNumber(messageNumber);
	}

	/**
	 * The popup flag is forwarded unchanged in both directions, like the other message properties
	 * above.
	 */
	public boolean getMessageAsPopup() {
		if (bridgeGuiStatusbar != null)
			return bridgeGuiStatusbar.get_MessageAsPopup();
		else
			return proxyGuiStatusbar.get_MessageAsPopup();
	}

	public void setMessageAsPopup(boolean messageAsPopup) {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.set_MessageAsPopup(messageAsPopup);
		else
			proxyGuiStatusbar.set_MessageAsPopup(messageAsPopup);
	}

	/**
	 * Forwards release to the backend while this wrapper keeps its reference, so callers should
	 * not use the wrapper again afterwards.
	 */
	public void release() {
		if (bridgeGuiStatusbar != null)
			bridgeGuiStatusbar.DoRelease();
		else
			proxyGuiStatusbar.DoRelease();
	}

	
}
