/*
 * Exposes a modal window's operations and properties as Java methods, each turning one call into a
 * request through the inherited SapProxyDispatch call helpers. Every method builds a String array
 * holding the class code "127", then a per-method index from "1" to "60", then the current
 * IDispatch value, then its arguments as text. It passes the array to callVoid, callBoolean,
 * callInt or callString according to its Java return type. Methods returning GuiComponent,
 * GuiComponentCollection or GuiVComponent wrap the int from callInt together with the shared
 * sapSession, so results stay bound to this proxy's session.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapModalWindowTarget extends SapProxyDispatch {

	public ISapModalWindowTarget(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapModalWindowTarget(SAPSessionProxy mySession) {
		super(mySession);
	}	
	
	public ISapModalWindowTarget(SAPSessionProxy mySession, int dispatch) {
		super(mySession, dispatch);
	}	
	
		/**
		 * Sends only the code pair and the handle, so the request array has three elements;
		 * IDispatch is read each time the method runs, not captured when the proxy is built.
		 */
		public void SetFocus() {
		callVoid( new String[] {"127", "1", String.valueOf(IDispatch) } );
		}
	/**
	 * Origin is rendered with toString(), so a null Origin throws NullPointerException before any
	 * request is made. The two Visualize overloads differ only by index, "2" here and "3" below,
	 * and Java picks between them by argument count.
	 */
	public boolean Visualize(boolean Visible, Object Origin) {
		return callBoolean( new String[] {"127", "2", String.valueOf(IDispatch),String.valueOf(Visible), Origin.toString() } );
	}
	public boolean Visualize(boolean Visible) {
		return callBoolean( new String[] {"127", "3", String.valueOf(IDispatch),String.valueOf(Visible) } );
	}
	/**
	 * Here ElementVisualizationMode is an Object rendered by toString(), while FindByNameEx takes
	 * an int rendered by String.valueOf. An Integer 1 and an int 1 both become "1", but a null
	 * Object here throws NullPointerException.
	 */
	public GuiComponent FindById(String Id, Object ElementVisualizationMode) {
		return new GuiComponent(sapSession, callInt( new String[] {"127", "4", String.valueOf(IDispatch),Id, ElementVisualizationMode.toString() } ));
	}
	public GuiComponent FindById(String Id) {
		return new GuiComponent(sapSession, callInt( new String[] {"127", "5", String.valueOf(IDispatch),Id } ));
	}
	/**
	 * Name and Type go into the array as is, without conversion, so a null argument becomes a null
	 * element of the request.
	 */
	public GuiComponent FindByName(String Name, String Type) {
		return new GuiComponent(sapSession, callInt( new String[] {"127", "6", String.valueOf(IDispatch),Name,Type } ));
	}
	public GuiComponent FindByNameEx(String Name, int ElementVisualizationMode) {
		return new GuiComponent(sapSession, callInt( new String[] {"127", "7", String.valueOf(IDispatch),Name, String.valueOf(ElementVisualizationMode) } ));
	}
	/**
	 * Takes the same arguments as FindByName but uses index "8" instead of "6", and wraps the
	 * returned int as a GuiComponentCollection rather than a single GuiComponent.
	 */
	public GuiComponentCollection FindAllByName(String Name, String Type) {
		return new GuiComponentCollection(sapSession, callInt( new String[] {"127", "8", String.valueOf(IDispatch),Name,Type } ));
	}
	public GuiComponentCollection FindAllByNameEx(String Name, int ElementVisualizationMode) {
		return new GuiComponentCollection(sapSession, callInt( new String[] {"127", "9", String.valueOf(IDispatch),Name, String.valueOf(ElementVisualizationMode) } ));
	}
	public boolean IsVKeyAllowed(int vKey) {
		return callBoolean( new String[] {"127", "10", String.valueOf(IDispatch),String.valueOf(vKey) } );
	}
	public void SendVKey(int vKey) {
		callVoid( new String[] {"127", "11", String.valueOf(IDispatch),String.valueOf(vKey) } );
		}
	/**
	 * Builds a seven-element request: the code, index "12", the handle, then Left, Top, Width and
	 * Height in that order. For MoveWindow(10, 20, 800, 600) the tail is "10", "20", "800", "600",
	 * so the parameter order fixes the array order.
	 */
	public void MoveWindow(int Left, int Top, int Width, int Height) {
		callVoid( new String[] {"127", "12", String.valueOf(IDispatch),String.valueOf(Left),String.valueOf(Top),String.valueOf(Width),String.valueOf(Height) } );
		}
	public void Iconify() {
		callVoid( new String[] {"127", "13", String.valueOf(IDispatch) } );
		}
	public void Restore() {
		callVoid( new String[] {"127", "14", String.valueOf(IDispatch) } );
		}
	public void Maximize() {
		callVoid( new String[] {"127", "15", String.valueOf(IDispatch) } );
		}
	/**
	 * The file name is passed unconverted, and the String from callString is returned directly.
	 */
	public String HardCopy(String Filename) {
		return callString( new String[] {"127", "16", String.valueOf(IDispatch),Filename } );
	}
	public void Close() {
		callVoid( new String[] {"127", "17", String.valueOf(IDispatch) } );
		}
	/**
	 * StandardButtons and DefaultButton are sent as decimal text, and the int from callInt is
	 * returned unchanged.
	 */
	public int ShowMessageBox(String Text, String Title, int StandardButtons, int DefaultButton) {
		return callInt( new String[] {"127", "18", String.valueOf(IDispatch),Text,Title,String.valueOf(StandardButtons),String.valueOf(DefaultButton) } );
	}
	/**
	 * From here on each property has a get_ method and, for most, a set_ method on the next index,
	 * which sends the new value as the fourth element. get_Parent, get_Children, get_SystemFocus
	 * and get_GuiFocus have no setter, so getters are not tied to odd or even indices.
	 */
	public String get_Name() {
		return callString( new String[] {"127", "19", String.valueOf(IDispatch) } );
	}
	public void set_Name(String Arg1) {
		callVoid( new String[] {"127", "20", String.valueOf(IDispatch),Arg1 } );
		}
	public String get_Type() {
		return callString( new String[] {"127", "21", String.valueOf(IDispatch) } );
	}
	public void set_Type(String Arg1) {
		callVoid( new String[] {"127", "22", String.valueOf(IDispatch),Arg1 } );
		}
	public int get_TypeAsNumber() {
		return callInt( new String[] {"127", "23", String.valueOf(IDispatch) } );
	}
	public void set_TypeAsNumber(int Arg1) {
		callVoid( new String[] {"127", "24", String.valueOf(IDispatch),String.valueOf(Arg1) } );
		}
	public boolean get_ContainerType() {
		return callBoolean( new String[] {"127", "25", String.valueOf(IDispatch) } );
	}
	public void set_ContainerType(boolean Arg1) {
		callVoid( new String[] {"127", "26", String.valueOf(IDispatch),String.valueOf(Arg1) } );
		}
	public String get_Id() {
		return callString( new String[] {"127", "27", String.valueOf(IDispatch) } );
	}
	public void set_Id(String Arg1) {
		callVoid( new String[] {"127", "28", String.valueOf(IDispatch),Arg1 } );
		}
	/**
	 * The parent comes back as an int and is wrapped as a plain GuiComponent with this proxy's
	 * session.
	 */
	public GuiComponent get_Parent() {
		return new GuiComponent(sapSession, callInt( new String[] {"127", "29", String.valueOf(IDispatch) } ));
	}
	public String get_Text() {
		return callString( new String[] {"127", "30", String.valueOf(IDispatch) } );
	}
	public void set_Text(String Arg1) {
		callVoid( new String[] {"127", "31", String.valueOf(IDispatch),Arg1 } );
		}
	public int get_Width() {
		return callInt( new String[] {"127", "32", String.valueOf(IDispatch) } );
	}
	public void set_Width(int Arg1) {
		callVoid( new String[] {"127", "33", String.valueOf(IDispatch),String.valueOf(Arg1) } );
		}
	public int get_Height() {
		return callInt( new String[] {"127", "34", String.valueOf(IDispatch) } );
	}
	public void set_Height(int Arg1) {
		callVoid( new String[] {"127", "35", String.valueOf(IDispatch),String.valueOf(Arg1) } );
		}
	public int get_ScreenLeft() {
		return callInt( new String[] {"127", "36", String.valueOf(IDispatch) } );
	}
	public void set_ScreenLeft(int Arg1) {
		callVoid( new String[] {"127", "37", String.valueOf(IDispatch),String.valueOf(Arg1) } );
		}
	public int get_ScreenTop() {
		return callInt( new String[] {"127", "38", String.valueOf(IDispatch) } );
	}
	public void set_ScreenTop(int Arg1) {
		callVoid( new String[] {"127", "39", String.valueOf(IDispatch),String.valueOf(Arg1) } );
		}
	public int get_WorkingPaneWidth() {
		return callInt( new String[] {"127", "40", String.valueOf(IDispatch) } );
	}
	public void set_WorkingPaneWidth(int Arg1) {
		callVoid( new String[] {"127", "41", String.valueOf(IDispatch),String.valueOf(Arg1) } );
		}
	public int get_WorkingPaneHeight() {
		return callInt( new String[] {"127", "42", String.valueOf(IDispatch) } );
	}
	public void set_WorkingPaneHeight(int Arg1) {
		callVoid( new String[] {"127", "43", String.valueOf(IDispatch),String.valueOf(Arg1) } );
		}
	public String get_Tooltip() {
		return callString( new String[] {"127", "44", String.valueOf(IDispatch) } );
	}
	public void set_Tooltip(String Arg1) {
		callVoid( new String[] {"127", "45", String.valueOf(IDispatch),Arg1 } );
		}
	public boolean get_Changeable() {
		return callBoolean( new String[] {"127", "46", String.valueOf(IDispatch) } );
	}
	public void set_Changeable(boolean Arg1) {
		callVoid( new String[] {"127", "47", String.valueOf(IDispatch),String.valueOf(Arg1) } );
		}
	public boolean get_Modified() {
		return callBoolean( new String[] {"127", "48", String.valueOf(IDispatch) } );
	}
	public void set_Modified(boolean Arg1) {
		callVoid( new String[] {"127", "49", String.valueOf(IDispatch),String.valueOf(Arg1) } );
		}
	public String get_IconName() {
		return callString( new String[] {"127", "50", String.valueOf(IDispatch) } );
	}
	public void set_IconName(String Arg1) {
		callVoid( new String[] {"127", "51", String.valueOf(IDispatch),Arg1 } );
		}
	public boolean get_ElementVisualizationMode() {
		return callBoolean( new String[] {"127", "52", String.valueOf(IDispatch) } );
	}
	public void set_ElementVisualizationMode(boolean Arg1) {
		callVoid( new String[] {"127", "53", String.valueOf(IDispatch),String.valueOf(Arg1) } );
		}
	/**
	 * The int result is wrapped as a GuiComponentCollection, matching FindAllByName rather than
	 * the single-component getters.
	 */
	public GuiComponentCollection get_Children() {
		return new GuiComponentCollection(sapSession, callInt( new String[] {"127", "54", String.valueOf(IDispatch) } ));
	}
	public boolean get_Iconic() {
		return callBoolean( new String[] {"127", "55", String.valueOf(IDispatch) } );
	}
	public void set_Iconic(boolean Arg1) {
		callVoid( new String[] {"127", "56", String.valueOf(IDispatch),String.valueOf(Arg1) } );
		}
	public int get_Handle() {
		return callInt( new String[] {"127", "57", String.valueOf(IDispatch) } );
	}
	public void set_Handle(int Arg1) {
		callVoid( new String[] {"127", "58", String.valueOf(IDispatch),String.valueOf(Arg1) } );
		}
	/**
	 * Both focus getters wrap the int result as GuiVComponent rather than GuiComponent, using
	 * indices "59" and "60".
	 */
	public GuiVComponent get_SystemFocus() {
		return new GuiVComponent(sapSession, callInt( new String[] {"127", "59", String.valueOf(IDispatch) } ));
	}
	public GuiVComponent get_GuiFocus() {
		return new GuiVComponent(sapSession, callInt( new String[] {"127", "60", String.valueOf(IDispatch) } ));
	}
	
}
