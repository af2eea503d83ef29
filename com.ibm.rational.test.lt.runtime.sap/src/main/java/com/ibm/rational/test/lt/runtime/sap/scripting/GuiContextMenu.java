/*
 * Wraps a context-menu object from one of two backend packages, bridge or proxy, and offers the
 * same scripting calls whichever one is in use. Each instance keeps one backend reference, set in
 * the constructor, with the other left null. Every method tests whether the bridge field is
 * non-null and otherwise forwards to the proxy field. Results that are themselves GUI objects come
 * back wrapped in fresh GuiComponent or GuiComponentCollection instances, so callers never handle
 * the backend types directly.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiContextMenu {
	
	/**
	 * Bridge-side target; when non-null it takes precedence in every method. It is final, so the
	 * backend picked at construction stays for the object's whole lifetime.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiContextMenu bridgeGuiContextMenu;
	/**
	 * Proxy-side target, used whenever the bridge field is null; methods do not test it for null,
	 * so an instance built from a null argument throws NullPointerException on its first call.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiContextMenu proxyGuiContextMenu;
	
	/**
	 * Wraps an existing bridge menu directly; the argument should be non-null, since a null here
	 * leaves both fields null.
	 */
	public GuiContextMenu(com.ibm.rational.test.lt.runtime.sap.bridge.GuiContextMenu bridgeGuiObject) {
		this.bridgeGuiContextMenu = bridgeGuiObject;
		this.proxyGuiContextMenu = null;
	}
	
	/**
	 * Wraps an existing proxy menu directly, so proxy calls go straight to this object.
	 */
	public GuiContextMenu(com.ibm.rational.test.lt.runtime.sap.proxy.GuiContextMenu proxyGuiObject) {
		this.proxyGuiContextMenu = proxyGuiObject;
		this.bridgeGuiContextMenu = null;
	}
	
	/**
	 * Builds a new backend menu from a generic component. If the component carries a bridge
	 * object, that path is taken and the proxy field stays null; otherwise the component's proxy
	 * object is used. The component must not be null, and it is not kept: only its backend object
	 * is passed on.
	 */
	public GuiContextMenu(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			this.bridgeGuiContextMenu = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiContextMenu(guiComponent.getBridgeGuiComponent());
			this.proxyGuiContextMenu = null;
		}
		else {
			this.proxyGuiContextMenu = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiContextMenu(guiComponent.getProxyGuiComponent());
			this.bridgeGuiContextMenu = null;
		}
	}

	
	public void setFocus() {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.SetFocus();
		}
		else {
			proxyGuiContextMenu.SetFocus();
		}
	}
	
	/**
	 * The flag is passed through, and the boolean returned is the backend's own result, unchanged.
	 */
	public boolean visualize(boolean visualize) {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.Visualize(visualize);
		}
		else {
			return proxyGuiContextMenu.Visualize(visualize);
		}
	}
	
	
	/**
	 * Each call wraps the backend result in a new GuiComponent, so two lookups of the same id give
	 * distinct wrapper objects; compare them by getId rather than with ==.
	 */
	public GuiComponent findById(String id) {
		if (bridgeGuiContextMenu != null) {
			return new GuiComponent(bridgeGuiContextMenu.FindById(id));
		}
		else {
			return new GuiComponent(proxyGuiContextMenu.FindById(id));
		}
	}

	
	/**
	 * Name and type are passed as strings; the Ex form below takes the type as an int instead, the
	 * same form getTypeAsNumber returns.
	 */
	public GuiComponent findByName(String name, String type) {
		if (bridgeGuiContextMenu != null) {
			return new GuiComponent(bridgeGuiContextMenu.FindByName(name, type));
		}
		else {
			return new GuiComponent(proxyGuiContextMenu.FindByName(name, type));
		}
	}

	
	public GuiComponent findByNameEx(String name, int type) {
		if (bridgeGuiContextMenu != null) {
			return new GuiComponent(bridgeGuiContextMenu.FindByNameEx(name, type));
		}
		else {
			return new GuiComponent(proxyGuiContextMenu.FindByNameEx(name, type));
		}
	}

	
	/**
	 * Plural form of findByName: the backend result is wrapped in a new GuiComponentCollection
	 * rather than a GuiComponent.
	 */
	public GuiComponentCollection findAllByName(String name, String type) {
		if (bridgeGuiContextMenu != null) {
			return new GuiComponentCollection(bridgeGuiContextMenu.FindAllByName(name, type));
		}
		else {
			return new GuiComponentCollection(proxyGuiContextMenu.FindAllByName(name, type));
		}
	}

	
	public GuiComponentCollection findAllByNameEx(String name, int type) {
		if (bridgeGuiContextMenu != null) {
			return new GuiComponentCollection(bridgeGuiContextMenu.FindAllByNameEx(name, type));
		}
		else {
			return new GuiComponentCollection(proxyGuiContextMenu.FindAllByNameEx(name, type));
		}
	}

	
	public void select() {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.Select();
		}
		else {
			proxyGuiContextMenu.Select();
		}
	}
	
	
	/**
	 * Like every accessor in this class, this getter and its setter below do no conversion or
	 * caching. Each call goes to the backend, so a later read may differ from an earlier one if
	 * the backend state changed in between.
	 */
	public String getName() {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.get_Name();
		}
		else {
			return proxyGuiContextMenu.get_Name();
		}
	}

	
	public void setName(String name) {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.set_Name(name);
		}
		else {
			proxyGuiContextMenu.set_Name(name);
		}
	}

	
	public String getType() {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.get_Type();
		}
		else {
			return proxyGuiContextMenu.get_Type();
		}
	}

	
	public void setType(String type) {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.set_Type(type);
		}
		else {
			proxyGuiContextMenu.set_Type(type);
		}
	}

	
	/**
	 * Numeric counterpart of getType; the two are separate backend properties, and this class does
	 * not keep them in step when either setter is called.
	 */
	public int getTypeAsNumber() {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.get_TypeAsNumber();
		}
		else {
			return proxyGuiContextMenu.get_TypeAsNumber();
		}
	}

	
	public void setTypeAsNumber(int typeAsNumber) {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.set_TypeAsNumber(typeAsNumber);
		}
		else {
			proxyGuiContextMenu.set_TypeAsNumber(typeAsNumber);
		}
	}

	
	public boolean getContainerType() {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.get_ContainerType();
		}
		else {
			return proxyGuiContextMenu.get_ContainerType();
		}
	}

	
	public void setContainerType(boolean containerType) {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.set_ContainerType(containerType);
		}
		else {
			proxyGuiContextMenu.set_ContainerType(containerType);
		}
	}

	
	public String getId() {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.get_Id();
		}
		else {
			return proxyGuiContextMenu.get_Id();
		}
	}

	
	public void setId(String id) {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.set_Id(id);
		}
		else {
			proxyGuiContextMenu.set_Id(id);
		}
	}

	
	/**
	 * The parent is returned as a new GuiComponent wrapper, not as a GuiContextMenu, so
	 * menu-specific calls need a new GuiContextMenu(GuiComponent) built from it.
	 */
	public GuiComponent getParent() {
		if (bridgeGuiContextMenu != null) {
			return new GuiComponent(bridgeGuiContextMenu.get_Parent());
		}
		else {
			return new GuiComponent(proxyGuiContextMenu.get_Parent());
		}
	}

	
	public String getText() {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.get_Text();
		}
		else {
			return proxyGuiContextMenu.get_Text();
		}
	}

	
	public void setText(String text) {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.set_Text(text);
		}
		else {
			proxyGuiContextMenu.set_Text(text);
		}
	}

	
	public int getWidth() {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.get_Width();
		}
		else {
			return proxyGuiContextMenu.get_Width();
		}
	}

	
	public void setWidth(int width) {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.set_Width(width);
		}
		else {
			proxyGuiContextMenu.set_Width(width);
		}
	}

	
	public int getHeight() {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.get_Height();
		}
		else {
			return proxyGuiContextMenu.get_Height();
		}
	}

	
	public void setHeight(int height) {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.set_Height(height);
		}
		else {
			proxyGuiContextMenu.set_Height(height);
		}
	}

	
	public int getScreenLeft() {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.get_ScreenLeft();
		}
		else {
			return proxyGuiContextMenu.get_ScreenLeft();
		}
	}

	
	public void setScreenLeft(int screenLeft) {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.set_ScreenLeft(screenLeft);
		}
		else {
			proxyGuiContextMenu.set_ScreenLeft(screenLeft);
		}
	}

	
	public int getScreenTop() {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.get_ScreenTop();
		}
		else {
			return proxyGuiContextMenu.get_ScreenTop();
		}
	}

	
	public void setScreenTop(int screenTop) {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.set_ScreenTop(screenTop);
		}
		else {
			proxyGuiContextMenu.set_ScreenTop(screenTop);
		}
	}

	
	public String getTooltip() {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.get_Tooltip();
		}
		else {
			return proxyGuiContextMenu.get_Tooltip();
		}
	}

	
	public void setTooltip(String tooltip) {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.set_Tooltip(tooltip);
		}
		else {
			proxyGuiContextMenu.set_Tooltip(tooltip);
		}
	}

	
	public boolean getChangeable() {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.get_Changeable();
		}
		else {
			return proxyGuiContextMenu.get_Changeable();
		}
	}

	
	public void setChangeable(boolean changeable) {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.set_Changeable(changeable);
		}
		else {
			proxyGuiContextMenu.set_Changeable(changeable);
		}
	}

	
	public boolean getModified() {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.get_Modified();
		}
		else {
			return proxyGuiContextMenu.get_Modified();
		}
	}

	
	public void setModified(boolean modified) {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.set_Modified(modified);
		}
		else {
			proxyGuiContextMenu.set_Modified(modified);
		}
	}

	
	public String getIconName() {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.get_IconName();
		}
		else {
			return proxyGuiContextMenu.get_IconName();
		}
	}

	
	public void setIconName(String iconName) {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.set_IconName(iconName);
		}
		else {
			proxyGuiContextMenu.set_IconName(iconName);
		}
	}

	
	public String getAccTooltip() {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.get_AccTooltip();
		}
		else {
			return proxyGuiContextMenu.get_AccTooltip();
		}
	}

	
	public void setAccTooltip(String accTooltip) {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.set_AccTooltip(accTooltip);
		}
		else {
			proxyGuiContextMenu.set_AccTooltip(accTooltip);
		}
	}

	
	/**
	 * Wraps the backend's label collection in a new GuiComponentCollection on each call.
	 */
	public GuiComponentCollection getAccLabelCollection() {
		if (bridgeGuiContextMenu != null) {
			return new GuiComponentCollection(bridgeGuiContextMenu.get_AccLabelCollection());
		}
		else {
			return new GuiComponentCollection(proxyGuiContextMenu.get_AccLabelCollection());
		}
	}

	
	public String getAccText() {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.get_AccText();
		}
		else {
			return proxyGuiContextMenu.get_AccText();
		}
	}

	
	public void setAccText(String accText) {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.set_AccText(accText);
		}
		else {
			proxyGuiContextMenu.set_AccText(accText);
		}
	}

	
	public String getAccTextOnRequest() {
		if (bridgeGuiContextMenu != null) {
			return bridgeGuiContextMenu.get_AccTextOnRequest();
		}
		else {
			return proxyGuiContextMenu.get_AccTextOnRequest();
		}
	}

	
	public void setAccTextOnRequest(String accTextOnRequest) {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.set_AccTextOnRequest(accTextOnRequest);
		}
		else {
			proxyGuiContextMenu.set_AccTextOnRequest(accTextOnRequest);
		}
	}

	
	public GuiComponent getParentFrame() {
		if (bridgeGuiContextMenu != null) {
			return new GuiComponent(bridgeGuiContextMenu.get_ParentFrame());
		}
		else {
			return new GuiComponent(proxyGuiContextMenu.get_ParentFrame());
		}
	}

	
	/**
	 * Children come back as a new GuiComponentCollection on each call; nothing is cached here, so
	 * the result reflects the backend at the time of the call.
	 */
	public GuiComponentCollection getChildren() {
		if (bridgeGuiContextMenu != null) {
			return new GuiComponentCollection(bridgeGuiContextMenu.get_Children());
		}
		else {
			return new GuiComponentCollection(proxyGuiContextMenu.get_Children());
		}
	}

	
	/**
	 * Forwards DoRelease to whichever backend this instance holds; the fields are not cleared
	 * afterward, so the wrapper still points at the released object.
	 */
	public void release() {
		if (bridgeGuiContextMenu != null) {
			bridgeGuiContextMenu.DoRelease();
		}
		else {
			proxyGuiContextMenu.DoRelease();
		}
	}
		
}
