/*
 * Wraps one text-field control so a script can drive it the same way whether it is reached through
 * a bridge object or a proxy object. Each constructor sets one of the two final backend fields and
 * leaves the other null. Every method then tests the bridge field first and forwards the call,
 * with its arguments unchanged, to whichever backend is present. Results that are themselves
 * controls or collections come back wrapped in new scripting objects. The release method passes
 * the release request to the active backend.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiCTextField {

	/**
	 * Backend used whenever it is non-null; being final, the choice made at construction holds for
	 * the whole life of this wrapper.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCTextField bridgeGuiCTextField;
	
	/**
	 * Backend used only when the bridge field is null; every constructor sets it to null whenever
	 * it chooses the bridge.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCTextField proxyGuiCTextField;

	/**
	 * Bridge-only wrapper. A null argument leaves both fields null, after which every method takes
	 * the proxy branch and throws a NullPointerException.
	 */
	public GuiCTextField(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCTextField bridgeGuiObject) {
		bridgeGuiCTextField = bridgeGuiObject;
		proxyGuiCTextField = null;
	}

	/**
	 * Proxy-only wrapper; with the bridge field null, every method below falls through to its else
	 * branch.
	 */
	public GuiCTextField(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCTextField proxyGuiObject) {
		proxyGuiCTextField = proxyGuiObject;
		bridgeGuiCTextField = null;
	}

	/**
	 * Turns a generic component into this typed wrapper by building a new backend object of the
	 * matching kind around the component's own backend. The bridge side is chosen whenever
	 * getBridgeGuiComponent returns non-null, even if a proxy is also available. Otherwise the
	 * proxy side is used, and the result of getProxyGuiComponent is passed on without a null
	 * check.
	 */
	public GuiCTextField(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiCTextField = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCTextField(guiComponent.getBridgeGuiComponent());
			proxyGuiCTextField = null;
		} else {
			proxyGuiCTextField = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCTextField(guiComponent.getProxyGuiComponent());
			bridgeGuiCTextField = null;
		}
	}

	/**
	 * The bridge-then-proxy test here is the pattern that every later method repeats, so adding a
	 * member means adding both branches.
	 */
	public void setFocus() {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.SetFocus();
		} else {
			proxyGuiCTextField.SetFocus();
		}
	}

	/**
	 * Passes the flag straight through and returns the backend's boolean unchanged; this class
	 * keeps no state about visibility.
	 */
	public boolean visualize(boolean visible) {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.Visualize(visible);
		} else {
			return proxyGuiCTextField.Visualize(visible);
		}
	}

	/**
	 * The backend's raw dump is wrapped in a new GuiCollection on each call, so two calls give two
	 * distinct wrapper objects.
	 */
	public GuiCollection dumpState(String options) {
		if (bridgeGuiCTextField != null) {
			return new GuiCollection(bridgeGuiCTextField.DumpState(options));
		} else {
			return new GuiCollection(proxyGuiCTextField.DumpState(options));
		}
	}
	public String getName() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_Name();
		} else {
			return proxyGuiCTextField.get_Name();
		}
	}

	public void setName(String name) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_Name(name);
		} else {
			proxyGuiCTextField.set_Name(name);
		}
	}

	public String getType() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_Type();
		} else {
			return proxyGuiCTextField.get_Type();
		}
	}

	public void setType(String type) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_Type(type);
		} else {
			proxyGuiCTextField.set_Type(type);
		}
	}

	/**
	 * The numeric type code is returned exactly as the backend reports it; this class does no
	 * mapping between it and the string from getType.
	 */
	public int getTypeAsNumber() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_TypeAsNumber();
		} else {
			return proxyGuiCTextField.get_TypeAsNumber();
		}
	}

	public void setTypeAsNumber(int typeAsNumber) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_TypeAsNumber(typeAsNumber);
		} else {
			proxyGuiCTextField.set_TypeAsNumber(typeAsNumber);
		}
	}

	public boolean getContainerType() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_ContainerType();
		} else {
			return proxyGuiCTextField.get_ContainerType();
		}
	}

	public void setContainerType(boolean containerType) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_ContainerType(containerType);
		} else {
			proxyGuiCTextField.set_ContainerType(containerType);
		}
	}

	public String getId() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_Id();
		} else {
			return proxyGuiCTextField.get_Id();
		}
	}

	public void setId(String id) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_Id(id);
		} else {
			proxyGuiCTextField.set_Id(id);
		}
	}

	/**
	 * Each call builds a fresh GuiComponent around the backend's parent, so results from two calls
	 * are distinct objects and compare unequal with ==.
	 */
	public GuiComponent getParent() {
		if (bridgeGuiCTextField != null) {
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponent(
					bridgeGuiCTextField.get_Parent());
		} else {
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponent(
					proxyGuiCTextField.get_Parent());
		}
	}

	/**
	 * Reads the content from the backend on every call; nothing is cached here, so a value read
	 * before setText does not reflect that later write.
	 */
	public String getText() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_Text();
		} else {
			return proxyGuiCTextField.get_Text();
		}
	}

	/**
	 * Writes through to the backend at once; no check against getMaxLength, getNumerical or
	 * getChangeable is made in this class.
	 */
	public void setText(String text) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_Text(text);
		} else {
			proxyGuiCTextField.set_Text(text);
		}
	}

	public int getWidth() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_Width();
		} else {
			return proxyGuiCTextField.get_Width();
		}
	}

	public void setWidth(int width) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_Width(width);
		} else {
			proxyGuiCTextField.set_Width(width);
		}
	}

	public int getHeight() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_Height();
		} else {
			return proxyGuiCTextField.get_Height();
		}
	}

	public void setHeight(int height) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_Height(height);
		} else {
			proxyGuiCTextField.set_Height(height);
		}
	}

	/**
	 * Position and size values are plain ints taken from the backend, with no unit conversion or
	 * offset applied here.
	 */
	public int getScreenLeft() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_ScreenLeft();
		} else {
			return proxyGuiCTextField.get_ScreenLeft();
		}
	}

	/**
	 * The new coordinate goes to the backend unchanged; this class does not validate it or keep
	 * it.
	 */
	public void setScreenLeft(int screenLeft) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_ScreenLeft(screenLeft);
		} else {
			proxyGuiCTextField.set_ScreenLeft(screenLeft);
		}
	}

	public int getScreenTop() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_ScreenTop();
		} else {
			return proxyGuiCTextField.get_ScreenTop();
		}
	}

	public void setScreenTop(int screenTop) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_ScreenTop(screenTop);
		} else {
			proxyGuiCTextField.set_ScreenTop(screenTop);
		}
	}

	public String getTooltip() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_Tooltip();
		} else {
			return proxyGuiCTextField.get_Tooltip();
		}
	}

	public void setTooltip(String tooltip) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_Tooltip(tooltip);
		} else {
			proxyGuiCTextField.set_Tooltip(tooltip);
		}
	}

	/**
	 * Like the other flag getters, this returns the backend's value on each call rather than a
	 * copy held by this wrapper.
	 */
	public boolean getChangeable() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_Changeable();
		} else {
			return proxyGuiCTextField.get_Changeable();
		}
	}

	public void setChangeable(boolean changeable) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_Changeable(changeable);
		} else {
			proxyGuiCTextField.set_Changeable(changeable);
		}
	}

	public boolean getModified() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_Modified();
		} else {
			return proxyGuiCTextField.get_Modified();
		}
	}

	public void setModified(boolean modified) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_Modified(modified);
		} else {
			proxyGuiCTextField.set_Modified(modified);
		}
	}

	public String getIconName() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_IconName();
		} else {
			return proxyGuiCTextField.get_IconName();
		}
	}

	public void setIconName(String iconName) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_IconName(iconName);
		} else {
			proxyGuiCTextField.set_IconName(iconName);
		}
	}

	public String getAccTooltip() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_AccTooltip();
		} else {
			return proxyGuiCTextField.get_AccTooltip();
		}
	}

	public void setAccTooltip(String accTooltip) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_AccTooltip(accTooltip);
		} else {
			proxyGuiCTextField.set_AccTooltip(accTooltip);
		}
	}

	/**
	 * Wraps the backend's label collection in a new GuiComponentCollection on each call.
	 */
	public GuiComponentCollection getAccLabelCollection() {
		if (bridgeGuiCTextField != null) {
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponentCollection(
					bridgeGuiCTextField.get_AccLabelCollection());
		} else {
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponentCollection(
					proxyGuiCTextField.get_AccLabelCollection());
		}
	}

	public String getAccText() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_AccText();
		} else {
			return proxyGuiCTextField.get_AccText();
		}
	}

	public void setAccText(String accText) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_AccText(accText);
		} else {
			proxyGuiCTextField.set_AccText(accText);
		}
	}

	/**
	 * Passes the backend's string through unchanged, in the same way as getAccText.
	 */
	public String getAccTextOnRequest() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_AccTextOnRequest();
		} else {
			return proxyGuiCTextField.get_AccTextOnRequest();
		}
	}

	public void setAccTextOnRequest(String accTextOnRequest) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_AccTextOnRequest(accTextOnRequest);
		} else {
			proxyGuiCTextField.set_AccTextOnRequest(accTextOnRequest);
		}
	}

	/**
	 * Like getParent, this builds a new GuiComponent on each call, here around the backend's
	 * parent-frame object.
	 */
	public GuiComponent getParentFrame() {
		if (bridgeGuiCTextField != null) {
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponent(
					bridgeGuiCTextField.get_ParentFrame());
		} else {
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponent(
					proxyGuiCTextField.get_ParentFrame());
		}
	}

	/**
	 * Returns the label as a GuiVComponent, a different wrapper type from the GuiComponent that
	 * getParent returns; a new one is built per call.
	 */
	public GuiVComponent getLeftLabel() {
		if (bridgeGuiCTextField != null) {
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiVComponent(
					bridgeGuiCTextField.get_LeftLabel());
		} else {
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiVComponent(
					proxyGuiCTextField.get_LeftLabel());
		}
	}

	public GuiVComponent getRightLabel() {
		if (bridgeGuiCTextField != null) {
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiVComponent(
					bridgeGuiCTextField.get_RightLabel());
		} else {
			return new com.ibm.rational.test.lt.runtime.sap.scripting.GuiVComponent(
					proxyGuiCTextField.get_RightLabel());
		}
	}

	/**
	 * Returns the backend's limit unchanged; setText does not consult it.
	 */
	public int getMaxLength() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_MaxLength();
		} else {
			return proxyGuiCTextField.get_MaxLength();
		}
	}

	public void setMaxLength(int maxLength) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_MaxLength(maxLength);
		} else {
			proxyGuiCTextField.set_MaxLength(maxLength);
		}
	}

	public boolean getNumerical() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_Numerical();
		} else {
			return proxyGuiCTextField.get_Numerical();
		}
	}

	public void setNumerical(boolean numerical) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_Numerical(numerical);
		} else {
			proxyGuiCTextField.set_Numerical(numerical);
		}
	}

	/**
	 * The caret position is an int passed straight from the backend; this class applies no range
	 * check.
	 */
	public int getCaretPosition() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_CaretPosition();
		} else {
			return proxyGuiCTextField.get_CaretPosition();
		}
	}

	/**
	 * The position is forwarded unchecked, so any bound against the text length is left to the
	 * backend.
	 */
	public void setCaretPosition(int caretPosition) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_CaretPosition(caretPosition);
		} else {
			proxyGuiCTextField.set_CaretPosition(caretPosition);
		}
	}

	public boolean getRequired() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_Required();
		} else {
			return proxyGuiCTextField.get_Required();
		}
	}

	public void setRequired(boolean required) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_Required(required);
		} else {
			proxyGuiCTextField.set_Required(required);
		}
	}

	public boolean getHighlighted() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_Highlighted();
		} else {
			return proxyGuiCTextField.get_Highlighted();
		}
	}

	public void setHighlighted(boolean highlighted) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_Highlighted(highlighted);
		} else {
			proxyGuiCTextField.set_Highlighted(highlighted);
		}
	}

	public boolean getIsHotspot() {
		if (bridgeGuiCTextField != null) {
			return bridgeGuiCTextField.get_IsHotspot();
		} else {
			return proxyGuiCTextField.get_IsHotspot();
		}
	}

	public void setIsHotspot(boolean isHotspot) {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.set_IsHotspot(isHotspot);
		} else {
			proxyGuiCTextField.set_IsHotspot(isHotspot);
		}
	}

	/**
	 * Calls DoRelease on the active backend. Because the fields are final, they keep their
	 * reference after this call, and this wrapper records no released state of its own.
	 */
	public void release() {
		if (bridgeGuiCTextField != null) {
			bridgeGuiCTextField.DoRelease();
		} else {
			proxyGuiCTextField.DoRelease();
		}
	}
}
