/*
 * Wraps one session object from either of two backing packages, bridge or proxy, and forwards each
 * call to whichever one it holds. Each constructor fills one of the two final fields and sets the
 * other to null. Each method therefore tests the bridge field first and falls back to the proxy
 * field. Calls returning plain values pass them through unchanged, while calls returning objects
 * wrap the result in a new scripting-level type such as GuiComponent or GuiFrameWindow. Apart from
 * that single reference, the class holds no state, and release() forwards DoRelease to the held
 * object.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiSession {
	/**
	 * Non-null only when built from a bridge session, or from a component that has a bridge
	 * object; its null test drives every method's choice of target.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiSession bridgeGuiSession;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiSession proxyGuiSession;
	
	public GuiSession(com.ibm.rational.test.lt.runtime.sap.bridge.GuiSession bridgeGuiObject) {
		bridgeGuiSession=bridgeGuiObject;
		proxyGuiSession=null;
	}
	
	/**
	 * Passing null here, or to the bridge constructor, leaves both fields null, and any later
	 * method then throws NullPointerException on the proxy branch.
	 */
	public GuiSession(com.ibm.rational.test.lt.runtime.sap.proxy.GuiSession proxyGuiObject) {
		proxyGuiSession=proxyGuiObject;
		bridgeGuiSession=null;
	}
	
	/**
	 * Converts a generic component into a session wrapper. It takes the bridge route whenever
	 * getBridgeGuiComponent() is non-null and reads getProxyGuiComponent() only otherwise. On the
	 * bridge path the component's getter is called twice.
	 */
	public GuiSession(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent()!=null) {
			bridgeGuiSession=new com.ibm.rational.test.lt.runtime.sap.bridge.GuiSession(guiComponent.getBridgeGuiComponent());
			proxyGuiSession=null;
		}
		else {
			proxyGuiSession=new com.ibm.rational.test.lt.runtime.sap.proxy.GuiSession(guiComponent.getProxyGuiComponent());
			bridgeGuiSession=null;
		}

	}
	
    /**
     * Each call returns a freshly constructed GuiComponent around the backing result. Two lookups
     * of the same id therefore give distinct wrapper instances, which must not be compared with
     * ==.
     */
    public GuiComponent findById (String p1) {
        if (bridgeGuiSession!=null) {
        	return new GuiComponent(bridgeGuiSession.FindById(p1));
        }
        return new GuiComponent(proxyGuiSession.FindById(p1));
    }

    /**
     * Void commands use if/else, so the string reaches exactly one backing session and never both.
     */
    public void sendCommand (String p1) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.SendCommand(p1);
        }
        else {
        	proxyGuiSession.SendCommand(p1);
        }
    }

    public void createSession () {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.CreateSession();
        }
        else {
        	proxyGuiSession.CreateSession();
        }
    }

    public void startTransaction (String p1) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.StartTransaction(p1);
        }
        else {
        	proxyGuiSession.StartTransaction(p1);
        }
    }

    public void endTransaction () {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.EndTransaction();
        }
        else {
        	proxyGuiSession.EndTransaction();
        }
    }

    /**
     * The int key code is passed through unchanged, and the description string comes straight from
     * the backing session.
     */
    public String getVKeyDescription (int p1) {
        if (bridgeGuiSession!=null) {
        	return bridgeGuiSession.GetVKeyDescription(p1);
        }
        return proxyGuiSession.GetVKeyDescription(p1);
    }

    public void sendCommandAsync (String p1) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.SendCommandAsync(p1);
        }
        else {
        	proxyGuiSession.SendCommandAsync(p1);
        }
    }

    public void sendMenu (String p1) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.SendMenu(p1);
        }
        else {
        	proxyGuiSession.SendMenu(p1);
        }
    }

    /**
     * Both arguments are forwarded in the same order, with no check on them here.
     */
    public void runScriptControl (String p1, int p2) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.RunScriptControl(p1, p2);
        }
        else {
        	proxyGuiSession.RunScriptControl(p1, p2);
        }
    }

    /**
     * The two ints are forwarded as given, and the result is wrapped in a new GuiCollection on
     * each call.
     */
    public GuiCollection findByPosition (int p1, int p2) {
        if (bridgeGuiSession!=null) {
        	return new GuiCollection(bridgeGuiSession.FindByPosition(p1, p2));
        }
        return new GuiCollection(proxyGuiSession.FindByPosition(p1, p2));
    }

    public String getIconResourceName (String p1) {
        if (bridgeGuiSession!=null) {
        	return bridgeGuiSession.GetIconResourceName(p1);
        }
        return proxyGuiSession.GetIconResourceName(p1);
    }

    public String getName () {
        if (bridgeGuiSession!=null) {
        	return bridgeGuiSession.get_Name();
        }
        return proxyGuiSession.get_Name();
    }

    public void setName (String p1) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.set_Name(p1);
        }
        else {
        	proxyGuiSession.set_Name(p1);
        }
    }

    public String getType () {
        if (bridgeGuiSession!=null) {
        	return bridgeGuiSession.get_Type();
        }
        return proxyGuiSession.get_Type();
    }

    public void setType (String p1) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.set_Type(p1);
        }
        else {
        	proxyGuiSession.set_Type(p1);
        }
    }

    /**
     * Pairs with getType(). This wrapper keeps no copy of either value, so each read goes to the
     * backing session.
     */
    public int getTypeAsNumber () {
        if (bridgeGuiSession!=null) {
        	return bridgeGuiSession.get_TypeAsNumber();
        }
        return proxyGuiSession.get_TypeAsNumber();
    }

    public void setTypeAsNumber (int p1) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.set_TypeAsNumber(p1);
        }
        else {
        	proxyGuiSession.set_TypeAsNumber(p1);
        }
    }

    public boolean getContainerType () {
        if (bridgeGuiSession!=null) {
        	return bridgeGuiSession.get_ContainerType();
        }
        return proxyGuiSession.get_ContainerType();
    }

    public void setContainerType (boolean p1) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.set_ContainerType(p1);
        }
        else {
        	proxyGuiSession.set_ContainerType(p1);
        }
    }

    public String getId () {
        if (bridgeGuiSession!=null) {
        	return bridgeGuiSession.get_Id();
        }
        return proxyGuiSession.get_Id();
    }

    public void setId (String p1) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.set_Id(p1);
        }
        else {
        	proxyGuiSession.set_Id(p1);
        }
    }

    /**
     * Parent and children are re-wrapped on each call in the scripting types GuiComponent and
     * GuiComponentCollection. Callers of these methods therefore get scripting wrappers rather
     * than the bridge or proxy objects.
     */
    public GuiComponent getParent () {
        if (bridgeGuiSession!=null) {
        	return new GuiComponent(bridgeGuiSession.get_Parent());
        }
        return new GuiComponent(proxyGuiSession.get_Parent());
    }

    public GuiComponentCollection getChildren () {
        if (bridgeGuiSession!=null) {
        	return new GuiComponentCollection(bridgeGuiSession.get_Children());
        }
        return new GuiComponentCollection(proxyGuiSession.get_Children());
    }

    /**
     * Returns a new GuiFrameWindow around whatever the backing session reports as its active
     * window when the call is made.
     */
    public GuiFrameWindow getActiveWindow () {
        if (bridgeGuiSession!=null) {
        	return new GuiFrameWindow(bridgeGuiSession.get_ActiveWindow());
        }
        return new GuiFrameWindow(proxyGuiSession.get_ActiveWindow());
    }

    /**
     * Session details are wrapped in a new GuiSessionInfo built from the backing get_Info result.
     */
    public GuiSessionInfo getInfo () {
        if (bridgeGuiSession!=null) {
        	return new GuiSessionInfo(bridgeGuiSession.get_Info());
        }
        return new GuiSessionInfo(proxyGuiSession.get_Info());
    }

    public boolean getRecord () {
        if (bridgeGuiSession!=null) {
        	return bridgeGuiSession.get_Record();
        }
        return proxyGuiSession.get_Record();
    }

    /**
     * Record, TestToolMode and RecordFile each have a getter and setter that forward the value
     * unchanged. This class adds no validation and no required order between them.
     */
    public void setRecord (boolean p1) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.set_Record(p1);
        }
        else {
        	proxyGuiSession.set_Record(p1);
        }
    }

    public int getTestToolMode () {
        if (bridgeGuiSession!=null) {
        	return bridgeGuiSession.get_TestToolMode();
        }
        return proxyGuiSession.get_TestToolMode();
    }

    public void setTestToolMode (int p1) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.set_TestToolMode(p1);
        }
        else {
        	proxyGuiSession.set_TestToolMode(p1);
        }
    }

    public String getRecordFile () {
        if (bridgeGuiSession!=null) {
        	return bridgeGuiSession.get_RecordFile();
        }
        return proxyGuiSession.get_RecordFile();
    }

    public void setRecordFile (String p1) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.set_RecordFile(p1);
        }
        else {
        	proxyGuiSession.set_RecordFile(p1);
        }
    }

    public boolean getBusy () {
        if (bridgeGuiSession!=null) {
        	return bridgeGuiSession.get_Busy();
        }
        return proxyGuiSession.get_Busy();
    }

    public void setBusy (boolean p1) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.set_Busy(p1);
        }
        else {
        	proxyGuiSession.set_Busy(p1);
        }
    }

    public boolean getIsActive () {
        if (bridgeGuiSession!=null) {
        	return bridgeGuiSession.get_IsActive();
        }
        return proxyGuiSession.get_IsActive();
    }

    public void setIsActive (boolean p1) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.set_IsActive(p1);
        }
        else {
        	proxyGuiSession.set_IsActive(p1);
        }
    }

    /**
     * The three passport id properties are plain string pass-throughs in both directions. Null or
     * empty strings are handed on as they are.
     */
    public String getPassportTransactionId () {
        if (bridgeGuiSession!=null) {
        	return bridgeGuiSession.get_PassportTransactionId();
        }
        return proxyGuiSession.get_PassportTransactionId();
    }

    public void setPassportTransactionId (String p1) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.set_PassportTransactionId(p1);
        }
        else {
        	proxyGuiSession.set_PassportTransactionId(p1);
        }
    }

    public String getPassportPreSystemId () {
        if (bridgeGuiSession!=null) {
        	return bridgeGuiSession.get_PassportPreSystemId();
        }
        return proxyGuiSession.get_PassportPreSystemId();
    }

    public void setPassportPreSystemId (String p1) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.set_PassportPreSystemId(p1);
        }
        else {
        	proxyGuiSession.set_PassportPreSystemId(p1);
        }
    }

    public String getPassportSystemId () {
        if (bridgeGuiSession!=null) {
        	return bridgeGuiSession.get_PassportSystemId();
        }
        return proxyGuiSession.get_PassportSystemId();
    }

    public void setPassportSystemId (String p1) {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.set_PassportSystemId(p1);
        }
        else {
        	proxyGuiSession.set_PassportSystemId(p1);
        }
    }

    /**
     * The held field is final and is not cleared after DoRelease, so calls made after release
     * still reach the same backing object.
     */
    public void release () {
        if (bridgeGuiSession!=null) {
        	bridgeGuiSession.DoRelease();
        }
        else {
        	proxyGuiSession.DoRelease();
        }
    }
}
