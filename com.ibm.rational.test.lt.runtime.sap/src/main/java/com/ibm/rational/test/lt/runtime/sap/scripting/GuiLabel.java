package com.ibm.rational.test.lt.runtime.sap.scripting;

/**
 * Abstraction of the sap.proxy.GuiLabel and sap.bridge.GuiLabel classes.
 *
 */

public class GuiLabel {
	/**
	 * Each constructor sets exactly one of these final fields. Every method checks the bridge
	 * field first and falls back to the proxy field.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiLabel bridgeGuiLabel;
	/**
	 * This field is null when the bridge field is set. If a constructor received null, both fields
	 * are null, and every method throws NullPointerException in its fallback branch.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiLabel proxyGuiLabel;

	/**
	 * Creates a new instance of this class with a sap.bridge.GuiLabel
	 * object as parameter.
	 *
	 * @param bridgeGuiObject
	 *            object of sap.bridge.GuiLabel type.
	 */
	public GuiLabel(com.ibm.rational.test.lt.runtime.sap.bridge.GuiLabel bridgeGuiObject) {
		this.bridgeGuiLabel = bridgeGuiObject;
		// Final fields must be assigned on every constructor path, so the unused backend is set to
		// null explicitly.
		this.proxyGuiLabel = null;
	}
	/**
	 * Creates a new instance of this class with a sap.proxy.GuiLabel
	 * object as parameter.
	 *
	 * @param proxyGuiObject
	 *            object of sap.proxy.GuiLabel type.
	 */
	public GuiLabel(com.ibm.rational.test.lt.runtime.sap.proxy.GuiLabel proxyGuiObject) {
		this.proxyGuiLabel = proxyGuiObject;
		// Same rule as the bridge constructor: the unused backend is still assigned.
		this.bridgeGuiLabel = null;
	}
	/**
	 * Creates a new instance of this class with a GuiComponent
	 * object as parameter.
	 *
	 * @param guiComponent
	 *            object of GuiComponent type.
	 */
	public GuiLabel(GuiComponent guiComponent) {
		// The bridge component takes precedence, and the proxy component is used only when the
		// bridge is null. A null guiComponent throws NullPointerException here.
		if (guiComponent.getBridgeGuiComponent() != null) {
			// The component's bridge object is wrapped in a new bridge-side GuiLabel.
			this.bridgeGuiLabel =
					new com.ibm.rational.test.lt
							.runtime
							.sap
							.bridge
							.GuiLabel(guiComponent.getBridgeGuiComponent());
			// Required because the field is final, even though this path never uses the proxy.
			this.proxyGuiLabel = null;
		} else {
			// This branch is reached only when the bridge component is null. The proxy component
			// is passed on without a null check in this class.
			this.proxyGuiLabel =
					new com.ibm.rational.test.lt
							.runtime
							.sap
							.proxy
							.GuiLabel(guiComponent.getProxyGuiComponent());
			// Required because the field is final, even though this path never uses the bridge.
			this.bridgeGuiLabel = null;
		}
	}
	/**
	 * Sets the focus on this UI object. Caveat: It is not allowed
	 * to call this method like this: session.findById(“wnd[0]”)
	 * .SetFocus. This leads to an error message for 3.x controls
	 * and may lead to a crash for Ixx controls during playback.
	 * Always write scripts like this: session.findById(“wnd[0]”
	 * .SetFocus, where the findById call is used for the purpose of
	 * setting the focus.
	 */
	public void setFocus() {
		// The call is forwarded as is. How the focus request behaves is decided by the backend,
		// not by this wrapper.
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.SetFocus();
		} else {
			this.proxyGuiLabel.SetFocus();
		}
	}
	/**
	 * Displays or hides the UI object. Caveat: This method
	 * affects only the representation of the object on the screen.
	 * The user can still input the object through scripting from
	 * outside.
	 *
	 * @param ActionID
	 *            display or hides the UI object.
	 * @return The result of the visualize call.
	 */
	public boolean visualize(boolean ActionID) {
		if (this.bridgeGuiLabel != null) {
			// The backend's boolean result is returned unchanged. ActionID is passed through with
			// no translation.
			return this.bridgeGuiLabel.Visualize(ActionID);
		} else {
			return this.proxyGuiLabel.Visualize(ActionID);
		}
	}
	/**
	 * Retrieves a tree of properties and state values.
	 *
	 * @param OperationModus
	 *            it can be 0 (full) or 1 (container).
	 * @return A collection of properties and state values.
	 */
	public GuiCollection dumpState(String OperationModus) {
		// OperationModus is a String forwarded unchecked, so values other than the documented 0 or
		// 1 reach the backend as given. Each call builds a new GuiCollection around the backend
		// result.
		if (this.bridgeGuiLabel != null) {
			return new GuiCollection(
					this.bridgeGuiLabel.DumpState(OperationModus));
		} else {
			return new GuiCollection(
					this.proxyGuiLabel.DumpState(OperationModus));
		}
	}
	/**
	 * Returns the name of the UI object in the user interface.
	 * Not associated with any table row or column. Read-only.
	 * Enables the application to localize the scripting code.
	 *
	 * @return The name of the UI object.
	 */
	public String getName() {
		if (this.bridgeGuiLabel != null) {
			// Nothing is cached here. Each getter asks the backend again and returns its value
			// unchanged.
			return this.bridgeGuiLabel.get_Name();
		} else {
			return this.proxyGuiLabel.get_Name();
		}
	}
	/**
	 * Sets the name of the UI object in the user interface.
	 * Not associated with any table row or column. Read-only.
	 * Enables the application to localize the scripting code.
	 *
	 * @param name
	 *            The name of the UI object.
	 */
	public void setName(String name) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_Name(name);
		} else {
			this.proxyGuiLabel.set_Name(name);
		}
	}
	/**
	 * Returns the type of the element (if applicable).
	 * Certain elements are container elements. All direct descendants
	 * of a container element have the ComponentParentType field equal to
	 * this element's ContainerType.
	 * Example: All table cells in a local layout grid have the
	 * ComponentParentType field equal to Cell and the ContainerType
	 * field equal to a Row.
	 *
	 * @return The type of the element (if applicable)
	 */
	public String getType() {
		if (this.bridgeGuiLabel != null) {
			return this.bridgeGuiLabel.get_Type();
		} else {
			return this.proxyGuiLabel.get_Type();
		}
	}
	/**
	 * Sets the type of the element (if applicable).
	 * Certain elements are container elements. All direct descendants
	 * of a container element have the ComponentParentType field equal to
	 * this element's ContainerType.
	 * Example: All table cells in a local layout grid have the
	 * ComponentParentType field equal to Cell and the ContainerType
	 * field equal to a Row.
	 *
	 * @param type
	 *            The type of the element (if applicable)
	 */
	public void setType(String type) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_Type(type);
		} else {
			this.proxyGuiLabel.set_Type(type);
		}
	}
	/**
	 * Returns a TypeAsNumber.
	 *
	 * @return The TypeAsNumber.
	 */
	public int getTypeAsNumber() {
		if (this.bridgeGuiLabel != null) {
			// The int comes straight from the backend. This class neither maps it to a type name
			// nor range-checks it.
			return this.bridgeGuiLabel.get_TypeAsNumber();
		} else {
			return this.proxyGuiLabel.get_TypeAsNumber();
		}
	}
	/**
	 * Sets a TypeAsNumber.
	 *
	 * @param typeAsNumber
	 *            - The TypeAsNumber.
	 */
	public void setTypeAsNumber(int typeAsNumber) {
		if (this.bridgeGuiLabel != null) {
			// The int is forwarded without range checks.
			this.bridgeGuiLabel.set_TypeAsNumber(typeAsNumber);
		} else {
			this.proxyGuiLabel.set_TypeAsNumber(typeAsNumber);
		}
	}
	/**
	 * Returns true if this UI object is a container.
	 *
	 * @return True if this UI object is a container.
	 */
	public boolean getContainerType() {
		if (this.bridgeGuiLabel != null) {
			// Despite its name this property is a boolean here, unlike the String returned by
			// getType.
			return this.bridgeGuiLabel.get_ContainerType();
		} else {
			return this.proxyGuiLabel.get_ContainerType();
		}
	}
	/**
	 * Sets true if this UI object is a container.
	 *
	 * @param containerType
	 *            True if this UI object is a container.
	 */
	public void setContainerType(boolean containerType) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_ContainerType(containerType);
		} else {
			this.proxyGuiLabel.set_ContainerType(containerType);
		}
	}
	/**
	 * Returns the iD of the UI object. Read-only.
	 * A string that uniquely identifies the UI object within its scope.
	 * The ID is rendered as a hierarchical path expression, similar to
	 * an XPath expression. When writing scripts, you should always
	 * access UI objects by their IDs. Other properties such as Tooltip,
	 * Text, IconName, TypeAsNumber and so on are provided for retrieving
	 * information only.
	 * For example, in the SAP status bar, the value for the ID
	 * could be "sbar" or "wnd[0]/sbar" and the value for the Name
	 * could be "statusBar". If there is a tooltip, the user interface could
	 * display: ""Long text about a selected messag.""
	 *
	 * @return The ID of the UI object.
	 */
	public String getId() {
		if (this.bridgeGuiLabel != null) {
			return this.bridgeGuiLabel.get_Id();
		} else {
			return this.proxyGuiLabel.get_Id();
		}
	}
	/**
	 * Sets the iD of the UI object. Read-only.
	 * A string that uniquely identifies the UI object within its scope.
	 * The ID is rendered as a hierarchical path expression, similar to
	 * an XPath expression. When writing scripts, you should always
	 * access UI objects by their IDs. Other properties such as Tooltip,
	 * Text, IconName, TypeAsNumber and so on are provided for retrieving
	 * information only.
	 * For example, in the SAP status bar, the value for the ID
	 * could be "sbar" or "wnd[0]/sbar" and the value for the Name
	 * could be "statusBar". If there is a tooltip, the user interface could
	 * display: ""Long text about a selected messag.""
	 *
	 * @param id
	 *            The ID of the UI object.
	 */
	public void setId(String id) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_Id(id);
		} else {
			this.proxyGuiLabel.set_Id(id);
		}
	}
	/**
	 * Returns the parent object. This relationship works much
	 * like the Hierarchystructure of the UI objects. Read-only.
	 * For example, the parent object of a table cell is a local
	 * layout grid. The parent object of a table header column is the
	 * table.
	 *
	 * @return The parent object.
	 */
	public GuiComponent getParent() {
		if (this.bridgeGuiLabel != null) {
			// A new GuiComponent wrapper is built on every call. Two calls for the same parent
			// return distinct objects, so reference comparison between them is false; getId
			// identifies the object instead.
			return new GuiComponent(this.bridgeGuiLabel.get_Parent());
		} else {
			return new GuiComponent(this.proxyGuiLabel.get_Parent());
		}
	}
	/**
	 * Returns the displayed update text of the UI object (if applicable).
	 * In SAP GUI for Windows, text strings are truncated when displayed on the screen.
	 * If you need to obtain a (not necessarily truncated) text string from a control,
	 * use getText.
	 *
	 * @return The displayed text of the UI object (if applicable).
	 */
	public String getText() {
		if (this.bridgeGuiLabel != null) {
			return this.bridgeGuiLabel.get_Text();
		} else {
			return this.proxyGuiLabel.get_Text();
		}
	}
	/**
	 * Sets the displayed update text of the UI object (if applicable).
	 * In SAP GUI for Windows, text strings are truncated when displayed on the screen.
	 * If you need to obtain a (not necessarily truncated) text string from a control,
	 * use getText.
	 *
	 * @param text
	 *            The displayed text of the UI object (if applicable).
	 */
	public void setText(String text) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_Text(text);
		} else {
			this.proxyGuiLabel.set_Text(text);
		}
	}
	/**
	 * Returns the width of the element as shown on the screen. Read-only.
	 *
	 * @return The width of the element as shown on the screen. Read-only.
	 */
	public int getWidth() {
		if (this.bridgeGuiLabel != null) {
			// Sizes and coordinates are read fresh from the backend on each call. No conversion or
			// caching happens in this class.
			return this.bridgeGuiLabel.get_Width();
		} else {
			return this.proxyGuiLabel.get_Width();
		}
	}
	/**
	 * Sets the width of the element as shown on the screen. Read-only.
	 *
	 * @param width
	 *            The width of the element as shown on the screen. Read-only.
	 */
	public void setWidth(int width) {
		if (this.bridgeGuiLabel != null) {
			// The int is forwarded without checks. Zero or negative values reach the backend as
			// given.
			this.bridgeGuiLabel.set_Width(width);
		} else {
			this.proxyGuiLabel.set_Width(width);
		}
	}
	/**
	 * Returns the height of the element as shown on the screen. Read-only.
	 *
	 * @return The height of the element as shown on the screen. Read-only.
	 */
	public int getHeight() {
		if (this.bridgeGuiLabel != null) {
			return this.bridgeGuiLabel.get_Height();
		} else {
			return this.proxyGuiLabel.get_Height();
		}
	}
	/**
	 * Sets the height of the element as shown on the screen. Read-only.
	 *
	 * @param height
	 *            The height of the element as shown on the screen. Readonly.
	 */
	public void setHeight(int height) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_Height(height);
		} else {
			this.proxyGuiLabel.set_Height(height);
		}
	}
	/**
	 * Returns the left coordinate of the element in screen pixels (if
	 * visualized). Read-only.
	 *
	 * @return The left coordinate of the element in screen pixels (if
	 * visualized). Read-only.
	 */
	public int getScreenLeft() {
		if (this.bridgeGuiLabel != null) {
			// Screen coordinates are passed through as plain ints, with no scaling in this class.
			return this.bridgeGuiLabel.get_ScreenLeft();
		} else {
			return this.proxyGuiLabel.get_ScreenLeft();
		}
	}
	/**
	 * Sets the left coordinate of the element in screen pixels (if
	 * visualized). Read-only.
	 *
	 * @param screenLeft
	 *            The left coordinate of the element in screen pixels (if
	 * visualized). Read-only.
	 */
	public void setScreenLeft(int screenLeft) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_ScreenLeft(screenLeft);
		} else {
			this.proxyGuiLabel.set_ScreenLeft(screenLeft);
		}
	}
	/**
	 * Returns the top coordinate of the element in screen pixels (if
	 * visualized). Read-only.
	 *
	 * @return The top coordinate of the element in screen pixels (if
	 * visualized). Read-only.
	 */
	public int getScreenTop() {
		if (this.bridgeGuiLabel != null) {
			return this.bridgeGuiLabel.get_ScreenTop();
		} else {
			return this.proxyGuiLabel.get_ScreenTop();
		}
	}
	/**
	 * Sets the top coordinate of the element in screen pixels (if
	 * visualized). Read-only.
	 *
	 * @param screenTop
	 *            The top coordinate of the element in screen pixels (if
	 * visualized). Read-only.
	 */
	public void setScreenTop(int screenTop) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_ScreenTop(screenTop);
		} else {
			this.proxyGuiLabel.set_ScreenTop(screenTop);
		}
	}
	/**
	 * Returns a tooltip (if available).
	 * SAP GUI gives tooltips to many UI elements that may better
	 * explain short phrases or icons. These tooltips appear as the
	 * mouse pointer hovers over the element. The tooltip is often
	 * the same text that is displayed in the Status bar. Any
	 * hyperlinked text that is visible in the user interface is stored
	 * in the Text field and the tooltip for the hyperlinked text is
	 * stored in this property.
	 *
	 * @return A tooltip (if available.)
	 */
	public String getTooltip() {
		if (this.bridgeGuiLabel != null) {
			return this.bridgeGuiLabel.get_Tooltip();
		} else {
			return this.proxyGuiLabel.get_Tooltip();
		}
	}
	/**
	 * Sets a tooltip (if available).
	 * SAP GUI gives tooltips to many UI elements that may better
	 * explain short phrases or icons. These tooltips appear as the
	 * mouse pointer hovers over the element. The tooltip is often
	 * the same text that is displayed in the Status bar. Any
	 * hyperlinked text that is visible in the user interface is stored
	 * in the Text field and the tooltip for the hyperlinked text is
	 * stored in this property.
	 *
	 * @param tooltip
	 *            A tooltip (if available.)
	 */
	public void setTooltip(String tooltip) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_Tooltip(tooltip);
		} else {
			this.proxyGuiLabel.set_Tooltip(tooltip);
		}
	}
	/**
	 * Returns true if changing is allowed on the UI object.
	 * Read-only. Some objects can only be changed by putting keyboard
	 * focus into the control, while others can also be changed
	 * programmatically.
	 * For example, a check box might be switched on but not off, and
	 * this object would not allow the Selected property to be set to
	 * false. (Note that the Selected property is implemented only in
	 * selected controls.)
	 *
	 * @return True if changing is allowed on the UI object.
	 */
	public boolean getChangeable() {
		if (this.bridgeGuiLabel != null) {
			return this.bridgeGuiLabel.get_Changeable();
		} else {
			return this.proxyGuiLabel.get_Changeable();
		}
	}
	/**
	 * Sets true if changing is allowed on the UI object.
	 * Read-only. Some objects can only be changed by putting keyboard
	 * focus into the control, while others can also be changed
	 * programmatically.
	 * For example, a check box might be switched on but not off, and
	 * this object would not allow the Selected property to be set to
	 * false. (Note that the Selected property is implemented only in
	 * selected controls.)
	 *
	 * @param changeable
	 *            true if changing is allowed on the UI object, false otherwise.
	 */
	public void setChangeable(boolean changeable) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_Changeable(changeable);
		} else {
			this.proxyGuiLabel.set_Changeable(changeable);
		}
	}
	/**
	 * Returns true if this UI object been modified.
	 * In controls where IsDirty is implemented, the value indicates
	 * whether the control has been modified. If this field has the value
	 * true, the modified data is sent to the server. In traditional SAP
	 * applications, the content of field modified by the user persists until
	 * you leave the controls area of a dynpro. When you press SCROLL
	 * DOWN, for example, the data entered up to that point is sent to the
	 * server and thereafter the data can neither be re-entered nor
	 * manipulated by scripting. The IsDirty field (the dirty bit) will be true
	 * only if data had been sent to ABAP. Otherwise the value of the IsDirty
	 * field will be false and such data cannot be manipulated. Use this
	 * information to avoid getting a Cannot manipulate field error in your
	 * script.
	 *
	 * @return True if this UI object been modified / has dirty bit.
	 */
	public boolean getModified() {
		if (this.bridgeGuiLabel != null) {
			// The backend value is returned as is. This wrapper does not track modifications
			// itself.
			return this.bridgeGuiLabel.get_Modified();
		} else {
			return this.proxyGuiLabel.get_Modified();
		}
	}
	/**
	 * Sets true if this UI object has been modified.
	 * In controls where IsDirty is implemented, the value indicates
	 * whether the control has been modified. If this field has the value
	 * true, the modified data is sent to the server. In traditional SAP
	 * applications, the content of field modified by the user persists until
	 * you leave the controls area of a dynpro. When you press SCROLL
	 * DOWN, for example, the data entered up to that point is sent to the
	 * server and thereafter the data can neither be re-entered nor
	 * manipulated by scripting. The IsDirty field (the dirty bit) will be true
	 * only if data had been sent to ABAP. Otherwise the value of the IsDirty
	 * field will be false and such data cannot be manipulated. Use this
	 * information to avoid getting a Cannot manipulate field error in your
	 * script.
	 *
	 * @param modified
	 *            true if this UI object been modified / has dirty bit.
	 */
	public void setModified(boolean modified) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_Modified(modified);
		} else {
			this.proxyGuiLabel.set_Modified(modified);
		}
	}
	/**
	 * Returns the icon used in the UI (if any). Read-only.
	 *
	 * @return The icon used in the UI (if any). Read-only.
	 */
	public String getIconName() {
		if (this.bridgeGuiLabel != null) {
			return this.bridgeGuiLabel.get_IconName();
		} else {
			return this.proxyGuiLabel.get_IconName();
		}
	}
	/**
	 * Sets the icon used in the UI (if any). Read-only.
	 *
	 * @param iconName
	 *            The icon used in the UI (if any). Read-only.
	 */
	public void setIconName(String iconName) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_IconName(iconName);
		} else {
			this.proxyGuiLabel.set_IconName(iconName);
		}
	}
	/**
	 * Returns an Accessibility Tooltip (if available).
	 *
	 * @return The Accessibility Tooltip (if available.)
	 */
	public String getAccTooltip() {
		if (this.bridgeGuiLabel != null) {
			return this.bridgeGuiLabel.get_AccTooltip();
		} else {
			return this.proxyGuiLabel.get_AccTooltip();
		}
	}
	/**
	 * Sets an Accessibility Tooltip (if available).
	 *
	 * @param accTooltip
	 *            An Accessibility Tooltip (if available.)
	 */
	public void setAccTooltip(String accTooltip) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_AccTooltip(accTooltip);
		} else {
			this.proxyGuiLabel.set_AccTooltip(accTooltip);
		}
	}
	/**
	 * Returns an Accessibility Label Collection (if available).
	 *
	 * @return Accessibility Label Collection (if available).
	 */
	public GuiComponentCollection getAccLabelCollection() {
		if (this.bridgeGuiLabel != null) {
			// Every call wraps the backend collection in a new GuiComponentCollection. Each call
			// yields a separate wrapper, so wrappers from different calls are not the same object.
			return new GuiComponentCollection(
					this.bridgeGuiLabel.get_AccLabelCollection());
		} else {
			return new GuiComponentCollection(
					this.proxyGuiLabel.get_AccLabelCollection());
		}
	}
	/**
	 * Returns an Accessibility Text (if available).
	 *
	 * @return An Accessibility Text (if available.)
	 */
	public String getAccText() {
		if (this.bridgeGuiLabel != null) {
			return this.bridgeGuiLabel.get_AccText();
		} else {
			return this.proxyGuiLabel.get_AccText();
		}
	}
	/**
	 * Sets an Accessibility Text (if available).
	 *
	 * @param accText
	 *            An Accessibility Text (if available.)
	 */
	public void setAccText(String accText) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_AccText(accText);
		} else {
			this.proxyGuiLabel.set_AccText(accText);
		}
	}
	/**
	 * Returns an Accessibility Text On Request (if available).
	 *
	 * @return Accessibility Text On Request (if available).
	 */
	public String getAccTextOnRequest() {
		if (this.bridgeGuiLabel != null) {
			// The call is forwarded to the backend, and its String is returned unchanged.
			return this.bridgeGuiLabel.get_AccTextOnRequest();
		} else {
			return this.proxyGuiLabel.get_AccTextOnRequest();
		}
	}
	/**
	 * Sets an Accessibility Text On Request (if available).
	 *
	 * @param accTextOnRequest
	 *            An Accessibility Text On Request (if available).
	 */
	public void setAccTextOnRequest(String accTextOnRequest) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_AccTextOnRequest(accTextOnRequest);
		} else {
			this.proxyGuiLabel.set_AccTextOnRequest(accTextOnRequest);
		}
	}
	/**
	 * Returns the Parent Frame of this UI object. Read-only.
	 *
	 * @return The Parent Frame of this UI object. Read-only.
	 */
	public GuiComponent getParentFrame() {
		if (this.bridgeGuiLabel != null) {
			// A new GuiComponent wrapper is created on each call, as with getParent.
			return new GuiComponent(this.bridgeGuiLabel.get_ParentFrame());
		} else {
			return new GuiComponent(this.proxyGuiLabel.get_ParentFrame());
		}
	}
	/**
	 * Returns the maximum length of the element (if a text element).
	 * Read-only.
	 *
	 * @return The maximum length of the element (if a text element) Read-only.
	 */
	public int getMaxLength() {
		if (this.bridgeGuiLabel != null) {
			// The value comes straight from the backend. This class does not enforce it against
			// getText or setText.
			return this.bridgeGuiLabel.get_MaxLength();
		} else {
			return this.proxyGuiLabel.get_MaxLength();
		}
	}
	/**
	 * Sets the maximum length of the element (if a text element).
	 * Read-only.
	 *
	 * @param maxLength
	 *            The maximum length of the element (if a text element) Read-only.
	 */
	public void setMaxLength(int maxLength) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_MaxLength(maxLength);
		} else {
			this.proxyGuiLabel.set_MaxLength(maxLength);
		}
	}
	/**
	 * Returns true if the content of the element is displayed with
	 * right-aligned numbers. In SAP GUI Classic, this refers to
	 * numerical fields filled from the right and decimal-places fields.
	 * Host fields being used by the application are discussed in
	 * Component GuiTextField.
	 *
	 * @return True if the content of the element is displayed with
	 * right-aligned numbers.
	 */
	public boolean getNumerical() {
		if (this.bridgeGuiLabel != null) {
			return this.bridgeGuiLabel.get_Numerical();
		} else {
			return this.proxyGuiLabel.get_Numerical();
		}
	}
	/**
	 * Sets true if the content of the element is displayed with
	 * right-aligned numbers. In SAP GUI Classic, this refers to
	 * numerical fields filled from the right and decimal-places fields.
	 * Host fields being used by the application are discussed in
	 * Component GuiTextField.
	 *
	 * @param numerical
	 *            True if the content of the element is displayed with
	 * right-aligned numbers.
	 */
	public void setNumerical(boolean numerical) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_Numerical(numerical);
		} else {
			this.proxyGuiLabel.set_Numerical(numerical);
		}
	}
	/**
	 * Returns the current position of the cursor in the GuiCTextField
	 * element (if applicable).
	 *
	 * @return The current position of the cursor in the GuiCTextField
	 * element (if applicable).
	 */
	public int getCaretPosition() {
		if (this.bridgeGuiLabel != null) {
			// The value is returned without bounds checking against the current text length.
			return this.bridgeGuiLabel.get_CaretPosition();
		} else {
			return this.proxyGuiLabel.get_CaretPosition();
		}
	}
	/**
	 * Sets the current position of the cursor in the GuiCTextField
	 * element (if applicable).
	 *
	 * @param caretPosition
	 *            The current position of the cursor in the GuiCTextField
	 * element (if applicable).
	 */
	public void setCaretPosition(int caretPosition) {
		if (this.bridgeGuiLabel != null) {
			// The position is forwarded unchecked. Values outside the text reach the backend as
			// given.
			this.bridgeGuiLabel.set_CaretPosition(caretPosition);
		} else {
			this.proxyGuiLabel.set_CaretPosition(caretPosition);
		}
	}
	/**
	 * Returns true if the element is in a highlighted state.
	 *
	 * @return True if the element is in a highlighted state.
	 */
	public boolean getHighlighted() {
		if (this.bridgeGuiLabel != null) {
			return this.bridgeGuiLabel.get_Highlighted();
		} else {
			return this.proxyGuiLabel.get_Highlighted();
		}
	}
	/**
	 * Sets true if the element is in a highlighted state.
	 *
	 * @param highlighted
	 *            True if the element is in a highlighted state.
	 */
	public void setHighlighted(boolean highlighted) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_Highlighted(highlighted);
		} else {
			this.proxyGuiLabel.set_Highlighted(highlighted);
		}
	}
	/**
	 * Returns true if, and only if, this element is a left label with
	 * respect to associated element, i.e., describes the subsequent
	 * element on screen. This applies also to checkboxes (which
	 * are treated as fields with a subsequent light-up).
	 *
	 * @return True if this element is a left label.
	 */
	public boolean getIsLeftLabel() {
		if (this.bridgeGuiLabel != null) {
			// The label flags are independent booleans read separately from the backend. This
			// class does not keep the left and right flags exclusive.
			return this.bridgeGuiLabel.get_IsLeftLabel();
		} else {
			return this.proxyGuiLabel.get_IsLeftLabel();
		}
	}
	/**
	 * Sets true if, and only if, this element is a left label with
	 * respect to associated element, i.e., describes the subsequent
	 * element on screen. This applies also to checkboxes (which
	 * are treated as fields with a subsequent light-up).
	 *
	 * @param isLeftLabel
	 *            True if this element is a left label.
	 */
	public void setIsLeftLabel(boolean isLeftLabel) {
		if (this.bridgeGuiLabel != null) {
			// The flag is forwarded as given. Setting it here does not change the right-label
			// flag.
			this.bridgeGuiLabel.set_IsLeftLabel(isLeftLabel);
		} else {
			this.proxyGuiLabel.set_IsLeftLabel(isLeftLabel);
		}
	}
	/**
	 * Returns true if, and only if, this element is a right label with
	 * respect to associated element, i.e., describes the subsequent
	 * element on screen. This applies also to check boxes (which are
	 * not treated as fields without a light-up).
	 *
	 * @return True if this element is a right label.
	 */
	public boolean getIsRightLabel() {
		if (this.bridgeGuiLabel != null) {
			return this.bridgeGuiLabel.get_IsRightLabel();
		} else {
			return this.proxyGuiLabel.get_IsRightLabel();
		}
	}
	/**
	 * Sets true if, and only if, this element is a right label with
	 * respect to associated element, i.e., describes the subsequent
	 * element on screen. This applies also to check boxes (which are
	 * not treated as fields without a light-up).
	 *
	 * @param isRightLabel
	 *            True if this element is a right label.
	 */
	public void setIsRightLabel(boolean isRightLabel) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_IsRightLabel(isRightLabel);
		} else {
			this.proxyGuiLabel.set_IsRightLabel(isRightLabel);
		}
	}
	/**
	 * Returns true if, and only if, this element is a hotspot.
	 *
	 * @return True if this element is a hotspot.
	 */
	public boolean getIsHotspot() {
		if (this.bridgeGuiLabel != null) {
			return this.bridgeGuiLabel.get_IsHotspot();
		} else {
			return this.proxyGuiLabel.get_IsHotspot();
		}
	}
	/**
	 * Sets true if, and only if, this element is a hotspot.
	 *
	 * @param isHotspot
	 *            True if this element is a hotspot.
	 */
	public void setIsHotspot(boolean isHotspot) {
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.set_IsHotspot(isHotspot);
		} else {
			this.proxyGuiLabel.set_IsHotspot(isHotspot);
		}
	}
	/**
	 * Remove this object. Remove the reference of this object to the
	 * proxy or the bridge object: calls the DoRelease method of the
	 * proxy or bridge object.
	 */
	public void release() {
		// The backend object is released, but the final field still refers to it. Later calls on
		// this wrapper still dispatch to the released object.
		if (this.bridgeGuiLabel != null) {
			this.bridgeGuiLabel.DoRelease();
		} else {
			this.proxyGuiLabel.DoRelease();
		}
	}
}
