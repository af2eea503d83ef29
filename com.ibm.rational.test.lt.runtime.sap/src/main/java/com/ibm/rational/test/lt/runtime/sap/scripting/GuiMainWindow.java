/*
 * Presents one main window to scripting code as a single Java type, while the real calls are
 * carried out by one of two backend objects: a bridge GuiMainWindow or a proxy GuiMainWindow. The
 * backend is fixed when the wrapper is built and never changes, because both fields are final and
 * each constructor sets one of them and nulls the other. Every method makes the same test: if the
 * bridge field is non-null the call goes there, otherwise to the proxy. Arguments, primitive
 * results and String results pass through unchanged. Results that are themselves GUI objects come
 * back wrapped in a new GuiComponent, GuiComponentCollection or GuiVComponent, so callers only
 * ever see scripting-layer types.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

/**
 * Dispatch relies on at least one field being non-null. When the bridge field is null, each method
 * goes to the proxy without checking it, so a wrapper built from a null argument throws
 * NullPointerException on its first call.
 */
public class GuiMainWindow {
    /**
     * The chosen backend when non-null. Every method checks it first, so it would win if both
     * fields were set, though no constructor sets both.
     */
    private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiMainWindow bridgeGuiMainWindow;
    /**
     * Consulted only when the bridge field is null, and then used without a further null check.
     */
    private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiMainWindow proxyGuiMainWindow;
    
    /**
     * Stores the given bridge object as-is with no null check, and nulls the proxy field so later
     * dispatch goes to the bridge.
     */
    public GuiMainWindow(com.ibm.rational.test.lt.runtime.sap.bridge.GuiMainWindow bridgeGuiObject) {
        this.bridgeGuiMainWindow = bridgeGuiObject;
        this.proxyGuiMainWindow = null;
    }
    
    /**
     * Nulls the bridge field, so every later call takes the proxy branch, even when proxyGuiObject
     * is itself null.
     */
    public GuiMainWindow(com.ibm.rational.test.lt.runtime.sap.proxy.GuiMainWindow proxyGuiObject) {
        this.proxyGuiMainWindow = proxyGuiObject;
        this.bridgeGuiMainWindow = null;
    }
    
    /**
     * Picks the backend from the side the component was built on. A component with a bridge object
     * yields a bridge main window; any other component yields a proxy main window built from
     * getProxyGuiComponent, even if that returns null. For example, a component made over a proxy
     * object has a null bridge side, so the else branch runs. In both cases a new main-window
     * object is constructed around the component's backend object.
     */
    public GuiMainWindow(GuiComponent guiComponent) {
        // getBridgeGuiComponent is read twice, once for this test and again as the constructor
        // argument below.
        if (guiComponent.getBridgeGuiComponent() != null) {
            this.bridgeGuiMainWindow = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiMainWindow(guiComponent.getBridgeGuiComponent());
            this.proxyGuiMainWindow = null;
        } else {
            this.proxyGuiMainWindow = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiMainWindow(guiComponent.getProxyGuiComponent());
            this.bridgeGuiMainWindow = null;
        }
    }
    
    /**
     * Returns nothing and adds no checks, so any failure surfaces from the backend call itself.
     */
    public void setFocus() {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.SetFocus();
        } else {
            this.proxyGuiMainWindow.SetFocus();
        }
    }
    
    /**
     * The flag goes straight through and the backend's boolean is returned as-is; there is no
     * caching, so repeated calls with the same flag each reach the backend.
     */
    public boolean visualize(final boolean visualize) {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.Visualize(visualize);
        }
        return this.proxyGuiMainWindow.Visualize(visualize);
    }
    
    /**
     * Wraps whatever the backend returns in a new GuiComponent. A fresh wrapper is made on every
     * call, so two lookups of the same id give two distinct Java objects, and == between them is
     * false.
     */
    public GuiComponent findById(final String id) {
        if (this.bridgeGuiMainWindow != null) {
            return new GuiComponent(this.bridgeGuiMainWindow.FindById(id));
        }
        return new GuiComponent(this.proxyGuiMainWindow.FindById(id));
    }
    
    /**
     * Both strings are forwarded untouched; any matching rules, and the result when nothing
     * matches, come from the backend.
     */
    public GuiComponent findByName(final String name, final String type) {
        if (this.bridgeGuiMainWindow != null) {
            return new GuiComponent(this.bridgeGuiMainWindow.FindByName(name, type));
        }
        return new GuiComponent(this.proxyGuiMainWindow.FindByName(name, type));
    }
    
    /**
     * Like findByName, except the type is an int that is forwarded as given, with no range check
     * here.
     */
    public GuiComponent findByNameEx(final String name, final int type) {
        if (this.bridgeGuiMainWindow != null) {
            return new GuiComponent(this.bridgeGuiMainWindow.FindByNameEx(name, type));
        }
        return new GuiComponent(this.proxyGuiMainWindow.FindByNameEx(name, type));
    }
    
    /**
     * The backend's collection is wrapped in a new GuiComponentCollection on each call; the
     * wrapper does not keep or reuse earlier results.
     */
    public GuiComponentCollection findAllByName(final String name, final String type) {
        if (this.bridgeGuiMainWindow != null) {
            return new GuiComponentCollection(this.bridgeGuiMainWindow.FindAllByName(name, type));
        }
        return new GuiComponentCollection(this.proxyGuiMainWindow.FindAllByName(name, type));
    }
    
    public GuiComponentCollection findAllByNameEx(final String name, final int type) {
        if (this.bridgeGuiMainWindow != null) {
            return new GuiComponentCollection(this.bridgeGuiMainWindow.FindAllByNameEx(name, type));
        }
        return new GuiComponentCollection(this.proxyGuiMainWindow.FindAllByNameEx(name, type));
    }
    
    /**
     * Only reports the backend's answer. sendVKey below does not call this first, so a caller that
     * wants the check must make it.
     */
    public boolean isVKeyAllowed(final int vKey) {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.IsVKeyAllowed(vKey);
        }
        return this.proxyGuiMainWindow.IsVKeyAllowed(vKey);
    }
    
    /**
     * The key number is forwarded unchanged, whatever isVKeyAllowed would say about it.
     */
    public void sendVKey(final int vKey) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.SendVKey(vKey);
        } else {
            this.proxyGuiMainWindow.SendVKey(vKey);
        }
    }
    
    /**
     * The four ints reach the backend in the same order, with no clamping or validation; for
     * example, moveWindow(0, 0, 800, 600) arrives as MoveWindow(0, 0, 800, 600).
     */
    public void moveWindow(final int left, final int top, final int width, final int height) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.MoveWindow(left, top, width, height);
        } else {
            this.proxyGuiMainWindow.MoveWindow(left, top, width, height);
        }
    }
    
    /**
     * iconify, restore and maximize each make a single backend call with no arguments. The wrapper
     * keeps no window state, so getIconic reads the backend afresh rather than remembering these
     * calls.
     */
    public void iconify() {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.Iconify();
        } else {
            this.proxyGuiMainWindow.Iconify();
        }
    }
    
    public void restore() {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.Restore();
        } else {
            this.proxyGuiMainWindow.Restore();
        }
    }
    
    public void maximize() {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.Maximize();
        } else {
            this.proxyGuiMainWindow.Maximize();
        }
    }
    
    /**
     * The path is forwarded as given, and the backend's String result is returned unchanged,
     * including null if that is what the backend returns.
     */
    public String hardCopy(final String path) {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.HardCopy(path);
        }
        return this.proxyGuiMainWindow.HardCopy(path);
    }
    
    /**
     * Distinct from release at the end of the class: this forwards Close, and the wrapper keeps
     * its backend reference afterwards.
     */
    public void close() {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.Close();
        } else {
            this.proxyGuiMainWindow.Close();
        }
    }
    
    /**
     * The sizes and the redraw flag go through unchanged; the working-pane width and height
     * properties further down are read and written separately.
     */
    public void resizeWorkingPane(final int width, final int height, final boolean redraw) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.ResizeWorkingPane(width, height, redraw);
        } else {
            this.proxyGuiMainWindow.ResizeWorkingPane(width, height, redraw);
        }
    }
    
    /**
     * The backend's int result is returned unchanged, so its meaning is whatever the backend
     * assigns; the buttons and defaultButton ints are not checked here.
     */
    public int showMessageBox(final String message, final String title, final int buttons, final int defaultButton) {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.ShowMessageBox(message, title, buttons, defaultButton);
        }
        return this.proxyGuiMainWindow.ShowMessageBox(message, title, buttons, defaultButton);
    }
    
    /**
     * From here on, each accessor pair maps one backend get_ or set_ method to a Java-style getter
     * or setter, keeping the same value type.
     */
    public String getName() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_Name();
        }
        return this.proxyGuiMainWindow.get_Name();
    }
    
    public void setName(final String name) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_Name(name);
        } else {
            this.proxyGuiMainWindow.set_Name(name);
        }
    }
    
    public String getType() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_Type();
        }
        return this.proxyGuiMainWindow.get_Type();
    }
    
    public void setType(final String type) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_Type(type);
        } else {
            this.proxyGuiMainWindow.set_Type(type);
        }
    }
    
    /**
     * The numeric form is read from its own backend accessor, not derived from getType, so the two
     * values are not kept in step by this class.
     */
    public int getTypeAsNumber() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_TypeAsNumber();
        }
        return this.proxyGuiMainWindow.get_TypeAsNumber();
    }
    
    public void setTypeAsNumber(final int typeAsNumber) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_TypeAsNumber(typeAsNumber);
        } else {
            this.proxyGuiMainWindow.set_TypeAsNumber(typeAsNumber);
        }
    }
    
    /**
     * Returns the backend's flag as-is; the wrapper does not derive it from getChildren or any
     * other property.
     */
    public boolean getContainerType() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_ContainerType();
        }
        return this.proxyGuiMainWindow.get_ContainerType();
    }
    
    public void setContainerType(final boolean containerType) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_ContainerType(containerType);
        } else {
            this.proxyGuiMainWindow.set_ContainerType(containerType);
        }
    }
    
    public String getId() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_Id();
        }
        return this.proxyGuiMainWindow.get_Id();
    }
    
    public void setId(final String id) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_Id(id);
        } else {
            this.proxyGuiMainWindow.set_Id(id);
        }
    }
    
    /**
     * Always wraps the backend's parent in a new GuiComponent, so each call returns a distinct
     * Java object for the same parent.
     */
    public GuiComponent getParent() {
        if (this.bridgeGuiMainWindow != null) {
            return new GuiComponent(this.bridgeGuiMainWindow.get_Parent());
        }
        return new GuiComponent(this.proxyGuiMainWindow.get_Parent());
    }
    
    /**
     * Width and height are plain ints from the backend; no unit conversion or caching happens
     * here.
     */
    public int getWidth() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_Width();
        }
        return this.proxyGuiMainWindow.get_Width();
    }
    
    public void setWidth(final int width) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_Width(width);
        } else {
            this.proxyGuiMainWindow.set_Width(width);
        }
    }
    
    public int getHeight() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_Height();
        }
        return this.proxyGuiMainWindow.get_Height();
    }
    
    public void setHeight(final int height) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_Height(height);
        } else {
            this.proxyGuiMainWindow.set_Height(height);
        }
    }
    
    /**
     * The screen position is read from its own backend accessors, separately from the window size.
     */
    public int getScreenLeft() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_ScreenLeft();
        }
        return this.proxyGuiMainWindow.get_ScreenLeft();
    }
    
    public void setScreenLeft(final int screenLeft) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_ScreenLeft(screenLeft);
        } else {
            this.proxyGuiMainWindow.set_ScreenLeft(screenLeft);
        }
    }
    
    public int getScreenTop() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_ScreenTop();
        }
        return this.proxyGuiMainWindow.get_ScreenTop();
    }
    
    public void setScreenTop(final int screenTop) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_ScreenTop(screenTop);
        } else {
            this.proxyGuiMainWindow.set_ScreenTop(screenTop);
        }
    }
    
    /**
     * These working-pane properties are separate backend accessors; resizeWorkingPane above takes
     * its own size arguments and does not go through these setters.
     */
    public int getWorkingPaneWidth() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_WorkingPaneWidth();
        }
        return this.proxyGuiMainWindow.get_WorkingPaneWidth();
    }
    
    public void setWorkingPaneWidth(final int workingPaneWidth) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_WorkingPaneWidth(workingPaneWidth);
        } else {
            this.proxyGuiMainWindow.set_WorkingPaneWidth(workingPaneWidth);
        }
    }
    
    public int getWorkingPaneHeight() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_WorkingPaneHeight();
        }
        return this.proxyGuiMainWindow.get_WorkingPaneHeight();
    }
    
    public void setWorkingPaneHeight(final int workingPaneHeight) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_WorkingPaneHeight(workingPaneHeight);
        } else {
            this.proxyGuiMainWindow.set_WorkingPaneHeight(workingPaneHeight);
        }
    }
    
    /**
     * Text and tooltip strings pass through unchanged in both directions.
     */
    public String getText() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_Text();
        }
        return this.proxyGuiMainWindow.get_Text();
    }
    
    public void setText(final String text) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_Text(text);
        } else {
            this.proxyGuiMainWindow.set_Text(text);
        }
    }
    
    public String getTooltip() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_Tooltip();
        }
        return this.proxyGuiMainWindow.get_Tooltip();
    }
    
    public void setTooltip(final String tooltip) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_Tooltip(tooltip);
        } else {
            this.proxyGuiMainWindow.set_Tooltip(tooltip);
        }
    }
    
    /**
     * Changeable and modified are independent backend flags; setting one here does not touch the
     * other.
     */
    public boolean getChangeable() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_Changeable();
        }
        return this.proxyGuiMainWindow.get_Changeable();
    }
    
    public void setChangeable(final boolean changeable) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_Changeable(changeable);
        } else {
            this.proxyGuiMainWindow.set_Changeable(changeable);
        }
    }
    
    public boolean getModified() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_Modified();
        }
        return this.proxyGuiMainWindow.get_Modified();
    }
    
    public void setModified(final boolean modified) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_Modified(modified);
        } else {
            this.proxyGuiMainWindow.set_Modified(modified);
        }
    }
    
    public String getIconName() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_IconName();
        }
        return this.proxyGuiMainWindow.get_IconName();
    }
    
    public void setIconName(final String iconName) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_IconName(iconName);
        } else {
            this.proxyGuiMainWindow.set_IconName(iconName);
        }
    }
    
    /**
     * The flag is forwarded as-is; this property is separate from the visualize call above, and
     * neither updates the other here.
     */
    public boolean getElementVisualizationMode() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_ElementVisualizationMode();
        }
        return this.proxyGuiMainWindow.get_ElementVisualizationMode();
    }
    
    public void setElementVisualizationMode(final boolean elementVisualizationMode) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_ElementVisualizationMode(elementVisualizationMode);
        } else {
            this.proxyGuiMainWindow.set_ElementVisualizationMode(elementVisualizationMode);
        }
    }
    
    /**
     * Returns a new GuiComponentCollection around the backend's child list on every call, so
     * holding an old result does not give a live view through this wrapper.
     */
    public GuiComponentCollection getChildren() {
        if (this.bridgeGuiMainWindow != null) {
            return new GuiComponentCollection(this.bridgeGuiMainWindow.get_Children());
        }
        return new GuiComponentCollection(this.proxyGuiMainWindow.get_Children());
    }
    
    public boolean getIconic() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_Iconic();
        }
        return this.proxyGuiMainWindow.get_Iconic();
    }
    
    public void setIconic(final boolean iconic) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_Iconic(iconic);
        } else {
            this.proxyGuiMainWindow.set_Iconic(iconic);
        }
    }
    
    /**
     * The handle is a plain int from the backend; this class does not use it itself.
     */
    public int getHandle() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_Handle();
        }
        return this.proxyGuiMainWindow.get_Handle();
    }
    
    public void setHandle(final int handle) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_Handle(handle);
        } else {
            this.proxyGuiMainWindow.set_Handle(handle);
        }
    }
    
    /**
     * Wrapped in GuiVComponent rather than GuiComponent, matching the type the focus accessors
     * hand back; a new wrapper is made per call.
     */
    public GuiVComponent getSystemFocus() {
        if (this.bridgeGuiMainWindow != null) {
            return new GuiVComponent(this.bridgeGuiMainWindow.get_SystemFocus());
        }
        return new GuiVComponent(this.proxyGuiMainWindow.get_SystemFocus());
    }
    
    /**
     * Same as getSystemFocus but read from the backend's GUI-focus accessor, so the two may return
     * different elements.
     */
    public GuiVComponent getGuiFocus() {
        if (this.bridgeGuiMainWindow != null) {
            return new GuiVComponent(this.bridgeGuiMainWindow.get_GuiFocus());
        }
        return new GuiVComponent(this.proxyGuiMainWindow.get_GuiFocus());
    }
    
    /**
     * The toolbar, status bar, button bar and title bar flags each map to their own backend
     * accessors, with no link between them in this class.
     */
    public boolean getToolbarVisible() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_ToolbarVisible();
        }
        return this.proxyGuiMainWindow.get_ToolbarVisible();
    }
    
    public void setToolbarVisible(final boolean toolbarVisible) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_ToolbarVisible(toolbarVisible);
        } else {
            this.proxyGuiMainWindow.set_ToolbarVisible(toolbarVisible);
        }
    }
    
    public boolean getStatusbarVisible() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_StatusbarVisible();
        }
        return this.proxyGuiMainWindow.get_StatusbarVisible();
    }
    
    public void setStatusbarVisible(final boolean statusbarVisible) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_StatusbarVisible(statusbarVisible);
        } else {
            this.proxyGuiMainWindow.set_StatusbarVisible(statusbarVisible);
        }
    }
    
    public boolean getButtonbarVisible() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_ButtonbarVisible();
        }
        return this.proxyGuiMainWindow.get_ButtonbarVisible();
    }
    
    public void setButtonbarVisible(final boolean buttonbarVisible) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_ButtonbarVisible(buttonbarVisible);
        } else {
            this.proxyGuiMainWindow.set_ButtonbarVisible(buttonbarVisible);
        }
    }
    
    public boolean getTitlebarVisible() {
        if (this.bridgeGuiMainWindow != null) {
            return this.bridgeGuiMainWindow.get_TitlebarVisible();
        }
        return this.proxyGuiMainWindow.get_TitlebarVisible();
    }
    
    public void setTitlebarVisible(final boolean titlebarVisible) {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.set_TitlebarVisible(titlebarVisible);
        } else {
            this.proxyGuiMainWindow.set_TitlebarVisible(titlebarVisible);
        }
    }
    
    /**
     * Hands off to the backend's DoRelease. Because both fields are final, the wrapper keeps the
     * same backend reference afterwards, and any later method call still goes to that object.
     */
    public void release() {
        if (this.bridgeGuiMainWindow != null) {
            this.bridgeGuiMainWindow.DoRelease();
        } else {
            this.proxyGuiMainWindow.DoRelease();
        }
    }
}
