package com.ibm.rational.test.lt.runtime.sap.proxy;

/**
 * gives access to the proxy dispatch of a component
 */
interface GuiComponentType {
	
	/**
	 * returns underlying proxy dispatch
	 * @return dispatch id
	 */
	int getDispatch();

}
