/*
 * Gives scripts one API for an OK-code field, whether the field is reached through the bridge
 * implementation or the proxy implementation. Each instance holds at most one non-null delegate.
 * The choice is fixed at construction because both fields are final. Every method tests the bridge
 * field first and otherwise forwards to the proxy field, mapping its Java-style name onto the
 * delegate's get_, set_ or capitalized method. Nothing is cached here, so each getter makes a
 * fresh delegate call. Results that are components or collections are wrapped in new GuiComponent
 * or GuiComponentCollection objects instead of exposing delegate types.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiOkCodeField {
    
    /**
     * Non-null after the bridge constructor, or after the component constructor when the component
     * exposes a bridge component; whether it is null alone decides where every call goes.
     */
    private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiOkCodeField bridgeGuiOkCodeField;
    /**
     * Used only when the bridge field is null. If both fields end up null, as when either
     * single-delegate constructor receives null, every call throws a NullPointerException on this
     * field.
     */
    private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiOkCodeField proxyGuiOkCodeField;
    
    /**
     * Binds to the bridge delegate and nulls the proxy field, so that each later call reaches the
     * argument as long as it is not null.
     */
    public GuiOkCodeField(com.ibm.rational.test.lt.runtime.sap.bridge.GuiOkCodeField bridgeGuiObject) {
        this.bridgeGuiOkCodeField = bridgeGuiObject;
        this.proxyGuiOkCodeField = null;
    }

    /**
     * Binds to the proxy delegate; the bridge field is nulled so the dispatch test in every method
     * falls through to this proxy.
     */
    public GuiOkCodeField(com.ibm.rational.test.lt.runtime.sap.proxy.GuiOkCodeField proxyGuiObject) {
        this.proxyGuiOkCodeField = proxyGuiObject;
        this.bridgeGuiOkCodeField = null;
    }
    
    /**
     * Turns a generic component into an OK-code field. It asks for the bridge component first and
     * builds a proxy field from the proxy component only when that is null; the proxy component
     * itself is not null-checked before use.
     */
    public GuiOkCodeField(GuiComponent guiComponent){
        // getBridgeGuiComponent is called twice, once here and once for the constructor argument,
        // so both calls must return the same object for the test to match what is wrapped.
        if (guiComponent.getBridgeGuiComponent() != null ) {
            this.bridgeGuiOkCodeField = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiOkCodeField(guiComponent.getBridgeGuiComponent());
            this.proxyGuiOkCodeField = null;
        } else {
            this.proxyGuiOkCodeField = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiOkCodeField(guiComponent.getProxyGuiComponent());
            this.bridgeGuiOkCodeField = null;
        }
    }
    
    public void setFocus() {
        // Same dispatch as in every method below: a non-null bridge field handles the call,
        // otherwise the proxy does.
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.SetFocus(); else proxyGuiOkCodeField.SetFocus();
    }

    public boolean visualize(boolean visible) {
        // The boolean argument and the returned boolean both pass through unchanged; this class
        // adds no meaning to them.
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.Visualize(visible); else return proxyGuiOkCodeField.Visualize(visible);
    }

    public void pressF1() {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.PressF1(); else proxyGuiOkCodeField.PressF1();
    }

    public String getName() {
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_Name(); else return proxyGuiOkCodeField.get_Name();
    }
    
    public void setName(String name) {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_Name(name); else proxyGuiOkCodeField.set_Name(name);
    }

    public String getType() {
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_Type(); else return proxyGuiOkCodeField.get_Type();
    }
    
    public void setType(String type) {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_Type(type); else proxyGuiOkCodeField.set_Type(type);
    }

    /**
     * Read from the delegate separately from getType, so this class does not keep the numeric and
     * string forms consistent with each other.
     */
    public int getTypeAsNumber() {
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_TypeAsNumber(); else return proxyGuiOkCodeField.get_TypeAsNumber();
    }
    
    public void setTypeAsNumber(int typeAsNumber) {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_TypeAsNumber(typeAsNumber); else proxyGuiOkCodeField.set_TypeAsNumber(typeAsNumber);
    }

    public boolean getContainerType() {
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_ContainerType(); else return proxyGuiOkCodeField.get_ContainerType();
    }
    
    public void setContainerType(boolean containerType) {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_ContainerType(containerType); else proxyGuiOkCodeField.set_ContainerType(containerType);
    }

    public String getId() {
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_Id(); else return proxyGuiOkCodeField.get_Id();
    }
    
    public void setId(String id) {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_Id(id); else proxyGuiOkCodeField.set_Id(id);
    }

    public GuiComponent getParent() {
        // Builds a new GuiComponent around the delegate's parent on every call. Two calls
        // therefore return distinct wrapper objects, and reference equality between results cannot
        // show that they are the same parent.
        if (bridgeGuiOkCodeField != null) return new GuiComponent(bridgeGuiOkCodeField.get_Parent()); else return new GuiComponent(proxyGuiOkCodeField.get_Parent());
    }

    public String getText() {
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_Text(); else return proxyGuiOkCodeField.get_Text();
    }
    
    public void setText(String text) {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_Text(text); else proxyGuiOkCodeField.set_Text(text);
    }

    public int getWidth() {
        // Geometry values are returned as plain ints straight from the delegate; the setters below
        // forward them with no range check here.
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_Width(); else return proxyGuiOkCodeField.get_Width();
    }
    
    public void setWidth(int width) {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_Width(width); else proxyGuiOkCodeField.set_Width(width);
    }

    public int getHeight() {
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_Height(); else return proxyGuiOkCodeField.get_Height();
    }
    
    public void setHeight(int height) {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_Height(height); else proxyGuiOkCodeField.set_Height(height);
    }

    public int getScreenLeft() {
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_ScreenLeft(); else return proxyGuiOkCodeField.get_ScreenLeft();
    }
    
    public void setScreenLeft(int screenLeft) {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_ScreenLeft(screenLeft); else proxyGuiOkCodeField.set_ScreenLeft(screenLeft);
    }

    public int getScreenTop() {
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_ScreenTop(); else return proxyGuiOkCodeField.get_ScreenTop();
    }
    
    public void setScreenTop(int screenTop) {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_ScreenTop(screenTop); else proxyGuiOkCodeField.set_ScreenTop(screenTop);
    }

    public String getTooltip() {
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_Tooltip(); else return proxyGuiOkCodeField.get_Tooltip();
    }
    
    public void setTooltip(String tooltip) {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_Tooltip(tooltip); else proxyGuiOkCodeField.set_Tooltip(tooltip);
    }

    public boolean getChangeable() {
        // Changeable and modified are forwarded as plain booleans; any rule linking them is left
        // to the delegate, since nothing here checks one before setting the other.
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_Changeable(); else return proxyGuiOkCodeField.get_Changeable();
    }
    
    public void setChangeable(boolean changeable) {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_Changeable(changeable); else proxyGuiOkCodeField.set_Changeable(changeable);
    }

    public boolean getModified() {
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_Modified(); else return proxyGuiOkCodeField.get_Modified();
    }
    
    public void setModified(boolean modified) {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_Modified(modified); else proxyGuiOkCodeField.set_Modified(modified);
    }

    public String getIconName() {
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_IconName(); else return proxyGuiOkCodeField.get_IconName();
    }
    
    public void setIconName(String iconName) {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_IconName(iconName); else proxyGuiOkCodeField.set_IconName(iconName);
    }

    public String getAccTooltip() {
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_AccTooltip(); else return proxyGuiOkCodeField.get_AccTooltip();
    }
    
    public void setAccTooltip(String accTooltip) {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_AccTooltip(accTooltip); else proxyGuiOkCodeField.set_AccTooltip(accTooltip);
    }

    public GuiComponentCollection getAccLabelCollection() {
        // Wraps the delegate's label collection in a new GuiComponentCollection on each call,
        // following the same pattern as getParent.
        if (bridgeGuiOkCodeField != null) return new GuiComponentCollection(bridgeGuiOkCodeField.get_AccLabelCollection()); else return new GuiComponentCollection(proxyGuiOkCodeField.get_AccLabelCollection());
    }

    public String getAccText() {
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_AccText(); else return proxyGuiOkCodeField.get_AccText();
    }
    
    public void setAccText(String accText) {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_AccText(accText); else proxyGuiOkCodeField.set_AccText(accText);
    }

    public String getAccTextOnRequest() {
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_AccTextOnRequest(); else return proxyGuiOkCodeField.get_AccTextOnRequest();
    }
    
    public void setAccTextOnRequest(String accTextOnRequest) {
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_AccTextOnRequest(accTextOnRequest); else proxyGuiOkCodeField.set_AccTextOnRequest(accTextOnRequest);
    }

	public GuiComponent getParentFrame() {
        // Like getParent, this builds a fresh GuiComponent wrapper on every call, here around the
        // delegate's parent frame.
        if (bridgeGuiOkCodeField != null) return new GuiComponent(bridgeGuiOkCodeField.get_ParentFrame()); else return new GuiComponent(proxyGuiOkCodeField.get_ParentFrame());
	}

    public boolean getOpened() {
        if (bridgeGuiOkCodeField != null) return bridgeGuiOkCodeField.get_Opened(); else return proxyGuiOkCodeField.get_Opened();
    }
    
    public void setOpened(boolean value) {
        // The value is forwarded unchanged; getOpened reads it back from the delegate rather than
        // from any local copy.
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.set_Opened(value); else proxyGuiOkCodeField.set_Opened(value);
    }

    public void release() {
        // Forwards to DoRelease on whichever delegate is active. Because the fields are final,
        // this wrapper keeps pointing at the same delegate afterwards, and later calls still go to
        // it.
        if (bridgeGuiOkCodeField != null) bridgeGuiOkCodeField.DoRelease(); else proxyGuiOkCodeField.DoRelease();
    }

}
