package com.ibm.rational.test.lt.runtime.sap.scripting;

/**
 * The GuiContainer object is an abstract container of other GUI components.
 */
public class GuiContainer {

	/**
	 * Same layout as GuiConnection: each constructor fills exactly one backend field, and every
	 * method checks the bridge field first and otherwise uses the proxy field.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiContainer bridgeGuiContainer;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiContainer proxyGuiContainer;

	public GuiContainer(com.ibm.rational.test.lt.runtime.sap.bridge.GuiContainer bridgeGuiObject) {
		this.bridgeGuiContainer = bridgeGuiObject;
		this.proxyGuiContainer = null;
	}

	public GuiContainer(com.ibm.rational.test.lt.runtime.sap.proxy.GuiContainer proxyGuiObject) {
		this.proxyGuiContainer = proxyGuiObject;
		this.bridgeGuiContainer = null;
	}

	/**
	 * Views any component as a container on whichever backend the component uses, preferring the
	 * bridge side. The component's container flag is not checked here, so getContainerType on the
	 * component is the way to test it beforehand.
	 */
	public GuiContainer(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			this.bridgeGuiContainer = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiContainer(guiComponent.getBridgeGuiComponent());
			this.proxyGuiContainer = null;
		} else {
			this.proxyGuiContainer = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiContainer(guiComponent.getProxyGuiComponent());
			this.bridgeGuiContainer = null;
		}
	}

	/**
	 * Returns an object of the GuiComponent class. The value of the id parameter contains the Id of the GUI element.
	 * 
	 * @param id the id
	 * @return the component
	 */
	public GuiComponent findById(String id) {
		if (bridgeGuiContainer != null) {
			// Returns a new wrapper on each call, even for the same id, so results should not be
			// compared by reference.
			return new GuiComponent(this.bridgeGuiContainer.FindById(id));
		} else {
			return new GuiComponent(this.proxyGuiContainer.FindById(id));
		}
	}

	/**
	 * NAME OF COMPONENT - READ ONLY.
	 * 
	 * @return the name
	 */
	public String getName() {
		if (bridgeGuiContainer != null) {
			return this.bridgeGuiContainer.get_Name();
		} else {
			return this.proxyGuiContainer.get_Name();
		}
	}

	/**
	 * NAME OF COMPONENT - READ ONLY.
	 * 
	 * @param name the name
	 */
	public void setName(String name) {
		if (bridgeGuiContainer != null) {
			this.bridgeGuiContainer.set_Name(name);
		} else {
			this.proxyGuiContainer.set_Name(name);
		}
	}

	/**
	 * COMPONENT TYPE - READ ONLY.
	 * 
	 * @return the type
	 */
	public String getType() {
		if (bridgeGuiContainer != null) {
			return this.bridgeGuiContainer.get_Type();
		} else {
			return this.proxyGuiContainer.get_Type();
		}
	}

	/**
	 * COMPONENT TYPE - READ ONLY.
	 * 
	 * @param type the type
	 */
	public void setType(String type) {
		if (bridgeGuiContainer != null) {
			this.bridgeGuiContainer.set_Type(type);
		} else {
			this.proxyGuiContainer.set_Type(type);
		}
	}

	/**
	 * COMPONENT TYPE (NUMBER) - READ ONLY.
	 * 
	 * @return the type as number
	 */
	public int getTypeAsNumber() {
		if (bridgeGuiContainer != null) {
			return this.bridgeGuiContainer.get_TypeAsNumber();
		} else {
			return this.proxyGuiContainer.get_TypeAsNumber();
		}
	}

	/**
	 * COMPONENT TYPE (NUMBER) - READ ONLY.
	 * 
	 * @param typeAsNumber the type as number
	 */
	public void setTypeAsNumber(int typeAsNumber) {
		if (bridgeGuiContainer != null) {
			this.bridgeGuiContainer.set_TypeAsNumber(typeAsNumber);
		} else {
			this.proxyGuiContainer.set_TypeAsNumber(typeAsNumber);
		}
	}

	/**
	 * This flag indicates whether the current object is a GUI container or not.
	 * 
	 * @return the container type
	 */
	public boolean getContainerType() {
		if (bridgeGuiContainer != null) {
			return this.bridgeGuiContainer.get_ContainerType();
		} else {
			return this.proxyGuiContainer.get_ContainerType();
		}
	}

	/**
	 * This flag indicates whether the current object is a GUI container or not.
	 * 
	 * @param containerType This flag indicates whether the current object is a GUI container or not.
	 */
	public void setContainerType(boolean containerType) {
		if (bridgeGuiContainer != null) {
			this.bridgeGuiContainer.set_ContainerType(containerType);
		} else {
			this.proxyGuiContainer.set_ContainerType(containerType);
		}
	}

	/**
	 * ID String of the current GUI element.
	 * 
	 * @return the id
	 */
	public String getId() {
		if (bridgeGuiContainer != null) {
			return this.bridgeGuiContainer.get_Id();
		} else {
			return this.proxyGuiContainer.get_Id();
		}
	}

	/**
	 * ID String of the current GUI element.
	 * 
	 * @param id the id
	 */
	public void setId(String id) {
		if (bridgeGuiContainer != null) {
			this.bridgeGuiContainer.set_Id(id);
		} else {
			this.proxyGuiContainer.set_Id(id);
		}
	}

	/**
	 * Parent of the current GUI element.
	 * 
	 * @return the parent
	 */
	public GuiComponent getParent() {
		if (bridgeGuiContainer != null) {
			return new GuiComponent(this.bridgeGuiContainer.get_Parent());
		} else {
			return new GuiComponent(this.proxyGuiContainer.get_Parent());
		}
	}

	/**
	 * All children of the current GUI element.
	 * 
	 * @return the children
	 */
	public GuiComponentCollection getChildren() {
		if (bridgeGuiContainer != null) {
			// The child collection is fetched from the backend on every call, since nothing is
			// cached in this object.
			return new GuiComponentCollection(this.bridgeGuiContainer.get_Children());
		} else {
			return new GuiComponentCollection(this.proxyGuiContainer.get_Children());
		}
	}

	/**
	 * For internal use only.
	 */
	public void release() {
		// Releases only the backend this wrapper was built on. The field stays set afterwards, so
		// later calls still reach the released object.
		if (bridgeGuiContainer != null) {
			this.bridgeGuiContainer.DoRelease();
		} else {
			this.proxyGuiContainer.DoRelease();
		}
	}

}
