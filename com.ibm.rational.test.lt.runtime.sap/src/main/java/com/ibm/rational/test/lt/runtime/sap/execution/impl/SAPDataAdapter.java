/*
 * Lets data correlation read SAP action values: getPropString casts the object to SAPDataAction
 * and wraps its value as a non-ASCII UTF-8 string, while getEncValue returns data unchanged.
 */
package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.rational.test.lt.datacorrelation.execution.DCString;
import com.ibm.rational.test.lt.datacorrelation.execution.proto.IProtoActionAdapter;

public class SAPDataAdapter implements IProtoActionAdapter {

	public String getEncValue(String data, Object obj) { return data; }

	@Override	public DCString getPropString(String data, Object obj,
			boolean isForRegexp) {
		DCString dcStr = new DCString();
		dcStr.str = ((SAPDataAction) obj).getPropString(data);
		dcStr.ascii = false;
		dcStr.charset = "UTF-8";
		return dcStr;
	}
}
