/*
 * Forwards each operation on a 3D viewer control to the inherited SapProxyDispatch call methods by
 * packing it into a fresh String array: slot 0 holds 174 in every method, slot 1 a number from 1
 * to 16 that no two methods share, slot 2 the IDispatch handle as text, and later slots the
 * arguments as text. The sixteen members have the same names and slot layout as numbers 1 to 16 in
 * the other proxy classes in this package, and this class adds none of its own.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class IWebViewer3DScripting
extends SapProxyDispatch {
   /**
    * The constructors only delegate to super, which does any session and handle setup.
    */
   public IWebViewer3DScripting(SapProxyDispatch myProxyDispatch) {
      super(myProxyDispatch);
   }

   public IWebViewer3DScripting(SAPSessionProxy mySession) {
      super(mySession);
   }

   public IWebViewer3DScripting(SAPSessionProxy mySession, int instanceID) {
      super(mySession, instanceID);
   }

   /**
    * A null obj throws NullPointerException at toString before callVoid runs.
    */
   public void set_Control(Object obj) {
      String[] params = new String[4];
      params[0] = "174";
      params[1] = "1";
      // The Object cast picks String.valueOf(Object), so a null handle becomes the text null.
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = obj.toString();
      this.callVoid(params);
   }

   public void Notify(int event, int subType) {
      String[] params = new String[5];
      params[0] = "174";
      params[1] = "2";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(event);
      params[4] = String.valueOf(subType);
      this.callVoid(params);
   }

   /**
    * designTime is sent as true or false; a null pEvent throws before the call.
    */
   public void NotifyControlEvent(int callbackID, boolean designTime, Object pEvent) {
      String[] params = new String[6];
      params[0] = "174";
      params[1] = "3";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(callbackID);
      params[4] = String.valueOf(designTime);
      params[5] = pEvent.toString();
      this.callVoid(params);
   }

   public void NotifyContainerSink(Object obj) {
      String[] params = new String[4];
      params[0] = "174";
      params[1] = "4";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = obj.toString();
      this.callVoid(params);
   }

   /**
    * modeString is stored as given and callObject's result is returned without a cast.
    */
   public Object DumpState(String modeString) {
      String[] params = new String[4];
      params[0] = "174";
      params[1] = "5";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = modeString;
      return this.callObject(params);
   }

   /**
    * Coordinates go as decimal text, x before y; for 0 and 0 slots 3 and 4 both hold 0.
    */
   public String HitTest(int x, int y) {
      String[] params = new String[5];
      params[0] = "174";
      params[1] = "6";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(x);
      params[4] = String.valueOf(y);
      return this.callString(params);
   }

   public Object GetRect(String ID) {
      String[] params = new String[4];
      params[0] = "174";
      params[1] = "7";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = ID;
      return this.callObject(params);
   }

   /**
    * callID goes as text with no range check, and the int comes straight from callInt.
    */
   public int IsReadOnlyCall(int callID) {
      String[] params = new String[4];
      params[0] = "174";
      params[1] = "8";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(callID);
      return this.callInt(params);
   }

   public String get_Name() {
      String[] params = new String[3];
      params[0] = "174";
      params[1] = "9";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public String get_Type() {
      String[] params = new String[3];
      params[0] = "174";
      params[1] = "10";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public String get_SubType() {
      String[] params = new String[3];
      params[0] = "174";
      params[1] = "11";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public String get_Id() {
      String[] params = new String[3];
      params[0] = "174";
      params[1] = "12";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public String get_Text() {
      String[] params = new String[3];
      params[0] = "174";
      params[1] = "13";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   /**
    * rhs is stored unchanged, so a null stays a null element in slot 3.
    */
   public void set_Text(String rhs) {
      String[] params = new String[4];
      params[0] = "174";
      params[1] = "14";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = rhs;
      this.callVoid(params);
   }

   public String get_Tooltip() {
      String[] params = new String[3];
      params[0] = "174";
      params[1] = "15";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   /**
    * 16 is the highest number used in this class, and the boolean comes from callBoolean.
    */
   public boolean get_Changeable() {
      String[] params = new String[3];
      params[0] = "174";
      params[1] = "16";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callBoolean(params);
   }
}
