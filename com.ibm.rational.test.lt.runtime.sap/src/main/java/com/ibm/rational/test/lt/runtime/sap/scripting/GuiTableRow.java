/*
 * Adapts one table row to the scripting API over either a bridge or a proxy backend, in the same
 * pattern as the table control wrapper. The constructor picks one backend and sets the other to
 * null, and each method tests the bridge field first and otherwise forwards to the proxy.
 * GuiTableControl.getAbsoluteRow creates instances by passing the backend row into a constructor,
 * and cells are returned as GuiComponent wrappers.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiTableRow {

	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiTableRow bridgeGuiTableRow;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiTableRow proxyGuiTableRow;

	/**
	 * A null argument leaves both fields null, and later calls then throw NullPointerException on
	 * the proxy branch.
	 */
	public GuiTableRow(com.ibm.rational.test.lt.runtime.sap.bridge.GuiTableRow bridgeGuiObject) {
		bridgeGuiTableRow = bridgeGuiObject;
		proxyGuiTableRow = null;
	}

	public GuiTableRow(com.ibm.rational.test.lt.runtime.sap.proxy.GuiTableRow proxyGuiObject) {
		proxyGuiTableRow = proxyGuiObject;
		bridgeGuiTableRow = null;
	}

	/**
	 * Re-types a generic component as a row, preferring its bridge object and falling back to its
	 * proxy object only when no bridge object exists.
	 */
	public GuiTableRow(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiTableRow = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiTableRow(
					guiComponent.getBridgeGuiComponent());
			proxyGuiTableRow = null;
		} else {
			proxyGuiTableRow = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiTableRow(
					guiComponent.getProxyGuiComponent());
			bridgeGuiTableRow = null;
		}
	}

	public GuiComponent elementAt(int elementPosition) {
		// The position is forwarded without any check against getCount, and the cell comes back in
		// a new GuiComponent on each call.
		if (bridgeGuiTableRow != null) {
			return new GuiComponent(bridgeGuiTableRow.ElementAt(elementPosition));
		} else {
			return new GuiComponent(proxyGuiTableRow.ElementAt(elementPosition));
		}
	}
	
	public int getCount() {
		// Count and Length are each read separately from the backend; this class does not relate
		// one to the other.
		if (bridgeGuiTableRow != null) {
			return bridgeGuiTableRow.get_Count();
		} else {
			return proxyGuiTableRow.get_Count();
		}
	}

	public void setCount(int value1) {
		if (bridgeGuiTableRow != null) {
			bridgeGuiTableRow.set_Count(value1);
		} else {
			proxyGuiTableRow.set_Count(value1);
		}
	}

	public int getLength() {
		if (bridgeGuiTableRow != null) {
			return bridgeGuiTableRow.get_Length();
		} else {
			return proxyGuiTableRow.get_Length();
		}
	}

	public void setLength(int value1) {
		if (bridgeGuiTableRow != null) {
			bridgeGuiTableRow.set_Length(value1);
		} else {
			proxyGuiTableRow.set_Length(value1);
		}
	}

	public String getType() {
		if (bridgeGuiTableRow != null) {
			return bridgeGuiTableRow.get_Type();
		} else {
			return proxyGuiTableRow.get_Type();
		}
	}

	public void setType(String value1) {
		if (bridgeGuiTableRow != null) {
			bridgeGuiTableRow.set_Type(value1);
		} else {
			proxyGuiTableRow.set_Type(value1);
		}
	}

	public int getTypeAsNumber() {
		if (bridgeGuiTableRow != null) {
			return bridgeGuiTableRow.get_TypeAsNumber();
		} else {
			return proxyGuiTableRow.get_TypeAsNumber();
		}
	}

	public void setTypeAsNumber(int value1) {
		if (bridgeGuiTableRow != null) {
			bridgeGuiTableRow.set_TypeAsNumber(value1);
		} else {
			proxyGuiTableRow.set_TypeAsNumber(value1);
		}
	}

	public boolean getSelected() {
		if (bridgeGuiTableRow != null) {
			return bridgeGuiTableRow.get_Selected();
		} else {
			return proxyGuiTableRow.get_Selected();
		}
	}

	public void setSelected(boolean value1) {
		// Writes the selection flag straight through to the backend row.
		if (bridgeGuiTableRow != null) {
			bridgeGuiTableRow.set_Selected(value1);
		} else {
			proxyGuiTableRow.set_Selected(value1);
		}
	}
	
	public void release() {
		// Releases whichever backend row is held; the final fields stay set afterwards.
		if (bridgeGuiTableRow != null) {
			bridgeGuiTableRow.DoRelease();
		} else {
			proxyGuiTableRow.DoRelease();
		}
	}
}
