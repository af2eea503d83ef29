package com.ibm.rational.test.lt.runtime.sap.proxy;

/**
 * Event sink of a SAP GUI control (GuiCtrl*); it is bound in the controller process by its own
 * dispatch.
 */
public interface _IControlScriptingEvents {

	/**
	 * returns the dispatch of the event sink in the controller process
	 * @return dispatch id
	 */
	int getDispatch();
}
