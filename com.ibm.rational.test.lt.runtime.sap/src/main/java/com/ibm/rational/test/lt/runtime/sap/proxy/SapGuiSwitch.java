/*
 * Builds one static lookup table that turns a lower-case member name string into a small integer
 * id, giving callers an int to use in place of the string. The table is filled by the class's
 * static initializer, which runs once when the class is first initialized, so any code that reads
 * the field from another class sees all 407 entries already present. Ids follow insertion order
 * from 1 to 407 with no gaps. No code in the class removes or reassigns an entry after that.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares only a static field and a static initializer, so an instance carries no state of its
 * own and everything is reached through the class name.
 */
public class SapGuiSwitch {
	
	// Maps lower-case SAP GUI scripting member names to numeric ids
	public static final Map<String,Integer> IdOfNameMap;
	
	static {
        // The final field is assigned exactly once, here inside the initializer, before any put
        // runs. A HashMap keeps no order, so iterating its entries or keys does not yield them in
        // ascending id order; a caller that needs names ordered by id has to sort them itself.
        IdOfNameMap = new HashMap<String,Integer>();
		// Each put pairs one key with the next integer in sequence. Every key is written in lower
		// case and String keys match case-sensitively, so a caller must lower-case a name before
		// lookup. For example, get("findbyid") returns 97 while get("FindById") returns null. An
		// unknown name also returns null, so unboxing a result without a null check throws
		// NullPointerException.
		IdOfNameMap.put("add_dsapfewseeventslistener",new Integer(1));
		// Keys with the add_ and remove_ prefixes come in pairs from here through the next six
		// lines, the add key taking an odd id and its remove partner the next even one: 1 and 2, 3
		// and 4, 5 and 6, 7 and 8. The underscore is part of the key, so a lookup without it finds
		// nothing.
		IdOfNameMap.put("remove_dsapfewseeventslistener",new Integer(2));
		IdOfNameMap.put("add_icontrolscriptingeventslistener",new Integer(3));
		IdOfNameMap.put("remove_icontrolscriptingeventslistener",new Integer(4));
		IdOfNameMap.put("add_iwebviewer2dscriptingeventslistener",new Integer(5));
		IdOfNameMap.put("remove_iwebviewer2dscriptingeventslistener",new Integer(6));
		IdOfNameMap.put("add_iwebviewer3dscriptingeventslistener",new Integer(7));
		IdOfNameMap.put("remove_iwebviewer3dscriptingeventslistener",new Integer(8));
		// This pair follows the same odd and even scheme, with 9 for add and 10 for remove, but
		// its keys carry no underscore after add or remove. A caller has to match each spelling
		// exactly as it is written here.
		IdOfNameMap.put("addisapsessioneventslistener",new Integer(9));
		IdOfNameMap.put("removeisapsessioneventslistener",new Integer(10));
		// From here on the keys are single names, and each id is one above the id on the line
		// before. Inserting a key in the middle of the run would mean renumbering every later
		// entry to keep the sequence gap-free.
		IdOfNameMap.put("control",new Integer(11));
		// Values are made with new Integer, so each is a distinct object. Comparing a looked-up
		// value with == against another Integer compares references and can be false even when the
		// numbers match, so compare with equals or intValue instead.
		IdOfNameMap.put("notify",new Integer(12));
		IdOfNameMap.put("notifycontrolevent",new Integer(13));
		IdOfNameMap.put("notifycontainersink",new Integer(14));
		IdOfNameMap.put("dumpstate",new Integer(15));
		IdOfNameMap.put("hittest",new Integer(16));
		IdOfNameMap.put("getrect",new Integer(17));
		IdOfNameMap.put("isreadonlycall",new Integer(18));
		// Short generic keys such as name, type, subtype and id hold ids 19 through 22. The key
		// "id" is an ordinary entry here mapping to 22 and has nothing to do with the numbering
		// itself.
		IdOfNameMap.put("name",new Integer(19));
		IdOfNameMap.put("type",new Integer(20));
		IdOfNameMap.put("subtype",new Integer(21));
		IdOfNameMap.put("id",new Integer(22));
		IdOfNameMap.put("text",new Integer(23));
		IdOfNameMap.put("tooltip",new Integer(24));
		IdOfNameMap.put("changeable",new Integer(25));
		IdOfNameMap.put("focusdate",new Integer(26));
		IdOfNameMap.put("firstvisibledate",new Integer(27));
		IdOfNameMap.put("selectioninterval",new Integer(28));
		IdOfNameMap.put("calcinterval",new Integer(29));
		IdOfNameMap.put("contextmenu",new Integer(30));
		IdOfNameMap.put("selectcontextmenuitem",new Integer(31));
		IdOfNameMap.put("valuechange",new Integer(32));
		IdOfNameMap.put("currentcellrow",new Integer(33));
		IdOfNameMap.put("currentcellcolumn",new Integer(34));
		IdOfNameMap.put("selectedcolumns",new Integer(35));
		// Some base names are followed directly by a byref variant that takes the next id:
		// selectedcolumns 35 and selectedcolumnsbyref 36, columnorder 55 and columnorderbyref 56,
		// selectedcells 59 and selectedcellsbyref 60.
		IdOfNameMap.put("selectedcolumnsbyref",new Integer(36));
		IdOfNameMap.put("selectedrows",new Integer(37));
		IdOfNameMap.put("clearselection",new Integer(38));
		IdOfNameMap.put("firstvisiblerow",new Integer(39));
		IdOfNameMap.put("doubleclick",new Integer(40));
		IdOfNameMap.put("click",new Integer(41));
		IdOfNameMap.put("pressbutton",new Integer(42));
		IdOfNameMap.put("pressf1",new Integer(43));
		IdOfNameMap.put("currentcellmoved",new Integer(44));
		IdOfNameMap.put("presscolumnheader",new Integer(45));
		IdOfNameMap.put("selectionchanged",new Integer(46));
		IdOfNameMap.put("presstoolbarbutton",new Integer(47));
		IdOfNameMap.put("presstoolbarcontextbutton",new Integer(48));
		IdOfNameMap.put("presstotalrow",new Integer(49));
		IdOfNameMap.put("selecttoolbarmenuitem",new Integer(50));
		IdOfNameMap.put("pressf4",new Integer(51));
		IdOfNameMap.put("modified",new Integer(52));
		IdOfNameMap.put("pressenter",new Integer(53));
		IdOfNameMap.put("setcolumnwidth",new Integer(54));
		IdOfNameMap.put("columnorder",new Integer(55));
		IdOfNameMap.put("columnorderbyref",new Integer(56));
		IdOfNameMap.put("setcurrentcell",new Integer(57));
		IdOfNameMap.put("firstvisiblecolumn",new Integer(58));
		IdOfNameMap.put("selectedcells",new Integer(59));
		IdOfNameMap.put("selectedcellsbyref",new Integer(60));
		IdOfNameMap.put("modifycell",new Integer(61));
		IdOfNameMap.put("moverows",new Integer(62));
		IdOfNameMap.put("insertrows",new Integer(63));
		IdOfNameMap.put("deleterows",new Integer(64));
		IdOfNameMap.put("duplicaterows",new Integer(65));
		IdOfNameMap.put("modifycheckbox",new Integer(66));
		IdOfNameMap.put("doubleclickcurrentcell",new Integer(67));
		IdOfNameMap.put("clickcurrentcell",new Integer(68));
		IdOfNameMap.put("pressbuttoncurrentcell",new Integer(69));
		IdOfNameMap.put("presstotalrowcurrentcell",new Integer(70));
		IdOfNameMap.put("getcellvalue",new Integer(71));
		IdOfNameMap.put("title",new Integer(72));
		// The getbutton keys further down, 304 to 310, repeat the gettoolbarbutton suffixes of ids
		// 74 to 80 in the same order: id, icon, type, enabled, text, checked, tooltip. The two
		// runs therefore differ by a constant 230; for example, 74 plus 230 gives 304 and 80 plus
		// 230 gives 310.
		IdOfNameMap.put("toolbarbuttoncount",new Integer(73));
		IdOfNameMap.put("gettoolbarbuttonid",new Integer(74));
		IdOfNameMap.put("gettoolbarbuttonicon",new Integer(75));
		IdOfNameMap.put("gettoolbarbuttontype",new Integer(76));
		IdOfNameMap.put("gettoolbarbuttonenabled",new Integer(77));
		IdOfNameMap.put("gettoolbarbuttontext",new Integer(78));
		IdOfNameMap.put("gettoolbarbuttonchecked",new Integer(79));
		IdOfNameMap.put("gettoolbarbuttontooltip",new Integer(80));
		IdOfNameMap.put("frozencolumncount",new Integer(81));
		IdOfNameMap.put("getcellchangeable",new Integer(82));
		IdOfNameMap.put("getcelltype",new Integer(83));
		IdOfNameMap.put("getcellcheckboxchecked",new Integer(84));
		IdOfNameMap.put("rowcount",new Integer(85));
		IdOfNameMap.put("columncount",new Integer(86));
		IdOfNameMap.put("getcolumntitles",new Integer(87));
		IdOfNameMap.put("getdisplayedcolumntitle",new Integer(88));
		IdOfNameMap.put("getcolumntooltip",new Integer(89));
		IdOfNameMap.put("selectionmode",new Integer(90));
		IdOfNameMap.put("visiblerowcount",new Integer(91));
		IdOfNameMap.put("selectall",new Integer(92));
		IdOfNameMap.put("selectcolumn",new Integer(93));
		IdOfNameMap.put("deselectcolumn",new Integer(94));
		IdOfNameMap.put("setfocus",new Integer(95));
		IdOfNameMap.put("visualize",new Integer(96));
		// The find keys run from 97 through 101. findbylabel (216) and findbyposition (255) sit
		// elsewhere in the sequence, so a caller cannot treat a contiguous id range as covering
		// every find name.
		IdOfNameMap.put("findbyid",new Integer(97));
		IdOfNameMap.put("findbyname",new Integer(98));
		IdOfNameMap.put("findbynameex",new Integer(99));
		IdOfNameMap.put("findallbyname",new Integer(100));
		IdOfNameMap.put("findallbynameex",new Integer(101));
		IdOfNameMap.put("typeasnumber",new Integer(102));
		IdOfNameMap.put("containertype",new Integer(103));
		// Lookup matches whole strings only, with no prefix or suffix matching. parent (104) and
		// getparent (340) are separate keys, as are selectionmode (90) and getselectionmode (341),
		// and selected (148) and selectednode (361).
		IdOfNameMap.put("parent",new Integer(104));
		IdOfNameMap.put("width",new Integer(105));
		IdOfNameMap.put("height",new Integer(106));
		IdOfNameMap.put("screenleft",new Integer(107));
		IdOfNameMap.put("screentop",new Integer(108));
		IdOfNameMap.put("iconname",new Integer(109));
		IdOfNameMap.put("acctooltip",new Integer(110));
		IdOfNameMap.put("acclabelcollection",new Integer(111));
		IdOfNameMap.put("acctext",new Integer(112));
		IdOfNameMap.put("acctextonrequest",new Integer(113));
		IdOfNameMap.put("parentframe",new Integer(114));
		IdOfNameMap.put("children",new Integer(115));
		IdOfNameMap.put("select",new Integer(116));
		IdOfNameMap.put("clickpicturearea",new Integer(117));
		IdOfNameMap.put("doubleclickpicturearea",new Integer(118));
		// The date part getters occupy one contiguous run: getweeknumber 132, getday 133, getmonth
		// 134, getyear 135 and getweekday 136.
		IdOfNameMap.put("clickcontrolarea",new Integer(119));
		IdOfNameMap.put("doubleclickcontrolarea",new Integer(120));
		IdOfNameMap.put("displaymode",new Integer(121));
		IdOfNameMap.put("icon",new Integer(122));
		IdOfNameMap.put("url",new Integer(123));
		IdOfNameMap.put("senddata",new Integer(124));
		IdOfNameMap.put("chartcount",new Integer(125));
		IdOfNameMap.put("gridcount",new Integer(126));
		IdOfNameMap.put("barcount",new Integer(127));
		IdOfNameMap.put("linkcount",new Integer(128));
		// The content getters do not share one run. getgridlinecontent 129 and getbarcontent 130
		// are adjacent, while getnodecontent 212 and getlinkcontent 213 form a second pair far
		// later in the sequence.
		IdOfNameMap.put("getgridlinecontent",new Integer(129));
		IdOfNameMap.put("getbarcontent",new Integer(130));
		IdOfNameMap.put("press",new Integer(131));
		IdOfNameMap.put("getweeknumber",new Integer(132));
		IdOfNameMap.put("getday",new Integer(133));
		IdOfNameMap.put("getmonth",new Integer(134));
		IdOfNameMap.put("getyear",new Integer(135));
		IdOfNameMap.put("getweekday",new Integer(136));
		IdOfNameMap.put("createdate",new Integer(137));
		IdOfNameMap.put("selectmonth",new Integer(138));
		IdOfNameMap.put("selectweek",new Integer(139));
		IdOfNameMap.put("selectrange",new Integer(140));
		IdOfNameMap.put("getcolor",new Integer(141));
		IdOfNameMap.put("isweekend",new Integer(142));
		IdOfNameMap.put("getcolorinfo",new Integer(143));
		IdOfNameMap.put("horizontal",new Integer(144));
		IdOfNameMap.put("startselection",new Integer(145));
		IdOfNameMap.put("endselection",new Integer(146));
		IdOfNameMap.put("today",new Integer(147));
		IdOfNameMap.put("selected",new Integer(148));
		IdOfNameMap.put("item",new Integer(149));
		IdOfNameMap.put("elementat",new Integer(150));
		IdOfNameMap.put("newenum",new Integer(151));
		IdOfNameMap.put("count",new Integer(152));
		IdOfNameMap.put("length",new Integer(153));
		IdOfNameMap.put("key",new Integer(154));
		IdOfNameMap.put("value",new Integer(155));
		IdOfNameMap.put("pos",new Integer(156));
		IdOfNameMap.put("setkeyspace",new Integer(157));
		IdOfNameMap.put("leftlabel",new Integer(158));
		IdOfNameMap.put("rightlabel",new Integer(159));
		IdOfNameMap.put("required",new Integer(160));
		IdOfNameMap.put("entries",new Integer(161));
		IdOfNameMap.put("islistboxactive",new Integer(162));
		IdOfNameMap.put("curlistboxentry",new Integer(163));
		IdOfNameMap.put("closesession",new Integer(164));
		IdOfNameMap.put("sessions",new Integer(165));
		IdOfNameMap.put("disabledbyserver",new Integer(166));
		IdOfNameMap.put("description",new Integer(167));
		IdOfNameMap.put("connectionstring",new Integer(168));
		IdOfNameMap.put("maxlength",new Integer(169));
		IdOfNameMap.put("numerical",new Integer(170));
		IdOfNameMap.put("caretposition",new Integer(171));
		IdOfNameMap.put("highlighted",new Integer(172));
		IdOfNameMap.put("ishotspot",new Integer(173));
		IdOfNameMap.put("close",new Integer(174));
		IdOfNameMap.put("customevent",new Integer(175));
		IdOfNameMap.put("closedocument",new Integer(176));
		IdOfNameMap.put("savedocument",new Integer(177));
		IdOfNameMap.put("setdocument",new Integer(178));
		IdOfNameMap.put("appendrow",new Integer(179));
		IdOfNameMap.put("removecontent",new Integer(180));
		IdOfNameMap.put("add",new Integer(181));
		IdOfNameMap.put("getcolumnsorttype",new Integer(182));
		IdOfNameMap.put("iscolumnfiltered",new Integer(183));
		IdOfNameMap.put("getcolumntotaltype",new Integer(184));
		IdOfNameMap.put("iscolumnkey",new Integer(185));
		IdOfNameMap.put("getsymbolinfo",new Integer(186));
		IdOfNameMap.put("getrowtotallevel",new Integer(187));
		IdOfNameMap.put("sapevent",new Integer(188));
		IdOfNameMap.put("isleftlabel",new Integer(189));
		IdOfNameMap.put("isrightlabel",new Integer(190));
		IdOfNameMap.put("isvkeyallowed",new Integer(191));
		IdOfNameMap.put("sendvkey",new Integer(192));
		IdOfNameMap.put("movewindow",new Integer(193));
		IdOfNameMap.put("iconify",new Integer(194));
		IdOfNameMap.put("restore",new Integer(195));
		IdOfNameMap.put("maximize",new Integer(196));
		IdOfNameMap.put("hardcopy",new Integer(197));
		IdOfNameMap.put("resizeworkingpane",new Integer(198));
		IdOfNameMap.put("showmessagebox",new Integer(199));
		IdOfNameMap.put("workingpanewidth",new Integer(200));
		IdOfNameMap.put("workingpaneheight",new Integer(201));
		IdOfNameMap.put("elementvisualizationmode",new Integer(202));
		IdOfNameMap.put("iconic",new Integer(203));
		IdOfNameMap.put("handle",new Integer(204));
		IdOfNameMap.put("systemfocus",new Integer(205));
		IdOfNameMap.put("guifocus",new Integer(206));
		IdOfNameMap.put("toolbarvisible",new Integer(207));
		IdOfNameMap.put("statusbarvisible",new Integer(208));
		IdOfNameMap.put("buttonbarvisible",new Integer(209));
		IdOfNameMap.put("titlebarvisible",new Integer(210));
		// None of the keys from systemname (224) through i18nmode (246) carries a get prefix; each
		// is the bare name itself. Lookups must use it in exactly this form.
		IdOfNameMap.put("nodecount",new Integer(211));
		IdOfNameMap.put("getnodecontent",new Integer(212));
		IdOfNameMap.put("getlinkcontent",new Integer(213));
		IdOfNameMap.put("opened",new Integer(214));
		IdOfNameMap.put("alttext",new Integer(215));
		IdOfNameMap.put("findbylabel",new Integer(216));
		IdOfNameMap.put("verticalscrollbar",new Integer(217));
		IdOfNameMap.put("horizontalscrollbar",new Integer(218));
		IdOfNameMap.put("position",new Integer(219));
		IdOfNameMap.put("pagesize",new Integer(220));
		IdOfNameMap.put("maximum",new Integer(221));
		IdOfNameMap.put("minimum",new Integer(222));
		IdOfNameMap.put("changeselection",new Integer(223));
		IdOfNameMap.put("systemname",new Integer(224));
		IdOfNameMap.put("applicationserver",new Integer(225));
		IdOfNameMap.put("client",new Integer(226));
		IdOfNameMap.put("user",new Integer(227));
		IdOfNameMap.put("language",new Integer(228));
		IdOfNameMap.put("codepage",new Integer(229));
		IdOfNameMap.put("transaction",new Integer(230));
		IdOfNameMap.put("program",new Integer(231));
		IdOfNameMap.put("screennumber",new Integer(232));
		IdOfNameMap.put("responsetime",new Integer(233));
		IdOfNameMap.put("interpretationtime",new Integer(234));
		IdOfNameMap.put("flushes",new Integer(235));
		IdOfNameMap.put("roundtrips",new Integer(236));
		IdOfNameMap.put("messageserver",new Integer(237));
		IdOfNameMap.put("group",new Integer(238));
		IdOfNameMap.put("systemnumber",new Integer(239));
		IdOfNameMap.put("sessionnumber",new Integer(240));
		IdOfNameMap.put("systemsessionid",new Integer(241));
		IdOfNameMap.put("islowspeedconnection",new Integer(242));
		IdOfNameMap.put("scriptingmodereadonly",new Integer(243));
		IdOfNameMap.put("scriptingmoderecordingdisabled",new Integer(244));
		IdOfNameMap.put("guicodepage",new Integer(245));
		IdOfNameMap.put("i18nmode",new Integer(246));
		IdOfNameMap.put("sendcommand",new Integer(247));
		IdOfNameMap.put("createsession",new Integer(248));
		IdOfNameMap.put("starttransaction",new Integer(249));
		IdOfNameMap.put("endtransaction",new Integer(250));
		IdOfNameMap.put("getvkeydescription",new Integer(251));
		IdOfNameMap.put("sendcommandasync",new Integer(252));
		IdOfNameMap.put("sendmenu",new Integer(253));
		// The bytext and byposition variants of selectcontextmenuitem take 267 and 268, far from
		// the base key at 31. Unlike the byref pairs, a variant's id cannot be found by adding one
		// to its base id.
		IdOfNameMap.put("runscriptcontrol",new Integer(254));
		IdOfNameMap.put("findbyposition",new Integer(255));
		IdOfNameMap.put("geticonresourcename",new Integer(256));
		IdOfNameMap.put("activewindow",new Integer(257));
		IdOfNameMap.put("info",new Integer(258));
		IdOfNameMap.put("record",new Integer(259));
		IdOfNameMap.put("testtoolmode",new Integer(260));
		IdOfNameMap.put("recordfile",new Integer(261));
		IdOfNameMap.put("busy",new Integer(262));
		IdOfNameMap.put("isactive",new Integer(263));
		// The passport keys 264 to 266 and the message keys 270 to 274 each form a contiguous
		// block sharing a common prefix, and the tab keys lefttab and selectedtab follow at 275
		// and 276.
		IdOfNameMap.put("passporttransactionid",new Integer(264));
		IdOfNameMap.put("passportpresystemid",new Integer(265));
		IdOfNameMap.put("passportsystemid",new Integer(266));
		IdOfNameMap.put("selectcontextmenuitembytext",new Integer(267));
		IdOfNameMap.put("selectcontextmenuitembyposition",new Integer(268));
		IdOfNameMap.put("currentcontextmenu",new Integer(269));
		IdOfNameMap.put("messageparameter",new Integer(270));
		IdOfNameMap.put("messagetype",new Integer(271));
		IdOfNameMap.put("messageid",new Integer(272));
		IdOfNameMap.put("messagenumber",new Integer(273));
		IdOfNameMap.put("messageaspopup",new Integer(274));
		IdOfNameMap.put("lefttab",new Integer(275));
		IdOfNameMap.put("selectedtab",new Integer(276));
		IdOfNameMap.put("fixed",new Integer(277));
		IdOfNameMap.put("reordertable",new Integer(278));
		IdOfNameMap.put("configurelayout",new Integer(279));
		IdOfNameMap.put("getabsoluterow",new Integer(280));
		IdOfNameMap.put("selectallcolumns",new Integer(281));
		IdOfNameMap.put("colselectmode",new Integer(282));
		IdOfNameMap.put("columns",new Integer(283));
		IdOfNameMap.put("rowselectmode",new Integer(284));
		IdOfNameMap.put("rows",new Integer(285));
		IdOfNameMap.put("tablefieldname",new Integer(286));
		IdOfNameMap.put("currentcol",new Integer(287));
		// The menu item keys are interleaved: selectmenuitem takes 301 and selectmenuitembytext
		// 303, with getmenuitemidfromposition at 302 between them, so the base-plus-one pattern of
		// the byref pairs does not hold here either.
		IdOfNameMap.put("currentrow",new Integer(288));
		IdOfNameMap.put("scrolltoleft",new Integer(289));
		IdOfNameMap.put("setselectionindexes",new Integer(290));
		IdOfNameMap.put("setunprotectedtextpart",new Integer(291));
		IdOfNameMap.put("singlefiledropped",new Integer(292));
		IdOfNameMap.put("multiplefilesdropped",new Integer(293));
		IdOfNameMap.put("modifiedstatuschanged",new Integer(294));
		IdOfNameMap.put("getunprotectedtextpart",new Integer(295));
		IdOfNameMap.put("firstvisibleline",new Integer(296));
		IdOfNameMap.put("numberofunprotectedtextparts",new Integer(297));
		IdOfNameMap.put("selectionindexstart",new Integer(298));
		IdOfNameMap.put("selectionindexend",new Integer(299));
		IdOfNameMap.put("presscontextbutton",new Integer(300));
		IdOfNameMap.put("selectmenuitem",new Integer(301));
		IdOfNameMap.put("getmenuitemidfromposition",new Integer(302));
		IdOfNameMap.put("selectmenuitembytext",new Integer(303));
		IdOfNameMap.put("getbuttonid",new Integer(304));
		IdOfNameMap.put("getbuttonicon",new Integer(305));
		IdOfNameMap.put("getbuttontype",new Integer(306));
		IdOfNameMap.put("getbuttonenabled",new Integer(307));
		IdOfNameMap.put("getbuttontext",new Integer(308));
		IdOfNameMap.put("getbuttonchecked",new Integer(309));
		IdOfNameMap.put("getbuttontooltip",new Integer(310));
		IdOfNameMap.put("buttoncount",new Integer(311));
		IdOfNameMap.put("doubleclicknode",new Integer(312));
		IdOfNameMap.put("defaultcontextmenu",new Integer(313));
		IdOfNameMap.put("nodecontextmenu",new Integer(314));
		IdOfNameMap.put("changecheckbox",new Integer(315));
		IdOfNameMap.put("pressheader",new Integer(316));
		IdOfNameMap.put("headercontextmenu",new Integer(317));
		IdOfNameMap.put("itemcontextmenu",new Integer(318));
		// Path and non-path variants are separate keys with unrelated ids.
		// getnodechildrencountbypath is 332 while getnodechildrencount is 381, and
		// getnodekeybypath (335) is distinct from findnodekeybypath (330).
		IdOfNameMap.put("doubleclickitem",new Integer(319));
		IdOfNameMap.put("clicklink",new Integer(320));
		IdOfNameMap.put("selectitem",new Integer(321));
		IdOfNameMap.put("selectnode",new Integer(322));
		IdOfNameMap.put("unselectnode",new Integer(323));
		IdOfNameMap.put("unselectall",new Integer(324));
		IdOfNameMap.put("collapsenode",new Integer(325));
		IdOfNameMap.put("expandnode",new Integer(326));
		IdOfNameMap.put("unselectcolumn",new Integer(327));
		IdOfNameMap.put("presskey",new Integer(328));
		IdOfNameMap.put("ensurevisiblehorizontalitem",new Integer(329));
		IdOfNameMap.put("findnodekeybypath",new Integer(330));
		IdOfNameMap.put("getnodetextbypath",new Integer(331));
		IdOfNameMap.put("getnodechildrencountbypath",new Integer(332));
		IdOfNameMap.put("gettreetype",new Integer(333));
		IdOfNameMap.put("getcolumnheaders",new Integer(334));
		IdOfNameMap.put("getnodekeybypath",new Integer(335));
		IdOfNameMap.put("getnodescol",new Integer(336));
		IdOfNameMap.put("getsubnodescol",new Integer(337));
		IdOfNameMap.put("getnodetextbykey",new Integer(338));
		IdOfNameMap.put("getitemtext",new Integer(339));
		IdOfNameMap.put("getparent",new Integer(340));
		IdOfNameMap.put("getselectionmode",new Integer(341));
		IdOfNameMap.put("getcolumncol",new Integer(342));
		IdOfNameMap.put("getitemtype",new Integer(343));
		IdOfNameMap.put("getcolumnnames",new Integer(344));
		IdOfNameMap.put("getcheckboxstate",new Integer(345));
		IdOfNameMap.put("getnodepathbykey",new Integer(346));
		IdOfNameMap.put("selecteditemcolumn",new Integer(347));
		IdOfNameMap.put("selecteditemnode",new Integer(348));
		IdOfNameMap.put("setcheckboxstate",new Integer(349));
		IdOfNameMap.put("getishighlighted",new Integer(350));
		IdOfNameMap.put("getselectednodes",new Integer(351));
		IdOfNameMap.put("getnextnodekey",new Integer(352));
		IdOfNameMap.put("getpreviousnodekey",new Integer(353));
		IdOfNameMap.put("isfolder",new Integer(354));
		// Twelve keys from here to 379 are the only ones besides the add_ and remove_ pairs that
		// contain underscores. message_type_ keys take 368 to 372, message_option_ keys 373 to
		// 375, and message_result_ keys 376 to 379.
		IdOfNameMap.put("isfolderexpanded",new Integer(355));
		IdOfNameMap.put("isfolderexpandable",new Integer(356));
		IdOfNameMap.put("getnodetooltip",new Integer(357));
		IdOfNameMap.put("getitemtooltip",new Integer(358));
		IdOfNameMap.put("gethierarchylevel",new Integer(359));
		IdOfNameMap.put("getlisttreenodeitemcount",new Integer(360));
		IdOfNameMap.put("selectednode",new Integer(361));
		IdOfNameMap.put("topnode",new Integer(362));
		IdOfNameMap.put("hierarchyheaderwidth",new Integer(363));
		IdOfNameMap.put("openfile",new Integer(364));
		IdOfNameMap.put("closefile",new Integer(365));
		IdOfNameMap.put("write",new Integer(366));
		IdOfNameMap.put("writeline",new Integer(367));
		IdOfNameMap.put("message_type_information",new Integer(368));
		IdOfNameMap.put("message_type_question",new Integer(369));
		IdOfNameMap.put("message_type_warning",new Integer(370));
		IdOfNameMap.put("message_type_error",new Integer(371));
		IdOfNameMap.put("message_type_plain",new Integer(372));
		IdOfNameMap.put("message_option_ok",new Integer(373));
		IdOfNameMap.put("message_option_yesno",new Integer(374));
		IdOfNameMap.put("message_option_okcancel",new Integer(375));
		IdOfNameMap.put("message_result_cancel",new Integer(376));
		IdOfNameMap.put("message_result_ok",new Integer(377));
		IdOfNameMap.put("message_result_yes",new Integer(378));
		IdOfNameMap.put("message_result_no",new Integer(379));
		IdOfNameMap.put("testselected",new Integer(380));
		IdOfNameMap.put("getnodechildrencount",new Integer(381));
		IdOfNameMap.put("getnodeindex",new Integer(382));
		IdOfNameMap.put("annotationenabled",new Integer(383));
		IdOfNameMap.put("annotationmode",new Integer(384));
		// majorversion, minorversion, patchlevel and revision take consecutive ids 398 to 401, so
		// a caller can reach all four as one range.
		IdOfNameMap.put("redliningstream",new Integer(385));
		IdOfNameMap.put("annotationtextrequest",new Integer(386));
		IdOfNameMap.put("openconnection",new Integer(387));
		IdOfNameMap.put("openconnectionbyconnectionstring",new Integer(388));
		IdOfNameMap.put("createguicollection",new Integer(389));
		IdOfNameMap.put("addhistoryentry",new Integer(390));
		IdOfNameMap.put("drophistory",new Integer(391));
		IdOfNameMap.put("quit",new Integer(392));
		IdOfNameMap.put("ignore",new Integer(393));
		IdOfNameMap.put("getscriptingengine",new Integer(394));
		IdOfNameMap.put("registerrot",new Integer(395));
		IdOfNameMap.put("revokerot",new Integer(396));
		IdOfNameMap.put("connections",new Integer(397));
		IdOfNameMap.put("majorversion",new Integer(398));
		IdOfNameMap.put("minorversion",new Integer(399));
		IdOfNameMap.put("patchlevel",new Integer(400));
		IdOfNameMap.put("revision",new Integer(401));
		IdOfNameMap.put("newvisualdesign",new Integer(402));
		IdOfNameMap.put("utils",new Integer(403));
		IdOfNameMap.put("historyenabled",new Integer(404));
		IdOfNameMap.put("connectionerrortext",new Integer(405));
		IdOfNameMap.put("allowsystemmessages",new Integer(406));
		// This is the last put, and its id, 407, equals the number of entries, because the
		// sequence began at 1 with no gaps. Appending a new name with 408 keeps that property.
		// Reusing an existing id would leave two names mapped to the same int, and repeating an
		// existing key would silently replace its earlier id, since put overwrites.
		IdOfNameMap.put("activesession",new Integer(407));

    }
}
