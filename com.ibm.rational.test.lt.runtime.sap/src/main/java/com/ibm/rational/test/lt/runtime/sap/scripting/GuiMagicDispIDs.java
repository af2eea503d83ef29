/*
 * Collects the numeric COM dispatch IDs (DISPIDs) for properties and methods of the SAP GUI
 * scripting objects as int constants, so callers can name a member instead of writing a bare
 * number. The constants are grouped by the scripting object they belong to, and each group starts
 * at its own base value, mostly 100 apart in decimal (0x7d00 is 32000, 0x7dc8 is 32200, 0x8020 is
 * 32800). Within a group the values mostly rise by one but are not contiguous, so a neighbour's ID
 * cannot be found by adding one. The interface holds no state and no methods, and every field is
 * implicitly public static final. Each value is a compile-time constant that Java inlines into the
 * code using it, so a changed value only reaches callers once they are recompiled.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

/**
 * Dispatch IDs of the SAP GUI scripting objects' properties and methods.
 **/
public interface GuiMagicDispIDs
{

	/**
	 * These three callback IDs and GuiDispIDOcxControl lie far outside the 0x79d7–0x85b9 span used
	 * by every other constant except GuiDispIDEngGetEng: 0x310b9 is 200889 and 0x422d6 is 271062.
	 * A range check built on the other blocks would therefore miss them.
	 */
	public static final int GuiDispIDOcxCallbackChange = 0x000310b9;
	public static final int GuiDispIDOcxCallbackHighlight = 0x000310ba;
	public static final int GuiDispIDOcxCallbackHit = 0x000310bb;
	public static final int GuiDispIDOcxControl = 0x000422d6;
    /**
     * The Ocx entries count down from 0x79df to 0x79d7. The one value skipped in that run, 0x79da,
     * belongs to GuiDispIDGCDumpState, which is declared further down among the cell constants.
     */
    public static final int GuiDispIDOcxNotify = 0x000079df;
    public static final int GuiDispIDOcxNotifyCtrlEvent = 0x000079de;
    public static final int GuiDispIDOcxNotifyContEvSink = 0x000079dd;
    public static final int GuiDispIDOcxHover = 0x000079dc;
    public static final int GuiDispIDOcxHit = 0x000079db;
    public static final int GuiDispIDOcxHitTest = 0x000079d9;
    public static final int GuiDispIDOcxGetRect = 0x000079d8;
    public static final int GuiDispIDOcxIsReadOnlyCall = 0x000079d7;
 // GuiCell
    public static final int GuiDispIDGCText = 0x00007d00;
    public static final int GuiDispIDGCName = 0x00007d01;
    public static final int GuiDispIDGCLeft = 0x00007d03;
    public static final int GuiDispIDGCTop = 0x00007d04;
    public static final int GuiDispIDGCWidth = 0x00007d05;
    public static final int GuiDispIDGCHeight = 0x00007d06;
    public static final int GuiDispIDGCTooltip = 0x00007d08;
    public static final int GuiDispIDGCChangeable = 0x00007d09;
    /**
     * Although prefixed CB, this ID lies in the 0x7dxx cell range and not in the combo box block
     * that starts at 0x7e2c. Look up the value before assuming it belongs with the GuiDispIDCB*
     * members below.
     */
    public static final int GuiDispIDCBChecked= 0x00007d0b;
    public static final int GuiDispIDLMaxLength= 0x00007d0c;
    public static final int GuiDispIDLNumerical= 0x00007d0d;
    public static final int GuiDispIDTRequired= 0x00007d0e;
    public static final int GuiDispIDGCType= 0x00007d0f;
    public static final int GuiDispIDLPassword= 0x00007d10;
    public static final int GuiDispIDGCClass= 0x00007d11;
    public static final int GuiDispIDGCSession= 0x00007d12;
    public static final int GuiDispIDGCChildren= 0x00007d13;
    public static final int GuiDispIDLCursor= 0x00007d16;
    public static final int GuiDispIDGCSetFocus= 0x00007d18;
    public static final int GuiDispIDGCId= 0x00007d19;
    /**
     * The four basic find IDs are consecutive (0x7d1a–0x7d1d), but the Ex and FindAll variants sit
     * at 0x7d22–0x7d24 after other members. The find family is therefore not one contiguous range.
     */
    public static final int GuiDispIDCTFindByName= 0x00007d1a;
    public static final int GuiDispIDCTFindByLabel= 0x00007d1b;
    public static final int GuiDispIDCTFindByPosition= 0x00007d1c;
    public static final int GuiDispIDCTFindById= 0x00007d1d;
    public static final int GuiDispIDGCModified= 0x00007d1e;
    public static final int GuiDispIDGCShortId= 0x00007d1f;
    public static final int GuiDispIDGCTypeAsNum= 0x00007d20;
    public static final int GuiDispIDGCIsContainer= 0x00007d21;
    public static final int GuiDispIDCTFindByNameEx= 0x00007d22;
    public static final int GuiDispIDCTFindAllByName= 0x00007d23;
    public static final int GuiDispIDCTFindAllByNameEx= 0x00007d24;
    public static final int GuiDispIDGCIcon= 0x00007d25;
    public static final int GuiDispIDGCParent= 0x00007d26;
    public static final int GuiDispIDGCVisualize= 0x00007d27;
    public static final int GuiDispIDGCLeftLabel= 0x00007d28;
    public static final int GuiDispIDGCRightLabel= 0x00007d29;
    public static final int GuiDispIDGCAccTooltip= 0x00007d2a;
    public static final int GuiDispIDGCAccLabelCol= 0x00007d2b;
    public static final int GuiDispIDGCAccText= 0x00007d2c;
    public static final int GuiDispIDGCAccTextOnReq= 0x00007d2d;
    public static final int GuiDispIDGCScreenLeft= 0x00007d2e;
    public static final int GuiDispIDGCScreenTop= 0x00007d2f;
    public static final int GuiDispIDGCTitle= 0x00007d30;
    public static final int GuiDispIDGActiveSession= 0x00007d31;
    public static final int GuiDispIDGCParentFrame= 0x00007d32;
    public static final int GuiDispIDGCIsHotspot= 0x00007d33;
    public static final int GuiDispIDGCIsList= 0x00007d34;
    public static final int GuiDispIDGCRowText= 0x00007d35;
    /**
     * The four history entries take the consecutive values 0x7d36 to 0x7d39.
     */
    public static final int GuiDispIDTHistoryIsActive = 0x00007d36;
    public static final int GuiDispIDTHistoryList = 0x00007d37;
    public static final int GuiDispIDTHistoryCurIndex = 0x00007d38;
    public static final int GuiDispIDTHistoryCurEntry = 0x00007d39;
    public static final int GuiDispIDGCColorIndex = 0x00007d3a;
    public static final int GuiDispIDGCColorIntensified = 0x00007d3b;
    public static final int GuiDispIDGCColorInverse= 0x00007d3c;
    public static final int GuiDispIDGCIsSymbolFont= 0x00007d3d;
    public static final int GuiDispIDGCIsStepLoop= 0x00007d3e;
    public static final int GuiDispIDGCLoopWidth= 0x00007d3f;
    public static final int GuiDispIDGCLoopHeight= 0x00007d40;
    public static final int GuiDispIDGCLoopCurrentCol= 0x00007d41;
    public static final int GuiDispIDGCLoopCurrentRow= 0x00007d42;
    public static final int GuiDispIDTIsOField= 0x00007d43;
   /**
    * The value 0x79da lies in the Ocx notify run declared at the top (0x79d7–0x79df), not in the
    * 0x7d00 cell run around it.
    */
   public static final int GuiDispIDGCDumpState = 0x000079da;
    /**
     * These L entries start a second base, 0x7d64 (32100), exactly 100 above 0x7d00. The first
     * cell run ends at 0x7d43, so the two runs do not overlap.
     */
    public static final int GuiDispIDLHighlighted= 0x00007d64;
    public static final int GuiDispIDLIsLeftLabel= 0x00007d65;
    public static final int GuiDispIDLIsRightLabel= 0x00007d66;
    public static final int GuiDispIDLListProperty= 0x00007d67;
 // GuiBG
    public static final int GuiDispIDBTPress = 0x00007dc8;
 // GuiCB
    public static final int GuiDispIDCBKey= 0x00007e2c;
    /**
     * The combo box block starts at 0x7e2c (32300) and runs through 0x7e31. The next group, GuiOK,
     * starts at 0x7e5e (32350), only 50 values higher, which caps this block at 50 IDs.
     */
    public static final int GuiDispIDCBValue= 0x00007e2d;
    public static final int GuiDispIDCBEntries= 0x00007e2e;
    public static final int GuiDispIDCBKeySpace= 0x00007e2f;
    public static final int GuiDispIDCBIsListBoxActive= 0x00007e30;
    public static final int GuiDispIDCBCurListBoxEntry= 0x00007e31;
 // GuiOK
   public static final int GuiDispIDOKOpened = 0x00007e5e;
   public static final int GuiDispIDOKF1 = 0x00007e5f;
 // GuiGW
   public static final int GuiDispIDGWIconic = 0x00007e90;
   public static final int GuiDispIDGWMoveWindow = 0x00007e97;
   public static final int GuiDispIDGWIconify = 0x00007e98;
   public static final int GuiDispIDGWRestore = 0x00007e99;
   public static final int GuiDispIDGWMaximize = 0x00007e9a;
   public static final int GuiDispIDGWVKAllowed = 0x00007e9c;
   public static final int GuiDispIDGWSpyMode = 0x00007e9d;
   public static final int GuiDispIDGWClose = 0x00007e9e;
   public static final int GuiDispIDGWHardCopy = 0x00007e9f;
   public static final int GuiDispIDGWWPWidth = 0x00007ea0;
   public static final int GuiDispIDGWWPHeight = 0x00007ea1;
   public static final int GuiDispIDGWWPResize = 0x00007ea2;
   public static final int GuiDispIDGWWPMsgBox = 0x00007ea3;
   public static final int GuiDispIDGWHandle = 0x00007ea4;
   public static final int GuiDispIDGWSysFocus = 0x00007ea5;
   public static final int GuiDispIDGWGuiFocus = 0x00007ea6;
   public static final int GuiDispIDGWToolB = 0x00007ea7;
   public static final int GuiDispIDGWStatusB = 0x00007ea8;
   public static final int GuiDispIDGWButtonB = 0x00007ea9;
   public static final int GuiDispIDGWTitleB = 0x00007eaa;
   public static final int GuiDispIDGWIsPopupDialog= 0x00007eab;
   public static final int GuiDispIDGWPopupDialogText = 0x00007eac;
   public static final int GuiDispIDGWTabForward = 0x00007ead;
   public static final int GuiDispIDGWTabBackward = 0x00007eae;
   public static final int GuiDispIDGWJumpForward = 0x00007eaf;
   public static final int GuiDispIDGWJumpBackward = 0x00007eb0;
   public static final int GuiDispIDGMWFocusedButton = 0x00007eb1;
   public static final int GuiDispIDGMWOKButtonText = 0x00007eb2;
   public static final int GuiDispIDGMWHelpButtonText = 0x00007eb3;
   public static final int GuiDispIDGMWMessageType = 0x00007eb4;
   public static final int GuiDispIDGMWMessageText = 0x00007eb5;
   public static final int GuiDispIDGMWVisible = 0x00007eb6;
   public static final int GuiDispIDGMWOKButtonHelpText = 0x00007eb7;
   public static final int GuiDispIDGMWHelpButtonHelpText = 0x00007eb8;
 // GuiRB
   public static final int GuiDispIDRBSelected = 0x00007ef4;
   public static final int GuiDispIDRBSelect = 0x00007ef5;
   public static final int GuiDispIDRBGroupCount= 0x00007ef6;
   public static final int GuiDispIDRBGroupPos= 0x00007ef7;
 // GuiUserArea
   public static final int GuiDispIDGUHorizontalScrollbar = 0x00007f58;
   public static final int GuiDispIDGUVerticalScrollbar = 0x00007f59;
   public static final int GuiDispIDGUCharWidth = 0x00007f5a;
   public static final int GuiDispIDGUCharHeight= 0x00007f5b;
   public static final int GuiDispIDGUResize = 0x00007f5c;
   public static final int GuiDispIDGUListNav = 0x00007f5d;
 // GuiTB
   public static final int GuiDispIDTBSelect = 0x00007fbc;
   public static final int GuiDispIDTBToLeft = 0x00007fbd;
 // GuiSB
   public static final int GuiDispIDSBDblClick = 0x00007fee;
 // GuiSession
    public static final int GuiDispIDSesActivWin = 0x00008020;
    /**
     * GuiDispIDSesInfo (0x8022) is a member of this session block. The similarly prefixed
     * GuiDispIDSesInfo* constants belong to the GuiSessionInfo block at 0x82dc, so the shared
     * prefix does not mean a shared group.
     */
    public static final int GuiDispIDSesInfo = 0x00008022;
    public static final int GuiDispIDSesBusy = 0x00008023;
    public static final int GuiDispIDSesRecord = 0x00008024;
    public static final int GuiDispIDSesCmd = 0x00008025;
    public static final int GuiDispIDSesCmdAsync = 0x00008026;
    public static final int GuiDispIDSesMenu = 0x00008027;
    public static final int GuiDispIDSesVKey = 0x00008028;
    public static final int GuiDispIDSesStartT = 0x00008029;
    public static final int GuiDispIDSesEndT = 0x0000802a;
	public static final int GuiDispIDSesClose = 0x0000802b;
	public static final int GuiDispIDSesCreate = 0x0000802c;
	public static final int GuiDispIDSesTestTool= 0x0000802d;
	public static final int GuiDispIDSesRecFile= 0x0000802e;
	public static final int GuiDispIDSesRunScrCtrl= 0x00008030;
	public static final int GuiDispIDSesVKeyDesc= 0x00008031;
	public static final int GuiDispIDSesFindByPos=0x00008032;
	public static final int GuiDispIDSesIsActive=0x00008033;
	public static final int GuiDispIDSesPPTaId=0x00008034;
	public static final int GuiDispIDSesPPPSyId=0x00008035;
	public static final int GuiDispIDSesPPSyId=0x00008036;
	public static final int GuiDispIDSesSaveAsUnicode=0x00008037;
 // GuiEngine
    public static final int GuiDispIDEngCon = 0x00008084;
    public static final int GuiDispIDEngToolB = 0x00008085;
    public static final int GuiDispIDEngStatusB = 0x00008086;
    public static final int GuiDispIDEngButtonB = 0x00008087;
    public static final int GuiDispIDEngTitleB = 0x00008088;
    public static final int GuiDispIDEngOpenCon = 0x00008089;
    public static final int GuiDispIDEngQuit = 0x0000808a;
    public static final int GuiDispIDEngInplace = 0x0000808b;
    public static final int GuiDispIDEngIgnore = 0x0000808c;
    public static final int GuiDispIDEngMajor = 0x0000808d;
    public static final int GuiDispIDEngMinor = 0x0000808e;
    public static final int GuiDispIDEngCrColl = 0x0000808f;
    public static final int GuiDispIDEngTheme = 0x00008090;
    public static final int GuiDispIDEngAddHist = 0x00008091;
    public static final int GuiDispIDEngDropHist = 0x00008092;
    public static final int GuiDispIDEngHistEnabled = 0x00008094;
    public static final int GuiDispIDEngUtils = 0x00008095;
    public static final int GuiDispIDEngOpenConEx = 0x00008096;
    public static final int GuiDispIDEngPatchlevel = 0x00008097;
    public static final int GuiDispIDEngRevision = 0x00008098;
    public static final int GuiDispIDEngRegister = 0x00008099;
    public static final int GuiDispIDEngRevoke = 0x0000809b;
    public static final int GuiDispIDEngConnErr = 0x0000809c;
    public static final int GuiDispIDEngNoSysMsg = 0x0000809d;
    /**
     * The value 1 is not derived from the engine base 0x8084 and lies outside every block here, so
     * renumbering the engine block leaves it untouched.
     */
    public static final int GuiDispIDEngGetEng = 0x00000001; // global function
 // GuiConnection
    public static final int GuiDispIDConSessions = 0x000080e8;
    public static final int GuiDispIDConDisabled = 0x000080e9;
    public static final int GuiDispIDConDescription = 0x000080ea;
    public static final int GuiDispIDConConnString = 0x000080eb;
 // GuiCollection
    public static final int GuiDispIDCollCount = 0x0000814c;
    public static final int GuiDispIDCollLength = 0x0000814d;
    public static final int GuiDispIDCollElAt = 0x0000814e;
    public static final int GuiDispIDCollAdd = 0x0000814f;
 // GuiTab
    public static final int GuiDispIDTabLeftTab = 0x000081b0;
    public static final int GuiDispIDTabSelTab= 0x000081b1;
 // GuiMenu
    public static final int GuiDispIDGMSelect= 0x00008214;
 // GuiTable
    public static final int GuiDispIDTableBase = 0x00008278;
    public static final int GuiDispIDTableColSelectMode = 0x00008279;
    public static final int GuiDispIDTableColumns = 0x0000827a;
    public static final int GuiDispIDTableRowSelectMode = 0x0000827b;
    public static final int GuiDispIDTableRows = 0x0000827c;
    public static final int GuiDispIDTableReorderTable=0x0000827d;
    public static final int GuiDispIDTableConfigureLayout=0x0000827e;
    public static final int GuiDispIDGetAbsoluteRow=0x0000827f;
    public static final int GuiDispIDTableSelAllCols=0x00008280;
    public static final int GuiDispIDTableFieldName = 0x00008281;
    public static final int GuiDispIDTableCurrentCol = 0x00008282;
    public static final int GuiDispIDTableCurrentRow = 0x00008283;
    public static final int GuiDispIDTableRowCount = 0x00008284;
    public static final int GuiDispIDTableVisRowCount = 0x00008285;
    // GuiTableColumn
    public static final int GuiDispIDTableColBase = 0x0000828c;
    /**
     * This constant is an alias that takes the column base's value directly. Changing
     * GuiDispIDTableColBase therefore moves the title ID with it, and the two names always compare
     * equal.
     */
    public static final int GuiDispIDTableColTitle = GuiDispIDTableColBase;
    public static final int GuiDispIDTableColFixed = 0x0000828d;
    public static final int GuiDispIDTableColSelected = 0x0000828e;
    // GuiTableRow
    public static final int GuiDispIDTableRowBase = 0x00008296;
    /**
     * This constant is an alias of the row base in the same way, so the row base and the
     * selected-row ID are one value with two names.
     */
    public static final int GuiDispIDTableRowSelected = GuiDispIDTableRowBase;
    public static final int GuiDispIDTableRowSelectable = 0x00008297;
 // GuiSessionInfo

    public static final int GuiDispIDSesInfoRTime = 0x000082dc;// read time
    public static final int GuiDispIDSesInfoITime = 0x000082dd;// ITime (?)
    public static final int GuiDispIDSesInfoTrans = 0x000082de;// Transaction
    public static final int GuiDispIDSesInfoFlush = 0x000082df;// internal flush
    public static final int GuiDispIDSesInfoRound = 0x000082e0;// # of roundtrips
    public static final int GuiDispIDSesInfoProg = 0x000082e1;// current program
    public static final int GuiDispIDSesInfoDynp = 0x000082e2;// current dynpro
    public static final int GuiDispIDSesInfoSysN = 0x000082e3;// system name
    public static final int GuiDispIDSesInfoAppSr = 0x000082e4;// application server
    public static final int GuiDispIDSesInfoCl = 0x000082e5;// client #
    public static final int GuiDispIDSesInfoUser = 0x000082e6;// used username
    public static final int GuiDispIDSesInfoLang = 0x000082e7;// used language
    public static final int GuiDispIDSesInfoCP = 0x000082e8;// internal code page
    public static final int GuiDispIDSesInfoMsgSrv = 0x000082e9;// message server
    public static final int GuiDispIDSesInfoMsgSrc = 0x000082ea;// group name
    public static final int GuiDispIDSesInfoGrpN = 0x000082eb;// message server group name
    public static final int GuiDispIDSesInfoSysNo = 0x000082ec; // system #
    public static final int GuiDispIDSesInfoModeNo = 0x000082ed; // session mode
    public static final int GuiDispIDSesInfoSesCtx = 0x000082ee; // session context number
    public static final int GuiDispIDSesInfoWAN = 0x000082ef; // WAN optimized flag
    public static final int GuiDispIDSesInfoReadOnly = 0x000082f0; // GUI read-only flag
    public static final int GuiDispIDSesInfoDisRec = 0x000082f1; // disable recording flag
    public static final int GuiDispIDSesInfoForceNot = 0x000082f2; // ignore entered language flag
    public static final int GuiDispIDSesInfoGuiCP = 0x000082f3; // GUI code page
    public static final int GuiDispIDSesInfoI18N = 0x000082f4; // GUI code page in I18N format
    /**
     * The last three session info IDs drop "Info" from their names but continue the same
     * consecutive run, from 0x82f5 to 0x82f7.
     */
    public static final int GuiDispIDSesIconDesc = 0x000082f5; // Session icon description
    public static final int GuiDispIDSesStdNumFmt = 0x000082f6; // Get standard number style
    public static final int GuiDispIDSesShowKeys = 0x000082f7; // Get show keys option
 //error info
    public static final int GuiDispIDErrNo = 0x00008340; // Error number
    public static final int GuiDispIDErrDesc1 = 0x00008341;
    public static final int GuiDispIDErrDesc2 = 0x00008342;
    public static final int GuiDispIDErrDesc3 = 0x00008343;
    public static final int GuiDispIDErrDesc4 = 0x00008344;
 // gui cell
   public static final int GuiDispIDGCSubType = 0x000083a4; // GuiSubType of the cell
   public static final int GuiDispIDGCCtxMnu = 0x000083a5; // GuiContextMenu of the cell
   public static final int GuiDispIDGCHwnd = 0x000083a6; // PTR: HWND cast to 32bit integer
// GuiComboboxEntry
    public static final int GuiDispIDCBEntryKey = 0x00008408;
    public static final int GuiDispIDCBEntryValue = 0x00008409;
    public static final int GuiDispIDCBEntryPos = 0x0000840a;
// GuiScrollbar
    public static final int GuiDispIDScrollRange = 0x0000846c;
    public static final int GuiDispIDScrollPos = 0x0000846e;
    public static final int GuiDispIDScrollPage = 0x0000846f;
    public static final int GuiDispIDScrollMax = 0x00008470;
    public static final int GuiDispIDScrollMin = 0x00008471;
// GuiMessageWindow
    public static final int GuiDispIDMsgType = 0x000084d0;
    public static final int GuiDispIDMsgId = 0x000084d1;
    public static final int GuiDispIDMsgNumber = 0x000084d2;
    public static final int GuiDispIDMsgPar = 0x000084d3;
    public static final int GuiDispIDMsgAsPopup = 0x000084d4;
   /*** invisible ***/
  // StatusBarContextMenu
    public static final int GuiDispIDSHSelCtxtMenIt = 0x00008534;
    public static final int GuiDispIDSHSelCtxtMenItTxt = 0x00008535;
    public static final int GuiDispIDSHSelCtxtMenItPos = 0x00008536;
  // UtilMsgbox
    public static final int GuiDispIDUtilMsgBox = 0x00008598;
  // UtilFileWriter
    public static final int GuiDispIDUtilOpenFile = 0x00008599;
    /**
     * The utility groups share one base, 0x8598 (34200). The message box takes the base itself,
     * the file writer IDs follow at 0x8599–0x859c, and the message box types continue at
     * 0x859d–0x85a1 with no new base.
     */
    public static final int GuiDispIDUtilCloseFile = 0x0000859a;
    public static final int GuiDispIDUtilWriteFile = 0x0000859b;
    public static final int GuiDispIDUtilWriteLnFile = 0x0000859c;
  // GuiMessageBoxTypes
    public static final int GuiDispIDUtilMsgTypeI = 0x0000859d;
    public static final int GuiDispIDUtilMsgTypeQ = 0x0000859e;
    public static final int GuiDispIDUtilMsgTypeW = 0x0000859f;
    public static final int GuiDispIDUtilMsgTypeE = 0x000085a0;
    public static final int GuiDispIDUtilMsgTypeP = 0x000085a1;
  // GuiMessageBoxOptions
    public static final int GuiDispIDUtilMsgOptOK = 0x000085ac;
    /**
     * The option IDs start at 0x85ac (34220), 20 above the utility base, and the result IDs
     * further down start at 0x85b6 (34230). Each of these two sets therefore has ten values before
     * the next one.
     */
    public static final int GuiDispIDUtilMsgOptYesNo = 0x000085ad;
    public static final int GuiDispIDUtilMsgOptOKCan = 0x000085ae;
  // GuiMessageBoxResults
    public static final int GuiDispIDUtilMsgResCancel = 0x000085b6;
    /**
     * The result IDs are consecutive from 0x85b6 to 0x85b9, the last value declared in the
     * interface.
     */
    public static final int GuiDispIDUtilMsgResOK = 0x000085b7;
    public static final int GuiDispIDUtilMsgResYes = 0x000085b8;
    public static final int GuiDispIDUtilMsgResNo = 0x000085b9;

}
