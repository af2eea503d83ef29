package com.ibm.rational.test.lt.runtime.sap.scripting;

/**
 * Wraps one network plan control from either the bridge or the proxy layer and forwards each call
 * to the one field that is set. Both fields are final, so the layer is fixed at construction.
 */
public class GuiCtrlNetPlan {
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlNetPlan bridgeGuiCtrlNetPlan;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlNetPlan proxyGuiCtrlNetPlan;

	/**
	 * Constructor Bridge.
	 *
	 * @param bridgeGuiObject the bridge GuiCtrlNetPlan
	 */
	public GuiCtrlNetPlan(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlNetPlan bridgeGuiObject) {
		// A null argument leaves both fields null, and every method then throws
		// NullPointerException in its proxy branch.
		bridgeGuiCtrlNetPlan = bridgeGuiObject;
		proxyGuiCtrlNetPlan = null;
	}

	/**
	 * Constructor Proxy.
	 *
	 * @param proxyGuiObject the proxy GuiCtrlNetPlan
	 */
	public GuiCtrlNetPlan(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlNetPlan proxyGuiObject) {
		// A null argument leaves both fields null, and each call then fails with
		// NullPointerException in the proxy branch.
		proxyGuiCtrlNetPlan = proxyGuiObject;
		bridgeGuiCtrlNetPlan = null;
	}

	/**
	 * Constructor Bridge or Proxy.
	 *
	 * @param guiComponent the GuiComponent
	 */
	public GuiCtrlNetPlan(GuiComponent guiComponent) {
		// The bridge component takes precedence when both are present. Otherwise the proxy
		// component is wrapped without a null check here.
		if(guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiCtrlNetPlan = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlNetPlan(guiComponent.getBridgeGuiComponent());
			proxyGuiCtrlNetPlan = null;
		}
		else {
			proxyGuiCtrlNetPlan = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlNetPlan(guiComponent.getProxyGuiComponent());
			bridgeGuiCtrlNetPlan = null;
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
		// The bridge field is tested first, and the else branch assumes the proxy is set whenever
		// the bridge is not.
		if(bridgeGuiCtrlNetPlan != null) {
			bridgeGuiCtrlNetPlan.Notify(nType, nParam);
		}
		else {
			proxyGuiCtrlNetPlan.Notify(nType, nParam);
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
		if(bridgeGuiCtrlNetPlan != null) {
			return bridgeGuiCtrlNetPlan.HitTest(nX, nY);
		}
		else {
			return proxyGuiCtrlNetPlan.HitTest(nX, nY);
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
		if(bridgeGuiCtrlNetPlan != null) {
			return bridgeGuiCtrlNetPlan.IsReadOnlyCall(nCallId);
		}
		else {
			return proxyGuiCtrlNetPlan.IsReadOnlyCall(nCallId);
		}
	}

	/**
	 * Method get_Name.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getName() {
		if(bridgeGuiCtrlNetPlan != null) {
			return bridgeGuiCtrlNetPlan.get_Name();
		}
		else {
			return proxyGuiCtrlNetPlan.get_Name();
		}
	}

	/**
	 * Method get_Type.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getType() {
		if(bridgeGuiCtrlNetPlan != null) {
			return bridgeGuiCtrlNetPlan.get_Type();
		}
		else {
			return proxyGuiCtrlNetPlan.get_Type();
		}
	}

	/**
	 * Method get_SubType.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getSubType() {
		if(bridgeGuiCtrlNetPlan != null) {
			return bridgeGuiCtrlNetPlan.get_SubType();
		}
		else {
			return proxyGuiCtrlNetPlan.get_SubType();
		}
	}

	/**
	 * Method get_Id.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getId() {
		if(bridgeGuiCtrlNetPlan != null) {
			return bridgeGuiCtrlNetPlan.get_Id();
		}
		else {
			return proxyGuiCtrlNetPlan.get_Id();
		}
	}

	/**
	 * Method get_Text.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getText() {
		if(bridgeGuiCtrlNetPlan != null) {
			return bridgeGuiCtrlNetPlan.get_Text();
		}
		else {
			return proxyGuiCtrlNetPlan.get_Text();
		}
	}

	/**
	 * Method set_Text.
	 *
	 * @param strPersistentProperty the String
	 * @throws RuntimeException if an error occurs
	 */
	public void setText(String strPersistentProperty) {
		if(bridgeGuiCtrlNetPlan != null) {
			bridgeGuiCtrlNetPlan.set_Text(strPersistentProperty);
		}
		else {
			proxyGuiCtrlNetPlan.set_Text(strPersistentProperty);
		}
	}

	/**
	 * Method get_Tooltip.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getTooltip() {
		if(bridgeGuiCtrlNetPlan != null) {
			return bridgeGuiCtrlNetPlan.get_Tooltip();
		}
		else {
			return proxyGuiCtrlNetPlan.get_Tooltip();
		}
	}

	/**
	 * Method get_Changeable.
	 *
	 * @return the result as boolean
	 * @throws RuntimeException if an error occurs
	 */
	public boolean getChangeable() {
		if(bridgeGuiCtrlNetPlan != null) {
			return bridgeGuiCtrlNetPlan.get_Changeable();
		}
		else {
			return proxyGuiCtrlNetPlan.get_Changeable();
		}
	}

	/**
	 * Method SendData.
	 *
	 * @param strData the String
	 * @throws RuntimeException if an error occurs
	 */
	public void sendData(String strData) {
		if(bridgeGuiCtrlNetPlan != null) {
			// The data string is forwarded as is, and this class does no null or empty check on
			// it.
			bridgeGuiCtrlNetPlan.SendData(strData);
		}
		else {
			proxyGuiCtrlNetPlan.SendData(strData);
		}
	}

	/**
	 * Method get_NodeCount.
	 *
	 * @return the result as int
	 * @throws RuntimeException if an error occurs
	 */
	public int getNodeCount() {
		if(bridgeGuiCtrlNetPlan != null) {
			// The count is read from the wrapped control on every call and is not cached. It can
			// therefore change between calls if the control changes.
			return bridgeGuiCtrlNetPlan.get_NodeCount();
		}
		else {
			return proxyGuiCtrlNetPlan.get_NodeCount();
		}
	}

	/**
	 * Method get_LinkCount.
	 *
	 * @return the result as int
	 * @throws RuntimeException if an error occurs
	 */
	public int getLinkCount() {
		if(bridgeGuiCtrlNetPlan != null) {
			return bridgeGuiCtrlNetPlan.get_LinkCount();
		}
		else {
			return proxyGuiCtrlNetPlan.get_LinkCount();
		}
	}

	/**
	 * Method GetNodeContent.
	 *
	 * @param nIndex the variant int
	 * @param nContentType the variant int
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getNodeContent(int nIndex, int nContentType) {
		if(bridgeGuiCtrlNetPlan != null) {
			// This class does not check nIndex against getNodeCount, so how an index out of range
			// is handled is left to the wrapped object.
			return bridgeGuiCtrlNetPlan.GetNodeContent(nIndex, nContentType);
		}
		else {
			return proxyGuiCtrlNetPlan.GetNodeContent(nIndex, nContentType);
		}
	}

	/**
	 * Method GetLinkContent.
	 *
	 * @param nIndex the variant int
	 * @param nContentType the variant int
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getLinkContent(int nIndex, int nContentType) {
		if(bridgeGuiCtrlNetPlan != null) {
			// This class does not check nIndex against getLinkCount, so an index out of range
			// reaches the wrapped object unchanged.
			return bridgeGuiCtrlNetPlan.GetLinkContent(nIndex, nContentType);
		}
		else {
			return proxyGuiCtrlNetPlan.GetLinkContent(nIndex, nContentType);
		}
	}

	/**
	 * Method Release.
	 *
	 * @throws RuntimeException if an error occurs
	 */
	public void release() {
		if(bridgeGuiCtrlNetPlan != null) {
			// The field stays set after release, so later calls still reach the released object.
			bridgeGuiCtrlNetPlan.DoRelease();
		}
		else {
			proxyGuiCtrlNetPlan.DoRelease();
		}
	}

}
