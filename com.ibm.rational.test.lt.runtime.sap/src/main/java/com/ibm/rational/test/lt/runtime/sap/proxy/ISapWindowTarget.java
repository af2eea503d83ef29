/*
 * Wraps one remote window object, covering focus, key sending, component lookup, window placement,
 * screenshots, message boxes and window properties, all sent through the inherited call helpers.
 * Each method builds a String array of the fixed code "170", a distinct per-method number from 1
 * to 60, the inherited IDispatch value in decimal, and any arguments as strings. The array goes to
 * callVoid, callBoolean, callInt or callString. Lookups, the parent, the children and the two
 * focus properties take an int from callInt and wrap it in a new GuiComponent,
 * GuiComponentCollection or GuiVComponent on the inherited sapSession.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapWindowTarget extends SapProxyDispatch {

	

	/**
	 * The constructors hold no logic; all state, including IDispatch and sapSession, lives in
	 * SapProxyDispatch.
	 */
	public ISapWindowTarget( SapProxyDispatch  myProxyDispatch ) {
		super (myProxyDispatch);
	}
	
	public ISapWindowTarget( SAPSessionProxy  mySession ) {
		super (mySession);
	}
	
	public ISapWindowTarget( SAPSessionProxy  mySession, int id ) {
		super (mySession, id);
	}
	

	
	/**
	 * Sends only the three header elements under number 1.
	 */
	public void		 SetFocus( ) {
		 callVoid(new String[] { "170",  "1", String.valueOf(IDispatch)    } );
	}
	/**
	 * The result of callBoolean is returned directly. optimized.toString() throws
	 * NullPointerException on null before the call is made.
	 */
	public boolean	 Visualize( boolean state, Object optimized )
	{
		return callBoolean( new String[] { "170",  "2", String.valueOf(IDispatch), String.valueOf(state), optimized.toString() } );
	}
	public boolean	 Visualize( boolean state ) {
		return callBoolean( new String[] { "170",  "3", String.valueOf(IDispatch), String.valueOf(state)   } );
	}
	/**
	 * IsVKeyAllowed (4) and SendVKey (5) both send vkey in decimal as the fourth element. The
	 * first returns callBoolean's answer, and the second returns nothing.
	 */
	public boolean	 IsVKeyAllowed( int vkey ) {
		return callBoolean( new String[] { "170",  "4", String.valueOf(IDispatch), String.valueOf( vkey)   } );
	}
	
	public void	 SendVKey( int vkey ) {
		 callVoid(new String[] { "170",  "5", String.valueOf(IDispatch)   , String.valueOf(vkey)  } );
	}
	
	/**
	 * The type argument is sent as its toString() text. The int reply becomes the id of a new
	 * GuiComponent on sapSession.
	 */
	public GuiComponent		 FindById( String id,  Object type ) {
		int iresult =  callInt( new String[] { "170",  "6", String.valueOf(IDispatch), id , type.toString() } );
		return new GuiComponent( sapSession, iresult );
	}
	
	public GuiComponent		 FindById( String id ) {
		int iresult =  callInt( new String[] { "170",  "7", String.valueOf(IDispatch), id  } );
		return new GuiComponent( sapSession, iresult );
	}
	
public GuiComponent		 FindByName( String name, String type ) {
	int iresult =  callInt( new String[] { "170",  "8", String.valueOf(IDispatch), name,type  } );
	return new GuiComponent( sapSession, iresult );
}

/**
 * The int type is sent in decimal; the reply is wrapped as a single GuiComponent.
 */
public GuiComponent	 FindByNameEx(String name, int type) {
		int iresult =  callInt( new String[] { "170",  "9", String.valueOf(IDispatch), name,String.valueOf(type)  } );
	return new GuiComponent( sapSession, iresult );
}

public GuiComponentCollection  FindAllByName( String name, String type ){
	int iresult =  callInt( new String[] { "170",  "10", String.valueOf(IDispatch), name,type  } );
	return new GuiComponentCollection( sapSession, iresult );
}

/**
 * Same arguments as FindByNameEx, but under number 11, and the reply is wrapped as a
 * GuiComponentCollection.
 */
public GuiComponentCollection  FindAllByNameEx( String name, int type ) {
	int iresult =  callInt( new String[] { "170",  "11", String.valueOf(IDispatch), name,String.valueOf(type)  } );
	return new GuiComponentCollection( sapSession, iresult );
}

/**
 * The order of the arguments in the array is fixed as left, top, width, height. For example,
 * MoveWindow(0, 0, 800, 600) sends {"170","12",IDispatch,"0","0","800","600"}.
 */
public void   MoveWindow(int left, int top,int width, int height) {
	 callVoid(new String[] { "170",  "12", String.valueOf(IDispatch), String.valueOf(left)
			 ,String.valueOf(top), String.valueOf(width), String.valueOf(height) } );
}

/**
 * Iconify, Restore and Maximize (13, 14 and 15) take no arguments and send only the header.
 */
public void   Iconify() {
	 callVoid(new String[] { "170",  "13", String.valueOf(IDispatch)  } );
}

public void   Restore() {
	 callVoid(new String[] { "170",  "14", String.valueOf(IDispatch)  } );
}

public void   Maximize() {
	 callVoid(new String[] { "170",  "15", String.valueOf(IDispatch)  } );
}

/**
 * fileName is sent unchanged, and the String from callString is returned as is.
 */
public String HardCopy(String fileName) {
	return callString(new String[] { "170",  "16",
			String.valueOf(IDispatch), fileName } );
}

/**
 * Nothing in this class is cleared after Close, so the object still holds the same IDispatch value
 * afterwards.
 */
public void   Close() {
	 callVoid(new String[] { "170",  "17", String.valueOf(IDispatch) } );
}

/**
 * Same layout as the utility message box: message, title, then icon and buttons in decimal,
 * returning callInt's int.
 */
public int  ShowMessageBox(  String message,  String title, int icon, int buttons ) {
	int result = callInt( new String[] { "170",  "18", String.valueOf(IDispatch), 
			message, title,String.valueOf(icon),String.valueOf(buttons)    } );
	return result;
}

/**
 * The properties come in getter/setter pairs on consecutive numbers from 19 to 58. String values
 * are sent unchanged, ints in decimal and booleans as "true" or "false".
 */
public String get_Name() {
	return callString(new String[] { "170",  "19", String.valueOf(IDispatch)  } );
}
public void   set_Name( String value ) {
	 callVoid(new String[] { "170",  "20", String.valueOf(IDispatch) ,   value  } );
}
public String get_Type() {
	return callString(new String[] { "170",  "21", String.valueOf(IDispatch)  } );
}
public void   set_Type( String value ) {
	 callVoid(new String[] { "170",  "22", String.valueOf(IDispatch) ,   value  } );
}
public int get_TypeAsNumber() {
	int result = callInt(new String[] { "170",  "23", String.valueOf(IDispatch)  } );
	return result;
}
public void   set_TypeAsNumber( int value ) {
	 callVoid(new String[] { "170",  "24", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
}
public boolean get_ContainerType() {
	boolean result = callBoolean(new String[] { "170",  "25", String.valueOf(IDispatch)  } );
	return result;
}
public void   set_ContainerType( boolean value ) {
	 callVoid(new String[] { "170",  "26", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
}
public String get_Id() {
	return callString(new String[] { "170",  "27", String.valueOf(IDispatch)  } );
}
public void   set_Id( String value ) {
	 callVoid(new String[] { "170",  "28", String.valueOf(IDispatch) ,   value  } );
}

/**
 * Read-only; the int reply becomes a new GuiComponent.
 */
public GuiComponent get_Parent(  ) {
	int iresult =  callInt( new String[] { "170",  "29", String.valueOf(IDispatch) } );
	return new GuiComponent( sapSession, iresult );
}


public int get_Width() {
	int result = callInt(new String[] { "170",  "30", String.valueOf(IDispatch)  } );
	return result;
}
public void   set_Width( int value ) {
	 callVoid(new String[] { "170",  "31", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
}
public int get_Height() {
	int result = callInt(new String[] { "170",  "32", String.valueOf(IDispatch)  } );
	return result;
}
public void   set_Height( int value ) {
	 callVoid(new String[] { "170",  "33", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
}
public int get_ScreenLeft() {
	int result = callInt(new String[] { "170",  "34", String.valueOf(IDispatch)  } );
	return result;
}
public void   set_ScreenLeft( int value ) {
	 callVoid(new String[] { "170",  "35", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
}
public int get_ScreenTop() {
	int result = callInt(new String[] { "170",  "36", String.valueOf(IDispatch)  } );
	return result;
}
public void   set_ScreenTop( int value ) {
	 callVoid(new String[] { "170",  "37", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
}
public String get_Tooltip() {
	return callString(new String[] { "170",  "38", String.valueOf(IDispatch)  } );
}
public void   set_Tooltip( String value ) {
	 callVoid(new String[] { "170",  "39", String.valueOf(IDispatch) ,   value  } );
}
/**
 * The working-pane size is kept apart from the window size: width uses 40/41 and height 42/43,
 * separate from 30 to 33 for get_Width and get_Height.
 */
public int get_WorkingPaneWidth() {
	int result = callInt(new String[] { "170",  "40", String.valueOf(IDispatch)  } );
	return result;
}
public void   set_WorkingPaneWidth( int value ) {
	 callVoid(new String[] { "170",  "41", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
}
public int get_WorkingPaneHeight() {
	int result = callInt(new String[] { "170",  "42", String.valueOf(IDispatch)  } );
	return result;
}
public void   set_WorkingPaneHeight( int value ) {
	 callVoid(new String[] { "170",  "43", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
}
public String get_Text() {
	return callString(new String[] { "170",  "44", String.valueOf(IDispatch)  } );
}
public void   set_Text( String value ) {
	 callVoid(new String[] { "170",  "45", String.valueOf(IDispatch) ,   value  } );
}
public boolean get_Changeable() {
	boolean result = callBoolean(new String[] { "170",  "46", String.valueOf(IDispatch)  } );
	return result;
}
public void   set_Changeable( boolean value ) {
	 callVoid(new String[] { "170",  "47", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
}
public boolean get_Modified() {
	boolean result = callBoolean(new String[] { "170",  "48", String.valueOf(IDispatch)  } );
	return result;
}
public void   set_Modified( boolean value ) {
	 callVoid(new String[] { "170",  "49", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
}
public String get_IconName() {
	return callString(new String[] { "170",  "50", String.valueOf(IDispatch)  } );
}
public void   set_IconName( String value ) {
	 callVoid(new String[] { "170",  "51", String.valueOf(IDispatch) ,   value  } );
}
public boolean get_ElementVisualizationMode() {
	boolean result = callBoolean(new String[] { "170",  "52", String.valueOf(IDispatch)  } );
	return result;
}
public void   set_ElementVisualizationMode( boolean value ) {
	 callVoid(new String[] { "170",  "53", String.valueOf(IDispatch) ,   String.valueOf(value) } );
}

/**
 * Read-only; the reply is wrapped as a GuiComponentCollection, and the numbering resumes at 55
 * with get_Iconic.
 */
public GuiComponentCollection get_Children(  ) {
	int iresult =  callInt( new String[] { "170",  "54", String.valueOf(IDispatch) } );
	return new GuiComponentCollection( sapSession, iresult );
}


public boolean get_Iconic() {
	boolean result = callBoolean(new String[] { "170",  "55", String.valueOf(IDispatch)  } );
	return result;
}
public void   set_Iconic( boolean value ) {
	 callVoid(new String[] { "170",  "56", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
}
/**
 * The handle travels as an int and is sent back in decimal by the setter under number 58.
 */
public int get_Handle() {
	int result = callInt(new String[] { "170",  "57", String.valueOf(IDispatch)  } );
	return result;
}
public void   set_Handle( int value ) {
	 callVoid(new String[] { "170",  "58", String.valueOf(IDispatch) ,   String.valueOf(value) } );
}


/**
 * Unlike the other object-valued members, the focus properties wrap their int reply as a
 * GuiVComponent.
 */
public GuiVComponent		 get_SystemFocus(   ) {
	int iresult =  callInt( new String[] { "170",  "59", String.valueOf(IDispatch) } );
	return new GuiVComponent( sapSession, iresult );
}

/**
 * Same wrapping as get_SystemFocus but under number 60, the last number this class uses.
 */
public GuiVComponent		 get_GuiFocus(   ) {
	int iresult =  callInt( new String[] { "170",  "60", String.valueOf(IDispatch) } );
	return new GuiVComponent( sapSession, iresult );
}




	
}
