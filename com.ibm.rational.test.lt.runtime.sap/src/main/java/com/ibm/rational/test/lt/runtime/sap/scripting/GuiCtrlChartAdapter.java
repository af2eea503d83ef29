/*
 * Wraps a chart adapter control so it can be driven through either a bridge object or a proxy
 * object with the same calls. One delegate is fixed when the instance is built and the other field
 * is set to null; each method checks the bridge field first and otherwise forwards to the proxy,
 * passing values through unchanged. Apart from the common control members and release, it offers
 * no operations of its own.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

@SuppressWarnings("restriction")
public class GuiCtrlChartAdapter {
   
   /**
    * Non-null only when built on a bridge adapter, and then every call goes to it.
    */
   private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlChartAdapter bridgeGuiCtrlChartAdapter;
   /**
    * Receives every call once the bridge field is null.
    */
   private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlChartAdapter proxyGuiCtrlChartAdapter;

   // constructor
   public GuiCtrlChartAdapter(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlChartAdapter bridgeGuiObject) {
      bridgeGuiCtrlChartAdapter = bridgeGuiObject;
      proxyGuiCtrlChartAdapter = null;
   }

   public GuiCtrlChartAdapter(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlChartAdapter proxyGuiObject) {
      proxyGuiCtrlChartAdapter = proxyGuiObject;
      bridgeGuiCtrlChartAdapter = null;
   }

   public GuiCtrlChartAdapter(GuiComponent guiComponent) {
      // The bridge object, when the component has one, takes precedence: a bridge adapter is
      // created from it and the proxy side is left null.
      if (guiComponent.getBridgeGuiComponent() != null) {
         bridgeGuiCtrlChartAdapter = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlChartAdapter(guiComponent.getBridgeGuiComponent());
         proxyGuiCtrlChartAdapter = null;
      }
      else {
         // Used only when the component lacks a bridge object.
         proxyGuiCtrlChartAdapter = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlChartAdapter(guiComponent.getProxyGuiComponent());
         bridgeGuiCtrlChartAdapter = null;
      }
   }
   
   // methods
   public void notify(int eventId, int eventValue) {
      // Event id and value pass to Notify unchanged.
      if (bridgeGuiCtrlChartAdapter != null) {
         bridgeGuiCtrlChartAdapter.Notify(eventId, eventValue);
      }
      else {
         proxyGuiCtrlChartAdapter.Notify(eventId, eventValue);
      }
   }
   
   /**
    * The returned string is the delegate's answer for (x, y), untouched.
    */
   public String hitTest(int x, int y) {
      if (bridgeGuiCtrlChartAdapter != null) {
         return bridgeGuiCtrlChartAdapter.HitTest(x, y);
      }
      else {
         return proxyGuiCtrlChartAdapter.HitTest(x, y);
      }
   }
   
   public int isReadOnlyCall(int index) {
      if (bridgeGuiCtrlChartAdapter != null) {
         return bridgeGuiCtrlChartAdapter.IsReadOnlyCall(index);
      }
      else {
         return proxyGuiCtrlChartAdapter.IsReadOnlyCall(index);
      }
   }

   // properties
   public String getName() {
      if (bridgeGuiCtrlChartAdapter != null) {
         return bridgeGuiCtrlChartAdapter.get_Name();
      }
      else {
         return proxyGuiCtrlChartAdapter.get_Name();
      }
   }

   public String getType() {
      if (bridgeGuiCtrlChartAdapter != null) {
         return bridgeGuiCtrlChartAdapter.get_Type();
      }
      else {
         return proxyGuiCtrlChartAdapter.get_Type();
      }
   }

   public String getSubType() {
      if (bridgeGuiCtrlChartAdapter != null) {
         return bridgeGuiCtrlChartAdapter.get_SubType();
      }
      else {
         return proxyGuiCtrlChartAdapter.get_SubType();
      }
   }

   public String getId() {
      if (bridgeGuiCtrlChartAdapter != null) {
         return bridgeGuiCtrlChartAdapter.get_Id();
      }
      else {
         return proxyGuiCtrlChartAdapter.get_Id();
      }
   }

   public String getText() {
      if (bridgeGuiCtrlChartAdapter != null) {
         return bridgeGuiCtrlChartAdapter.get_Text();
      }
      else {
         return proxyGuiCtrlChartAdapter.get_Text();
      }
   }

   /**
    * Text is written through the same delegate that getText reads from, as the choice is fixed at
    * construction.
    */
   public void setText(String text) {
      if (bridgeGuiCtrlChartAdapter != null) {
         bridgeGuiCtrlChartAdapter.set_Text(text);
      }
      else {
         proxyGuiCtrlChartAdapter.set_Text(text);
      }
   }

   public String getTooltip() {
      if (bridgeGuiCtrlChartAdapter != null) {
         return bridgeGuiCtrlChartAdapter.get_Tooltip();
      }
      else {
         return proxyGuiCtrlChartAdapter.get_Tooltip();
      }
   }

   public boolean getChangeable() {
      if (bridgeGuiCtrlChartAdapter != null) {
         return bridgeGuiCtrlChartAdapter.get_Changeable();
      }
      else {
         return proxyGuiCtrlChartAdapter.get_Changeable();
      }
   }

   // Release
   public void release()
   {
      // Calls DoRelease on the held delegate; neither field is cleared.
      if (bridgeGuiCtrlChartAdapter != null) {
         bridgeGuiCtrlChartAdapter.DoRelease();
      }
      else {
         proxyGuiCtrlChartAdapter.DoRelease();
      }
   }
}
