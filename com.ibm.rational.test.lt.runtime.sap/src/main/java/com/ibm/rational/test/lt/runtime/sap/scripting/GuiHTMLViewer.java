package com.ibm.rational.test.lt.runtime.sap.scripting;

/**
 * Abstraction of the sap.proxy.GuiHTMLViewer and sap.bridge.GuiHTMLViewer classes.
 *
 */

public class GuiHTMLViewer {
	/**
	 * Each constructor sets exactly one of the two fields, and every method tests this one first.
	 * The backend chosen at construction therefore serves the wrapper for its whole life, because
	 * the final fields never switch.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiHTMLViewer
			bridgeGuiHTMLViewer;
	/**
	 * This field is null whenever the bridge field is set. If a constructor is given null, both
	 * fields are null, and the fallback branch of every method throws NullPointerException.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiHTMLViewer
			proxyGuiHTMLViewer;

	/**
	 * Creates a new instance of this class with a sap.bridge.GuiHTMLViewer
	 * object as parameter.
	 *
	 * @param bridgeGuiObject
	 *            object of sap.bridge.GuiHTMLViewer type.
	 */
	public GuiHTMLViewer(
			com.ibm.rational.test.lt.runtime.sap.bridge.GuiHTMLViewer
					bridgeGuiObject) {
		this.bridgeGuiHTMLViewer = bridgeGuiObject;
		// Both fields are final, so every constructor must assign both. The explicit null here is
		// required, not just tidy.
		this.proxyGuiHTMLViewer = null;
	}
	/**
	 * Creates a new instance of this class with a sap.proxy.GuiHTMLViewer
	 * object as parameter.
	 *
	 * @param proxyGuiObject
	 *            object of sap.proxy.GuiHTMLViewer type.
	 */
	public GuiHTMLViewer(
			com.ibm.rational.test.lt.runtime.sap.proxy.GuiHTMLViewer
					proxyGuiObject) {
		this.proxyGuiHTMLViewer = proxyGuiObject;
		// Same rule as the bridge constructor: the unused backend must still be assigned.
		this.bridgeGuiHTMLViewer = null;
	}
	/**
	 * Creates a new instance of this class with a GuiComponent object as
	 * parameter.
	 *
	 * @param guiComponent
	 *            object of GuiComponent type.
	 */
	public GuiHTMLViewer(GuiComponent guiComponent) {
		// The bridge component wins when present, and the proxy component is used only when it is
		// absent. A null guiComponent throws NullPointerException on this call.
		if (guiComponent.getBridgeGuiComponent() != null) {
			// The component's bridge object is wrapped in a new bridge-side HTML viewer, not
			// stored as a GuiComponent.
			this.bridgeGuiHTMLViewer =
					new com.ibm.rational.test.lt
							.runtime
							.sap
							.bridge
							.GuiHTMLViewer(
									guiComponent.getBridgeGuiComponent());
			this.proxyGuiHTMLViewer = null;
		} else {
			// This branch is reached only when the bridge component is null. The proxy component
			// is passed on as returned, with no null check in this class.
			this.proxyGuiHTMLViewer =
					new com.ibm.rational.test.lt
							.runtime
							.sap
							.proxy
							.GuiHTMLViewer(
									guiComponent.getProxyGuiComponent());
			this.bridgeGuiHTMLViewer = null;
		}
	}
	/**
	 * Calls an SAP GUI event on this HTML control.
	 *
	 * @param EventName
	 *            the event name
	 * @param mainData
	 *            the main data
	 * @param additionalData
	 *            the additional data
	 */
	public void sapEvent(String EventName, String mainData,
			String additionalData) {
		// Dispatch is the same as in every method here: the bridge if set, otherwise the proxy.
		// All three strings are forwarded unchanged, so null or empty values reach the backend as
		// given.
		if (this.bridgeGuiHTMLViewer != null) {
			this.bridgeGuiHTMLViewer
					.SapEvent(EventName, mainData, additionalData);
		} else {
			this.proxyGuiHTMLViewer
					.SapEvent(EventName, mainData, additionalData);
		}
	}
	/**
	 * Selects one item from a context menu.
	 *
	 * @param ID
	 *            the selected context menu item; The format is taken from the
	 *            method context menu of this HTML control.
	 */
	public void selectContextMenuItem(String ID) {
		// ID is forwarded unchecked. Its expected format is the one used by this control's context
		// menu.
		if (this.bridgeGuiHTMLViewer != null) {
			this.bridgeGuiHTMLViewer.SelectContextMenuItem(ID);
		} else {
			this.proxyGuiHTMLViewer.SelectContextMenuItem(ID);
		}
	}
	/**
	 * Invokes the context menu of this HTML control.
	 *
	 */
	public void contextMenu() {
		// No state is kept here. Each call goes straight to whichever backend was chosen at
		// construction.
		if (this.bridgeGuiHTMLViewer != null) {
			this.bridgeGuiHTMLViewer.ContextMenu();
		} else {
			this.proxyGuiHTMLViewer.ContextMenu();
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
		if (this.bridgeGuiHTMLViewer != null) {
			// Nothing is cached. Every getter in this class makes a fresh backend call and returns
			// its value unchanged.
			return this.bridgeGuiHTMLViewer.get_Name();
		} else {
			return this.proxyGuiHTMLViewer.get_Name();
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
		if (this.bridgeGuiHTMLViewer != null) {
			this.bridgeGuiHTMLViewer.set_Name(name);
		} else {
			this.proxyGuiHTMLViewer.set_Name(name);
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
		if (this.bridgeGuiHTMLViewer != null) {
			return this.bridgeGuiHTMLViewer.get_Type();
		} else {
			return this.proxyGuiHTMLViewer.get_Type();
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
		if (this.bridgeGuiHTMLViewer != null) {
			this.bridgeGuiHTMLViewer.set_Type(type);
		} else {
			this.proxyGuiHTMLViewer.set_Type(type);
		}
	}
	/**
	 * Returns a subtype for the UI object.
	 * Read-only. Enables the application to differentiate between
	 * UI objects of the same type programmatically.
	 * For example: Each table column can have a subtype. The ABAP
	 * Workbench, for example, uses this to distinguish between date
	 * and time columns in a table.
	 *
	 * @return A subtype for the UI object.
	 */
	public String getSubType() {
		if (this.bridgeGuiHTMLViewer != null) {
			return this.bridgeGuiHTMLViewer.get_SubType();
		} else {
			return this.proxyGuiHTMLViewer.get_SubType();
		}
	}
	/**
	 * Sets a subtype for the UI object.
	 * Read-only. Enables the application to differentiate between
	 * UI objects of the same type programmatically.
	 * For example: Each table column can have a subtype. The ABAP
	 * Workbench, for example, uses this to distinguish between date
	 * and time columns in a table.
	 *
	 * @param subType
	 *            A subtype for the UI object.
	 */
	public void setSubType(String subType) {
		if (this.bridgeGuiHTMLViewer != null) {
			this.bridgeGuiHTMLViewer.set_SubType(subType);
		} else {
			this.proxyGuiHTMLViewer.set_SubType(subType);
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
		if (this.bridgeGuiHTMLViewer != null) {
			return this.bridgeGuiHTMLViewer.get_Id();
		} else {
			return this.proxyGuiHTMLViewer.get_Id();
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
		if (this.bridgeGuiHTMLViewer != null) {
			this.bridgeGuiHTMLViewer.set_Id(id);
		} else {
			this.proxyGuiHTMLViewer.set_Id(id);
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
		if (this.bridgeGuiHTMLViewer != null) {
			return this.bridgeGuiHTMLViewer.get_Text();
		} else {
			return this.proxyGuiHTMLViewer.get_Text();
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
		if (this.bridgeGuiHTMLViewer != null) {
			this.bridgeGuiHTMLViewer.set_Text(text);
		} else {
			this.proxyGuiHTMLViewer.set_Text(text);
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
		if (this.bridgeGuiHTMLViewer != null) {
			return this.bridgeGuiHTMLViewer.get_Tooltip();
		} else {
			return this.proxyGuiHTMLViewer.get_Tooltip();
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
		if (this.bridgeGuiHTMLViewer != null) {
			this.bridgeGuiHTMLViewer.set_Tooltip(tooltip);
		} else {
			this.proxyGuiHTMLViewer.set_Tooltip(tooltip);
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
		if (this.bridgeGuiHTMLViewer != null) {
			return this.bridgeGuiHTMLViewer.get_Changeable();
		} else {
			return this.proxyGuiHTMLViewer.get_Changeable();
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
		if (this.bridgeGuiHTMLViewer != null) {
			this.bridgeGuiHTMLViewer.set_Changeable(changeable);
		} else {
			this.proxyGuiHTMLViewer.set_Changeable(changeable);
		}
	}
	/**
	 * Remove this object. Remove the reference of this object to the proxy or the bridge object:
	 * calls the DoRelease method of the proxy or bridge object.
	 */
	public void release() {
		// The backend object is released, but the final field still points at it afterwards. This
		// wrapper is not reset, and any later call still dispatches to the released object.
		if (this.bridgeGuiHTMLViewer != null) {
			this.bridgeGuiHTMLViewer.DoRelease();
		} else {
			this.proxyGuiHTMLViewer.DoRelease();
		}
	}
}
