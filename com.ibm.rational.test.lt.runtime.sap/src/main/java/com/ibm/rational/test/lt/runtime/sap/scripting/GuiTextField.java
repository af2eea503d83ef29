/*
 * Wraps one text field of the scripted GUI behind a single API that runs over either of two
 * backends, a bridge object or a proxy object. A constructor sets at most one of the two final
 * fields and leaves the other null, so the choice of backend is fixed for the life of the wrapper.
 * Every method tests the bridge field first and forwards to it, and falls back to the proxy
 * otherwise. Arguments and plain return values pass through without checks or conversion. Calls
 * that return other GUI objects wrap the backend result in a new scripting wrapper, such as
 * GuiComponent, GuiVComponent, GuiCollection or GuiComponentCollection, on every call.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiTextField {
	
	
	/**
	 * Backend that wins whenever it is non-null: every method checks this field before looking at
	 * the proxy.
	 */
	private final	com.ibm.rational.test.lt.runtime.sap.bridge.GuiTextField bridgeGuiTextField;
	/**
	 * Fallback backend, read only when the bridge field is null; in that case it must be non-null,
	 * or each forwarded call throws NullPointerException.
	 */
	private	final	com.ibm.rational.test.lt.runtime.sap.proxy.GuiTextField  proxyGuiTextField;

	/**
	 * Wraps an existing bridge object and leaves the proxy null. The argument must not be null,
	 * since a null here leaves both fields null and every later call falls through to the null
	 * proxy.
	 */
	public GuiTextField(com.ibm.rational.test.lt.runtime.sap.bridge.GuiTextField bridgeGuiObject) {
		bridgeGuiTextField	= bridgeGuiObject;
		proxyGuiTextField	= null;
	}

	/**
	 * Wraps an existing proxy object; with the bridge field null, every method routes to this
	 * proxy.
	 */
	public GuiTextField(com.ibm.rational.test.lt.runtime.sap.proxy.GuiTextField proxyGuiObject) {
		proxyGuiTextField	= proxyGuiObject;
		bridgeGuiTextField	= null;
	}

	/**
	 * Builds a text-field backend from a generic component, taking the bridge side when the
	 * component holds a bridge object and the proxy side otherwise. For example, a component whose
	 * getBridgeGuiComponent() returns null yields a proxy-backed field built from
	 * getProxyGuiComponent(). getBridgeGuiComponent() is called twice, once to test and once to
	 * build, so both calls must agree for the test to match the object used.
	 */
	public GuiTextField(GuiComponent guiComponent) {
		if(guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiTextField	= new com.ibm.rational.test.lt.runtime.sap.bridge.GuiTextField(guiComponent.getBridgeGuiComponent());
			proxyGuiTextField	= null;
		} else {
			proxyGuiTextField	= new com.ibm.rational.test.lt.runtime.sap.proxy.GuiTextField(guiComponent.getProxyGuiComponent());
			bridgeGuiTextField	= null;
		}
	}

	/**
	 * Forwards to whichever backend was chosen at construction; the same bridge-then-proxy test is
	 * repeated in each method rather than kept as a mode flag.
	 */
	public void setFocus() {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.SetFocus();
		} else {
			proxyGuiTextField.SetFocus();
		}
	}

	/**
	 * Passes the file name through unchanged and wraps whatever the backend returns in a new
	 * GuiCollection.
	 */
	public GuiCollection dumpState(String fileName) {
		if(bridgeGuiTextField != null) {
			return new GuiCollection(bridgeGuiTextField.DumpState(fileName));
		} else {
			return new GuiCollection(proxyGuiTextField.DumpState(fileName));
		}
	}

	/**
	 * Forwards bEnabled as given and returns the backend's boolean result unchanged.
	 */
	public boolean visualize(final boolean bEnabled) {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.Visualize(bEnabled);
		} else {
			return proxyGuiTextField.Visualize(bEnabled);
		}
	}

	public String getName() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_Name();
		} else {
			return proxyGuiTextField.get_Name();
		}
	}

	public void setName(String name) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_Name(name);
		} else {
			proxyGuiTextField.set_Name(name);
		}
	}

	public String getType() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_Type();
		} else {
			return proxyGuiTextField.get_Type();
		}
	}

	public void setType(String type) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_Type(type);
		} else {
			proxyGuiTextField.set_Type(type);
		}
	}

	/**
	 * Numeric form of the type, read straight from the backend; this wrapper does no mapping
	 * between it and the string from getType().
	 */
	public int getTypeAsNumber() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_TypeAsNumber();
		} else {
			return proxyGuiTextField.get_TypeAsNumber();
		}
	}

	public void setTypeAsNumber(int typeAsNumber) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_TypeAsNumber(typeAsNumber);
		} else {
			proxyGuiTextField.set_TypeAsNumber(typeAsNumber);
		}
	}

	public boolean getContainerType() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_ContainerType();
		} else {
			return proxyGuiTextField.get_ContainerType();
		}
	}

	public void setContainerType(boolean containerType) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_ContainerType(containerType);
		} else {
			proxyGuiTextField.set_ContainerType(containerType);
		}
	}

	public String getId() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_Id();
		} else {
			return proxyGuiTextField.get_Id();
		}
	}

	public void setId(String id) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_Id(id);
		} else {
			proxyGuiTextField.set_Id(id);
		}
	}

	/**
	 * Each call builds a fresh GuiComponent around the backend's parent, so two calls give
	 * distinct wrapper instances and results should not be compared by identity.
	 */
	public GuiComponent getParent() {
		if(bridgeGuiTextField != null) {
			return new GuiComponent(bridgeGuiTextField.get_Parent());
		} else {
			return new GuiComponent(proxyGuiTextField.get_Parent());
		}
	}

	/**
	 * Read from the backend on every call; nothing is cached here, so the value always reflects
	 * what the backend reports at that moment.
	 */
	public String getText() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_Text();
		} else {
			return proxyGuiTextField.get_Text();
		}
	}

	/**
	 * Writes go straight to the backend with no check against getMaxLength() or getNumerical();
	 * any such limit is left to the backend.
	 */
	public void setText(String text) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_Text(text);
		} else {
			proxyGuiTextField.set_Text(text);
		}
	}

	/**
	 * Size and screen-position getters and setters below pass int values through unchanged, with
	 * no range or sign checks in this wrapper.
	 */
	public int getWidth() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_Width();
		} else {
			return proxyGuiTextField.get_Width();
		}
	}

	public void setWidth(int width) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_Width(width);
		} else {
			proxyGuiTextField.set_Width(width);
		}
	}

	public int getHeight() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_Height();
		} else {
			return proxyGuiTextField.get_Height();
		}
	}

	public void setHeight(int height) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_Height(height);
		} else {
			proxyGuiTextField.set_Height(height);
		}
	}

	public int getScreenLeft() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_ScreenLeft();
		} else {
			return proxyGuiTextField.get_ScreenLeft();
		}
	}

	public void setScreenLeft(int screenLeft) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_ScreenLeft(screenLeft);
		} else {
			proxyGuiTextField.set_ScreenLeft(screenLeft);
		}
	}

	public int getScreenTop() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_ScreenTop();
		} else {
			return proxyGuiTextField.get_ScreenTop();
		}
	}

	public void setScreenTop(int screenTop) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_ScreenTop(screenTop);
		} else {
			proxyGuiTextField.set_ScreenTop(screenTop);
		}
	}

	public String getTooltip() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_Tooltip();
		} else {
			return proxyGuiTextField.get_Tooltip();
		}
	}

	public void setTooltip(String tooltip) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_Tooltip(tooltip);
		} else {
			proxyGuiTextField.set_Tooltip(tooltip);
		}
	}

	public boolean getChangeable() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_Changeable();
		} else {
			return proxyGuiTextField.get_Changeable();
		}
	}

	public void setChangeable(boolean changeable) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_Changeable(changeable);
		} else {
			proxyGuiTextField.set_Changeable(changeable);
		}
	}

	public boolean getModified() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_Modified();
		} else {
			return proxyGuiTextField.get_Modified();
		}
	}

	public void setModified(boolean modified) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_Modified(modified);
		} else {
			proxyGuiTextField.set_Modified(modified);
		}
	}

	public String getIconName() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_IconName();
		} else {
			return proxyGuiTextField.get_IconName();
		}
	}

	public void setIconName(String iconName) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_IconName(iconName);
		} else {
			proxyGuiTextField.set_IconName(iconName);
		}
	}

	public String getAccTooltip() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_AccTooltip();
		} else {
			return proxyGuiTextField.get_AccTooltip();
		}
	}

	public void setAccTooltip(String accTooltip) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_AccTooltip(accTooltip);
		} else {
			proxyGuiTextField.set_AccTooltip(accTooltip);
		}
	}

	/**
	 * Wraps the backend's label collection in a new GuiComponentCollection on each call.
	 */
	public GuiComponentCollection getAccLabelCollection() {
		if(bridgeGuiTextField != null) {
			return new GuiComponentCollection(bridgeGuiTextField.get_AccLabelCollection());
		} else {
			return new GuiComponentCollection(proxyGuiTextField.get_AccLabelCollection());
		}
	}

	public String getAccText() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_AccText();
		} else {
			return proxyGuiTextField.get_AccText();
		}
	}

	public void setAccText(String accText) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_AccText(accText);
		} else {
			proxyGuiTextField.set_AccText(accText);
		}
	}

	public String getAccTextOnRequest() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_AccTextOnRequest();
		} else {
			return proxyGuiTextField.get_AccTextOnRequest();
		}
	}

	public void setAccTextOnRequest(String accTextOnRequest) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_AccTextOnRequest(accTextOnRequest);
		} else {
			proxyGuiTextField.set_AccTextOnRequest(accTextOnRequest);
		}
	}

	/**
	 * Like getParent, but wraps the backend's parent frame; a new GuiComponent is built per call.
	 */
	public GuiComponent getParentFrame() {
		if(bridgeGuiTextField != null) {
			return new GuiComponent(bridgeGuiTextField.get_ParentFrame());
		} else {
			return new GuiComponent(proxyGuiTextField.get_ParentFrame());
		}
	}

	/**
	 * Returns a new GuiVComponent around the backend's left label; getRightLabel below works the
	 * same way for the right label.
	 */
	public GuiVComponent getLeftLabel() {
		if(bridgeGuiTextField != null) {
			return new GuiVComponent(bridgeGuiTextField.get_LeftLabel());
		} else {
			return new GuiVComponent(proxyGuiTextField.get_LeftLabel());
		}
	}

	public GuiVComponent getRightLabel() {
		if(bridgeGuiTextField != null) {
			return new GuiVComponent(bridgeGuiTextField.get_RightLabel());
		} else {
			return new GuiVComponent(proxyGuiTextField.get_RightLabel());
		}
	}

	/**
	 * Read from the backend on each call; setText does not consult this value before writing.
	 */
	public int getMaxLength() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_MaxLength();
		} else {
			return proxyGuiTextField.get_MaxLength();
		}
	}

	public void setMaxLength(int maxLength) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_MaxLength(maxLength);
		} else {
			proxyGuiTextField.set_MaxLength(maxLength);
		}
	}

	public boolean getNumerical() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_Numerical();
		} else {
			return proxyGuiTextField.get_Numerical();
		}
	}

	public void setNumerical(boolean numerical) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_Numerical(numerical);
		} else {
			proxyGuiTextField.set_Numerical(numerical);
		}
	}

	public boolean getRequired() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_Required();
		} else {
			return proxyGuiTextField.get_Required();
		}
	}

	public void setRequired(boolean required) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_Required(required);
		} else {
			proxyGuiTextField.set_Required(required);
		}
	}

	public int getCaretPosition() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_CaretPosition();
		} else {
			return proxyGuiTextField.get_CaretPosition();
		}
	}

	/**
	 * The position is forwarded as given, with no check against the current text length.
	 */
	public void setCaretPosition(int caretPosition) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_CaretPosition(caretPosition);
		} else {
			proxyGuiTextField.set_CaretPosition(caretPosition);
		}
	}

	public boolean getHighlighted() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_Highlighted();
		} else {
			return proxyGuiTextField.get_Highlighted();
		}
	}

	public void setHighlighted(boolean highlighted) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_Highlighted(highlighted);
		} else {
			proxyGuiTextField.set_Highlighted(highlighted);
		}
	}

	public boolean getIsHotspot() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_IsHotspot();
		} else {
			return proxyGuiTextField.get_IsHotspot();
		}
	}

	public void setIsHotspot(boolean isHotspot) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_IsHotspot(isHotspot);
		} else {
			proxyGuiTextField.set_IsHotspot(isHotspot);
		}
	}

	public boolean getIsLeftLabel() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_IsLeftLabel();
		} else {
			return proxyGuiTextField.get_IsLeftLabel();
		}
	}

	public void setIsLeftLabel(boolean isLeftLabel) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_IsLeftLabel(isLeftLabel);
		} else {
			proxyGuiTextField.set_IsLeftLabel(isLeftLabel);
		}
	}

	public boolean getIsRightLabel() {
		if(bridgeGuiTextField != null) {
			return bridgeGuiTextField.get_IsRightLabel();
		} else {
			return proxyGuiTextField.get_IsRightLabel();
		}
	}

	public void setIsRightLabel(boolean isRightLabel) {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.set_IsRightLabel(isRightLabel);
		} else {
			proxyGuiTextField.set_IsRightLabel(isRightLabel);
		}
	}

	/**
	 * Hands release to the backend through DoRelease. The final fields still refer to the same
	 * backend object afterwards, and nothing here prevents further calls on it.
	 */
	public void release() {
		if(bridgeGuiTextField != null) {
			bridgeGuiTextField.DoRelease();
		} else {
			proxyGuiTextField.DoRelease();
		}
	}
	
	
}
