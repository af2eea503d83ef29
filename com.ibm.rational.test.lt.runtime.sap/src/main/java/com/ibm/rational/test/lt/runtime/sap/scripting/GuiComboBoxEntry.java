/*
 * Wraps one combo box entry, exposing its key, value and position, and forwards each read, write
 * and release to either a bridge or a proxy back-end object chosen at construction. The two typed
 * constructors each fill one field. The third rewraps the back-end object of a generic
 * GuiComponent, preferring its bridge object. GuiComboBox.getCurListBoxEntry builds instances
 * through the typed constructors.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiComboBoxEntry {

	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiComboBoxEntry bridgeGuiComboBoxEntry;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiComboBoxEntry proxyGuiComboBoxEntry;
	
	public GuiComboBoxEntry(com.ibm.rational.test.lt.runtime.sap.bridge.GuiComboBoxEntry bridgeGuiObject) {
		bridgeGuiComboBoxEntry = bridgeGuiObject;
		proxyGuiComboBoxEntry = null;
	}

	public GuiComboBoxEntry(com.ibm.rational.test.lt.runtime.sap.proxy.GuiComboBoxEntry proxyGuiObject) {
		proxyGuiComboBoxEntry = proxyGuiObject;
		bridgeGuiComboBoxEntry = null;
	}

	/**
	 * A component that holds a bridge object yields a bridge-backed entry. Otherwise the entry is
	 * built from the component's proxy object.
	 */
	public GuiComboBoxEntry(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiComboBoxEntry = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiComboBoxEntry(guiComponent.getBridgeGuiComponent());
			proxyGuiComboBoxEntry = null;
		} else {
			proxyGuiComboBoxEntry = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiComboBoxEntry(guiComponent.getProxyGuiComponent());
			bridgeGuiComboBoxEntry = null;
		}
	}
	
	public String getKey() {
		if (bridgeGuiComboBoxEntry != null) {
			return bridgeGuiComboBoxEntry.get_Key();
		}
		return proxyGuiComboBoxEntry.get_Key();
	}

	public void setKey(String key) {
		if (bridgeGuiComboBoxEntry != null) {
			bridgeGuiComboBoxEntry.set_Key(key);
		} else {
			proxyGuiComboBoxEntry.set_Key(key);
		}
	}

	public String getValue() {
		if (bridgeGuiComboBoxEntry != null) {
			return bridgeGuiComboBoxEntry.get_Value();
		}
		return proxyGuiComboBoxEntry.get_Value();
	}

	public void setValue(String value) {
		if (bridgeGuiComboBoxEntry != null) {
			bridgeGuiComboBoxEntry.set_Value(value);	
		} else {
			proxyGuiComboBoxEntry.set_Value(value);
		}
	}

	/**
	 * The position is an int read from and written to the back end, with no range check in this
	 * class.
	 */
	public int getPos() {
		if (bridgeGuiComboBoxEntry != null) {
			return bridgeGuiComboBoxEntry.get_Pos();
		}
		return proxyGuiComboBoxEntry.get_Pos();
	}

	public void setPos(int pos) {
		if (bridgeGuiComboBoxEntry != null) {
			bridgeGuiComboBoxEntry.set_Pos(pos);	
		} else {
			proxyGuiComboBoxEntry.set_Pos(pos);
		}
	}

	/**
	 * Only the back-end entry object is passed to DoRelease. The combo box this entry came from is
	 * not touched here.
	 */
	public void release() {
		if (bridgeGuiComboBoxEntry != null) {
			bridgeGuiComboBoxEntry.DoRelease();
		} else {
			proxyGuiComboBoxEntry.DoRelease();
		}
	}	
}
