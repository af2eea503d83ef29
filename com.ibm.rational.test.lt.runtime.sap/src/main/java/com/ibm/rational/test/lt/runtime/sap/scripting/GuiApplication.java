/*
 * Wraps one SAP GUI application object, backed either by a bridge implementation or by a proxy
 * implementation, and forwards every call to whichever one this instance holds. Each constructor
 * sets one of the two fields and leaves the other null. Every method tests the bridge field first
 * and otherwise uses the proxy, so the two sides are never mixed in one instance. Results that are
 * GUI objects themselves come back wrapped in this package's GuiComponent, GuiConnection,
 * GuiComponentCollection or GuiUtils types, so callers do not touch bridge or proxy types after
 * construction.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiApplication {
	
	/**
	 * Checked first by every method; when it is non-null the proxy field is ignored.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiApplication bridgeGuiApplication;
	/**
	 * Used by a method only when the bridge field is null.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiApplication proxyGuiApplication;
	
	public GuiApplication(com.ibm.rational.test.lt.runtime.sap.bridge.GuiApplication bridgeGuiApplication) {
		this.bridgeGuiApplication = bridgeGuiApplication;
		this.proxyGuiApplication = null;
	}
	
	public GuiApplication(com.ibm.rational.test.lt.runtime.sap.proxy.GuiApplication proxyGuiApplication) {
		this.proxyGuiApplication = proxyGuiApplication;
		this.bridgeGuiApplication = null;
	}
	
	/**
	 * Builds a typed application from a generic component by re-wrapping that component's
	 * underlying object. If the component has a bridge object, a bridge GuiApplication is
	 * constructed around it; otherwise a proxy GuiApplication is built from the component's proxy
	 * object. For example, a component that came from a bridge-backed lookup yields a
	 * bridge-backed application.
	 */
	public GuiApplication(GuiComponent genericGuiObject) {
		if (genericGuiObject.getBridgeGuiComponent() != null) {
			this.bridgeGuiApplication = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiApplication(genericGuiObject.getBridgeGuiComponent());
			this.proxyGuiApplication = null;
		} else {
			this.proxyGuiApplication = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiApplication(genericGuiObject.getProxyGuiComponent());
			this.bridgeGuiApplication = null;
		}
	}
	
	/**
	 * The lookup runs on the wrapped side, and the raw result is wrapped in a GuiComponent. That
	 * component can then be handed to typed constructors such as GuiButton(GuiComponent), which
	 * pick the same side again.
	 */
	public GuiComponent findById(String id) {
		if (bridgeGuiApplication != null) {
			return new GuiComponent(bridgeGuiApplication.FindById(id));
		}
		return new GuiComponent(proxyGuiApplication.FindById(id));
	}
	
	/**
	 * The new connection object from the wrapped side is returned inside a GuiConnection, so it
	 * stays on the same bridge or proxy side as this application.
	 */
	public GuiConnection openConnection(String connectionName) {
		if (bridgeGuiApplication != null) {
			return new GuiConnection(bridgeGuiApplication.OpenConnection(connectionName));
		}
		return new GuiConnection(proxyGuiApplication.OpenConnection(connectionName));
	}
	
	public GuiConnection openConnectionByConnectionString(String newValue) {
		if (bridgeGuiApplication != null) {
			return new GuiConnection(bridgeGuiApplication.OpenConnectionByConnectionString(newValue));
		}
		return new GuiConnection(proxyGuiApplication.OpenConnectionByConnectionString(newValue));
	}
	
	/**
	 * The boolean from the wrapped object is returned unchanged, as it is for dropHistory.
	 */
	public boolean addHistoryEntry(String name, String text) {
		if (bridgeGuiApplication != null) {
			return bridgeGuiApplication.AddHistoryEntry(name, text);
		}
		return proxyGuiApplication.AddHistoryEntry(name, text);
	}
	
	public boolean dropHistory() {
		if (bridgeGuiApplication != null) {
			return bridgeGuiApplication.DropHistory();
		}
		return proxyGuiApplication.DropHistory();
	}
	
	public void quit() {
		if (bridgeGuiApplication != null) {
			bridgeGuiApplication.Quit();
		} else {
			proxyGuiApplication.Quit();
		}
	}
	
	public void ignore(int value) {
		if (bridgeGuiApplication != null) {
			bridgeGuiApplication.Ignore(value);
		} else {
			proxyGuiApplication.Ignore(value);
		}
	}
	
	/**
	 * RegisterROT and RevokeROT are forwarded as they are; only registration reports a boolean
	 * result, which is passed back unchanged.
	 */
	public boolean registerROT() {
		if (bridgeGuiApplication != null) {
			return bridgeGuiApplication.RegisterROT();
		}
		return proxyGuiApplication.RegisterROT();
	}
	
	public void revokeROT() {
		if (bridgeGuiApplication != null) {
			bridgeGuiApplication.RevokeROT();
		} else {
			proxyGuiApplication.RevokeROT();
		}
	}
	
	/**
	 * Property accessors from here on map getX and setX to the wrapped object's get_X and set_X,
	 * with the same bridge-then-proxy choice. No value is cached or converted in this class.
	 */
	public String getName() {
		if (bridgeGuiApplication != null) {
			return bridgeGuiApplication.get_Name();
		}
		return proxyGuiApplication.get_Name();
	}
	
	public void setName(String newValue) {
		if (bridgeGuiApplication != null) {
			bridgeGuiApplication.set_Name(newValue);
		} else {
			proxyGuiApplication.set_Name(newValue);
		}
	}
	
	public String getType() {
		if (bridgeGuiApplication != null) {
			return bridgeGuiApplication.get_Type();
		}
		return proxyGuiApplication.get_Type();
	}
	
	public void setType(String newValue) {
		if (bridgeGuiApplication != null) {
			bridgeGuiApplication.set_Type(newValue);
		} else {
			proxyGuiApplication.set_Type(newValue);
		}
	}
	
	public int getTypeAsNumber() {
		if (bridgeGuiApplication != null) {
			return bridgeGuiApplication.get_TypeAsNumber();
		}
		return proxyGuiApplication.get_TypeAsNumber();
	}
	
	public void setTypeAsNumber(int newValue) {
		if (bridgeGuiApplication != null) {
			bridgeGuiApplication.set_TypeAsNumber(newValue);
		} else {
			proxyGuiApplication.set_TypeAsNumber(newValue);
		}
	}
	
	public boolean getContainerType() {
		if (bridgeGuiApplication != null) {
			return bridgeGuiApplication.get_ContainerType();
		}
		return proxyGuiApplication.get_ContainerType();
	}
	
	public void setContainerType(boolean newValue) {
		if (bridgeGuiApplication != null) {
			bridgeGuiApplication.set_ContainerType(newValue);
		} else {
			proxyGuiApplication.set_ContainerType(newValue);
		}
	}
	
	public String getId() {
		if (bridgeGuiApplication != null) {
			return bridgeGuiApplication.get_Id();
		}
		return proxyGuiApplication.get_Id();
	}
	
	public void setId(String newValue) {
		if (bridgeGuiApplication != null) {
			bridgeGuiApplication.set_Id(newValue);
		} else {
			proxyGuiApplication.set_Id(newValue);
		}
	}
	
	/**
	 * The parent is returned as a generic GuiComponent, so callers who need a specific type must
	 * build one from it.
	 */
	public GuiComponent getParent() {
		if (bridgeGuiApplication != null) {
			return new GuiComponent(bridgeGuiApplication.get_Parent());
		}
		return new GuiComponent(proxyGuiApplication.get_Parent());
	}
	
	/**
	 * Children and connections both come back as GuiComponentCollection wrappers around the
	 * wrapped side's collection.
	 */
	public GuiComponentCollection getChildren() {
		if (bridgeGuiApplication != null) {
			return new GuiComponentCollection(bridgeGuiApplication.get_Children());
		}
		return new GuiComponentCollection(proxyGuiApplication.get_Children());
	}
	
	public GuiComponentCollection getConnections() {
		if (bridgeGuiApplication != null) {
			return new GuiComponentCollection(bridgeGuiApplication.get_Connections());
		}
		return new GuiComponentCollection(proxyGuiApplication.get_Connections());
	}
	
	/**
	 * Major, minor, patch level and revision are separate int properties, each read and written on
	 * its own.
	 */
	public int getMajorVersion() {
		if (bridgeGuiApplication != null) {
			return bridgeGuiApplication.get_MajorVersion();
		}
		return proxyGuiApplication.get_MajorVersion();
	}
	
	public void setMajorVersion(int newValue) {
		if (bridgeGuiApplication != null) {
			bridgeGuiApplication.set_MajorVersion(newValue);
		} else {
			proxyGuiApplication.set_MajorVersion(newValue);
		}
	}
	
	public int getMinorVersion() {
		if (bridgeGuiApplication != null) {
			return bridgeGuiApplication.get_MinorVersion();
		}
		return proxyGuiApplication.get_MinorVersion();
	}
	
	public void setMinorVersion(int newValue) {
		if (bridgeGuiApplication != null) {
			bridgeGuiApplication.set_MinorVersion(newValue);
		} else {
			proxyGuiApplication.set_MinorVersion(newValue);
		}
	}
	
	public int getPatchlevel() {
		if (bridgeGuiApplication != null) {
			return bridgeGuiApplication.get_Patchlevel();
		}
		return proxyGuiApplication.get_Patchlevel();
	}
	
	public void setPatchlevel(int newValue) {
		if (bridgeGuiApplication != null) {
			bridgeGuiApplication.set_Patchlevel(newValue);
		} else {
			proxyGuiApplication.set_Patchlevel(newValue);
		}
	}
	
	public int getRevision() {
		if (bridgeGuiApplication != null) {
			return bridgeGuiApplication.get_Revision();
		}
		return proxyGuiApplication.get_Revision();
	}
	
	public void setRevision(int newValue) {
		if (bridgeGuiApplication != null) {
			bridgeGuiApplication.set_Revision(newValue);
		} else {
			proxyGuiApplication.set_Revision(newValue);
		}
	}
	
	public boolean getNewVisualDesign() {
		if (bridgeGuiApplication != null) {
			return bridgeGuiApplication.get_NewVisualDesign();
		}
		return proxyGuiApplication.get_NewVisualDesign();
	}
	
	public void setNewVisualDesign(boolean newValue) {
		if (bridgeGuiApplication != null) {
			bridgeGuiApplication.set_NewVisualDesign(newValue);
		} else {
			proxyGuiApplication.set_NewVisualDesign(newValue);
		}
	}
	
	/**
	 * The utilities object is wrapped in GuiUtils, following the same side as this application.
	 */
	public GuiUtils getUtils() {
		if (bridgeGuiApplication != null) {
			return new GuiUtils(bridgeGuiApplication.get_Utils());
		}
		return new GuiUtils(proxyGuiApplication.get_Utils());
	}
	
	public boolean getHistoryEnabled() {
		if (bridgeGuiApplication != null) {
			return bridgeGuiApplication.get_HistoryEnabled();
		}
		return proxyGuiApplication.get_HistoryEnabled();
	}
	
	public void setHistoryEnabled(boolean newValue) {
		if (bridgeGuiApplication != null) {
			bridgeGuiApplication.set_HistoryEnabled(newValue);
		} else {
			proxyGuiApplication.set_HistoryEnabled(newValue);
		}
	}
	
	public String getConnectionErrorText() {
		if (bridgeGuiApplication != null) {
			return bridgeGuiApplication.get_ConnectionErrorText();
		}
		return proxyGuiApplication.get_ConnectionErrorText();
	}
	
	public void setConnectionErrorText(String newValue) {
		if (bridgeGuiApplication != null) {
			bridgeGuiApplication.set_ConnectionErrorText(newValue);
		} else {
			proxyGuiApplication.set_ConnectionErrorText(newValue);
		}
	}
	
	public boolean getAllowSystemMessages() {
		if (bridgeGuiApplication != null) {
			return bridgeGuiApplication.get_AllowSystemMessages();
		}
		return proxyGuiApplication.get_AllowSystemMessages();
	}
	
	public void setAllowSystemMessages(boolean newValue) {
		if (bridgeGuiApplication != null) {
			bridgeGuiApplication.set_AllowSystemMessages(newValue);
		} else {
			proxyGuiApplication.set_AllowSystemMessages(newValue);
		}
	}
	
	/**
	 * Calls DoRelease on whichever side is in use. The fields are final and are not cleared here,
	 * so this wrapper still refers to the same object afterwards.
	 */
	public void release() {
		if (bridgeGuiApplication != null) {
			bridgeGuiApplication.DoRelease();
		} else {
			proxyGuiApplication.DoRelease();
		}
	}
}
