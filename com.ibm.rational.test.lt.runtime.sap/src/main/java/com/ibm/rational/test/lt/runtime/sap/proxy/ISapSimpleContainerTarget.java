package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Same call scheme with interface code "152" and members 1 to 47. Many names match ISapShell but
 * sit at other numbers: SetFocus is 1 in both, while FindById(String) is 5 here and 3 there.
 * Numbers therefore cannot be copied between these classes.
 */
public class ISapSimpleContainerTarget extends SapProxyDispatch
{
	public ISapSimpleContainerTarget(SapProxyDispatch pSapProxyDispatch)
	{
		super(pSapProxyDispatch);
	}
	
	public ISapSimpleContainerTarget(SAPSessionProxy pSession)
	{
		super(pSession);
	}

	/**
	 * The int is handed to the superclass unchanged.
	 */
	public ISapSimpleContainerTarget(SAPSessionProxy pSession, int pBrowser)
	{
		super(pSession, pBrowser);
	}
	
	// SetFocus()
	public void SetFocus() 
	{
		callVoid(new String[]{"152", "1", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	
	// Visualize(boolean value1, Object value2)
	public boolean Visualize(boolean value1, Object value2)
	{
		// value2 goes through toString(), so a null value2 throws NullPointerException before
		// sending. value1 goes as "true" or "false".
		return callBoolean(new String[]{"152", "2", String.valueOf(IDispatch), String.valueOf(value1), value2.toString()}); //$NON-NLS-1$
	}
	
	// Visualize(boolean value)
	public boolean Visualize(boolean value)
	{
		// Overload with its own member number 3, not shared with the two-argument form.
		return callBoolean(new String[]{"152", "3", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}

	// FindById(String value1, Object value2)
	public GuiComponent FindById(String value1, Object value2)
	{
		// A null value2 throws before the call. The int result is wrapped in a GuiComponent with
		// this proxy's sapSession.
		return new GuiComponent(sapSession, callInt(new String[]{"152", "4", String.valueOf(IDispatch), value1, value2.toString()})); //$NON-NLS-1$
	}
	
	// FindById(String value)
	public GuiComponent FindById(String value)
	{
		return new GuiComponent(sapSession, callInt(new String[]{"152", "5", String.valueOf(IDispatch), value})); //$NON-NLS-1$
	}
	
	// FindByName(String value1, String value2)
	public GuiComponent FindByName(String value1, String value2)
	{
		// String arguments go in as given, so a null stays null in the array.
		return new GuiComponent(sapSession, callInt(new String[]{"152", "6", String.valueOf(IDispatch), value1, value2})); //$NON-NLS-1$
	}
	
	// FindByNameEx(String value1, int value2)
	public GuiComponent FindByNameEx(String value1, int value2)
	{
		// value2 is sent as decimal text.
		return new GuiComponent(sapSession, callInt(new String[]{"152", "7", String.valueOf(IDispatch), value1, String.valueOf(value2)})); //$NON-NLS-1$
	}

	// FindAllByName(String value1, String value2)
	public GuiComponentCollection FindAllByName(String value1, String value2)
	{
		return new GuiComponentCollection(sapSession, callInt(new String[]{"152", "8", String.valueOf(IDispatch), value1, value2})); //$NON-NLS-1$
	}

	// FindAllByNameEx(String value1, int value2)
	public GuiComponentCollection FindAllByNameEx(String value1, int value2)
	{
		return new GuiComponentCollection(sapSession, callInt(new String[]{"152", "9", String.valueOf(IDispatch), value1, String.valueOf(value2)})); //$NON-NLS-1$
	}
	
	// Property Name
	/* get */ public String get_Name()
	{
		// Property numbers here start at 10, four lower than the same properties in ISapShell.
		return callString(new String[]{"152", "10", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property Name
	/* set */ public void set_Name(String value)
	{
		callVoid(new String[]{"152", "11", String.valueOf(IDispatch), value}); //$NON-NLS-1$
	}

	// Property Type
	/* get */ public String get_Type()
	{
		return callString(new String[]{"152", "12", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}

	// Property Type
	/* set */ public void set_Type(String value)
	{
		callVoid(new String[]{"152", "13", String.valueOf(IDispatch), value}); //$NON-NLS-1$
	}

	// Property TypeAsNumber
	/* get */ public int get_TypeAsNumber()
	{
		return callInt(new String[]{"152", "14", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property TypeAsNumber
	/* set */ public void set_TypeAsNumber(int value)
	{
		callVoid(new String[]{"152", "15", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}

	// Property ContainerType
	/* get */ public boolean get_ContainerType()
	{
		return callBoolean(new String[]{"152", "16", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property ContainerType
	/* set */ public void set_ContainerType(boolean value)
	{
		callVoid(new String[]{"152", "17", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}

	// Property Id
	/* get */ public String get_Id()
	{
		return callString(new String[]{"152", "18", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property Id
	/* set */ public void set_Id(String value)
	{
		callVoid(new String[]{"152", "19", String.valueOf(IDispatch), value}); //$NON-NLS-1$
	}

	// Property Parent: RO
	/* get */ public GuiComponent get_Parent()
	{
		// Read-only: only a getter exists. The int result is wrapped as it comes back.
		return new GuiComponent(sapSession, callInt(new String[]{"152", "20", String.valueOf(IDispatch)})); //$NON-NLS-1$
	}

	// Property Text
	/* get */ public String get_Text()
	{
		return callString(new String[]{"152", "21", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property Text
	/* set */ public void set_Text(String value)
	{
		callVoid(new String[]{"152", "22", String.valueOf(IDispatch), value}); //$NON-NLS-1$
	}

	// Property Width
	/* get */ public int get_Width()
	{
		return callInt(new String[]{"152", "23", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property Width
	/* set */ public void set_Width(int value)
	{
		callVoid(new String[]{"152", "24", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}

	// Property Height
	/* get */ public int get_Height()
	{
		return callInt(new String[]{"152", "25", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property Height
	/* set */ public void set_Height(int value)
	{
		callVoid(new String[]{"152", "26", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}

	// Property ScreenLeft
	/* get */ public int get_ScreenLeft()
	{
		return callInt(new String[]{"152", "27", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property ScreenLeft
	/* set */ public void set_ScreenLeft(int value)
	{
		callVoid(new String[]{"152", "28", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}

	// Property ScreenTop
	/* get */ public int get_ScreenTop()
	{
		return callInt(new String[]{"152", "29", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property ScreenTop
	/* set */ public void set_ScreenTop(int value)
	{
		callVoid(new String[]{"152", "30", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}

	// Property Tooltip
	/* get */ public String get_Tooltip()
	{
		return callString(new String[]{"152", "31", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property Tooltip
	/* set */ public void set_Tooltip(String value)
	{
		callVoid(new String[]{"152", "32", String.valueOf(IDispatch), value}); //$NON-NLS-1$
	}

	// Property Changeable
	/* get */ public boolean get_Changeable()
	{
		return callBoolean(new String[]{"152", "33", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property Changeable
	/* set */ public void set_Changeable(boolean value)
	{
		callVoid(new String[]{"152", "34", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}

	// Property Modified
	/* get */ public boolean get_Modified()
	{
		return callBoolean(new String[]{"152", "35", String.valueOf(IDispatch)}); //$NON-NLS-1$
	}
	// Property Modified
	/* set */ public void set_Modified(boolean value)
	{
		callVoid(new String[]{"152", "36", String.valueOf(IDispatch), String.valueOf(value)}); //$NON-NLS-1$
	}

	// Property IconName
	/* get */ public String get_IconName()
	{
		return callString(new String[]{"152", "37", String.valueOf(IDispatch)});
	}
	// Property IconName
	/* set */ public void set_IconName(String value)
	{
		callVoid(new String[]{"152", "38", String.valueOf(IDispatch), value});
	}

	// Property AccTooltip
	/* get */ public String get_AccTooltip()
	{
		return callString(new String[]{"152", "39", String.valueOf(IDispatch)});
	}
	// Property AccTooltip
	/* set */ public void set_AccTooltip(String value)
	{
		callVoid(new String[]{"152", "40", String.valueOf(IDispatch), value});
	}

	// Property AccLabelCollection
	/* get */ public GuiComponentCollection get_AccLabelCollection()
	{
		// Getter only, though not marked RO; no setter exists for this property.
		return new GuiComponentCollection(sapSession, callInt(new String[]{"152", "41", String.valueOf(IDispatch)}));
	}

	// Property AccText
	/* get */ public String get_AccText()
	{
		return callString(new String[]{"152", "42", String.valueOf(IDispatch)});
	}
	// Property AccText
	/* set */ public void set_AccText(String value)
	{
		callVoid(new String[]{"152", "43", String.valueOf(IDispatch), value});
	}

	// Property AccTextOnRequest
	/* get */ public String get_AccTextOnRequest()
	{
		return callString(new String[]{"152", "44", String.valueOf(IDispatch)});
	}
	// Property AccTextOnRequest
	/* set */ public void set_AccTextOnRequest(String value)
	{
		callVoid(new String[]{"152", "45", String.valueOf(IDispatch), value});
	}

	// Property ParentFrame
	/* get */ public GuiComponent get_ParentFrame()
	{
		// Getter only; the int result is wrapped with this proxy's session.
		return new GuiComponent(sapSession, callInt(new String[]{"152", "46", String.valueOf(IDispatch)}));
	}

	// Property Children: RO
	/* get */ public GuiComponentCollection get_Children()
	{
		// Last member number in this class; a new member would take 48.
		return new GuiComponentCollection(sapSession, callInt(new String[]{"152", "47", String.valueOf(IDispatch)})); //$NON-NLS-1$
	}
}
