package com.ibm.rational.test.lt.runtime.sap.scripting;

/**
 * Wraps one office integration control from either the bridge or the proxy layer and forwards each
 * call to the one field that is set. Both fields are final, so the layer chosen at construction
 * never changes.
 */
public class GuiCtrlOfficeIntegration {
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlOfficeIntegration bridgeGuiCtrlOfficeIntegration;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlOfficeIntegration proxyGuiCtrlOfficeIntegration;

	/**
	 * Constructor Bridge.
	 *
	 * @param bridgeGuiObject the bridge GuiCtrlOfficeIntegration
	 */
	public GuiCtrlOfficeIntegration(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlOfficeIntegration bridgeGuiObject) {
		// A null argument leaves both fields null, and every method then throws
		// NullPointerException in its proxy branch.
		bridgeGuiCtrlOfficeIntegration = bridgeGuiObject;
		proxyGuiCtrlOfficeIntegration = null;
	}

	/**
	 * Constructor Proxy.
	 *
	 * @param proxyGuiObject the proxy GuiCtrlOfficeIntegration
	 */
	public GuiCtrlOfficeIntegration(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlOfficeIntegration proxyGuiObject) {
		// A null argument leaves both fields null, and each method then fails with
		// NullPointerException on the proxy side.
		proxyGuiCtrlOfficeIntegration = proxyGuiObject;
		bridgeGuiCtrlOfficeIntegration = null;
	}

	/**
	 * Constructor Bridge or Proxy.
	 *
	 * @param guiComponent the GuiComponent
	 */
	public GuiCtrlOfficeIntegration(GuiComponent guiComponent) {
		// The bridge component takes precedence when both are present. The proxy is used only when
		// the bridge side is null.
		if(guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiCtrlOfficeIntegration = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlOfficeIntegration(guiComponent.getBridgeGuiComponent());
			proxyGuiCtrlOfficeIntegration = null;
		}
		else {
			proxyGuiCtrlOfficeIntegration = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlOfficeIntegration(guiComponent.getProxyGuiComponent());
			bridgeGuiCtrlOfficeIntegration = null;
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
		if(bridgeGuiCtrlOfficeIntegration != null) {
			bridgeGuiCtrlOfficeIntegration.Notify(nType, nParam);
		}
		else {
			proxyGuiCtrlOfficeIntegration.Notify(nType, nParam);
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
		if(bridgeGuiCtrlOfficeIntegration != null) {
			return bridgeGuiCtrlOfficeIntegration.HitTest(nX, nY);
		}
		else {
			return proxyGuiCtrlOfficeIntegration.HitTest(nX, nY);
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
		if(bridgeGuiCtrlOfficeIntegration != null) {
			return bridgeGuiCtrlOfficeIntegration.IsReadOnlyCall(nCallId);
		}
		else {
			return proxyGuiCtrlOfficeIntegration.IsReadOnlyCall(nCallId);
		}
	}

	/**
	 * Method get_Name.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getName() {
		if(bridgeGuiCtrlOfficeIntegration != null) {
			return bridgeGuiCtrlOfficeIntegration.get_Name();
		}
		else {
			return proxyGuiCtrlOfficeIntegration.get_Name();
		}
	}

	/**
	 * Method get_Type.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getType() {
		if(bridgeGuiCtrlOfficeIntegration != null) {
			return bridgeGuiCtrlOfficeIntegration.get_Type();
		}
		else {
			return proxyGuiCtrlOfficeIntegration.get_Type();
		}
	}

	/**
	 * Method get_SubType.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getSubType() {
		if(bridgeGuiCtrlOfficeIntegration != null) {
			return bridgeGuiCtrlOfficeIntegration.get_SubType();
		}
		else {
			return proxyGuiCtrlOfficeIntegration.get_SubType();
		}
	}

	/**
	 * Method get_Id.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getId() {
		if(bridgeGuiCtrlOfficeIntegration != null) {
			return bridgeGuiCtrlOfficeIntegration.get_Id();
		}
		else {
			return proxyGuiCtrlOfficeIntegration.get_Id();
		}
	}

	/**
	 * Method get_Text.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getText() {
		if(bridgeGuiCtrlOfficeIntegration != null) {
			return bridgeGuiCtrlOfficeIntegration.get_Text();
		}
		else {
			return proxyGuiCtrlOfficeIntegration.get_Text();
		}
	}

	/**
	 * Method set_Text.
	 *
	 * @param strPersistentProperty the String
	 * @throws RuntimeException if an error occurs
	 */
	public void setText(String strPersistentProperty) {
		if(bridgeGuiCtrlOfficeIntegration != null) {
			bridgeGuiCtrlOfficeIntegration.set_Text(strPersistentProperty);
		}
		else {
			proxyGuiCtrlOfficeIntegration.set_Text(strPersistentProperty);
		}
	}

	/**
	 * Method get_Tooltip.
	 *
	 * @return the result as String
	 * @throws RuntimeException if an error occurs
	 */
	public String getTooltip() {
		if(bridgeGuiCtrlOfficeIntegration != null) {
			return bridgeGuiCtrlOfficeIntegration.get_Tooltip();
		}
		else {
			return proxyGuiCtrlOfficeIntegration.get_Tooltip();
		}
	}

	/**
	 * Method get_Changeable.
	 *
	 * @return the result as boolean
	 * @throws RuntimeException if an error occurs
	 */
	public boolean getChangeable() {
		if(bridgeGuiCtrlOfficeIntegration != null) {
			return bridgeGuiCtrlOfficeIntegration.get_Changeable();
		}
		else {
			return proxyGuiCtrlOfficeIntegration.get_Changeable();
		}
	}

	/**
	 * Method CustomEvent.
	 *
	 * @param nOfficeIntegrationId the variant int
	 * @param eventParameterStr the String
	 * @param eventParameterInt the variant int
	 * @throws RuntimeException if an error occurs
	 */
	public void customEvent(int nOfficeIntegrationId, String eventParameterStr, int eventParameterInt) {
		if(bridgeGuiCtrlOfficeIntegration != null) {
			// The same nOfficeIntegrationId parameter is taken by customEvent, closeDocument,
			// saveDocument and setDocument and is passed through untouched. This class keeps no
			// record of which values were used.
			bridgeGuiCtrlOfficeIntegration.CustomEvent(nOfficeIntegrationId, eventParameterStr, eventParameterInt);
		}
		else {
			proxyGuiCtrlOfficeIntegration.CustomEvent(nOfficeIntegrationId, eventParameterStr, eventParameterInt);
		}
	}

	/**
	 * Method CloseDocument.
	 *
	 * @param nOfficeIntegrationId the variant int
	 * @param boolSaveChanges the variant boolean
	 * @param boolPrompt the variant boolean
	 * @throws RuntimeException if an error occurs
	 */
	public void closeDocument(int nOfficeIntegrationId, boolean boolSaveChanges, boolean boolPrompt) {
		if(bridgeGuiCtrlOfficeIntegration != null) {
			// Both flags are plain booleans passed by position, so swapping boolSaveChanges and
			// boolPrompt would compile and silently change what the wrapped call receives.
			bridgeGuiCtrlOfficeIntegration.CloseDocument(nOfficeIntegrationId, boolSaveChanges, boolPrompt);
		}
		else {
			proxyGuiCtrlOfficeIntegration.CloseDocument(nOfficeIntegrationId, boolSaveChanges, boolPrompt);
		}
	}

	/**
	 * Method SaveDocument.
	 *
	 * @param nOfficeIntegrationId the variant int
	 * @param boolUseSaveAs the variant boolean
	 * @throws RuntimeException if an error occurs
	 */
	public void saveDocument(int nOfficeIntegrationId, boolean boolUseSaveAs) {
		if(bridgeGuiCtrlOfficeIntegration != null) {
			// The flag is forwarded unchanged, and this class does not interpret it.
			bridgeGuiCtrlOfficeIntegration.SaveDocument(nOfficeIntegrationId, boolUseSaveAs);
		}
		else {
			proxyGuiCtrlOfficeIntegration.SaveDocument(nOfficeIntegrationId, boolUseSaveAs);
		}
	}

	/**
	 * Method SetDocument.
	 *
	 * @param nOfficeIntegrationId the variant int
	 * @param strDestinationURI the String
	 * @throws RuntimeException if an error occurs
	 */
	public void setDocument(int nOfficeIntegrationId, String strDestinationURI) {
		if(bridgeGuiCtrlOfficeIntegration != null) {
			// The destination string is handed over as is, and it is not parsed or checked as a
			// URI here.
			bridgeGuiCtrlOfficeIntegration.SetDocument(nOfficeIntegrationId, strDestinationURI);
		}
		else {
			proxyGuiCtrlOfficeIntegration.SetDocument(nOfficeIntegrationId, strDestinationURI);
		}
	}

	/**
	 * Method AppendRow.
	 *
	 * @param strTableName the String
	 * @param strUnused the String
	 * @throws RuntimeException if an error occurs
	 */
	public void appendRow(String strTableName, String strUnused) {
		if(bridgeGuiCtrlOfficeIntegration != null) {
			// strUnused is still forwarded so that the wrapped call receives both arguments.
			// Dropping it would no longer match the two-argument signature of AppendRow.
			bridgeGuiCtrlOfficeIntegration.AppendRow(strTableName, strUnused);
		}
		else {
			proxyGuiCtrlOfficeIntegration.AppendRow(strTableName, strUnused);
		}
	}

	/**
	 * Method RemoveContent.
	 *
	 * @param strBookmarkName the String
	 * @throws RuntimeException if an error occurs
	 */
	public void removeContent(String strBookmarkName) {
		if(bridgeGuiCtrlOfficeIntegration != null) {
			// The bookmark name is forwarded unchanged, with no null or empty check in this class.
			bridgeGuiCtrlOfficeIntegration.RemoveContent(strBookmarkName);
		}
		else {
			proxyGuiCtrlOfficeIntegration.RemoveContent(strBookmarkName);
		}
	}

	/**
	 * Method Release.
	 *
	 * @throws RuntimeException if an error occurs
	 */
	public void release() {
		if(bridgeGuiCtrlOfficeIntegration != null) {
			// The reference is kept after release, so any later call on this wrapper still goes to
			// the released object.
			bridgeGuiCtrlOfficeIntegration.DoRelease();
		}
		else {
			proxyGuiCtrlOfficeIntegration.DoRelease();
		}
	}

}
