/*
 * Forwards each operation on a text edit control to the inherited SapProxyDispatch call methods by
 * packing it into a fresh String array: slot 0 holds 172 in every method, slot 1 a number from 1
 * to 32 that no two methods share, slot 2 the IDispatch handle as text, and later slots the
 * arguments as text. Numbers 1 to 16 carry the same member names and slot layout as the other
 * proxy classes in this package, with only slot 0 differing. The class holds no state, and
 * selection is written in one call but read back through two separate getters.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ITextEditCtrlScripting
extends SapProxyDispatch {
   /**
    * The constructors only delegate to super, so any session and handle setup happens in
    * SapProxyDispatch.
    */
   public ITextEditCtrlScripting(SapProxyDispatch myProxyDispatch) {
      super(myProxyDispatch);
   }

   public ITextEditCtrlScripting(SAPSessionProxy mySession) {
      super(mySession);
   }

   public ITextEditCtrlScripting(SAPSessionProxy mySession, int instanceID) {
      super(mySession, instanceID);
   }

   /**
    * A null obj throws NullPointerException at toString, before any array is sent.
    */
   public void set_Control(Object obj) {
      String[] params = new String[4];
      params[0] = "172";
      params[1] = "1";
      // The cast to Object picks String.valueOf(Object), so a null handle becomes the text null
      // rather than an exception.
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = obj.toString();
      this.callVoid(params);
   }

   /**
    * Both ints travel as decimal text; event 3 and eventID 7 give slots 3 and 4 the values 3 and
    * 7.
    */
   public void Notify(int event, int eventID) {
      String[] params = new String[5];
      params[0] = "172";
      params[1] = "2";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(event);
      params[4] = String.valueOf(eventID);
      this.callVoid(params);
   }

   /**
    * designTime becomes true or false, and a null pEvent throws before callVoid runs.
    */
   public void NotifyControlEvent(int callbackID, boolean designTime, Object pEvent) {
      String[] params = new String[6];
      params[0] = "172";
      params[1] = "3";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(callbackID);
      params[4] = String.valueOf(designTime);
      params[5] = pEvent.toString();
      this.callVoid(params);
   }

   public void NotifyContainerSink(Object iContainerSink) {
      String[] params = new String[4];
      params[0] = "172";
      params[1] = "4";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = iContainerSink.toString();
      this.callVoid(params);
   }

   /**
    * mode is stored as given and the result is passed back untouched from callObject.
    */
   public Object DumpState(String mode) {
      String[] params = new String[4];
      params[0] = "172";
      params[1] = "5";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = mode;
      return this.callObject(params);
   }

   public String HitTest(int x, int y) {
      String[] params = new String[5];
      params[0] = "172";
      params[1] = "6";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(x);
      params[4] = String.valueOf(y);
      return this.callString(params);
   }

   public Object GetRect(String ID) {
      String[] params = new String[4];
      params[0] = "172";
      params[1] = "7";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = ID;
      return this.callObject(params);
   }

   /**
    * callID goes as text with no range check; the int comes straight from callInt.
    */
   public int IsReadOnlyCall(int callID) {
      String[] params = new String[4];
      params[0] = "172";
      params[1] = "8";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(callID);
      return this.callInt(params);
   }

   public String get_Name() {
      String[] params = new String[3];
      params[0] = "172";
      params[1] = "9";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public String get_Type() {
      String[] params = new String[3];
      params[0] = "172";
      params[1] = "10";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public String get_SubType() {
      String[] params = new String[3];
      params[0] = "172";
      params[1] = "11";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public String get_Id() {
      String[] params = new String[3];
      params[0] = "172";
      params[1] = "12";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public String get_Text() {
      String[] params = new String[3];
      params[0] = "172";
      params[1] = "13";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   /**
    * text is placed in slot 3 as given, so a null stays null in the array.
    */
   public void set_Text(String text) {
      String[] params = new String[4];
      params[0] = "172";
      params[1] = "14";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = text;
      this.callVoid(params);
   }

   public String get_Tooltip() {
      String[] params = new String[3];
      params[0] = "172";
      params[1] = "15";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public boolean get_Changeable() {
      String[] params = new String[3];
      params[0] = "172";
      params[1] = "16";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callBoolean(params);
   }

   /**
    * get_FirstVisibleLine (17) reads the value that set_FirstVisibleLine (18) writes.
    */
   public int get_FirstVisibleLine() {
      String[] params = new String[3];
      params[0] = "172";
      params[1] = "17";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callInt(params);
   }

   /**
    * lineNumber goes as decimal text with no check, so 0 or a negative number is forwarded as
    * written.
    */
   public void set_FirstVisibleLine(int lineNumber) {
      String[] params = new String[4];
      params[0] = "172";
      params[1] = "18";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(lineNumber);
      this.callVoid(params);
   }

   /**
    * Start goes in slot 3 and end in slot 4 with no ordering check, so a call with 8 and 3 is sent
    * exactly as 8, 3.
    */
   public void SetSelectionIndexes(int startPosition, int endPosition) {
      String[] params = new String[5];
      params[0] = "172";
      params[1] = "19";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(startPosition);
      params[4] = String.valueOf(endPosition);
      this.callVoid(params);
   }

   /**
    * The only method here that returns a boolean for a write, via callBoolean; index is sent
    * before text.
    */
   public boolean SetUnprotectedTextPart(int index, String text) {
      String[] params = new String[5];
      params[0] = "172";
      params[1] = "20";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(index);
      params[4] = text;
      return this.callBoolean(params);
   }

   public void DoubleClick() {
      String[] params = new String[3];
      params[0] = "172";
      params[1] = "21";
      params[2] = String.valueOf((Object)this.IDispatch);
      this.callVoid(params);
   }

   /**
    * file is sent as a plain string; nothing here checks that it names an existing file.
    */
   public void SingleFileDropped(String file) {
      String[] params = new String[4];
      params[0] = "172";
      params[1] = "22";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = file;
      this.callVoid(params);
   }

   /**
    * No file names are sent; only the three fixed slots go out.
    */
   public void MultipleFilesDropped() {
      String[] params = new String[3];
      params[0] = "172";
      params[1] = "23";
      params[2] = String.valueOf((Object)this.IDispatch);
      this.callVoid(params);
   }

   public void PressF1() {
      String[] params = new String[3];
      params[0] = "172";
      params[1] = "24";
      params[2] = String.valueOf((Object)this.IDispatch);
      this.callVoid(params);
   }

   public void PressF4() {
      String[] params = new String[3];
      params[0] = "172";
      params[1] = "25";
      params[2] = String.valueOf((Object)this.IDispatch);
      this.callVoid(params);
   }

   public void ContextMenu() {
      String[] params = new String[3];
      params[0] = "172";
      params[1] = "26";
      params[2] = String.valueOf((Object)this.IDispatch);
      this.callVoid(params);
   }

   public void SelectContextMenuItem(String function) {
      String[] params = new String[4];
      params[0] = "172";
      params[1] = "27";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = function;
      this.callVoid(params);
   }

   /**
    * The flag travels as the text true or false in slot 3.
    */
   public void ModifiedStatusChanged(boolean isTextModified) {
      String[] params = new String[4];
      params[0] = "172";
      params[1] = "28";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(isTextModified);
      this.callVoid(params);
   }

   /**
    * index is sent as text with no bounds check here; get_NumberOfUnprotectedTextParts (30)
    * returns the part count as an int.
    */
   public String GetUnprotectedTextPart(int index) {
      String[] params = new String[4];
      params[0] = "172";
      params[1] = "29";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(index);
      return this.callString(params);
   }

   public int get_NumberOfUnprotectedTextParts() {
      String[] params = new String[3];
      params[0] = "172";
      params[1] = "30";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callInt(params);
   }

   /**
    * get_SelectionIndexStart (31) and get_SelectionIndexEnd (32) read the two ends with separate
    * calls, unlike SetSelectionIndexes, which writes both at once.
    */
   public int get_SelectionIndexStart() {
      String[] params = new String[3];
      params[0] = "172";
      params[1] = "31";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callInt(params);
   }

   public int get_SelectionIndexEnd() {
      String[] params = new String[3];
      params[0] = "172";
      params[1] = "32";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callInt(params);
   }
}
