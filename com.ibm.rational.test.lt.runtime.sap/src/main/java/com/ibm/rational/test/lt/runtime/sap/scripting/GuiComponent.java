/*
 * Generic wrapper for any control, carrying the properties shared by the control wrappers (name,
 * type, numeric type, container flag, id) plus a release call. It holds either a bridge or a proxy
 * back-end component and forwards each call to the bridge one when present, otherwise to the proxy
 * one. The two package-private getters expose the held object, so the other wrappers in this
 * package can rebuild a specific control type on the same back end from a generic component.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiComponent {

	/**
	 * Null when built from a proxy object. The combo box, entry and collection wrappers test this
	 * field through getBridgeGuiComponent to decide which back end to reuse.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiComponent bridgeGuiComponent;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiComponent proxyGuiComponent;
	
	public GuiComponent(com.ibm.rational.test.lt.runtime.sap.bridge.GuiComponent bridgeGuiObject) {
		bridgeGuiComponent = bridgeGuiObject;
		proxyGuiComponent = null;
	}

	public GuiComponent(com.ibm.rational.test.lt.runtime.sap.proxy.GuiComponent proxyGuiObject) {
		proxyGuiComponent = proxyGuiObject;
		bridgeGuiComponent = null;
	}

	/**
	 * Package-private, so only wrappers in this package reach the raw back-end object. It returns
	 * null for a proxy-backed component.
	 */
	com.ibm.rational.test.lt.runtime.sap.bridge.GuiComponent getBridgeGuiComponent() {
		return bridgeGuiComponent;
	}

	/**
	 * Returns null for a bridge-backed component, which is why callers check the bridge getter
	 * first.
	 */
	com.ibm.rational.test.lt.runtime.sap.proxy.GuiComponent getProxyGuiComponent() {
		return proxyGuiComponent;		
	}

	public String getName() {
		if (bridgeGuiComponent != null) {
			return bridgeGuiComponent.get_Name();
		}
		return proxyGuiComponent.get_Name();
	}

	public void setName(String name) {
		if (bridgeGuiComponent != null) {
			bridgeGuiComponent.set_Name(name);
		} else {
			proxyGuiComponent.set_Name(name);			
		}
	}

	public String getType() {
		if (bridgeGuiComponent != null) {
			return bridgeGuiComponent.get_Type();
		}
		return proxyGuiComponent.get_Type();
	}

	public void setType(String type) {
		if (bridgeGuiComponent != null) {
			bridgeGuiComponent.set_Type(type);			
		} else {
			proxyGuiComponent.set_Type(type);
		}
	}

	public int getTypeAsNumber() {
		if (bridgeGuiComponent != null) {
			return bridgeGuiComponent.get_TypeAsNumber();
		}
		return proxyGuiComponent.get_TypeAsNumber();
	}

	public void setTypeAsNumber(int typeAsNumber) {
		if (bridgeGuiComponent != null) {
			bridgeGuiComponent.set_TypeAsNumber(typeAsNumber);
		} else {
			proxyGuiComponent.set_TypeAsNumber(typeAsNumber);
		}
	}

	public boolean getContainerType() {
		if (bridgeGuiComponent != null) {
			return bridgeGuiComponent.get_ContainerType();
		}
		return proxyGuiComponent.get_ContainerType();
	}

	public void setContainerType(boolean containerType) {
		if (bridgeGuiComponent != null) {
			bridgeGuiComponent.set_ContainerType(containerType);
		} else {
			proxyGuiComponent.set_ContainerType(containerType);
		}
	}

	public String getId() {
		if (bridgeGuiComponent != null) {
			return bridgeGuiComponent.get_Id();
		}
		return proxyGuiComponent.get_Id();
	}

	public void setId(String id) {
		if (bridgeGuiComponent != null) {
			bridgeGuiComponent.set_Id(id);
		} else {
			proxyGuiComponent.set_Id(id);
		}
	}

	/**
	 * Forwards release to the one back-end object held. A component obtained from getParent or
	 * elementAt has its own wrapper and must be released through that wrapper.
	 */
	public void release() {
		if (bridgeGuiComponent != null) {
			bridgeGuiComponent.DoRelease();
		} else {
			proxyGuiComponent.DoRelease();
		}
	}
}
