/*
 * Names int error codes for GUI scripting failures, so code can compare a numeric error value
 * against a constant instead of a literal. As interface fields they are implicitly public static
 * final. The codes run from 601 to 634 in steps of one, with a single outlier.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public interface GuiErrorType {

	int Gui_Err_Init = 601;
	int Gui_Err_Front_Module = 602;
	int Gui_Err_Invalid_Context = 603;
	int Gui_Err_Logon_Module = 604;
	int Gui_Err_Sapgui_Module = 605;
	int Gui_Err_Session_Index = 606;
	int Gui_Err_No_Memory = 607;
	int Gui_Err_Control_Name = 608;
	int Gui_Err_Property_Readonly = 609;
	int Gui_Err_Not_Implemented = 610;
	int Gui_Err_Invalid_Window = 611;
	int Gui_Err_Enumerator_Reset = 612;
	int Gui_Err_Invalid_Argument = 613;
	int Gui_Err_Enumerator_Index = 614;
	int Gui_Err_Control_Label = 615;
	int Gui_Err_Control_Position = 616;
	int Gui_Err_VKey_Disabled = 617;
	int Gui_Err_Bad_Index_Type = 618;
	int Gui_Err_FindById = 619;
	int Gui_Err_FindByName = 620;
	int Gui_Err_Disconnected = 621;
	int Gui_Err_No_Wrapper = 622;
	int Gui_Err_Menu_Disabled = 623;
	int Gui_Err_Scripting_Disabled_Srv = 624;
	int Gui_Err_Int_GetCtrl_Failed = 625;
	int Gui_Err_Int_GetSesFromCtrl_Failed = 626;
	int Gui_Err_Int_GetFocusManFromSes_Failed = 627;
	int Gui_Err_Int_Invalid_TestToolMode = 628;
	int Gui_Err_Int_Get_Session_Failed = 629;
	int Gui_Err_Int_View_Not_Set = 630;
	int Gui_Err_Resize_Failed = 631;
	int Gui_Err_FindByPos = 632;
	int Gui_Err_AccessDenied = 633;
	int Gui_Err_Bad_Focus = 634;
	/**
	 * Stands apart from the 601 to 634 block, so a range test on that block does not cover it.
	 */
	int Gui_Err_SL_No_Entry = 1000;

}
