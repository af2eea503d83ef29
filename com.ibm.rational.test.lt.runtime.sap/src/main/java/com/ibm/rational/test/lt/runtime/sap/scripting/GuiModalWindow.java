/*
 * Wraps a modal window of the GUI scripting model around one of two back ends, a bridge object or
 * a proxy object, and exposes its actions and properties under Java-style names. Each constructor
 * stores exactly one back end and leaves the other null. Every method then picks its target by the
 * same test: the bridge when it is non-null, otherwise the proxy. Arguments and plain results pass
 * through unchanged. Component results are wrapped in new scripting-level GuiComponent,
 * GuiComponentCollection or GuiVComponent objects.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiModalWindow {
	/**
	 * Bridge back end, null when the instance was built around a proxy; whether it is null alone
	 * decides the branch in every method.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiModalWindow bridgeGuiModalWindow;
	/**
	 * Proxy back end, used only when the bridge field is null, so it must be non-null in that case
	 * for any call to succeed.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiModalWindow proxyGuiModalWindow;

	/**
	 * The argument must be non-null: with a null bridge every call takes the proxy branch, where
	 * the field is also null.
	 */
	public GuiModalWindow(com.ibm.rational.test.lt.runtime.sap.bridge.GuiModalWindow bridgeGuiObject) {
		this.bridgeGuiModalWindow = bridgeGuiObject;
		this.proxyGuiModalWindow = null;
	}

	/**
	 * Proxy-backed instance; the bridge field is set to null so every method routes to this proxy.
	 */
	public GuiModalWindow(com.ibm.rational.test.lt.runtime.sap.proxy.GuiModalWindow proxyGuiObject) {
		this.proxyGuiModalWindow = proxyGuiObject;
		this.bridgeGuiModalWindow = null;
	}

	/**
	 * Narrows a generic component to a modal window by rewrapping whichever back end the component
	 * carries. The bridge side is checked first, so a component holding a bridge object yields a
	 * bridge-backed window. Otherwise its proxy component is wrapped, with no further null check.
	 */
	public GuiModalWindow(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			this.bridgeGuiModalWindow = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiModalWindow(guiComponent.getBridgeGuiComponent());
			this.proxyGuiModalWindow = null;
		} else {
			this.proxyGuiModalWindow = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiModalWindow(guiComponent.getProxyGuiComponent());
			this.bridgeGuiModalWindow = null;
		}
	}
	
	/**
	 * Every method below follows this dispatch: test the bridge field, else fall back to the
	 * proxy; no method touches both back ends.
	 */
	public void setFocus() {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.SetFocus();
		} else {
			proxyGuiModalWindow.SetFocus();
		}
	}

	/**
	 * Returns whatever boolean the back end reports for the visualization request, passed through
	 * unchanged.
	 */
	public boolean visualize(boolean Visualize) {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.Visualize(Visualize);
		} else {
			return proxyGuiModalWindow.Visualize(Visualize);
		}
	}

	/**
	 * Each lookup wraps the back end's result in a fresh GuiComponent, so two calls for the same
	 * id return distinct wrapper objects around whatever the back end returned.
	 */
	public GuiComponent findById(String id) {
		if (bridgeGuiModalWindow != null) {
			return new GuiComponent(bridgeGuiModalWindow.FindById(id));
		} else {
			return new GuiComponent(proxyGuiModalWindow.FindById(id));
		}
	}

	public GuiComponent findByName(String id, String type) {
		if (bridgeGuiModalWindow != null) {
			return new GuiComponent(bridgeGuiModalWindow.FindByName(id, type));
		} else {
			return new GuiComponent(proxyGuiModalWindow.FindByName(id, type));
		}
	}

	/**
	 * rootSearch is forwarded as an int without any range check on this side.
	 */
	public GuiComponent findByNameEx(String id, int rootSearch) {
		if (bridgeGuiModalWindow != null) {
			return new GuiComponent(bridgeGuiModalWindow.FindByNameEx(id, rootSearch));
		} else {
			return new GuiComponent(proxyGuiModalWindow.FindByNameEx(id, rootSearch));
		}
	}
	
	/**
	 * Collection results are wrapped in a new GuiComponentCollection on each call rather than
	 * cached, so each call queries the back end again.
	 */
	public GuiComponentCollection findAllByName(String name, String type) {
		if (bridgeGuiModalWindow != null) {
			return new GuiComponentCollection(bridgeGuiModalWindow.FindAllByName(name, type));
		} else {
			return new GuiComponentCollection(proxyGuiModalWindow.FindAllByName(name, type));
		}
	}
	
	/**
	 * The second argument here is an int, where findAllByName takes a String type; it is forwarded
	 * unchanged.
	 */
	public GuiComponentCollection findAllByNameEx(String name, int type) {
		if (bridgeGuiModalWindow != null) {
			return new GuiComponentCollection(bridgeGuiModalWindow.FindAllByNameEx(name, type));
		} else {
			return new GuiComponentCollection(proxyGuiModalWindow.FindAllByNameEx(name, type));
		}
	}
	
	/**
	 * Takes the same int key code that sendVKey forwards, so a caller can test a key here before
	 * sending it.
	 */
	public boolean isVKeyAllowed(int vkey) {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.IsVKeyAllowed(vkey);
		} else {
			return proxyGuiModalWindow.IsVKeyAllowed(vkey);
		}
	}
	
	public void sendVKey(int vkey) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.SendVKey(vkey);
		} else {
			proxyGuiModalWindow.SendVKey(vkey);
		}
	}
	
	/**
	 * The four values reach the back end in the order x, y, width, height; swapping arguments at a
	 * call site silently changes the geometry.
	 */
	public void moveWindow(int x, int y, int width, int height) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.MoveWindow(x, y, width, height);
		} else {
			proxyGuiModalWindow.MoveWindow(x, y, width, height);
		}
	}
	
	public void iconify() {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.Iconify();
		} else {
			proxyGuiModalWindow.Iconify();
		}
	}
	
	public void restore() {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.Restore();
		} else {
			proxyGuiModalWindow.Restore();
		}
	}
	
	public void maximize() {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.Maximize();
		} else {
			proxyGuiModalWindow.Maximize();
		}
	}
	
	/**
	 * Returns the back end's string for the copy made under the given filename; the filename is
	 * not checked here.
	 */
	public String hardCopy(String filename) {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.HardCopy(filename);
		} else {
			return proxyGuiModalWindow.HardCopy(filename);
		}
	}
	
	/**
	 * Closes through the back end only; the wrapper keeps its final reference and does not mark
	 * itself closed.
	 */
	public void close() {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.Close();
		} else {
			proxyGuiModalWindow.Close();
		}
	}
	
	/**
	 * icon and button are int codes forwarded as given, and the int result comes straight from the
	 * back end.
	 */
	public int showMessageBox(String titl, String text, int icon, int button) {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.ShowMessageBox(titl, text, icon, button);
		} else {
			return proxyGuiModalWindow.ShowMessageBox(titl, text, icon, button);
		}
	}
	
	/**
	 * From here on, getX and setX map one-to-one onto the back end's get_X and set_X calls with no
	 * conversion or caching, so each read goes to the back end again.
	 */
	public String getName() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_Name();
		} else {
			return proxyGuiModalWindow.get_Name();
		}
	}

	public void setName(String name) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_Name(name);
		} else {
			proxyGuiModalWindow.set_Name(name);
		}
	}
	
	public String getType() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_Type();
		} else {
			return proxyGuiModalWindow.get_Type();
		}
	}

	public void setType(String type) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_Type(type);
		} else {
			proxyGuiModalWindow.set_Type(type);
		}
	}
	
	public int getTypeAsNumber() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_TypeAsNumber();
		} else {
			return proxyGuiModalWindow.get_TypeAsNumber();
		}
	}

	public void setTypeAsNumber(int typeAsNumber) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_TypeAsNumber(typeAsNumber);
		} else {
			proxyGuiModalWindow.set_TypeAsNumber(typeAsNumber);
		}
	}
	
	public boolean getContainerType() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_ContainerType();
		} else {
			return proxyGuiModalWindow.get_ContainerType();
		}
	}

	public void setContainerType(boolean containerType) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_ContainerType(containerType);
		} else {
			proxyGuiModalWindow.set_ContainerType(containerType);
		}
	}
	
	public String getId() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_Id();
		} else {
			return proxyGuiModalWindow.get_Id();
		}
	}

	public void setId(String id) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_Id(id);
		} else {
			proxyGuiModalWindow.set_Id(id);
		}
	}
	
	/**
	 * The parent is rewrapped as a generic GuiComponent, not as a modal window; callers needing a
	 * specific type must narrow it, for example through a constructor that takes a GuiComponent
	 * like the one above.
	 */
	public GuiComponent getParent() {
		if (bridgeGuiModalWindow != null) {
			return new GuiComponent(bridgeGuiModalWindow.get_Parent());
		} else {
			return new GuiComponent(proxyGuiModalWindow.get_Parent());
		}
	}
	
	public String getText() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_Text();
		} else {
			return proxyGuiModalWindow.get_Text();
		}
	}

	public void setText(String text) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_Text(text);
		} else {
			proxyGuiModalWindow.set_Text(text);
		}
	}
	
	public int getWidth() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_Width();
		} else {
			return proxyGuiModalWindow.get_Width();
		}
	}

	public void setWidth(int width) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_Width(width);
		} else {
			proxyGuiModalWindow.set_Width(width);
		}
	}
	
	public int getHeight() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_Height();
		} else {
			return proxyGuiModalWindow.get_Height();
		}
	}

	public void setHeight(int height) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_Height(height);
		} else {
			proxyGuiModalWindow.set_Height(height);
		}
	}
	
	public int getScreenLeft() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_ScreenLeft();
		} else {
			return proxyGuiModalWindow.get_ScreenLeft();
		}
	}

	public void setScreenLeft(int screenLeft) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_ScreenLeft(screenLeft);
		} else {
			proxyGuiModalWindow.set_ScreenLeft(screenLeft);
		}
	}
	
	public int getScreenTop() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_ScreenTop();
		} else {
			return proxyGuiModalWindow.get_ScreenTop();
		}
	}

	public void setScreenTop(int screenTop) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_ScreenTop(screenTop);
		} else {
			proxyGuiModalWindow.set_ScreenTop(screenTop);
		}
	}
	
	public int getWorkingPaneWidth() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_WorkingPaneWidth();
		} else {
			return proxyGuiModalWindow.get_WorkingPaneWidth();
		}
	}

	public void setWorkingPaneWidth(int workingPaneWidth) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_WorkingPaneWidth(workingPaneWidth);
		} else {
			proxyGuiModalWindow.set_WorkingPaneWidth(workingPaneWidth);
		}
	}
	
	public int getWorkingPaneHeight() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_WorkingPaneHeight();
		} else {
			return proxyGuiModalWindow.get_WorkingPaneHeight();
		}
	}

	public void setWorkingPaneHeight(int workingPaneHeight) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_WorkingPaneHeight(workingPaneHeight);
		} else {
			proxyGuiModalWindow.set_WorkingPaneHeight(workingPaneHeight);
		}
	}
	
	public String getTooltip() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_Tooltip();
		} else {
			return proxyGuiModalWindow.get_Tooltip();
		}
	}

	public void setTooltip(String tooltip) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_Tooltip(tooltip);
		} else {
			proxyGuiModalWindow.set_Tooltip(tooltip);
		}
	}
	
	public boolean getChangeable() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_Changeable();
		} else {
			return proxyGuiModalWindow.get_Changeable();
		}
	}

	public void setChangeable(boolean changeable) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_Changeable(changeable);
		} else {
			proxyGuiModalWindow.set_Changeable(changeable);
		}
	}
	
	public boolean getModified() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_Modified();
		} else {
			return proxyGuiModalWindow.get_Modified();
		}
	}

	public void setModified(boolean modified) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_Modified(modified);
		} else {
			proxyGuiModalWindow.set_Modified(modified);
		}
	}
	
	public String getIconName() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_IconName();
		} else {
			return proxyGuiModalWindow.get_IconName();
		}
	}

	public void setIconName(String iconName) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_IconName(iconName);
		} else {
			proxyGuiModalWindow.set_IconName(iconName);
		}
	}
	
	public boolean getElementVisualizationMode() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_ElementVisualizationMode();
		} else {
			return proxyGuiModalWindow.get_ElementVisualizationMode();
		}
	}

	public void setElementVisualizationMode(boolean elementVisualizationMode) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_ElementVisualizationMode(elementVisualizationMode);
		} else {
			proxyGuiModalWindow.set_ElementVisualizationMode(elementVisualizationMode);
		}
	}
	
	public GuiComponentCollection getChildren() {
		if (bridgeGuiModalWindow != null) {
			return new GuiComponentCollection(bridgeGuiModalWindow.get_Children());
		} else {
			return new GuiComponentCollection(proxyGuiModalWindow.get_Children());
		}
	}
	
	public boolean getIconic() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_Iconic();
		} else {
			return proxyGuiModalWindow.get_Iconic();
		}
	}

	public void setIconic(boolean iconic) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_Iconic(iconic);
		} else {
			proxyGuiModalWindow.set_Iconic(iconic);
		}
	}
	
	/**
	 * The window handle is carried as a 32-bit int in both directions, exactly as the back end
	 * supplies or accepts it.
	 */
	public int getHandle() {
		if (bridgeGuiModalWindow != null) {
			return bridgeGuiModalWindow.get_Handle();
		} else {
			return proxyGuiModalWindow.get_Handle();
		}
	}

	public void setHandle(int handle) {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.set_Handle(handle);
		} else {
			proxyGuiModalWindow.set_Handle(handle);
		}
	}
	
	/**
	 * Both focus getters wrap their result in a new GuiVComponent rather than a GuiComponent.
	 */
	public GuiVComponent getSystemFocus() {
		if (bridgeGuiModalWindow != null) {
			return new GuiVComponent(bridgeGuiModalWindow.get_SystemFocus());
		} else {
			return new GuiVComponent(proxyGuiModalWindow.get_SystemFocus());
		}
	}
	
	public GuiVComponent getGuiFocus() {
		if (bridgeGuiModalWindow != null) {
			return new GuiVComponent(bridgeGuiModalWindow.get_GuiFocus());
		} else {
			return new GuiVComponent(proxyGuiModalWindow.get_GuiFocus());
		}
	}

	/**
	 * Asks the active back end to release through DoRelease; the final field is not cleared, so
	 * any later call still goes to the released back-end object.
	 */
	public void release() {
		if (bridgeGuiModalWindow != null) {
			bridgeGuiModalWindow.DoRelease();
		} else {
			proxyGuiModalWindow.DoRelease();
		}
	}
}
