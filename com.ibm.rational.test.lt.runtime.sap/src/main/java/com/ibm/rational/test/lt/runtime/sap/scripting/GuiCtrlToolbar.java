/*
 * Exposes a toolbar control of the GUI scripting layer through one API backed by either a bridge
 * object or a proxy object. The constructor used fixes the backend, since both references are
 * final. Each public method checks the bridge reference first and otherwise sends the call to the
 * proxy, with the same arguments and the backend's return value unchanged. Buttons are addressed
 * by a number or by name, and menu entries by id or by text, or found from a position. All of
 * these values pass straight through to the backend.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiCtrlToolbar {

	// Exactly one of these is set; calls go to whichever is present.
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlToolbar bridgeGuiCtrlToolbar;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlToolbar proxyGuiCtrlToolbar;
	
	/**
	 * Binds to an existing bridge object, and the proxy reference stays null, so every call is
	 * sent to this argument.
	 */
	public GuiCtrlToolbar(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlToolbar bridgeGuiObject) {		
		bridgeGuiCtrlToolbar = bridgeGuiObject;
		proxyGuiCtrlToolbar = null;
	}		
	
	/**
	 * Binds to an existing proxy object, and with the bridge reference null every method falls
	 * through to the proxy.
	 */
	public GuiCtrlToolbar(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlToolbar proxyGuiObject) {		
		proxyGuiCtrlToolbar = proxyGuiObject;
		bridgeGuiCtrlToolbar = null;
	}
	
	/**
	 * Wraps the generic component's bridge part when it has one, and only otherwise its proxy
	 * part. A component holding both therefore gives a bridge-backed toolbar.
	 */
	public GuiCtrlToolbar(GuiComponent guiComponent) {
		
		if(guiComponent.getBridgeGuiComponent() != null) {
			
			bridgeGuiCtrlToolbar = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlToolbar(guiComponent.getBridgeGuiComponent());
			proxyGuiCtrlToolbar = null;
		}
		else {
		
			proxyGuiCtrlToolbar = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlToolbar(guiComponent.getProxyGuiComponent());		
			bridgeGuiCtrlToolbar = null;
		}
	}

	public void notify(int eventType, int eventData)
	{
		// Dispatch shared by every method: a set bridge reference takes precedence, and otherwise
		// the proxy receives the call.
		if (bridgeGuiCtrlToolbar != null) {
			
			bridgeGuiCtrlToolbar.Notify(eventType, eventData);
		}
		else {
			
			proxyGuiCtrlToolbar.Notify(eventType, eventData);
		}
	}

	public String hitTest(int x, int y)
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.HitTest(x, y);
		}
		else {
			
			return proxyGuiCtrlToolbar.HitTest(x, y);
		}
	}

	public int isReadOnlyCall(int eventId)
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.IsReadOnlyCall(eventId);
		}
		else {
			
			return proxyGuiCtrlToolbar.IsReadOnlyCall(eventId);
		}
	}

	public String getName()
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.get_Name();
		}
		else {
			
			return proxyGuiCtrlToolbar.get_Name();
		}
	}

	public String getType()
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.get_Type();
		}
		else {
			
			return proxyGuiCtrlToolbar.get_Type();
		}
	}

	public String getSubType()
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.get_SubType();
		}
		else {
			
			return proxyGuiCtrlToolbar.get_SubType();
		}
	}

	public String getId()
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.get_Id();
		}
		else {
			
			return proxyGuiCtrlToolbar.get_Id();
		}
	}

	public String getText()
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.get_Text();
		}
		else {
			
			return proxyGuiCtrlToolbar.get_Text();
		}
	}

	public void setText(String text)
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			bridgeGuiCtrlToolbar.set_Text(text);
		}
		else {
			
			proxyGuiCtrlToolbar.set_Text(text);
		}
	}

	public String getTooltip()
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.get_Tooltip();
		}
		else {
			
			return proxyGuiCtrlToolbar.get_Tooltip();
		}
	}

	public boolean getChangeable()
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.get_Changeable();
		}
		else {
			
			return proxyGuiCtrlToolbar.get_Changeable();
		}
	}

	/**
	 * Takes a button name, while pressContextButton takes a button id. Both strings are forwarded
	 * unchanged.
	 */
	public void pressButton(String toolbarButtonName)
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			bridgeGuiCtrlToolbar.PressButton(toolbarButtonName);
		}
		else {
			
			proxyGuiCtrlToolbar.PressButton(toolbarButtonName);
		}
	}

	public void pressContextButton(String buttonId)
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			bridgeGuiCtrlToolbar.PressContextButton(buttonId);
		}
		else {
			
			proxyGuiCtrlToolbar.PressContextButton(buttonId);
		}
	}

	public void selectMenuItem(String menuItemId)
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			bridgeGuiCtrlToolbar.SelectMenuItem(menuItemId);
		}
		else {
			
			proxyGuiCtrlToolbar.SelectMenuItem(menuItemId);
		}
	}

	/**
	 * The position is forwarded as is, and the backend supplies the id string that is returned.
	 */
	public String getMenuItemIdFromPosition(int pos)
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.GetMenuItemIdFromPosition(pos);
		}
		else {
			
			return proxyGuiCtrlToolbar.GetMenuItemIdFromPosition(pos);
		}
	}

	/**
	 * The text is passed unchanged, so any matching is done by the backend, not here.
	 */
	public void selectMenuItemByText(String byFullMatchOfText)
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			bridgeGuiCtrlToolbar.SelectMenuItemByText(byFullMatchOfText);
		}
		else {
			
			proxyGuiCtrlToolbar.SelectMenuItemByText(byFullMatchOfText);
		}
	}

	/**
	 * The count is read from the backend on each call, since this wrapper caches nothing.
	 */
	public int getButtonCount()
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.get_ButtonCount();
		}
		else {
			
			return proxyGuiCtrlToolbar.get_ButtonCount();
		}
	}

	/**
	 * This getter and the button getters below pass the button number unchanged, with no check
	 * against getButtonCount.
	 */
	public String getButtonId(int buttonNumber)
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.GetButtonId(buttonNumber);
		}
		else {
			
			return proxyGuiCtrlToolbar.GetButtonId(buttonNumber);
		}
	}

	public String getButtonIcon(int buttonNumber)
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.GetButtonIcon(buttonNumber);
		}
		else {
			
			return proxyGuiCtrlToolbar.GetButtonIcon(buttonNumber);
		}
	}

	public String getButtonType(int buttonNumber)
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.GetButtonType(buttonNumber);
		}
		else {
			
			return proxyGuiCtrlToolbar.GetButtonType(buttonNumber);
		}
	}

	public boolean getButtonEnabled(int buttonNumber)
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.GetButtonEnabled(buttonNumber);
		}
		else {
			
			return proxyGuiCtrlToolbar.GetButtonEnabled(buttonNumber);
		}
	}

	public String getButtonText(int buttonNumber)
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.GetButtonText(buttonNumber);
		}
		else {
			
			return proxyGuiCtrlToolbar.GetButtonText(buttonNumber);
		}
	}

	public boolean getButtonChecked(int buttonNumber)
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.GetButtonChecked(buttonNumber);
		}
		else {
			
			return proxyGuiCtrlToolbar.GetButtonChecked(buttonNumber);
		}
	}

	public String getButtonTooltip(int buttonNumber)
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			return bridgeGuiCtrlToolbar.GetButtonTooltip(buttonNumber);
		}
		else {
			
			return proxyGuiCtrlToolbar.GetButtonTooltip(buttonNumber);
		}
	}

	/**
	 * DoRelease is forwarded, but the references stay set, so later calls still go to the same
	 * backend object.
	 */
	public void release()
	{
		if (bridgeGuiCtrlToolbar != null) {
			
			bridgeGuiCtrlToolbar.DoRelease();
		}
		else {
			
			proxyGuiCtrlToolbar.DoRelease();
		}
	}
}
