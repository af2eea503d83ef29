/*
 * Adapts one table control to a single scripting API over two interchangeable backends, a bridge
 * object and a proxy object. Each constructor sets one of them and sets the other to null. Every
 * method then tests the bridge field first and otherwise forwards to the proxy, passing arguments
 * through unchanged. Backend results are wrapped on the way out in the scripting-layer types
 * GuiComponent, GuiComponentCollection, GuiCollection, GuiTableRow or GuiScrollbar. Both fields
 * are final, so the backend chosen at construction holds for the wrapper's whole lifetime.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiTableControl {

	/**
	 * Set only by the bridge constructor, or by the GuiComponent constructor when that component
	 * exposes a bridge object; every method checks it before touching the proxy.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiTableControl bridgeGuiTableControl;
	/**
	 * Used only when the bridge field is null; methods dereference it without a null check, so it
	 * must be non-null whenever the bridge field is null.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiTableControl proxyGuiTableControl;

	/**
	 * The argument must be non-null: a null would leave both fields null, and the first forwarded
	 * call would throw NullPointerException on the proxy branch.
	 */
	public GuiTableControl(com.ibm.rational.test.lt.runtime.sap.bridge.GuiTableControl bridgeGuiObject) {
		bridgeGuiTableControl = bridgeGuiObject;
		proxyGuiTableControl = null;
	}

	/**
	 * Setting the bridge field to null sends every later call down the proxy branch.
	 */
	public GuiTableControl(com.ibm.rational.test.lt.runtime.sap.proxy.GuiTableControl proxyGuiObject) {
		proxyGuiTableControl = proxyGuiObject;
		bridgeGuiTableControl = null;
	}

	/**
	 * Re-types a generic component as a table control by building a new backend table object
	 * around the component's own backend object.
	 */
	public GuiTableControl(GuiComponent guiComponent) {
		// The bridge test comes first, so the proxy object is read only when the component has no
		// bridge object; a null guiComponent throws NullPointerException here.
		if (guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiTableControl = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiTableControl(
					guiComponent.getBridgeGuiComponent());
			proxyGuiTableControl = null;
		} else {
			proxyGuiTableControl = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiTableControl(
					guiComponent.getProxyGuiComponent());
			bridgeGuiTableControl = null;
		}
	}

	/* Methods */
	public void setFocus() {
		// Same dispatch as every method below: the bridge if present, else the proxy.
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.SetFocus();
		} else {
			proxyGuiTableControl.SetFocus();
		}
	}

	public boolean visualize(boolean visible) {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.Visualize(visible);
		} else {
			return proxyGuiTableControl.Visualize(visible);
		}
	}

	/**
	 * Each lookup builds a new GuiComponent around the backend result, so two calls for the same
	 * id return distinct wrapper objects and an == comparison between them is false.
	 */
	public GuiComponent findById(String id) {
		if (bridgeGuiTableControl != null) {
			return new GuiComponent(bridgeGuiTableControl.FindById(id));
		} else {
			return new GuiComponent(proxyGuiTableControl.FindById(id));
		}
	}

	public GuiComponent findByName(String name, String type) {
		if (bridgeGuiTableControl != null) {
			return new GuiComponent(bridgeGuiTableControl.FindByName(name, type));
		} else {
			return new GuiComponent(proxyGuiTableControl.FindByName(name, type));
		}
	}

	/**
	 * Same as findByName except that the type is given as an int instead of a String; both
	 * arguments are forwarded untouched.
	 */
	public GuiComponent findByNameEx(String name, int type) {
		if (bridgeGuiTableControl != null) {
			return new GuiComponent(bridgeGuiTableControl.FindByNameEx(name, type));
		} else {
			return new GuiComponent(proxyGuiTableControl.FindByNameEx(name, type));
		}
	}

	/**
	 * Returns a GuiComponentCollection, whereas dumpState, getColumns and getRows return
	 * GuiCollection.
	 */
	public GuiComponentCollection findAllByName(String name, String type) {
		if (bridgeGuiTableControl != null) {
			return new GuiComponentCollection(bridgeGuiTableControl.FindAllByName(name, type));
		} else {
			return new GuiComponentCollection(proxyGuiTableControl.FindAllByName(name, type));
		}
	}

	public GuiComponentCollection findAllByNameEx(String name, int type) {
		if (bridgeGuiTableControl != null) {
			return new GuiComponentCollection(bridgeGuiTableControl.FindAllByNameEx(name, type));
		} else {
			return new GuiComponentCollection(proxyGuiTableControl.FindAllByNameEx(name, type));
		}
	}

	/**
	 * The configuration string is forwarded as is; this class neither parses nor validates it.
	 */
	public void reorderTable(String configuration) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.ReorderTable(configuration);
		} else {
			proxyGuiTableControl.ReorderTable(configuration);
		}
	}

	public void configureLayout() {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.ConfigureLayout();
		} else {
			proxyGuiTableControl.ConfigureLayout();
		}
	}

	/**
	 * The row index goes to the backend unchanged with no bounds check here, and Java overload
	 * resolution picks the GuiTableRow constructor that matches the static type of the backend
	 * result.
	 */
	public GuiTableRow getAbsoluteRow(int row) {
		if (bridgeGuiTableControl != null) {
			return new GuiTableRow(bridgeGuiTableControl.GetAbsoluteRow(row));
		} else {
			return new GuiTableRow(proxyGuiTableControl.GetAbsoluteRow(row));
		}
	}

	/**
	 * The type string is passed to the backend unchanged, and the result is wrapped in a new
	 * GuiCollection.
	 */
	public GuiCollection dumpState(String type) {
		if (bridgeGuiTableControl != null) {
			return new GuiCollection(bridgeGuiTableControl.DumpState(type));
		} else {
			return new GuiCollection(proxyGuiTableControl.DumpState(type));
		}
	}

	public void selectAllColumns() {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.SelectAllColumns();
		} else {
			proxyGuiTableControl.SelectAllColumns();
		}
	}

	/* Getter-Setter */
	public String getName() {
		// From here on, each getX or setX maps to the backend's get_X or set_X with the same
		// bridge-then-proxy dispatch and no caching, so every getter call reads the backend
		// afresh.
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_Name();
		} else {
			return proxyGuiTableControl.get_Name();
		}
	}

	public void setName(String value1) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_Name(value1);
		} else {
			proxyGuiTableControl.set_Name(value1);
		}
	}

	public String getType() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_Type();
		} else {
			return proxyGuiTableControl.get_Type();
		}
	}

	public void setType(String value1) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_Type(value1);
		} else {
			proxyGuiTableControl.set_Type(value1);
		}
	}

	public int getTypeAsNumber() {
		// Int counterpart of getType, read separately from the backend; this class does not derive
		// one from the other or keep them consistent.
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_TypeAsNumber();
		} else {
			return proxyGuiTableControl.get_TypeAsNumber();
		}
	}

	public void setTypeAsNumber(int value1) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_TypeAsNumber(value1);
		} else {
			proxyGuiTableControl.set_TypeAsNumber(value1);
		}
	}

	public boolean getContainerType() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_ContainerType();
		} else {
			return proxyGuiTableControl.get_ContainerType();
		}
	}

	public void setContainerType(boolean value1) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_ContainerType(value1);
		} else {
			proxyGuiTableControl.set_ContainerType(value1);
		}
	}

	public String getId() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_Id();
		} else {
			return proxyGuiTableControl.get_Id();
		}
	}

	public void setId(String value1) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_Id(value1);
		} else {
			proxyGuiTableControl.set_Id(value1);
		}
	}

	public GuiComponent getParent() {
		// The parent comes back in a fresh GuiComponent on every call, as does getParentFrame.
		if (bridgeGuiTableControl != null) {
			return new GuiComponent(bridgeGuiTableControl.get_Parent());
		} else {
			return new GuiComponent(proxyGuiTableControl.get_Parent());
		}
	}

	public String getText() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_Text();
		} else {
			return proxyGuiTableControl.get_Text();
		}
	}

	public void setText(String value1) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_Text(value1);
		} else {
			proxyGuiTableControl.set_Text(value1);
		}
	}

	public int getWidth() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_Width();
		} else {
			return proxyGuiTableControl.get_Width();
		}
	}

	public void setWidth(int value1) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_Width(value1);
		} else {
			proxyGuiTableControl.set_Width(value1);
		}
	}

	public int getHeight() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_Height();
		} else {
			return proxyGuiTableControl.get_Height();
		}
	}

	public void setHeight(int value1) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_Height(value1);
		} else {
			proxyGuiTableControl.set_Height(value1);
		}
	}

	public int getScreenLeft() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_ScreenLeft();
		} else {
			return proxyGuiTableControl.get_ScreenLeft();
		}
	}

	public void setScreenLeft(int value1) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_ScreenLeft(value1);
		} else {
			proxyGuiTableControl.set_ScreenLeft(value1);
		}
	}

	public int getScreenTop() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_ScreenTop();
		} else {
			return proxyGuiTableControl.get_ScreenTop();
		}
	}

	public void setScreenTop(int value1) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_ScreenTop(value1);
		} else {
			proxyGuiTableControl.set_ScreenTop(value1);
		}
	}

	public String getTooltip() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_Tooltip();
		} else {
			return proxyGuiTableControl.get_Tooltip();
		}
	}

	public void setTooltip(String value1) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_Tooltip(value1);
		} else {
			proxyGuiTableControl.set_Tooltip(value1);
		}
	}

	public boolean getChangeable() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_Changeable();
		} else {
			return proxyGuiTableControl.get_Changeable();
		}
	}

	public void setChangeable(boolean value1) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_Changeable(value1);
		} else {
			proxyGuiTableControl.set_Changeable(value1);
		}
	}

	public boolean getModified() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_Modified();
		} else {
			return proxyGuiTableControl.get_Modified();
		}
	}

	public void setModified(boolean value1) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_Modified(value1);
		} else {
			proxyGuiTableControl.set_Modified(value1);
		}
	}

	public String getIconName() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_IconName();
		} else {
			return proxyGuiTableControl.get_IconName();
		}
	}

	public void setIconName(String value1) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_IconName(value1);
		} else {
			proxyGuiTableControl.set_IconName(value1);
		}
	}

	public String getAccTooltip() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_AccTooltip();
		} else {
			return proxyGuiTableControl.get_AccTooltip();
		}
	}

	public void setAccTooltip(String value) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_AccTooltip(value);
		} else {
			proxyGuiTableControl.set_AccTooltip(value);
		}
	}

	public GuiComponentCollection getAccLabelCollection() {
		// Each call wraps the backend's label collection in a new GuiComponentCollection.
		if (bridgeGuiTableControl != null) {
			return new GuiComponentCollection(bridgeGuiTableControl.get_AccLabelCollection());
		} else {
			return new GuiComponentCollection(proxyGuiTableControl.get_AccLabelCollection());
		}
	}

	public String getAccText() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_AccText();
		} else {
			return proxyGuiTableControl.get_AccText();
		}
	}

	public void setAccText(String value) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_AccText(value);
		} else {
			proxyGuiTableControl.set_AccText(value);
		}
	}

	public String getAccTextOnRequest() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_AccTextOnRequest();
		} else {
			return proxyGuiTableControl.get_AccTextOnRequest();
		}
	}

	public void setAccTextOnRequest(String value) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_AccTextOnRequest(value);
		} else {
			proxyGuiTableControl.set_AccTextOnRequest(value);
		}
	}

	public GuiComponent getParentFrame() {
		if (bridgeGuiTableControl != null) {
			return new GuiComponent(bridgeGuiTableControl.get_ParentFrame());
		} else {
			return new GuiComponent(proxyGuiTableControl.get_ParentFrame());
		}
	}

	public GuiComponentCollection getChildren() {
		// Children are wrapped in a new GuiComponentCollection per call, so a collection obtained
		// earlier is not updated by this class.
		if (bridgeGuiTableControl != null) {
			return new GuiComponentCollection(bridgeGuiTableControl.get_Children());
		} else {
			return new GuiComponentCollection(proxyGuiTableControl.get_Children());
		}
	}

	public int getColSelectMode() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_ColSelectMode();
		} else {
			return proxyGuiTableControl.get_ColSelectMode();
		}
	}

	public void setColSelectMode(int value) {
		// The int is passed straight through with no range check; GuiTableSelectionType defines
		// constants with the values 0, 1 and 2.
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_ColSelectMode(value);
		} else {
			proxyGuiTableControl.set_ColSelectMode(value);
		}
	}

	public GuiCollection getColumns() {
		// Columns come back wrapped in a new GuiCollection on every call; getRows below does the
		// same for rows.
		if (bridgeGuiTableControl != null) {
			return new GuiCollection(bridgeGuiTableControl.get_Columns());
		} else {
			return new GuiCollection(proxyGuiTableControl.get_Columns());
		}
	}

	public int getRowSelectMode() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_RowSelectMode();
		} else {
			return proxyGuiTableControl.get_RowSelectMode();
		}
	}

	public void setRowSelectMode(int value) {
		// Like setColSelectMode, this forwards the value unchecked.
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_RowSelectMode(value);
		} else {
			proxyGuiTableControl.set_RowSelectMode(value);
		}
	}

	public GuiCollection getRows() {
		if (bridgeGuiTableControl != null) {
			return new GuiCollection(bridgeGuiTableControl.get_Rows());
		} else {
			return new GuiCollection(proxyGuiTableControl.get_Rows());
		}
	}

	public GuiScrollbar getVerticalScrollbar() {
		// Each scrollbar accessor builds a new GuiScrollbar around the backend scrollbar.
		if (bridgeGuiTableControl != null) {
			return new GuiScrollbar(bridgeGuiTableControl.get_VerticalScrollbar());
		} else {
			return new GuiScrollbar(proxyGuiTableControl.get_VerticalScrollbar());
		}
	}

	public GuiScrollbar getHorizontalScrollbar() {
		if (bridgeGuiTableControl != null) {
			return new GuiScrollbar(bridgeGuiTableControl.get_HorizontalScrollbar());
		} else {
			return new GuiScrollbar(proxyGuiTableControl.get_HorizontalScrollbar());
		}
	}

	public String getTableFieldName() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_TableFieldName();
		} else {
			return proxyGuiTableControl.get_TableFieldName();
		}
	}

	public void setTableFieldName(String value) {
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_TableFieldName(value);
		} else {
			proxyGuiTableControl.set_TableFieldName(value);
		}
	}

	public int getCurrentCol() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_CurrentCol();
		} else {
			return proxyGuiTableControl.get_CurrentCol();
		}
	}

	public void setCurrentCol(int value) {
		// The column index is forwarded without bounds checking; any rejection of an out-of-range
		// value happens in the backend.
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_CurrentCol(value);
		} else {
			proxyGuiTableControl.set_CurrentCol(value);
		}
	}

	public int getCurrentRow() {
		if (bridgeGuiTableControl != null) {
			return bridgeGuiTableControl.get_CurrentRow();
		} else {
			return proxyGuiTableControl.get_CurrentRow();
		}
	}

	public void setCurrentRow(int value) {
		// The row index is forwarded unchecked, as with setCurrentCol.
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.set_CurrentRow(value);
		} else {
			proxyGuiTableControl.set_CurrentRow(value);
		}
	}

	public void release() {
		// Forwards DoRelease to whichever backend is held; because the fields are final they stay
		// set afterwards, so any later call on this wrapper still goes to the released backend
		// object.
		if (bridgeGuiTableControl != null) {
			bridgeGuiTableControl.DoRelease();
		} else {
			proxyGuiTableControl.DoRelease();
		}
	}
}
