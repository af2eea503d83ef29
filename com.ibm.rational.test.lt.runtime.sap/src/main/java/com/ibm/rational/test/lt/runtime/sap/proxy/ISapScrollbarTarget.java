/*
 * Exposes four scrollbar int properties as getter/setter pairs, each building a String array of
 * "135", an index from "1" to "8", the IDispatch handle and, for setters, the value in decimal,
 * which is passed to callInt or callVoid. The results are not range-checked here.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapScrollbarTarget extends SapProxyDispatch {

	public ISapScrollbarTarget(SapProxyDispatch myProxyDispatch){
		super(myProxyDispatch);
	}
	
	public ISapScrollbarTarget(SAPSessionProxy mySession) {
		super(mySession);
	}
	
	public ISapScrollbarTarget(SAPSessionProxy mySession, int _IDispatch) {
		super(mySession, _IDispatch);
	}

	

	/**
	 * Method: get_Position
	 */
	public int get_Position(){
		return this.callInt(new String[]{"135" ,"1" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * Method: set_Position
	 */
	public void set_Position(int Position){
		// For example, set_Position(10) on handle 7 sends {"135","2","7","10"}.
		this.callVoid(new String[]{"135" ,"2" ,String.valueOf(this.IDispatch) ,String.valueOf(Position)});
	}
	
	/**
	 * Method: get_PageSize
	 */
	public int get_PageSize(){
		return this.callInt(new String[]{"135" ,"3" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * Method: set_PageSize
	 */
	public void set_PageSize(int PageSize){
		this.callVoid(new String[]{"135" ,"4" ,String.valueOf(this.IDispatch) ,String.valueOf(PageSize)});
	}
	
	/**
	 * get :get_Maximum
	 */
	public int get_Maximum(){
	   return this.callInt(new String[]{"135" ,"5" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_Maximum
	 */
	public void set_Maximum(int Maximum){
	   // Nothing here checks Maximum against Minimum; each setter sends its value on its own.
	   this.callVoid(new String[]{"135" ,"6" ,String.valueOf(this.IDispatch) ,String.valueOf(Maximum)});
	}


	/**
	 * get :get_Minimum
	 */
	public int get_Minimum(){
	   return this.callInt(new String[]{"135" ,"7" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_Minimum
	 */
	public void set_Minimum(int Minimum){
	   // Minimum uses the last index, "8".
	   this.callVoid(new String[]{"135" ,"8" ,String.valueOf(this.IDispatch) ,String.valueOf(Minimum)});
	}


	
}
