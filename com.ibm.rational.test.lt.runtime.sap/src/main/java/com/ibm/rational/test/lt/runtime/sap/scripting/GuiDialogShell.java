/*
 * Wraps a GUI dialog shell so script code uses one class whether the underlying object comes from
 * the bridge package or the proxy package. A constructor picks the backend once and stores it in
 * final fields. Every method then tests the bridge field and forwards the call to the same-named
 * method on the bridge, or else on the proxy. Results that are components or collections are
 * wrapped in this package's GuiComponent or GuiComponentCollection, so callers never receive a
 * bridge or proxy object directly. Property getters and setters map one to one onto the backend's
 * get_X and set_X methods.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiDialogShell {

	// Exactly one of these is set; calls go to the bridge if present, otherwise to the proxy
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiDialogShell bridgeGuiDialogShell;
	/**
	 * Both fields are final, so the backend chosen at construction holds for the object's whole
	 * life, and the null test at the top of each method always gives the same answer.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiDialogShell proxyGuiDialogShell;
	
	/**
	 * Selects the bridge backend. The argument must be non-null: with a null bridge field every
	 * method falls through to the proxy field, which this constructor sets to null.
	 */
	public GuiDialogShell(com.ibm.rational.test.lt.runtime.sap.bridge.GuiDialogShell bridgeGuiObject) {
		this.bridgeGuiDialogShell = bridgeGuiObject;
		this.proxyGuiDialogShell = null;
	}

	/**
	 * Selects the proxy backend. The argument must be non-null, because methods reach the proxy
	 * only after finding the bridge field null, and they then call the proxy without any check.
	 */
	public GuiDialogShell(com.ibm.rational.test.lt.runtime.sap.proxy.GuiDialogShell proxyGuiObject) {
		this.proxyGuiDialogShell = proxyGuiObject;
		this.bridgeGuiDialogShell = null;
	}

	/**
	 * Turns a generic component into a dialog shell by building a new backend dialog-shell object
	 * from whichever side the component carries. The component itself must be non-null.
	 */
	public GuiDialogShell(GuiComponent guiComponent) {
		// The bridge side wins when it is present. The proxy side is read only when
		// getBridgeGuiComponent returns null, so a component holding both objects always yields a
		// bridge-backed shell.
		if (guiComponent.getBridgeGuiComponent() != null) {
			this.bridgeGuiDialogShell = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiDialogShell(guiComponent.getBridgeGuiComponent());
			this.proxyGuiDialogShell = null;
		} else {
			this.proxyGuiDialogShell = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiDialogShell(guiComponent.getProxyGuiComponent());
			this.bridgeGuiDialogShell = null;
		}
	}
	
	/**
	 * Forwards to SetFocus on the active backend. Every void method below has this same if/else
	 * shape, so exactly one backend call is made.
	 */
	public void setFocus() {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.SetFocus();
		else
			this.proxyGuiDialogShell.SetFocus();
	}
	
	/**
	 * Returns the backend's Visualize result unchanged, and the visible flag is passed through as
	 * given.
	 */
	public boolean visualize(boolean visible) {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.Visualize(visible);
		return this.proxyGuiDialogShell.Visualize(visible);
	}
	
	/**
	 * Each call builds a new scripting GuiComponent around the backend's result. Two lookups of
	 * the same id therefore return distinct wrapper objects that are not == to each other.
	 */
	public GuiComponent findById(String id) {
		if (this.bridgeGuiDialogShell != null)
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponent(this.bridgeGuiDialogShell.FindById(id));
		return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponent(this.proxyGuiDialogShell.FindById(id));
	}
	
	/**
	 * Takes the type as a String, while findByNameEx takes it as an int. Both pass name and type
	 * to the backend without conversion.
	 */
	public GuiComponent findByName(String name, String type) {
		if (this.bridgeGuiDialogShell != null)
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponent(this.bridgeGuiDialogShell.FindByName(name, type));
		return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponent(this.proxyGuiDialogShell.FindByName(name, type));
	}
	
	public GuiComponent findByNameEx(String name, int type) {
		if (this.bridgeGuiDialogShell != null)
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponent(this.bridgeGuiDialogShell.FindByNameEx(name, type));
		return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponent(this.proxyGuiDialogShell.FindByNameEx(name, type));
	}
	
	/**
	 * Returns every match wrapped in a new GuiComponentCollection. The String and int type forms
	 * mirror findByName and findByNameEx.
	 */
	public GuiComponentCollection findAllByName(String name, String type) {
		if (this.bridgeGuiDialogShell != null)
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponentCollection(this.bridgeGuiDialogShell.FindAllByName(name, type));
		return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponentCollection(this.proxyGuiDialogShell.FindAllByName(name, type));
	}
	
	public GuiComponentCollection findAllByNameEx(String name, int type) {
		if (this.bridgeGuiDialogShell != null)
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponentCollection(this.bridgeGuiDialogShell.FindAllByNameEx(name, type));
		return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponentCollection(this.proxyGuiDialogShell.FindAllByNameEx(name, type));
	}

	/**
	 * Forwards Close to the backend. The wrapper's final field still refers to the same backend
	 * object afterwards, so later calls on this wrapper go to that same object.
	 */
	public void close() {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.Close();
		else
			this.proxyGuiDialogShell.Close();
	}

	/**
	 * Each getter and setter pair from here on reads or writes one backend property through get_X
	 * or set_X. Nothing is cached in this class, so every get is a fresh backend call.
	 */
	public String getName() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_Name();
		return this.proxyGuiDialogShell.get_Name();
	}

	public void setName(String name) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_Name(name);
		else
			this.proxyGuiDialogShell.set_Name(name);
	}

	public String getType() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_Type();
		return this.proxyGuiDialogShell.get_Type();
	}

	public void setType(String type) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_Type(type);
		else
			this.proxyGuiDialogShell.set_Type(type);
	}

	/**
	 * Numeric counterpart of getType. The two values come from separate backend calls and are not
	 * checked against each other here.
	 */
	public int getTypeAsNumber() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_TypeAsNumber();
		return this.proxyGuiDialogShell.get_TypeAsNumber();
	}

	public void setTypeAsNumber(int typeAsNumber) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_TypeAsNumber(typeAsNumber);
		else
			this.proxyGuiDialogShell.set_TypeAsNumber(typeAsNumber);
	}

	public boolean getContainerType() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_ContainerType();
		return this.proxyGuiDialogShell.get_ContainerType();
	}

	public void setContainerType(boolean containerType) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_ContainerType(containerType);
		else
			this.proxyGuiDialogShell.set_ContainerType(containerType);
	}

	public String getId() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_Id();
		return this.proxyGuiDialogShell.get_Id();
	}

	public void setId(String id) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_Id(id);
		else
			this.proxyGuiDialogShell.set_Id(id);
	}

	/**
	 * Like the find methods, wraps the backend's parent in a new GuiComponent on each call, so
	 * repeated calls give different wrapper instances.
	 */
	public GuiComponent getParent() {
		if (this.bridgeGuiDialogShell != null)
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponent(this.bridgeGuiDialogShell.get_Parent());
		return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponent(this.proxyGuiDialogShell.get_Parent());
	}

	public String getText() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_Text();
		return this.proxyGuiDialogShell.get_Text();
	}

	public void setText(String text) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_Text(text);
		else
			this.proxyGuiDialogShell.set_Text(text);
	}

	public int getWidth() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_Width();
		return this.proxyGuiDialogShell.get_Width();
	}

	public void setWidth(int width) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_Width(width);
		else
			this.proxyGuiDialogShell.set_Width(width);
	}

	public int getHeight() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_Height();
		return this.proxyGuiDialogShell.get_Height();
	}

	public void setHeight(int height) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_Height(height);
		else
			this.proxyGuiDialogShell.set_Height(height);
	}

	public int getScreenLeft() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_ScreenLeft();
		return this.proxyGuiDialogShell.get_ScreenLeft();
	}

	public void setScreenLeft(int screenLeft) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_ScreenLeft(screenLeft);
		else
			this.proxyGuiDialogShell.set_ScreenLeft(screenLeft);
	}

	public int getScreenTop() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_ScreenTop();
		return this.proxyGuiDialogShell.get_ScreenTop();
	}

	public void setScreenTop(int screenTop) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_ScreenTop(screenTop);
		else
			this.proxyGuiDialogShell.set_ScreenTop(screenTop);
	}

	public String getTooltip() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_Tooltip();
		return this.proxyGuiDialogShell.get_Tooltip();
	}

	public void setTooltip(String tooltip) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_Tooltip(tooltip);
		else
			this.proxyGuiDialogShell.set_Tooltip(tooltip);
	}

	public boolean getChangeable() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_Changeable();
		return this.proxyGuiDialogShell.get_Changeable();
	}

	public void setChangeable(boolean changeable) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_Changeable(changeable);
		else
			this.proxyGuiDialogShell.set_Changeable(changeable);
	}

	public boolean getModified() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_Modified();
		return this.proxyGuiDialogShell.get_Modified();
	}

	public void setModified(boolean modified) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_Modified(modified);
		else
			this.proxyGuiDialogShell.set_Modified(modified);
	}

	public String getIconName() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_IconName();
		return this.proxyGuiDialogShell.get_IconName();
	}

	public void setIconName(String iconName) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_IconName(iconName);
		else
			this.proxyGuiDialogShell.set_IconName(iconName);
	}

	public String getAccTooltip() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_AccTooltip();
		return this.proxyGuiDialogShell.get_AccTooltip();
	}

	public void setAccTooltip(String accTooltip) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_AccTooltip(accTooltip);
		else
			this.proxyGuiDialogShell.set_AccTooltip(accTooltip);
	}

	/**
	 * The backend's label collection is wrapped in a new GuiComponentCollection on every call
	 * rather than being returned directly.
	 */
	public GuiComponentCollection getAccLabelCollection() {
		if (this.bridgeGuiDialogShell != null)
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponentCollection(this.bridgeGuiDialogShell.get_AccLabelCollection());
		return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponentCollection(this.proxyGuiDialogShell.get_AccLabelCollection());
	}

	public String getAccText() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_AccText();
		return this.proxyGuiDialogShell.get_AccText();
	}

	public void setAccText(String accText) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_AccText(accText);
		else
			this.proxyGuiDialogShell.set_AccText(accText);
	}

	public String getAccTextOnRequest() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_AccTextOnRequest();
		return this.proxyGuiDialogShell.get_AccTextOnRequest();
	}

	public void setAccTextOnRequest(String accTextOnRequest) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_AccTextOnRequest(accTextOnRequest);
		else
			this.proxyGuiDialogShell.set_AccTextOnRequest(accTextOnRequest);
	}

	/**
	 * Wraps the backend's parent frame in a new GuiComponent, just as getParent does for the
	 * direct parent.
	 */
	public GuiComponent getParentFrame() {
		if (this.bridgeGuiDialogShell != null)
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponent(this.bridgeGuiDialogShell.get_ParentFrame());
		return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponent(this.proxyGuiDialogShell.get_ParentFrame());
	}

	/**
	 * Children come back as a new GuiComponentCollection on each call, built from whichever
	 * backend this shell uses.
	 */
	public GuiComponentCollection getChildren() {
		if (this.bridgeGuiDialogShell != null)
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponentCollection(this.bridgeGuiDialogShell.get_Children());
		return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponentCollection(this.proxyGuiDialogShell.get_Children());
	}

	public String getTitle() {
		if (this.bridgeGuiDialogShell != null)
			return this.bridgeGuiDialogShell.get_Title();
		return this.proxyGuiDialogShell.get_Title();
	}

	public void setTitle(String title) {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.set_Title(title);
		else
			this.proxyGuiDialogShell.set_Title(title);
	}

	/**
	 * Calls DoRelease on the active backend. The final fields keep their references after this
	 * call.
	 */
	public void release() {
		if (this.bridgeGuiDialogShell != null)
			this.bridgeGuiDialogShell.DoRelease();
		else
			this.proxyGuiDialogShell.DoRelease();
	}

}
