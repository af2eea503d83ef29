/*
 * Each public method becomes one call through the inherited SapProxyDispatch helpers. It builds a
 * string array of the interface code 166, a member code, the inherited IDispatch value and its
 * arguments as text. Calls that produce components take the integer from callInt and wrap it,
 * together with the shared sapSession, in a new GuiComponent or GuiComponentCollection. Member
 * codes run without gaps from 1 to 47 in declaration order. Overloads and getter/setter pairs each
 * take a separate code.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapToolbarTarget extends SapProxyDispatch 
{
	/**
	 * The constructors add nothing beyond the matching superclass constructor, so the session and
	 * id handling lives in SapProxyDispatch.
	 */
	public ISapToolbarTarget(SapProxyDispatch myProxyDispatch)
	{
		super(myProxyDispatch);	
	}
	
	public ISapToolbarTarget(SAPSessionProxy mySession)
	{
		super(mySession);	
	}
	
	public ISapToolbarTarget(SAPSessionProxy mySession, int id)
	{
		super(mySession, id);	
	}
	
	/*
	 * ISapToolbarTarget Methods
	 */
	public void  SetFocus() {
		// No arguments follow IDispatch here, so the array holds only the three header elements.
		callVoid(new String[] {166 + "", '1' + "", IDispatch + ""});	}
	
	public boolean  Visualize(boolean ScrIt, Object Options) {
		// Options.toString() runs while the array is being built, so a null Options throws
		// NullPointerException before any call is made. ScrIt is sent as "true" or "false".
		return callBoolean(new String[] {166 + "", '2' + "", IDispatch + "", ScrIt + "" , Options.toString()});	}
	
	public boolean  Visualize(boolean ScrIt) {
		// This one-argument overload sends code 3, while the two-argument form sends 2. Overloads
		// of one name therefore never share a code.
		return callBoolean(new String[] {166 + "" , '3' + "", IDispatch + "", ScrIt + ""});	}

	public GuiComponent FindById(String id, Object type_always) {
	    // The integer from callInt goes with sapSession into a new GuiComponent, the same
	    // (session, id) pairing as this class's third constructor. A fresh wrapper is built on
	    // every call. type_always must be non-null because toString() is called on it.
	    return new GuiComponent(sapSession,callInt(new String[] { 166 + "", '4' + "", IDispatch + "",id, type_always.toString() }));
	}
	public GuiComponent FindById(String id) {
	    // This overload sends code 5, not the 4 of the two-argument form, and passes only the id
	    // after the header.
	    return new GuiComponent(sapSession,callInt(new String[] { 166 + "", '5' + "", IDispatch + "",id}));
	}
	public GuiComponent FindByName(String name, String type) {
	    return new GuiComponent(sapSession,callInt(new String[] { 166 + "", '6' + "", IDispatch + "",name, type }));
	}
	public GuiComponent FindByNameEx(String name, int get_VbType) {
	    // The int get_VbType goes out as decimal text, so 32 becomes "32", placed after name.
	    return new GuiComponent(sapSession,callInt(new String[] { 166 + "", '7' + "", IDispatch + "",name, get_VbType+""}));
	}
	
	public GuiComponentCollection FindAllByName(String name, String type) {
	    // The collection is built the same way as a single component: from the session and the
	    // integer that callInt returns.
	    return new GuiComponentCollection(sapSession,callInt(new String[] { 166 + "", '8' + "", IDispatch + "",name, type }));
	}
	public GuiComponentCollection FindAllByNameEx(String name, int get_VbType) {
	    return new GuiComponentCollection(sapSession,callInt(new String[] { 166 + "", '9' + "", IDispatch + "",name, get_VbType+""}));
	}
	  
	
	/*
	 * ISapToolbarTarget Properties
	 */
	public java.lang.String  get_Name() {
		// Property codes continue at 10, straight after Find AllByNameEx's 9. '1'+""+'0' gives
		// "10" because the empty string keeps the chars as text.
		return callString(new String[] {166 + "", '1'+""+'0',IDispatch + "" });
	}
	
	public void  set_Name(java.lang.String value) {
		callVoid(new String[] {166 + "", '1'+""+'1',IDispatch + "" , value});
	}
	
	public java.lang.String  get_Type() {
		return callString(new String[] {166 + "", '1'+""+'2',IDispatch + "" });
	}
	
	public void  set_Type(java.lang.String value) {
		callVoid(new String[] {166 + "", '1'+""+'3',IDispatch + "" , value});
	}
	
	public int  get_TypeAsNumber() {
		return callInt(new String[] {166 + "", '1'+""+'4',IDispatch + "" });
	}
	
	public void  set_TypeAsNumber(int value) {
		callVoid(new String[] {166 + "", '1'+""+'5',IDispatch + "" , value+""});
	}
	
	public boolean get_ContainerType() {
		return callBoolean(new String[] {166 + "", '1'+""+'6',IDispatch + "" });
	}
	
	public void set_ContainerType(boolean value) {
		callVoid(new String[] {166 + "", '1'+""+'7',IDispatch + "" , value+""});
	}
	
	public java.lang.String  get_Id() {
		return callString(new String[] {166 + "", '1'+""+'8',IDispatch + "" });
	}
	
	public void  set_Id(java.lang.String value) {
		callVoid(new String[] {166 + "", '1'+""+'9',IDispatch + "" , value});
	}
	
	public GuiComponent  get_Parent() {
		// get_Parent has no setter, so it uses only one code, 20, and Text starts at 21.
		// get_AccLabelCollection (41), get_ParentFrame (46) and get_Children (47) likewise take
		// one code each.
		return new GuiComponent( sapSession, callInt(new String[] {166 + "", '2'+""+'0' ,IDispatch + "" }));
	}
	
	public java.lang.String  get_Text() {
		return callString(new String[] {166 + "", '2'+""+'1',IDispatch + "" });
	}
	
	public void  set_Text(java.lang.String value) {
		callVoid(new String[] {166 + "", '2'+""+'2',IDispatch + "" , value});
	}
	
	public int  get_Width() {
		return callInt(new String[] {166 + "", '2'+""+'3',IDispatch + "" });
	}
	
	public void  set_Width(int value) {
		// Width, height and screen positions are ints sent as decimal text, so a width of 120
		// travels as "120".
		callVoid(new String[] {166 + "", '2'+""+'4',IDispatch + "" , value+""});
	}
	
	public int  get_Height() {
		return callInt(new String[] {166 + "", '2'+""+'5',IDispatch + "" });
	}
	
	public void  set_Height(int value) {
		callVoid(new String[] {166 + "", '2'+""+'6',IDispatch + "" , value+""});
	}
	
	public int  get_ScreenLeft() {
		return callInt(new String[] {166 + "", '2'+""+'7',IDispatch + "" });
	}
	
	public void  set_ScreenLeft(int value) {
		callVoid(new String[] {166 + "", '2'+""+'8',IDispatch + "" , value+""});
	}
	
	public int  get_ScreenTop() {
		return callInt(new String[] {166 + "", '2'+""+'9',IDispatch + "" });
	}
	
	public void  set_ScreenTop(int value) {
		// '3'+""+'0' yields "30", the point where the tens char moves from '2' to '3' in the
		// running sequence.
		callVoid(new String[] {166 + "", '3'+""+'0',IDispatch + "" , value+""});
	}
	
	public java.lang.String  get_Tooltip() {
		return callString(new String[] {166 + "", '3'+""+'1',IDispatch + "" });
	}
	
	public void  set_Tooltip(java.lang.String value) {
		callVoid(new String[] {166 + "", '3'+""+'2',IDispatch + "" , value});
	}
	
	public boolean  get_Changeable() {
		return callBoolean(new String[] {166 + "", '3'+""+'3',IDispatch + "" });
	}
	
	public void  set_Changeable(boolean value) {
		callVoid(new String[] {166 + "", '3'+""+'4',IDispatch + "" , value+""});
	}
	
	public boolean  get_Modified() {
		return callBoolean(new String[] {166 + "", '3'+""+'5',IDispatch + "" });
	}
	
	public void  set_Modified(boolean value) {
		// The boolean goes out as "true" or "false", the same as the other boolean setters here.
		callVoid(new String[] {166 + "", '3'+""+'6',IDispatch + "" , value+""});
	}
	
	public java.lang.String  get_IconName() {
		return callString(new String[] {166 + "", '3'+""+'7',IDispatch + "" });
	}
	
	public void  set_IconName(java.lang.String value) {
		callVoid(new String[] {166 + "", '3'+""+'8',IDispatch + "" , value});
		}
	
	public java.lang.String  get_AccTooltip() {
		return callString(new String[] {166 + "", '3'+""+'9',IDispatch + "" });
	}
	
	public void  set_AccTooltip(java.lang.String value) {
		callVoid(new String[] {166 + "", '4'+""+'0',IDispatch + "" , value});
	}
	
	public GuiComponentCollection get_AccLabelCollection() {
		// Each call builds a new GuiComponentCollection from the session and the returned integer.
		// Nothing is cached between calls.
		return new GuiComponentCollection( sapSession, callInt(new String[] {166 + "", '4'+""+'1',IDispatch + "" }));
		
	}
	
	public java.lang.String  get_AccText() {
		return callString(new String[] {166 + "", '4'+""+'2',IDispatch + "" });
		}
		
	public void  set_AccText(java.lang.String value) {
		callVoid(new String[] {166 + "", '4'+""+'3',IDispatch + "" , value});
	}
	
	public java.lang.String  get_AccTextOnRequest() {
		return callString(new String[] {166 + "", '4'+""+'4',IDispatch + "" });
	}
	
	public void  set_AccTextOnRequest(java.lang.String value) {
		callVoid(new String[] {166 + "", '4'+""+'5',IDispatch + "" , value});
	}
	
	public GuiComponent  get_ParentFrame() {
		return new GuiComponent( sapSession, callInt(new String[] {166 + "", '4'+""+'6',IDispatch + "" }));
	}
	
	public GuiComponentCollection get_Children() {
		// Code 47 is the last in this class. A new member appended after it would need the next
		// unused code to keep codes distinct.
		return new GuiComponentCollection( sapSession, callInt(new String[] {166 + "", '4'+""+'7',IDispatch + "" }));
		}
	}
