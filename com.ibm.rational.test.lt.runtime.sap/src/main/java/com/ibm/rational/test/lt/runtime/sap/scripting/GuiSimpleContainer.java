/*
 * Gives scripting code one API over a GUI simple container that may be backed by either a bridge
 * object or a proxy object. Each constructor fills one of two final delegate fields and sets the
 * other to null. Every method then tests the bridge field, forwards to the bridge if it is set,
 * and otherwise forwards to the proxy, mapping names such as get_Name to getName. Component and
 * collection results are wrapped in a new GuiComponent or GuiComponentCollection on each call, and
 * no state other than the two delegates is kept.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

/**
 * Holds no cache or state of its own, so every getter reads from the delegate at call time and
 * every setter passes its value through unchanged, with no validation here.
 */
public class GuiSimpleContainer {
    
    /**
     * Set only by the bridge constructor or by the GuiComponent constructor when the component has
     * a bridge object; its being non-null is the test that selects the bridge in every method.
     */
    private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiSimpleContainer bridgeGuiSimpleContainer;
    /**
     * Used whenever the bridge field is null, so if both fields end up null, every call takes this
     * branch and throws a NullPointerException.
     */
    private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiSimpleContainer proxyGuiSimpleContainer;
    
    /**
     * The caller must pass a non-null bridge object, since a null here leaves both delegates null
     * and makes every later call fail.
     */
    public GuiSimpleContainer(com.ibm.rational.test.lt.runtime.sap.bridge.GuiSimpleContainer bridgeGuiObject)
    {
        this.bridgeGuiSimpleContainer = bridgeGuiObject;
        this.proxyGuiSimpleContainer = null;
    }

    /**
     * The caller must pass a non-null proxy object for the same reason; the bridge field is
     * cleared so that every method routes to this proxy.
     */
    public GuiSimpleContainer(com.ibm.rational.test.lt.runtime.sap.proxy.GuiSimpleContainer proxyGuiObject)
    {
        this.proxyGuiSimpleContainer = proxyGuiObject;
        this.bridgeGuiSimpleContainer = null;
    }


    /**
     * Constructor.
     *
     * @param guiComponent The guiComponent.
     */
    public GuiSimpleContainer(GuiComponent guiComponent)
    {
        // The bridge object wins when present; the proxy object is taken only when the bridge
        // object is null, and it is used as returned, even if it is null too.
        if (guiComponent.getBridgeGuiComponent() != null)
        {
            // A new bridge container is built from the component's bridge object, so this wrapper
            // and the GuiComponent end up with separate delegate instances.
            this.bridgeGuiSimpleContainer = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiSimpleContainer(guiComponent.getBridgeGuiComponent());
            this.proxyGuiSimpleContainer = null;
        } else
        {
            this.proxyGuiSimpleContainer = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiSimpleContainer(guiComponent.getProxyGuiComponent());
            this.bridgeGuiSimpleContainer = null;
        }
    }

    /**
     * Returns nothing, so any failure shows up only as an exception thrown by the delegate.
     */
    public void setFocus()
    {
        // This same null test on the bridge field appears in every method; a new method must
        // repeat it with the same order of branches so that both backends stay reachable.
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.SetFocus();
        else
            this.proxyGuiSimpleContainer.SetFocus();
    }

    /**
     * The boolean from the delegate's Visualize is returned as is, with no conversion or check
     * here.
     */
    public boolean visualize(boolean bVisualize)
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.Visualize(bVisualize);
        else
            return this.proxyGuiSimpleContainer.Visualize(bVisualize);
    }

    /**
     * Whatever FindById returns is passed straight into a new GuiComponent with no null check, so
     * how a missing id shows up depends on the delegate and on that constructor.
     */
    public GuiComponent findById(String id)
    {
        if (this.bridgeGuiSimpleContainer != null)
            return new GuiComponent(this.bridgeGuiSimpleContainer.FindById(id));
        else
            return new GuiComponent(this.proxyGuiSimpleContainer.FindById(id));
    }

    /**
     * Forwards name and type unchanged to FindByName and wraps the result in a new GuiComponent on
     * each call, so two calls never return the same wrapper.
     */
    public GuiComponent findByName(String name, String type)
    {
        if (this.bridgeGuiSimpleContainer != null)
            return new GuiComponent(this.bridgeGuiSimpleContainer.FindByName(name, type));
        else
            return new GuiComponent(this.proxyGuiSimpleContainer.FindByName(name, type));
    }

    /**
     * Works like findByName, except the type is an int that is passed unchanged to FindByNameEx.
     */
    public GuiComponent findByNameEx(String name, int type)
    {
        if (this.bridgeGuiSimpleContainer != null)
            return new GuiComponent(this.bridgeGuiSimpleContainer.FindByNameEx(name, type));
        else
            return new GuiComponent(this.proxyGuiSimpleContainer.FindByNameEx(name, type));
    }

    /**
     * Returns every match as a new GuiComponentCollection built from the delegate's FindAllByName
     * result; an empty or null result is handed to that constructor as is.
     */
    public GuiComponentCollection findAllByName(String name, String type)
    {
        if (this.bridgeGuiSimpleContainer != null)
            return new GuiComponentCollection(this.bridgeGuiSimpleContainer.FindAllByName(name, type));
        else
            return new GuiComponentCollection(this.proxyGuiSimpleContainer.FindAllByName(name, type));
    }

    /**
     * Works like findAllByName, with the type given as an int and passed to FindAllByNameEx.
     */
    public GuiComponentCollection findAllByNameEx(String name, int type)
    {
        if (this.bridgeGuiSimpleContainer != null)
            return new GuiComponentCollection(this.bridgeGuiSimpleContainer.FindAllByNameEx(name, type));
        else
            return new GuiComponentCollection(this.proxyGuiSimpleContainer.FindAllByNameEx(name, type));
    }

    /**
     * Each getter and setter below makes the same bridge-or-proxy choice and maps the delegate's
     * get_ or set_ member one to one, so adding a property means adding both branches.
     */
    public String getName()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.get_Name();
        else
            return this.proxyGuiSimpleContainer.get_Name();
    }
    public void setName(String name)
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.set_Name(name);
        else
            this.proxyGuiSimpleContainer.set_Name(name);
    }

    public String getType()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.get_Type();
        else
            return this.proxyGuiSimpleContainer.get_Type();
    }
    public void setType(String type)
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.set_Type(type);
        else
            this.proxyGuiSimpleContainer.set_Type(type);
    }

    /**
     * Returns the type as an int, read from a separate delegate member from the String that
     * getType returns.
     */
    public int getTypeAsNumber()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.get_TypeAsNumber();
        else
            return this.proxyGuiSimpleContainer.get_TypeAsNumber();
    }
    public void setTypeAsNumber(int typeAsNumber)
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.set_TypeAsNumber(typeAsNumber);
        else
            this.proxyGuiSimpleContainer.set_TypeAsNumber(typeAsNumber);
    }

    /**
     * Returns the delegate's boolean as is, so false may come from either backend.
     */
    public boolean getContainerType()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.get_ContainerType();
        else
            return this.proxyGuiSimpleContainer.get_ContainerType();
    }
    public void setContainerType(boolean containerType)
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.set_ContainerType(containerType);
        else
            this.proxyGuiSimpleContainer.set_ContainerType(containerType);
    }

    public String getId()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.get_Id();
        else
            return this.proxyGuiSimpleContainer.get_Id();
    }
    public void setId(String id)
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.set_Id(id);
        else
            this.proxyGuiSimpleContainer.set_Id(id);
    }

    /**
     * The parent is wrapped in a new GuiComponent on every call, so comparing two results by
     * reference does not show whether they refer to the same parent.
     */
    public GuiComponent getParent()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return new GuiComponent(this.bridgeGuiSimpleContainer.get_Parent());
        else
            return new GuiComponent(this.proxyGuiSimpleContainer.get_Parent());
    }

    public String getText()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.get_Text();
        else
            return this.proxyGuiSimpleContainer.get_Text();
    }
    public void setText(String text)
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.set_Text(text);
        else
            this.proxyGuiSimpleContainer.set_Text(text);
    }

    /**
     * The size and position getters and setters below pass ints through with no range checks or
     * unit conversion.
     */
    public int getWidth()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.get_Width();
        else
            return this.proxyGuiSimpleContainer.get_Width();
    }
    public void setWidth(int width)
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.set_Width(width);
        else
            this.proxyGuiSimpleContainer.set_Width(width);
    }

    public int getHeight()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.get_Height();
        else
            return this.proxyGuiSimpleContainer.get_Height();
    }
    public void setHeight(int height)
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.set_Height(height);
        else
            this.proxyGuiSimpleContainer.set_Height(height);
    }

    public int getScreenLeft()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.get_ScreenLeft();
        else
            return this.proxyGuiSimpleContainer.get_ScreenLeft();
    }
    public void setScreenLeft(int screenLeft)
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.set_ScreenLeft(screenLeft);
        else
            this.proxyGuiSimpleContainer.set_ScreenLeft(screenLeft);
    }

    public int getScreenTop()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.get_ScreenTop();
        else
            return this.proxyGuiSimpleContainer.get_ScreenTop();
    }
    public void setScreenTop(int screenTop)
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.set_ScreenTop(screenTop);
        else
            this.proxyGuiSimpleContainer.set_ScreenTop(screenTop);
    }

    public String getTooltip()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.get_Tooltip();
        else
            return this.proxyGuiSimpleContainer.get_Tooltip();
    }
    public void setTooltip(String tooltip)
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.set_Tooltip(tooltip);
        else
            this.proxyGuiSimpleContainer.set_Tooltip(tooltip);
    }

    /**
     * The boolean flag getters and setters here forward to get_ and set_ members of the same name,
     * with no checks on the values.
     */
    public boolean getChangeable()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.get_Changeable();
        else
            return this.proxyGuiSimpleContainer.get_Changeable();
    }
    public void setChangeable(boolean changeable)
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.set_Changeable(changeable);
        else
            this.proxyGuiSimpleContainer.set_Changeable(changeable);
    }

    public boolean getModified()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.get_Modified();
        else
            return this.proxyGuiSimpleContainer.get_Modified();
    }
    public void setModified(boolean modified)
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.set_Modified(modified);
        else
            this.proxyGuiSimpleContainer.set_Modified(modified);
    }

    public String getIconName()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.get_IconName();
        else
            return this.proxyGuiSimpleContainer.get_IconName();
    }
    public void setIconName(String iconName)
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.set_IconName(iconName);
        else
            this.proxyGuiSimpleContainer.set_IconName(iconName);
    }

    public String getAccTooltip()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.get_AccTooltip();
        else
            return this.proxyGuiSimpleContainer.get_AccTooltip();
    }
    public void setAccTooltip(String accTooltip)
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.set_AccTooltip(accTooltip);
        else
            this.proxyGuiSimpleContainer.set_AccTooltip(accTooltip);
    }

    /**
     * The label collection is wrapped in a new GuiComponentCollection on each call, as in
     * getChildren.
     */
    public GuiComponentCollection getAccLabelCollection()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return new GuiComponentCollection(this.bridgeGuiSimpleContainer.get_AccLabelCollection());
        else
            return new GuiComponentCollection(this.proxyGuiSimpleContainer.get_AccLabelCollection());
    }

    public String getAccText()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.get_AccText();
        else
            return this.proxyGuiSimpleContainer.get_AccText();
    }
    public void setAccText(String accText)
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.set_AccText(accText);
        else
            this.proxyGuiSimpleContainer.set_AccText(accText);
    }

    /**
     * Reads a separate delegate member from getAccText, so the two may return different strings.
     */
    public String getAccTextOnRequest()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return this.bridgeGuiSimpleContainer.get_AccTextOnRequest();
        else
            return this.proxyGuiSimpleContainer.get_AccTextOnRequest();
    }
    public void setAccTextOnRequest(String accTextOnRequest)
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.set_AccTextOnRequest(accTextOnRequest);
        else
            this.proxyGuiSimpleContainer.set_AccTextOnRequest(accTextOnRequest);
    }

    /**
     * Like getParent, this builds a fresh GuiComponent around the delegate's get_ParentFrame
     * result on each call.
     */
    public GuiComponent getParentFrame()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return new GuiComponent(this.bridgeGuiSimpleContainer.get_ParentFrame());
        else
            return new GuiComponent(this.proxyGuiSimpleContainer.get_ParentFrame());
    }

    /**
     * Each call builds a new GuiComponentCollection from the delegate's get_Children result, so a
     * result read earlier is not refreshed when this one is.
     */
    public GuiComponentCollection getChildren()
    {
        if (this.bridgeGuiSimpleContainer != null)
            return new GuiComponentCollection(this.bridgeGuiSimpleContainer.get_Children());
        else
            return new GuiComponentCollection(this.proxyGuiSimpleContainer.get_Children());
    }

    /**
     * Forwards DoRelease to the active delegate but keeps both fields as they are, so later calls
     * on this wrapper still go to the same delegate.
     */
    public void release()
    {
        if (this.bridgeGuiSimpleContainer != null)
            this.bridgeGuiSimpleContainer.DoRelease();
        else
            this.proxyGuiSimpleContainer.DoRelease();
    }

}
