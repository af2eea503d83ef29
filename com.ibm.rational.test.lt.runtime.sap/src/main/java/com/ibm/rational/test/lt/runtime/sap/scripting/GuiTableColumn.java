/*
 * Wraps one table column in a single API over either a bridge or a proxy backend. Each constructor
 * sets one backend and always sets the other field to null. Every accessor tests the bridge field
 * and otherwise makes the same call on the proxy. elementAt is the only method whose result is
 * wrapped again, as a new GuiComponent; the others return the backend's ints, strings and booleans
 * as they are.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiTableColumn {

	/**
	 * Set by the bridge constructor, or by the GuiComponent constructor when that component has a
	 * bridge side. Because it is final, the choice of backend is fixed for the life of the object.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiTableColumn bridgeGuiTableColumn;
	/**
	 * Read only when the bridge field is null.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiTableColumn proxyGuiTableColumn;

	/**
	 * The argument must be non-null. With null, both fields stay null and every later call fails
	 * on the proxy branch with NullPointerException.
	 */
	public GuiTableColumn(com.ibm.rational.test.lt.runtime.sap.bridge.GuiTableColumn bridgeGuiObject) {
		bridgeGuiTableColumn = bridgeGuiObject;
		proxyGuiTableColumn = null;
	}

	/**
	 * Mirrors the bridge constructor, with the same non-null requirement.
	 */
	public GuiTableColumn(com.ibm.rational.test.lt.runtime.sap.proxy.GuiTableColumn proxyGuiObject) {
		proxyGuiTableColumn = proxyGuiObject;
		bridgeGuiTableColumn = null;
	}

	/**
	 * Reuses a generic component as a column. Its bridge object, if present, is wrapped in the
	 * bridge column type; otherwise its proxy object is wrapped. A component with both sides
	 * therefore becomes a bridge column.
	 */
	public GuiTableColumn(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiTableColumn = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiTableColumn(
					guiComponent.getBridgeGuiComponent());
			proxyGuiTableColumn = null;
		} else {
			proxyGuiTableColumn = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiTableColumn(
					guiComponent.getProxyGuiComponent());
			bridgeGuiTableColumn = null;
		}
	}

	/**
	 * The index is handed to the backend with no range check here, so an out-of-range index is
	 * handled however the backend handles it. Each call returns a new GuiComponent wrapper.
	 */
	public GuiComponent elementAt(int index) {
		if (bridgeGuiTableColumn != null) {
			return new GuiComponent(bridgeGuiTableColumn.ElementAt(index));
		} else {
			return new GuiComponent(proxyGuiTableColumn.ElementAt(index));
		}
	}

	/**
	 * Count and Length are separate backend properties, each read through its own getter with no
	 * arithmetic here.
	 */
	public int getCount() {
		if (bridgeGuiTableColumn != null) {
			return bridgeGuiTableColumn.get_Count();
		} else {
			return proxyGuiTableColumn.get_Count();
		}
	}

	public void setCount(int count) {
		if (bridgeGuiTableColumn != null) {
			bridgeGuiTableColumn.set_Count(count);
		} else {
			proxyGuiTableColumn.set_Count(count);
		}
	}

	public int getLength() {
		if (bridgeGuiTableColumn != null) {
			return bridgeGuiTableColumn.get_Length();
		} else {
			return proxyGuiTableColumn.get_Length();
		}
	}

	public void setLength(int length) {
		if (bridgeGuiTableColumn != null) {
			bridgeGuiTableColumn.set_Length(length);
		} else {
			proxyGuiTableColumn.set_Length(length);
		}
	}

	public String getType() {
		if (bridgeGuiTableColumn != null) {
			return bridgeGuiTableColumn.get_Type();
		} else {
			return proxyGuiTableColumn.get_Type();
		}
	}

	public void setType(String type) {
		if (bridgeGuiTableColumn != null) {
			bridgeGuiTableColumn.set_Type(type);
		} else {
			proxyGuiTableColumn.set_Type(type);
		}
	}

	/**
	 * Returns the column type as an int, next to the string form that getType returns. Each value
	 * is read from the backend on its own call.
	 */
	public int getTypeAsNumber() {
		if (bridgeGuiTableColumn != null) {
			return bridgeGuiTableColumn.get_TypeAsNumber();
		} else {
			return proxyGuiTableColumn.get_TypeAsNumber();
		}
	}

	public void setTypeAsNumber(int typeAsNumber) {
		if (bridgeGuiTableColumn != null) {
			bridgeGuiTableColumn.set_TypeAsNumber(typeAsNumber);
		} else {
			proxyGuiTableColumn.set_TypeAsNumber(typeAsNumber);
		}
	}

	public String getTitle() {
		if (bridgeGuiTableColumn != null) {
			return bridgeGuiTableColumn.get_Title();
		} else {
			return proxyGuiTableColumn.get_Title();
		}
	}

	public void setTitle(String title) {
		if (bridgeGuiTableColumn != null) {
			bridgeGuiTableColumn.set_Title(title);
		} else {
			proxyGuiTableColumn.set_Title(title);
		}
	}

	public boolean getFixed() {
		if (bridgeGuiTableColumn != null) {
			return bridgeGuiTableColumn.get_Fixed();
		} else {
			return proxyGuiTableColumn.get_Fixed();
		}
	}

	public void setFixed(boolean fixed) {
		if (bridgeGuiTableColumn != null) {
			bridgeGuiTableColumn.set_Fixed(fixed);
		} else {
			proxyGuiTableColumn.set_Fixed(fixed);
		}
	}

	public boolean getSelected() {
		if (bridgeGuiTableColumn != null) {
			return bridgeGuiTableColumn.get_Selected();
		} else {
			return proxyGuiTableColumn.get_Selected();
		}
	}

	public void setSelected(boolean selected) {
		if (bridgeGuiTableColumn != null) {
			bridgeGuiTableColumn.set_Selected(selected);
		} else {
			proxyGuiTableColumn.set_Selected(selected);
		}
	}

	public String getTooltip() {
		if (bridgeGuiTableColumn != null) {
			return bridgeGuiTableColumn.get_Tooltip();
		} else {
			return proxyGuiTableColumn.get_Tooltip();
		}
	}

	public void setTooltip(String tooltip) {
		if (bridgeGuiTableColumn != null) {
			bridgeGuiTableColumn.set_Tooltip(tooltip);
		} else {
			proxyGuiTableColumn.set_Tooltip(tooltip);
		}
	}

	public String getIconName() {
		if (bridgeGuiTableColumn != null) {
			return bridgeGuiTableColumn.get_IconName();
		} else {
			return proxyGuiTableColumn.get_IconName();
		}
	}

	public void setIconName(String iconName) {
		if (bridgeGuiTableColumn != null) {
			bridgeGuiTableColumn.set_IconName(iconName);
		} else {
			proxyGuiTableColumn.set_IconName(iconName);
		}
	}

	/**
	 * Releases the backend through DoRelease. The final field still points at that backend object
	 * afterwards, so later calls still go to it.
	 */
	public void release() {
		if (bridgeGuiTableColumn != null) {
			bridgeGuiTableColumn.DoRelease();
		} else {
			proxyGuiTableColumn.DoRelease();
		}
	}
}
