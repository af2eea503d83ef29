package com.ibm.rational.test.lt.runtime.sap.scripting;

/**
 * Wraps one map engine control from either the bridge or the proxy layer and forwards each call to
 * the one field that is set. Both fields are final, so a wrapper never switches layers after it is
 * built.
 */
public class GuiCtrlMapEngine {
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlMapEngine bridgeGuiCtrlMapEngine;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlMapEngine proxyGuiCtrlMapEngine;

	/**
	 * Constructor Bridge.
	 *
	 * @param bridgeGuiObject the bridge GuiCtrlMapEngine
	 */
	public GuiCtrlMapEngine(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlMapEngine bridgeGuiObject) {
		// A null argument leaves both fields null, and every method then throws
		// NullPointerException in its proxy branch.
		bridgeGuiCtrlMapEngine = bridgeGuiObject;
		proxyGuiCtrlMapEngine = null;
	}

	/**
	 * Constructor Proxy.
	 *
	 * @param proxyGuiObject the proxy GuiCtrlMapEngine
	 */
	public GuiCtrlMapEngine(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlMapEngine proxyGuiObject) {
		// A null argument leaves both fields null, and every method then throws
		// NullPointerException here on the proxy side.
		proxyGuiCtrlMapEngine = proxyGuiObject;
		bridgeGuiCtrlMapEngine = null;
	}

	/**
	 * Constructor Bridge or Proxy.
	 *
	 * @param guiComponent the GuiComponent
	 */
	public GuiCtrlMapEngine(GuiComponent guiComponent) {
		// The bridge component takes precedence when both are present. The proxy is chosen only
		// when the bridge side is null.
		if(guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiCtrlMapEngine = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlMapEngine(guiComponent.getBridgeGuiComponent());
			proxyGuiCtrlMapEngine = null;
		}
		else {
			proxyGuiCtrlMapEngine = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlMapEngine(guiComponent.getProxyGuiComponent());
			bridgeGuiCtrlMapEngine = null;
		}
	}

	/**
	 * Method Notify.
	 *
	 * @param nType the variant int
	 * @param nParam the variant int
	 * @throws RuntimeException if an error occurs
	 */
	public void notify(int nType, int nParam) {
		// Dispatch depends on the bridge field alone: any wrapper without a bridge object is
		// treated as a proxy wrapper.
		if(bridgeGuiCtrlMapEngine != null) {
			bridgeGuiCtrlMapEngine.Notify(nType, nParam);
		}
		else {
			proxyGuiCtrlMapEngine.Notify(nType, nParam);
		}
	}

	/**
	 * Method HitTest.
	 *
	 * @param nX the variant int
	 * @param nY the variant int
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String hitTest(int nX, int nY) {
		// The coordinates are forwarded untouched, and any bounds handling belongs to the wrapped
		// object.
		if(bridgeGuiCtrlMapEngine != null) {
			return bridgeGuiCtrlMapEngine.HitTest(nX, nY);
		}
		else {
			return proxyGuiCtrlMapEngine.HitTest(nX, nY);
		}
	}

	/**
	 * Method IsReadOnlyCall.
	 *
	 * @param nCallId the variant int
	 * @return the result as int
	 * @throws RuntimeException if an error occurs
	 */
	public int isReadOnlyCall(int nCallId) {
		if(bridgeGuiCtrlMapEngine != null) {
			return bridgeGuiCtrlMapEngine.IsReadOnlyCall(nCallId);
		}
		else {
			return proxyGuiCtrlMapEngine.IsReadOnlyCall(nCallId);
		}
	}

	/**
	 * Method get_Name.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getName() {
		if(bridgeGuiCtrlMapEngine != null) {
			return bridgeGuiCtrlMapEngine.get_Name();
		}
		else {
			return proxyGuiCtrlMapEngine.get_Name();
		}
	}

	/**
	 * Method get_Type.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getType() {
		if(bridgeGuiCtrlMapEngine != null) {
			return bridgeGuiCtrlMapEngine.get_Type();
		}
		else {
			return proxyGuiCtrlMapEngine.get_Type();
		}
	}

	/**
	 * Method get_SubType.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getSubType() {
		if(bridgeGuiCtrlMapEngine != null) {
			return bridgeGuiCtrlMapEngine.get_SubType();
		}
		else {
			return proxyGuiCtrlMapEngine.get_SubType();
		}
	}

	/**
	 * Method get_Id.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getId() {
		if(bridgeGuiCtrlMapEngine != null) {
			return bridgeGuiCtrlMapEngine.get_Id();
		}
		else {
			return proxyGuiCtrlMapEngine.get_Id();
		}
	}

	/**
	 * Method get_Text.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getText() {
		if(bridgeGuiCtrlMapEngine != null) {
			return bridgeGuiCtrlMapEngine.get_Text();
		}
		else {
			return proxyGuiCtrlMapEngine.get_Text();
		}
	}

	/**
	 * Method set_Text.
	 *
	 * @param strPersistentProperty the String
	 * @throws RuntimeException if an error occurs
	 */
	public void setText(String strPersistentProperty) {
		if(bridgeGuiCtrlMapEngine != null) {
			bridgeGuiCtrlMapEngine.set_Text(strPersistentProperty);
		}
		else {
			proxyGuiCtrlMapEngine.set_Text(strPersistentProperty);
		}
	}

	/**
	 * Method get_Tooltip.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getTooltip() {
		if(bridgeGuiCtrlMapEngine != null) {
			return bridgeGuiCtrlMapEngine.get_Tooltip();
		}
		else {
			return proxyGuiCtrlMapEngine.get_Tooltip();
		}
	}

	/**
	 * Method get_Changeable.
	 *
	 * @return the result as boolean
	 * @throws RuntimeException if an error occurs
	 */
	public boolean getChangeable() {
		if(bridgeGuiCtrlMapEngine != null) {
			return bridgeGuiCtrlMapEngine.get_Changeable();
		}
		else {
			return proxyGuiCtrlMapEngine.get_Changeable();
		}
	}

	/**
	 * Method Release.
	 *
	 * @throws RuntimeException if an error occurs
	 */
	public void release() {
		if(bridgeGuiCtrlMapEngine != null) {
			// The reference is kept after release, so any later call on this wrapper still goes to
			// the released object.
			bridgeGuiCtrlMapEngine.DoRelease();
		}
		else {
			proxyGuiCtrlMapEngine.DoRelease();
		}
	}

}
