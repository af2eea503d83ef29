/*
 * Wraps one SAP GUI button, backed either by a bridge implementation or by a proxy implementation,
 * and forwards every action and property call to whichever one this instance holds. Each
 * constructor sets one of the two fields and leaves the other null, and each method checks the
 * bridge field before falling back to the proxy. A button is usually obtained by passing a generic
 * GuiComponent, such as one from GuiApplication.findById, to the matching constructor. Results
 * that are GUI objects come back wrapped in GuiComponent, GuiCollection or GuiComponentCollection.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiButton {
	
	/**
	 * When non-null, this field takes precedence in every method and the proxy field is not
	 * consulted.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiButton bridgeGuiButton;
	/**
	 * Used by a method only when the bridge field is null.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiButton proxyGuiButton;
	
	public GuiButton(com.ibm.rational.test.lt.runtime.sap.bridge.GuiButton bridgeGuiButton) {
		this.bridgeGuiButton = bridgeGuiButton;
		this.proxyGuiButton = null;
	}
	
	public GuiButton(com.ibm.rational.test.lt.runtime.sap.proxy.GuiButton proxyGuiButton) {
		this.proxyGuiButton = proxyGuiButton;
		this.bridgeGuiButton = null;
	}
	
	/**
	 * Converts a generic component into a button on the same side: a bridge component is
	 * re-wrapped as a bridge GuiButton, and anything else goes through the component's proxy
	 * object. No type check is made here, so the component is taken to be a button as given.
	 */
	public GuiButton(GuiComponent genericGuiObject) {
		if (genericGuiObject.getBridgeGuiComponent() != null) {
			this.bridgeGuiButton = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiButton(genericGuiObject.getBridgeGuiComponent());
			this.proxyGuiButton = null;
		} else {
			this.proxyGuiButton = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiButton(genericGuiObject.getProxyGuiComponent());
			this.bridgeGuiButton = null;
		}
	}

	/**
	 * Actions forward directly to the wrapped object's SetFocus, Visualize and Press.
	 */
	public void setFocus() {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.SetFocus();
		} else {
			proxyGuiButton.SetFocus();
		}
	}

	/**
	 * The activate flag and the boolean result are both passed through unchanged.
	 */
	public boolean visualize(boolean activate) {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.Visualize(activate);
		}
		return proxyGuiButton.Visualize(activate);
	}

	/**
	 * Press has no return value, so the proxy call sits in an else branch instead of a return.
	 */
	public void press() {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.Press();
		} else {
			proxyGuiButton.Press();
		}
	}

	/**
	 * The path string goes straight to DumpState, and the raw result is wrapped in a
	 * GuiCollection.
	 */
	public GuiCollection dumpState(String path) {
		if (bridgeGuiButton != null) {
			return new GuiCollection(bridgeGuiButton.DumpState(path));
		}
		return new GuiCollection(proxyGuiButton.DumpState(path));
	}

	/**
	 * Property accessors from here on map getX and setX to get_X and set_X on the wrapped object,
	 * keeping the bridge-then-proxy order. No values are cached in this class.
	 */
	public String getName() {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.get_Name();
		}
		return proxyGuiButton.get_Name();
	}

	public void setName(String newValue) {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.set_Name(newValue);
		} else {
			proxyGuiButton.set_Name(newValue);
		}
	}

	public String getType() {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.get_Type();
		}
		return proxyGuiButton.get_Type();
	}

	public void setType(String newValue) {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.set_Type(newValue);
		} else {
			proxyGuiButton.set_Type(newValue);
		}
	}

	public int getTypeAsNumber() {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.get_TypeAsNumber();
		}
		return proxyGuiButton.get_TypeAsNumber();
	}

	public void setTypeAsNumber(int newValue) {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.set_TypeAsNumber(newValue);
		} else {
			proxyGuiButton.set_TypeAsNumber(newValue);
		}
	}

	public boolean getContainerType() {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.get_ContainerType();
		}
		return proxyGuiButton.get_ContainerType();
	}

	public void setContainerType(boolean newValue) {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.set_ContainerType(newValue);
		} else {
			proxyGuiButton.set_ContainerType(newValue);
		}
	}

	public String getId() {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.get_Id();
		}
		return proxyGuiButton.get_Id();
	}

	public void setId(String newValue) {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.set_Id(newValue);
		} else {
			proxyGuiButton.set_Id(newValue);
		}
	}

	public GuiComponent getParent() {
		if (bridgeGuiButton != null) {
			return new GuiComponent(bridgeGuiButton.get_Parent());
		}
		return new GuiComponent(proxyGuiButton.get_Parent());
	}

	public String getText() {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.get_Text();
		}
		return proxyGuiButton.get_Text();
	}

	public void setText(String newValue) {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.set_Text(newValue);
		} else {
			proxyGuiButton.set_Text(newValue);
		}
	}

	/**
	 * Width, height and the screen position are plain int properties, each read and set through
	 * its own call.
	 */
	public int getWidth() {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.get_Width();
		}
		return proxyGuiButton.get_Width();
	}

	public void setWidth(int newValue) {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.set_Width(newValue);
		} else {
			proxyGuiButton.set_Width(newValue);
		}
	}

	public int getHeight() {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.get_Height();
		}
		return proxyGuiButton.get_Height();
	}

	public void setHeight(int newValue) {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.set_Height(newValue);
		} else {
			proxyGuiButton.set_Height(newValue);
		}
	}

	public int getScreenLeft() {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.get_ScreenLeft();
		}
		return proxyGuiButton.get_ScreenLeft();
	}

	public void setScreenLeft(int newValue) {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.set_ScreenLeft(newValue);
		} else {
			proxyGuiButton.set_ScreenLeft(newValue);
		}
	}

	public int getScreenTop() {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.get_ScreenTop();
		}
		return proxyGuiButton.get_ScreenTop();
	}

	public void setScreenTop(int newValue) {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.set_ScreenTop(newValue);
		} else {
			proxyGuiButton.set_ScreenTop(newValue);
		}
	}

	public String getTooltip() {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.get_Tooltip();
		}
		return proxyGuiButton.get_Tooltip();
	}

	public void setTooltip(String newValue) {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.set_Tooltip(newValue);
		} else {
			proxyGuiButton.set_Tooltip(newValue);
		}
	}

	public boolean getChangeable() {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.get_Changeable();
		}
		return proxyGuiButton.get_Changeable();
	}

	public void setChangeable(boolean newValue) {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.set_Changeable(newValue);
		} else {
			proxyGuiButton.set_Changeable(newValue);
		}
	}

	public boolean getModified() {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.get_Modified();
		}
		return proxyGuiButton.get_Modified();
	}

	public void setModified(boolean newValue) {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.set_Modified(newValue);
		} else {
			proxyGuiButton.set_Modified(newValue);
		}
	}

	public String getIconName() {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.get_IconName();
		}
		return proxyGuiButton.get_IconName();
	}

	public void setIconName(String newValue) {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.set_IconName(newValue);
		} else {
			proxyGuiButton.set_IconName(newValue);
		}
	}

	public String getAccTooltip() {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.get_AccTooltip();
		}
		return proxyGuiButton.get_AccTooltip();
	}

	public void setAccTooltip(String newValue) {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.set_AccTooltip(newValue);
		} else {
			proxyGuiButton.set_AccTooltip(newValue);
		}
	}

	/**
	 * The label collection is returned as a GuiComponentCollection around the wrapped side's
	 * result.
	 */
	public GuiComponentCollection getAccLabelCollection() {
		if (bridgeGuiButton != null) {
			return new GuiComponentCollection(bridgeGuiButton.get_AccLabelCollection());
		}
		return new GuiComponentCollection(proxyGuiButton.get_AccLabelCollection());
	}

	public String getAccText() {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.get_AccText();
		}
		return proxyGuiButton.get_AccText();
	}

	public void setAccText(String newValue) {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.set_AccText(newValue);
		} else {
			proxyGuiButton.set_AccText(newValue);
		}
	}

	public String getAccTextOnRequest() {
		if (bridgeGuiButton != null) {
			return bridgeGuiButton.get_AccTextOnRequest();
		}
		return proxyGuiButton.get_AccTextOnRequest();
	}

	public void setAccTextOnRequest(String newValue) {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.set_AccTextOnRequest(newValue);
		} else {
			proxyGuiButton.set_AccTextOnRequest(newValue);
		}
	}

	/**
	 * The parent frame is wrapped as a generic GuiComponent, just as getParent is.
	 */
	public GuiComponent getParentFrame() {
		if (bridgeGuiButton != null) {
			return new GuiComponent(bridgeGuiButton.get_ParentFrame());
		}
		return new GuiComponent(proxyGuiButton.get_ParentFrame());
	}

	/**
	 * DoRelease is called on whichever side is in use. Both fields are final, so this wrapper
	 * keeps its reference to the same object afterwards.
	 */
	public void release() {
		if (bridgeGuiButton != null) {
			bridgeGuiButton.DoRelease();
		} else {
			proxyGuiButton.DoRelease();
		}
	}
}
