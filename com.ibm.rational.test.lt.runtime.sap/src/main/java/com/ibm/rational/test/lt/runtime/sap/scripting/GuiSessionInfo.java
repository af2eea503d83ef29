/*
 * Wraps SAP GUI session information behind one API that can sit on either of two backends: a
 * bridge session-info object or a proxy session-info object. Each constructor assigns one backend
 * field and sets the other to null, and both fields are final, so the choice never changes for the
 * object's lifetime. Every getter, setter and release() tests the bridge field first and, when it
 * is null, forwards the same call to the proxy field. Nothing is cached, so each read and write
 * goes straight through to the wrapped backend object.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiSessionInfo 
{
	/**
	 * Bridge backend. When it is non-null it wins every dispatch check in this class, even if the
	 * proxy field were also set.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiSessionInfo bridgeGuiSessionInfo;
	/**
	 * Proxy backend, reached only when the bridge field is null.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiSessionInfo proxyGuiSessionInfo;
	
	
	/*
	 * Constructor wrapping a bridge session info object
	 */
	public GuiSessionInfo(com.ibm.rational.test.lt.runtime.sap.bridge.GuiSessionInfo bridgeGuiObject) {
		// Pairs the given bridge object with a null proxy, so every later call takes the bridge
		// branch.
		this.bridgeGuiSessionInfo = bridgeGuiObject;
		this.proxyGuiSessionInfo = null;
	}
	
	
	/*
	 * Constructor wrapping a proxy session info object
	 */
	public GuiSessionInfo(com.ibm.rational.test.lt.runtime.sap.proxy.GuiSessionInfo proxyGuiObject){
		// The bridge field is set to null here so that each method's bridge check fails and falls
		// through to this proxy object.
		this.proxyGuiSessionInfo = proxyGuiObject;
		this.bridgeGuiSessionInfo = null;
	}
	
	
	
	
	/**
	 * Constructor used to create a GuiSessionInfo object from a GuiComponent,
	 * using its bridge object if present, otherwise its proxy object.
	 * @param guiComponent the component whose session info is wrapped
	 */
	public GuiSessionInfo(GuiComponent guiComponent)
	{
		//bridge classes
		if (guiComponent.getBridgeGuiComponent() != null)
		{
			// The component decides the backend: a non-null bridge component produces a new bridge
			// session-info object built from it, and that component's proxy side is ignored.
			this.bridgeGuiSessionInfo = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiSessionInfo(guiComponent.getBridgeGuiComponent());
			this.proxyGuiSessionInfo = null;
		}
		
		
		//proxy classes
		else
		{
			// Reached whenever the component has no bridge object; a proxy session-info object is
			// built from the component's proxy component.
			this.proxyGuiSessionInfo = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiSessionInfo(guiComponent.getProxyGuiComponent());
			this.bridgeGuiSessionInfo = null;
		}	
	}
	
	
	
	
	/**
	 *  The system name.
	 */	
	public String getSystemName()
	{
		// Every getter follows this pattern: return the bridge value if a bridge is wrapped,
		// otherwise ask the proxy; the value is read live on each call.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_SystemName();
		return proxyGuiSessionInfo.get_SystemName();
	}


	/**
	 * Every setter follows the same routing as the getters and passes the value through unchanged,
	 * with no validation or conversion in this class.
	 */
	public void setSystemName(String value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_SystemName(value);
		else
			proxyGuiSessionInfo.set_SystemName(value);
	}
	
	
	/**
	 *  Application server name.
	 */
	public String getApplicationServer()
	{
		// Same bridge-then-proxy dispatch; the returned string comes unaltered from whichever
		// backend is wrapped.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_ApplicationServer();
		return proxyGuiSessionInfo.get_ApplicationServer();
	}
	
	

	public void setApplicationServer(String value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_ApplicationServer(value);
		else
			proxyGuiSessionInfo.set_ApplicationServer(value);
	}
	
	
	/**
	 *  Client.
	 */
	public String getClient()
	{
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_Client();
		return proxyGuiSessionInfo.get_Client();
	}
	


	/**
	 * The client value is stored only in the backend, so a later getClient() call reports whatever
	 * the backend then holds.
	 */
	public void setClient(String value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_Client(value);
		else
			proxyGuiSessionInfo.set_Client(value);
	}
	
	

	/**
	 *  User name.
	 */
	public String getUser()
	{
		// Reads the user name from the active backend; no value is kept in this wrapper.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_User();
		return proxyGuiSessionInfo.get_User();
	}
	
	

	public void setUser(String value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_User(value);
		else
			proxyGuiSessionInfo.set_User(value);
	}
	
	


	/**
	 *  Logon language.
	 */
	public String getLanguage()
	{
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_Language();
		return proxyGuiSessionInfo.get_Language();
	}
	
	
	/**
	 * Forwards the language string unchanged; any format rules are left to the backend.
	 */
	public void setLanguage(String value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_Language(value);
		else
			proxyGuiSessionInfo.set_Language(value);
	}
	
	


	/**
	 *  Front-End Codepage.
	 */
	public int getCodepage()
	{
		// The codepage is an int passed through exactly as the backend reports it, with no mapping
		// to a Java charset here.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_Codepage();
		return proxyGuiSessionInfo.get_Codepage();
	}
	


	public void setCodepage(int value)
	{
		// Writes the int codepage to the backend as given; no range check is done here.
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_Codepage(value);
		else
			proxyGuiSessionInfo.set_Codepage(value);
	}
	
	

	/**
	 *  Current transaction.
	 */
	public String getTransaction()
	{
		// The transaction value is fetched fresh on each call, so two calls can differ if the
		// session moves on in between.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_Transaction();
		return proxyGuiSessionInfo.get_Transaction();
	}
	
	



	public void setTransaction(String value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_Transaction(value);
		else
			proxyGuiSessionInfo.set_Transaction(value);
	}
	
	

	/**
	 *  Current program.
	 */
	public String getProgram()
	{
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_Program();
		return proxyGuiSessionInfo.get_Program();
	}
	



	public void setProgram(String value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_Program(value);
		else
			proxyGuiSessionInfo.set_Program(value);
	}
	
	

	/**
	 *  The current screen number.
	 */
	public int getScreenNumber()
	{
		// Screen number is returned as the backend's raw int.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_ScreenNumber();
		return proxyGuiSessionInfo.get_ScreenNumber();
	}
	
	



	public void setScreenNumber(int value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_ScreenNumber(value);
		else
			proxyGuiSessionInfo.set_ScreenNumber(value);
	}
	

	/**
	 *  The last polling/GUI activity time as measured on the Front-End.
	 */
	public int getResponseTime()
	{
		// The time is returned as the backend's int with no unit conversion, so callers must apply
		// the backend's own units.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_ResponseTime();
		return proxyGuiSessionInfo.get_ResponseTime();
	}
	


	public void setResponseTime(int value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_ResponseTime(value);
		else
			proxyGuiSessionInfo.set_ResponseTime(value);
	}
	
	
	/**
	 *  The interpretation time as measured on the ABAP application server.
	 */
	public int getInterpretationTime()
	{
		// Interpretation time is an int passed through untouched from the wrapped backend.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_InterpretationTime();
		return proxyGuiSessionInfo.get_InterpretationTime();
	}
	

	public void setInterpretationTime(int value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_InterpretationTime(value);
		else
			proxyGuiSessionInfo.set_InterpretationTime(value);
	}
	

	/**
	 * Internal: Flushes.
	 */
	public int getFlushes()
	{
		// Flush count comes straight from the backend; this class does no counting of its own.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_Flushes();
		return proxyGuiSessionInfo.get_Flushes();
	}
	


	public void setFlushes(int value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_Flushes(value);
		else
			proxyGuiSessionInfo.set_Flushes(value);
	}
	
	
	
	/**
	 * Internal: RoundTrips.
	 */
	public int getRoundTrips()
	{
		// Round-trip count is read from the backend on every call rather than being tracked
		// locally.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_RoundTrips();
		return proxyGuiSessionInfo.get_RoundTrips();
	}
	



	public void setRoundTrips(int value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_RoundTrips(value);
		else
			proxyGuiSessionInfo.set_RoundTrips(value);
	}
	
	
	/**
	 * Internal: MessageServer name.
	 */
	public String getMessageServer()
	{
		// Returns the backend's message server string; see getGroup and getSystemNumber for the
		// related connection values.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_MessageServer();
		return proxyGuiSessionInfo.get_MessageServer();
	}
	
	
	

	public void setMessageServer(String value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_MessageServer(value);
		else
			proxyGuiSessionInfo.set_MessageServer(value);
	}
	
	
	/**
	 * Internal: Group name.
	 */
	public String getGroup()
	{
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_Group();
		return proxyGuiSessionInfo.get_Group();
	}
	


	public void setGroup(String value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_Group(value);
		else
			proxyGuiSessionInfo.set_Group(value);
	}
	
	

	/**
	 * Internal: System number.
	 */
	public int getSystemNumber()
	{
		// System number is an int delivered as-is from the backend.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_SystemNumber();
		return proxyGuiSessionInfo.get_SystemNumber();
	}
	



	public void setSystemNumber(int value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_SystemNumber(value);
		else
			proxyGuiSessionInfo.set_SystemNumber(value);
	}
	



	/**
	 * Internal: Session number.
	 */
	public int getSessionNumber()
	{
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_SessionNumber();
		return proxyGuiSessionInfo.get_SessionNumber();
	}



	public void setSessionNumber(int value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_SessionNumber(value);
		else
			proxyGuiSessionInfo.set_SessionNumber(value);
	}
	
	

	/**
	 * Internal: SystemSessionId.
	 */
	public String getSystemSessionId()
	{
		// Session identifier string taken directly from the wrapped backend.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_SystemSessionId();
		return proxyGuiSessionInfo.get_SystemSessionId();
	}
	
	
	

	public void setSystemSessionId(String value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_SystemSessionId(value);
		else
			proxyGuiSessionInfo.set_SystemSessionId(value);
	}
	

	/**
	 * Internal: Is Low Speed Connection.
	 */
	public boolean getIsLowSpeedConnection()
	{
		// Boolean flags use the same dispatch; the bridge result wins whenever a bridge is
		// wrapped.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_IsLowSpeedConnection();
		return proxyGuiSessionInfo.get_IsLowSpeedConnection();
	}
	
	

	public void setIsLowSpeedConnection(boolean value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_IsLowSpeedConnection(value);
		else
			proxyGuiSessionInfo.set_IsLowSpeedConnection(value);
	}
	

	/**
	 * Internal: ScriptingModeReadOnly.
	 */
	public boolean getScriptingModeReadOnly()
	{
		// Read-only flag comes from the backend; this wrapper does not itself block setters when
		// it is true.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_ScriptingModeReadOnly();
		return proxyGuiSessionInfo.get_ScriptingModeReadOnly();
	}
	

	public void setScriptingModeReadOnly(boolean value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_ScriptingModeReadOnly(value);
		else
			proxyGuiSessionInfo.set_ScriptingModeReadOnly(value);
	}
	
	

	/**
	 * Internal: ScriptingModeRecordingDisabled.
	 */
	public boolean getScriptingModeRecordingDisabled()
	{
		// Recording-disabled flag read live from the active backend.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_ScriptingModeRecordingDisabled();
		return proxyGuiSessionInfo.get_ScriptingModeRecordingDisabled();
	}
	

	public void setScriptingModeRecordingDisabled(boolean value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_ScriptingModeRecordingDisabled(value);
		else
			proxyGuiSessionInfo.set_ScriptingModeRecordingDisabled(value);
	}
	
	
	
	
	/**
	 * Internal: GuiCodepage.
	 */
	public int getGuiCodepage()
	{
		// The GUI codepage is a separate backend property from getCodepage, fetched through its
		// own accessor.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_GuiCodepage();
		return proxyGuiSessionInfo.get_GuiCodepage();
	}
	


	public void setGuiCodepage(int value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_GuiCodepage(value);
		else
			proxyGuiSessionInfo.set_GuiCodepage(value);
	}
	
	
	

	/**
	 * Internal: I18NMode.
	 */
	public boolean getI18NMode()
	{
		// I18N mode flag forwarded from the active backend without change.
		if (bridgeGuiSessionInfo != null) 
			return bridgeGuiSessionInfo.get_I18NMode();
		return proxyGuiSessionInfo.get_I18NMode();
	}
	

	public void setI18NMode(boolean value)
	{
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.set_I18NMode(value);
		else
			proxyGuiSessionInfo.set_I18NMode(value);
	}
	


	/**
	 * Instructs SAP GUI to release this object.
	 */
	public void release()
	{
		// Sends DoRelease to the single wrapped backend. The fields are final and stay set, so
		// later calls still go to the same backend object.
		if (bridgeGuiSessionInfo != null) 
			bridgeGuiSessionInfo.DoRelease();
		else
			proxyGuiSessionInfo.DoRelease();
	}
	
	
	
}
