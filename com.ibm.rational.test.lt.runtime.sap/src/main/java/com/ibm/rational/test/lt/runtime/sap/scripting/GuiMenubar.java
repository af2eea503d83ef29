/*
 * Wraps a menu bar around either a bridge GuiMenubar or a proxy GuiMenubar, fixed by the
 * constructor in final fields. Each public method forwards to the bridge when that field is
 * non-null, and otherwise to the proxy. Plain values pass through unchanged, while element results
 * are wrapped in new GuiComponent or GuiComponentCollection objects. It has the same lookup and
 * property set as GuiMenu but offers no select method.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiMenubar {

    /**
     * Takes precedence whenever it is non-null. It is set by the bridge constructor, or by the
     * GuiComponent constructor when that component carries a bridge object.
     */
    private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiMenubar bridgeGuiMenubar;

    /**
     * Used only when the bridge field is null. It is filled by the proxy constructor, or by the
     * GuiComponent constructor when the component's bridge getter returns null.
     */
    private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiMenubar proxyGuiMenubar;

    /**
     * Stores the bridge menu bar and nulls the proxy field, so every call is routed here. A null
     * argument leaves both fields null, and calls then throw NullPointerException in the proxy
     * branch.
     */
    public GuiMenubar(com.ibm.rational.test.lt.runtime.sap.bridge.GuiMenubar bridgeGuiObject) {
        bridgeGuiMenubar = bridgeGuiObject;
        proxyGuiMenubar = null;
    }

    /**
     * Stores the proxy menu bar and nulls the bridge field, so the null test in each method picks
     * the proxy.
     */
    public GuiMenubar(com.ibm.rational.test.lt.runtime.sap.proxy.GuiMenubar proxyGuiObject) {
        proxyGuiMenubar = proxyGuiObject;
        bridgeGuiMenubar = null;
    }

    /**
     * Builds a typed menu bar from a general component, for example one returned by findById. The
     * new backend object is created around that component's own backend object. A null
     * guiComponent throws NullPointerException.
     */
    public GuiMenubar(GuiComponent guiComponent) {
        // The bridge wins: if the component's bridge getter returns an object, the proxy getter is
        // never called, even when the component also has a proxy object.
        if (guiComponent.getBridgeGuiComponent() != null) {
            bridgeGuiMenubar = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiMenubar(guiComponent.getBridgeGuiComponent());
            proxyGuiMenubar = null;
        } else {
            // Reached only when the bridge getter returned null. Whatever the proxy getter returns
            // is passed to the proxy constructor without a check here.
            proxyGuiMenubar = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiMenubar(guiComponent.getProxyGuiComponent());
            bridgeGuiMenubar = null;
        }
    }

    /**
     * The dispatch order used by all methods: bridge first, proxy as the fallback, and never both.
     */
    public void setFocus() {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.SetFocus();
        } else {
            proxyGuiMenubar.SetFocus();
        }
    }

    /**
     * Forwards the visible flag and returns the backend's Visualize result unchanged.
     */
    public boolean visualize(boolean visible) {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.Visualize(visible);
        } else {
            return proxyGuiMenubar.Visualize(visible);
        }
    }

    /**
     * Builds a new GuiComponent around each lookup result, so repeated lookups give distinct
     * wrapper objects.
     */
    public GuiComponent findById(String id) {
        if (bridgeGuiMenubar != null) {
            return new GuiComponent(bridgeGuiMenubar.FindById(id));
        } else {
            return new GuiComponent(proxyGuiMenubar.FindById(id));
        }
    }

    /**
     * The type is a String here. findByNameEx forwards an int instead, and both wrap a single
     * result.
     */
    public GuiComponent findByName(String name, String type) {
        if (bridgeGuiMenubar != null) {
            return new GuiComponent(bridgeGuiMenubar.FindByName(name, type));
        } else {
            return new GuiComponent(proxyGuiMenubar.FindByName(name, type));
        }
    }

    /**
     * The int type goes to the backend unchecked.
     */
    public GuiComponent findByNameEx(String name, int type) {
        if (bridgeGuiMenubar != null) {
            return new GuiComponent(bridgeGuiMenubar.FindByNameEx(name, type));
        } else {
            return new GuiComponent(proxyGuiMenubar.FindByNameEx(name, type));
        }
    }

    /**
     * Returns a GuiComponentCollection built around the backend's multi-match result, using the
     * String type.
     */
    public GuiComponentCollection findAllByName(String name, String type) {
        if (bridgeGuiMenubar != null) {
            return new GuiComponentCollection(bridgeGuiMenubar.FindAllByName(name, type));
        } else {
            return new GuiComponentCollection(proxyGuiMenubar.FindAllByName(name, type));
        }
    }

    /**
     * Combines the int type of findByNameEx with the collection result of findAllByName.
     */
    public GuiComponentCollection findAllByNameEx(String name, int type) {
        if (bridgeGuiMenubar != null) {
            return new GuiComponentCollection(bridgeGuiMenubar.FindAllByNameEx(name, type));
        } else {
            return new GuiComponentCollection(proxyGuiMenubar.FindAllByNameEx(name, type));
        }
    }

    /**
     * From here on, each getX and setX maps to the backend's get_X and set_X, passing values
     * through unchanged.
     */
    public String getName() {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.get_Name();
        } else {
            return proxyGuiMenubar.get_Name();
        }
    }

    public void setName(String name) {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.set_Name(name);
        } else {
            proxyGuiMenubar.set_Name(name);
        }
    }

    /**
     * The String type and the int from getTypeAsNumber are read from separate backend properties,
     * and this class does not convert between them.
     */
    public String getType() {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.get_Type();
        } else {
            return proxyGuiMenubar.get_Type();
        }
    }

    public void setType(String type) {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.set_Type(type);
        } else {
            proxyGuiMenubar.set_Type(type);
        }
    }

    /**
     * Read directly from the backend; it is not computed from getType.
     */
    public int getTypeAsNumber() {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.get_TypeAsNumber();
        } else {
            return proxyGuiMenubar.get_TypeAsNumber();
        }
    }

    public void setTypeAsNumber(int typeAsNumber) {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.set_TypeAsNumber(typeAsNumber);
        } else {
            proxyGuiMenubar.set_TypeAsNumber(typeAsNumber);
        }
    }

    /**
     * A boolean flag passed through as is.
     */
    public boolean getContainerType() {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.get_ContainerType();
        } else {
            return proxyGuiMenubar.get_ContainerType();
        }
    }

    public void setContainerType(boolean containerType) {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.set_ContainerType(containerType);
        } else {
            proxyGuiMenubar.set_ContainerType(containerType);
        }
    }

    public String getId() {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.get_Id();
        } else {
            return proxyGuiMenubar.get_Id();
        }
    }

    public void setId(String id) {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.set_Id(id);
        } else {
            proxyGuiMenubar.set_Id(id);
        }
    }

    /**
     * The parent is wrapped in a plain GuiComponent. Passing it to a typed wrapper's GuiComponent
     * constructor gives a typed view of it.
     */
    public GuiComponent getParent() {
        if (bridgeGuiMenubar != null) {
            return new GuiComponent(bridgeGuiMenubar.get_Parent());
        } else {
            return new GuiComponent(proxyGuiMenubar.get_Parent());
        }
    }

    public String getText() {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.get_Text();
        } else {
            return proxyGuiMenubar.get_Text();
        }
    }

    public void setText(String text) {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.set_Text(text);
        } else {
            proxyGuiMenubar.set_Text(text);
        }
    }

    /**
     * Width, height, ScreenLeft and ScreenTop are ints, passed through in both directions without
     * bounds or sign checks here.
     */
    public int getWidth() {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.get_Width();
        } else {
            return proxyGuiMenubar.get_Width();
        }
    }

    public void setWidth(int width) {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.set_Width(width);
        } else {
            proxyGuiMenubar.set_Width(width);
        }
    }

    public int getHeight() {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.get_Height();
        } else {
            return proxyGuiMenubar.get_Height();
        }
    }

    public void setHeight(int height) {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.set_Height(height);
        } else {
            proxyGuiMenubar.set_Height(height);
        }
    }

    public int getScreenLeft() {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.get_ScreenLeft();
        } else {
            return proxyGuiMenubar.get_ScreenLeft();
        }
    }

    public void setScreenLeft(int screenLeft) {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.set_ScreenLeft(screenLeft);
        } else {
            proxyGuiMenubar.set_ScreenLeft(screenLeft);
        }
    }

    public int getScreenTop() {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.get_ScreenTop();
        } else {
            return proxyGuiMenubar.get_ScreenTop();
        }
    }

    public void setScreenTop(int screenTop) {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.set_ScreenTop(screenTop);
        } else {
            proxyGuiMenubar.set_ScreenTop(screenTop);
        }
    }

    /**
     * Tooltip is distinct from AccTooltip; each has its own backend property.
     */
    public String getTooltip() {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.get_Tooltip();
        } else {
            return proxyGuiMenubar.get_Tooltip();
        }
    }

    public void setTooltip(String tooltip) {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.set_Tooltip(tooltip);
        } else {
            proxyGuiMenubar.set_Tooltip(tooltip);
        }
    }

    /**
     * Changeable and Modified are boolean pairs using the same dispatch as the other properties.
     */
    public boolean getChangeable() {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.get_Changeable();
        } else {
            return proxyGuiMenubar.get_Changeable();
        }
    }

    public void setChangeable(boolean changeable) {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.set_Changeable(changeable);
        } else {
            proxyGuiMenubar.set_Changeable(changeable);
        }
    }

    public boolean getModified() {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.get_Modified();
        } else {
            return proxyGuiMenubar.get_Modified();
        }
    }

    public void setModified(boolean modified) {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.set_Modified(modified);
        } else {
            proxyGuiMenubar.set_Modified(modified);
        }
    }

    public String getIconName() {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.get_IconName();
        } else {
            return proxyGuiMenubar.get_IconName();
        }
    }

    public void setIconName(String iconName) {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.set_IconName(iconName);
        } else {
            proxyGuiMenubar.set_IconName(iconName);
        }
    }

    /**
     * The accessible properties (AccTooltip, AccText, AccTextOnRequest) are read and written
     * separately from their plain counterparts.
     */
    public String getAccTooltip() {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.get_AccTooltip();
        } else {
            return proxyGuiMenubar.get_AccTooltip();
        }
    }

    public void setAccTooltip(String accTooltip) {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.set_AccTooltip(accTooltip);
        } else {
            proxyGuiMenubar.set_AccTooltip(accTooltip);
        }
    }

    /**
     * Read-only: a new GuiComponentCollection is created for each call, and no setter exists.
     */
    public GuiComponentCollection getAccLabelCollection() {
        if (bridgeGuiMenubar != null) {
            return new GuiComponentCollection(bridgeGuiMenubar.get_AccLabelCollection());
        } else {
            return new GuiComponentCollection(proxyGuiMenubar.get_AccLabelCollection());
        }
    }

    public String getAccText() {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.get_AccText();
        } else {
            return proxyGuiMenubar.get_AccText();
        }
    }

    public void setAccText(String accText) {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.set_AccText(accText);
        } else {
            proxyGuiMenubar.set_AccText(accText);
        }
    }

    /**
     * A String property of its own, apart from AccText.
     */
    public String getAccTextOnRequest() {
        if (bridgeGuiMenubar != null) {
            return bridgeGuiMenubar.get_AccTextOnRequest();
        } else {
            return proxyGuiMenubar.get_AccTextOnRequest();
        }
    }

    public void setAccTextOnRequest(String accTextOnRequest) {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.set_AccTextOnRequest(accTextOnRequest);
        } else {
            proxyGuiMenubar.set_AccTextOnRequest(accTextOnRequest);
        }
    }

    /**
     * Like getParent this returns a GuiComponent, but it reads the ParentFrame property.
     */
    public GuiComponent getParentFrame() {
        if (bridgeGuiMenubar != null) {
            return new GuiComponent(bridgeGuiMenubar.get_ParentFrame());
        } else {
            return new GuiComponent(proxyGuiMenubar.get_ParentFrame());
        }
    }

    /**
     * Read-only: the children are wrapped in a fresh GuiComponentCollection each time.
     */
    public GuiComponentCollection getChildren() {
        if (bridgeGuiMenubar != null) {
            return new GuiComponentCollection(bridgeGuiMenubar.get_Children());
        } else {
            return new GuiComponentCollection(proxyGuiMenubar.get_Children());
        }
    }

    /**
     * Calls the backend's DoRelease. The stored reference stays in place, so this wrapper does not
     * itself refuse later calls.
     */
    public void release() {
        if (bridgeGuiMenubar != null) {
            bridgeGuiMenubar.DoRelease();
        } else {
            proxyGuiMenubar.DoRelease();
        }
    }

}
