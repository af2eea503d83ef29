/*
 * Presents a scroll container control to scripts by forwarding each call to one of two delegates,
 * a bridge object or a proxy object, chosen when the wrapper is built. Constructors assign one
 * final field and null the other, and each method checks the bridge field and uses the proxy field
 * only when the bridge is null. Beyond the common component properties, it offers lookup of
 * descendants by id or name, access to the child list, and access to both scrollbars. All of these
 * come back wrapped in new scripting-layer objects built on each call. No state is kept beyond the
 * two references, so every read goes to the delegate.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiScrollContainer {

    /**
     * Preferred delegate; when it is non-null, every method uses it. Being final, it fixes the
     * route for the wrapper's lifetime.
     */
    private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiScrollContainer bridgeGuiScrollContainer;
    /**
     * Used only when the bridge field is null. The constructors set at most one of the two fields
     * from their input and null the other.
     */
    private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiScrollContainer proxyGuiScrollContainer;


    /**
     * Keeps the bridge object as given and nulls the proxy, so dispatch follows the bridge branch
     * provided the argument is non-null.
     */
    public GuiScrollContainer(com.ibm.rational.test.lt.runtime.sap.bridge.GuiScrollContainer bridgeGuiObject) {
        this.bridgeGuiScrollContainer = bridgeGuiObject;
        this.proxyGuiScrollContainer = null;
    }

    /**
     * Keeps the proxy object and nulls the bridge, so every method takes its else branch.
     */
    public GuiScrollContainer(com.ibm.rational.test.lt.runtime.sap.proxy.GuiScrollContainer proxyGuiObject) {
        this.proxyGuiScrollContainer = proxyGuiObject;
        this.bridgeGuiScrollContainer = null;
    }

    /**
     * Turns a generic component into the typed container delegate of the same kind. The bridge
     * side is tested first and wins when present; otherwise a proxy container is built from
     * getProxyGuiComponent(). That order matches the bridge-first test in each method.
     */
    public GuiScrollContainer(GuiComponent guiComponent) {
        if (guiComponent.getBridgeGuiComponent() != null) {
            this.bridgeGuiScrollContainer = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiScrollContainer(guiComponent.getBridgeGuiComponent());
            this.proxyGuiScrollContainer = null;
        } else {
            this.proxyGuiScrollContainer = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiScrollContainer(guiComponent.getProxyGuiComponent());
            this.bridgeGuiScrollContainer = null;
        }
    }

    /**
     * Focus is forwarded to whichever delegate the constructor chose; nothing is recorded here.
     */
    public void setFocus() {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.SetFocus();
        } else {
            this.proxyGuiScrollContainer.SetFocus();
        }
    }

    /**
     * Returns the delegate's boolean as is, with no translation or caching.
     */
    public boolean visualize(boolean value) {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.Visualize(value);
        } else {
            return this.proxyGuiScrollContainer.Visualize(value);
        }
    }

    /**
     * Never returns null, because the result is always a freshly built GuiComponent around
     * whatever FindById returned. The id string is forwarded unchanged.
     */
    public GuiComponent findById(String id) {
        if (this.bridgeGuiScrollContainer != null) {
            return new GuiComponent(this.bridgeGuiScrollContainer.FindById(id));
        } else {
            return new GuiComponent(this.proxyGuiScrollContainer.FindById(id));
        }
    }

    /**
     * Forwards both strings in the order name then type; swapping them here would change the
     * lookup the delegate performs. The result is wrapped just as in findById.
     */
    public GuiComponent findByName(String name, String type ) {
        if (this.bridgeGuiScrollContainer != null) {
            return new GuiComponent(this.bridgeGuiScrollContainer.FindByName(name, type));
        } else {
            return new GuiComponent(this.proxyGuiScrollContainer.FindByName(name, type));
        }
    }

    /**
     * Differs from findByName only in taking an int groupingType instead of a type string. The int
     * is not range-checked, so findByNameEx("x", 0) forwards 0.
     */
    public GuiComponent findByNameEx(String name, int groupingType) {
        if (this.bridgeGuiScrollContainer != null) {
            return new GuiComponent(this.bridgeGuiScrollContainer.FindByNameEx(name, groupingType));
        } else {
            return new GuiComponent(this.proxyGuiScrollContainer.FindByNameEx(name, groupingType));
        }
    }

    /**
     * Returns all matches as a new GuiComponentCollection rather than a single component. Like the
     * single lookups, it never returns null itself.
     */
    public GuiComponentCollection findAllByName(String name, String type) {
        if (this.bridgeGuiScrollContainer != null) {
            return new GuiComponentCollection(this.bridgeGuiScrollContainer.FindAllByName(name, type));
        } else {
            return new GuiComponentCollection(this.proxyGuiScrollContainer.FindAllByName(name, type));
        }
    }

    /**
     * The collection counterpart of findByNameEx: the same name and int arguments are forwarded,
     * and the result is wrapped in a new GuiComponentCollection.
     */
    public GuiComponentCollection findAllByNameEx(String name, int groupingType) {
        if (this.bridgeGuiScrollContainer != null) {
            return new GuiComponentCollection(this.bridgeGuiScrollContainer.FindAllByNameEx(name, groupingType));
        } else {
            return new GuiComponentCollection(this.proxyGuiScrollContainer.FindAllByNameEx(name, groupingType));
        }
    }

    /**
     * The string property accessors from here on pass values through both ways without checks, so
     * a null or empty string reaches the delegate unchanged.
     */
    public String getName() {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.get_Name();
        } else {
            return this.proxyGuiScrollContainer.get_Name();
        }
    }

    public void setName(String newValue) {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.set_Name(newValue);
        } else {
            this.proxyGuiScrollContainer.set_Name(newValue);
        }
    }

    public String getType() {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.get_Type();
        } else {
            return this.proxyGuiScrollContainer.get_Type();
        }
    }

    public void setType(String newValue) {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.set_Type(newValue);
        } else {
            this.proxyGuiScrollContainer.set_Type(newValue);
        }
    }

    /**
     * The type number travels as a plain int; setTypeAsNumber(3) forwards exactly 3.
     */
    public int getTypeAsNumber() {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.get_TypeAsNumber();
        } else {
            return this.proxyGuiScrollContainer.get_TypeAsNumber();
        }
    }

    public void setTypeAsNumber(int newValue) {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.set_TypeAsNumber(newValue);
        } else {
            this.proxyGuiScrollContainer.set_TypeAsNumber(newValue);
        }
    }

    public boolean getContainerType() {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.get_ContainerType();
        } else {
            return this.proxyGuiScrollContainer.get_ContainerType();
        }
    }

    public void setContainerType(boolean newValue) {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.set_ContainerType(newValue);
        } else {
            this.proxyGuiScrollContainer.set_ContainerType(newValue);
        }
    }

    public String getId() {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.get_Id();
        } else {
            return this.proxyGuiScrollContainer.get_Id();
        }
    }

    public void setId(String newValue) {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.set_Id(newValue);
        } else {
            this.proxyGuiScrollContainer.set_Id(newValue);
        }
    }

    /**
     * A new GuiComponent is built around the delegate's parent on each call, so two calls return
     * different wrapper objects and == between them is false.
     */
    public GuiComponent getParent() {
        if (this.bridgeGuiScrollContainer != null) {
            return new GuiComponent(this.bridgeGuiScrollContainer.get_Parent());
        } else {
            return new GuiComponent(this.proxyGuiScrollContainer.get_Parent());
        }
    }

    public String getText() {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.get_Text();
        } else {
            return this.proxyGuiScrollContainer.get_Text();
        }
    }

    public void setText(String newValue) {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.set_Text(newValue);
        } else {
            this.proxyGuiScrollContainer.set_Text(newValue);
        }
    }

    /**
     * The size and position accessors forward int values without clamping; setHeight(0) or a
     * negative value reaches the delegate as is.
     */
    public int getWidth() {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.get_Width();
        } else {
            return this.proxyGuiScrollContainer.get_Width();
        }
    }

    public void setWidth(int newValue) {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.set_Width(newValue);
        } else {
            this.proxyGuiScrollContainer.set_Width(newValue);
        }
    }

    public int getHeight() {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.get_Height();
        } else {
            return this.proxyGuiScrollContainer.get_Height();
        }
    }

    public void setHeight(int newValue) {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.set_Height(newValue);
        } else {
            this.proxyGuiScrollContainer.set_Height(newValue);
        }
    }

    public int getScreenLeft() {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.get_ScreenLeft();
        } else {
            return this.proxyGuiScrollContainer.get_ScreenLeft();
        }
    }

    public void setScreenLeft(int newValue) {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.set_ScreenLeft(newValue);
        } else {
            this.proxyGuiScrollContainer.set_ScreenLeft(newValue);
        }
    }

    public int getScreenTop() {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.get_ScreenTop();
        } else {
            return this.proxyGuiScrollContainer.get_ScreenTop();
        }
    }

    public void setScreenTop(int newValue) {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.set_ScreenTop(newValue);
        } else {
            this.proxyGuiScrollContainer.set_ScreenTop(newValue);
        }
    }

    public String getTooltip() {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.get_Tooltip();
        } else {
            return this.proxyGuiScrollContainer.get_Tooltip();
        }
    }

    public void setTooltip(String newValue) {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.set_Tooltip(newValue);
        } else {
            this.proxyGuiScrollContainer.set_Tooltip(newValue);
        }
    }

    /**
     * The flag getters read the delegate live each time; the setters write the flag directly
     * without reading it first.
     */
    public boolean getChangeable() {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.get_Changeable();
        } else {
            return this.proxyGuiScrollContainer.get_Changeable();
        }
    }

    public void setChangeable(boolean newValue) {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.set_Changeable(newValue);
        } else {
            this.proxyGuiScrollContainer.set_Changeable(newValue);
        }
    }

    public boolean getModified() {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.get_Modified();
        } else {
            return this.proxyGuiScrollContainer.get_Modified();
        }
    }

    public void setModified(boolean newValue) {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.set_Modified(newValue);
        } else {
            this.proxyGuiScrollContainer.set_Modified(newValue);
        }
    }

    public String getIconName() {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.get_IconName();
        } else {
            return this.proxyGuiScrollContainer.get_IconName();
        }
    }

    public void setIconName(String newValue) {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.set_IconName(newValue);
        } else {
            this.proxyGuiScrollContainer.set_IconName(newValue);
        }
    }

    public String getAccTooltip() {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.get_AccTooltip();
        } else {
            return this.proxyGuiScrollContainer.get_AccTooltip();
        }
    }

    public void setAccTooltip(String newValue) {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.set_AccTooltip(newValue);
        } else {
            this.proxyGuiScrollContainer.set_AccTooltip(newValue);
        }
    }

    /**
     * Wraps the delegate's label collection in a fresh GuiComponentCollection on every call.
     */
    public GuiComponentCollection getAccLabelCollection() {
        if (this.bridgeGuiScrollContainer != null) {
            return new GuiComponentCollection(this.bridgeGuiScrollContainer.get_AccLabelCollection());
        } else {
            return new GuiComponentCollection(this.proxyGuiScrollContainer.get_AccLabelCollection());
        }
    }

    public String getAccText() {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.get_AccText();
        } else {
            return this.proxyGuiScrollContainer.get_AccText();
        }
    }

    public void setAccText(String newValue) {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.set_AccText(newValue);
        } else {
            this.proxyGuiScrollContainer.set_AccText(newValue);
        }
    }

    public String getAccTextOnRequest() {
        if (this.bridgeGuiScrollContainer != null) {
            return this.bridgeGuiScrollContainer.get_AccTextOnRequest();
        } else {
            return this.proxyGuiScrollContainer.get_AccTextOnRequest();
        }
    }

    public void setAccTextOnRequest(String newValue) {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.set_AccTextOnRequest(newValue);
        } else {
            this.proxyGuiScrollContainer.set_AccTextOnRequest(newValue);
        }
    }

    /**
     * The parent frame is wrapped like getParent(), so a new GuiComponent is returned per call.
     */
    public GuiComponent getParentFrame() {
        if (this.bridgeGuiScrollContainer != null) {
            return new GuiComponent(this.bridgeGuiScrollContainer.get_ParentFrame());
        } else {
            return new GuiComponent(this.proxyGuiScrollContainer.get_ParentFrame());
        }
    }

    /**
     * Builds a new GuiComponentCollection around the delegate's children on every call. Code that
     * walks the children several times can keep one result instead of calling this in a loop.
     */
    public GuiComponentCollection getChildren() {
        if (this.bridgeGuiScrollContainer != null) {
            return new GuiComponentCollection(this.bridgeGuiScrollContainer.get_Children());
        } else {
            return new GuiComponentCollection(this.proxyGuiScrollContainer.get_Children());
        }
    }

    /**
     * Wraps the delegate's vertical scrollbar in a new GuiScrollbar on every call. The horizontal
     * getter below differs only in which delegate property it reads.
     */
    public GuiScrollbar getVerticalScrollbar() {
        if (this.bridgeGuiScrollContainer != null) {
            return new GuiScrollbar(this.bridgeGuiScrollContainer.get_VerticalScrollbar());
        } else {
            return new GuiScrollbar(this.proxyGuiScrollContainer.get_VerticalScrollbar());
        }
    }

    /**
     * Same pattern as the vertical getter: a new GuiScrollbar around the horizontal scrollbar,
     * built per call.
     */
    public GuiScrollbar getHorizontalScrollbar() {
        if (this.bridgeGuiScrollContainer != null) {
            return new GuiScrollbar(this.bridgeGuiScrollContainer.get_HorizontalScrollbar());
        } else {
            return new GuiScrollbar(this.proxyGuiScrollContainer.get_HorizontalScrollbar());
        }
    }

    /**
     * Passes DoRelease to the active delegate. Both fields are final and are not cleared, so any
     * call made after release is still routed to the same delegate.
     */
    public void release() {
        if (this.bridgeGuiScrollContainer != null) {
            this.bridgeGuiScrollContainer.DoRelease();
        } else {
            this.proxyGuiScrollContainer.DoRelease();
        }
    }

}
