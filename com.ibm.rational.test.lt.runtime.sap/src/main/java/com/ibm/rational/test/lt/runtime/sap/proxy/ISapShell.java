package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Same call scheme as the other proxies here, with interface code "151" and members 1 to 56.
 * FindById and Visualize each have two overloads with separate numbers, so the number alone picks
 * the overload.
 */
public class ISapShell extends SapProxyDispatch 
{
	public ISapShell(SapProxyDispatch pSapProxyDispatch)
	{
		super(pSapProxyDispatch);
	}
	
	public ISapShell(SAPSessionProxy pSession) 
	{
		super(pSession);
	}

	/**
	 * The int is handed to the superclass unchanged.
	 */
	public ISapShell(SAPSessionProxy pSession, int pBrowser) 
	{
		super(pSession, pBrowser);
	}

	// SetFocus()
	public void SetFocus()
	{
		// Sends only the interface code, member number and handle.
		callVoid(new String[]{"151", "1", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	
	// FindById(String value1, Object value2)
	public GuiComponent FindById(String value1, Object value2)
	{
		// value2 is dereferenced by toString(), so a null value2 throws NullPointerException
		// before sending. The int result is wrapped in a GuiComponent that shares this proxy's
		// sapSession.
		return new GuiComponent(sapSession, callInt(new String[]{"151", "2", String.valueOf(IDispatch), value1, value2.toString()})); //$NON-NLS-1$
	}
	
	// FindById(String value)
	public GuiComponent FindById(String value)
	{
		return new GuiComponent(sapSession, callInt(new String[]{"151", "3", String.valueOf(IDispatch), value})); //$NON-NLS-1$
	}
	
	// FindByName(String value1, String value2)
	public GuiComponent FindByName(String value1, String value2)
	{
		// String arguments go in as given. A null String stays null in the array, unlike Object
		// arguments, which are dereferenced.
		return new GuiComponent(sapSession, callInt(new String[]{"151", "4", String.valueOf(IDispatch), value1, value2})); //$NON-NLS-1$
	}
	
	// FindByNameEx(String value1, int value2)
	public GuiComponent FindByNameEx(String value1, int value2)
	{
		// value2 is sent as decimal text, e.g. 2 as "2".
		return new GuiComponent(sapSession, callInt(new String[]{"151", "5", String.valueOf(IDispatch), value1, String.valueOf(value2)})); //$NON-NLS-1$
	}

	// FindAllByName(String value1, String value2)
	public GuiComponentCollection FindAllByName(String value1, String value2)
	{
		// Returns a collection wrapper around the int the call gives back; nothing is gathered
		// here.
		return new GuiComponentCollection(sapSession, callInt(new String[]{"151", "6", String.valueOf(IDispatch), value1, value2})); //$NON-NLS-1$
	}

	// FindAllByNameEx(String value1, int value2)
	public GuiComponentCollection FindAllByNameEx(String value1, int value2)
	{
		return new GuiComponentCollection(sapSession, callInt(new String[]{"151", "7", String.valueOf(IDispatch), value1, String.valueOf(value2)})); //$NON-NLS-1$
	}

    // SelectContextMenuItem(String value)
    public void SelectContextMenuItem(String value)
    {
        callVoid(new String[]{"151", "8", String.valueOf(IDispatch), value}); //$NON-NLS-1$
    }

	// SelectContextMenuItemByText(String value)
	public void SelectContextMenuItemByText(String value)
	{
		callVoid(new String[]{"151", "9", String.valueOf(IDispatch), value}); //$NON-NLS-1$
	}
	
	// SelectContextMenuItemByPosition(String value)
	public void SelectContextMenuItemByPosition(String value)
	{
		callVoid(new String[]{"151", "10", String.valueOf(IDispatch), value}); //$NON-NLS-1$
	}
	
	// Visualize(boolean value1, Object value2)
	public boolean Visualize(boolean value1, Object value2)
	{
		// value1 goes as "true" or "false". value2 goes through toString(), so a null throws
		// before sending.
		return callBoolean(new String[]{"151", "11", String.valueOf(IDispatch), String.valueOf(value1), value2.toString()}); //$NON-NLS-1$
	}
	
	// Visualize(boolean value)
	public boolean Visualize(boolean value)
	{
		return callBoolean(new String[]{"151", "12", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}
	
	// DumpState(String value)
	public GuiCollection DumpState(String value)
	{
		// Returns a GuiCollection rather than the GuiComponentCollection used by the FindAll
		// methods.
		return new GuiCollection(sapSession, callInt(new String[]{"151", "13", String.valueOf(IDispatch), value})); //$NON-NLS-1$
	}
	
	// Property Name
	/* get */ public String get_Name()
	{
		return callString(new String[]{"151", "14", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property Name
	/* set */ public void set_Name(String value)
	{
		callVoid(new String[]{"151", "15", String.valueOf(IDispatch), value}); //$NON-NLS-1$
	}

	// Property Type
	/* get */ public String get_Type()
	{
		return callString(new String[]{"151", "16", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}

	// Property Type
	/* set */ public void set_Type(String value)
	{
		callVoid(new String[]{"151", "17", String.valueOf(IDispatch), value}); //$NON-NLS-1$
	}

	// Property TypeAsNumber
	/* get */ public int get_TypeAsNumber()
	{
		return callInt(new String[]{"151", "18", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property TypeAsNumber
	/* set */ public void set_TypeAsNumber(int value)
	{
		callVoid(new String[]{"151", "19", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}

	// Property ContainerType
	/* get */ public boolean get_ContainerType()
	{
		return callBoolean(new String[]{"151", "20", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property ContainerType
	/* set */ public void set_ContainerType(boolean value)
	{
		callVoid(new String[]{"151", "21", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}

	// Property Id
	/* get */ public String get_Id()
	{
		return callString(new String[]{"151", "22", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property Id
	/* set */ public void set_Id(String value)
	{
		callVoid(new String[]{"151", "23", String.valueOf(IDispatch), value}); //$NON-NLS-1$
	}

	// Property Parent: RO
	/* get */ public GuiComponent get_Parent()
	{
		return new GuiComponent(sapSession, callInt(new String[]{"151", "24", String.valueOf(IDispatch)})); //$NON-NLS-1$
	}

	// Property Text
	/* get */ public String get_Text()
	{
		return callString(new String[]{"151", "25", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property Text
	/* set */ public void set_Text(String value)
	{
		callVoid(new String[]{"151", "26", String.valueOf(IDispatch), value}); //$NON-NLS-1$
	}

	// Property Width
	/* get */ public int get_Width()
	{
		return callInt(new String[]{"151", "27", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property Width
	/* set */ public void set_Width(int value)
	{
		callVoid(new String[]{"151", "28", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}

	// Property Height
	/* get */ public int get_Height()
	{
		return callInt(new String[]{"151", "29", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property Height
	/* set */ public void set_Height(int value)
	{
		callVoid(new String[]{"151", "30", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}

	// Property ScreenLeft
	/* get */ public int get_ScreenLeft()
	{
		return callInt(new String[]{"151", "31", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property ScreenLeft
	/* set */ public void set_ScreenLeft(int value)
	{
		callVoid(new String[]{"151", "32", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}

	// Property ScreenTop
	/* get */ public int get_ScreenTop()
	{
		return callInt(new String[]{"151", "33", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property ScreenTop
	/* set */ public void set_ScreenTop(int value)
	{
		callVoid(new String[]{"151", "34", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}

	// Property Tooltip
	/* get */ public String get_Tooltip()
	{
		return callString(new String[]{"151", "35", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property Tooltip
	/* set */ public void set_Tooltip(String value)
	{
		callVoid(new String[]{"151", "36", String.valueOf(IDispatch), value}); //$NON-NLS-1$
	}

	// Property Changeable
	/* get */ public boolean get_Changeable()
	{
		return callBoolean(new String[]{"151", "37", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property Changeable
	/* set */ public void set_Changeable(boolean value)
	{
		callVoid(new String[]{"151", "38", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}

	// Property Modified
	/* get */ public boolean get_Modified()
	{
		return callBoolean(new String[]{"151", "39", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property Modified
	/* set */ public void set_Modified(boolean value)
	{
		callVoid(new String[]{"151", "40", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}

	// Property IconName
	/* get */ public String get_IconName()
	{
		return callString(new String[]{"151", "41", String.valueOf(IDispatch)});
	}
	// Property IconName
	/* set */ public void set_IconName(String value)
	{
		callVoid(new String[]{"151", "42", String.valueOf(IDispatch), value});
	}

	// Property AccTooltip
	/* get */ public String get_AccTooltip()
	{
		return callString(new String[]{"151", "43", String.valueOf(IDispatch)});
	}
	// Property AccTooltip
	/* set */ public void set_AccTooltip(String value)
	{
		callVoid(new String[]{"151", "44", String.valueOf(IDispatch), value});
	}

	// Property AccLabelCollection
	/* get */ public GuiComponentCollection get_AccLabelCollection()
	{
		// Getter only, though not marked RO; no setter exists for this property.
		return new GuiComponentCollection(sapSession, callInt(new String[]{"151", "45", String.valueOf(IDispatch)}));
	}

	// Property AccText
	/* get */ public String get_AccText()
	{
		return callString(new String[]{"151", "46", String.valueOf(IDispatch)});
	}
	// Property AccText
	/* set */ public void set_AccText(String value)
	{
		callVoid(new String[]{"151", "47", String.valueOf(IDispatch), value});
	}

	// Property AccTextOnRequest
	/* get */ public String get_AccTextOnRequest()
	{
		return callString(new String[]{"151", "48", String.valueOf(IDispatch)});
	}
	// Property AccTextOnRequest
	/* set */ public void set_AccTextOnRequest(String value)
	{
		callVoid(new String[]{"151", "49", String.valueOf(IDispatch), value});
	}

	// Property ParentFrame
	/* get */ public GuiComponent get_ParentFrame()
	{
		// Getter only; the int result is wrapped with this proxy's session.
		return new GuiComponent(sapSession, callInt(new String[]{"151", "50", String.valueOf(IDispatch)}));
	}

	// Property Children: RO
	/* get */ public GuiComponentCollection get_Children()
	{
		return new GuiComponentCollection(sapSession, callInt(new String[]{"151", "51", String.valueOf(IDispatch)})); //$NON-NLS-1$
	}

	// Property SubType
	/* get */ public String get_SubType()
	{
		return callString(new String[]{"151", "52", String.valueOf(IDispatch)});
	}
	// Property SubType
	/* set */ public void set_SubType(String value)
	{
		callVoid(new String[]{"151", "53", String.valueOf(IDispatch), value});
	}

	// Property CurrentContextMenu
	/* get */ public GuiContextMenu get_CurrentContextMenu()
	{
		// Getter only. The returned GuiContextMenu wraps the int handle with the same sapSession.
		return new GuiContextMenu(sapSession, callInt(new String[]{"151", "54", String.valueOf(IDispatch)}));
	}

	// Property Handle
	/* get */ public int get_Handle()
	{
		// Handle is read as a plain int.
		return callInt(new String[]{"151", "55", String.valueOf(IDispatch)});
	}
	// Property Handle
	/* set */ public void set_Handle(final int pValue)
	{
		// The value is sent as decimal text, e.g. 4096 as "4096".
		callVoid(new String[]{"151", "56", String.valueOf(IDispatch), String.valueOf(pValue)});
	}
}
