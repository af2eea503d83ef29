package com.ibm.rational.test.lt.runtime.sap.scripting;

/**
 * Wraps one HTML viewer control that is reached either through the bridge layer or through the
 * proxy layer, and forwards every call to whichever of the two fields is set. When the constructor
 * argument is non-null, exactly one field is non-null. Both fields are final, so that choice never
 * changes during the object's life.
 */
public class GuiCtrlHTMLViewer {
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlHTMLViewer bridgeGuiCtrlHTMLViewer;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlHTMLViewer proxyGuiCtrlHTMLViewer;

	/**
	 * Constructor Bridge.
	 *
	 * @param bridgeGuiObject the bridge GuiCtrlHTMLViewer
	 */
	public GuiCtrlHTMLViewer(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlHTMLViewer bridgeGuiObject) {
		// Passing null here leaves both fields null, so every later call falls into the proxy
		// branch and throws NullPointerException.
		bridgeGuiCtrlHTMLViewer = bridgeGuiObject;
		proxyGuiCtrlHTMLViewer = null;
	}

	/**
	 * Constructor Proxy.
	 *
	 * @param proxyGuiObject the proxy GuiCtrlHTMLViewer
	 */
	public GuiCtrlHTMLViewer(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlHTMLViewer proxyGuiObject) {
		// With a null argument, both fields end up null and every method throws
		// NullPointerException from the proxy branch.
		proxyGuiCtrlHTMLViewer = proxyGuiObject;
		bridgeGuiCtrlHTMLViewer = null;
	}

	/**
	 * Constructor Bridge or Proxy.
	 *
	 * @param guiComponent the GuiComponent
	 */
	public GuiCtrlHTMLViewer(GuiComponent guiComponent) {
		// When the component carries both, the bridge side wins. The proxy side is used only when
		// the bridge side is null, and this class does not check it for null before wrapping it.
		if(guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiCtrlHTMLViewer = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlHTMLViewer(guiComponent.getBridgeGuiComponent());
			proxyGuiCtrlHTMLViewer = null;
		}
		else {
			proxyGuiCtrlHTMLViewer = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlHTMLViewer(guiComponent.getProxyGuiComponent());
			bridgeGuiCtrlHTMLViewer = null;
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
		// Every method tests the bridge field first, and the else branch relies on the proxy being
		// set whenever the bridge is not.
		if(bridgeGuiCtrlHTMLViewer != null) {
			bridgeGuiCtrlHTMLViewer.Notify(nType, nParam);
		}
		else {
			proxyGuiCtrlHTMLViewer.Notify(nType, nParam);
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
		if(bridgeGuiCtrlHTMLViewer != null) {
			// The coordinates are passed through as given, with no range check in this class.
			return bridgeGuiCtrlHTMLViewer.HitTest(nX, nY);
		}
		else {
			return proxyGuiCtrlHTMLViewer.HitTest(nX, nY);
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
		if(bridgeGuiCtrlHTMLViewer != null) {
			return bridgeGuiCtrlHTMLViewer.IsReadOnlyCall(nCallId);
		}
		else {
			return proxyGuiCtrlHTMLViewer.IsReadOnlyCall(nCallId);
		}
	}

	/**
	 * Method get_Name.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getName() {
		if(bridgeGuiCtrlHTMLViewer != null) {
			return bridgeGuiCtrlHTMLViewer.get_Name();
		}
		else {
			return proxyGuiCtrlHTMLViewer.get_Name();
		}
	}

	/**
	 * Method get_Type.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getType() {
		if(bridgeGuiCtrlHTMLViewer != null) {
			return bridgeGuiCtrlHTMLViewer.get_Type();
		}
		else {
			return proxyGuiCtrlHTMLViewer.get_Type();
		}
	}

	/**
	 * Method get_SubType.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getSubType() {
		if(bridgeGuiCtrlHTMLViewer != null) {
			return bridgeGuiCtrlHTMLViewer.get_SubType();
		}
		else {
			return proxyGuiCtrlHTMLViewer.get_SubType();
		}
	}

	/**
	 * Method get_Id.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getId() {
		if(bridgeGuiCtrlHTMLViewer != null) {
			return bridgeGuiCtrlHTMLViewer.get_Id();
		}
		else {
			return proxyGuiCtrlHTMLViewer.get_Id();
		}
	}

	/**
	 * Method get_Text.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getText() {
		if(bridgeGuiCtrlHTMLViewer != null) {
			return bridgeGuiCtrlHTMLViewer.get_Text();
		}
		else {
			return proxyGuiCtrlHTMLViewer.get_Text();
		}
	}

	/**
	 * Method set_Text.
	 *
	 * @param strPersistentProperty the String
	 * @throws RuntimeException if an error occurs
	 */
	public void setText(String strPersistentProperty) {
		if(bridgeGuiCtrlHTMLViewer != null) {
			bridgeGuiCtrlHTMLViewer.set_Text(strPersistentProperty);
		}
		else {
			proxyGuiCtrlHTMLViewer.set_Text(strPersistentProperty);
		}
	}

	/**
	 * Method get_Tooltip.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getTooltip() {
		if(bridgeGuiCtrlHTMLViewer != null) {
			return bridgeGuiCtrlHTMLViewer.get_Tooltip();
		}
		else {
			return proxyGuiCtrlHTMLViewer.get_Tooltip();
		}
	}

	/**
	 * Method get_Changeable.
	 *
	 * @return the result as boolean
	 * @throws RuntimeException if an error occurs
	 */
	public boolean getChangeable() {
		if(bridgeGuiCtrlHTMLViewer != null) {
			return bridgeGuiCtrlHTMLViewer.get_Changeable();
		}
		else {
			return proxyGuiCtrlHTMLViewer.get_Changeable();
		}
	}

	/**
	 * Method SapEvent.
	 *
	 * @param eventParameterStr the String
	 * @param eventParameterXML the String
	 * @param commandIttsFlag the String
	 * @throws RuntimeException if an error occurs
	 */
	public void sapEvent(String eventParameterStr, String eventParameterXML, String commandIttsFlag) {
		if(bridgeGuiCtrlHTMLViewer != null) {
			// The three strings are forwarded unchanged and in the same order. All three are
			// String, so swapping two of them would not be caught at compile time.
			bridgeGuiCtrlHTMLViewer.SapEvent(eventParameterStr, eventParameterXML, commandIttsFlag);
		}
		else {
			proxyGuiCtrlHTMLViewer.SapEvent(eventParameterStr, eventParameterXML, commandIttsFlag);
		}
	}

	/**
	 * Method SelectContextMenuItem.
	 *
	 * @param strItemID the String
	 * @throws RuntimeException if an error occurs
	 */
	public void selectContextMenuItem(String strItemID) {
		if(bridgeGuiCtrlHTMLViewer != null) {
			bridgeGuiCtrlHTMLViewer.SelectContextMenuItem(strItemID);
		}
		else {
			proxyGuiCtrlHTMLViewer.SelectContextMenuItem(strItemID);
		}
	}

	/**
	 * Method ContextMenu.
	 *
	 * @throws RuntimeException if an error occurs
	 */
	public void contextMenu() {
		if(bridgeGuiCtrlHTMLViewer != null) {
			bridgeGuiCtrlHTMLViewer.ContextMenu();
		}
		else {
			proxyGuiCtrlHTMLViewer.ContextMenu();
		}
	}

	/**
	 * Method Release.
	 *
	 * @throws RuntimeException if an error occurs
	 */
	public void release() {
		if(bridgeGuiCtrlHTMLViewer != null) {
			// The field is not cleared after the call, so this wrapper still holds the released
			// object and will forward any later call to it.
			bridgeGuiCtrlHTMLViewer.DoRelease();
		}
		else {
			proxyGuiCtrlHTMLViewer.DoRelease();
		}
	}

}
