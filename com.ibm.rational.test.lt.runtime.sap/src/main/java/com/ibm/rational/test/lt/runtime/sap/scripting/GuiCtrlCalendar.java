/*
 * Wraps a calendar control behind one API that works whether the control is reached through a
 * bridge object or a proxy object. Each instance keeps one delegate, chosen in its constructor,
 * and sets the other field to null; because both fields are final, that choice never changes
 * afterwards. Every method, property accessor and the release call test the bridge field first and
 * otherwise forward to the proxy, passing arguments and returning results as they are. Dates and
 * intervals travel as strings and are not parsed or checked here.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

@SuppressWarnings("restriction")
public class GuiCtrlCalendar {

   /**
    * Non-null only when the instance was built on a bridge calendar; each method tests this field
    * to choose its route.
    */
   private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlCalendar bridgeGuiCtrlCalendar;
   /**
    * Used whenever the bridge field is null, so calls reach it without a null check of their own.
    */
   private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlCalendar proxyGuiCtrlCalendar;

   // constructor
   public GuiCtrlCalendar(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlCalendar bridgeGuiObject) {
      // Stores the given bridge calendar as is; the proxy side stays null, so every later call
      // goes to this object.
      bridgeGuiCtrlCalendar = bridgeGuiObject;
      proxyGuiCtrlCalendar = null;
   }

   public GuiCtrlCalendar(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlCalendar proxyGuiObject) {
      // With the proxy given, the bridge field is null and each method falls through to its else
      // branch.
      proxyGuiCtrlCalendar = proxyGuiObject;
      bridgeGuiCtrlCalendar = null;
   }

   public GuiCtrlCalendar(GuiComponent guiComponent) {
      // Prefers the bridge: a new bridge calendar is built from the component's bridge object when
      // there is one, and the proxy object is consulted only otherwise.
      if (guiComponent.getBridgeGuiComponent() != null) {
         bridgeGuiCtrlCalendar = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlCalendar(guiComponent.getBridgeGuiComponent());
         proxyGuiCtrlCalendar = null;
      }
      else {
         // Reached only when the component has no bridge object; the component's proxy object is
         // wrapped in a new proxy calendar.
         proxyGuiCtrlCalendar = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlCalendar(guiComponent.getProxyGuiComponent());
         bridgeGuiCtrlCalendar = null;
      }
   }
   
   // methods
   public void notify(int eventId, int eventValue) {
      // The two ints go to the delegate's Notify unchanged; their meaning is decided there.
      if (bridgeGuiCtrlCalendar != null) {
         bridgeGuiCtrlCalendar.Notify(eventId, eventValue);
      }
      else {
         proxyGuiCtrlCalendar.Notify(eventId, eventValue);
      }
   }
   
   /**
    * Returns the delegate's string for the point (x, y) without changing it.
    */
   public String hitTest(int x, int y) {
      if (bridgeGuiCtrlCalendar != null) {
         return bridgeGuiCtrlCalendar.HitTest(x, y);
      }
      else {
         return proxyGuiCtrlCalendar.HitTest(x, y);
      }
   }
   
   /**
    * Yields the delegate's int result directly; it is not turned into a boolean here.
    */
   public int isReadOnlyCall(int index) {
      if (bridgeGuiCtrlCalendar != null) {
         return bridgeGuiCtrlCalendar.IsReadOnlyCall(index);
      }
      else {
         return proxyGuiCtrlCalendar.IsReadOnlyCall(index);
      }
   }

   // properties
   public String getName() {
      if (bridgeGuiCtrlCalendar != null) {
         return bridgeGuiCtrlCalendar.get_Name();
      }
      else {
         return proxyGuiCtrlCalendar.get_Name();
      }
   }

   public String getType() {
      if (bridgeGuiCtrlCalendar != null) {
         return bridgeGuiCtrlCalendar.get_Type();
      }
      else {
         return proxyGuiCtrlCalendar.get_Type();
      }
   }

   public String getSubType() {
      if (bridgeGuiCtrlCalendar != null) {
         return bridgeGuiCtrlCalendar.get_SubType();
      }
      else {
         return proxyGuiCtrlCalendar.get_SubType();
      }
   }

   public String getId() {
      if (bridgeGuiCtrlCalendar != null) {
         return bridgeGuiCtrlCalendar.get_Id();
      }
      else {
         return proxyGuiCtrlCalendar.get_Id();
      }
   }

   public String getText() {
      if (bridgeGuiCtrlCalendar != null) {
         return bridgeGuiCtrlCalendar.get_Text();
      }
      else {
         return proxyGuiCtrlCalendar.get_Text();
      }
   }

   /**
    * Writes the text through the same bridge-then-proxy choice used by getText, so a read after
    * this write reaches the same delegate.
    */
   public void setText(String text) {
      if (bridgeGuiCtrlCalendar != null) {
         bridgeGuiCtrlCalendar.set_Text(text);
      }
      else {
         proxyGuiCtrlCalendar.set_Text(text);
      }
   }

   public String getTooltip() {
      if (bridgeGuiCtrlCalendar != null) {
         return bridgeGuiCtrlCalendar.get_Tooltip();
      }
      else {
         return proxyGuiCtrlCalendar.get_Tooltip();
      }
   }

   public boolean getChangeable() {
      if (bridgeGuiCtrlCalendar != null) {
         return bridgeGuiCtrlCalendar.get_Changeable();
      }
      else {
         return proxyGuiCtrlCalendar.get_Changeable();
      }
   }

   public String getFocusDate() {
      if (bridgeGuiCtrlCalendar != null) {
         return bridgeGuiCtrlCalendar.get_FocusDate();
      }
      else {
         return proxyGuiCtrlCalendar.get_FocusDate();
      }
   }

   /**
    * The date string is handed on unparsed, so any format rule is the delegate's.
    */
   public void setFocusDate(String date) {
      if (bridgeGuiCtrlCalendar != null) {
         bridgeGuiCtrlCalendar.set_FocusDate(date);
      }
      else {
         proxyGuiCtrlCalendar.set_FocusDate(date);
      }
   }

   public String getFirstVisibleDate() {
      if (bridgeGuiCtrlCalendar != null) {
         return bridgeGuiCtrlCalendar.get_FirstVisibleDate();
      }
      else {
         return proxyGuiCtrlCalendar.get_FirstVisibleDate();
      }
   }

   public void setFirstVisibleDate(String date) {
      if (bridgeGuiCtrlCalendar != null) {
         bridgeGuiCtrlCalendar.set_FirstVisibleDate(date);
      }
      else {
         proxyGuiCtrlCalendar.set_FirstVisibleDate(date);
      }
   }

   public String getSelectionInterval() {
      if (bridgeGuiCtrlCalendar != null) {
         return bridgeGuiCtrlCalendar.get_SelectionInterval();
      }
      else {
         return proxyGuiCtrlCalendar.get_SelectionInterval();
      }
   }

   /**
    * Sets and gets of the selection interval always share one delegate, since the choice is fixed
    * at construction.
    */
   public void setSelectionInterval(String interval) {
      if (bridgeGuiCtrlCalendar != null) {
         bridgeGuiCtrlCalendar.set_SelectionInterval(interval);
      }
      else {
         proxyGuiCtrlCalendar.set_SelectionInterval(interval);
      }
   }

   public String getCalcInterval() {
      if (bridgeGuiCtrlCalendar != null) {
         return bridgeGuiCtrlCalendar.get_CalcInterval();
      }
      else {
         return proxyGuiCtrlCalendar.get_CalcInterval();
      }
   }

   public void setCalcInterval(String interval) {
      if (bridgeGuiCtrlCalendar != null) {
         bridgeGuiCtrlCalendar.set_CalcInterval(interval);
      }
      else {
         proxyGuiCtrlCalendar.set_CalcInterval(interval);
      }
   }

   // methods
   public void contextMenu(int x, int y, int mode, String menuId, String itemId) {
      // All five values, the coordinates, the mode and both ids, are forwarded in the same order.
      if (bridgeGuiCtrlCalendar != null) {
         bridgeGuiCtrlCalendar.ContextMenu(x, y, mode, menuId, itemId);
      }
      else {
         proxyGuiCtrlCalendar.ContextMenu(x, y, mode, menuId, itemId);
      }
   }
   
   public void selectContextMenuItem(String itemId) {
      if (bridgeGuiCtrlCalendar != null) {
         bridgeGuiCtrlCalendar.SelectContextMenuItem(itemId);
      }
      else {
         proxyGuiCtrlCalendar.SelectContextMenuItem(itemId);
      }
   }
   
   // Release
   public void release()
   {
      // DoRelease is called on the held delegate; the fields are final and stay set afterwards, so
      // this wrapper still points at the same delegate.
      if (bridgeGuiCtrlCalendar != null) {
         bridgeGuiCtrlCalendar.DoRelease();
      }
      else {
         proxyGuiCtrlCalendar.DoRelease();
      }
   }
}
