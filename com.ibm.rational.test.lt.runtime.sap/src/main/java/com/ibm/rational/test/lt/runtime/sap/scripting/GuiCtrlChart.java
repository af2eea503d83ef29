/*
 * Wraps a chart control so callers use one API whether it is reached through a bridge object or a
 * proxy object. The constructor fixes a single delegate and sets the other final field to null;
 * every call then tests the bridge field first and forwards to the proxy otherwise, returning the
 * delegate's results untouched. Beyond the shared control members it exposes ValueChange for cell
 * edits.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

@SuppressWarnings("restriction")
public class GuiCtrlChart {

   /**
    * Set only by the bridge constructors; while it is non-null every call is sent here.
    */
   private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlChart bridgeGuiCtrlChart;
   /**
    * Used when the bridge field is null.
    */
   private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlChart proxyGuiCtrlChart;

   // constructor
   public GuiCtrlChart(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlChart bridgeGuiObject) {
      bridgeGuiCtrlChart = bridgeGuiObject;
      proxyGuiCtrlChart = null;
   }

   public GuiCtrlChart(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlChart proxyGuiObject) {
      proxyGuiCtrlChart = proxyGuiObject;
      bridgeGuiCtrlChart = null;
   }

   public GuiCtrlChart(GuiComponent guiComponent) {
      // When the component has a bridge object, a bridge chart is built from it and the proxy is
      // never created.
      if (guiComponent.getBridgeGuiComponent() != null) {
         bridgeGuiCtrlChart = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlChart(guiComponent.getBridgeGuiComponent());
         proxyGuiCtrlChart = null;

      }
      else {
         // Fallback path: the component's proxy object is wrapped instead.
         proxyGuiCtrlChart = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlChart(guiComponent.getProxyGuiComponent());
         bridgeGuiCtrlChart = null;
      }
   }

   // methods
   public void notify(int eventId, int eventValue) {
      if (bridgeGuiCtrlChart != null) {
         bridgeGuiCtrlChart.Notify(eventId, eventValue);
      }
      else {
         proxyGuiCtrlChart.Notify(eventId, eventValue);
      }
   }

   public String hitTest(int x, int y) {
      if (bridgeGuiCtrlChart != null) {
         return bridgeGuiCtrlChart.HitTest(x, y);
      }
      else {
         return proxyGuiCtrlChart.HitTest(x, y);
      }
   }

   /**
    * Returns the delegate's int as is.
    */
   public int isReadOnlyCall(int index) {
      if (bridgeGuiCtrlChart != null) {
         return bridgeGuiCtrlChart.IsReadOnlyCall(index);
      }
      else {
         return proxyGuiCtrlChart.IsReadOnlyCall(index);
      }
   }

   // properties
   public String getName() {
      if (bridgeGuiCtrlChart != null) {
         return bridgeGuiCtrlChart.get_Name();
      }
      else {
         return proxyGuiCtrlChart.get_Name();
      }
   }

   public String getType() {
      if (bridgeGuiCtrlChart != null) {
         return bridgeGuiCtrlChart.get_Type();
      }
      else {
         return proxyGuiCtrlChart.get_Type();
      }
   }

   public String getSubType() {
      if (bridgeGuiCtrlChart != null) {
         return bridgeGuiCtrlChart.get_SubType();
      }
      else {
         return proxyGuiCtrlChart.get_SubType();
      }
   }

   public String getId() {
      if (bridgeGuiCtrlChart != null) {
         return bridgeGuiCtrlChart.get_Id();
      }
      else {
         return proxyGuiCtrlChart.get_Id();
      }
   }

   public String getText() {
      if (bridgeGuiCtrlChart != null) {
         return bridgeGuiCtrlChart.get_Text();
      }
      else {
         return proxyGuiCtrlChart.get_Text();
      }
   }

   public void setText(String text) {
      if (bridgeGuiCtrlChart != null) {
         bridgeGuiCtrlChart.set_Text(text);
      }
      else {
         proxyGuiCtrlChart.set_Text(text);
      }
   }

   public String getTooltip() {
      if (bridgeGuiCtrlChart != null) {
         return bridgeGuiCtrlChart.get_Tooltip();
      }
      else {
         return proxyGuiCtrlChart.get_Tooltip();
      }
   }

   public boolean getChangeable() {
      if (bridgeGuiCtrlChart != null) {
         return bridgeGuiCtrlChart.get_Changeable();
      }
      else {
         return proxyGuiCtrlChart.get_Changeable();
      }
   }

   /**
    * All eight arguments, row and column, old and new values, selection flag, text, tooltip and
    * mode, go to ValueChange in this order; this wrapper does no range check on row or column.
    */
   public void valueChange(int row, int column, String oldValue, String newValue, boolean isSelected, String text, String tooltip, int mode) {
      if (bridgeGuiCtrlChart != null) {
         bridgeGuiCtrlChart.ValueChange(row, column, oldValue, newValue, isSelected, text, tooltip, mode);
      }
      else {
         proxyGuiCtrlChart.ValueChange(row, column, oldValue, newValue, isSelected, text, tooltip, mode);
      }
   }

   // Release
   public void release() {
      // Sends DoRelease to whichever delegate was chosen at construction; the final fields are
      // left pointing at it.
      if (bridgeGuiCtrlChart != null) {
         bridgeGuiCtrlChart.DoRelease();
      }
      else {
         proxyGuiCtrlChart.DoRelease();
      }
   }

}
