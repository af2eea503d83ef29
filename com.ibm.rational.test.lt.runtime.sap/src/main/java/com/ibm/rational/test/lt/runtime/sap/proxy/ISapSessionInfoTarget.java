/*
 * Reads and writes the properties of a remote session-information object by sending request arrays
 * through the inherited call helpers. Each array begins with "149", then a member number, then the
 * proxy's inherited IDispatch value as text, and for setters the new value. Getters use the odd
 * numbers 1 to 45, and each setter uses the number right after its getter, so the numbers for one
 * property are n and n+1. Getters use callString, callInt or callBoolean by property type, and
 * every setter goes through callVoid. Nothing is cached here, so each get or set makes a fresh
 * call.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapSessionInfoTarget extends SapProxyDispatch {
	
	/**
	 * Each constructor only forwards to the matching SapProxyDispatch constructor, and this class
	 * adds no fields.
	 */
	public ISapSessionInfoTarget (SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}
	
	 public ISapSessionInfoTarget (SAPSessionProxy mySesssion) {
        super(mySesssion);
    }

    public ISapSessionInfoTarget (SAPSessionProxy mySesssion, int id) {
        super(mySesssion, id);
    }
	
	
	//DISPID_VSI_SYSTEMNAME=1,    //set string
    public  String get_SystemName() {
		// Reads send only three elements with no value slot; for example get_SystemName sends
		// {"149", "1", <IDispatch>}.
		return callString(new String[]{"149", "1", String.valueOf(IDispatch)});
    }

    public  void set_SystemName(String text) {
		// String values are placed in the fourth slot as given, so set_SystemName("X") sends
		// {"149", "2", <IDispatch>, "X"}.
		callVoid(new String[]{"149", "2", String.valueOf(IDispatch), text});
	}
	
	//DISPID_VSI_APPLICATIONSERVER=3,    //set  string
    public  String get_ApplicationServer() {
		return callString(new String[]{"149", "3", String.valueOf(IDispatch)});
    }

    public  void set_ApplicationServer(String text) {
		callVoid(new String[]{"149", "4", String.valueOf(IDispatch), text});
	}
	
	//DISPID_VSI_CLIENT=5,    //set  string
    public  String get_Client() {
		return callString(new String[]{"149", "5", String.valueOf(IDispatch)});
    }

    public  void set_Client(String text) {
		callVoid(new String[]{"149", "6", String.valueOf(IDispatch), text});
	}
	
	//DISPID_VSI_USER=7,    //set  string
    public  String get_User() {
		return callString(new String[]{"149", "7", String.valueOf(IDispatch)});
    }

    public  void set_User(String text) {
		callVoid(new String[]{"149", "8", String.valueOf(IDispatch), text});
	}
	
	//DISPID_VSI_LANGUAGE=9,    //set string
    public  String get_Language() {
		return callString(new String[]{"149", "9", String.valueOf(IDispatch)});
    }

    public  void set_Language(String text) {
		callVoid(new String[]{"149", "10", String.valueOf(IDispatch), text});
	}
	
	//DISPID_VSI_CODEPAGE=11,    //set  long
    public  int get_Codepage() {
		// Numeric properties are read through callInt and returned as a Java int.
		return callInt(new String[]{"149", "11", String.valueOf(IDispatch)});
    }

    public  void set_Codepage(int text) {
		// Numbers go out as decimal text, so set_Codepage(42) sends {"149", "12", <IDispatch>,
		// "42"}.
		callVoid(new String[]{"149", "12", String.valueOf(IDispatch), String.valueOf(text)});
	}
	
	//DISPID_VSI_TRANSACTION=13,    //set string
    public  String get_Transaction() {
		return callString(new String[]{"149", "13", String.valueOf(IDispatch)});
    }

    public  void set_Transaction(String text) {
		callVoid(new String[]{"149", "14", String.valueOf(IDispatch), text});
	}
	
	//DISPID_VSI_PROGRAM=15,   //set string
    public  String get_Program() {
		return callString(new String[]{"149", "15", String.valueOf(IDispatch)});
    }

    public  void set_Program(String text) {
		callVoid(new String[]{"149", "16", String.valueOf(IDispatch), text});
	}
	
	//DISPID_VSI_SCREENNUMBER=17,   //set  long
    public  int get_ScreenNumber() {
		return callInt(new String[]{"149", "17", String.valueOf(IDispatch)});
    }

    public  void set_ScreenNumber(int text) {
		// Worked example: set_ScreenNumber(100) sends {"149", "18", <IDispatch>, "100"}.
		callVoid(new String[]{"149", "18", String.valueOf(IDispatch), String.valueOf(text)});
	}
	
	//DISPID_VSI_RESPONSETIME=19,   //set  long
    public  int get_ResponseTime() {
		return callInt(new String[]{"149", "19", String.valueOf(IDispatch)});
    }

    public  void set_ResponseTime(int text) {
		callVoid(new String[]{"149", "20", String.valueOf(IDispatch), String.valueOf(text)});
	}
	
	
	//DISPID_VSI_INTERPRETATIONTIME=21,   //set  long
    public  int get_InterpretationTime() {
		return callInt(new String[]{"149", "21", String.valueOf(IDispatch)});
    }

    public  void set_InterpretationTime(int text) {
		// set_InterpretationTime(250) sends "250" under member number "22", one above its getter's
		// 21.
		callVoid(new String[]{"149", "22", String.valueOf(IDispatch), String.valueOf(text)});
	}
	
	//DISPID_VSI_FLUSHES=23,   //set  long
    public  int get_Flushes() {
		return callInt(new String[]{"149", "23", String.valueOf(IDispatch)});
    }

    public  void set_Flushes(int text) {
		callVoid(new String[]{"149", "24", String.valueOf(IDispatch), String.valueOf(text)});
	}
	
	//DISPID_VSI_ROUNDTRIPS=25,   //set  long
    public  int get_RoundTrips() {
		return callInt(new String[]{"149", "25", String.valueOf(IDispatch)});
    }

    public  void set_RoundTrips(int text) {
		callVoid(new String[]{"149", "26", String.valueOf(IDispatch), String.valueOf(text)});
	}
	
	//DISPID_VSI_MESSAGESERVER=27,    //set  string
    public  String get_MessageServer() {
		return callString(new String[]{"149", "27", String.valueOf(IDispatch)});
    }

    public  void set_MessageServer(String text) {
		callVoid(new String[]{"149", "28", String.valueOf(IDispatch), text});
	}
	
	//DISPID_VSI_GROUP=29,    //set  string
    public  String get_Group() {
		return callString(new String[]{"149", "29", String.valueOf(IDispatch)});
    }

    public  void set_Group(String text) {
		callVoid(new String[]{"149", "30", String.valueOf(IDispatch), text});
	}
	
	//DISPID_VSI_SYSTEMNR=31,    //set  long
    public  int get_SystemNumber() {
		return callInt(new String[]{"149", "31", String.valueOf(IDispatch)});
    }

    public  void set_SystemNumber(int text) {
		callVoid(new String[]{"149", "32", String.valueOf(IDispatch), String.valueOf(text)});
	}
	
	//DISPID_VSI_SESSION_NUMBER=33,     //set long
    public  int get_SessionNumber() {
		return callInt(new String[]{"149", "33", String.valueOf(IDispatch)});
    }

    public  void set_SessionNumber(int text) {
		callVoid(new String[]{"149", "34", String.valueOf(IDispatch), String.valueOf(text)});
	}
	
	//DISPID_VSI_SYSTEMSESSIONID=35,     //set string
    public  String get_SystemSessionId() {
		return callString(new String[]{"149", "35", String.valueOf(IDispatch)});
    }

    public  void set_SystemSessionId(String text) {
		// Unlike the numeric and boolean setters, no String.valueOf is applied here, so a null
		// text goes into the array as a null element.
		callVoid(new String[]{"149", "36", String.valueOf(IDispatch), text});
	}
	
	//DISPID_VSI_ISLOWSPEEDCONNECTION=37,     //set boolean
    public  boolean get_IsLowSpeedConnection() {
		// Flags are read through callBoolean and come back as a Java boolean.
		return callBoolean(new String[]{"149", "37", String.valueOf(IDispatch)});
    }

    public  void set_IsLowSpeedConnection(boolean text) {
		// String.valueOf turns the boolean into "true" or "false", so
		// set_IsLowSpeedConnection(true) sends "true" under member number "38".
		callVoid(new String[]{"149", "38", String.valueOf(IDispatch), String.valueOf(text)});
	}
	
	//DISPID_VSI_SCRIPTING_MODE_READONLY=39,     //set boolean
    public  boolean get_ScriptingModeReadOnly() {
		return callBoolean(new String[]{"149", "39", String.valueOf(IDispatch)});
    }

    public  void set_ScriptingModeReadOnly(boolean text) {
		// Member 40 writes the flag that member 39 reads, following the same odd/even pairing as
		// every other property here.
		callVoid(new String[]{"149", "40", String.valueOf(IDispatch), String.valueOf(text)});
	}
	
	//DISPID_VSI_SCRIPTING_MODE_RECORDING_DISABLED=41,     //set boolean
    public  boolean get_ScriptingModeRecordingDisabled() {
		return callBoolean(new String[]{"149", "41", String.valueOf(IDispatch)});
    }

    public  void set_ScriptingModeRecordingDisabled(boolean text) {
		callVoid(new String[]{"149", "42", String.valueOf(IDispatch), String.valueOf(text)});
	}
	
	//DISPID_VSI_GUI_CODEPAGE=43,     //set  long
    public  int get_GuiCodepage() {
		return callInt(new String[]{"149", "43", String.valueOf(IDispatch)});
    }

    public  void set_GuiCodepage(int text) {
		// set_GuiCodepage(7) sends {"149", "44", <IDispatch>, "7"}.
		callVoid(new String[]{"149", "44", String.valueOf(IDispatch), String.valueOf(text)});
	}
	
	//DISPID_VSI_IS_I18N_MODE=45,    //set  boolean
    public  boolean get_I18NMode() {
		return callBoolean(new String[]{"149", "45", String.valueOf(IDispatch)});
    }

    public  void set_I18NMode(boolean text) {
		// set_I18NMode(false) sends {"149", "46", <IDispatch>, "false"}, the highest member number
		// in this class.
		callVoid(new String[]{"149", "46", String.valueOf(IDispatch), String.valueOf(text)});
	}
}
