/*
 * Wraps a text-edit control of the GUI scripting layer behind one API that can run over either a
 * bridge object or a proxy object. The constructor used picks the backend once, since both
 * references are final. After that, each public method tests the bridge reference, forwards the
 * call with unchanged arguments to the bridge when it is set and to the proxy otherwise, and
 * returns the backend's result as is. Method names are lower camel case forms of the backend
 * names, such as get_Text to getText, and release maps to DoRelease.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiCtrlTextEdit {

	// Exactly one of these is set; calls go to whichever is present.
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlTextEdit bridgeGuiCtrlTextEdit;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlTextEdit proxyGuiCtrlTextEdit;
	
	/**
	 * Binds to an existing bridge object, and the proxy reference stays null, so every method
	 * sends its call to this argument.
	 */
	public GuiCtrlTextEdit(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlTextEdit bridgeGuiObject) {		
		bridgeGuiCtrlTextEdit = bridgeGuiObject;
		proxyGuiCtrlTextEdit = null;
	}		
	
	/**
	 * Binds to an existing proxy object, and with the bridge reference null every method takes its
	 * else branch.
	 */
	public GuiCtrlTextEdit(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlTextEdit proxyGuiObject) {		
		proxyGuiCtrlTextEdit = proxyGuiObject;
		bridgeGuiCtrlTextEdit = null;
	}
	
	/**
	 * Builds a new backend wrapper from a generic component, and the bridge side wins whenever the
	 * component has one. For example, a component holding both a bridge and a proxy part yields a
	 * bridge-backed instance, and the proxy part is used only when no bridge part is present.
	 */
	public GuiCtrlTextEdit(GuiComponent guiComponent) {
		
		if(guiComponent.getBridgeGuiComponent() != null) {
			
			bridgeGuiCtrlTextEdit = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlTextEdit(guiComponent.getBridgeGuiComponent());
			proxyGuiCtrlTextEdit = null;
		}
		else {
		
			proxyGuiCtrlTextEdit = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlTextEdit(guiComponent.getProxyGuiComponent());		
			bridgeGuiCtrlTextEdit = null;
		}
	}

	public void notify(int eventType, int eventData)
	{
		// Every method below uses this dispatch: a non-null bridge reference takes precedence, and
		// otherwise the proxy handles the call.
		if (bridgeGuiCtrlTextEdit != null) {
			
			bridgeGuiCtrlTextEdit.Notify(eventType, eventData);
		}
		else {
			
			proxyGuiCtrlTextEdit.Notify(eventType, eventData);
		}
	}

	/**
	 * The point (x, y) goes to the backend unconverted, and its string answer is returned
	 * unchanged.
	 */
	public String hitTest(int x, int y)
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			return bridgeGuiCtrlTextEdit.HitTest(x, y);
		}
		else {
			
			return proxyGuiCtrlTextEdit.HitTest(x, y);
		}
	}

	/**
	 * The int comes straight from the backend and is not interpreted here.
	 */
	public int isReadOnlyCall(int eventId)
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			return bridgeGuiCtrlTextEdit.IsReadOnlyCall(eventId);
		}
		else {
			
			return proxyGuiCtrlTextEdit.IsReadOnlyCall(eventId);
		}
	}

	public String getName()
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			return bridgeGuiCtrlTextEdit.get_Name();
		}
		else {
			
			return proxyGuiCtrlTextEdit.get_Name();
		}
	}

	public String getType()
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			return bridgeGuiCtrlTextEdit.get_Type();
		}
		else {
			
			return proxyGuiCtrlTextEdit.get_Type();
		}
	}

	public String getSubType()
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			return bridgeGuiCtrlTextEdit.get_SubType();
		}
		else {
			
			return proxyGuiCtrlTextEdit.get_SubType();
		}
	}

	public String getId()
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			return bridgeGuiCtrlTextEdit.get_Id();
		}
		else {
			
			return proxyGuiCtrlTextEdit.get_Id();
		}
	}

	public String getText()
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			return bridgeGuiCtrlTextEdit.get_Text();
		}
		else {
			
			return proxyGuiCtrlTextEdit.get_Text();
		}
	}

	/**
	 * The value, including null, reaches the backend setter unchanged.
	 */
	public void setText(String pValue)
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			bridgeGuiCtrlTextEdit.set_Text(pValue);
		}
		else {
			
			proxyGuiCtrlTextEdit.set_Text(pValue);
		}
	}

	public String getTooltip()
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			return bridgeGuiCtrlTextEdit.get_Tooltip();
		}
		else {
			
			return proxyGuiCtrlTextEdit.get_Tooltip();
		}
	}

	public boolean getChangeable()
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			return bridgeGuiCtrlTextEdit.get_Changeable();
		}
		else {
			
			return proxyGuiCtrlTextEdit.get_Changeable();
		}
	}

	public int getFirstVisibleLine()
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			return bridgeGuiCtrlTextEdit.get_FirstVisibleLine();
		}
		else {
			
			return proxyGuiCtrlTextEdit.get_FirstVisibleLine();
		}
	}

	/**
	 * Counterpart of getFirstVisibleLine; the line number is passed through without a range check
	 * here.
	 */
	public void setFirstVisibleLine(int pValue)
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			bridgeGuiCtrlTextEdit.set_FirstVisibleLine(pValue);
		}
		else {
			
			proxyGuiCtrlTextEdit.set_FirstVisibleLine(pValue);
		}
	}

	/**
	 * Start and end are passed in the same order and are not validated or swapped here.
	 */
	public void setSelectionIndexes(int pIndexStart, int pIndexEnd)
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			bridgeGuiCtrlTextEdit.SetSelectionIndexes(pIndexStart, pIndexEnd);
		}
		else {
			
			proxyGuiCtrlTextEdit.SetSelectionIndexes(pIndexStart, pIndexEnd);
		}
	}

	/**
	 * Pairs with getUnprotectedTextPart and getNumberOfUnprotectedTextParts. The index is
	 * forwarded unchecked, and the backend's boolean is returned as is.
	 */
	public boolean setUnprotectedTextPart(int index, String text)
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			return bridgeGuiCtrlTextEdit.SetUnprotectedTextPart(index, text);
		}
		else {
			
			return proxyGuiCtrlTextEdit.SetUnprotectedTextPart(index, text);
		}
	}

	public void doubleClick()
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			bridgeGuiCtrlTextEdit.DoubleClick();
		}
		else {
			
			proxyGuiCtrlTextEdit.DoubleClick();
		}
	}

	public void singleFileDropped(String fileName)
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			bridgeGuiCtrlTextEdit.SingleFileDropped(fileName);
		}
		else {
			
			proxyGuiCtrlTextEdit.SingleFileDropped(fileName);
		}
	}

	public void multipleFilesDropped()
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			bridgeGuiCtrlTextEdit.MultipleFilesDropped();
		}
		else {
			
			proxyGuiCtrlTextEdit.MultipleFilesDropped();
		}
	}

	public void pressF1()
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			bridgeGuiCtrlTextEdit.PressF1();
		}
		else {
			
			proxyGuiCtrlTextEdit.PressF1();
		}
	}

	public void pressF4()
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			bridgeGuiCtrlTextEdit.PressF4();
		}
		else {
			
			proxyGuiCtrlTextEdit.PressF4();
		}
	}

	public void contextMenu()
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			bridgeGuiCtrlTextEdit.ContextMenu();
		}
		else {
			
			proxyGuiCtrlTextEdit.ContextMenu();
		}
	}

	public void selectContextMenuItem(String item)
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			bridgeGuiCtrlTextEdit.SelectContextMenuItem(item);
		}
		else {
			
			proxyGuiCtrlTextEdit.SelectContextMenuItem(item);
		}
	}

	public void modifiedStatusChanged(boolean value)
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			bridgeGuiCtrlTextEdit.ModifiedStatusChanged(value);
		}
		else {
			
			proxyGuiCtrlTextEdit.ModifiedStatusChanged(value);
		}
	}

	/**
	 * The index goes to the backend without being compared to getNumberOfUnprotectedTextParts.
	 */
	public String getUnprotectedTextPart(int index)
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			return bridgeGuiCtrlTextEdit.GetUnprotectedTextPart(index);
		}
		else {
			
			return proxyGuiCtrlTextEdit.GetUnprotectedTextPart(index);
		}
	}

	public int getNumberOfUnprotectedTextParts()
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			return bridgeGuiCtrlTextEdit.get_NumberOfUnprotectedTextParts();
		}
		else {
			
			return proxyGuiCtrlTextEdit.get_NumberOfUnprotectedTextParts();
		}
	}

	/**
	 * Counterpart getters to setSelectionIndexes. Each call reads from the backend, since nothing
	 * is cached in this wrapper.
	 */
	public int getSelectionIndexStart()
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			return bridgeGuiCtrlTextEdit.get_SelectionIndexStart();
		}
		else {
			
			return proxyGuiCtrlTextEdit.get_SelectionIndexStart();
		}
	}

	public int getSelectionIndexEnd()
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			return bridgeGuiCtrlTextEdit.get_SelectionIndexEnd();
		}
		else {
			
			return proxyGuiCtrlTextEdit.get_SelectionIndexEnd();
		}
	}

	/**
	 * The references are not cleared after DoRelease, so later calls on this wrapper still reach
	 * the same backend object.
	 */
	public void release()
	{
		if (bridgeGuiCtrlTextEdit != null) {
			
			bridgeGuiCtrlTextEdit.DoRelease();
		}
		else {
			
			proxyGuiCtrlTextEdit.DoRelease();
		}
	}
}
