/*
 * Exposes the properties and actions of one remote element as Java methods. Each method flattens
 * its call into a string array and passes it to an inherited helper picked by return type:
 * callVoid, callBoolean, callInt or callString. Every array starts with the constant "124", which
 * all methods in this class share. That is followed by a per-method ordinal from 1 to 55 in
 * declaration order, then this proxy's IDispatch number, then any arguments as text. Some methods
 * turn the int reply into a new wrapper bound to the same sapSession. No method keeps state of its
 * own; they read only the inherited IDispatch and sapSession, so calls can come in any order.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Every constructor hands its arguments straight to SapProxyDispatch. The IDispatch and sapSession
 * that the methods send are therefore whatever the superclass sets from those arguments.
 */
public class ISapLabelTarget extends SapProxyDispatch {

	/**
	 * Builds this proxy from another dispatch proxy; what is taken from it is decided by the
	 * superclass constructor.
	 */
	public ISapLabelTarget(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	/**
	 * Session-only form with no dispatch number argument, so the IDispatch value sent later comes
	 * entirely from the superclass.
	 */
	public ISapLabelTarget(SAPSessionProxy mySession) {
		super(mySession);
	}
	
	/**
	 * Passes both the session and the explicit dispId unchanged to the superclass.
	 */
	public ISapLabelTarget(SAPSessionProxy mySession,int dispId) {
		super(mySession, dispId);
	}

	/**
	 * Shortest request shape: just the class constant, ordinal 1 and the target number. No reply
	 * value is used, because callVoid is called.
	 */
	public void SetFocus () {
		final String[] fields = new String[] {
				"124",
				"1",
				Integer.toString(IDispatch)
		};
		callVoid(fields);
	}

	/**
	 * VisualType goes through toString(), so a null VisualType throws NullPointerException before
	 * any call is made. For OnOff true and a VisualType whose text is "3", the array is
	 * {"124","2",id,"true","3"}.
	 */
	public boolean Visualize (boolean OnOff, Object VisualType) {
		final String[] fields = new String[] {
				"124",
				"2",
				Integer.toString(IDispatch),
				Boolean.toString(OnOff),
				VisualType.toString()
		};
		return callBoolean(fields);
	}

	/**
	 * Overloads are told apart by ordinal, not only by array length: this form sends ordinal 3
	 * with four elements, while the two-argument form sends ordinal 2 with five.
	 */
	public boolean Visualize (boolean OnOff) {
		final String[] fields = new String[] {
				"124",
				"3",
				Integer.toString(IDispatch),
				Boolean.toString(OnOff)
		};
		return callBoolean(fields);
	}

	/**
	 * FileName is placed in the array unchanged, with no toString(), so a null name does not throw
	 * here. The int reply is wrapped in a new GuiCollection on the same sapSession.
	 */
	public GuiCollection DumpState (String FileName) {
		final String[] fields = new String[] {
				"124",
				"4",
				Integer.toString(IDispatch),
				FileName
		};
		return new GuiCollection(sapSession, callInt(fields));
	}

	/**
	 * From here on, properties mostly come as a getter then a setter on consecutive ordinals, such
	 * as Name at 5 and 6. Read-only members such as Parent (15), AccLabelCollection (36) and
	 * ParentFrame (41) take a single ordinal.
	 */
	public String get_Name () {
		final String[] fields = new String[] {
				"124",
				"5",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	/**
	 * Setters add the new value as a fourth element and read no reply.
	 */
	public void set_Name (String Name) {
		final String[] fields = new String[] {
				"124",
				"6",
				Integer.toString(IDispatch),
				Name
		};
		callVoid(fields);
	}
	public String get_Type () {
		final String[] fields = new String[] {
				"124",
				"7",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public void set_Type (String Type) {
		final String[] fields = new String[] {
				"124",
				"8",
				Integer.toString(IDispatch),
				Type
		};
		callVoid(fields);
	}
	
	/**
	 * The numeric form of the type is read through callInt under ordinal 9, while get_Type at
	 * ordinal 7 reads a String.
	 */
	public int get_TypeAsNumber () {
		final String[] fields = new String[] {
				"124",
				"9",
				Integer.toString(IDispatch)
		};
		return callInt(fields);
	}

	/**
	 * Integer.toString keeps the sign, so -1 is sent as "-1"; no range check is made on this side.
	 */
	public void set_TypeAsNumber (int TypeAsNumber) {
		final String[] fields = new String[] {
				"124",
				"10",
				Integer.toString(IDispatch),
				Integer.toString(TypeAsNumber)
		};
		callVoid(fields);
	}

	public boolean get_ContainerType () {
		final String[] fields = new String[] {
				"124",
				"11",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

	public void set_ContainerType (boolean ContainerType) {
		final String[] fields = new String[] {
				"124",
				"12",
				Integer.toString(IDispatch),
				Boolean.toString(ContainerType)
		};
		callVoid(fields);
	}

	public String get_Id () {
		final String[] fields = new String[] {
				"124",
				"13",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public void set_Id (String Id) {
		final String[] fields = new String[] {
				"124",
				"14",
				Integer.toString(IDispatch),
				Id
		};
		callVoid(fields);
	}

	/**
	 * Has no matching setter, so ordinal 16 goes straight to get_Text. The int reply is wrapped in
	 * a GuiComponent on the same session, and every call builds a fresh wrapper.
	 */
	public GuiComponent get_Parent () {
		final String[] fields = new String[] {
				"124",
				"15",
				Integer.toString(IDispatch)
		};
		return new GuiComponent(sapSession, callInt(fields));
	}

	public String get_Text () {
		final String[] fields = new String[] {
				"124",
				"16",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public void set_Text (String Text) {
		final String[] fields = new String[] {
				"124",
				"17",
				Integer.toString(IDispatch),
				Text
		};
		callVoid(fields);
	}

	/**
	 * Size and position values (Width, Height, ScreenLeft, ScreenTop) use ordinals 18 to 25 and
	 * travel as decimal text in both directions.
	 */
	public int get_Width () {
		final String[] fields = new String[] {
				"124",
				"18",
				Integer.toString(IDispatch)
		};
		return callInt(fields);
	}

	public void set_Width (int Width) {
		final String[] fields = new String[] {
				"124",
				"19",
				Integer.toString(IDispatch),
				Integer.toString(Width)
		};
		callVoid(fields);
	}

	public int get_Height () {
		final String[] fields = new String[] {
				"124",
				"20",
				Integer.toString(IDispatch)
		};
		return callInt(fields);
	}

	public void set_Height (int Height) {
		final String[] fields = new String[] {
				"124",
				"21",
				Integer.toString(IDispatch),
				Integer.toString(Height)
		};
		callVoid(fields);
	}

	public int get_ScreenLeft () {
		final String[] fields = new String[] {
				"124",
				"22",
				Integer.toString(IDispatch)
		};
		return callInt(fields);
	}

	public void set_ScreenLeft (int ScreenLeft) {
		final String[] fields = new String[] {
				"124",
				"23",
				Integer.toString(IDispatch),
				Integer.toString(ScreenLeft)
		};
		callVoid(fields);
	}

	public int get_ScreenTop () {
		final String[] fields = new String[] {
				"124",
				"24",
				Integer.toString(IDispatch)
		};
		return callInt(fields);
	}

	public void set_ScreenTop (int ScreenTop) {
		final String[] fields = new String[] {
				"124",
				"25",
				Integer.toString(IDispatch),
				Integer.toString(ScreenTop)
		};
		callVoid(fields);
	}

	public String get_Tooltip () {
		final String[] fields = new String[] {
				"124",
				"26",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public void set_Tooltip (String Tooltip) {
		final String[] fields = new String[] {
				"124",
				"27",
				Integer.toString(IDispatch),
				Tooltip
		};
		callVoid(fields);
	}

	public boolean get_Changeable () {
		final String[] fields = new String[] {
				"124",
				"28",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

	public void set_Changeable (boolean Changeable) {
		final String[] fields = new String[] {
				"124",
				"29",
				Integer.toString(IDispatch),
				Boolean.toString(Changeable)
		};
		callVoid(fields);
	}

	public boolean get_Modified () {
		final String[] fields = new String[] {
				"124",
				"30",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

	public void set_Modified (boolean Modified) {
		final String[] fields = new String[] {
				"124",
				"31",
				Integer.toString(IDispatch),
				Boolean.toString(Modified)
		};
		callVoid(fields);
	}

	public String get_IconName () {
		final String[] fields = new String[] {
				"124",
				"32",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public void set_IconName (String IconName) {
		final String[] fields = new String[] {
				"124",
				"33",
				Integer.toString(IDispatch),
				IconName
		};
		callVoid(fields);
	}

	public String get_AccTooltip () {
		final String[] fields = new String[] {
				"124",
				"34",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public void set_AccTooltip (String AccTooltip) {
		final String[] fields = new String[] {
				"124",
				"35",
				Integer.toString(IDispatch),
				AccTooltip
		};
		callVoid(fields);
	}

	/**
	 * Read-only: the int reply becomes a GuiComponentCollection on sapSession, and ordinal 37
	 * follows directly with get_AccText.
	 */
	public GuiComponentCollection get_AccLabelCollection () {
		final String[] fields = new String[] {
				"124",
				"36",
				Integer.toString(IDispatch)
		};
		return new GuiComponentCollection(sapSession, callInt(fields));
	}

	public String get_AccText () {
		final String[] fields = new String[] {
				"124",
				"37",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public void set_AccText (String AccText) {
		final String[] fields = new String[] {
				"124",
				"38",
				Integer.toString(IDispatch),
				AccText
		};
		callVoid(fields);
	}

	public String get_AccTextOnRequest () {
		final String[] fields = new String[] {
				"124",
				"39",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public void set_AccTextOnRequest (String AccTextOnRequest) {
		final String[] fields = new String[] {
				"124",
				"40",
				Integer.toString(IDispatch),
				AccTextOnRequest
		};
		callVoid(fields);
	}

	/**
	 * Wrapped like get_Parent, but sent under its own ordinal 41, so it is a separate request.
	 */
	public GuiComponent get_ParentFrame () {
		final String[] fields = new String[] {
				"124",
				"41",
				Integer.toString(IDispatch)
		};
		return new GuiComponent(sapSession, callInt(fields));
	}

	public int get_MaxLength () {
		final String[] fields = new String[] {
				"124",
				"42",
				Integer.toString(IDispatch)
		};
		return callInt(fields);
	}

	public void set_MaxLength (int MaxLength) {
		final String[] fields = new String[] {
				"124",
				"43",
				Integer.toString(IDispatch),
				Integer.toString(MaxLength)
		};
		callVoid(fields);
	}

	/**
	 * Boolean properties are read with callBoolean and written as "true" or "false" by
	 * Boolean.toString.
	 */
	public boolean get_Numerical () {
		final String[] fields = new String[] {
				"124",
				"44",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

	public void set_Numerical (boolean Numerical) {
		final String[] fields = new String[] {
				"124",
				"45",
				Integer.toString(IDispatch),
				Boolean.toString(Numerical)
		};
		callVoid(fields);
	}

	public int get_CaretPosition () {
		final String[] fields = new String[] {
				"124",
				"46",
				Integer.toString(IDispatch)
		};
		return callInt(fields);
	}

	public void set_CaretPosition (int CaretPosition) {
		final String[] fields = new String[] {
				"124",
				"47",
				Integer.toString(IDispatch),
				Integer.toString(CaretPosition)
		};
		callVoid(fields);
	}

	public boolean get_Highlighted () {
		final String[] fields = new String[] {
				"124",
				"48",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

	public void set_Highlighted (boolean Highlighted) {
		final String[] fields = new String[] {
				"124",
				"49",
				Integer.toString(IDispatch),
				Boolean.toString(Highlighted)
		};
		callVoid(fields);
	}

	public boolean get_IsLeftLabel () {
		final String[] fields = new String[] {
				"124",
				"50",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

	public void set_IsLeftLabel (boolean IsLeftLabel) {
		final String[] fields = new String[] {
				"124",
				"51",
				Integer.toString(IDispatch),
				Boolean.toString(IsLeftLabel)
		};
		callVoid(fields);
	}

	public boolean get_IsRightLabel () {
		final String[] fields = new String[] {
				"124",
				"52",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

	public void set_IsRightLabel (boolean IsRightLabel) {
		final String[] fields = new String[] {
				"124",
				"53",
				Integer.toString(IDispatch),
				Boolean.toString(IsRightLabel)
		};
		callVoid(fields);
	}

	public boolean get_IsHotspot () {
		final String[] fields = new String[] {
				"124",
				"54",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

	/**
	 * This is the highest ordinal in the class; ordinals 1 through 55 are each used exactly once,
	 * with no gaps.
	 */
	public void set_IsHotspot (boolean IsHotspot) {
		final String[] fields = new String[] {
				"124",
				"55",
				Integer.toString(IDispatch),
				Boolean.toString(IsHotspot)
		};
		callVoid(fields);
	}

}
