/*
 * Wraps a frame window around one of two backend objects, a bridge one or a proxy one, and exposes
 * its actions and properties through Java-style method names. Each constructor fixes which backend
 * is used, and because both fields are final that choice holds for the object's whole life. Every
 * method tests the bridge field and forwards to the bridge method of the matching name, otherwise
 * to the proxy one. Results come back unchanged, or wrapped in this package's GuiComponent,
 * GuiComponentCollection or GuiVComponent. No state is kept beyond the two references, and no call
 * order is enforced.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiFrameWindow {

	// Exactly one of these is set; every call is forwarded to the bridge one if present, else to the proxy one
	private final  com.ibm.rational.test.lt.runtime.sap.bridge.GuiFrameWindow	bridgeGuiFrameWindow;
	private final  com.ibm.rational.test.lt.runtime.sap.proxy.GuiFrameWindow	proxyGuiFrameWindow;
	
	// Construction
	
	public GuiFrameWindow(com.ibm.rational.test.lt.runtime.sap.bridge.GuiFrameWindow bridgeGuiObject) {
		super();
		// The proxy field is nulled explicitly because both fields are final and each constructor
		// must assign both once. A null argument leaves both fields null, and every method then
		// takes the proxy branch on a null reference and throws NullPointerException.
		bridgeGuiFrameWindow = bridgeGuiObject;
		proxyGuiFrameWindow = null;
	}
	
	/**
	 * This mirrors the bridge constructor: the proxy backend is stored and the bridge field is
	 * nulled, so every method takes its else branch.
	 */
	public GuiFrameWindow(com.ibm.rational.test.lt.runtime.sap.proxy.GuiFrameWindow proxyGuiObject) {
		super();
		proxyGuiFrameWindow = proxyGuiObject;
		bridgeGuiFrameWindow = null;
	}
	
	/**
	 * Builds a frame-window backend from a generic component, choosing the side from what the
	 * component holds.
	 */
	public GuiFrameWindow(GuiComponent guiComponent) {
		super();
		// The bridge side wins when it is present. Example: if getBridgeGuiComponent() returns
		// null, the else branch wraps getProxyGuiComponent() in a new proxy frame window, and
		// every later call goes to the proxy side.
		if(guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiFrameWindow = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiFrameWindow(guiComponent.getBridgeGuiComponent());
			proxyGuiFrameWindow = null;
		}
		else {
			proxyGuiFrameWindow = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiFrameWindow(guiComponent.getProxyGuiComponent());
			bridgeGuiFrameWindow = null;
		}
	}
	
	

	// Methods
	
	public void setFocus() {
		// This is the dispatch pattern of every method below: the bridge reference is tested
		// first, so the proxy branch runs only when the bridge field is null.
		if(bridgeGuiFrameWindow != null) {
			bridgeGuiFrameWindow.SetFocus();
		}
		else {
			proxyGuiFrameWindow.SetFocus();
		}
	}
	
	public boolean visualize(boolean visible) {
		if(bridgeGuiFrameWindow != null) {
			// The boolean comes straight from the backend; nothing here checks or caches it.
			return bridgeGuiFrameWindow.Visualize(visible);
		} else {
			return proxyGuiFrameWindow.Visualize(visible);
		}
		
	}
	
	/**
	 * The key code is passed through untouched, with no range check here, so any int reaches the
	 * backend.
	 */
	public boolean isVKeyAllowed(int vKeyCode) {
		if(bridgeGuiFrameWindow != null) {
			return bridgeGuiFrameWindow.IsVKeyAllowed(vKeyCode);
		}
		else {
			return proxyGuiFrameWindow.IsVKeyAllowed(vKeyCode);
		}
	}
	
	/**
	 * This does not call isVKeyAllowed itself. A caller that must avoid sending a disallowed key
	 * has to query first.
	 */
	public void sendVKey(int vKeyCode) {
		if(bridgeGuiFrameWindow != null) {
			bridgeGuiFrameWindow.SendVKey(vKeyCode);
		}
		else {
			proxyGuiFrameWindow.SendVKey(vKeyCode);
		}
	}
	
	/**
	 * Each lookup builds a new GuiComponent wrapper, so two lookups of the same id give distinct
	 * Java objects and == between them is false.
	 */
	public GuiComponent findById(String id) {
		if(bridgeGuiFrameWindow != null) {
			return new GuiComponent(bridgeGuiFrameWindow.FindById(id));
		}
		else {
			return new GuiComponent(proxyGuiFrameWindow.FindById(id));
		}
	}
	
	/**
	 * Name and type go to the backend as given; matching is done entirely there.
	 */
	public GuiComponent findByName(String name, String type) {
		if(bridgeGuiFrameWindow != null) {
			return new GuiComponent(bridgeGuiFrameWindow.FindByName(name,type));
		} else {
			return new GuiComponent(proxyGuiFrameWindow.FindByName(name,type));
		}
	}
	
	/**
	 * Like findByName, but the second argument is an int forwarded as is, and its meaning is left
	 * to the backend.
	 */
	public GuiComponent findByNameEx(String name, int j) {
		if(bridgeGuiFrameWindow != null) {
			return new GuiComponent(bridgeGuiFrameWindow.FindByNameEx(name, j));
		} else {
			return new GuiComponent(proxyGuiFrameWindow.FindByNameEx(name, j));
		}
	}
	
	/**
	 * All matches come back in one new GuiComponentCollection instead of a single component.
	 */
	public GuiComponentCollection findAllByName(String name, String type) {
		if(bridgeGuiFrameWindow != null) {
			return new GuiComponentCollection(bridgeGuiFrameWindow.FindAllByName(name, type));
		} else {
			return new GuiComponentCollection(proxyGuiFrameWindow.FindAllByName(name, type));
		}
	}
	
	/**
	 * Same as findAllByName with the int second argument of findByNameEx.
	 */
	public GuiComponentCollection findAllByNameEx(String name, int j) {
		if(bridgeGuiFrameWindow != null) {
			return new GuiComponentCollection(bridgeGuiFrameWindow.FindAllByNameEx(name, j));
		} else {
			return new GuiComponentCollection(proxyGuiFrameWindow.FindAllByNameEx(name, j));
		}
	}
	
	/**
	 * The four ints are forwarded in the same order with no checks here.
	 */
	public void moveWindow(int i, int j, int k, int l) {
		if(bridgeGuiFrameWindow != null) {
			bridgeGuiFrameWindow.MoveWindow(i, j, k, l);
		} else {
			proxyGuiFrameWindow.MoveWindow(i, j, k, l);
		}
	}
	
	/**
	 * No local flag records the window state; read it back through getIconic.
	 */
	public void iconify() {
		if(bridgeGuiFrameWindow != null) {
			bridgeGuiFrameWindow.Iconify();
		} else {
			proxyGuiFrameWindow.Iconify();
		}
	}
	
	/**
	 * Like iconify and maximize, this returns nothing, so success is visible only through later
	 * property reads.
	 */
	public void restore() {
		if(bridgeGuiFrameWindow != null) {
			bridgeGuiFrameWindow.Restore();
		} else {
			proxyGuiFrameWindow.Restore();
		}
	}
	
	public void maximize() {
		if(bridgeGuiFrameWindow != null) {
			bridgeGuiFrameWindow.Maximize();
		} else {
			proxyGuiFrameWindow.Maximize();
		}
	}
	
	/**
	 * The string argument and the string result pass through unchanged.
	 */
	public String hardCopy(String s) {
		if(bridgeGuiFrameWindow != null) {
			return bridgeGuiFrameWindow.HardCopy(s);
		} else {
			return proxyGuiFrameWindow.HardCopy(s);
		}
	}
	
	/**
	 * After closing, this wrapper still holds its backend reference; the final fields cannot be
	 * cleared or re-pointed.
	 */
	public void close() {
		if(bridgeGuiFrameWindow != null) {
			bridgeGuiFrameWindow.Close();
		} else {
			proxyGuiFrameWindow.Close();
		}
	}
	
	/**
	 * The backend's int result is returned unchanged; the two strings and two ints go through in
	 * the order given.
	 */
	public int showMessageBox(String i, String j, int k, int l) {
		if(bridgeGuiFrameWindow != null) {
			return bridgeGuiFrameWindow.ShowMessageBox(i, j, k, l);
		} else {
			return proxyGuiFrameWindow.ShowMessageBox(i, j, k, l);
		}
	}
	
	/**
	 * From here on, getX and setX map onto the backend's get_X and set_X with no local copy, so
	 * each read goes back to the backend.
	 */
	public String getName() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_Name();
	} else {
		return proxyGuiFrameWindow.get_Name();
	}
	}
	
	public void setName(String name) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_Name(name);
	} else {
		proxyGuiFrameWindow.set_Name(name);
	}
	}
	
	public String getType() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_Type();
	} else {
		return proxyGuiFrameWindow.get_Type();
	}
	}
	
	public void setType(String type) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_Type(type);
	} else {
		proxyGuiFrameWindow.set_Type(type);
	}
	}
	
	/**
	 * This is the numeric counterpart of getType; the two are read separately and nothing here
	 * keeps them in step.
	 */
	public int getTypeAsNumber() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_TypeAsNumber();
	} else {
		return proxyGuiFrameWindow.get_TypeAsNumber();
	}
	}
	
	public void setTypeAsNumber(int typeAsNumber) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_TypeAsNumber(typeAsNumber);
	} else {
		proxyGuiFrameWindow.set_TypeAsNumber(typeAsNumber);
	}
	}
	
	public boolean getContainerType() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_ContainerType();
	} else {
		return proxyGuiFrameWindow.get_ContainerType();
	}
	}
	
	public void setContainerType(boolean containerType) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_ContainerType(containerType);
	} else {
		proxyGuiFrameWindow.set_ContainerType(containerType);
	}
	}
	
	/**
	 * The id here is the same kind of string that findById takes, read from the backend each time.
	 */
	public String getId() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_Id();
	} else {
		return proxyGuiFrameWindow.get_Id();
	}
	}
	
	public void setId(String id) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_Id(id);
	} else {
		proxyGuiFrameWindow.set_Id(id);
	}
	}
	
	/**
	 * The parent is wrapped as a plain GuiComponent even though this object is a frame window.
	 * Passing it to this class's GuiComponent constructor gives a frame-window view again.
	 */
	public GuiComponent getParent() {
	if(bridgeGuiFrameWindow != null) {
		return new GuiComponent(bridgeGuiFrameWindow.get_Parent());
	} else {
		return new GuiComponent(proxyGuiFrameWindow.get_Parent());
	}
	}
	
	public int getWidth() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_Width();
	} else {
		return proxyGuiFrameWindow.get_Width();
	}
	}
	
	public void setWidth(int width) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_Width(width);
	} else {
		proxyGuiFrameWindow.set_Width(width);
	}
	}
	
	public int getHeight() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_Height();
	} else {
		return proxyGuiFrameWindow.get_Height();
	}
	}
	
	public void setHeight(int height) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_Height(height);
	} else {
		proxyGuiFrameWindow.set_Height(height);
	}
	}
	
	/**
	 * Screen coordinates are separate backend properties from width and height; setting one does
	 * not touch the others here.
	 */
	public int getScreenLeft() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_ScreenLeft();
	} else {
		return proxyGuiFrameWindow.get_ScreenLeft();
	}
	}
	
	public void setScreenLeft(int screenLeft) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_ScreenLeft(screenLeft);
	} else {
		proxyGuiFrameWindow.set_ScreenLeft(screenLeft);
	}
	}
	
	public int getScreenTop() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_ScreenTop();
	} else {
		return proxyGuiFrameWindow.get_ScreenTop();
	}
	}
	
	public void setScreenTop(int screenTop) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_ScreenTop(screenTop);
	} else {
		proxyGuiFrameWindow.set_ScreenTop(screenTop);
	}
	}
	
	public String getTooltip() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_Tooltip();
	} else {
		return proxyGuiFrameWindow.get_Tooltip();
	}
	}
	
	public void setTooltip(String tooltip) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_Tooltip(tooltip);
	} else {
		proxyGuiFrameWindow.set_Tooltip(tooltip);
	}
	}
	
	/**
	 * The working-pane size is its own backend property, distinct from the width and height above.
	 */
	public int getWorkingPaneWidth() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_WorkingPaneWidth();
	} else {
		return proxyGuiFrameWindow.get_WorkingPaneWidth();
	}
	}
	
	public void setWorkingPaneWidth(int workingPaneWidth) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_WorkingPaneWidth(workingPaneWidth);
	} else {
		proxyGuiFrameWindow.set_WorkingPaneWidth(workingPaneWidth);
	}
	}
	
	public int getWorkingPaneHeight() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_WorkingPaneHeight();
	} else {
		return proxyGuiFrameWindow.get_WorkingPaneHeight();
	}
	}
	
	public void setWorkingPaneHeight(int workingPaneHeight) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_WorkingPaneHeight(workingPaneHeight);
	} else {
		proxyGuiFrameWindow.set_WorkingPaneHeight(workingPaneHeight);
	}
	}
	
	public String getText() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_Text();
	} else {
		return proxyGuiFrameWindow.get_Text();
	}
	}
	
	public void setText(String text) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_Text(text);
	} else {
		proxyGuiFrameWindow.set_Text(text);
	}
	}
	
	/**
	 * Changeable and Modified are independent flags, each forwarded without validation.
	 */
	public boolean getChangeable() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_Changeable();
	} else {
		return proxyGuiFrameWindow.get_Changeable();
	}
	}
	
	public void setChangeable(boolean changeable) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_Changeable(changeable);
	} else {
		proxyGuiFrameWindow.set_Changeable(changeable);
	}
	}
	
	
	public boolean getModified() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_Modified();
	} else {
		return proxyGuiFrameWindow.get_Modified();
	}
	}
	
	public void setModified(boolean modified) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_Modified(modified);
	} else {
		proxyGuiFrameWindow.set_Modified(modified);
	}
	}
	
	public String getIconName() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_IconName();
	} else {
		return proxyGuiFrameWindow.get_IconName();
	}
	}
	
	public void setIconName(String iconName) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_IconName(iconName);
	} else {
		proxyGuiFrameWindow.set_IconName(iconName);
	}
	}
	
	/**
	 * The indentation differs from the accessors above, but the dispatch is identical.
	 */
	public boolean getElementVisualizationMode(){
		if(bridgeGuiFrameWindow != null) {
			return bridgeGuiFrameWindow.get_ElementVisualizationMode();
		} else {
			return proxyGuiFrameWindow.get_ElementVisualizationMode();
		}
	}
	
	public void setElementVisualizationMode(boolean elementVisualizationMode) {
		if(bridgeGuiFrameWindow != null) {
			bridgeGuiFrameWindow.set_ElementVisualizationMode(elementVisualizationMode);
		} else {
			proxyGuiFrameWindow.set_ElementVisualizationMode(elementVisualizationMode);
		}
		
	}
	
	/**
	 * Each call wraps a fresh collection, so hold on to the result instead of calling this
	 * repeatedly in a loop.
	 */
	public GuiComponentCollection getChildren() {
	if(bridgeGuiFrameWindow != null) {
		return new GuiComponentCollection(bridgeGuiFrameWindow.get_Children());
	} else {
		return new GuiComponentCollection(proxyGuiFrameWindow.get_Children());
	}
	}
	
	public boolean getIconic() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_Iconic();
	} else {
		return proxyGuiFrameWindow.get_Iconic();
	}
	}
	
	public void setIconic(boolean iconic) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_Iconic(iconic);
	} else {
		proxyGuiFrameWindow.set_Iconic(iconic);
	}
	}
	
	/**
	 * The handle is an int from the backend and is returned without conversion.
	 */
	public int getHandle() {
	if(bridgeGuiFrameWindow != null) {
		return bridgeGuiFrameWindow.get_Handle();
	} else {
		return proxyGuiFrameWindow.get_Handle();
	}
	}
	
	public void setHandle(int handle) {
	if(bridgeGuiFrameWindow != null) {
		bridgeGuiFrameWindow.set_Handle(handle);
	} else {
		proxyGuiFrameWindow.set_Handle(handle);
	}
	}
	
	/**
	 * System focus and GUI focus are fetched by different backend calls, and each is wrapped in a
	 * new GuiVComponent.
	 */
	public GuiVComponent getSystemFocus(){
		if(bridgeGuiFrameWindow != null) {
			return new GuiVComponent(bridgeGuiFrameWindow.get_SystemFocus());
		} else {
			return new GuiVComponent(proxyGuiFrameWindow.get_SystemFocus());
		}
	}
	
	public GuiVComponent getGuiFocus(){
		if(bridgeGuiFrameWindow != null) {
			return new GuiVComponent(bridgeGuiFrameWindow.get_GuiFocus());
		} else {
			return new GuiVComponent(proxyGuiFrameWindow.get_GuiFocus());
		}
	}
	
	/**
	 * This forwards to DoRelease. The wrapper keeps its final backend reference afterwards, so
	 * whether later calls still work depends on the backend.
	 */
	public void release() {
		if(bridgeGuiFrameWindow != null) {
			bridgeGuiFrameWindow.DoRelease();
		} else {
			proxyGuiFrameWindow.DoRelease();
		}
	}
	}
