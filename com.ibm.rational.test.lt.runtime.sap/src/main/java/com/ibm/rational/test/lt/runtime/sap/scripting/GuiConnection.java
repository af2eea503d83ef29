package com.ibm.rational.test.lt.runtime.sap.scripting;

/**
 * The GuiConnection object manages a connection with a specific GUI connection node entry.
 * 
 */
public class GuiConnection {

	/**
	 * Each constructor sets exactly one of these two fields, and neither can change later. Every
	 * method tests only the bridge field and otherwise falls through to the proxy field. So the
	 * bridge backend takes priority, and the proxy field is expected to be non-null whenever the
	 * bridge field is null.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiConnection bridgeGuiConnection;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiConnection proxyGuiConnection;

	public GuiConnection(com.ibm.rational.test.lt.runtime.sap.bridge.GuiConnection bridgeGuiObject) {
		this.bridgeGuiConnection = bridgeGuiObject;
		this.proxyGuiConnection = null;
	}

	public GuiConnection(com.ibm.rational.test.lt.runtime.sap.proxy.GuiConnection proxyGuiObject) {
		this.proxyGuiConnection = proxyGuiObject;
		this.bridgeGuiConnection = null;
	}

	/**
	 * Adapts a generic component to a connection on the same backend that the component uses. The
	 * bridge side is chosen when the component has one; otherwise the proxy component is wrapped.
	 * Nothing here checks that the component's type is actually a connection.
	 */
	public GuiConnection(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			this.bridgeGuiConnection = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiConnection(guiComponent.getBridgeGuiComponent());
			this.proxyGuiConnection = null;
		} else {
			this.proxyGuiConnection = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiConnection(guiComponent.getProxyGuiComponent());
			this.bridgeGuiConnection = null;
		}
	}

	/**
	 * Returns an object of the GuiComponent class. The value of the id parameter contains the Id of the GUI element.
	 * 
	 * @param id the id
	 * @return the component
	 */
	public GuiComponent findById(String id) {
		if (bridgeGuiConnection != null) {
			// A fresh wrapper is built on every call, so two lookups of the same id give distinct
			// objects. Compare results by getId, not by reference.
			return new GuiComponent(this.bridgeGuiConnection.FindById(id));
		} else {
			return new GuiComponent(this.proxyGuiConnection.FindById(id));
		}
	}

	/**
	 * Closes the session with the transferred ID.
	 * 
	 * @param sessionId the session id
	 */
	public void closeSession(String sessionId) {
		if (bridgeGuiConnection != null) {
			this.bridgeGuiConnection.CloseSession(sessionId);
		} else {
			this.proxyGuiConnection.CloseSession(sessionId);
		}
	}

	/**
	 * NAME OF CONNECTION - READ ONLY.
	 * 
	 * @return the name
	 */
	public String getName() {
		if (bridgeGuiConnection != null) {
			return this.bridgeGuiConnection.get_Name();
		} else {
			return this.proxyGuiConnection.get_Name();
		}
	}

	/**
	 * NAME OF CONNECTION - READ ONLY.
	 * 
	 * @param name the name
	 */
	public void setName(String name) {
		if (bridgeGuiConnection != null) {
			// The name is forwarded unchanged to the active backend. This class keeps no copy, so
			// getName always reads the value back from there.
			this.bridgeGuiConnection.set_Name(name);
		} else {
			this.proxyGuiConnection.set_Name(name);
		}
	}

	/**
	 * COMPONENT TYPE - READ ONLY.
	 * 
	 * @return the type
	 */
	public String getType() {
		if (bridgeGuiConnection != null) {
			return this.bridgeGuiConnection.get_Type();
		} else {
			return this.proxyGuiConnection.get_Type();
		}
	}

	/**
	 * COMPONENT TYPE - READ ONLY.
	 * 
	 * @param type the type
	 */
	public void setType(String type) {
		if (bridgeGuiConnection != null) {
			this.bridgeGuiConnection.set_Type(type);
		} else {
			this.proxyGuiConnection.set_Type(type);
		}
	}

	/**
	 * COMPONENT TYPE (NUMBER) - READ ONLY.
	 * 
	 * @return the type as number
	 */
	public int getTypeAsNumber() {
		if (bridgeGuiConnection != null) {
			return this.bridgeGuiConnection.get_TypeAsNumber();
		} else {
			return this.proxyGuiConnection.get_TypeAsNumber();
		}
	}

	/**
	 * COMPONENT TYPE (NUMBER) - READ ONLY.
	 * 
	 * @param typeAsNumber the type as number
	 */
	public void setTypeAsNumber(int typeAsNumber) {
		if (bridgeGuiConnection != null) {
			this.bridgeGuiConnection.set_TypeAsNumber(typeAsNumber);
		} else {
			this.proxyGuiConnection.set_TypeAsNumber(typeAsNumber);
		}
	}

	/**
	 * This flag indicates whether the current object is a GUI container or not.
	 * 
	 * @return the container type
	 */
	public boolean getContainerType() {
		if (bridgeGuiConnection != null) {
			return this.bridgeGuiConnection.get_ContainerType();
		} else {
			return this.proxyGuiConnection.get_ContainerType();
		}
	}

	/**
	 * This flag indicates whether the current object is a GUI container or not.
	 * 
	 * @param containerType This flag indicates whether the current object is a GUI container or not.
	 */
	public void setContainerType(boolean containerType) {
		if (bridgeGuiConnection != null) {
			this.bridgeGuiConnection.set_ContainerType(containerType);
		} else {
			this.proxyGuiConnection.set_ContainerType(containerType);
		}
	}

	/**
	 * ID String of the current GUI element.
	 * 
	 * @return the id
	 */
	public String getId() {
		if (bridgeGuiConnection != null) {
			return this.bridgeGuiConnection.get_Id();
		} else {
			return this.proxyGuiConnection.get_Id();
		}
	}

	/**
	 * ID String of the current GUI element.
	 * 
	 * @param id the id
	 */
	public void setId(String id) {
		if (bridgeGuiConnection != null) {
			this.bridgeGuiConnection.set_Id(id);
		} else {
			this.proxyGuiConnection.set_Id(id);
		}
	}

	/**
	 * Parent of the current GUI element.
	 * 
	 * @return the parent
	 */
	public GuiComponent getParent() {
		if (bridgeGuiConnection != null) {
			// As with findById, each call wraps the backend result in a new object.
			return new GuiComponent(this.bridgeGuiConnection.get_Parent());
		} else {
			return new GuiComponent(this.proxyGuiConnection.get_Parent());
		}
	}

	/**
	 * All children of the current GUI element.
	 * 
	 * @return the children
	 */
	public GuiComponentCollection getChildren() {
		if (bridgeGuiConnection != null) {
			return new GuiComponentCollection(this.bridgeGuiConnection.get_Children());
		} else {
			return new GuiComponentCollection(this.proxyGuiConnection.get_Children());
		}
	}

	/**
	 * All currently active sessions.
	 * 
	 * @return the sessions
	 */
	public GuiComponentCollection getSessions() {
		if (bridgeGuiConnection != null) {
			// The collection wrapper is rebuilt on each call from what the backend reports at that
			// moment. No session list is cached in this object.
			return new GuiComponentCollection(this.bridgeGuiConnection.get_Sessions());
		} else {
			return new GuiComponentCollection(this.proxyGuiConnection.get_Sessions());
		}
	}

	/**
	 * For internal use only!.
	 * 
	 * @return the disabled by server
	 */
	public boolean getDisabledByServer() {
		if (bridgeGuiConnection != null) {
			return this.bridgeGuiConnection.get_DisabledByServer();
		} else {
			return this.proxyGuiConnection.get_DisabledByServer();
		}
	}

	/**
	 * For internal use only!.
	 * 
	 * @param disabledByServer the disabled by server
	 */
	public void setDisabledByServer(boolean disabledByServer) {
		if (bridgeGuiConnection != null) {
			this.bridgeGuiConnection.set_DisabledByServer(disabledByServer);
		} else {
			this.proxyGuiConnection.set_DisabledByServer(disabledByServer);
		}
	}

	/**
	 * Description of selected connection.
	 * 
	 * @return the description
	 */
	public String getDescription() {
		if (bridgeGuiConnection != null) {
			return this.bridgeGuiConnection.get_Description();
		} else {
			return this.proxyGuiConnection.get_Description();
		}
	}

	/**
	 * Description of selected connection.
	 * 
	 * @param description the description
	 */
	public void setDescription(String description) {
		if (bridgeGuiConnection != null) {
			this.bridgeGuiConnection.set_Description(description);
		} else {
			this.proxyGuiConnection.set_Description(description);
		}
	}

	/**
	 * Connection string of the selected connection.
	 * 
	 * @return the connection string
	 */
	public String getConnectionString() {
		if (bridgeGuiConnection != null) {
			return this.bridgeGuiConnection.get_ConnectionString();
		} else {
			return this.proxyGuiConnection.get_ConnectionString();
		}
	}

	/**
	 * Connection string of the selected connection.
	 * 
	 * @param connectionString the connection string
	 */
	public void setConnectionString(String connectionString) {
		if (bridgeGuiConnection != null) {
			this.bridgeGuiConnection.set_ConnectionString(connectionString);
		} else {
			this.proxyGuiConnection.set_ConnectionString(connectionString);
		}
	}

	/**
	 * For internal use only.
	 */
	public void release() {
		if (bridgeGuiConnection != null) {
			// Only the active backend is released. The wrapper keeps its reference afterwards, and
			// this class does not stop later calls from reaching the released object.
			this.bridgeGuiConnection.DoRelease();
		} else {
			this.proxyGuiConnection.DoRelease();
		}
	}
}
