/*
 * Wraps a collection of controls, giving indexed access, count, length and type information. Each
 * call goes to a bridge or proxy back-end collection fixed at construction.
 * GuiComboBox.getAccLabelCollection creates instances from back-end collections, while the third
 * constructor rewraps the back-end object behind a GuiComponent instead. Items fetched by
 * elementAt come back as new GuiComponent wrappers, built by the overload matching the back end,
 * so they stay on the same back end as the collection.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiComponentCollection {

	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiComponentCollection bridgeGuiComponentCollection;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiComponentCollection proxyGuiComponentCollection;
	
	public GuiComponentCollection(com.ibm.rational.test.lt.runtime.sap.bridge.GuiComponentCollection bridgeGuiObject) {
		bridgeGuiComponentCollection = bridgeGuiObject;
		proxyGuiComponentCollection = null;
	}

	public GuiComponentCollection(com.ibm.rational.test.lt.runtime.sap.proxy.GuiComponentCollection proxyGuiObject) {
		proxyGuiComponentCollection = proxyGuiObject;
		bridgeGuiComponentCollection = null;
	}

	/**
	 * Follows the same rule as the other wrappers. The component's bridge object is used when
	 * present, and its proxy object otherwise.
	 */
	public GuiComponentCollection(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiComponentCollection = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiComponentCollection(guiComponent.getBridgeGuiComponent());
			proxyGuiComponentCollection = null;
		} else {
			proxyGuiComponentCollection = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiComponentCollection(guiComponent.getProxyGuiComponent());
			bridgeGuiComponentCollection = null;
		}
	}
	
	/**
	 * The index goes to the back end unchanged, with no bounds check here. Each call allocates a
	 * new GuiComponent, so fetching the same index twice gives two distinct wrapper objects.
	 */
	public GuiComponent elementAt(int index) {
		if (bridgeGuiComponentCollection != null) {
			return new GuiComponent(bridgeGuiComponentCollection.ElementAt(index));
		}
		return new GuiComponent(proxyGuiComponentCollection.ElementAt(index));
	}

	/**
	 * Count and length are read from the back end through separate calls, and this class does not
	 * relate the two values.
	 */
	public int getCount() {
		if (bridgeGuiComponentCollection != null) {
			return bridgeGuiComponentCollection.get_Count();
		}
		return proxyGuiComponentCollection.get_Count();
	}
	
	/**
	 * The new count is forwarded without validation. Any rejection or adjustment is left to the
	 * back end.
	 */
	public void setCount(int count) {
		if (bridgeGuiComponentCollection != null) {
			bridgeGuiComponentCollection.set_Count(count);
		} else {
			proxyGuiComponentCollection.set_Count(count);
		}
	}

	public int getLength() {
		if (bridgeGuiComponentCollection != null) {
			return bridgeGuiComponentCollection.get_Length();
		}
		return proxyGuiComponentCollection.get_Length();
	}
	
	public void setLength(int length) {
		if (bridgeGuiComponentCollection != null) {
			bridgeGuiComponentCollection.set_Length(length);
		} else {
			proxyGuiComponentCollection.set_Length(length);
		}
	}
    
    public String getType() {
		if (bridgeGuiComponentCollection != null) {
			return bridgeGuiComponentCollection.get_Type();
		}
		return proxyGuiComponentCollection.get_Type();
    }
	
	public void setType(String type) {
		if (bridgeGuiComponentCollection != null) {
			bridgeGuiComponentCollection.set_Type(type);
		} else {
			proxyGuiComponentCollection.set_Type(type);
		}
	}

	public int getTypeAsNumber() {
		if (bridgeGuiComponentCollection != null) {
			return bridgeGuiComponentCollection.get_TypeAsNumber();
		}
		return proxyGuiComponentCollection.get_TypeAsNumber();
	}
	
	public void setTypeAsNumber(int typeAsNumber) {
		if (bridgeGuiComponentCollection != null) {
			bridgeGuiComponentCollection.set_TypeAsNumber(typeAsNumber);
		} else {
			proxyGuiComponentCollection.set_TypeAsNumber(typeAsNumber);
		}
	}

	/**
	 * Releases only the collection's back-end object. Wrappers handed out by elementAt hold their
	 * own back-end objects and have their own release().
	 */
	public void release() {
		if (bridgeGuiComponentCollection != null) {
			bridgeGuiComponentCollection.DoRelease();
		} else {
			proxyGuiComponentCollection.DoRelease();
		}
	}	
}
