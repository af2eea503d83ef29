/*
 * Wraps a color selector control behind one API that forwards to either a bridge object or a proxy
 * object. The delegate is picked once, in the constructor, and the other final field is set to
 * null; each method tests the bridge field first and falls back to the proxy. Besides the shared
 * control members it offers ChangeSelection, which takes a short selection value and passes it on
 * unconverted.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

@SuppressWarnings("restriction")
public class GuiCtrlColorSelector {
   
   /**
    * Non-null only when the instance was built on a bridge selector; it then receives every call.
    */
   private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlColorSelector bridgeGuiCtrlColorSelector;
   /**
    * Takes every call when the bridge field is null.
    */
   private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlColorSelector proxyGuiCtrlColorSelector;

   // constructor
   public GuiCtrlColorSelector(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlColorSelector bridgeGuiObject) {
      bridgeGuiCtrlColorSelector = bridgeGuiObject;
      proxyGuiCtrlColorSelector = null;
   }

   public GuiCtrlColorSelector(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlColorSelector proxyGuiObject) {
      proxyGuiCtrlColorSelector = proxyGuiObject;
      bridgeGuiCtrlColorSelector = null;
   }

   public GuiCtrlColorSelector(GuiComponent guiComponent) {
      // Prefers the component's bridge object, building a bridge selector from it and leaving the
      // proxy null.
      if (guiComponent.getBridgeGuiComponent() != null) {
         bridgeGuiCtrlColorSelector = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlColorSelector(guiComponent.getBridgeGuiComponent());
         proxyGuiCtrlColorSelector = null;
      }
      else {
         // Fallback when the component has no bridge object: its proxy object is wrapped.
         proxyGuiCtrlColorSelector = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlColorSelector(guiComponent.getProxyGuiComponent());
         bridgeGuiCtrlColorSelector = null;
      }
   }
   
   // methods
   public void notify(int eventId, int eventValue) {
      if (bridgeGuiCtrlColorSelector != null) {
         bridgeGuiCtrlColorSelector.Notify(eventId, eventValue);
      }
      else {
         proxyGuiCtrlColorSelector.Notify(eventId, eventValue);
      }
   }
   
   public String hitTest(int x, int y) {
      if (bridgeGuiCtrlColorSelector != null) {
         return bridgeGuiCtrlColorSelector.HitTest(x, y);
      }
      else {
         return proxyGuiCtrlColorSelector.HitTest(x, y);
      }
   }
   
   /**
    * The int from IsReadOnlyCall is returned unchanged.
    */
   public int isReadOnlyCall(int index) {
      if (bridgeGuiCtrlColorSelector != null) {
         return bridgeGuiCtrlColorSelector.IsReadOnlyCall(index);
      }
      else {
         return proxyGuiCtrlColorSelector.IsReadOnlyCall(index);
      }
   }
   
   // properties
   public String getName() {
      if (bridgeGuiCtrlColorSelector != null) {
         return bridgeGuiCtrlColorSelector.get_Name();
      }
      else {
         return proxyGuiCtrlColorSelector.get_Name();
      }
   }

   public String getType() {
      if (bridgeGuiCtrlColorSelector != null) {
         return bridgeGuiCtrlColorSelector.get_Type();
      }
      else {
         return proxyGuiCtrlColorSelector.get_Type();
      }
   }

   public String getSubType() {
      if (bridgeGuiCtrlColorSelector != null) {
         return bridgeGuiCtrlColorSelector.get_SubType();
      }
      else {
         return proxyGuiCtrlColorSelector.get_SubType();
      }
   }

   public String getId() {
      if (bridgeGuiCtrlColorSelector != null) {
         return bridgeGuiCtrlColorSelector.get_Id();
      }
      else {
         return proxyGuiCtrlColorSelector.get_Id();
      }
   }

   public String getText() {
      if (bridgeGuiCtrlColorSelector != null) {
         return bridgeGuiCtrlColorSelector.get_Text();
      }
      else {
         return proxyGuiCtrlColorSelector.get_Text();
      }
   }

   /**
    * Writes go to the same delegate as reads, fixed at construction.
    */
   public void setText(String text) {
      if (bridgeGuiCtrlColorSelector != null) {
         bridgeGuiCtrlColorSelector.set_Text(text);
      }
      else {
         proxyGuiCtrlColorSelector.set_Text(text);
      }
   }

   public String getTooltip() {
      if (bridgeGuiCtrlColorSelector != null) {
         return bridgeGuiCtrlColorSelector.get_Tooltip();
      }
      else {
         return proxyGuiCtrlColorSelector.get_Tooltip();
      }
   }

   /**
    * Reports the delegate's boolean directly; nothing here blocks setText when it is false.
    */
   public boolean getChangeable() {
      if (bridgeGuiCtrlColorSelector != null) {
         return bridgeGuiCtrlColorSelector.get_Changeable();
      }
      else {
         return proxyGuiCtrlColorSelector.get_Changeable();
      }
   }

   // methods
   public void changeSelection(short selection) {
      // The short goes through as a short to either delegate; any range check belongs to them.
      if (bridgeGuiCtrlColorSelector != null) {
         bridgeGuiCtrlColorSelector.ChangeSelection(selection);
      }
      else {
         proxyGuiCtrlColorSelector.ChangeSelection(selection);
      }
   }

   // Release
   public void release()
   {
      // DoRelease goes to the delegate chosen at construction; the fields are final and remain
      // set.
      if (bridgeGuiCtrlColorSelector != null) {
         bridgeGuiCtrlColorSelector.DoRelease();
      }
      else {
         proxyGuiCtrlColorSelector.DoRelease();
      }
   }
}
