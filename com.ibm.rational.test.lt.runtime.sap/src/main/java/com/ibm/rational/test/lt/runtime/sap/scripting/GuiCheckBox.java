/*
 * Presents a check box object from either the bridge or the proxy package through one scripting
 * class, so callers use the same methods whichever backend produced it. Each constructor sets one
 * backend reference from its argument and sets the other to null. Every method then tests the
 * bridge field first and forwards the call to it with the same arguments, and falls back to the
 * proxy field only when the bridge field is null. Results that are themselves GUI objects, such as
 * state dumps, parents and label collections, come back wrapped in new GuiCollection, GuiComponent
 * or GuiComponentCollection instances.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiCheckBox
{
    /**
     * Set only when a bridge object is supplied or derived; a non-null value here takes priority
     * in every method, so the proxy field is consulted only when this is null.
     */
    private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCheckBox bridgeGuiCheckBox;
    /**
     * Used only when the bridge field is null; if both are null, as after a constructor is given
     * null, each method throws NullPointerException on this field.
     */
    private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCheckBox proxyGuiCheckBox;

    /**
     * Stores the bridge object without a null check; nulling the proxy field sends every call to
     * this object.
     */
    public GuiCheckBox(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCheckBox bridgeGuiObject)
    {
        bridgeGuiCheckBox = bridgeGuiObject;
        proxyGuiCheckBox = null;
    }

    /**
     * Stores the proxy object without a null check; nulling the bridge field sends every call to
     * the proxy.
     */
    public GuiCheckBox(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCheckBox proxyGuiObject)
    {
        proxyGuiCheckBox = proxyGuiObject;
        bridgeGuiCheckBox = null;
    }


    /**
     * Converts a generic component into a check box, choosing the backend by which reference the
     * component exposes.
     */
    public GuiCheckBox(GuiComponent guiComponent)
    {
        // The bridge side wins whenever the component has one; only otherwise is the proxy
        // reference read, and that reference is not checked for null.
        if(guiComponent.getBridgeGuiComponent() != null)
        {
            // Builds a new bridge check box around the component's bridge object instead of
            // reusing the component's own object.
            bridgeGuiCheckBox = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCheckBox(guiComponent.getBridgeGuiComponent());
            proxyGuiCheckBox = null;
        }
        else
        {
        	proxyGuiCheckBox = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCheckBox(guiComponent.getProxyGuiComponent());
            bridgeGuiCheckBox = null;
        }
    }

    /**
     * Same dispatch as every method below: the bridge if set, otherwise the proxy; nothing is
     * returned here.
     */
    public void setFocus()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.SetFocus();
    	}
    	else
    	{
    		proxyGuiCheckBox.SetFocus();
    	}
    }

    /**
     * Passes the flag through and returns the backend's boolean unchanged.
     */
    public boolean visualize(boolean visible)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.Visualize(visible);
    	}
    	else
    	{
    		return proxyGuiCheckBox.Visualize(visible);
    	}
    }

    /**
     * The file name goes to the backend as given, with no checks here; its result is wrapped in a
     * new GuiCollection on each call.
     */
    public GuiCollection dumpState(String fileName)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return new GuiCollection(bridgeGuiCheckBox.DumpState(fileName));
    	}
    	else
    	{
    		return new GuiCollection(proxyGuiCheckBox.DumpState(fileName));
    	}
    }

    public String getName()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_Name();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_Name();
    	}
    }

    public void setName(String name)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_Name(name);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_Name(name);
    	}
    }

    public String getType()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_Type();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_Type();
    	}
    }

    /**
     * Forwarded as given; nothing here keeps this text consistent with the value of
     * setTypeAsNumber, which is set through a separate backend call.
     */
    public void setType(String type)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_Type(type);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_Type(type);
    	}
    }

    public int getTypeAsNumber()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_TypeAsNumber();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_TypeAsNumber();
    	}
    }

    public void setTypeAsNumber(int typeAsNumber)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_TypeAsNumber(typeAsNumber);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_TypeAsNumber(typeAsNumber);
    	}
    }

    public boolean getContainerType()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_ContainerType();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_ContainerType();
    	}
    }

    public void setContainerType(boolean containerType)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_ContainerType(containerType);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_ContainerType(containerType);
    	}
    }

    public String getId()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_Id();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_Id();
    	}
    }

    public void setId(String id)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_Id(id);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_Id(id);
    	}
    }

    /**
     * Builds a new GuiComponent wrapper on every call, so two calls return distinct objects even
     * when they wrap the same parent.
     */
    public GuiComponent getParent()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return new GuiComponent(bridgeGuiCheckBox.get_Parent());
    	}
    	else
    	{
    		return new GuiComponent(proxyGuiCheckBox.get_Parent());
    	}
    }

    public String getText()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_Text();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_Text();
    	}
    }

    public void setText(String text)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_Text(text);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_Text(text);
    	}
    }

    /**
     * Width and height are returned exactly as the backend reports them; no conversion or bounds
     * check happens in this class.
     */
    public int getWidth()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_Width();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_Width();
    	}
    }

    public void setWidth(int width)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_Width(width);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_Width(width);
    	}
    }

    public int getHeight()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_Height();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_Height();
    	}
    }

    public void setHeight(int height)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_Height(height);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_Height(height);
    	}
    }

    /**
     * Screen position values are forwarded unchanged in both directions by this getter and the
     * setters below.
     */
    public int getScreenLeft()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_ScreenLeft();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_ScreenLeft();
    	}
    }

    public void setScreenLeft(int screenLeft)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_ScreenLeft(screenLeft);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_ScreenLeft(screenLeft);
    	}
    }

    public int getScreenTop()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_ScreenTop();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_ScreenTop();
    	}
    }

    public void setScreenTop(int screenTop)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_ScreenTop(screenTop);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_ScreenTop(screenTop);
    	}
    }

    public String getTooltip()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_Tooltip();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_Tooltip();
    	}
    }

    public void setTooltip(String tooltip)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_Tooltip(tooltip);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_Tooltip(tooltip);
    	}
    }

    public boolean getChangeable()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_Changeable();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_Changeable();
    	}
    }

    public void setChangeable(boolean changeable)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_Changeable(changeable);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_Changeable(changeable);
    	}
    }

    public boolean getModified()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_Modified();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_Modified();
    	}
    }

    public void setModified(boolean modified)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_Modified(modified);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_Modified(modified);
    	}
    }

    public String getIconName()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_IconName();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_IconName();
    	}
    }

    public void setIconName(String iconName)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_IconName(iconName);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_IconName(iconName);
    	}
    }

    public String getAccTooltip()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_AccTooltip();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_AccTooltip();
    	}
    }

    public void setAccTooltip(String accTooltip)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_AccTooltip(accTooltip);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_AccTooltip(accTooltip);
    	}
    }

    /**
     * The backend's label list is wrapped in a new GuiComponentCollection on each call.
     */
    public GuiComponentCollection getAccLabelCollection()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return new GuiComponentCollection(bridgeGuiCheckBox.get_AccLabelCollection());
    	}
    	else
    	{
    		return new GuiComponentCollection(proxyGuiCheckBox.get_AccLabelCollection());
    	}
    }

    public String getAccText()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_AccText();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_AccText();
    	}
    }

    public void setAccText(String accText)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_AccText(accText);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_AccText(accText);
    	}
    }

    public String getAccTextOnRequest()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_AccTextOnRequest();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_AccTextOnRequest();
    	}
    }

    public void setAccTextOnRequest(String accTextOnRequest)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_AccTextOnRequest(accTextOnRequest);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_AccTextOnRequest(accTextOnRequest);
    	}
    }

    /**
     * Like getParent, returns a newly built GuiComponent wrapper on every call.
     */
    public GuiComponent getParentFrame()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return new GuiComponent(bridgeGuiCheckBox.get_ParentFrame());
    	}
    	else
    	{
    		return new GuiComponent(proxyGuiCheckBox.get_ParentFrame());
    	}
    }

    /**
     * Reads the check state from the same backend that setSelected writes to, because both use the
     * same null test on the bridge field.
     */
    public boolean getSelected()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		return bridgeGuiCheckBox.get_Selected();
    	}
    	else
    	{
    		return proxyGuiCheckBox.get_Selected();
    	}
    }

    public void setSelected(boolean selected)
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.set_Selected(selected);
    	}
    	else
    	{
    		proxyGuiCheckBox.set_Selected(selected);
    	}
    }

    /**
     * Calls DoRelease on whichever backend is held; the final fields keep referring to that object
     * afterwards, so later calls on this wrapper still reach it.
     */
    public void release()
    {
    	if(bridgeGuiCheckBox != null)
    	{
    		bridgeGuiCheckBox.DoRelease();
    	}
    	else
    	{
    		proxyGuiCheckBox.DoRelease();
    	}
    }

}
