/*
 * Each public method becomes one call through the inherited SapProxyDispatch helpers. It builds a
 * string array holding the interface code 164, a member code, the inherited IDispatch value and
 * any arguments as text. The array goes to callVoid, callString, callInt or callBoolean, chosen by
 * the method's return type. The class keeps no state of its own. Member codes run from 1 to 28 in
 * declaration order, and each getter and setter takes its own code.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapToolbarControlTarget extends SapProxyDispatch 
{
	/**
	 * Each of the three constructors only forwards to the matching SapProxyDispatch constructor,
	 * so session and id handling stays in the superclass.
	 */
	public ISapToolbarControlTarget(SapProxyDispatch myProxyDispatch)
	{
		super(myProxyDispatch);	
	}
	
	public ISapToolbarControlTarget(SAPSessionProxy mySession)
	{
		super(mySession);	
	}
	
	public ISapToolbarControlTarget(SAPSessionProxy mySession, int id)
	{
		super(mySession, id);	
	}
	
	/*
	 * ISapToolbarControlTarget Methods
	 */
	public void  PressButton(java.lang.String id) {
		// The elements always come in this order: interface code, member code, IDispatch, then
		// arguments. The '1' + "" concatenation yields the text "1", not the char's numeric value.
		// A null id is stored in the array as it is, since nothing here checks it.
		callVoid(new String[] {164 + "" , '1' + "", IDispatch + "", id});
	}
	
	public void  PressContextButton(java.lang.String id) {
		callVoid(new String[] {164 + "" , '2' + "" , IDispatch + "", id});
	}
	
	public void  SelectMenuItem(java.lang.String id) {
		callVoid(new String[] {164 + "", '3' + "", IDispatch + "", id});
	}
	
	public java.lang.String  GetMenuItemIdFromPosition(int pos) {
		return callString(new String[] {164 + "", '4' + "", IDispatch + "", pos+""});
	}
	
	public void  SelectMenuItemByText(java.lang.String id) {
		callVoid(new String[] {164 + "", '5' + "", IDispatch + "", id});
	}
	
	public java.lang.String  GetButtonId(int index) {
		return callString(new String[] {164 + "", '6' + "", IDispatch + "", index + ""});	}
	
	public java.lang.String  GetButtonIcon(int index) {
		return callString(new String[] {164 + "", '7' + "", IDispatch + "", index + ""});	}
	
	public java.lang.String  GetButtonType(int index) {
		return callString(new String[] {164 + "", '8' + "", IDispatch + "", index + ""});	}
	
	public boolean  GetButtonEnabled(int index) {
		return callBoolean(new String[] {164 + "", '9' + "", IDispatch + "", index + ""});	}
	
	public java.lang.String  GetButtonText(int index) {
		// '1' + "0" yields "10", because with a String operand the char is joined as text rather
		// than added as a number.
		return callString(new String[] {164 + "", '1' + "0" , IDispatch + "", index + ""});	}
	
	public boolean  GetButtonChecked(int index) {
		return callBoolean(new String[] {164 + "", '1' + "1" , IDispatch + "", index + ""});	}
	
	public java.lang.String  GetButtonTooltip(int index) {
		return callString(new String[] {164 + "", '1' + "2" , IDispatch + "", index + ""});	}
	
	
	
	public java.lang.String  get_Name() {
		// The empty string between the two chars is what makes this "13". Without it, '1' + '3'
		// would be int addition giving 100, which cannot be a String array element.
		return callString(new String[] {164 + "", '1'+""+'3',IDispatch + "" });
	}
	
	public void  set_Name(java.lang.String value) {
		callVoid(new String[] {164 + "", '1'+""+'4',IDispatch + "" , value});
	}
	
	public java.lang.String  get_Type() {
		return callString(new String[] {164 + "", '1'+""+'5',IDispatch + "" });
	}
	
	public void  set_Type(java.lang.String value) {
		callVoid(new String[] {164 + "", '1'+""+'6',IDispatch + "" , value});
	}
	
	public java.lang.String  get_SubType() {
		return callString(new String[] {164 + "", '1'+""+'7',IDispatch + "" });
	}
	
	public void  set_SubType(java.lang.String value) {
		callVoid(new String[] {164 + "", '1'+""+'8',IDispatch + "" , value});
	}
	
	public java.lang.String  get_Id() {
		return callString(new String[] {164 + "", '1'+""+'9',IDispatch + "" });
	}
	
	public void  set_Id(java.lang.String value) {
		callVoid(new String[] {164 + "", '2'+""+'0',IDispatch + "" , value});
	}
	
	public java.lang.String  get_Text() {
		return callString(new String[] {164 + "", '2'+""+'1',IDispatch + "" });
	}
	
	public void  set_Text(java.lang.String value) {
		callVoid(new String[] {164 + "", '2'+""+'2',IDispatch + "" , value});
	}
	
	public java.lang.String  get_Tooltip() {
		return callString(new String[] {164 + "", '2'+""+'3',IDispatch + "" });
	}
	
	public void  set_Tooltip(java.lang.String value) {
		callVoid(new String[] {164 + "", '2'+""+'4',IDispatch + "" , value});
	}
	
	public boolean  get_Changeable() {
		return callBoolean(new String[] {164 + "", '2'+""+'5',IDispatch + "" });
	}
	
	public void  set_Changeable(boolean value) {
		// Concatenating the boolean with "" sends the text "true" or "false".
		callVoid(new String[] {164 + "", '2'+""+'6',IDispatch + "" , value+""});
	}
	
	public int  get_ButtonCount() {
		return callInt(new String[] {164 + "", '2'+""+'7',IDispatch + "" });
	}
	
	public void  set_ButtonCount(int value) {
		// The int is sent as decimal text through concatenation, so a count of 7 becomes "7" and
		// -1 becomes "-1".
		callVoid(new String[] {164 + "", '2'+""+'8',IDispatch + "" , value+""});
	}
	

}
