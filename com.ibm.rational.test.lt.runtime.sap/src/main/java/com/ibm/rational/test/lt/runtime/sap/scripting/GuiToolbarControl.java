/*
 * Wraps a toolbar control so callers use one API whether the control is reached through a bridge
 * object or a proxy object. A wrapper holds one of the two backends in final fields. The backend
 * is chosen at construction, either directly or, from a GuiComponent, by whether that component
 * exposes a bridge component. Every public method tests the bridge field first and forwards its
 * arguments unchanged to the bridge when it is set, otherwise to the proxy, returning the
 * backend's result as is. The backend stays fixed for the wrapper's life, and release forwards the
 * backend's DoRelease.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

// ===========================================================================
// This class is a wrapper for the interface GuiToolbarControl of SAP Gui

public class GuiToolbarControl {
    /**
     * Backend used when set; each constructor leaves at most one of these two fields non-null, and
     * the methods rely on that to pick a target with a single null test.
     */
    private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiToolbarControl bridgeGuiToolbarControl;
    /**
     * Fallback backend, used by every method whenever the bridge field is null.
     */
    private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiToolbarControl proxyGuiToolbarControl;
    /**
     * Expects a non-null bridge object: given null, both fields end up null and each forwarding
     * method takes the proxy branch and throws NullPointerException.
     */
    public GuiToolbarControl(com.ibm.rational.test.lt.runtime.sap.bridge.GuiToolbarControl bridgeGuiObject){
    	bridgeGuiToolbarControl = bridgeGuiObject;
    	proxyGuiToolbarControl = null;
    }
    /**
     * Proxy counterpart of the previous constructor; nulling the bridge field is what sends every
     * call to the proxy.
     */
    public GuiToolbarControl(com.ibm.rational.test.lt.runtime.sap.proxy.GuiToolbarControl proxyGuiObject){
    	proxyGuiToolbarControl = proxyGuiObject;
    	bridgeGuiToolbarControl = null;
    }
    /**
     * When getBridgeGuiComponent() returns non-null, a new bridge toolbar is built around it;
     * otherwise a proxy toolbar is built from getProxyGuiComponent() without checking that result.
     * A null guiComponent throws NullPointerException at the first call.
     */
    public GuiToolbarControl(GuiComponent guiComponent){
    	if (guiComponent.getBridgeGuiComponent() != null)
    	{
    		bridgeGuiToolbarControl = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiToolbarControl(guiComponent.getBridgeGuiComponent());
    		proxyGuiToolbarControl = null;
    	}
    	else
    	{
    		proxyGuiToolbarControl = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiToolbarControl(guiComponent.getProxyGuiComponent());
    		bridgeGuiToolbarControl = null;
    	}
    }
  
    /**
     * Same dispatch as every method below: bridge if set, else proxy. buttonId is forwarded
     * untouched with no check for null or unknown ids, so any failure comes from the backend.
     */
    public void pressButton(String buttonId) {
    	if (bridgeGuiToolbarControl != null)
    		bridgeGuiToolbarControl.PressButton(buttonId);
    	else
    		proxyGuiToolbarControl.PressButton(buttonId);
    }
  
    public void pressContextButton(String buttonId) {
    	if (bridgeGuiToolbarControl != null)
    		bridgeGuiToolbarControl.PressContextButton(buttonId);
    	else
    		proxyGuiToolbarControl.PressContextButton(buttonId);
    }
  
    public void selectMenuItem(String menuItem) {
    	if (bridgeGuiToolbarControl != null)
    		bridgeGuiToolbarControl.SelectMenuItem(menuItem);
    	else
    		proxyGuiToolbarControl.SelectMenuItem(menuItem);
    }
  
    /**
     * position is passed as given with no range check, so out-of-range handling is left to the
     * backend.
     */
    public String getMenuItemIdFromPosition(int position) {
    	if (bridgeGuiToolbarControl != null)
    		return bridgeGuiToolbarControl.GetMenuItemIdFromPosition(position);
    	else
    		return proxyGuiToolbarControl.GetMenuItemIdFromPosition(position);
    }
  
    public void selectMenuItemByText(String text) {
    	if (bridgeGuiToolbarControl != null)
    		bridgeGuiToolbarControl.SelectMenuItemByText(text);
    	else
    		proxyGuiToolbarControl.SelectMenuItemByText(text);
    }
  
    /**
     * Each getButton* method below takes one int index and forwards it without any bounds check
     * against getButtonCount().
     */
    public String getButtonId(int index) {
    	if (bridgeGuiToolbarControl != null)
    		return bridgeGuiToolbarControl.GetButtonId(index);
    	else
    		return proxyGuiToolbarControl.GetButtonId(index);
    }
  
    public String getButtonIcon(int index) {
    	if (bridgeGuiToolbarControl != null)
    		return bridgeGuiToolbarControl.GetButtonIcon(index);
    	else
    		return proxyGuiToolbarControl.GetButtonIcon(index);
    }
  
    public String getButtonType(int index) {
    	if (bridgeGuiToolbarControl != null)
    		return bridgeGuiToolbarControl.GetButtonType(index);
    	else
    		return proxyGuiToolbarControl.GetButtonType(index);
    }
  
    public boolean getButtonEnabled(int index) {
    	if (bridgeGuiToolbarControl != null)
    		return bridgeGuiToolbarControl.GetButtonEnabled(index);
    	else
    		return proxyGuiToolbarControl.GetButtonEnabled(index);
    }
  
    public String getButtonText(int index) {
    	if (bridgeGuiToolbarControl != null)
    		return bridgeGuiToolbarControl.GetButtonText(index);
    	else
    		return proxyGuiToolbarControl.GetButtonText(index);
    }
  
    public boolean getButtonChecked(int index) {
    	if (bridgeGuiToolbarControl != null)
    		return bridgeGuiToolbarControl.GetButtonChecked(index);
    	else
    		return proxyGuiToolbarControl.GetButtonChecked(index);
    }
  
    public String getButtonTooltip(int index) {
    	if (bridgeGuiToolbarControl != null)
    		return bridgeGuiToolbarControl.GetButtonTooltip(index);
    	else
    		return proxyGuiToolbarControl.GetButtonTooltip(index);
    }
  
    public String getName() {
    	if (bridgeGuiToolbarControl != null)
    		return bridgeGuiToolbarControl.get_Name();
    	else
    		return proxyGuiToolbarControl.get_Name();
    }
  
    public void setName(String name) {
    	if (bridgeGuiToolbarControl != null)
    		bridgeGuiToolbarControl.set_Name(name);
    	else
    		proxyGuiToolbarControl.set_Name(name);
    }
  
    public String getType() {
    	if (bridgeGuiToolbarControl != null)
    		return bridgeGuiToolbarControl.get_Type();
    	else
    		return proxyGuiToolbarControl.get_Type();
    }
  
    public void setType(String type) {
    	if (bridgeGuiToolbarControl != null)
    		bridgeGuiToolbarControl.set_Type(type);
    	else
    		proxyGuiToolbarControl.set_Type(type);
    }
  
    public String getSubType() {
    	if (bridgeGuiToolbarControl != null)
    		return bridgeGuiToolbarControl.get_SubType();
    	else
    		return proxyGuiToolbarControl.get_SubType();
    }
  
    public void setSubType(String subType) {
    	if (bridgeGuiToolbarControl != null)
    		bridgeGuiToolbarControl.set_SubType(subType);
    	else
    		proxyGuiToolbarControl.set_SubType(subType);
    }
  
    public String getId() {
    	if (bridgeGuiToolbarControl != null)
    		return bridgeGuiToolbarControl.get_Id();
    	else
    		return proxyGuiToolbarControl.get_Id();
    }
  
    public void setId(String id) {
    	if (bridgeGuiToolbarControl != null)
    		bridgeGuiToolbarControl.set_Id(id);
    	else
    		proxyGuiToolbarControl.set_Id(id);
    }
  
    public String getText() {
    	if (bridgeGuiToolbarControl != null)
    		return bridgeGuiToolbarControl.get_Text();
    	else
    		return proxyGuiToolbarControl.get_Text();
    }
  
    public void setText(String text) {
    	if (bridgeGuiToolbarControl != null)
    		bridgeGuiToolbarControl.set_Text(text);
    	else
    		proxyGuiToolbarControl.set_Text(text);
    }
  
    public String getTooltip() {
    	if (bridgeGuiToolbarControl != null)
    		return bridgeGuiToolbarControl.get_Tooltip();
    	else
    		return proxyGuiToolbarControl.get_Tooltip();
    }
  
    public void setTooltip(String tooltip) {
    	if (bridgeGuiToolbarControl != null)
    		bridgeGuiToolbarControl.set_Tooltip(tooltip);
    	else
    		proxyGuiToolbarControl.set_Tooltip(tooltip);
    }
  
    public boolean getChangeable() {
    	if (bridgeGuiToolbarControl != null)
    		return bridgeGuiToolbarControl.get_Changeable();
    	else
    		return proxyGuiToolbarControl.get_Changeable();
    }
  
    public void setChangeable(boolean changeable) {
    	if (bridgeGuiToolbarControl != null)
    		bridgeGuiToolbarControl.set_Changeable(changeable);
    	else
    		proxyGuiToolbarControl.set_Changeable(changeable);
    }
  
    /**
     * The wrapper caches nothing, so each call asks the backend again and returns its count
     * unchanged.
     */
    public int getButtonCount() {
    	if (bridgeGuiToolbarControl != null)
    		return bridgeGuiToolbarControl.get_ButtonCount();
    	else
    		return proxyGuiToolbarControl.get_ButtonCount();
    }
  
    public void setButtonCount(int buttonCount) {
    	if (bridgeGuiToolbarControl != null)
    		bridgeGuiToolbarControl.set_ButtonCount(buttonCount);
    	else
    		proxyGuiToolbarControl.set_ButtonCount(buttonCount);
    }
  
    /**
     * Forwards DoRelease to the held backend; the final fields are not cleared, so later calls on
     * this wrapper still forward to the same released object.
     */
    public void release() {
    	if (bridgeGuiToolbarControl != null)
    		bridgeGuiToolbarControl.DoRelease();
    	else
    		proxyGuiToolbarControl.DoRelease();
    }
}// End of class
