/*
 * Forwards each operation on a 2D viewer control to the inherited SapProxyDispatch call methods by
 * packing it into a fresh String array: slot 0 holds 173 in every method, slot 1 a number from 1
 * to 23 that no two methods share, slot 2 the IDispatch handle as text, and later slots the
 * arguments as text. Numbers 1 to 16 match the member names and layout of the other proxy classes
 * in this package. Numbers 17 to 22 form getter and setter pairs for annotation state and the
 * redlining stream.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class IWebViewer2DScripting
extends SapProxyDispatch {
   /**
    * The three constructors only delegate to super, so setup of the session and handle happens
    * there.
    */
   public IWebViewer2DScripting(SapProxyDispatch myProxyDispatch) {
      super(myProxyDispatch);
   }

   public IWebViewer2DScripting(SAPSessionProxy mySession) {
      super(mySession);
   }

   public IWebViewer2DScripting(SAPSessionProxy mySession, int instanceID) {
      super(mySession, instanceID);
   }

   /**
    * A null obj throws NullPointerException at toString, so nothing is sent.
    */
   public void set_Control(Object obj) {
      String[] params = new String[4];
      params[0] = "173";
      params[1] = "1";
      // Casting to Object picks String.valueOf(Object), so a null handle is sent as the text null.
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = obj.toString();
      this.callVoid(params);
   }

   public void Notify(int event, int subType) {
      String[] params = new String[5];
      params[0] = "173";
      params[1] = "2";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(event);
      params[4] = String.valueOf(subType);
      this.callVoid(params);
   }

   /**
    * A null pEvent throws at toString after the earlier slots are filled, so callVoid is never
    * reached.
    */
   public void NotifyControlEvent(int callbackID, boolean designTime, Object pEvent) {
      String[] params = new String[6];
      params[0] = "173";
      params[1] = "3";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(callbackID);
      params[4] = String.valueOf(designTime);
      params[5] = pEvent.toString();
      this.callVoid(params);
   }

   public void NotifyContainerSink(Object obj) {
      String[] params = new String[4];
      params[0] = "173";
      params[1] = "4";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = obj.toString();
      this.callVoid(params);
   }

   public Object DumpState(String modeString) {
      String[] params = new String[4];
      params[0] = "173";
      params[1] = "5";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = modeString;
      return this.callObject(params);
   }

   /**
    * For x=4 and y=9 the array is 173, 6, handle, 4, 9.
    */
   public String HitTest(int x, int y) {
      String[] params = new String[5];
      params[0] = "173";
      params[1] = "6";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(x);
      params[4] = String.valueOf(y);
      return this.callString(params);
   }

   public Object GetRect(String ID) {
      String[] params = new String[4];
      params[0] = "173";
      params[1] = "7";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = ID;
      return this.callObject(params);
   }

   public int IsReadOnlyCall(int callID) {
      String[] params = new String[4];
      params[0] = "173";
      params[1] = "8";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(callID);
      return this.callInt(params);
   }

   public String get_Name() {
      String[] params = new String[3];
      params[0] = "173";
      params[1] = "9";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public String get_Type() {
      String[] params = new String[3];
      params[0] = "173";
      params[1] = "10";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public String get_SubType() {
      String[] params = new String[3];
      params[0] = "173";
      params[1] = "11";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public String get_Id() {
      String[] params = new String[3];
      params[0] = "173";
      params[1] = "12";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public String get_Text() {
      String[] params = new String[3];
      params[0] = "173";
      params[1] = "13";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public void set_Text(String rhs) {
      String[] params = new String[4];
      params[0] = "173";
      params[1] = "14";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = rhs;
      this.callVoid(params);
   }

   public String get_Tooltip() {
      String[] params = new String[3];
      params[0] = "173";
      params[1] = "15";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public boolean get_Changeable() {
      String[] params = new String[3];
      params[0] = "173";
      params[1] = "16";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callBoolean(params);
   }

   /**
    * enable is an int, not a boolean, and goes as decimal text, so values other than 0 and 1 pass
    * through unchanged; get_AnnotationEnabled (18) reads it back.
    */
   public void set_AnnotationEnabled(int enable) {
      String[] params = new String[4];
      params[0] = "173";
      params[1] = "17";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(enable);
      this.callVoid(params);
   }

   public int get_AnnotationEnabled() {
      String[] params = new String[3];
      params[0] = "173";
      params[1] = "18";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callInt(params);
   }

   /**
    * mode is sent as decimal text with no range check; get_AnnotationMode (20) returns it as an
    * int.
    */
   public void set_AnnotationMode(int mode) {
      String[] params = new String[4];
      params[0] = "173";
      params[1] = "19";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(mode);
      this.callVoid(params);
   }

   public int get_AnnotationMode() {
      String[] params = new String[3];
      params[0] = "173";
      params[1] = "20";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callInt(params);
   }

   /**
    * Returned as the String that callString yields, with no decoding here.
    */
   public String get_RedliningStream() {
      String[] params = new String[3];
      params[0] = "173";
      params[1] = "21";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   /**
    * rhs is placed unchanged in slot 3, so a string read with get_RedliningStream can be passed
    * back as is.
    */
   public void set_RedliningStream(String rhs) {
      String[] params = new String[4];
      params[0] = "173";
      params[1] = "22";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = rhs;
      this.callVoid(params);
   }

   /**
    * The argument goes into slot 3 as a single string; nothing here splits or joins it.
    */
   public void annotationTextRequest(String eventArgsArrstring_) {
      String[] params = new String[4];
      params[0] = "173";
      params[1] = "23";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = eventArgsArrstring_;
      this.callVoid(params);
   }
}
