/*
 * Wraps a menu around one of two backend menu objects, a bridge GuiMenu or a proxy GuiMenu. The
 * choice is made once, in a constructor, and kept in final fields. Every public method tests the
 * bridge field first and forwards to it when it is non-null; otherwise it forwards to the proxy.
 * Arguments and plain values pass through unchanged. Calls that return other elements wrap the
 * backend result in a new GuiComponent or GuiComponentCollection, and release forwards to the
 * backend's DoRelease.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiMenu {

    /**
     * Backend used when the menu was built from a bridge object, or from a GuiComponent that
     * carries one. When it is non-null it wins in every method, so the proxy field is then
     * ignored.
     */
    private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiMenu bridgeGuiMenu;

    /**
     * Backend used only when the bridge field is null. It is set by the proxy constructor, or by
     * the GuiComponent constructor when that component has no bridge object.
     */
    private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiMenu proxyGuiMenu;

    /**
     * Wraps an existing bridge menu and sets the proxy field to null, so each later call goes to
     * this object. A null argument leaves both fields null, so later calls reach the proxy branch
     * and throw NullPointerException.
     */
    public GuiMenu(com.ibm.rational.test.lt.runtime.sap.bridge.GuiMenu bridgeGuiObject) {
        bridgeGuiMenu = bridgeGuiObject;
        proxyGuiMenu = null;
    }

    /**
     * Wraps an existing proxy menu and sets the bridge field to null, so the null test in each
     * method selects the proxy.
     */
    public GuiMenu(com.ibm.rational.test.lt.runtime.sap.proxy.GuiMenu proxyGuiObject) {
        proxyGuiMenu = proxyGuiObject;
        bridgeGuiMenu = null;
    }

    /**
     * Turns a general component, such as one returned by findById, into a menu by building a new
     * backend menu around that component's backend object. A null guiComponent throws
     * NullPointerException at the first getter call.
     */
    public GuiMenu(GuiComponent guiComponent) {
        // The bridge is preferred: a component whose bridge getter returns an object gives a
        // bridge-backed menu even if its proxy getter would also return one, and the proxy getter
        // is never called.
        if (guiComponent.getBridgeGuiComponent() != null) {
            bridgeGuiMenu = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiMenu(guiComponent.getBridgeGuiComponent());
            proxyGuiMenu = null;
        } else {
            // Reached only when the bridge getter returned null. The proxy object is passed on
            // exactly as returned, with no null check here.
            proxyGuiMenu = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiMenu(guiComponent.getProxyGuiComponent());
            bridgeGuiMenu = null;
        }
    }

    /**
     * The pattern used by every method below: test the bridge field first and fall back to the
     * proxy, so exactly one backend sees each call.
     */
    public void setFocus() {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.SetFocus();
        } else {
            proxyGuiMenu.SetFocus();
        }
    }

    /**
     * The visible flag is passed straight through, and the chosen backend's Visualize result is
     * returned unchanged.
     */
    public boolean visualize(boolean visible) {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.Visualize(visible);
        } else {
            return proxyGuiMenu.Visualize(visible);
        }
    }

    /**
     * Each call wraps the backend's result in a new GuiComponent, so two lookups of the same id
     * give two distinct wrapper objects.
     */
    public GuiComponent findById(String id) {
        if (bridgeGuiMenu != null) {
            return new GuiComponent(bridgeGuiMenu.FindById(id));
        } else {
            return new GuiComponent(proxyGuiMenu.FindById(id));
        }
    }

    /**
     * Takes the type as a String, while findByNameEx takes it as an int. Both forward name and
     * type unchanged and wrap the single result in a GuiComponent.
     */
    public GuiComponent findByName(String name, String type) {
        if (bridgeGuiMenu != null) {
            return new GuiComponent(bridgeGuiMenu.FindByName(name, type));
        } else {
            return new GuiComponent(proxyGuiMenu.FindByName(name, type));
        }
    }

    /**
     * The int type is handed to the backend as given; no range check is made here.
     */
    public GuiComponent findByNameEx(String name, int type) {
        if (bridgeGuiMenu != null) {
            return new GuiComponent(bridgeGuiMenu.FindByNameEx(name, type));
        } else {
            return new GuiComponent(proxyGuiMenu.FindByNameEx(name, type));
        }
    }

    /**
     * Counterpart of findByName that can return several matches: the backend result is wrapped in
     * a new GuiComponentCollection instead of a GuiComponent.
     */
    public GuiComponentCollection findAllByName(String name, String type) {
        if (bridgeGuiMenu != null) {
            return new GuiComponentCollection(bridgeGuiMenu.FindAllByName(name, type));
        } else {
            return new GuiComponentCollection(proxyGuiMenu.FindAllByName(name, type));
        }
    }

    /**
     * Takes the int type like findByNameEx, and wraps the result in a GuiComponentCollection like
     * findAllByName.
     */
    public GuiComponentCollection findAllByNameEx(String name, int type) {
        if (bridgeGuiMenu != null) {
            return new GuiComponentCollection(bridgeGuiMenu.FindAllByNameEx(name, type));
        } else {
            return new GuiComponentCollection(proxyGuiMenu.FindAllByNameEx(name, type));
        }
    }

    /**
     * Forwards Select with no arguments and returns nothing, so its outcome shows only through the
     * backend's own effects or exceptions.
     */
    public void select() {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.Select();
        } else {
            proxyGuiMenu.Select();
        }
    }

    /**
     * The property accessors from here on map getX and setX to the backend's get_X and set_X, with
     * values unchanged in both directions.
     */
    public String getName() {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.get_Name();
        } else {
            return proxyGuiMenu.get_Name();
        }
    }

    public void setName(String name) {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.set_Name(name);
        } else {
            proxyGuiMenu.set_Name(name);
        }
    }

    /**
     * Type is exposed twice, as this String and as the int from getTypeAsNumber. Each reads its
     * own backend property, and this class does not convert between the two.
     */
    public String getType() {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.get_Type();
        } else {
            return proxyGuiMenu.get_Type();
        }
    }

    public void setType(String type) {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.set_Type(type);
        } else {
            proxyGuiMenu.set_Type(type);
        }
    }

    /**
     * The int form of the type is read directly from the backend; it is not derived from getType.
     */
    public int getTypeAsNumber() {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.get_TypeAsNumber();
        } else {
            return proxyGuiMenu.get_TypeAsNumber();
        }
    }

    public void setTypeAsNumber(int typeAsNumber) {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.set_TypeAsNumber(typeAsNumber);
        } else {
            proxyGuiMenu.set_TypeAsNumber(typeAsNumber);
        }
    }

    /**
     * ContainerType is a boolean that is read and written as is, like the other flags in this
     * class.
     */
    public boolean getContainerType() {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.get_ContainerType();
        } else {
            return proxyGuiMenu.get_ContainerType();
        }
    }

    public void setContainerType(boolean containerType) {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.set_ContainerType(containerType);
        } else {
            proxyGuiMenu.set_ContainerType(containerType);
        }
    }

    public String getId() {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.get_Id();
        } else {
            return proxyGuiMenu.get_Id();
        }
    }

    public void setId(String id) {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.set_Id(id);
        } else {
            proxyGuiMenu.set_Id(id);
        }
    }

    /**
     * The parent comes back as a new GuiComponent, not as a GuiMenu. A caller who needs a typed
     * parent can pass it to a typed wrapper's GuiComponent constructor, as this class offers.
     */
    public GuiComponent getParent() {
        if (bridgeGuiMenu != null) {
            return new GuiComponent(bridgeGuiMenu.get_Parent());
        } else {
            return new GuiComponent(proxyGuiMenu.get_Parent());
        }
    }

    public String getText() {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.get_Text();
        } else {
            return proxyGuiMenu.get_Text();
        }
    }

    public void setText(String text) {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.set_Text(text);
        } else {
            proxyGuiMenu.set_Text(text);
        }
    }

    /**
     * Width, height and screen position are ints passed through in both directions, with no bounds
     * or sign checks here.
     */
    public int getWidth() {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.get_Width();
        } else {
            return proxyGuiMenu.get_Width();
        }
    }

    public void setWidth(int width) {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.set_Width(width);
        } else {
            proxyGuiMenu.set_Width(width);
        }
    }

    public int getHeight() {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.get_Height();
        } else {
            return proxyGuiMenu.get_Height();
        }
    }

    public void setHeight(int height) {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.set_Height(height);
        } else {
            proxyGuiMenu.set_Height(height);
        }
    }

    /**
     * ScreenLeft and ScreenTop follow the same int pass-through as the size properties.
     */
    public int getScreenLeft() {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.get_ScreenLeft();
        } else {
            return proxyGuiMenu.get_ScreenLeft();
        }
    }

    public void setScreenLeft(int screenLeft) {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.set_ScreenLeft(screenLeft);
        } else {
            proxyGuiMenu.set_ScreenLeft(screenLeft);
        }
    }

    public int getScreenTop() {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.get_ScreenTop();
        } else {
            return proxyGuiMenu.get_ScreenTop();
        }
    }

    public void setScreenTop(int screenTop) {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.set_ScreenTop(screenTop);
        } else {
            proxyGuiMenu.set_ScreenTop(screenTop);
        }
    }

    /**
     * Tooltip is a plain String property. The accessible tooltip is a separate property, read
     * through getAccTooltip.
     */
    public String getTooltip() {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.get_Tooltip();
        } else {
            return proxyGuiMenu.get_Tooltip();
        }
    }

    public void setTooltip(String tooltip) {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.set_Tooltip(tooltip);
        } else {
            proxyGuiMenu.set_Tooltip(tooltip);
        }
    }

    /**
     * Changeable and Modified are boolean getter and setter pairs, following the same dispatch.
     */
    public boolean getChangeable() {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.get_Changeable();
        } else {
            return proxyGuiMenu.get_Changeable();
        }
    }

    public void setChangeable(boolean changeable) {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.set_Changeable(changeable);
        } else {
            proxyGuiMenu.set_Changeable(changeable);
        }
    }

    public boolean getModified() {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.get_Modified();
        } else {
            return proxyGuiMenu.get_Modified();
        }
    }

    public void setModified(boolean modified) {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.set_Modified(modified);
        } else {
            proxyGuiMenu.set_Modified(modified);
        }
    }

    public String getIconName() {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.get_IconName();
        } else {
            return proxyGuiMenu.get_IconName();
        }
    }

    public void setIconName(String iconName) {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.set_IconName(iconName);
        } else {
            proxyGuiMenu.set_IconName(iconName);
        }
    }

    /**
     * The Acc properties mirror the plain ones as separate backend properties; setting one does
     * not touch the other here.
     */
    public String getAccTooltip() {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.get_AccTooltip();
        } else {
            return proxyGuiMenu.get_AccTooltip();
        }
    }

    public void setAccTooltip(String accTooltip) {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.set_AccTooltip(accTooltip);
        } else {
            proxyGuiMenu.set_AccTooltip(accTooltip);
        }
    }

    /**
     * Read-only: there is no setter. A new GuiComponentCollection is built on each call.
     */
    public GuiComponentCollection getAccLabelCollection() {
        if (bridgeGuiMenu != null) {
            return new GuiComponentCollection(bridgeGuiMenu.get_AccLabelCollection());
        } else {
            return new GuiComponentCollection(proxyGuiMenu.get_AccLabelCollection());
        }
    }

    public String getAccText() {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.get_AccText();
        } else {
            return proxyGuiMenu.get_AccText();
        }
    }

    public void setAccText(String accText) {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.set_AccText(accText);
        } else {
            proxyGuiMenu.set_AccText(accText);
        }
    }

    /**
     * AccTextOnRequest is a separate String from AccText, with its own getter and setter.
     */
    public String getAccTextOnRequest() {
        if (bridgeGuiMenu != null) {
            return bridgeGuiMenu.get_AccTextOnRequest();
        } else {
            return proxyGuiMenu.get_AccTextOnRequest();
        }
    }

    public void setAccTextOnRequest(String accTextOnRequest) {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.set_AccTextOnRequest(accTextOnRequest);
        } else {
            proxyGuiMenu.set_AccTextOnRequest(accTextOnRequest);
        }
    }

    /**
     * Wrapped in a GuiComponent like getParent, but reads a different backend property,
     * ParentFrame.
     */
    public GuiComponent getParentFrame() {
        if (bridgeGuiMenu != null) {
            return new GuiComponent(bridgeGuiMenu.get_ParentFrame());
        } else {
            return new GuiComponent(proxyGuiMenu.get_ParentFrame());
        }
    }

    /**
     * Read-only: the children are wrapped in a new GuiComponentCollection on each call.
     */
    public GuiComponentCollection getChildren() {
        if (bridgeGuiMenu != null) {
            return new GuiComponentCollection(bridgeGuiMenu.get_Children());
        } else {
            return new GuiComponentCollection(proxyGuiMenu.get_Children());
        }
    }

    /**
     * Forwards to the backend's DoRelease. The fields keep their references afterwards, and
     * nothing here blocks further calls on this wrapper.
     */
    public void release() {
        if (bridgeGuiMenu != null) {
            bridgeGuiMenu.DoRelease();
        } else {
            proxyGuiMenu.DoRelease();
        }
    }

}
