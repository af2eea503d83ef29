/*
 * Wraps one SAP GUI virtual component that is reached either through a bridge implementation or
 * through a proxy implementation, and gives scripts a single API over both. Each constructor fills
 * one of the two final fields and sets the other to null. Every method then uses the same
 * dispatch: if the bridge field is non-null the call goes to the bridge object, otherwise it goes
 * to the proxy object. Values are passed through unchanged. Results that are GUI objects are
 * wrapped in new scripting-layer GuiComponent, GuiCollection or GuiComponentCollection instances.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiVComponent
{

	/**
	 * Bridge-side target; whenever this is non-null, every method uses it and ignores the proxy
	 * field.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiVComponent bridgeGuiVComponent;
	/**
	 * Proxy-side target, used only when the bridge field is null.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiVComponent  proxyGuiVComponent;

	/**
	 * Sets the proxy to null, so every later call is sent to the bridge object that is passed in
	 * here.
	 */
	public GuiVComponent(com.ibm.rational.test.lt.runtime.sap.bridge.GuiVComponent bridgeGuiObject)
	{
		bridgeGuiVComponent = bridgeGuiObject;
		proxyGuiVComponent = null;
	}

	/**
	 * Sets the bridge to null, so every later call falls through to the else branch and reaches
	 * this proxy object.
	 */
	public GuiVComponent(com.ibm.rational.test.lt.runtime.sap.proxy.GuiVComponent proxyGuiObject)
	{
		proxyGuiVComponent = proxyGuiObject;
		bridgeGuiVComponent = null;
	}

	/**
	 * Converts a generic scripting GuiComponent into this more specific view by building a new
	 * backend GuiVComponent around the same underlying object.
	 */
	public GuiVComponent(GuiComponent guiComponent)
	{

		// Wrap the bridge or proxy object held by guiComponent
		if (guiComponent.getBridgeGuiComponent() != null)
		{
			// The bridge side is tested first, so a component that holds a bridge object is always
			// wrapped through the bridge; getBridgeGuiComponent is called twice, once to test and
			// once to wrap.
			bridgeGuiVComponent = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiVComponent(guiComponent.getBridgeGuiComponent());
			proxyGuiVComponent = null;
		}
		else
		{
			// Reached whenever the component has no bridge object; its proxy component goes
			// straight to the proxy constructor with no null check here.
			proxyGuiVComponent = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiVComponent(guiComponent.getProxyGuiComponent());
			bridgeGuiVComponent = null;

		}
	}

	/*********************************************************
	 * Methods
	 *********************************************************/

	public void setFocus()
	{
		// The same branch is repeated in every method below: a non-null bridge wins, otherwise the
		// proxy is used.
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.SetFocus();
		}

		else
		{
			proxyGuiVComponent.SetFocus();

		}
	}

	/**
	 * The backend DumpState result is wrapped in a new GuiCollection on each call; stateName is
	 * forwarded unchanged.
	 */
	public GuiCollection dumpState(String stateName)
	{
		if (bridgeGuiVComponent != null)
		{
			return new GuiCollection(bridgeGuiVComponent.DumpState(stateName));
		}

		else
		{
			return new GuiCollection(proxyGuiVComponent.DumpState(stateName));
		}
	}

	/**
	 * The boolean comes straight from the backend Visualize call and is not interpreted here.
	 */
	public boolean visualize(boolean flag)
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.Visualize(flag);
		}

		else
		{
			return proxyGuiVComponent.Visualize(flag);
		}
	}

	/*********************************************************
	 * Getters/Setters
	 *********************************************************/

	public String getName()
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.get_Name();
		}

		else
		{
			return proxyGuiVComponent.get_Name();
		}
	}

	public void setName(String name)
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.set_Name(name);
		}

		else
		{
			proxyGuiVComponent.set_Name(name);
		}
	}

	public String getType()
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.get_Type();
		}

		else
		{
			return proxyGuiVComponent.get_Type();
		}
	}

	public void setType(String type)
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.set_Type(type);
		}

		else
		{
			proxyGuiVComponent.set_Type(type);
		}
	}

	/**
	 * This is the numeric counterpart of getType, and both read from the same backend object.
	 */
	public int getTypeAsNumber()
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.get_TypeAsNumber();
		}

		else
		{
			return proxyGuiVComponent.get_TypeAsNumber();
		}
	}

	/**
	 * The int is forwarded as-is with no range check in this layer.
	 */
	public void setTypeAsNumber(int type)
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.set_TypeAsNumber(type);
		}

		else
		{
			proxyGuiVComponent.set_TypeAsNumber(type);
		}
	}

	public boolean getContainerType()
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.get_ContainerType();
		}

		else
		{
			return proxyGuiVComponent.get_ContainerType();
		}
	}

	public void setContainerType(boolean containerType)
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.set_ContainerType(containerType);
		}

		else
		{
			proxyGuiVComponent.set_ContainerType(containerType);
		}
	}

	public String getId()
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.get_Id();
		}

		else
		{
			return proxyGuiVComponent.get_Id();
		}
	}

	public void setId(String id)
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.set_Id(id);
		}

		else
		{
			proxyGuiVComponent.set_Id(id);
		}
	}

	/**
	 * Each call builds a new GuiComponent around the backend parent, so two calls return different
	 * wrapper objects even when the parent is the same; == compares the wrappers, not the
	 * underlying parent.
	 */
	public GuiComponent getParent()
	{
		if (bridgeGuiVComponent != null)
		{
			return new GuiComponent(bridgeGuiVComponent.get_Parent());
		}

		else
		{
			return new GuiComponent(proxyGuiVComponent.get_Parent());
		}
	}

	public String getText()
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.get_Text();
		}

		else
		{
			return proxyGuiVComponent.get_Text();
		}
	}

	public void setText(String text)
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.set_Text(text);
		}
		else
		{
			proxyGuiVComponent.set_Text(text);
		}
	}

	public int getWidth()
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.get_Width();
		}

		else
		{
			return proxyGuiVComponent.get_Width();
		}
	}

	public void setWidth(int width)
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.set_Width(width);
		}

		else
		{
			proxyGuiVComponent.set_Width(width);
		}
	}

	public int getHeight()
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.get_Height();
		}

		else
		{
			return proxyGuiVComponent.get_Height();
		}
	}

	public void setHeight(int height)
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.set_Height(height);
		}

		else
		{
			proxyGuiVComponent.set_Height(height);
		}
	}

	public int getScreenLeft()
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.get_ScreenLeft();
		}

		else
		{
			return proxyGuiVComponent.get_ScreenLeft();
		}
	}

	public void setScreenLeft(int screenLeft)
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.set_ScreenLeft(screenLeft);
		}

		else
		{
			proxyGuiVComponent.set_ScreenLeft(screenLeft);
		}
	}

	public int getScreenTop()
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.get_ScreenTop();
		}

		else
		{
			return proxyGuiVComponent.get_ScreenTop();
		}
	}

	public void setScreenTop(int screenTop)
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.set_ScreenTop(screenTop);
		}

		else
		{
			proxyGuiVComponent.set_ScreenTop(screenTop);
		}
	}

	public String getTooltip()
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.get_Tooltip();
		}

		else
		{
			return proxyGuiVComponent.get_Tooltip();
		}
	}

	public void setTooltip(String tooltip)
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.set_Tooltip(tooltip);
		}

		else
		{
			proxyGuiVComponent.set_Tooltip(tooltip);
		}
	}

	public boolean getChangeable()
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.get_Changeable();
		}

		else
		{
			return proxyGuiVComponent.get_Changeable();
		}
	}

	public void setChangeable(boolean changeable)
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.set_Changeable(changeable);
		}

		else
		{
			proxyGuiVComponent.set_Changeable(changeable);
		}
	}

	public boolean getModified()
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.get_Modified();
		}

		else
		{
			return proxyGuiVComponent.get_Modified();
		}
	}

	public void setModified(boolean modified)
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.set_Modified(modified);
		}

		else
		{
			proxyGuiVComponent.set_Modified(modified);
		}
	}

	public String getIconName()
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.get_IconName();
		}

		else
		{
			return proxyGuiVComponent.get_IconName();
		}
	}

	public void setIconName(String iconName)
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.set_IconName(iconName);
		}

		else
		{
			proxyGuiVComponent.set_IconName(iconName);
		}
	}

	public String getAccTooltip()
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.get_AccTooltip();
		}

		else
		{
			return proxyGuiVComponent.get_AccTooltip();
		}
	}

	public void setAccTooltip(String accTooltip)
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.set_AccTooltip(accTooltip);
		}

		else
		{
			proxyGuiVComponent.set_AccTooltip(accTooltip);
		}
	}

	/**
	 * The labels come back as a GuiComponentCollection, a different wrapper type from the
	 * GuiCollection that dumpState returns.
	 */
	public GuiComponentCollection getAccLabelCollection()
	{
		if (bridgeGuiVComponent != null)
		{
			return new GuiComponentCollection(bridgeGuiVComponent.get_AccLabelCollection());
		}

		else
		{
			return new GuiComponentCollection(proxyGuiVComponent.get_AccLabelCollection());
		}
	}

	public String getAccText()
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.get_AccText();
		}

		else
		{
			return proxyGuiVComponent.get_AccText();
		}
	}

	public void setAccText(String accText)
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.set_AccText(accText);
		}

		else
		{
			proxyGuiVComponent.set_AccText(accText);
		}
	}

	public String getAccTextOnRequest()
	{
		if (bridgeGuiVComponent != null)
		{
			return bridgeGuiVComponent.get_AccTextOnRequest();
		}

		else
		{
			return proxyGuiVComponent.get_AccTextOnRequest();
		}
	}

	public void setAccTextOnRequest(String accTextOnRequest)
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.set_AccTextOnRequest(accTextOnRequest);
		}

		else
		{
			proxyGuiVComponent.set_AccTextOnRequest(accTextOnRequest);
		}
	}

	/**
	 * Like getParent, this creates a new GuiComponent wrapper on every call.
	 */
	public GuiComponent getParentFrame()
	{
		if (bridgeGuiVComponent != null)
		{
			return new GuiComponent(bridgeGuiVComponent.get_ParentFrame());
		}

		else
		{
			return new GuiComponent(proxyGuiVComponent.get_ParentFrame());
		}
	}


	/**
	 * Forwards DoRelease to whichever backend is active; the fields are final and keep their
	 * reference afterwards, and this wrapper keeps no flag that records the release.
	 */
	public void release()
	{
		if (bridgeGuiVComponent != null)
		{
			bridgeGuiVComponent.DoRelease();
		}

		else
		{
			proxyGuiVComponent.DoRelease();
		}
	}


}
