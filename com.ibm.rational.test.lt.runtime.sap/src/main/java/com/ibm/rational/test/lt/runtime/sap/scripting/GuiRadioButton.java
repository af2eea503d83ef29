/*
 * Wraps a radio button control in one scripting-facing class that forwards every operation to one
 * of two delegates: a bridge object or a proxy object, both with the same simple name in sibling
 * packages. Each constructor fills one final field and sets the other to null. Every method then
 * tests the bridge field first and falls through to the proxy field otherwise, so the choice made
 * at construction fixes the route for the wrapper's whole life. Plain values pass through
 * unchanged, while component and collection results are wrapped in new scripting-layer objects on
 * each call.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiRadioButton {

    /**
     * Delegate used whenever it is non-null. It is set only by the bridge constructor, or by the
     * component constructor when the component exposes a bridge object, and being final it can
     * never switch after construction.
     */
    private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiRadioButton bridgeGuiRadioButton;
    /**
     * Fallback delegate, reached only when the bridge field is null. No constructor assigns both
     * fields a non-null value.
     */
    private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiRadioButton proxyGuiRadioButton;


    /**
     * Stores the given bridge object as is and nulls the proxy, so every later call goes through
     * the bridge as long as the argument was non-null.
     */
    public GuiRadioButton(com.ibm.rational.test.lt.runtime.sap.bridge.GuiRadioButton bridgeGuiObject) {
        this.bridgeGuiRadioButton = bridgeGuiObject;
        this.proxyGuiRadioButton = null;
    }

    /**
     * Keeps the proxy and nulls the bridge, which sends every later call down the else branches.
     */
    public GuiRadioButton(com.ibm.rational.test.lt.runtime.sap.proxy.GuiRadioButton proxyGuiObject) {
        this.proxyGuiRadioButton = proxyGuiObject;
        this.bridgeGuiRadioButton = null;
    }

    /**
     * Builds a typed radio-button delegate from a generic component. If the component exposes a
     * bridge object, a new bridge radio button is built from it; only when that is null is a proxy
     * built from getProxyGuiComponent(). Testing the bridge first matches the order every method
     * below uses.
     */
    public GuiRadioButton(GuiComponent guiComponent) {
        if (guiComponent.getBridgeGuiComponent() != null) {
            this.bridgeGuiRadioButton = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiRadioButton(guiComponent.getBridgeGuiComponent());
            this.proxyGuiRadioButton = null;
        } else {
            this.proxyGuiRadioButton = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiRadioButton(guiComponent.getProxyGuiComponent());
            this.bridgeGuiRadioButton = null;
        }
    }

    /**
     * Forwards focus to the single active delegate. The null test on the bridge field is the
     * dispatch rule each method in this class repeats.
     */
    public void setFocus() {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.SetFocus();
        } else {
            this.proxyGuiRadioButton.SetFocus();
        }
    }

    /**
     * The boolean result comes straight from the delegate. The wrapper keeps no state of its own,
     * so calling visualize(true) twice simply forwards twice.
     */
    public boolean visualize(boolean value) {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.Visualize(value);
        } else {
            return this.proxyGuiRadioButton.Visualize(value);
        }
    }

    /**
     * Select is forwarded without first reading getSelected(), so selecting a button that is
     * already selected still reaches the delegate.
     */
    public void select() {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.Select();
        } else {
            this.proxyGuiRadioButton.Select();
        }
    }

    /**
     * Wraps the delegate's DumpState result in a fresh GuiCollection on each call, so two calls
     * with the same fullPath yield two distinct wrapper objects; fullPath itself is passed through
     * unchanged.
     */
    public GuiCollection dumpState(String fullPath ) {
        if (this.bridgeGuiRadioButton != null) {
            return new GuiCollection(this.bridgeGuiRadioButton.DumpState(fullPath));
        } else {
            return new GuiCollection(this.proxyGuiRadioButton.DumpState(fullPath));
        }
    }

    /**
     * The name, type, id and text accessors pass String values through untouched in both
     * directions. This class neither checks nor alters null or empty strings.
     */
    public String getName() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_Name();
        } else {
            return this.proxyGuiRadioButton.get_Name();
        }
    }

    public void setName(String newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_Name(newValue);
        } else {
            this.proxyGuiRadioButton.set_Name(newValue);
        }
    }

    public String getType() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_Type();
        } else {
            return this.proxyGuiRadioButton.get_Type();
        }
    }

    public void setType(String newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_Type(newValue);
        } else {
            this.proxyGuiRadioButton.set_Type(newValue);
        }
    }

    /**
     * The numeric type code is an int passed straight through, so setTypeAsNumber(5) hands 5 to
     * the delegate with no range check here.
     */
    public int getTypeAsNumber() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_TypeAsNumber();
        } else {
            return this.proxyGuiRadioButton.get_TypeAsNumber();
        }
    }

    public void setTypeAsNumber(int newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_TypeAsNumber(newValue);
        } else {
            this.proxyGuiRadioButton.set_TypeAsNumber(newValue);
        }
    }

    public boolean getContainerType() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_ContainerType();
        } else {
            return this.proxyGuiRadioButton.get_ContainerType();
        }
    }

    public void setContainerType(boolean newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_ContainerType(newValue);
        } else {
            this.proxyGuiRadioButton.set_ContainerType(newValue);
        }
    }

    public String getId() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_Id();
        } else {
            return this.proxyGuiRadioButton.get_Id();
        }
    }

    public void setId(String newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_Id(newValue);
        } else {
            this.proxyGuiRadioButton.set_Id(newValue);
        }
    }

    /**
     * Wraps the delegate's parent in a new GuiComponent on every call, so comparing two
     * getParent() results with == gives false even when both refer to the same parent.
     */
    public GuiComponent getParent() {
        if (this.bridgeGuiRadioButton != null) {
            return new GuiComponent(this.bridgeGuiRadioButton.get_Parent());
        } else {
            return new GuiComponent(this.proxyGuiRadioButton.get_Parent());
        }
    }

    public String getText() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_Text();
        } else {
            return this.proxyGuiRadioButton.get_Text();
        }
    }

    public void setText(String newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_Text(newValue);
        } else {
            this.proxyGuiRadioButton.set_Text(newValue);
        }
    }

    /**
     * The width, height and screen-position accessors carry int values without bounds checks;
     * setWidth(-1) reaches the delegate as -1.
     */
    public int getWidth() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_Width();
        } else {
            return this.proxyGuiRadioButton.get_Width();
        }
    }

    public void setWidth(int newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_Width(newValue);
        } else {
            this.proxyGuiRadioButton.set_Width(newValue);
        }
    }

    public int getHeight() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_Height();
        } else {
            return this.proxyGuiRadioButton.get_Height();
        }
    }

    public void setHeight(int newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_Height(newValue);
        } else {
            this.proxyGuiRadioButton.set_Height(newValue);
        }
    }

    public int getScreenLeft() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_ScreenLeft();
        } else {
            return this.proxyGuiRadioButton.get_ScreenLeft();
        }
    }

    public void setScreenLeft(int newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_ScreenLeft(newValue);
        } else {
            this.proxyGuiRadioButton.set_ScreenLeft(newValue);
        }
    }

    public int getScreenTop() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_ScreenTop();
        } else {
            return this.proxyGuiRadioButton.get_ScreenTop();
        }
    }

    public void setScreenTop(int newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_ScreenTop(newValue);
        } else {
            this.proxyGuiRadioButton.set_ScreenTop(newValue);
        }
    }

    public String getTooltip() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_Tooltip();
        } else {
            return this.proxyGuiRadioButton.get_Tooltip();
        }
    }

    public void setTooltip(String newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_Tooltip(newValue);
        } else {
            this.proxyGuiRadioButton.set_Tooltip(newValue);
        }
    }

    /**
     * Boolean flags such as changeable and modified are forwarded as given, and the setters do not
     * read the current value first.
     */
    public boolean getChangeable() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_Changeable();
        } else {
            return this.proxyGuiRadioButton.get_Changeable();
        }
    }

    public void setChangeable(boolean newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_Changeable(newValue);
        } else {
            this.proxyGuiRadioButton.set_Changeable(newValue);
        }
    }

    public boolean getModified() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_Modified();
        } else {
            return this.proxyGuiRadioButton.get_Modified();
        }
    }

    public void setModified(boolean newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_Modified(newValue);
        } else {
            this.proxyGuiRadioButton.set_Modified(newValue);
        }
    }

    public String getIconName() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_IconName();
        } else {
            return this.proxyGuiRadioButton.get_IconName();
        }
    }

    public void setIconName(String newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_IconName(newValue);
        } else {
            this.proxyGuiRadioButton.set_IconName(newValue);
        }
    }

    public String getAccTooltip() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_AccTooltip();
        } else {
            return this.proxyGuiRadioButton.get_AccTooltip();
        }
    }

    public void setAccTooltip(String newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_AccTooltip(newValue);
        } else {
            this.proxyGuiRadioButton.set_AccTooltip(newValue);
        }
    }

    /**
     * Like getParent(), builds a new GuiComponentCollection around the delegate's label collection
     * on each call, so the method never returns null itself.
     */
    public GuiComponentCollection getAccLabelCollection() {
        if (this.bridgeGuiRadioButton != null) {
            return new GuiComponentCollection(this.bridgeGuiRadioButton.get_AccLabelCollection());
        } else {
            return new GuiComponentCollection(this.proxyGuiRadioButton.get_AccLabelCollection());
        }
    }

    public String getAccText() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_AccText();
        } else {
            return this.proxyGuiRadioButton.get_AccText();
        }
    }

    public void setAccText(String newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_AccText(newValue);
        } else {
            this.proxyGuiRadioButton.set_AccText(newValue);
        }
    }

    public String getAccTextOnRequest() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_AccTextOnRequest();
        } else {
            return this.proxyGuiRadioButton.get_AccTextOnRequest();
        }
    }

    public void setAccTextOnRequest(String newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_AccTextOnRequest(newValue);
        } else {
            this.proxyGuiRadioButton.set_AccTextOnRequest(newValue);
        }
    }

    /**
     * Wraps the parent frame the same way as getParent(), with a fresh GuiComponent per call.
     */
    public GuiComponent getParentFrame() {
        if (this.bridgeGuiRadioButton != null) {
            return new GuiComponent(this.bridgeGuiRadioButton.get_ParentFrame());
        } else {
            return new GuiComponent(this.proxyGuiRadioButton.get_ParentFrame());
        }
    }

    /**
     * Reads the selected state live from the delegate each time. Nothing is cached, so a value
     * read before select() can be out of date afterwards.
     */
    public boolean getSelected() {
        if (this.bridgeGuiRadioButton != null) {
            return this.bridgeGuiRadioButton.get_Selected();
        } else {
            return this.proxyGuiRadioButton.get_Selected();
        }
    }

    /**
     * setSelected(false) is passed to the delegate as written; this class adds no rule about
     * whether a radio button may be cleared this way.
     */
    public void setSelected(boolean newValue) {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.set_Selected(newValue);
        } else {
            this.proxyGuiRadioButton.set_Selected(newValue);
        }
    }

    /**
     * Forwards DoRelease to the active delegate. The fields are final and stay set afterwards, so
     * the wrapper still routes any later call to the same released delegate.
     */
    public void release() {
        if (this.bridgeGuiRadioButton != null) {
            this.bridgeGuiRadioButton.DoRelease();
        } else {
            this.proxyGuiRadioButton.DoRelease();
        }
    }
}
