/*
 * Presents a password field through one API that forwards every call to one of two delegates, a
 * bridge object or a proxy object with the same simple name. The constructors fix the choice: the
 * bridge and proxy constructors store their argument and set the other field to null, and the
 * GuiComponent constructor picks the bridge whenever the component has one. Each method then tests
 * the bridge field for null and calls the bridge, or else the proxy, with renamed calls such as
 * get_Text behind getText. Delegate results of object type are wrapped in a new GuiCollection,
 * GuiComponent, GuiVComponent or GuiComponentCollection.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiPasswordField {

	/**
	 * Bridge delegate; when non-null it receives every call, because each method checks this field
	 * first. Being final, the choice made in a constructor holds for the object's lifetime.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiPasswordField bridgeGuiPasswordField;
	/**
	 * Proxy delegate, reached only when the bridge field is null; every constructor here leaves at
	 * most one of the two fields set.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiPasswordField proxyGuiPasswordField;


	/**
	 * A null argument leaves both fields null, so every later call takes the proxy branch and
	 * throws NullPointerException.
	 */
	public GuiPasswordField (com.ibm.rational.test.lt.runtime.sap.bridge.GuiPasswordField bridgeGuiObject) {
		bridgeGuiPasswordField = bridgeGuiObject;
		proxyGuiPasswordField = null;
	}
	
	/**
	 * The proxy field is assigned first but order does not matter here; both finals are set before
	 * the constructor ends, and a null argument again leaves no usable delegate.
	 */
	public GuiPasswordField (com.ibm.rational.test.lt.runtime.sap.proxy.GuiPasswordField proxyGuiObject) {
		proxyGuiPasswordField = proxyGuiObject;
		bridgeGuiPasswordField = null;
	}


	/**
	 * Chooses the delegate from the component. For example, a component whose
	 * getBridgeGuiComponent() is non-null yields a bridge password field built from it, and
	 * getProxyGuiComponent() is never called; only when the bridge component is null is a proxy
	 * field built from the proxy component.
	 */
	public GuiPasswordField (GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) { 
			bridgeGuiPasswordField = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiPasswordField(guiComponent.getBridgeGuiComponent());
			proxyGuiPasswordField = null;
		}
		else {
			proxyGuiPasswordField = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiPasswordField(guiComponent.getProxyGuiComponent());
			bridgeGuiPasswordField = null;
		}
	}

	public void setFocus () {
		// Same dispatch as every method below: bridge when present, otherwise proxy, with no
		// fallback if the chosen call fails.
		if (bridgeGuiPasswordField != null) {
			bridgeGuiPasswordField.SetFocus();
		}
		else {
			proxyGuiPasswordField.SetFocus();
		}
	}
	/**
	 * fileName is passed through unchanged; the delegate's result is wrapped in a fresh
	 * GuiCollection on each call.
	 */
	public GuiCollection dumpState (String fileName) {
		if (bridgeGuiPasswordField != null) {
		    return new GuiCollection(bridgeGuiPasswordField.DumpState(fileName));
		}
		else {
		    return new GuiCollection(proxyGuiPasswordField.DumpState(fileName));
		}
	}
	public boolean visualize (boolean visualize) {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.Visualize(visualize);
		}
		else {
		    return proxyGuiPasswordField.Visualize(visualize);
		}
	}
	/**
	 * Getters and setters hold no local copy, so a getName after setName reads whatever the
	 * delegate now reports.
	 */
	public String getName () {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_Name();
		}
		else {
		    return proxyGuiPasswordField.get_Name();
		}
	}
	public void setName (String name) {
		if (bridgeGuiPasswordField != null) {
			bridgeGuiPasswordField.set_Name(name);
		}
		else {
			proxyGuiPasswordField.set_Name(name);
		}
	}
	public String getType () {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_Type();
		}
		else {
		    return proxyGuiPasswordField.get_Type();
		}
	}
	public void setType (String type) {
		if (bridgeGuiPasswordField != null) {
			bridgeGuiPasswordField.set_Type(type);
		}
		else {
			proxyGuiPasswordField.set_Type(type);
		}
	}
	/**
	 * Numeric form of the type, read straight from the delegate with no mapping to getType in this
	 * class.
	 */
	public int getTypeAsNumber () {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_TypeAsNumber();
		}
		else {
		    return proxyGuiPasswordField.get_TypeAsNumber();
		}
	}
	public void setTypeAsNumber (int typeAsNumber) {
		if (bridgeGuiPasswordField != null) {
			bridgeGuiPasswordField.set_TypeAsNumber(typeAsNumber);
		}
		else {
			proxyGuiPasswordField.set_TypeAsNumber(typeAsNumber);
		}
	}
	public boolean getContainerType () {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_ContainerType();
		}
		else {
		    return proxyGuiPasswordField.get_ContainerType();
		}
	}
	public void setContainerType (boolean containerType) {
		if (bridgeGuiPasswordField != null) {
			bridgeGuiPasswordField.set_ContainerType(containerType);
		}
		else {
			proxyGuiPasswordField.set_ContainerType(containerType);
		}
	}
	public String getId () {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_Id();
		}
		else {
		    return proxyGuiPasswordField.get_Id();
		}
	}
	public void setId (String id) {
		if (bridgeGuiPasswordField != null) {
			bridgeGuiPasswordField.set_Id(id);
		}
		else {
			proxyGuiPasswordField.set_Id(id);
		}
	}
	/**
	 * A new GuiComponent is created on every call, so two calls give two distinct wrappers and ==
	 * between them is false.
	 */
	public GuiComponent getParent () {
		if (bridgeGuiPasswordField != null) {
		    return new GuiComponent(bridgeGuiPasswordField.get_Parent());
		}
		else {
		    return new GuiComponent(proxyGuiPasswordField.get_Parent());
		}
	}
	/**
	 * The text is returned as the delegate gives it; no masking or decoding happens in this layer.
	 */
	public String getText () {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_Text();
		}
		else {
		    return proxyGuiPasswordField.get_Text();
		}
	}
	/**
	 * No check against getMaxLength or getNumerical is made here; the string goes to the delegate
	 * as passed.
	 */
	public void setText (String text) {
		if (bridgeGuiPasswordField != null) {
			bridgeGuiPasswordField.set_Text(text);
		}
		else {
			proxyGuiPasswordField.set_Text(text);
		}
	}
	public int getWidth () {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_Width();
		}
		else {
		    return proxyGuiPasswordField.get_Width();
		}
	}
	public void setWidth (int width) {
		if (bridgeGuiPasswordField != null) {
			bridgeGuiPasswordField.set_Width(width);
		}
		else {
			proxyGuiPasswordField.set_Width(width);
		}
	}
	public int getHeight () {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_Height();
		}
		else {
		    return proxyGuiPasswordField.get_Height();
		}
	}
	public void setHeight (int height) {
		if (bridgeGuiPasswordField != null) {
			bridgeGuiPasswordField.set_Height(height);
		}
		else {
			proxyGuiPasswordField.set_Height(height);
		}
	}
	/**
	 * Screen coordinates pass through as plain ints with no conversion or range check.
	 */
	public int getScreenLeft () {
		if (bridgeGuiPasswordField != null) {
			return bridgeGuiPasswordField.get_ScreenLeft();
		}
		else {
			return proxyGuiPasswordField.get_ScreenLeft();
		}
	}
	public void setScreenLeft (int screenLeft) {
		if (bridgeGuiPasswordField != null) {
			bridgeGuiPasswordField.set_ScreenLeft(screenLeft);
		}
		else {
			proxyGuiPasswordField.set_ScreenLeft(screenLeft);
		}
	}
	public int getScreenTop () {
		if (bridgeGuiPasswordField != null) {
			return bridgeGuiPasswordField.get_ScreenTop();
		}
		else {
			return proxyGuiPasswordField.get_ScreenTop();
		}
	}
	public void setScreenTop (int screenTop) {
		if (bridgeGuiPasswordField != null) {
			bridgeGuiPasswordField.set_ScreenTop(screenTop);
		}
		else {
			proxyGuiPasswordField.set_ScreenTop(screenTop);
		}
	}
	public String getTooltip () {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_Tooltip();
		}
		else {
		    return proxyGuiPasswordField.get_Tooltip();
		}
	}
	public void setTooltip (String tooltip) {
		if (bridgeGuiPasswordField != null) {
			bridgeGuiPasswordField.set_Tooltip(tooltip);
		}
		else {
			proxyGuiPasswordField.set_Tooltip(tooltip);
		}
	}
	public boolean getChangeable () {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_Changeable();
		}
		else {
		    return proxyGuiPasswordField.get_Changeable();
		}
	}
	public void setChangeable (boolean changeable) {
		if (bridgeGuiPasswordField != null) {
			bridgeGuiPasswordField.set_Changeable(changeable);
		}
		else {
			proxyGuiPasswordField.set_Changeable(changeable);
		}
	}
	public boolean getModified () {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_Modified();
		}
		else {
		    return proxyGuiPasswordField.get_Modified();
		}
	}
	public void setModified (boolean modified) {
		if (bridgeGuiPasswordField != null) {
			bridgeGuiPasswordField.set_Modified(modified);
		}
		else {
			proxyGuiPasswordField.set_Modified(modified);
		}
	}
	public String getIconName () {
		if (bridgeGuiPasswordField != null) {
			return bridgeGuiPasswordField.get_IconName() ;
		}
		else {
		    return proxyGuiPasswordField.get_IconName();
		}
	}
	public void setIconName (String iconName) {
		if (bridgeGuiPasswordField != null) {
			bridgeGuiPasswordField.set_IconName(iconName);
		}
		else {
			proxyGuiPasswordField.set_IconName(iconName);
		}
	}
	public String getAccTooltip () {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_AccTooltip();
		}
		else {
		    return proxyGuiPasswordField.get_AccTooltip();
		}
	}
	public void setAccTooltip (String accTooltip) {
		if (bridgeGuiPasswordField != null) {
			bridgeGuiPasswordField.set_AccTooltip(accTooltip);
		}
		else {
			proxyGuiPasswordField.set_AccTooltip(accTooltip);
		}
	}
	/**
	 * Wraps the delegate's label collection in a new GuiComponentCollection on each call.
	 */
	public GuiComponentCollection getAccLabelCollection () {
		if (bridgeGuiPasswordField != null) {
			return new GuiComponentCollection(bridgeGuiPasswordField.get_AccLabelCollection());
		}
		else {
			return new GuiComponentCollection(proxyGuiPasswordField.get_AccLabelCollection());
		}
	}
	public String getAccText () {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_AccText();
		}
		else {
		    return proxyGuiPasswordField.get_AccText();
		}
	}
	public void setAccText (String accText) {
		if (bridgeGuiPasswordField != null) {
		    bridgeGuiPasswordField.set_AccText(accText);
		}
		else {
		    proxyGuiPasswordField.set_AccText(accText);
		}
	}
	public String getAccTextOnRequest () {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_AccTextOnRequest();
		}
		else {
		    return proxyGuiPasswordField.get_AccTextOnRequest();
		}
	}
	public void setAccTextOnRequest (String accTextOnRequest) {
		if (bridgeGuiPasswordField != null) {
		    bridgeGuiPasswordField.set_AccTextOnRequest(accTextOnRequest);
		}
		else {
		    proxyGuiPasswordField.set_AccTextOnRequest(accTextOnRequest);
		}
	}
	/**
	 * Like getParent, each call returns a new GuiComponent around the delegate's parent frame.
	 */
	public GuiComponent getParentFrame () {
		if (bridgeGuiPasswordField != null) {
		    return new GuiComponent(bridgeGuiPasswordField.get_ParentFrame());
		}
		else {
		    return new GuiComponent(proxyGuiPasswordField.get_ParentFrame());
		}
	}
	/**
	 * Labels are wrapped as GuiVComponent, unlike getParent and getParentFrame, which return
	 * GuiComponent.
	 */
	public GuiVComponent getLeftLabel () {
		if (bridgeGuiPasswordField != null) {
		    return new GuiVComponent(bridgeGuiPasswordField.get_LeftLabel());
		}
		else {
		    return new GuiVComponent(proxyGuiPasswordField.get_LeftLabel());
		}
	}
	public GuiVComponent getRightLabel () {
		if (bridgeGuiPasswordField != null) {
		    return new GuiVComponent(bridgeGuiPasswordField.get_RightLabel());
		}
		else {
		    return new GuiVComponent(proxyGuiPasswordField.get_RightLabel());
		}
	}
	public int getMaxLength () {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_MaxLength();
		}
		else {
		    return proxyGuiPasswordField.get_MaxLength();
		}
	}
	/**
	 * Setting a maximum length does not shorten any existing text in this class; only the delegate
	 * call is made.
	 */
	public void setMaxLength (int maxLength) {
		if (bridgeGuiPasswordField != null) {
		    bridgeGuiPasswordField.set_MaxLength(maxLength);
		}
		else {
		    proxyGuiPasswordField.set_MaxLength(maxLength);
		}
	}
	public boolean getNumerical () {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_Numerical();
		}
		else {
		    return proxyGuiPasswordField.get_Numerical();
		}
	}
	public void setNumerical (boolean numerical) {
		if (bridgeGuiPasswordField != null) {
		    bridgeGuiPasswordField.set_Numerical(numerical);
		}
		else {
		    proxyGuiPasswordField.set_Numerical(numerical);
		}
	}
	public int getCaretPosition() {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_CaretPosition();
		}
		else {
		    return proxyGuiPasswordField.get_CaretPosition();
		}
	}
	/**
	 * The position is forwarded without a check against the current text length.
	 */
	public void setCaretPosition(int caretPosition) {
		if (bridgeGuiPasswordField != null) {
		    bridgeGuiPasswordField.set_CaretPosition(caretPosition);
		}
		else {
		    proxyGuiPasswordField.set_CaretPosition(caretPosition);
		}
	}
	public boolean getRequired() {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_Required();
		}
		else {
		    return proxyGuiPasswordField.get_Required();
		}
	}
	public void setRequired(boolean required) {
		if (bridgeGuiPasswordField != null) {
		    bridgeGuiPasswordField.set_Required(required);
		}
		else {
		    proxyGuiPasswordField.set_Required(required);
		}
	}
	public boolean getHighlighted() {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_Highlighted();
		}
		else {
		    return proxyGuiPasswordField.get_Highlighted();
		}
	}
	public void setHighlighted(boolean highlighted) {
		if (bridgeGuiPasswordField != null) {
		    bridgeGuiPasswordField.set_Highlighted(highlighted);
		}
		else {
		    proxyGuiPasswordField.set_Highlighted(highlighted);
		}
	}
	public boolean getIsHotspot() {
		if (bridgeGuiPasswordField != null) {
		    return bridgeGuiPasswordField.get_IsHotspot();
		}
		else {
		    return proxyGuiPasswordField.get_IsHotspot();
		}
	}
	public void setIsHotspot(boolean isHotspot) {
		if (bridgeGuiPasswordField != null) {
		    bridgeGuiPasswordField.set_IsHotspot(isHotspot);
		}
		else {
		    proxyGuiPasswordField.set_IsHotspot(isHotspot);
		}
	}
	/**
	 * Calls DoRelease on the active delegate only; the final fields stay set, so later calls on
	 * this wrapper still go to the same delegate, and wrappers returned earlier by getParent and
	 * similar methods are not released by this call.
	 */
	public void release() {
		if (bridgeGuiPasswordField != null) {
		    bridgeGuiPasswordField.DoRelease();
		}
		else {
		    proxyGuiPasswordField.DoRelease();
		}
	}
}
