/*
 * Wraps a multi-line text editor of the scripted GUI over either a bridge or a proxy backend,
 * using the same scheme as the text-field wrapper. At most one of two final fields is non-null,
 * and each method forwards to the bridge when it is set and to the proxy otherwise. Besides
 * property getters and setters, it forwards user actions such as key presses, double-clicks,
 * context-menu use and file drops. It also reads and writes unprotected text parts by index.
 * Arguments and return values pass through without checks or conversion.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiTextedit {

	/**
	 * Backend that takes precedence: every method tests this field before using the proxy.
	 */
	private final	com.ibm.rational.test.lt.runtime.sap.bridge.GuiTextedit bridgeGuiTextedit;
	/**
	 * Fallback backend, used only when the bridge field is null; it must then be non-null or each
	 * call throws NullPointerException.
	 */
	private final	com.ibm.rational.test.lt.runtime.sap.proxy.GuiTextedit  proxyGuiTextedit;

	/**
	 * Wraps a bridge object and leaves the proxy null, so a null argument would leave the wrapper
	 * with no usable backend.
	 */
	public GuiTextedit(com.ibm.rational.test.lt.runtime.sap.bridge.GuiTextedit bridgeGuiObject) {
		bridgeGuiTextedit	= bridgeGuiObject;
		proxyGuiTextedit	= null;
	}

	/**
	 * Wraps a proxy object; with the bridge null, all calls go to this proxy.
	 */
	public GuiTextedit(com.ibm.rational.test.lt.runtime.sap.proxy.GuiTextedit proxyGuiObject) {
		proxyGuiTextedit	= proxyGuiObject;
		bridgeGuiTextedit	= null;
	}

	/**
	 * Picks the bridge side when the generic component carries a bridge object, else builds the
	 * proxy side from its proxy component, creating a new editor-typed backend object either way.
	 */
	public GuiTextedit(GuiComponent guiComponent) {
		if(guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiTextedit	= new com.ibm.rational.test.lt.runtime.sap.bridge.GuiTextedit(guiComponent.getBridgeGuiComponent());
			proxyGuiTextedit	= null;
		} else {
			proxyGuiTextedit	= new com.ibm.rational.test.lt.runtime.sap.proxy.GuiTextedit(guiComponent.getProxyGuiComponent());
			bridgeGuiTextedit	= null;
		}
	}

	/**
	 * Start and end are forwarded in that order, with no check here that start does not exceed
	 * end; getSelectionIndexStart and getSelectionIndexEnd read the range back from the backend.
	 */
	public void setSelectionIndexes(int numStartIndex, int numEndIndex) {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.SetSelectionIndexes(numStartIndex, numEndIndex);
		} else {
			proxyGuiTextedit.SetSelectionIndexes(numStartIndex, numEndIndex);
		}
	}

	/**
	 * The index is forwarded unchecked and the backend's boolean result is returned as is;
	 * getNumberOfUnprotectedTextParts gives how many parts the backend reports.
	 */
	public boolean setUnprotectedTextPart(int index, String text) {
		if(bridgeGuiTextedit != null) {
			return bridgeGuiTextedit.SetUnprotectedTextPart(index, text);
		} else {
			return proxyGuiTextedit.SetUnprotectedTextPart(index, text);
		}
	}

	public void doubleClick() {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.DoubleClick();
		} else {
			proxyGuiTextedit.DoubleClick();
		}
	}

	/**
	 * Passes the file name through unchanged; multipleFilesDropped below takes no names at all.
	 */
	public void singleFileDropped(String fileName) {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.SingleFileDropped(fileName);
		} else {
			proxyGuiTextedit.SingleFileDropped(fileName);
		}
	}

	public void multipleFilesDropped() {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.MultipleFilesDropped();
		} else {
			proxyGuiTextedit.MultipleFilesDropped();
		}
	}

	public void pressF1() {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.PressF1();
		} else {
			proxyGuiTextedit.PressF1();
		}
	}

	public void pressF4() {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.PressF4();
		} else {
			proxyGuiTextedit.PressF4();
		}
	}

	public void contextMenu() {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.ContextMenu();
		} else {
			proxyGuiTextedit.ContextMenu();
		}
	}

	/**
	 * Forwards the item id unchanged; this wrapper does not open the menu first, so any needed
	 * contextMenu() call is left to the caller.
	 */
	public void selectContextMenuItem(String sId) {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.SelectContextMenuItem(sId);
		} else {
			proxyGuiTextedit.SelectContextMenuItem(sId);
		}
	}

	/**
	 * Forwards the flag as given; the wrapper keeps no modified state of its own.
	 */
	public void modifiedStatusChanged(boolean modified) {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.ModifiedStatusChanged(modified);
		} else {
			proxyGuiTextedit.ModifiedStatusChanged(modified);
		}
	}

	/**
	 * Reads one unprotected part by the same index used by setUnprotectedTextPart, with no bounds
	 * check here.
	 */
	public String getUnprotectedTextPart(int index) {
		if(bridgeGuiTextedit != null) {
			return bridgeGuiTextedit.GetUnprotectedTextPart(index);
		} else {
			return proxyGuiTextedit.GetUnprotectedTextPart(index);
		}
	}

	public String getName() {
		if(bridgeGuiTextedit != null) {
			return bridgeGuiTextedit.get_Name();
		} else {
			return proxyGuiTextedit.get_Name();
		}
	}

	public void setName(String name) {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.set_Name(name);
		} else {
			proxyGuiTextedit.set_Name(name);
		}
	}

	public String getType() {
		if(bridgeGuiTextedit != null) {
			return bridgeGuiTextedit.get_Type();
		} else {
			return proxyGuiTextedit.get_Type();
		}
	}

	public void setType(String type) {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.set_Type(type);
		} else {
			proxyGuiTextedit.set_Type(type);
		}
	}

	public String getSubType() {
		if(bridgeGuiTextedit != null) {
			return bridgeGuiTextedit.get_SubType();
		} else {
			return proxyGuiTextedit.get_SubType();
		}
	}

	public void setSubType(String subType) {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.set_SubType(subType);
		} else {
			proxyGuiTextedit.set_SubType(subType);
		}
	}

	public String getId() {
		if(bridgeGuiTextedit != null) {
			return bridgeGuiTextedit.get_Id();
		} else {
			return proxyGuiTextedit.get_Id();
		}
	}

	public void setId(String id) {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.set_Id(id);
		} else {
			proxyGuiTextedit.set_Id(id);
		}
	}

	public String getText() {
		if(bridgeGuiTextedit != null) {
			return bridgeGuiTextedit.get_Text();
		} else {
			return proxyGuiTextedit.get_Text();
		}
	}

	public void setText(String text) {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.set_Text(text);
		} else {
			proxyGuiTextedit.set_Text(text);
		}
	}

	public String getTooltip() {
		if(bridgeGuiTextedit != null) {
			return bridgeGuiTextedit.get_Tooltip();
		} else {
			return proxyGuiTextedit.get_Tooltip();
		}
	}

	public void setTooltip(String tooltip) {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.set_Tooltip(tooltip);
		} else {
			proxyGuiTextedit.set_Tooltip(tooltip);
		}
	}

	public boolean getChangeable() {
		if(bridgeGuiTextedit != null) {
			return bridgeGuiTextedit.get_Changeable();
		} else {
			return proxyGuiTextedit.get_Changeable();
		}
	}

	public void setChangeable(boolean changeable) {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.set_Changeable(changeable);
		} else {
			proxyGuiTextedit.set_Changeable(changeable);
		}
	}

	/**
	 * Line number forwarded without a range check in either direction.
	 */
	public int getFirstVisibleLine() {
		if(bridgeGuiTextedit != null) {
			return bridgeGuiTextedit.get_FirstVisibleLine();
		} else {
			return proxyGuiTextedit.get_FirstVisibleLine();
		}
	}

	public void setFirstVisibleLine(int firstVisibleLine) {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.set_FirstVisibleLine(firstVisibleLine);
		} else {
			proxyGuiTextedit.set_FirstVisibleLine(firstVisibleLine);
		}
	}

	public int getNumberOfUnprotectedTextParts() {
		if(bridgeGuiTextedit != null) {
			return bridgeGuiTextedit.get_NumberOfUnprotectedTextParts();
		} else {
			return proxyGuiTextedit.get_NumberOfUnprotectedTextParts();
		}
	}

	/**
	 * Forwarded to the backend like any other setter; the wrapper keeps no count of its own, so
	 * getNumberOfUnprotectedTextParts reports whatever the backend then holds.
	 */
	public void setNumberOfUnprotectedTextParts(int numberOfUnprotectedTextParts) {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.set_NumberOfUnprotectedTextParts(numberOfUnprotectedTextParts);
		} else {
			proxyGuiTextedit.set_NumberOfUnprotectedTextParts(numberOfUnprotectedTextParts);
		}
	}

	public int getSelectionIndexStart() {
		if(bridgeGuiTextedit != null) {
			return bridgeGuiTextedit.get_SelectionIndexStart();
		} else {
			return proxyGuiTextedit.get_SelectionIndexStart();
		}
	}

	public void setSelectionIndexStart(int selectionIndexStart) {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.set_SelectionIndexStart(selectionIndexStart);
		} else {
			proxyGuiTextedit.set_SelectionIndexStart(selectionIndexStart);
		}
	}

	public int getSelectionIndexEnd() {
		if(bridgeGuiTextedit != null) {
			return bridgeGuiTextedit.get_SelectionIndexEnd();
		} else {
			return proxyGuiTextedit.get_SelectionIndexEnd();
		}
	}

	public void setSelectionIndexEnd(int selectionIndexEnd) {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.set_SelectionIndexEnd(selectionIndexEnd);
		} else {
			proxyGuiTextedit.set_SelectionIndexEnd(selectionIndexEnd);
		}
	}
	
	/**
	 * Releases the backend object through DoRelease; the wrapper still holds its final reference
	 * afterwards.
	 */
	public void release() {
		if(bridgeGuiTextedit != null) {
			bridgeGuiTextedit.DoRelease();
		} else {
			proxyGuiTextedit.DoRelease();
		}
	}

	
	
}
