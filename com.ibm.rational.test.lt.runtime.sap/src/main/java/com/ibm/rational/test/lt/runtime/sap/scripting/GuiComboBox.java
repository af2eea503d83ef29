/*
 * Wraps a combo box control behind one Java type and forwards each call to one of two back-end
 * objects, a bridge object or a proxy object. Each constructor fills one field and leaves the
 * other null. Every method tests the bridge field first and falls back to the proxy, so the back
 * end chosen at construction stays fixed for the object's lifetime. Calls that return other
 * controls, entries or collections wrap the back-end result in a new scripting-layer wrapper of
 * the matching kind, so callers see one API whichever back end is in use. release() hands disposal
 * to the held back-end object.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiComboBox {

	/**
	 * Set only by the bridge constructor, or by the GuiComponent constructor when that component
	 * carries a bridge object. When non-null it takes precedence in every method.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiComboBox bridgeGuiComboBox;
	/**
	 * Used only when the bridge field is null. No constructor sets both fields, so an instance
	 * talks to one back end for its whole life.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiComboBox proxyGuiComboBox;
	
	/**
	 * The argument must be non-null. With a null bridge object both fields stay null, and every
	 * later call takes the proxy branch and throws NullPointerException.
	 */
	public GuiComboBox(com.ibm.rational.test.lt.runtime.sap.bridge.GuiComboBox bridgeGuiObject) {
		bridgeGuiComboBox = bridgeGuiObject;
		proxyGuiComboBox = null;
	}

	/**
	 * The same non-null rule holds here. A null proxy object leaves both fields null.
	 */
	public GuiComboBox(com.ibm.rational.test.lt.runtime.sap.proxy.GuiComboBox proxyGuiObject) {
		proxyGuiComboBox = proxyGuiObject;
		bridgeGuiComboBox = null;
	}

	/**
	 * Turns a generic component into a combo box on the back end that component uses. If the
	 * component holds a bridge object, that object is rewrapped as a bridge combo box; otherwise
	 * its proxy object is rewrapped. So a component built from a proxy always yields a
	 * proxy-backed combo box. The component itself must be non-null.
	 */
	public GuiComboBox(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiComboBox = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiComboBox(guiComponent.getBridgeGuiComponent());
			proxyGuiComboBox = null;
		} else {
			proxyGuiComboBox = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiComboBox(guiComponent.getProxyGuiComponent());
			bridgeGuiComboBox = null;
		}
	}

	public void setFocus() {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.SetFocus();
		} else {
			proxyGuiComboBox.SetFocus();
		}
	}

	public boolean visualize(boolean visible) {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.Visualize(visible);
		}
		return proxyGuiComboBox.Visualize(visible);
	}

	/**
	 * The mode string is passed through unchanged. The back end's result is wrapped in a fresh
	 * GuiCollection on each call.
	 */
	public GuiCollection dumpState(String mode) {
		if (bridgeGuiComboBox != null) {
			return new GuiCollection(bridgeGuiComboBox.DumpState(mode));
		}
		return new GuiCollection(proxyGuiComboBox.DumpState(mode));
	}

	public void setKeySpace() {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.SetKeySpace();
		} else {
			proxyGuiComboBox.SetKeySpace();
		}
	}

	public String getName() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_Name();
		}
		return proxyGuiComboBox.get_Name();
	}

	/**
	 * Setters write straight to the held back-end object and this wrapper keeps no copy, so the
	 * matching getter always reads the back end again.
	 */
	public void setName(String name) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_Name(name);			
		} else {
			proxyGuiComboBox.set_Name(name);
		}
	}

	public String getType() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_Type();
		}
		return proxyGuiComboBox.get_Type();
	}

	public void setType(String type) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_Type(type);			
		} else {
			proxyGuiComboBox.set_Type(type);
		}
	}

	public int getTypeAsNumber() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_TypeAsNumber();
		}
		return proxyGuiComboBox.get_TypeAsNumber();
	}

	public void setTypeAsNumber(int typeAsNumber) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_TypeAsNumber(typeAsNumber);
		} else {
			proxyGuiComboBox.set_TypeAsNumber(typeAsNumber);
		}
	}

	public boolean getContainerType() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_ContainerType();
		}
		return proxyGuiComboBox.get_ContainerType();
	}

	public void setContainerType(boolean containerType) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_ContainerType(containerType);
		} else {
			proxyGuiComboBox.set_ContainerType(containerType);
		}
	}

	public String getId() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_Id();
		}
		return proxyGuiComboBox.get_Id();
	}

	public void setId(String id) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_Id(id);
		} else {
			proxyGuiComboBox.set_Id(id);
		}
	}

	/**
	 * Each call builds a new GuiComponent around the parent the back end returns. Two calls
	 * therefore give distinct wrapper objects, even when both refer to the same parent.
	 */
	public GuiComponent getParent() {
		if (bridgeGuiComboBox != null) {
			return new GuiComponent(bridgeGuiComboBox.get_Parent());
		}
		return new GuiComponent(proxyGuiComboBox.get_Parent());
	}

	public String getText() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_Text();
		}
		return proxyGuiComboBox.get_Text();
	}

	/**
	 * The text goes to the back end unchanged, with no length or null check in this class.
	 */
	public void setText(String text) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_Text(text);
		} else {
			proxyGuiComboBox.set_Text(text);
		}
	}

	public int getWidth() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_Width();
		}
		return proxyGuiComboBox.get_Width();
	}

	public void setWidth(int width) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_Width(width);
		} else {
			proxyGuiComboBox.set_Width(width);
		}
	}

	public int getHeight() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_Height();
		}
		return proxyGuiComboBox.get_Height();
	}

	public void setHeight(int height) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_Height(height);
		} else {
			proxyGuiComboBox.set_Height(height);
		}
	}

	public int getScreenLeft() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_ScreenLeft();
		}
		return proxyGuiComboBox.get_ScreenLeft();
	}

	public void setScreenLeft(int screenLeft) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_ScreenLeft(screenLeft);
		} else {
			proxyGuiComboBox.set_ScreenLeft(screenLeft);
		}
	}

	public int getScreenTop() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_ScreenTop();
		}
		return proxyGuiComboBox.get_ScreenTop();
	}

	public void setScreenTop(int screenTop) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_ScreenTop(screenTop);	
		} else {
			proxyGuiComboBox.set_ScreenTop(screenTop);
		}
	}

	public String getTooltip() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_Tooltip();
		}
		return proxyGuiComboBox.get_Tooltip();
	}

	public void setTooltip(String tooltip) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_Tooltip(tooltip);
		} else {
			proxyGuiComboBox.set_Tooltip(tooltip);
		}
	}

	public boolean getChangeable() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_Changeable();
		}
		return proxyGuiComboBox.get_Changeable();
	}

	public void setChangeable(boolean changeable) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_Changeable(changeable);	
		} else {
			proxyGuiComboBox.set_Changeable(changeable);
		}
	}

	public boolean getModified() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_Modified();
		}
		return proxyGuiComboBox.get_Modified();
	}

	public void setModified(boolean modified) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_Modified(modified);	
		} else {
			proxyGuiComboBox.set_Modified(modified);
		}
	}

	public String getIconName() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_IconName();
		}
		return proxyGuiComboBox.get_IconName();
	}

	public void setIconName(String iconName) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_IconName(iconName);
		} else {
			proxyGuiComboBox.set_IconName(iconName);
		}
	}

	public String getAccTooltip() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_AccTooltip();
		}
		return proxyGuiComboBox.get_AccTooltip();
	}

	public void setAccTooltip(String accTooltip) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_AccTooltip(accTooltip);	
		} else {
			proxyGuiComboBox.set_AccTooltip(accTooltip);
		}
	}

	/**
	 * The back end's label collection is wrapped in a new GuiComponentCollection on every call, so
	 * no result is cached here.
	 */
	public GuiComponentCollection getAccLabelCollection() {		
		if (bridgeGuiComboBox != null) {
			return new GuiComponentCollection(bridgeGuiComboBox.get_AccLabelCollection());
		}
		return new GuiComponentCollection(proxyGuiComboBox.get_AccLabelCollection());
	}

	public String getAccText() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_AccText();
		}
		return proxyGuiComboBox.get_AccText();
	}

	public void setAccText(String accText) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_AccText(accText);
		} else {
			proxyGuiComboBox.set_AccText(accText);
		}
	}

	public String getAccTextOnRequest() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_AccTextOnRequest();
		}
		return proxyGuiComboBox.get_AccTextOnRequest();
	}

	public void setAccTextOnRequest(String accTextOnRequest) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_AccTextOnRequest(accTextOnRequest);	
		} else {
			proxyGuiComboBox.set_AccTextOnRequest(accTextOnRequest);
		}		
	}

	public GuiComponent getParentFrame() {
		if (bridgeGuiComboBox != null) {
			return new GuiComponent(bridgeGuiComboBox.get_ParentFrame());
		}
		return new GuiComponent(proxyGuiComboBox.get_ParentFrame());
	}

	/**
	 * Wrapped as GuiVComponent, unlike getParent and getParentFrame, which return the plain
	 * GuiComponent wrapper.
	 */
	public GuiVComponent getLeftLabel() {
		if (bridgeGuiComboBox != null) {
			return new GuiVComponent(bridgeGuiComboBox.get_LeftLabel());
		}
		return new GuiVComponent(proxyGuiComboBox.get_LeftLabel());
	}	

	public GuiVComponent getRightLabel() {
		if (bridgeGuiComboBox != null) {
			return new GuiVComponent(bridgeGuiComboBox.get_RightLabel());
		}
		return new GuiVComponent(proxyGuiComboBox.get_RightLabel());
	}	

	public boolean getRequired() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_Required();
		}
		return proxyGuiComboBox.get_Required();
	}

	public void setRequired(boolean required) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_Required(required);
		} else {
			proxyGuiComboBox.set_Required(required);
		}
	}

	public String getKey() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_Key();
		}
		return proxyGuiComboBox.get_Key();
	}

	public void setKey(String key) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_Key(key);
		} else {
			proxyGuiComboBox.set_Key(key);
		}
	}

	public String getValue() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_Value();
		}
		return proxyGuiComboBox.get_Value();
	}

	public void setValue(String value) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_Value(value);	
		} else {
			proxyGuiComboBox.set_Value(value);
		}
	}
	
	/**
	 * Entries come back as a GuiCollection, not a GuiComponentCollection, and are rewrapped on
	 * each call.
	 */
	public GuiCollection getEntries() {
		if (bridgeGuiComboBox != null) {
			return new GuiCollection(bridgeGuiComboBox.get_Entries());
		}
		return new GuiCollection(proxyGuiComboBox.get_Entries());
	}

	public boolean getIsListBoxActive() {
		if (bridgeGuiComboBox != null) {
			return bridgeGuiComboBox.get_IsListBoxActive();
		}
		return proxyGuiComboBox.get_IsListBoxActive();
	}

	public void setIsListBoxActive(boolean isListBoxActive) {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.set_IsListBoxActive(isListBoxActive);
		} else {
			proxyGuiComboBox.set_IsListBoxActive(isListBoxActive);
		}
	}

	/**
	 * The current entry is wrapped in a new GuiComboBoxEntry. Overload resolution sends a bridge
	 * result to the entry's bridge constructor and a proxy result to its proxy one, so the entry
	 * shares this combo box's back end.
	 */
	public GuiComboBoxEntry getCurListBoxEntry() {
		if (bridgeGuiComboBox != null) {
			return new GuiComboBoxEntry(bridgeGuiComboBox.get_CurListBoxEntry());
		}
		return new GuiComboBoxEntry(proxyGuiComboBox.get_CurListBoxEntry());
	}

	/**
	 * Calls DoRelease on whichever back-end object this wrapper holds. The fields are final, so
	 * the wrapper keeps its reference after the call.
	 */
	public void release() {
		if (bridgeGuiComboBox != null) {
			bridgeGuiComboBox.DoRelease();
		} else {
			proxyGuiComboBox.DoRelease();
		}
	}
}
