/*
 * Wraps one custom control from either a bridge or a proxy back end and exposes its actions and
 * properties under camelCase names. Each constructor fills exactly one of two final fields and
 * nulls the other. Every method checks the bridge field first and otherwise uses the proxy. Scalar
 * results pass through unchanged. Object results from lookups, parent, parent frame, children and
 * accessibility labels are wrapped in a new GuiComponent or GuiComponentCollection on every call.
 * Most properties come as getter and setter pairs, and none is cached here, so each get asks the
 * delegate again.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiCustomControl {
	
	/**
	 * Acts as the routing flag for every method. When non-null, all calls go to the bridge and the
	 * proxy field is never touched.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCustomControl bridgeGuiCustomControl;
	/**
	 * Used only when the bridge field is null, so it must then be non-null.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCustomControl proxyGuiCustomControl;

	/**
	 * A null argument would leave both fields null and send every call to the proxy branch, where
	 * it throws NullPointerException.
	 */
	public GuiCustomControl(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCustomControl bridgeGuiObject){
		this.bridgeGuiCustomControl = bridgeGuiObject;
		this.proxyGuiCustomControl  = null;
	}
	
	public GuiCustomControl(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCustomControl proxyGuiObject){
		this.proxyGuiCustomControl   = proxyGuiObject;
		this.bridgeGuiCustomControl  = null;
	}
	
	/**
	 * Chooses the bridge whenever getBridgeGuiComponent() is non-null, so a component that carries
	 * both objects is treated as bridge-backed. The typed delegate is created from the generic
	 * object with new, not by a cast.
	 */
	public GuiCustomControl(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			this.bridgeGuiCustomControl = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCustomControl(guiComponent.getBridgeGuiComponent());
			this.proxyGuiCustomControl  = null;
		} else {
			this.proxyGuiCustomControl  = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCustomControl(guiComponent.getProxyGuiComponent());
			this.bridgeGuiCustomControl = null;
		}
	}
	
	/**
	 * Forwards SetFocus and returns nothing. Any failure can only come from the delegate, since
	 * the wrapper adds no check.
	 */
	public void setFocus() {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.SetFocus();
		} else {
			this.proxyGuiCustomControl.SetFocus();
		}
	}

	/**
	 * The boolean predefined is passed through, and the delegate's boolean result is returned
	 * unchanged.
	 */
	public boolean visualize(boolean predefined) {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.Visualize(predefined);
		} else {
			return this.proxyGuiCustomControl.Visualize(predefined);
		}
	}
	
	/**
	 * Wraps whatever FindById yields in a new GuiComponent without checking it. The returned
	 * reference itself is therefore never null, whatever the delegate found.
	 */
	public GuiComponent findById(String id) {
		if (this.bridgeGuiCustomControl != null) {
			return new GuiComponent(this.bridgeGuiCustomControl.FindById(id));
		} else {
			return new GuiComponent(this.proxyGuiCustomControl.FindById(id));
		}
	}

	/**
	 * paramType is a String here, while findByNameEx takes an int. Both are forwarded without any
	 * conversion between the two forms.
	 */
	public GuiComponent findByName(String name, String paramType) {
		if (this.bridgeGuiCustomControl != null) {
			return new GuiComponent(this.bridgeGuiCustomControl.FindByName(name, paramType));
		} else {
			return new GuiComponent(this.proxyGuiCustomControl.FindByName(name, paramType));
		}
	}

	/**
	 * Same wrapping as findByName. Only the type argument differs, being passed as an int.
	 */
	public GuiComponent findByNameEx(String name, int paramType) {
		if (this.bridgeGuiCustomControl != null) {
			return new GuiComponent(this.bridgeGuiCustomControl.FindByNameEx(name, paramType));
		} else {
			return new GuiComponent(this.proxyGuiCustomControl.FindByNameEx(name, paramType));
		}
	}

	/**
	 * Builds a fresh GuiComponentCollection around the delegate's result on each call. Two
	 * identical calls therefore return two distinct wrapper objects.
	 */
	public GuiComponentCollection findAllByName(String name, String paramType) {
		if (this.bridgeGuiCustomControl != null) {
			return new GuiComponentCollection(this.bridgeGuiCustomControl.FindAllByName(name, paramType));
		} else {
			return new GuiComponentCollection(this.proxyGuiCustomControl.FindAllByName(name, paramType));
		}
	}

	/**
	 * Same as findAllByName, but the type is passed as an int.
	 */
	public GuiComponentCollection findAllByNameEx(String name, int paramType) {
		if (this.bridgeGuiCustomControl != null) {
			return new GuiComponentCollection(this.bridgeGuiCustomControl.FindAllByNameEx(name, paramType));
		} else {
			return new GuiComponentCollection(this.proxyGuiCustomControl.FindAllByNameEx(name, paramType));
		}
	}

	public String getName() {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.get_Name();
		} else {
			return this.proxyGuiCustomControl.get_Name();
		}
	}
	
	/**
	 * The value is forwarded as given. The wrapper keeps no copy, so getName always asks the
	 * delegate again.
	 */
	public void setName(String name) {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.set_Name(name);
		} else {
			this.proxyGuiCustomControl.set_Name(name);
		}
	}

	public String getType() {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.get_Type();
		} else {
			return this.proxyGuiCustomControl.get_Type();
		}
	}
	
	public void setType(String type) {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.set_Type(type);
		} else {
			this.proxyGuiCustomControl.set_Type(type);
		}
	}

	/**
	 * Returns the delegate's numeric form of the type. It is not derived here from getType, and
	 * setting one form does nothing locally to the other.
	 */
	public int getTypeAsNumber() {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.get_TypeAsNumber();
		} else {
			return this.proxyGuiCustomControl.get_TypeAsNumber();
		}
	}
	
	public void setTypeAsNumber(int typeAsNumber) {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.set_TypeAsNumber(typeAsNumber);
		} else {
			this.proxyGuiCustomControl.set_TypeAsNumber(typeAsNumber);
		}
	}

	/**
	 * A boolean read straight from the delegate; the wrapper does not compute it from the children
	 * or the type.
	 */
	public boolean getContainerType() {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.get_ContainerType();
		} else {
			return this.proxyGuiCustomControl.get_ContainerType();
		}
	}
	
	public void setContainerType(boolean containerType) {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.set_ContainerType(containerType);
		} else {
			this.proxyGuiCustomControl.set_ContainerType(containerType);
		}
	}

	public String getId() {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.get_Id();
		} else {
			return this.proxyGuiCustomControl.get_Id();
		}
	}
	
	public void setId(String id) {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.set_Id(id);
		} else {
			this.proxyGuiCustomControl.set_Id(id);
		}
	}
	
	/**
	 * Wraps the parent in a new GuiComponent on every call. For example, getParent() ==
	 * getParent() is false even when both calls refer to the same parent.
	 */
	public GuiComponent getParent() {
		if (this.bridgeGuiCustomControl != null) {
			return new GuiComponent(this.bridgeGuiCustomControl.get_Parent());
		} else {
			return new GuiComponent(this.proxyGuiCustomControl.get_Parent());
		}
	}
	
	public String getText() {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.get_Text();
		} else {
			return this.proxyGuiCustomControl.get_Text();
		}
	}
	
	public void setText(String text) {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.set_Text(text);
		} else {
			this.proxyGuiCustomControl.set_Text(text);
		}
	}

	/**
	 * Read from the delegate each time, so a width set through setWidth is seen only if the
	 * delegate keeps it.
	 */
	public int getWidth() {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.get_Width();
		} else {
			return this.proxyGuiCustomControl.get_Width();
		}
	}
	
	/**
	 * No range check: zero or negative widths are passed to the delegate as they are.
	 */
	public void setWidth(int width) {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.set_Width(width);
		} else {
			this.proxyGuiCustomControl.set_Width(width);
		}
	}

	public int getHeight() {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.get_Height();
		} else {
			return this.proxyGuiCustomControl.get_Height();
		}
	}
	
	/**
	 * Like setWidth, any int is forwarded unchecked.
	 */
	public void setHeight(int height) {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.set_Height(height);
		} else {
			this.proxyGuiCustomControl.set_Height(height);
		}
	}

	/**
	 * The screen position is not cached. Each call asks the delegate, so it reflects the
	 * delegate's current value.
	 */
	public int getScreenLeft() {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.get_ScreenLeft();
		} else {
			return this.proxyGuiCustomControl.get_ScreenLeft();
		}
	}
	
	/**
	 * The value is forwarded unchanged; the wrapper does not adjust setScreenTop or the size to
	 * match.
	 */
	public void setScreenLeft(int screenLeft) {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.set_ScreenLeft(screenLeft);
		} else {
			this.proxyGuiCustomControl.set_ScreenLeft(screenLeft);
		}
	}

	public int getScreenTop() {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.get_ScreenTop();
		} else {
			return this.proxyGuiCustomControl.get_ScreenTop();
		}
	}
	
	public void setScreenTop(int screenTop) {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.set_ScreenTop(screenTop);
		} else {
			this.proxyGuiCustomControl.set_ScreenTop(screenTop);
		}
	}

	public String getTooltip() {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.get_Tooltip();
		} else {
			return this.proxyGuiCustomControl.get_Tooltip();
		}
	}
	
	public void setTooltip(String tooltip) {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.set_Tooltip(tooltip);
		} else {
			this.proxyGuiCustomControl.set_Tooltip(tooltip);
		}
	}

	/**
	 * Returned straight from the delegate. setChangeable below writes through the same delegate.
	 */
	public boolean getChangeable() {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.get_Changeable();
		} else {
			return this.proxyGuiCustomControl.get_Changeable();
		}
	}
	
	public void setChangeable(boolean changeable) {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.set_Changeable(changeable);
		} else {
			this.proxyGuiCustomControl.set_Changeable(changeable);
		}
	}

	public boolean getModified() {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.get_Modified();
		} else {
			return this.proxyGuiCustomControl.get_Modified();
		}
	}
	
	/**
	 * Forwards the flag as given. The wrapper does not track whether any other setter changed the
	 * control.
	 */
	public void setModified(boolean modified) {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.set_Modified(modified);
		} else {
			this.proxyGuiCustomControl.set_Modified(modified);
		}
	}
	
	public String getIconName() {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.get_IconName();
		} else {
			return this.proxyGuiCustomControl.get_IconName();
		}
	}
	
	public void setIconName(String name) {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.set_IconName(name);
		} else {
			this.proxyGuiCustomControl.set_IconName(name);
		}
	}

	public String getAccTooltip() {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.get_AccTooltip();
		} else {
			return this.proxyGuiCustomControl.get_AccTooltip();
		}
	}
	
	public void setAccTooltip(String accTooltip) {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.set_AccTooltip(accTooltip);
		} else {
			this.proxyGuiCustomControl.set_AccTooltip(accTooltip);
		}
	}

	/**
	 * There is no setter for this collection, so it can be read but not replaced through this
	 * class. Each call wraps the result in a new GuiComponentCollection.
	 */
	public GuiComponentCollection getAccLabelCollection() {
		if (this.bridgeGuiCustomControl != null) {
			return new GuiComponentCollection(this.bridgeGuiCustomControl.get_AccLabelCollection());
		} else {
			return new GuiComponentCollection(this.proxyGuiCustomControl.get_AccLabelCollection());
		}
	}
	
	public String getAccText() {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.get_AccText();
		} else {
			return this.proxyGuiCustomControl.get_AccText();
		}
	}
	
	public void setAccText(String accText) {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.set_AccText(accText);
		} else {
			this.proxyGuiCustomControl.set_AccText(accText);
		}
	}
	
	/**
	 * Read from the delegate separately from getAccText; the two values are not linked in this
	 * class.
	 */
	public String getAccTextOnRequest() {
		if (this.bridgeGuiCustomControl != null) {
			return this.bridgeGuiCustomControl.get_AccTextOnRequest();
		} else {
			return this.proxyGuiCustomControl.get_AccTextOnRequest();
		}
	}
	
	public void setAccTextOnRequest(String accTextOnRequest) {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.set_AccTextOnRequest(accTextOnRequest);
		} else {
			this.proxyGuiCustomControl.set_AccTextOnRequest(accTextOnRequest);
		}
	}

	/**
	 * Like getParent, this returns a new GuiComponent per call, so results are compared by
	 * content, not identity.
	 */
	public GuiComponent getParentFrame() {
		if (this.bridgeGuiCustomControl != null) {
			return new GuiComponent(this.bridgeGuiCustomControl.get_ParentFrame());
		} else {
			return new GuiComponent(this.proxyGuiCustomControl.get_ParentFrame());
		}
	}

	/**
	 * Each call produces a new GuiComponentCollection around the delegate's children, and there is
	 * no setter for them.
	 */
	public GuiComponentCollection getChildren() {
		if (this.bridgeGuiCustomControl != null) {
			return new GuiComponentCollection(this.bridgeGuiCustomControl.get_Children());
		} else {
			return new GuiComponentCollection(this.proxyGuiCustomControl.get_Children());
		}
	}
	
	/**
	 * Forwards DoRelease. Because the fields are final, the wrapper still holds its delegate
	 * afterwards, and later calls are still forwarded to it.
	 */
	public void release() {
		if (this.bridgeGuiCustomControl != null) {
			this.bridgeGuiCustomControl.DoRelease();
		} else {
			this.proxyGuiCustomControl.DoRelease();
		}
	}

}
