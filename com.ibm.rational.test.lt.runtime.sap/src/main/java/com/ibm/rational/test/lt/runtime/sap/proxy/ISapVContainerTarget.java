/*
 * Wraps one remote container object, covering focus, highlighting, lookup of child components and
 * its property accessors, all sent through the inherited call helpers. Each method builds a String
 * array of the fixed code "169", a distinct per-method number from 1 to 47, the inherited
 * IDispatch value in decimal, and any arguments as strings. The array goes to callVoid,
 * callBoolean, callInt or callString. Lookups and object-valued properties receive an int from
 * callInt and turn it into a new GuiComponent or GuiComponentCollection bound to the same
 * inherited sapSession. Related objects are reached through that returned int.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapVContainerTarget extends SapProxyDispatch {


	/**
	 * The three constructors only delegate to SapProxyDispatch; the (session, id) form is the one
	 * used by the wrappers this class creates from returned ints.
	 */
	public ISapVContainerTarget( SapProxyDispatch  myProxyDispatch ) {
		super (myProxyDispatch);
	}
	
	public ISapVContainerTarget( SAPSessionProxy  mySession ) {
		super (mySession);
	}
	
	public ISapVContainerTarget( SAPSessionProxy  mySession, int id ) {
		super (mySession, id);
	}
	
	
	/**
	 * Sends only the three header elements, because no argument is needed.
	 */
	public void		 SetFocus( ) {
		 callVoid(new String[] { "169",  "1", String.valueOf(IDispatch)    } );
	}
	
	/**
	 * optimized is turned into text with toString(), so a null optimized throws
	 * NullPointerException before any call is made. state becomes "true" or "false". The
	 * one-argument overload uses number 3, so the two overloads are told apart by number, not by
	 * array length.
	 */
	public boolean		 Visualize( boolean state, Object optimized ) {
		boolean result = callBoolean( new String[] { "169",  "2", String.valueOf(IDispatch), String.valueOf(state), optimized.toString() } );
		return result;
	}
	
	public boolean		 Visualize( boolean state ) {
		boolean result = callBoolean( new String[] { "169",  "3", String.valueOf(IDispatch), String.valueOf(state) } );
		return (result);
	}
	
	/**
	 * The int returned by callInt becomes the id of a new GuiComponent on sapSession. Each call
	 * creates a fresh wrapper, even when the same int comes back. type goes through toString(), so
	 * null fails here.
	 */
	public GuiComponent		 FindById( String id, Object type ) {
		int iresult =  callInt( new String[] { "169",  "4", String.valueOf(IDispatch), id, type.toString() } );
		return new GuiComponent( sapSession, iresult );
	}
	
	public GuiComponent		 FindById( String id ) {
		int iresult =  callInt( new String[] { "169",  "5", String.valueOf(IDispatch), id  } );
		return new GuiComponent( sapSession, iresult );
	}
	
	/**
	 * FindByName sends type as given, and a null string stays null. FindByNameEx sends its int
	 * type in decimal under its own number, 7.
	 */
	public GuiComponent		 FindByName( String name, String type ) {
		int iresult =  callInt( new String[] { "169",  "6", String.valueOf(IDispatch), name,type  } );
		return new GuiComponent( sapSession, iresult );
	}
	
	public GuiComponent		 FindByNameEx(String name, int type) {
		int iresult =  callInt( new String[] { "169",  "7", String.valueOf(IDispatch), name,String.valueOf(type)  } );
		return new GuiComponent( sapSession, iresult );
	}
	
	/**
	 * Works like FindByName, but the returned int is wrapped as a GuiComponentCollection instead
	 * of a single component.
	 */
	public GuiComponentCollection  FindAllByName( String name, String type ){
		int iresult =  callInt( new String[] { "169",  "8", String.valueOf(IDispatch), name,type  } );
		return new GuiComponentCollection( sapSession, iresult );
	}

	public GuiComponentCollection  FindAllByNameEx( String name, int type ) {
		int iresult =  callInt( new String[] { "169",  "9", String.valueOf(IDispatch), name,String.valueOf(type)  } );
		return new GuiComponentCollection( sapSession, iresult );
	}

	
	/**
	 * From here on, properties come in getter/setter pairs on consecutive numbers, such as 10/11
	 * and 12/13. String values are sent unchanged, ints in decimal and booleans as "true" or
	 * "false".
	 */
	public String get_Name( ) {
		return callString(new String[] { "169",  "10", String.valueOf(IDispatch)  } );
	}

	public void   set_Name( String value ) {
		 callVoid(new String[] { "169",  "11", String.valueOf(IDispatch) ,   value  } );
	}

	public String get_Type( ) {
		return callString(new String[] { "169",  "12", String.valueOf(IDispatch)  } );
	}

	public void   set_Type( String value ) {
		 callVoid(new String[] { "169",  "13", String.valueOf(IDispatch) ,   value  } );
	}

	public int get_TypeAsNumber( ) {
		int result = callInt(new String[] { "169",  "14", String.valueOf(IDispatch)  } );
		return result;
	}

	public void   set_TypeAsNumber( int value ) {
		 callVoid(new String[] { "169",  "15", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
	}

	/**
	 * callBoolean produces the result; the setter at 17 sends a value of true as "true".
	 */
	public boolean get_ContainerType( ) {
		return callBoolean(new String[] { "169",  "16", String.valueOf(IDispatch)  } );
	}

	public void   set_ContainerType( boolean value ) {
		 callVoid(new String[] { "169",  "17", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
	}

	public String get_Id( ) {
		return callString(new String[] { "169",  "18", String.valueOf(IDispatch)  } );
	}

	public void   set_Id( String value ) {
		 callVoid(new String[] { "169",  "19", String.valueOf(IDispatch) ,   value  } );
	}


	
/**
 * The parent is returned as a new GuiComponent built from the int reply, like the FindById
 * results.
 */
public GuiComponent		 get_Parent( ) {
	int iresult =  callInt( new String[] { "169",  "20", String.valueOf(IDispatch)   } );
	return new GuiComponent( sapSession, iresult );
}

public String get_Text( ) {
	return callString(new String[] { "169",  "21", String.valueOf(IDispatch)  } );
}

public void   set_Text( String value ) {
	 callVoid(new String[] { "169",  "22", String.valueOf(IDispatch) ,   value  } );
}

public int get_Width( ) {
	int result = callInt(new String[] { "169",  "23", String.valueOf(IDispatch)  } );
	return result;
}
public void   set_Width( int value ) {
	 callVoid(new String[] { "169",  "24", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
}

public int get_Height( ) {
	int result = callInt(new String[] { "169",  "25", String.valueOf(IDispatch)  } );
	return result;
}
public void   set_Height( int value ) {
	 callVoid(new String[] { "169",  "26", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
}
/**
 * Screen position and size use numbers 23 to 30, with each setter sending its int in decimal, for
 * example set_ScreenTop(120) sends "120" under number 30.
 */
public int get_ScreenLeft( ) {
	
	int result = callInt(new String[] { "169",  "27", String.valueOf(IDispatch)  } );
	return result;
}

public void   set_ScreenLeft( int value ) {
	 callVoid(new String[] { "169",  "28", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
}

public int get_ScreenTop( ) {
	int result = callInt(new String[] { "169",  "29", String.valueOf(IDispatch)  } );
	return result;
}

public void   set_ScreenTop( int value ) {
	 callVoid(new String[] { "169",  "30", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
}

public String get_Tooltip( ) {
	return callString(new String[] { "169",  "31", String.valueOf(IDispatch)  } );
}

public void   set_Tooltip( String value ) {
	 callVoid(new String[] { "169",  "32", String.valueOf(IDispatch) ,   value  } );
}

public boolean get_Changeable( ) {
	return callBoolean(new String[] { "169",  "33", String.valueOf(IDispatch)  } );
}

public void   set_Changeable( boolean value ) {
	 callVoid(new String[] { "169",  "34", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
}

public boolean get_Modified( ) {
	return callBoolean(new String[] { "169",  "35", String.valueOf(IDispatch)  } );
}

public void   set_Modified( boolean value ) {
	 callVoid(new String[] { "169",  "36", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
}

public String get_IconName( ) {
	return callString(new String[] { "169",  "37", String.valueOf(IDispatch)  } );
}

public void   set_IconName( String value ) {
	 callVoid(new String[] { "169",  "38", String.valueOf(IDispatch) ,   value  } );
}

public String get_AccTooltip( ) {
	return callString(new String[] { "169",  "39", String.valueOf(IDispatch)  } );
}

public void   set_AccTooltip( String value ) {
	 callVoid(new String[] { "169",  "40", String.valueOf(IDispatch) ,   value  } );
}

/**
 * This property has no setter; the next number, 42, starts get_AccText.
 */
public GuiComponentCollection get_AccLabelCollection( ) {
	int iresult =  callInt( new String[] { "169",  "41", String.valueOf(IDispatch)   } );
	return new GuiComponentCollection( sapSession, iresult );
}
public String get_AccText( ) {
	return callString(new String[] { "169",  "42", String.valueOf(IDispatch)  } );
}

public void   set_AccText( String value ) {
	 callVoid(new String[] { "169",  "43", String.valueOf(IDispatch) ,   value  } );
}

public String get_AccTextOnRequest( ) {
	return callString(new String[] { "169",  "44", String.valueOf(IDispatch)  } );
}

public void   set_AccTextOnRequest( String value ) {
	 callVoid(new String[] { "169",  "45", String.valueOf(IDispatch) ,   value  } );
}

/**
 * Read-only like get_Parent; the int reply is wrapped as a GuiComponent on the same session.
 */
public GuiComponent		 get_ParentFrame( ) {
		int iresult =  callInt( new String[] { "169",  "46", String.valueOf(IDispatch)  } );
		return new GuiComponent( sapSession, iresult );
	}

/**
 * Uses the highest number, 47. The children come back as one GuiComponentCollection built from the
 * int reply.
 */
public GuiComponentCollection get_Children( ) {
	int iresult =  callInt( new String[] { "169",  "47", String.valueOf(IDispatch)  } );
	return new GuiComponentCollection( sapSession, iresult );
}

	
}
