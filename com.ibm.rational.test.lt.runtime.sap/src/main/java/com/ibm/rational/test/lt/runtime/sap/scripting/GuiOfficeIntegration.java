/*
 * Wraps an office-integration control of the GUI scripting model around either a bridge or a proxy
 * back end. It forwards document actions and property reads and writes to that back end. The
 * constructors set exactly one back end and null the other. Each method then calls the bridge when
 * it is non-null and the proxy otherwise, passing arguments and results through unchanged.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiOfficeIntegration {
	/**
	 * Bridge back end, null for proxy-based instances; whether it is null selects the branch in
	 * every method.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiOfficeIntegration bridgeGuiOfficeIntegration;
	/**
	 * Proxy back end, relied on whenever the bridge field is null, so it must be non-null in that
	 * case.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiOfficeIntegration proxyGuiOfficeIntegration;

	/**
	 * The argument must be non-null, since a null bridge sends every call to the proxy branch,
	 * where the field is also null.
	 */
	public GuiOfficeIntegration(com.ibm.rational.test.lt.runtime.sap.bridge.GuiOfficeIntegration bridgeGuiObject) {
		this.bridgeGuiOfficeIntegration = bridgeGuiObject;
		this.proxyGuiOfficeIntegration = null;
	}

	public GuiOfficeIntegration(com.ibm.rational.test.lt.runtime.sap.proxy.GuiOfficeIntegration proxyGuiObject) {
		this.proxyGuiOfficeIntegration = proxyGuiObject;
		this.bridgeGuiOfficeIntegration = null;
	}

	/**
	 * Converts a generic component by wrapping its bridge component when one is present, else its
	 * proxy component; the bridge is preferred when both exist.
	 */
	public GuiOfficeIntegration(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			this.bridgeGuiOfficeIntegration = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiOfficeIntegration(guiComponent.getBridgeGuiComponent());
			this.proxyGuiOfficeIntegration = null;
		} else {
			this.proxyGuiOfficeIntegration = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiOfficeIntegration(guiComponent.getProxyGuiComponent());
			this.bridgeGuiOfficeIntegration = null;
		}
	}
	
	// Interfaces Methods
	public void customEvent(int docNum, String eventName, int reserved) {
		// docNum, eventName and reserved are forwarded in that order; the reserved value is not
		// inspected on this side.
		if (bridgeGuiOfficeIntegration != null) {
			bridgeGuiOfficeIntegration.CustomEvent(docNum, eventName, reserved);
		} else {
			proxyGuiOfficeIntegration.CustomEvent(docNum, eventName, reserved);
		}
	}
	
	/**
	 * doSave and doExit reach the back end as separate flags; this method neither combines nor
	 * checks them.
	 */
	public void closeDocument(int reserved, boolean doSave, boolean doExit) {
		if (bridgeGuiOfficeIntegration != null) {
			bridgeGuiOfficeIntegration.CloseDocument(reserved, doSave, doExit);
		} else {
			proxyGuiOfficeIntegration.CloseDocument(reserved, doSave, doExit);
		}
	}
	
	/**
	 * reserved is forwarded as given, alongside the doSaveAs flag.
	 */
	public void saveDocument(int reserved, boolean doSaveAs) {
		if (bridgeGuiOfficeIntegration != null) {
			bridgeGuiOfficeIntegration.SaveDocument(reserved, doSaveAs);
		} else {
			proxyGuiOfficeIntegration.SaveDocument(reserved, doSaveAs);
		}
	}
	
	/**
	 * The file name is forwarded unchanged; no existence or path check happens on this side.
	 */
	public void setDocument(int reserved, String fileName) {
		if (bridgeGuiOfficeIntegration != null) {
			bridgeGuiOfficeIntegration.SetDocument(reserved, fileName);
		} else {
			proxyGuiOfficeIntegration.SetDocument(reserved, fileName);
		}
	}
	
	/**
	 * appendRow and removeContent both address content by a String id, so the same id links rows
	 * added here to a later removal.
	 */
	public void appendRow(String id, String line) {
		if (bridgeGuiOfficeIntegration != null) {
			bridgeGuiOfficeIntegration.AppendRow(id, line);
		} else {
			proxyGuiOfficeIntegration.AppendRow(id, line);
		}
	}
	
	public void removeContent(String id) {
		if (bridgeGuiOfficeIntegration != null) {
			bridgeGuiOfficeIntegration.RemoveContent(id);
		} else {
			proxyGuiOfficeIntegration.RemoveContent(id);
		}
	}
		
	// Properties Methods
	public String getName() {
		// Properties map getX and setX onto the back end's get_X and set_X calls without caching,
		// so each read queries the back end.
		if (bridgeGuiOfficeIntegration != null) {
			return bridgeGuiOfficeIntegration.get_Name();
		} else {
			return proxyGuiOfficeIntegration.get_Name();
		}
	}

	public void setName(String name) {
		if (bridgeGuiOfficeIntegration != null) {
			bridgeGuiOfficeIntegration.set_Name(name);
		} else {
			proxyGuiOfficeIntegration.set_Name(name);
		}
	}
	
	public String getType() {
		if (bridgeGuiOfficeIntegration != null) {
			return bridgeGuiOfficeIntegration.get_Type();
		} else {
			return proxyGuiOfficeIntegration.get_Type();
		}
	}

	public void setType(String type) {
		if (bridgeGuiOfficeIntegration != null) {
			bridgeGuiOfficeIntegration.set_Type(type);
		} else {
			proxyGuiOfficeIntegration.set_Type(type);
		}
	}
	
	/**
	 * SubType is a second string kept alongside Type and is read and written independently of it.
	 */
	public String getSubType() {
		if (bridgeGuiOfficeIntegration != null) {
			return bridgeGuiOfficeIntegration.get_SubType();
		} else {
			return proxyGuiOfficeIntegration.get_SubType();
		}
	}

	public void setSubType(String subType) {
		if (bridgeGuiOfficeIntegration != null) {
			bridgeGuiOfficeIntegration.set_SubType(subType);
		} else {
			proxyGuiOfficeIntegration.set_SubType(subType);
		}
	}
	
	public String getId() {
		if (bridgeGuiOfficeIntegration != null) {
			return bridgeGuiOfficeIntegration.get_Id();
		} else {
			return proxyGuiOfficeIntegration.get_Id();
		}
	}

	public void setId(String id) {
		if (bridgeGuiOfficeIntegration != null) {
			bridgeGuiOfficeIntegration.set_Id(id);
		} else {
			proxyGuiOfficeIntegration.set_Id(id);
		}
	}
	
	public String getText() {
		if (bridgeGuiOfficeIntegration != null) {
			return bridgeGuiOfficeIntegration.get_Text();
		} else {
			return proxyGuiOfficeIntegration.get_Text();
		}
	}

	public void setText(String text) {
		if (bridgeGuiOfficeIntegration != null) {
			bridgeGuiOfficeIntegration.set_Text(text);
		} else {
			proxyGuiOfficeIntegration.set_Text(text);
		}
	}
	
	public String getTooltip() {
		if (bridgeGuiOfficeIntegration != null) {
			return bridgeGuiOfficeIntegration.get_Tooltip();
		} else {
			return proxyGuiOfficeIntegration.get_Tooltip();
		}
	}

	public void setTooltip(String tooltip) {
		if (bridgeGuiOfficeIntegration != null) {
			bridgeGuiOfficeIntegration.set_Tooltip(tooltip);
		} else {
			proxyGuiOfficeIntegration.set_Tooltip(tooltip);
		}
	}
	
	public boolean getChangeable() {
		if (bridgeGuiOfficeIntegration != null) {
			return bridgeGuiOfficeIntegration.get_Changeable();
		} else {
			return proxyGuiOfficeIntegration.get_Changeable();
		}
	}

	public void setChangeable(boolean changeable) {
		if (bridgeGuiOfficeIntegration != null) {
			bridgeGuiOfficeIntegration.set_Changeable(changeable);
		} else {
			proxyGuiOfficeIntegration.set_Changeable(changeable);
		}
	}

	/**
	 * Calls DoRelease on the active back end; the final field keeps pointing at that object
	 * afterwards, so later calls still reach it.
	 */
	public void release() {
		if (bridgeGuiOfficeIntegration != null) {
			bridgeGuiOfficeIntegration.DoRelease();
		} else {
			proxyGuiOfficeIntegration.DoRelease();
		}
	}
}
