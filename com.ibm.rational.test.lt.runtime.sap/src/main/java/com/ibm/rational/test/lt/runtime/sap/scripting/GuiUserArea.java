/*
 * Wraps a user-area object from one of two back ends, a bridge type or a proxy type, behind one
 * set of camel-case methods. Each constructor assigns one of the two final delegate fields and
 * sets the other to null. Every method tests the bridge field first and otherwise calls the same
 * operation on the proxy, so the side chosen at construction is used for the object's whole life.
 * Results that are GUI objects come back in new scripting-layer wrappers (GuiComponent,
 * GuiCollection, GuiComponentCollection, GuiScrollbar), while strings, ints and booleans pass
 * through unchanged.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiUserArea {
	/**
	 * Set only by the bridge constructor, or by the component constructor when the component has a
	 * bridge side; a non-null value here is what sends every call to the bridge.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiUserArea bridgeGuiUserArea;
	/**
	 * Used whenever the bridge field is null, so it must be non-null in that case or each method
	 * call throws NullPointerException.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiUserArea proxyGuiUserArea;

	/**
	 * Passing null here leaves both fields null, after which every method reaches the proxy branch
	 * and throws NullPointerException.
	 */
	public GuiUserArea(com.ibm.rational.test.lt.runtime.sap.bridge.GuiUserArea bridgeGuiObject) {
		bridgeGuiUserArea = bridgeGuiObject;
		proxyGuiUserArea = null;
	}

	public GuiUserArea(com.ibm.rational.test.lt.runtime.sap.proxy.GuiUserArea proxyGuiObject) {
		proxyGuiUserArea = proxyGuiObject;
		bridgeGuiUserArea = null;
	}

	/**
	 * Builds a new typed delegate over the component's own delegate, preferring the bridge side:
	 * if getBridgeGuiComponent() is non-null the bridge wrapper is made, otherwise the proxy one,
	 * so a component exposing both sides ends up bridge-backed.
	 */
	public GuiUserArea(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiUserArea = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiUserArea(guiComponent.getBridgeGuiComponent());
			proxyGuiUserArea = null;
		} else {
			proxyGuiUserArea = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiUserArea(guiComponent.getProxyGuiComponent());
			bridgeGuiUserArea = null;
		}
	}

	public void setFocus() {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.SetFocus();
		} else {
			proxyGuiUserArea.SetFocus();
		}
	}

	/**
	 * Returns the delegate's boolean as is; nothing in this class records whether visualization is
	 * on.
	 */
	public boolean visualize(boolean visible) {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.Visualize(visible);
		} else {
			return proxyGuiUserArea.Visualize(visible);
		}
	}

	/**
	 * The file name is passed through unchanged, and the delegate's result is wrapped in a fresh
	 * GuiCollection on each call.
	 */
	public GuiCollection dumpState(String fileName) {
		if (bridgeGuiUserArea != null) {
			return new GuiCollection(bridgeGuiUserArea.DumpState(fileName));
		} else {
			return new GuiCollection(proxyGuiUserArea.DumpState(fileName));
		}
	}

	/**
	 * Each call allocates a new GuiComponent, so two lookups of the same id give distinct wrapper
	 * objects that are not equal under ==.
	 */
	public GuiComponent findById(String id) {
		if (bridgeGuiUserArea != null) {
			return new GuiComponent(bridgeGuiUserArea.FindById(id));
		} else {
			return new GuiComponent(proxyGuiUserArea.FindById(id));
		}
	}

	public GuiComponent findByName(String name, String type) {
		if (bridgeGuiUserArea != null) {
			return new GuiComponent(bridgeGuiUserArea.FindByName(name, type));
		} else {
			return new GuiComponent(proxyGuiUserArea.FindByName(name, type));
		}
	}

	/**
	 * Differs from findByName only in taking the type as an int, which goes to the delegate's
	 * FindByNameEx unchanged.
	 */
	public GuiComponent findByNameEx(String name, int type) {
		if (bridgeGuiUserArea != null) {
			return new GuiComponent(bridgeGuiUserArea.FindByNameEx(name, type));
		} else {
			return new GuiComponent(proxyGuiUserArea.FindByNameEx(name, type));
		}
	}

	/**
	 * Wraps the delegate's multi-match result in a new GuiComponentCollection; what an empty match
	 * yields is decided by the delegate.
	 */
	public GuiComponentCollection findAllByName(String name, String type) {
		if (bridgeGuiUserArea != null) {
			return new GuiComponentCollection(bridgeGuiUserArea.FindAllByName(name, type));
		} else {
			return new GuiComponentCollection(proxyGuiUserArea.FindAllByName(name, type));
		}
	}

	public GuiComponentCollection findAllByNameEx(String name, int type) {
		if (bridgeGuiUserArea != null) {
			return new GuiComponentCollection(bridgeGuiUserArea.FindAllByNameEx(name, type));
		} else {
			return new GuiComponentCollection(proxyGuiUserArea.FindAllByNameEx(name, type));
		}
	}

	public GuiComponent findByLabel(String label, String type) {
		if (bridgeGuiUserArea != null) {
			return new GuiComponent(bridgeGuiUserArea.FindByLabel(label, type));
		} else {
			return new GuiComponent(proxyGuiUserArea.FindByLabel(label, type));
		}
	}

	public void selectContextMenuItem(String menuItem) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.SelectContextMenuItem(menuItem);
		} else {
			proxyGuiUserArea.SelectContextMenuItem(menuItem);
		}
	}

	/**
	 * From here on, each property accessor maps to the delegate's get_ or set_ method of the same
	 * property, e.g. getName calls get_Name and setName calls set_Name. Nothing is cached here, so
	 * every read returns the delegate's current value.
	 */
	public String getName() {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.get_Name();
		} else {
			return proxyGuiUserArea.get_Name();
		}
	}

	public void setName(String name) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.set_Name(name);
		} else {
			proxyGuiUserArea.set_Name(name);
		}
	}

	public String getType() {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.get_Type();
		} else {
			return proxyGuiUserArea.get_Type();
		}
	}

	public void setType(String type) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.set_Type(type);
		} else {
			proxyGuiUserArea.set_Type(type);
		}
	}

	public int getTypeAsNumber() {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.get_TypeAsNumber();
		} else {
			return proxyGuiUserArea.get_TypeAsNumber();
		}
	}

	public void setTypeAsNumber(int typeAsNumber) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.set_TypeAsNumber(typeAsNumber);
		} else {
			proxyGuiUserArea.set_TypeAsNumber(typeAsNumber);
		}
	}

	public boolean getContainerType() {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.get_ContainerType();
		} else {
			return proxyGuiUserArea.get_ContainerType();
		}
	}

	public void setContainerType(boolean containerType) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.set_ContainerType(containerType);
		} else {
			proxyGuiUserArea.set_ContainerType(containerType);
		}
	}

	public String getId() {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.get_Id();
		} else {
			return proxyGuiUserArea.get_Id();
		}
	}

	public void setId(String id) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.set_Id(id);
		} else {
			proxyGuiUserArea.set_Id(id);
		}
	}

	/**
	 * Unlike the plain-valued getters, this wraps the delegate's parent in a new GuiComponent on
	 * every call.
	 */
	public GuiComponent getParent() {
		if (bridgeGuiUserArea != null) {
			return new GuiComponent(bridgeGuiUserArea.get_Parent());
		} else {
			return new GuiComponent(proxyGuiUserArea.get_Parent());
		}
	}

	public String getText() {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.get_Text();
		} else {
			return proxyGuiUserArea.get_Text();
		}
	}

	public void setText(String text) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.set_Text(text);
		} else {
			proxyGuiUserArea.set_Text(text);
		}
	}

	public int getWidth() {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.get_Width();
		} else {
			return proxyGuiUserArea.get_Width();
		}
	}

	public void setWidth(int width) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.set_Width(width);
		} else {
			proxyGuiUserArea.set_Width(width);
		}
	}

	public int getHeight() {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.get_Height();
		} else {
			return proxyGuiUserArea.get_Height();
		}
	}

	public void setHeight(int height) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.set_Height(height);
		} else {
			proxyGuiUserArea.set_Height(height);
		}
	}

	/**
	 * Screen coordinates pass through as raw ints, with no range check in this class.
	 */
	public int getScreenLeft() {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.get_ScreenLeft();
		} else {
			return proxyGuiUserArea.get_ScreenLeft();
		}
	}

	public void setScreenLeft(int screenLeft) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.set_ScreenLeft(screenLeft);
		} else {
			proxyGuiUserArea.set_ScreenLeft(screenLeft);
		}
	}

	public int getScreenTop() {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.get_ScreenTop();
		} else {
			return proxyGuiUserArea.get_ScreenTop();
		}
	}

	public void setScreenTop(int screenTop) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.set_ScreenTop(screenTop);
		} else {
			proxyGuiUserArea.set_ScreenTop(screenTop);
		}
	}

	public String getTooltip() {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.get_Tooltip();
		} else {
			return proxyGuiUserArea.get_Tooltip();
		}
	}

	public void setTooltip(String tooltip) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.set_Tooltip(tooltip);
		} else {
			proxyGuiUserArea.set_Tooltip(tooltip);
		}
	}

	public boolean getChangeable() {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.get_Changeable();
		} else {
			return proxyGuiUserArea.get_Changeable();
		}
	}

	public void setChangeable(boolean changeable) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.set_Changeable(changeable);
		} else {
			proxyGuiUserArea.set_Changeable(changeable);
		}
	}

	public boolean getModified() {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.get_Modified();
		} else {
			return proxyGuiUserArea.get_Modified();
		}
	}

	public void setModified(boolean modified) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.set_Modified(modified);
		} else {
			proxyGuiUserArea.set_Modified(modified);
		}
	}

	public String getIconName() {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.get_IconName();
		} else {
			return proxyGuiUserArea.get_IconName();
		}
	}

	public void setIconName(String iconName) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.set_IconName(iconName);
		} else {
			proxyGuiUserArea.set_IconName(iconName);
		}
	}

	public String getAccTooltip() {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.get_AccTooltip();
		} else {
			return proxyGuiUserArea.get_AccTooltip();
		}
	}

	public void setAccTooltip(String accTooltip) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.set_AccTooltip(accTooltip);
		} else {
			proxyGuiUserArea.set_AccTooltip(accTooltip);
		}
	}

	/**
	 * Builds a new GuiComponentCollection around the delegate's label collection on each call.
	 */
	public GuiComponentCollection getAccLabelCollection() {
		if (bridgeGuiUserArea != null) {
			return new GuiComponentCollection(bridgeGuiUserArea.get_AccLabelCollection());
		} else {
			return new GuiComponentCollection(proxyGuiUserArea.get_AccLabelCollection());
		}
	}

	public String getAccText() {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.get_AccText();
		} else {
			return proxyGuiUserArea.get_AccText();
		}
	}

	public void setAccText(String accText) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.set_AccText(accText);
		} else {
			proxyGuiUserArea.set_AccText(accText);
		}
	}

	public String getAccTextOnRequest() {
		if (bridgeGuiUserArea != null) {
			return bridgeGuiUserArea.get_AccTextOnRequest();
		} else {
			return proxyGuiUserArea.get_AccTextOnRequest();
		}
	}

	public void setAccTextOnRequest(String accTextOnRequest) {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.set_AccTextOnRequest(accTextOnRequest);
		} else {
			proxyGuiUserArea.set_AccTextOnRequest(accTextOnRequest);
		}
	}

	public GuiComponent getParentFrame() {
		if (bridgeGuiUserArea != null) {
			return new GuiComponent(bridgeGuiUserArea.get_ParentFrame());
		} else {
			return new GuiComponent(proxyGuiUserArea.get_ParentFrame());
		}
	}

	/**
	 * Each call wraps the delegate's children in a new GuiComponentCollection; this class holds no
	 * copy of the child list.
	 */
	public GuiComponentCollection getChildren() {
		if (bridgeGuiUserArea != null) {
			return new GuiComponentCollection(bridgeGuiUserArea.get_Children());
		} else {
			return new GuiComponentCollection(proxyGuiUserArea.get_Children());
		}
	}

	/**
	 * Both scrollbar getters wrap the delegate's result in a new GuiScrollbar per call.
	 */
	public GuiScrollbar getVerticalScrollbar() {
		if (bridgeGuiUserArea != null) {
			return new GuiScrollbar(bridgeGuiUserArea.get_VerticalScrollbar());
		} else {
			return new GuiScrollbar(proxyGuiUserArea.get_VerticalScrollbar());
		}
	}

	public GuiScrollbar getHorizontalScrollbar() {
		if (bridgeGuiUserArea != null) {
			return new GuiScrollbar(bridgeGuiUserArea.get_HorizontalScrollbar());
		} else {
			return new GuiScrollbar(proxyGuiUserArea.get_HorizontalScrollbar());
		}
	}

	/**
	 * Calls DoRelease on whichever delegate is active; the fields are final and stay assigned
	 * afterwards, so later calls on this object still go to the released delegate.
	 */
	public void release() {
		if (bridgeGuiUserArea != null) {
			bridgeGuiUserArea.DoRelease();
		} else {
			proxyGuiUserArea.DoRelease();
		}
	}
}
