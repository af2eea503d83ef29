/*
 * Presents one scripting-level shell over two possible back ends, a bridge GuiShell or a proxy
 * GuiShell, and forwards each method to whichever one this instance holds. Every constructor sets
 * one field and assigns null to the other. Every method tests the bridge field first and falls
 * through to the proxy otherwise, so the back end is fixed at construction. Results that are GUI
 * objects come back wrapped in the scripting-layer types GuiComponent, GuiComponentCollection,
 * GuiCollection or GuiContextMenu. Strings, numbers and booleans are returned exactly as the back
 * end gives them.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiShell {

	/**
	 * Bridge back end; when it is non-null it is used by every method, and the proxy field is then
	 * null.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiShell bridgeGuiShell;
	/**
	 * Proxy back end, used only when the bridge field is null; if this is null as well, any method
	 * throws NullPointerException on the proxy branch.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiShell proxyGuiShell;

	/**
	 * Binds this wrapper to a bridge shell. Passing null leaves both fields null, because the
	 * proxy field is also set to null, so every later call reaches the proxy branch and fails.
	 */
	public GuiShell(com.ibm.rational.test.lt.runtime.sap.bridge.GuiShell bridgeGuiObject) {
		this.bridgeGuiShell = bridgeGuiObject;
		this.proxyGuiShell = null;
	}
	
	/**
	 * Binds this wrapper to a proxy shell and clears the bridge field, so every method takes the
	 * proxy branch.
	 */
	public GuiShell(com.ibm.rational.test.lt.runtime.sap.proxy.GuiShell proxyGuiObject) {
		this.proxyGuiShell = proxyGuiObject;
		this.bridgeGuiShell = null;
	}
	
	/**
	 * Builds a shell view of a generic component, choosing the back end according to which one the
	 * component carries.
	 */
	public GuiShell(GuiComponent guiComponent) {
		// The bridge side is chosen whenever the component has a bridge object; the proxy side is
		// taken without checking that the component's proxy object is non-null.
		if (guiComponent.getBridgeGuiComponent() != null) {
			// A new bridge GuiShell is constructed around the component's bridge object instead of
			// storing that object directly.
			bridgeGuiShell = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiShell(guiComponent.getBridgeGuiComponent());
			proxyGuiShell = null;
		} else {
			proxyGuiShell = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiShell(guiComponent.getProxyGuiComponent());
			bridgeGuiShell = null;
		}
	}

	/**
	 * This and every method below use the same two-way dispatch: the bridge call if that field is
	 * set, otherwise the matching proxy call with the same arguments.
	 */
	public void setFocus() {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.SetFocus();
		} else {
			proxyGuiShell.SetFocus();
		}
	}

	/**
	 * Each call wraps the back end's result in a new GuiComponent, so two lookups of the same id
	 * give two distinct wrapper objects.
	 */
	public GuiComponent findById(String id) {
		if (bridgeGuiShell != null) {
			return new GuiComponent(bridgeGuiShell.FindById(id));
		} else {
			return new GuiComponent(proxyGuiShell.FindById(id));
		}
	}

	public GuiComponent findByName(String name, String type) {
		if (bridgeGuiShell != null) {
			return new GuiComponent(bridgeGuiShell.FindByName(name, type));
		} else {
			return new GuiComponent(proxyGuiShell.FindByName(name, type));
		}
	}

	/**
	 * Differs from findByName only in taking the type as an int, which is passed unchanged to
	 * FindByNameEx on the back end.
	 */
	public GuiComponent findByNameEx(String name, int type) {
		if (bridgeGuiShell != null) {
			return new GuiComponent(bridgeGuiShell.FindByNameEx(name, type));
		} else {
			return new GuiComponent(proxyGuiShell.FindByNameEx(name, type));
		}
	}

	/**
	 * Returns a new GuiComponentCollection around the back end's result; this class does no
	 * filtering or conversion of its own.
	 */
	public GuiComponentCollection findAllByName(String name, String type) {
		if (bridgeGuiShell != null) {
			return new GuiComponentCollection(bridgeGuiShell.FindAllByName(name, type));
		} else {
			return new GuiComponentCollection(proxyGuiShell.FindAllByName(name, type));
		}
	}

	public GuiComponentCollection findAllByNameEx(String name, int type) {
		if (bridgeGuiShell != null) {
			return new GuiComponentCollection(bridgeGuiShell.FindAllByNameEx(name, type));
		} else {
			return new GuiComponentCollection(proxyGuiShell.FindAllByNameEx(name, type));
		}
	}

	/**
	 * All three context-menu selectors pass their string argument straight through. The position
	 * variant also takes a String, and this class does not parse it.
	 */
	public void selectContextMenuItem(String item) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.SelectContextMenuItem(item);
		} else {
			proxyGuiShell.SelectContextMenuItem(item);
		}
	}

	public void selectContextMenuItemByText(String text) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.SelectContextMenuItemByText(text);
		} else {
			proxyGuiShell.SelectContextMenuItemByText(text);
		}
	}

	public void selectContextMenuItemByPosition(String position) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.SelectContextMenuItemByPosition(position);
		} else {
			proxyGuiShell.SelectContextMenuItemByPosition(position);
		}
	}

	/**
	 * Returns the back end's boolean from the Visualize call without change.
	 */
	public boolean visualize(boolean enable) {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.Visualize(enable);
		} else {
			return proxyGuiShell.Visualize(enable);
		}
	}

	/**
	 * The DumpState result is wrapped in a GuiCollection, unlike the find methods, which return
	 * GuiComponent or GuiComponentCollection.
	 */
	public GuiCollection dumpState(String fileName) {
		if (bridgeGuiShell != null) {
			return new GuiCollection(bridgeGuiShell.DumpState(fileName));
		} else {
			return new GuiCollection(proxyGuiShell.DumpState(fileName));
		}
	}

	public String getName() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_Name();
		} else {
			return proxyGuiShell.get_Name();
		}
	}

	/**
	 * Setters such as this one forward the value as given, with no validation or caching here, so
	 * each getter reads the back end again.
	 */
	public void setName(String Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_Name(Value);
		} else {
			proxyGuiShell.set_Name(Value);
		}
	}

	public String getType() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_Type();
		} else {
			return proxyGuiShell.get_Type();
		}
	}

	public void setType(String Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_Type(Value);
		} else {
			proxyGuiShell.set_Type(Value);
		}
	}

	/**
	 * Numeric counterpart of getType. Both values are read separately from the back end, and this
	 * class does not keep them consistent with each other.
	 */
	public int getTypeAsNumber() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_TypeAsNumber();
		} else {
			return proxyGuiShell.get_TypeAsNumber();
		}
	}

	public void setTypeAsNumber(int Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_TypeAsNumber(Value);
		} else {
			proxyGuiShell.set_TypeAsNumber(Value);
		}
	}

	public boolean getContainerType() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_ContainerType();
		} else {
			return proxyGuiShell.get_ContainerType();
		}
	}

	public void setContainerType(boolean Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_ContainerType(Value);
		} else {
			proxyGuiShell.set_ContainerType(Value);
		}
	}

	public String getId() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_Id();
		} else {
			return proxyGuiShell.get_Id();
		}
	}

	public void setId(String Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_Id(Value);
		} else {
			proxyGuiShell.set_Id(Value);
		}
	}

	/**
	 * Each call returns a new GuiComponent around the back end's parent object; getParentFrame
	 * below does the same for the parent frame.
	 */
	public GuiComponent getParent() {
		if (bridgeGuiShell != null) {
			return new GuiComponent(bridgeGuiShell.get_Parent());
		} else {
			return new GuiComponent(proxyGuiShell.get_Parent());
		}
	}
	
	public String getText() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_Text();
		} else {
			return proxyGuiShell.get_Text();
		}
	}

	public void setText(String Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_Text(Value);
		} else {
			proxyGuiShell.set_Text(Value);
		}
	}

	public int getWidth() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_Width();
		} else {
			return proxyGuiShell.get_Width();
		}
	}

	public void setWidth(int Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_Width(Value);
		} else {
			proxyGuiShell.set_Width(Value);
		}
	}

	public int getHeight() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_Height();
		} else {
			return proxyGuiShell.get_Height();
		}
	}

	public void setHeight(int Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_Height(Value);
		} else {
			proxyGuiShell.set_Height(Value);
		}
	}

	public int getScreenLeft() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_ScreenLeft();
		} else {
			return proxyGuiShell.get_ScreenLeft();
		}
	}

	public void setScreenLeft(int Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_ScreenLeft(Value);
		} else {
			proxyGuiShell.set_ScreenLeft(Value);
		}
	}

	public int getScreenTop() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_ScreenTop();
		} else {
			return proxyGuiShell.get_ScreenTop();
		}
	}

	public void setScreenTop(int Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_ScreenTop(Value);
		} else {
			proxyGuiShell.set_ScreenTop(Value);
		}
	}

	public String getTooltip() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_Tooltip();
		} else {
			return proxyGuiShell.get_Tooltip();
		}
	}

	public void setTooltip(String Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_Tooltip(Value);
		} else {
			proxyGuiShell.set_Tooltip(Value);
		}
	}

	public boolean getChangeable() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_Changeable();
		} else {
			return proxyGuiShell.get_Changeable();
		}
	}

	public void setChangeable(boolean Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_Changeable(Value);
		} else {
			proxyGuiShell.set_Changeable(Value);
		}
	}

	public boolean getModified() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_Modified();
		} else {
			return proxyGuiShell.get_Modified();
		}
	}

	public void setModified(boolean Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_Modified(Value);
		} else {
			proxyGuiShell.set_Modified(Value);
		}
	}

	public String getIconName() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_IconName();
		} else {
			return proxyGuiShell.get_IconName();
		}
	}

	public void setIconName(String Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_IconName(Value);
		} else {
			proxyGuiShell.set_IconName(Value);
		}
	}

	public String getAccTooltip() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_AccTooltip();
		} else {
			return proxyGuiShell.get_AccTooltip();
		}
	}

	public void setAccTooltip(String Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_AccTooltip(Value);
		} else {
			proxyGuiShell.set_AccTooltip(Value);
		}
	}

	/**
	 * The accessibility label collection comes back as a new GuiComponentCollection, the same
	 * wrapper type used by getChildren and the findAll methods.
	 */
	public GuiComponentCollection getAccLabelCollection() {
		if (bridgeGuiShell != null) {
			return new GuiComponentCollection(bridgeGuiShell.get_AccLabelCollection());
		} else {
			return new GuiComponentCollection(proxyGuiShell.get_AccLabelCollection());
		}
	}

	public String getAccText() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_AccText();
		} else {
			return proxyGuiShell.get_AccText();
		}
	}

	public void setAccText(String Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_AccText(Value);
		} else {
			proxyGuiShell.set_AccText(Value);
		}
	}

	public String getAccTextOnRequest() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_AccTextOnRequest();
		} else {
			return proxyGuiShell.get_AccTextOnRequest();
		}
	}

	public void setAccTextOnRequest(String Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_AccTextOnRequest(Value);
		} else {
			proxyGuiShell.set_AccTextOnRequest(Value);
		}
	}

	public GuiComponent getParentFrame() {
		if (bridgeGuiShell != null) {
			return new GuiComponent(bridgeGuiShell.get_ParentFrame());
		} else {
			return new GuiComponent(proxyGuiShell.get_ParentFrame());
		}
	}

	public GuiComponentCollection getChildren() {
		if (bridgeGuiShell != null) {
			return new GuiComponentCollection(bridgeGuiShell.get_Children());
		} else {
			return new GuiComponentCollection(proxyGuiShell.get_Children());
		}
	}

	public String getSubType() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_SubType();
		} else {
			return proxyGuiShell.get_SubType();
		}
	}

	public void setSubType(String Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_SubType(Value);
		} else {
			proxyGuiShell.set_SubType(Value);
		}
	}

	/**
	 * The current context menu is wrapped in a new GuiContextMenu on each call; this is the only
	 * method here that returns that type.
	 */
	public GuiContextMenu getCurrentContextMenu() {
		if (bridgeGuiShell != null) {
			return new GuiContextMenu(bridgeGuiShell.get_CurrentContextMenu());
		} else {
			return new GuiContextMenu(proxyGuiShell.get_CurrentContextMenu());
		}
	}

	/**
	 * The handle is an int read from the back end as is; setHandle forwards a new int the same
	 * way.
	 */
	public int getHandle() {
		if (bridgeGuiShell != null) {
			return bridgeGuiShell.get_Handle();
		} else {
			return proxyGuiShell.get_Handle();
		}
	}

	public void setHandle(int Value) {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.set_Handle(Value);
		} else {
			proxyGuiShell.set_Handle(Value);
		}
	}

	/**
	 * Calls DoRelease on whichever back end is held. The fields are final and are not cleared, so
	 * this object still refers to the released back end afterwards.
	 */
	public void release() {
		if (bridgeGuiShell != null) {
			bridgeGuiShell.DoRelease();
		} else {
			proxyGuiShell.DoRelease();
		}
	}

}
