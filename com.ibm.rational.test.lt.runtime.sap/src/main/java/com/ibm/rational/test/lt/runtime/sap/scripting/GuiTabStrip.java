/*
 * Wraps one tab strip control in a single API that can sit on either a bridge backend or a proxy
 * backend. Each constructor sets one of the two backend fields and always sets the other to null.
 * Every method checks the bridge field first and, when it is null, makes the same call on the
 * proxy, so the backend is chosen only at construction. Results that are controls or collections
 * come back in new scripting-level wrappers, so callers never handle bridge or proxy types
 * directly.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiTabStrip {

	/**
	 * Set by the bridge constructor, or by the GuiComponent constructor when that component has a
	 * bridge side, and null otherwise. Both fields are final, so the backend chosen at
	 * construction never changes for the life of the object.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiTabStrip bridgeGuiTabStrip;
	/**
	 * Read only when the bridge field is null, which is the test every method below makes before
	 * using it.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiTabStrip proxyGuiTabStrip;

	/**
	 * The argument must be non-null. With null, both fields end up null, and every method then
	 * falls to the proxy branch and throws NullPointerException.
	 */
	public GuiTabStrip(com.ibm.rational.test.lt.runtime.sap.bridge.GuiTabStrip bridgeGuiObject) {
		bridgeGuiTabStrip = bridgeGuiObject;
		proxyGuiTabStrip = null;
	}

	/**
	 * Mirrors the bridge constructor. A null argument likewise leaves no backend to delegate to.
	 */
	public GuiTabStrip(com.ibm.rational.test.lt.runtime.sap.proxy.GuiTabStrip proxyGuiObject) {
		proxyGuiTabStrip = proxyGuiObject;
		bridgeGuiTabStrip = null;
	}

	/**
	 * Turns a generic component into a tab strip by wrapping its backend object again in the
	 * matching tab strip type. The bridge side wins: the proxy component is used only when
	 * getBridgeGuiComponent returns null, so a component that carries both becomes a bridge tab
	 * strip.
	 */
	public GuiTabStrip(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiTabStrip = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiTabStrip(
					guiComponent.getBridgeGuiComponent());
			proxyGuiTabStrip = null;
		} else {
			proxyGuiTabStrip = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiTabStrip(
					guiComponent.getProxyGuiComponent());
			bridgeGuiTabStrip = null;
		}
	}

	/**
	 * Like every method below, this passes its arguments unchanged to whichever backend is set.
	 * The proxy branch assumes a proxy was supplied.
	 */
	public void setFocus() {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.SetFocus();
		} else {
			proxyGuiTabStrip.SetFocus();
		}
	}

	/**
	 * Returns the backend's own boolean result unchanged.
	 */
	public boolean visualize(boolean visible) {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.Visualize(visible);
		} else {
			return proxyGuiTabStrip.Visualize(visible);
		}
	}

	/**
	 * The filter string is passed through as given, and the backend's result is wrapped in a new
	 * GuiCollection on every call.
	 */
	public GuiCollection dumpState(String filter) {
		if (bridgeGuiTabStrip != null) {
			return new GuiCollection(bridgeGuiTabStrip.DumpState(filter));
		} else {
			return new GuiCollection(proxyGuiTabStrip.DumpState(filter));
		}
	}

	/**
	 * Each call builds a new GuiComponent around whatever the backend returns. Two lookups of the
	 * same id therefore give distinct wrapper objects, even when they refer to the same control.
	 */
	public GuiComponent findById(String id) {
		if (bridgeGuiTabStrip != null) {
			return new GuiComponent(bridgeGuiTabStrip.FindById(id));
		} else {
			return new GuiComponent(proxyGuiTabStrip.FindById(id));
		}
	}

	public GuiComponent findByName(String name, String type) {
		if (bridgeGuiTabStrip != null) {
			return new GuiComponent(bridgeGuiTabStrip.FindByName(name, type));
		} else {
			return new GuiComponent(proxyGuiTabStrip.FindByName(name, type));
		}
	}

	/**
	 * Same lookup as findByName, except that the type is passed as an int instead of a string.
	 */
	public GuiComponent findByNameEx(String name, int type) {
		if (bridgeGuiTabStrip != null) {
			return new GuiComponent(bridgeGuiTabStrip.FindByNameEx(name, type));
		} else {
			return new GuiComponent(proxyGuiTabStrip.FindByNameEx(name, type));
		}
	}

	/**
	 * Plural form of findByName: every match comes back in one new GuiComponentCollection rather
	 * than as a single component.
	 */
	public GuiComponentCollection findAllByName(String name, String type) {
		if (bridgeGuiTabStrip != null) {
			return new GuiComponentCollection(bridgeGuiTabStrip.FindAllByName(name, type));
		} else {
			return new GuiComponentCollection(proxyGuiTabStrip.FindAllByName(name, type));
		}
	}

	/**
	 * Plural form of findByNameEx, taking the int type and returning a new GuiComponentCollection.
	 */
	public GuiComponentCollection findAllByNameEx(String name, int type) {
		if (bridgeGuiTabStrip != null) {
			return new GuiComponentCollection(bridgeGuiTabStrip.FindAllByNameEx(name, type));
		} else {
			return new GuiComponentCollection(proxyGuiTabStrip.FindAllByNameEx(name, type));
		}
	}

	public String getName() {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.get_Name();
		} else {
			return proxyGuiTabStrip.get_Name();
		}
	}

	public void setName(String name) {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.set_Name(name);
		} else {
			proxyGuiTabStrip.set_Name(name);
		}
	}

	public String getType() {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.get_Type();
		} else {
			return proxyGuiTabStrip.get_Type();
		}
	}

	public void setType(String type) {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.set_Type(type);
		} else {
			proxyGuiTabStrip.set_Type(type);
		}
	}

	public int getTypeAsNumber() {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.get_TypeAsNumber();
		} else {
			return proxyGuiTabStrip.get_TypeAsNumber();
		}
	}

	public void setTypeAsNumber(int typeAsNumber) {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.set_TypeAsNumber(typeAsNumber);
		} else {
			proxyGuiTabStrip.set_TypeAsNumber(typeAsNumber);
		}
	}

	public boolean getContainerType() {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.get_ContainerType();
		} else {
			return proxyGuiTabStrip.get_ContainerType();
		}
	}

	public void setContainerType(boolean containerType) {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.set_ContainerType(containerType);
		} else {
			proxyGuiTabStrip.set_ContainerType(containerType);
		}
	}

	public String getId() {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.get_Id();
		} else {
			return proxyGuiTabStrip.get_Id();
		}
	}

	public void setId(String id) {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.set_Id(id);
		} else {
			proxyGuiTabStrip.set_Id(id);
		}
	}

	/**
	 * The parent comes back as a plain GuiComponent. A caller that needs a specific control type
	 * can pass it to that type's GuiComponent constructor, such as this class's third constructor.
	 */
	public GuiComponent getParent() {
		if (bridgeGuiTabStrip != null) {
			return new GuiComponent(bridgeGuiTabStrip.get_Parent());
		} else {
			return new GuiComponent(proxyGuiTabStrip.get_Parent());
		}
	}

	public String getText() {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.get_Text();
		} else {
			return proxyGuiTabStrip.get_Text();
		}
	}

	public void setText(String text) {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.set_Text(text);
		} else {
			proxyGuiTabStrip.set_Text(text);
		}
	}

	public int getWidth() {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.get_Width();
		} else {
			return proxyGuiTabStrip.get_Width();
		}
	}

	public void setWidth(int width) {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.set_Width(width);
		} else {
			proxyGuiTabStrip.set_Width(width);
		}
	}

	public int getHeight() {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.get_Height();
		} else {
			return proxyGuiTabStrip.get_Height();
		}
	}

	public void setHeight(int height) {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.set_Height(height);
		} else {
			proxyGuiTabStrip.set_Height(height);
		}
	}

	public int getScreenLeft() {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.get_ScreenLeft();
		} else {
			return proxyGuiTabStrip.get_ScreenLeft();
		}
	}

	public void setScreenLeft(int screenLeft) {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.set_ScreenLeft(screenLeft);
		} else {
			proxyGuiTabStrip.set_ScreenLeft(screenLeft);
		}
	}

	public int getScreenTop() {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.get_ScreenTop();
		} else {
			return proxyGuiTabStrip.get_ScreenTop();
		}
	}

	public void setScreenTop(int screenTop) {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.set_ScreenTop(screenTop);
		} else {
			proxyGuiTabStrip.set_ScreenTop(screenTop);
		}
	}

	public String getTooltip() {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.get_Tooltip();
		} else {
			return proxyGuiTabStrip.get_Tooltip();
		}
	}

	public void setTooltip(String tooltip) {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.set_Tooltip(tooltip);
		} else {
			proxyGuiTabStrip.set_Tooltip(tooltip);
		}
	}

	public boolean getChangeable() {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.get_Changeable();
		} else {
			return proxyGuiTabStrip.get_Changeable();
		}
	}

	public void setChangeable(boolean changeable) {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.set_Changeable(changeable);
		} else {
			proxyGuiTabStrip.set_Changeable(changeable);
		}
	}

	public boolean getModified() {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.get_Modified();
		} else {
			return proxyGuiTabStrip.get_Modified();
		}
	}

	public void setModified(boolean modified) {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.set_Modified(modified);
		} else {
			proxyGuiTabStrip.set_Modified(modified);
		}
	}

	public String getIconName() {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.get_IconName();
		} else {
			return proxyGuiTabStrip.get_IconName();
		}
	}

	public void setIconName(String iconName) {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.set_IconName(iconName);
		} else {
			proxyGuiTabStrip.set_IconName(iconName);
		}
	}

	public String getAccTooltip() {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.get_AccTooltip();
		} else {
			return proxyGuiTabStrip.get_AccTooltip();
		}
	}

	public void setAccTooltip(String accTooltip) {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.set_AccTooltip(accTooltip);
		} else {
			proxyGuiTabStrip.set_AccTooltip(accTooltip);
		}
	}

	/**
	 * The label list is wrapped in a new GuiComponentCollection, the same type that the findAll
	 * methods and getChildren return.
	 */
	public GuiComponentCollection getAccLabelCollection() {
		if (bridgeGuiTabStrip != null) {
			return new GuiComponentCollection(bridgeGuiTabStrip.get_AccLabelCollection());
		} else {
			return new GuiComponentCollection(proxyGuiTabStrip.get_AccLabelCollection());
		}
	}

	public String getAccText() {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.get_AccText();
		} else {
			return proxyGuiTabStrip.get_AccText();
		}
	}

	public void setAccText(String accText) {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.set_AccText(accText);
		} else {
			proxyGuiTabStrip.set_AccText(accText);
		}
	}

	public String getAccTextOnRequest() {
		if (bridgeGuiTabStrip != null) {
			return bridgeGuiTabStrip.get_AccTextOnRequest();
		} else {
			return proxyGuiTabStrip.get_AccTextOnRequest();
		}
	}

	public void setAccTextOnRequest(String accTextOnRequest) {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.set_AccTextOnRequest(accTextOnRequest);
		} else {
			proxyGuiTabStrip.set_AccTextOnRequest(accTextOnRequest);
		}
	}

	/**
	 * Wrapped as a plain GuiComponent on each call, like getParent.
	 */
	public GuiComponent getParentFrame() {
		if (bridgeGuiTabStrip != null) {
			return new GuiComponent(bridgeGuiTabStrip.get_ParentFrame());
		} else {
			return new GuiComponent(proxyGuiTabStrip.get_ParentFrame());
		}
	}

	public GuiComponentCollection getChildren() {
		if (bridgeGuiTabStrip != null) {
			return new GuiComponentCollection(bridgeGuiTabStrip.get_Children());
		} else {
			return new GuiComponentCollection(proxyGuiTabStrip.get_Children());
		}
	}

	/**
	 * Tabs are returned as GuiTab wrappers built straight from the backend's tab object, so
	 * callers can use the tab without converting it through GuiComponent.
	 */
	public GuiTab getLeftTab() {
		if (bridgeGuiTabStrip != null) {
			return new GuiTab(bridgeGuiTabStrip.get_LeftTab());
		} else {
			return new GuiTab(proxyGuiTabStrip.get_LeftTab());
		}
	}

	/**
	 * A new GuiTab is built on each call, so a wrapper obtained earlier is not updated by this
	 * call.
	 */
	public GuiTab getSelectedTab() {
		if (bridgeGuiTabStrip != null) {
			return new GuiTab(bridgeGuiTabStrip.get_SelectedTab());
		} else {
			return new GuiTab(proxyGuiTabStrip.get_SelectedTab());
		}
	}

	/**
	 * Passes the release to the backend's DoRelease. The final field still points at that backend
	 * object afterwards, so later calls on this wrapper still reach it.
	 */
	public void release() {
		if (bridgeGuiTabStrip != null) {
			bridgeGuiTabStrip.DoRelease();
		} else {
			proxyGuiTabStrip.DoRelease();
		}
	}
}
